/*
 * Closes a work order by sending a CLOSED state with an optional remark and optional photos or
 * videos. Picked media live in static lists on BitmapUtils, which this screen reads when it
 * restarts and clears when it closes or the user discards. When media exist, submitting runs in
 * two steps: uploadPhoto sends the files, and its "uploadImage" response stores the returned
 * resources in mImageList and calls sumit. The "closeTicket" response then broadcasts a
 * detail-refresh event, clears the static lists and finishes. Without media, sumit posts directly.
 */
package com.meltavel.sc.ui.ticket;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.entity.AvatarEntity;
import com.meltavel.sc.entity.FlowEntity;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.entity.ResourcesEntity;
import com.meltavel.sc.entity.WorkOrderEntity;
import com.meltavel.sc.manager.action.WorderOrderAction;
import com.meltavel.sc.ui.ticket.adapter.UploadPhotoAdapter;
import com.meltavel.sc.ui.ticket.create.CreateTicketAdapter;
import com.meltavel.sc.ui.ticket.video.CloseTicketImageActivity;
import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.widget.dialog.CleanCashDialog;
import com.dralavel.library.manager.GsonManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils annotations inflate activity_close_ticket and inject the fields below; the interfaces
 * route thumbnail, add-picture and discard-dialog callbacks back here.
 */
@ContentView(R.layout.activity_close_ticket)
public class CloseTicketActivity extends NetworkActivity implements CreateTicketAdapter.ImageClickCallBack,UploadPhotoAdapter.onAddPicClickListener,CleanCashDialog.CleanCashCallBack{
    @ViewInject(R.id.btn_close_ticket)
    private Button btn_close_ticket;
    @ViewInject(R.id.close_recycleView)
    private RecyclerView close_recycleView;
    @ViewInject(R.id.tv_back_btn)
    private LinearLayout tv_back_btn;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    /**
     * Holds the thumbnails shown in the strip; the adapter is given this same list, so clearing
     * and refilling it in onRestart is what the strip shows after setData.
     */
    public List<ImageItem> mDealWithList = new ArrayList<>();
    private CreateTicketAdapter dealWithAdapter;
    /**
     * Replaced by the resources returned from the upload and attached to the close request only
     * when non-empty.
     */
    private ArrayList<ResourcesEntity> mImageList = new ArrayList<>();
    String ticketId = "";
    FlowEntity mFlowEntity;
    private CleanCashDialog cashDialog;

