/*
 * Shows a document passed in by intent extras. A documentId is looked up through the presenter,
 * and the first URL in the reply is handed to FileOpenActivity. An http URL is instead downloaded
 * with the system DownloadManager into the public Downloads folder under a timestamp name. A
 * ContentObserver drives updateDownloadProgress, which shows byte counts on the button and, on
 * success, calls onClickDownload again so the finished file is opened. PDFs open directly; other
 * files are first rewritten cell by cell into a PDF with Apache POI and iText.
 */
package com.meltavel.sc.inspection.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Paragraph;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionInstructionModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionInstructionPresenterIml;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class FileDisplayActivity extends MvpBaseActivity<InspectionInstructionPresenterIml, InspectionInstructionModelIml> implements InspectionContract.InspectionInstructionView, TbsReaderView.ReaderCallback {

    /**
     * url holds the http address being downloaded or the URL returned for a documentId. fileName
     * stays empty until buildFileName sets it, and getDownloadFile resolves it inside the
     * Downloads folder. pdfPath is the conversion output and is null after a failed conversion.
     */
    public String url = "", documentId, pdfPath, fileName = "";
    public TbsReaderView tbsReaderView;
    public LinearLayout emptyLayout;
    public Button downloadButton;
    public ImageView backImageView;

    /**
     * enqueue returns downloadId, and updateDownloadProgress uses it to narrow its provider query
     * to this one download. The observer is kept so onDestroy can unregister it.
     */
    public long downloadId;
    public DownloadObserver downloadObserver;
    public DownloadManager downloadManager;

    /**
     * 递归删除文件以及文件夹内的文件
     *
     * @param pFile 文件
     */
    public void RecursionDeleteFile(File pFile) {
        // Plain files are deleted directly. Directories are emptied depth first and deleted last,
        // because File.delete does not remove a directory that still has entries.
        if (pFile.isFile()) {
            pFile.delete();
            return;
        }
        if (pFile.isDirectory()) {
            File[] childFile = pFile.listFiles();
            // listFiles returns null when the directory cannot be listed, so both null and an
            // empty array lead straight to deleting the directory itself.
            if (childFile == null || childFile.length == 0) {
                pFile.delete();
                return;
            }
            for (File file : childFile) {
                RecursionDeleteFile(file);
            }
            pFile.delete();
        }
    }

    //下载到本地选择方案
    public final void openDownloadedFile() {
        // Only a path ending in pdf is opened as it is. Any other extension, such as xlsx, goes
        // through conversion first, and nothing opens if POI cannot read the file.
        if (getDownloadFile().getPath().endsWith("pdf")) {
            Intent intent = new Intent(this, FileOpenActivity.class);
            intent.putExtra("url", getDownloadFile().getPath());
            startActivity(intent);
        } else {
            convertExcelToPdf(getDownloadFile().getPath());
        }
    }

    public final void convertExcelToPdf(String excelFilePath) {
        try {
            FileInputStream excelFile = new FileInputStream(new File(excelFilePath));
            Workbook workbook = WorkbookFactory.create(excelFile);
            // Everything before the first dot of the whole path is kept and given a .pdf ending,
            // so /sdcard/Download/1000.xlsx becomes /sdcard/Download/1000.pdf beside it.
            String[] fileName = excelFilePath.split("\\.");
            pdfPath = fileName[0] + ".pdf";

            PdfWriter writer = new PdfWriter(pdfPath);
            PdfDocument pdfDocument = new PdfDocument(writer);
            Document document = new Document(pdfDocument);
            DataFormatter formatter = new DataFormatter();

            // Sheets, rows and the cells each row iterator yields are walked in order. Each cell
            // becomes its own paragraph, so the PDF is a flat list of cell texts with no table
            // layout.
            for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
                Sheet sheet = workbook.getSheetAt(i);
                for (Row row : sheet) {
                    for (Cell cell : row) {
                        // The formatter renders any cell type, such as a numeric cell, as text.
                        document.add(new Paragraph(formatter.formatCellValue(cell)));
                    }
                }
            }
            // Closing the layout Document finishes writing the PDF. The Excel input stream is
            // closed last, after the workbook has been fully read.
            document.close();
            pdfDocument.close();
            writer.close();
            excelFile.close();
        } catch (Exception e) {
            // Any exception, whether POI cannot parse the file or the PDF cannot be written, is
            // only logged, and no message reaches the user.
            e.printStackTrace();
            pdfPath = null;
        } finally {
            // Opens the viewer only when conversion succeeded; on failure pdfPath is null.
            if (pdfPath != null) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", pdfPath);
                startActivity(intent);
            }
        }
    }

    public final boolean downloadedFileExists() {
        return getDownloadFile().exists();
    }

    public final void updateDownloadProgress() {
        // The observer fires for a change to any row under my_downloads, so the query is narrowed
        // to downloadId to read only this download's progress.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;

        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {

                int nowDownloadLongValue = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int downloadTotalValue = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                Log.i("downloadUpdate: ", nowDownloadLongValue + " " + downloadTotalValue + " " + status);

                // The total size column is -1 while the size is still unknown. The current count
                // is then shown as the total, so 4096 bytes read shows 4096/4096 rather than
                // 4096/-1.
                if (downloadTotalValue == -1) {
                    downloadTotalValue = nowDownloadLongValue;
                }
                downloadButton.setText("正在加载：" + nowDownloadLongValue + "/" + downloadTotalValue);
                // The visibility check makes completion run once: the first successful
                // notification hides the button, and later notifications for the same row skip
                // this block. onClickDownload then finds the file present and opens it.
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    if (downloadButton.getVisibility() == View.VISIBLE) {
                        downloadButton.setVisibility(View.GONE);
                        downloadButton.performClick();
                        onClickDownload();
                    }
                }
            }

        } finally {
            // The cursor is closed even when getColumnIndexOrThrow throws for a missing column.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public final void startDownload() {
        // The observer is registered before enqueue and with descendants included, so every row
        // change under my_downloads reaches it. The Handler is bound to the calling thread, so
        // onChange runs there and may update the button.
        downloadObserver = new DownloadObserver(new Handler());
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadObserver);

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The target is the timestamp name from buildFileName, the same path getDownloadFile later
        // checks and opens.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        // 可以使用 request 对下载行为进行其他配置...
        request.allowScanningByMediaScanner();
        // With the system notification hidden, the button text set by updateDownloadProgress is
        // the only progress shown.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        // 加入下载队列
        downloadId = downloadManager.enqueue(request);

    }

    /**
     * 内容监听器，当数据库发生变化时，会回调onChange()方法
     * 这样即可取得下载进度，并显示在按钮上
     */
    public class DownloadObserver extends ContentObserver {
        public DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The changed uri is ignored; progress is always re-read for downloadId.
            updateDownloadProgress();
        }

    }

    public void getIntentParmas() {
        Intent intent = getIntent();
        if (intent != null) {
            documentId = intent.getStringExtra("documentId");
            String urlExtra = intent.getStringExtra("url");
            // A documentId other than empty or "0" takes precedence over any url extra, and the
            // presenter answers through showGetDeviceDetailDocumentDetail. Otherwise only a url
            // beginning with http is downloaded, and anything else shows the empty state.
            if (!TextUtils.isEmpty(documentId) && !documentId.equals("0")) {
                mPresenter.getDeviceDetailDocumentDetail(documentId);
            } else {
                if (!TextUtils.isEmpty(urlExtra)) {
                    if (urlExtra.startsWith("http")) {
                        url = urlExtra;
                        startDownloadFromUrl(urlExtra);
                    } else {
                        empty();
                    }
                } else {
                    empty();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_files_display;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);

        //构建腾讯pdf加载阅读器
        tbsReaderView = new TbsReaderView(this, this);


        downloadButton = (Button) findViewById(R.id.btn_download);
        backImageView = findViewById(R.id.iv_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileDisplayActivity.this.finish();
            }
        });
        // Runs last, after the view fields are assigned, because handling the intent may
        // immediately use emptyLayout, downloadButton and tbsReaderView.
        getIntentParmas();
    }

    private void empty() {
        // The empty state shows the placeholder layout and hides the download button.
        emptyLayout.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
    }

    public final void stopReader() {
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {
        Log.e(TAG, "onCallBackAction: ");
    }

    public void onClickDownload() {
        // Reached from the permission check, from the permission result and again when the
        // download succeeds. When the file already exists, the download is skipped and the file is
        // opened.
        if (!downloadedFileExists()) {
            startDownload();
        } else {
            downloadButton.setVisibility(View.GONE);
            openDownloadedFile();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时停止阅读器并删除下载的文件
        stopReader();
        // The file at getDownloadFile is removed on exit, so each new visit downloads again under
        // a fresh timestamp name.
        if (downloadedFileExists()) {
            RecursionDeleteFile(getDownloadFile());
        }
        // Only startDownload creates downloadObserver, so it is null when no download was started.
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 matches the request made in startDownloadFromUrl. Only the first
            // result, READ_EXTERNAL_STORAGE, is checked before the download goes ahead.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onClickDownload();
                } else {
                    Toast.makeText(this,
                            "请在设置中打开文件读写权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
        }
    }


    //设备档案文档列表
    @Override
    public void showGetDeviceDetailDocument(DeviceDetailDocumentRsp data) {
    }


    @Override
    public void showGetDeviceDetailDocumentDetail(DeviceDetailDocumentDetailRsp data) {
        // A successful reply with at least one entry passes the first entry's URL to
        // FileOpenActivity and closes this screen. An empty list, or a failed reply, leaves the
        // empty state; a failed reply also shows the server's error message.
        if (data.isSuccess()) {
            if (data.getData() != null && data.getData().size() > 0) {
                downloadButton.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                url = data.getData().get(0).getUrl();
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                FileDisplayActivity.this.finish();
            } else {
                empty();
            }

        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
            empty();
        }

    }


    @Override
    public void showError(ApiException e) {
    }

    public void startDownloadFromUrl(String downloadUrl) {

        //添加pdf加载控件
        LinearLayout rl_root = findViewById(R.id.rl_root);
        // The reader view is attached to fill rl_root before the file name is built or any
        // download starts.
        rl_root.addView(tbsReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        fileName = buildFileName(downloadUrl);

        // Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested. On a
        // request, the download continues from onRequestPermissionsResult instead of here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            onClickDownload();
        }

    }

    /**
     * The extension runs from the last dot of the URL, up to any query string. For example,
     * ".../report.xlsx" at 1000 ms gives "1000.xlsx". A URL without a dot makes substring(-1)
     * throw.
     */
    public final String buildFileName(String downloadUrl) {
        String fileExtensions = downloadUrl.substring(downloadUrl.lastIndexOf("."));
        if (fileExtensions.indexOf('?') >= 0) {
            fileExtensions = fileExtensions.substring(0, fileExtensions.indexOf('?'));
        }
        String fileName = String.valueOf(System.currentTimeMillis()) + fileExtensions;
        Log.e("FIleDisplay FileName:", fileName);
        return fileName;
    }

    /**
     * Resolves fileName inside the public Downloads directory, the same place startDownload saves
     * to. downloadedFileExists and onDestroy rely on this match.
     */
    public final File getDownloadFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                this.fileName);
    }
}
