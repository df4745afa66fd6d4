/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it gathers the
 * app version and Build fields into a shared map, writes them with the stack trace to a
 * timestamped text file under a logs directory, then passes the exception to the handler it
 * replaced. init must run first, since the context and previous handler it stores are used by
 * every later step.
 */
package com.meltavel.sc.baselibrary.exctption;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	public Context context; // 程序Context对象
	public Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtException处理类
	public static CrashHandler instance = new CrashHandler();
	// 用来存储设备信息和异常信息
	public Map<String, String> deviceInfo = new HashMap<String, String>();
	// 用于格式化日期,作为日志内容和日志文件名的一部分
	public DateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Gives file names of the form crash-MM-dd-HH_mm_ss.txt, so two crashes in the same second
	 * share a name and the later write replaces the earlier file.
	 */
	public DateFormat fileNameFormat = new SimpleDateFormat("MM-dd-HH_mm_ss");

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 *
	 */
	public void init(Context context) {
		// The context is kept for collectDeviceInfo and getLogsFilePath; the handler installed
		// before this one is saved so it still runs after the log is written.
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Logging and forwarding happen only when ex is non-null and a previous handler was
		// recorded; otherwise this method returns without writing or forwarding anything.
		if (handleException(ex) && defaultHandler != null) {
			// 保存日志后交给系统默认的异常处理器来处理
			saveCrashLog(ex);
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 自定义错误处理,收集设备信息.
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	public final boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// Reads from the context stored by init, so it must not run before init.
		collectDeviceInfo(context);
		return true;
	}

	/**
	 * 保存出错日志
	 * @param ex
	 * @return 日志文件名,写入失败时返回null
	 */
	public final String saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		// Map entries come out in HashMap order, one key=value line each, followed by the crash
		// time and then the stack traces.
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		sb.append("crashTime=" + timeFormat.format(new Date()) + "\n");
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain, printing each cause's trace after the top-level one.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			String fileName = "crash-" + fileNameFormat.format(new Date()) + ".txt";
			// getLogsFilePath also creates the directory if absent; any failure opening or writing
			// the file is logged and leads to a null return.
			File dir = new File(getLogsFilePath(context));
			File logFile = new File(dir, fileName);
			FileOutputStream fos = new FileOutputStream(logFile);
			fos.write(sb.toString().getBytes());
			fos.close();
			return fileName;
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing file...", e);
		}
		return null;
	}

	/**
	 * 收集设备参数信息
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Copies each declared field of Build, read statically with get(null), into the map under
		// its own name; a field that cannot be read or holds null throws inside the loop and is
		// skipped by the empty catch. Repeated calls overwrite the same keys.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
			}
		}
	}

	public static String getLogsFilePath(Context context) {
		  String logsFilePath = getStorageDir(context, "logs");
		  return logsFilePath;
	  }

	/**
	 * Uses Android/Data/<package>/<dirName>/ on external storage when it is mounted, otherwise
	 * <filesDir>/<dirName>/; the directory is created if absent and the returned path ends with a
	 * separator.
	 */
	public static String getStorageDir(Context context, String dirName) {
		String appResDir = "";
		// 若SD卡正在使用中，则设置其路径，否则使用应用程序数据目录
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			//添加外部存储
			appResDir = Environment.getExternalStorageDirectory() + File.separator +"Android" + File.separator +"Data" +File.separator + context.getPackageName() + File.separator + dirName +File.separator;
		} else {
			appResDir = context.getFilesDir().getAbsolutePath() + File.separator
					+ dirName + File.separator;
		}
		File file = new File(appResDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return appResDir;
	}

}