    @Override
    public void initViewData() {
        // Used to build the close URL; getStringExtra yields null when the caller put no ticketId
        // extra.
        ticketId = getIntent().getStringExtra("ticketId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        close_recycleView.setLayoutManager(linearLayoutManager);
        setPageTitle(this,"关闭工单");
        dealWithAdapter = new CreateTicketAdapter(this,this,mDealWithList);
        close_recycleView.setAdapter(dealWithAdapter);
        dealWithAdapter.setmOnAddPicClickListener(this);
        btn_close_ticket.setOnClickListener(this);
        tv_back_btn.setOnClickListener(this);
        cashDialog=new CleanCashDialog(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_btn:
                // Any picked file in the three static lists counts as unsaved work, so leaving
                // asks first; confirming runs confirmClick.
                if(BitmapUtils.compssvideoList.size()>0||BitmapUtils.directorList.size()>0||BitmapUtils.pathList.size()>0){
                    cashDialog.creataDialog("放弃本次编辑",getResources().getString(R.string.confirmText),getResources().getString(R.string.cancleText));
                    cashDialog.setCleanCashCallBack(this);
                }else {
                    finish();
                }
                break;
            case R.id.btn_close_ticket:
                // A close needs a remark, at least one thumbnail, or both; with neither, only a
                // toast is shown and nothing is sent.
                if (TextUtils.isEmpty(et_content.getText().toString()) && mDealWithList.size() == 0) {
                    Toast.makeText(this, "请完善处理图片或备注信息", Toast.LENGTH_LONG).show();
                } else {
                    getLoadingDialog().setMessage("正在提交,请稍后...");
                    // With media the upload runs first and sumit follows from its response, so
                    // resources are set before the close request is built.
                    if (mDealWithList.size() > 0) {
                        uploadPhoto();
                    } else {
                        sumit();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void sumit() {
        // A fresh entity per call; content and resources stay unset when there is no remark or no
        // uploaded resource.
        mFlowEntity = new FlowEntity();
        mFlowEntity.ticketState = "CLOSED";
        if (!TextUtils.isEmpty(et_content.getText().toString())) {
            mFlowEntity.content = et_content.getText().toString();
        }
        if (mImageList.size() > 0) {
            mFlowEntity.resources = mImageList;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The whole entity goes as one JSON string in the ticketOperation field.
        params.put("ticketOperation", GsonManager.toJson(mFlowEntity));

        HttpController httpController = new HttpController();
        // The closeTicket tag is what routes the reply to the matching branch of responseData.
        httpController.doPost("closeTicket", ApiUrlServer.getDelWithTicketApi(ticketId), params, "component_common", this);
    }

    @Override
    public void sendRequest(int page) {

    }

    @Override
    public void responseData(String result, String whereRequest) {
        switch (whereRequest) {
            case "uploadImage":
                JsonObject jsonObject = GsonManager.getJsonObject(result);
                Type type = new TypeToken<AvatarEntity>() {
                }.getType();
                AvatarEntity responseData = GsonManager.getGson().fromJson(jsonObject, type);

                // Clearing empties the previous list object before mImageList is pointed at the
                // list from the response.
                if(mImageList.size()>0){
                    mImageList.clear();
                }
                mImageList = responseData.data;

                sumit();
                break;
            case "closeTicket":
                disMissLoadDialog();
                // TicketProgressActivity reloads the ticket detail on this event type; the entity
                // passed along is empty.
                DataTransmissionProvider.getInstance().sendMessage(new WorderOrderAction("update_work_order_detail", new com.meltavel.sc.basenetworkframe.bean.app.WorkOrderEntity()));
                // The static lists outlive this screen, so they are emptied here to keep the next
                // ticket screen from showing or uploading these files.
                BitmapUtils.directorList.clear();
                BitmapUtils.pathList.clear();
                BitmapUtils.compssvideoList.clear();
                finish();
                break;
        }
    }

    @Override
    public void ImageOnClick(ImageItem imageItem) {

    }

    @Override
    public void onDelImageClick() {

    }

    @Override
    public void onAddPicClick() {
        // Returning from the picker triggers onRestart, which rebuilds the strip from the
        // BitmapUtils lists.
        startActivity(CloseTicketImageActivity.createIntent(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(mDealWithList.size()>0){
            mDealWithList.clear();
        }
        // Order is videoList entries first, then pathList, e.g. one video and two photos give
        // three thumbnails with the video first.
        mDealWithList.addAll(BitmapUtils.videoList);
        mDealWithList.addAll(BitmapUtils.pathList);
        dealWithAdapter.setData(mDealWithList);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CloseTicketActivity.class);
        return intent;
    }

    private void uploadPhoto() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("objectType", "PROPERTY_COMPLAINT");

        ArrayList<File> listFile = new ArrayList<>();
        params.put("usageType", "PROPERTY_COMPLAINT_IMG_OR_VIDEO");
        // The upload sends pathList files then compssvideoList files, both tagged with the
        // complaint object and usage types set above.
        for (int i = 0; i < BitmapUtils.pathList.size(); i++) {
            listFile.add(new File(BitmapUtils.pathList.get(i).path));
        }
        for (int i = 0; i < BitmapUtils.compssvideoList.size(); i++) {
            listFile.add(new File(BitmapUtils.compssvideoList.get(i).path));
        }
        HttpController httpController = new HttpController();
        httpController.doUploadAvatar("uploadImage", ApiUrlServer.uploadPhotoApi(), listFile, params, this);
    }

    @Override
    public void onBackPressed() {
        // The system back key uses the same unsaved-media check as the on-screen back button.
        if(BitmapUtils.compssvideoList.size()>0||BitmapUtils.directorList.size()>0||BitmapUtils.pathList.size()>0){
            cashDialog.creataDialog("放弃本次编辑",getResources().getString(R.string.confirmText),getResources().getString(R.string.cancleText));
            cashDialog.setCleanCashCallBack(this);
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void confirmClick() {
        BitmapUtils.directorList.clear();
        BitmapUtils.pathList.clear();
        BitmapUtils.compssvideoList.clear();
        finish();
    }
}
