/*
 * Lets a user upload three kinds of locally cached per-user data after confirming a prompt:
 * inspection, quality inspection records and rectification. Each upload method shows a loading
 * dialog and reads the cached string from shared preferences on a background executor. If data is
 * found, it writes the string to a "log.txt" file and passes the path to uploadLogFile.
 * uploadLogFile sends the file to object storage through UplodeImageUtils. For each returned item
 * with an "http" path, it builds a CreatLogReq holding user details, the type tag and the current
 * date, and hands it to postLog, which calls the API and reports the result on the main thread.
 */
package com.meltavel.sc.homecomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.CreatLogReq;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.CommonAlertDialog;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.camera.util.FileUtil;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Each of the three rows on the screen starts one upload flow. The loading dialog opened by an
 * upload method is closed by whichever callback finishes that flow.
 */
public class MalfunctionActivity extends MvpBaseActivity implements View.OnClickListener {
    public FraToolBar toolbar;
    public View inspectionView;
    public View recordView;
    public View reformView;
    /**
     * Created lazily on the first uploadLogFile call and reused for later uploads from this
     * activity.
     */
    public UplodeImageUtils uploadImageUtils;
    /**
     * These tags are sent as type5 of the log request so the record shows which data set the
     * uploaded file holds; the spelling is used as it stands.
     */
    public String inspectionType = "instpection";
    public String recordType = "record";
    public String reformType = "reform";

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_malfunction;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar's back action just closes this screen.
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setLeftIcon(R.drawable.back_black);
        inspectionView = findViewById(R.id.ll_inspection);
        recordView = findViewById(R.id.ll_record);
        reformView = findViewById(R.id.ll_reform);
        // All three rows share this activity as their click listener, so onClick tells them apart
        // by view id.
        inspectionView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        reformView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch shows the same kind of confirm dialog with its own message. Only the confirm
        // button starts an upload; the cancel callback is left empty, so cancelling just closes
        // the dialog.
        if (v.getId() == R.id.ll_inspection) {
            CommonAlertDialog dialog = new CommonAlertDialog(mContext);
            dialog.creataDialog("提示","上传巡检数据后请及时联系示例服务工作人员","取消", "确定", false);
            dialog.show();
            dialog.setNormalClick(new CommonAlertDialog.NormalClick() {
                @Override
                public void dialogConfirmClick() {
                    uploadInspectionData();
                }

                @Override
                public void dialogBackClick() {

                }
            });
        } else if (v.getId() == R.id.ll_record) {
            CommonAlertDialog dialog = new CommonAlertDialog(mContext);
            dialog.creataDialog("提示","上传品质巡检数据后请及时联系示例服务工作人员","取消", "确定", false);
            dialog.show();
            dialog.setNormalClick(new CommonAlertDialog.NormalClick() {
                @Override
                public void dialogConfirmClick() {
                    uploadRecordData();
                }

                @Override
                public void dialogBackClick() {

                }
            });
        } else if (v.getId() == R.id.ll_reform) {
            CommonAlertDialog dialog = new CommonAlertDialog(mContext);
            dialog.creataDialog("提示","上传整改数据后请及时联系示例服务工作人员","取消", "确定", false);
            dialog.show();
            dialog.setNormalClick(new CommonAlertDialog.NormalClick() {
                @Override
                public void dialogConfirmClick() {
                    uploadReformData();
                }

                @Override
                public void dialogBackClick() {

                }
            });
        }
    }


    /*品质巡检*/
    public final void  uploadRecordData() {
        // Shown before the background work starts; the empty-data branch, postLog and the upload
        // failure callbacks each close it again.
        showLoadDialog();
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The key combines a fixed prefix with the user's open id, so each user's cached
                // records are stored apart. The empty-string default makes a missing key behave
                // the same as having no data.
                String taskData = SharedPreferenceUtil.getString("TYPE_RECORD_" + SharedPreferenceHelper.getUserOpenId(), "");
                if(TextUtils.isEmpty(taskData)){
                    // This code runs on the executor thread, so the toast and the dialog change
                    // are posted back to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("暂无品检数据可以上传");
                            stopLoadDialog();
                        }
                    });
                }else{
                    // All three upload methods write to the same file name. The upload is then
                    // started directly from the background thread.
                    String path = FileUtil.savaStringToFile(MalfunctionActivity.this,"log.txt",taskData);
                    uploadLogFile(path, recordType);
                }
            }
        });

    }

    /*整改*/
    public final void uploadReformData() {
        showLoadDialog();
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Same flow as uploadRecordData, but reads the rectification data stored under its
                // own prefix and tags the upload with reformType.
                String taskData = SharedPreferenceUtil.getString("TYPE_REFORM_" + SharedPreferenceHelper.getUserOpenId(), "");
                if(TextUtils.isEmpty(taskData)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("暂无整改数据可以上传");
                            stopLoadDialog();
                        }
                    });
                }else{
                    String path = FileUtil.savaStringToFile(MalfunctionActivity.this,"log.txt",taskData);
                    uploadLogFile(path,reformType);
                }
            }
        });
    }

    public final void postLog(CreatLogReq req) {
        // The request runs on a new thread, and observeOn makes both callbacks run on the main
        // thread, so they can safely update the dialog and show toasts.
        RxService.createApi(ApiInterface.class)
                .postAppLog(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean response) {
                        stopLoadDialog();
                        // A response that arrives but is not successful shows the server's own
                        // error message instead of the success toast.
                        if (response.isSuccess()) {
                            showToast("上传成功");
                        } else {
                            ToastUtils.showNormalShortToast(response.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        stopLoadDialog();
                        // Only ApiException carries a user-facing message. Any other throwable is
                        // logged, so the user just sees the loading dialog close.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            showToast(exception.errorInfo.error);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                });
    }

    /*巡检数据*/
    public final void uploadInspectionData() {
        showLoadDialog();
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The preference key here evaluates to the user's open id. As in the other
                // methods, an empty result means there is nothing to upload.
                String taskData = SharedPreferenceUtil.getString(SharedPreferenceHelper.INSPECTION_TASK_OFFLINE = SharedPreferenceHelper.getUserOpenId(), "");
                if(TextUtils.isEmpty(taskData)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("暂无巡检数据可以上传");
                            stopLoadDialog();
                        }
                    });
                }else{
                      String path = FileUtil.savaStringToFile(MalfunctionActivity.this,"log.txt",taskData);
                      uploadLogFile(path,inspectionType);
                }
            }
        });
    }

    /**
     * Uploads the single file at path and, for each remote URL returned, posts a log entry tagged
     * with type. The type is captured by the callback below.
     */
    public final void uploadLogFile(String path,String type) {
        if(uploadImageUtils == null){
            uploadImageUtils = new UplodeImageUtils();
        }
        // The uploader takes a list of ImageItemBean, so the one file is wrapped in a one-element
        // list and marked with mimeType "file".
        ArrayList<ImageItemBean> imgs = new ArrayList<>();
        ImageItemBean bean = new ImageItemBean();
        bean.mimeType = "file";
        bean.path = path;
        imgs.add(bean);
        uploadImageUtils.uploadFileToOssObj(this,imgs, new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                // The result is parsed as a JSON array of items. Only entries whose path contains
                // "http" are treated as uploaded URLs. For example, an item that still holds a
                // local path like "/data/.../log.txt" is skipped.
                ArrayList<ImageItemBean> imgs = (ArrayList<ImageItemBean>) JSON.parseArray(result, ImageItemBean.class);
                for(int index = 0; index < imgs.size(); index++){
                      if(imgs.get(index).path.contains("http")){
                          // Each request carries the user's phone, real name and the temp full
                          // name from SharedPreferenceHelper. It also carries the fixed platform
                          // "Android", the type tag and the current date string.
                          CreatLogReq req = new CreatLogReq();
                          req.setContent(imgs.get(index).path);
                          req.setType1(SharedPreferenceHelper.getUserInfo().getPhone());
                          req.setType2(SharedPreferenceHelper.getUserInfo().getRealName());
                          req.setType3(SharedPreferenceHelper.getTempFullName());
                          req.setType4("Android");
                          req.setType5(type);
                          req.setType6(MyDateUtils.getCurrentDateStr());
                          // postLog runs once per matching item, so a result with two URLs would
                          // send two log requests and two toasts.
                          postLog(req);
                      }
                }
            }

            @Override
            public void onInvalid() {
                // The dialog is closed through runOnUiThread because this callback is not assumed
                // to run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoadDialog();
                    }
                });
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error text comes from the SDK's ApiException type, which differs
                        // from the ApiException that postLog checks for.
                        showToast(e.errorInfo.error);
                        stopLoadDialog();
                    }
                });
            }
        });
    }

}
