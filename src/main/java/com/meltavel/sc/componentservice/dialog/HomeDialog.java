/*
 * A bottom-anchored pick-list dialog that reports the chosen row index, or -2 for the cancel
 * button, to a caller-supplied listener and then closes. The constructor inflates one content view
 * holding a list and a cancel text view, and initDialog must run next to bind the items, listener
 * and colour flag and to build the AlertDialog. showSexDialog then shows that dialog and installs
 * the shared content view. dismissDialog, setOnDialogDismissListener and showSexDialog all use the
 * dialog built by initDialog.
 */
package com.meltavel.sc.componentservice.dialog;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

/**
 * 底部弹框，可以用于选择性别、婚姻信息等
 */
public class HomeDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
	private ListView listView;
	/**
	 * Read directly by MyListAdapter, so rows always reflect the array passed to the latest
	 * initDialog call.
	 */
	private String[] items;
	private TextView cancelButton;
	private AlertDialog alertDialog;
	private AlertDialog.Builder builder;
	private ListAdapter listAdapter;
	private Context context;
	private Resources resources;
	private HomeDialogOnClickListener clickListener;
	private LayoutInflater inflater;
	private View contentView;
	private boolean useColorText;
	public interface HomeDialogOnClickListener {
		/**
		 * For the cancel button, position is -2 and id is 0; list rows pass their index as both
		 * position and id.
		 */
		void onClickBackListener(View v, int position, long id);
	}
	/**
	 * 构造函数
	 * @param context	上下文
	 */
	public HomeDialog(Context context) {
		this.context = context;
		resources = context.getResources();
		builder = new AlertDialog.Builder(context);
		inflater=LayoutInflater.from(context);
		// Inflated once without a parent and reused for every dialog this instance builds.
		contentView=inflater.inflate(R.layout.home_dialog_content_view, null);
		listView = (ListView) (contentView).findViewById(R.id.za_dialog_collection);
		cancelButton = (TextView) contentView.findViewById(R.id.za_btn_cancel);
		cancelButton.setOnClickListener(this);
	}
	/**
	 * 列表元素的填充
	 */
	public class MyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//TODO 这里用view holder优化
			convertView=inflater.inflate(R.layout.home_dialog_item,null);
			TextView tvContent=(TextView) convertView.findViewById(R.id.tv_content);
			tvContent.setText(items[position]);
			if (useColorText) {
				tvContent.setTextColor(context.getResources().getColor(R.color.common_color_1F));
			}
			return convertView;
		}

	}
	/**
	 * @param items
	 * @param clickListener
	 * @param useColorText  是否将文字设置成黑色
	 */
	public void initDialog(String[] items, HomeDialogOnClickListener clickListener, boolean useColorText) {
		this.useColorText=useColorText;
		this.clickListener = clickListener;
		this.items = items;
		listAdapter = new MyListAdapter();
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		// Each initDialog call builds a new dialog from the same builder, and later calls act on
		// that newest one.
		alertDialog = builder.create();
		Window window = alertDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		alertDialog.setCanceledOnTouchOutside(true);

		// Dialog宽度为屏幕宽度减去25像素
		setDialogWidth(alertDialog, context, 25);
	}

	public void dismissDialog() {
		alertDialog.dismiss();
	}

	public void setOnDialogDismissListener(DialogInterface.OnDismissListener listener) {
		alertDialog.setOnDismissListener(listener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The listener runs before dismissal, so any dismiss listener fires after the selection
		// callback.
		clickListener.onClickBackListener(view, position, id);
		dismissDialog();
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Any other clicked view closes the dialog without notifying the listener.
		if (i == R.id.za_btn_cancel) {
			clickListener.onClickBackListener(v, -2, 0);
		}
		dismissDialog();
	}

	/**
	 * 设置dialog的宽度为当前手机屏幕的宽度减去percent像素
	 * 
	 * @param dialog
	 * @param context
	 * @param percent
	 *            从屏幕宽度中减去的像素值
	 */
	public void setDialogWidth(Dialog dialog, Context context, int percent) {
		Window window = dialog.getWindow();
		if (context == null) {
			return;
		}

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Width in pixels; on a 1080-pixel-wide display with 25 subtracted, the dialog becomes
		// 1055 pixels wide.
		int width = display.getWidth();
		int height = display.getHeight();

		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) (width - percent);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// showSexDialog replaces this tinted background with a transparent one before showing.
		window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));// 这个是灰色的背景
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(params);
	}

	public void enableButton(boolean enable) {
		// GONE also removes the button's space from the layout.
		cancelButton.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置Button的背景颜色
	 * 
	 * @param resId
	 *            drawable的id
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setZACancelButtonBG(int resId) {
		// setBackground needs API 16, which the TargetApi annotation acknowledges.
		Drawable draw = resources.getDrawable(resId);
		cancelButton.setBackground(draw);
	}
	/**
	 * 设置透明窗口背景，显示弹框并设置内容布局
	 */
	public void showSexDialog() {
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Content is set after show because AlertDialog installs its own layout when first shown,
		// which would replace content set earlier.
		alertDialog.show();
		// The content view may still be attached to an earlier dialog window, and it must be
		// detached before it can be added to this one.
		if (contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		alertDialog.getWindow().setContentView(contentView);
	}
}
