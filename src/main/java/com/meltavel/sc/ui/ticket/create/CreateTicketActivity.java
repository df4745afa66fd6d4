/*
 * Collects a new work ticket on one screen: description text, category, location, owner, booked
 * time, priority and attached photos or videos, then sends it to the server. Attached media live
 * in static lists on BitmapUtils that other screens share. mDirectorList mirrors them for the
 * horizontal adapter and is rebuilt in initViewData and onRestart. When media exist, submission
 * takes two steps: uploadPhoto sends the files, responseData receives the "uploadImage" reply and
 * stores the returned resources, and only then does Submit post the ticket. Without media, Submit
 * is called directly, and the "createTicket" reply clears the shared lists and closes the screen.
 */
package com.meltavel.sc.ui.ticket.create;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.entity.AvatarEntity;
import com.meltavel.sc.entity.CreateTicketEntity;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.entity.LocationEntity;
import com.meltavel.sc.entity.PriorityEntity;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.entity.ResourcesEntity;
import com.meltavel.sc.entity.TicketedEntity;
import com.meltavel.sc.entity.WorkOrderEntity;
import com.meltavel.sc.ui.ticket.TicketsDeatilActivity;
import com.meltavel.sc.ui.ticket.adapter.UploadPhotoAdapter;
import com.meltavel.sc.ui.ticket.create.workdialog.entity.CategoryEntity;
import com.meltavel.sc.ui.ticket.photo.SpaceImageDetailActivity;
import com.meltavel.sc.ui.ticket.video.VideoPlayerActivity;
import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.widget.dialog.CleanCashDialog;
import com.meltavel.sc.widget.dialog.TimeDialog;
import com.meltavel.sc.widget.view.SquareCenterImageView;
import com.dralavel.library.manager.GsonManager;
import com.dralavel.library.utils.KeyboardUtils;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Picker results come back through the inherited onCategoryCheckedResult, onLocationCheckedResult
 * and onOwnerCheckedResult hooks and through the implemented listener interfaces. Each of them
 * writes into mTicketEntity, the single draft that Submit later reads.
 */
@ContentView(R.layout.activity_create_ticket)
public class CreateTicketActivity extends BaseCreateTicketActivity implements TextWatcher, CreateTicketAdapter.ImageClickCallBack,
        UploadPhotoAdapter.onAddPicClickListener, TimeDialog.SelectedTimeListener, CleanCashDialog.CleanCashCallBack {

    @ViewInject(R.id.rl_ticket_classify)
    private RelativeLayout rl_ticket_classify;
    @ViewInject(R.id.rl_report_location)
    private RelativeLayout rl_report_location;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.photo_recycleView)
    private RecyclerView photo_recycleView;
    @ViewInject(R.id.btn_submit)
    private Button btn_submit;
    @ViewInject(R.id.tv_priority)
    private TextView tv_priority;
    @ViewInject(R.id.rl_priority)
    private RelativeLayout rl_priority;
    @ViewInject(R.id.rl_report_ownel)
    private RelativeLayout rl_report_ownel;
    @ViewInject(R.id.tv_report_ownel)
    private TextView tv_report_ownel;
    @ViewInject(R.id.rl_time)
    private RelativeLayout rl_time;
    @ViewInject(R.id.tv_back_btn)
    private LinearLayout tv_back_btn;
    @ViewInject(R.id.tv_report_time)
    private TextView tv_report_time;
    @ViewInject(R.id.tv_ticket_classify)
    private TextView tv_ticket_classify;
    @ViewInject(R.id.tv_report_location)
    private TextView tv_report_location;
    /**
     * Draft ticket holding the IDs and names chosen so far. processExtraData replaces it with a
     * fresh instance, each selection callback changes it, and Submit converts it into a
     * TicketedEntity.
     */
    CreateTicketEntity mTicketEntity;


    /**
     * Backing list for ticketAdapter, with videos from BitmapUtils.compssvideoList first and then
     * photos from BitmapUtils.pathList. Its size also decides whether the submit button is
     * enabled.
     */
    public List<ImageItem> mDirectorList = new ArrayList<>();

    /**
     * Resources returned by the upload reply. It stays empty when the ticket has no media, yet
     * Submit attaches it to the request either way.
     */
    private ArrayList<ResourcesEntity> mImageList = new ArrayList<>();
    private CreateTicketAdapter ticketAdapter;

    /**
     * Becomes true only after a "getPriority" reply with at least one entry. Until then tapping
     * the priority row does nothing, so the dialog is never opened without levels.
     */
    private boolean isShowPriorityDialog = false;
    /**
     * Confirmation shown when leaving with unsaved edits; its confirmClick callback discards them.
     */
    private CleanCashDialog cashDialog;

    @Override
    public void initViewData() {
        super.initViewData();
        setNeedBackGesture(false);
        setPageTitle(this, "创建工单");
        tv_back_btn.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photo_recycleView.setLayoutManager(linearLayoutManager);
        rl_priority.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_report_location.setOnClickListener(this);
        rl_ticket_classify.setOnClickListener(this);
        rl_report_ownel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        timeDialog.setSelectedTimeListener(this);
        // Videos are added before photos, the same order onRestart uses, so the adapter keeps one
        // order across refreshes.
        mDirectorList.addAll(BitmapUtils.compssvideoList);
        mDirectorList.addAll(BitmapUtils.pathList);
        ticketAdapter = new CreateTicketAdapter(this, this, mDirectorList);
        photo_recycleView.setAdapter(ticketAdapter);
        ticketAdapter.setmOnAddPicClickListener(this);
        // Runs after the adapter is set, so changeButtonColor on the next line sees both the text
        // filled in here and the media count.
        processExtraData();
        changeButtonColor();
        cashDialog = new CleanCashDialog(this);
    }


    /**
     * 初始化工单实体并将其内容显示在页面上
     */
    private void processExtraData() {
        getIntent();
        // A new entity is built on every call, so the views below show whatever values a fresh
        // CreateTicketEntity holds.
        mTicketEntity = new CreateTicketEntity();

        if (mTicketEntity != null) {
            et_content.setText(mTicketEntity.submitContent);
            // Places the cursor after any prefilled text.
            et_content.setSelection(et_content.getText().length());
            tv_report_time.setText(mTicketEntity.bookedDate);
            tv_priority.setText(mTicketEntity.priorityName);


            StringBuilder stringBuilder = new StringBuilder();
            // The category label joins the non-empty titles with "-"; for example, main "A", sub
            // "B" and an empty last title give "A-B". With no main title the fixed label "报事报修" is
            // shown, and Submit later matches that exact label to look up the category ID.
            if (TextUtils.isEmpty(mTicketEntity.mainCategoryTitle)) {
                tv_ticket_classify.setText("报事报修");
            } else {
                stringBuilder.append(mTicketEntity.mainCategoryTitle);

                if (!TextUtils.isEmpty(mTicketEntity.subCategoryTitle)) {
                    stringBuilder.append("-" + mTicketEntity.subCategoryTitle);
                }
                if (!TextUtils.isEmpty(mTicketEntity.lastCategoryTitle)) {
                    stringBuilder.append("-" + mTicketEntity.lastCategoryTitle);
                }
                tv_ticket_classify.setText(stringBuilder.toString());
            }


            StringBuilder locationBuild = new StringBuilder();
            // The location label follows the same pattern: area, building, unit and room names
            // joined with "-", skipping empty parts. With no area name, the area name stored in
            // SharedPreferenceHelper is shown instead.
            if (TextUtils.isEmpty(mTicketEntity.reportAreaName)) {
                tv_report_location.setText(SharedPreferenceHelper.getAreaName());
            } else {
                locationBuild.append(mTicketEntity.reportAreaName);
                if (!TextUtils.isEmpty(mTicketEntity.buildName)) {
                    locationBuild.append("-" + mTicketEntity.buildName);

                }
                if (!TextUtils.isEmpty(mTicketEntity.unitName)) {
                    locationBuild.append("-" + mTicketEntity.unitName);
                }
                if (!TextUtils.isEmpty(mTicketEntity.roomName)) {
                    locationBuild.append("-" + mTicketEntity.roomName);
                }
                tv_report_location.setText(locationBuild.toString());
            }

            // The priority colour is chosen by exact name: "标准" is blue, "紧急" is btn_colse_work
            // and "非常紧急" is red. Any other name keeps the current colour. responseData and
            // onSelectedPriority repeat the same mapping.
            if (!TextUtils.isEmpty(mTicketEntity.priorityName)) {
                if (mTicketEntity.priorityName.equals("标准")) {
                    tv_priority.setTextColor(getResources().getColor(R.color.blue));
                } else if (mTicketEntity.priorityName.equals("紧急")) {
                    tv_priority.setTextColor(getResources().getColor(R.color.btn_colse_work));
                } else if (mTicketEntity.priorityName.equals("非常紧急")) {
                    tv_priority.setTextColor(getResources().getColor(R.color.red));
                }
            }
        } else {
            mTicketEntity = new CreateTicketEntity();
            tv_ticket_classify.setText("报事报修");
            tv_priority.setText("标准");
            tv_priority.setTextColor(getResources().getColor(R.color.blue));
            tv_report_location.setText(SharedPreferenceHelper.getAreaName());

        }

        // The listener is added after the setText calls above, so filling the field here does not
        // trigger onTextChanged. initViewData refreshes the button separately.
        et_content.addTextChangedListener(this);


    }

    /**
     * A plain explicit intent with no extras; processExtraData reads none.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CreateTicketActivity.class);
        return intent;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_btn:
                // The back control follows the same rule as onBackPressed. Unsaved edits (any item
                // in the three shared media lists, or non-empty text) ask for confirmation through
                // cashDialog; otherwise the screen finishes at once.
                if (BitmapUtils.compssvideoList.size() > 0 || BitmapUtils.directorList.size() > 0
                        || BitmapUtils.pathList.size() > 0 || !TextUtils.isEmpty(et_content.getText().toString())) {
                    cashDialog.creataDialog("放弃本次编辑", getResources().getString(R.string.confirmText), getResources().getString(R.string.cancleText));
                    cashDialog.setCleanCashCallBack(this);
                } else {
                    finish();
                }
                break;
            case R.id.rl_ticket_classify:
                if (mTicketCategoryDialog != null) {
                    // Opens the category picker, whose choice returns through
                    // onCategoryCheckedResult.
                    mTicketCategoryDialog.show();
                } else {
                    mTicketCategoryDialog.show();
                }
                break;
            case R.id.rl_report_location:
                if (mReportLocationDialog != null) {
                    // Opens the location picker, whose choice returns through
                    // onLocationCheckedResult.
                    mReportLocationDialog.show();
                } else {
                    mReportLocationDialog.show();
                }
                break;
            case R.id.rl_report_ownel:
                // 选择户主
                if (mTicketEntity != null && !TextUtils.isEmpty(mTicketEntity.roomId) && !mTicketEntity.roomId.equals("0")) {
                    // The owner picker opens only after a specific room is chosen, meaning roomId
                    // is non-empty and not "0". onLocationCheckedResult points the dialog at that
                    // room.
                    if (mOwnerDialog != null) {
                        mOwnerDialog.show();
                    }
                }
                break;
            case R.id.rl_time:
                // The dialog is rebuilt before each show, and the picked value returns through
                // selectedTime or cancelTime.
                timeDialog.createDialog();
                timeDialog.showDialog();
                break;
            case R.id.rl_priority:
                // Gated by isShowPriorityDialog. The current label is passed in so the dialog can
                // mark the current choice.
                if (priorityDialog != null && isShowPriorityDialog) {
                    priorityDialog.setmCheckedPriorityName(tv_priority.getText().toString());
                    priorityDialog.showDialog();
                }
                break;
            case R.id.btn_submit:
                // Branches on the shared lists rather than mDirectorList. With no media the ticket
                // is posted at once; otherwise the files go up first and Submit runs from the
                // "uploadImage" reply. The keyboard is hidden only on the upload path.
                if (BitmapUtils.compssvideoList.size() == 0 && BitmapUtils.pathList.size() == 0) {
                    getLoadingDialog().setMessage("正在提交,请稍后...");
                    Submit();
                } else {
                    getLoadingDialog().setMessage("正在提交,请稍后...");
                    KeyboardUtils.hideKeyboard(this);
                    uploadPhoto();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void sendRequest(int what) {

    }

    @Override
    protected void onRestart() {
        // Rebuilds the adapter list from the shared lists whenever the activity returns to the
        // foreground. This way media changed on another screen shows up here, and the submit
        // button follows the new count.
        super.onRestart();
        if (mDirectorList != null && mDirectorList.size() > 0) {
            mDirectorList.clear();
        }
        mDirectorList.addAll(BitmapUtils.compssvideoList);
        mDirectorList.addAll(BitmapUtils.pathList);
        changeButtonColor();
        ticketAdapter.setData(mDirectorList);
    }

    @Override
    public void responseData(String string, String method) {

        YcLogUtil.e(method + string);

        switch (method) {
            case "uploadImage":
                JsonObject jsonObject = GsonManager.getJsonObject(string);
                Type avatarEntity = new TypeToken<AvatarEntity>() {
                }.getType();
                AvatarEntity objectAvatarEntity = GsonManager.getGson().fromJson(jsonObject, avatarEntity);
                // The old list is cleared and then the field is pointed at the reply's data, so
                // afterwards mImageList refers to the parsed list.
                if (mImageList.size() > 0) {
                    mImageList.clear();
                }
                mImageList = objectAvatarEntity.data;
                // Chains straight into Submit, so the ticket is posted only after the upload reply
                // has been parsed.
                Submit();
                break;
            case "createTicket":
                WorkOrderEntity workOrderEntity = GsonManager.fromJson(string, WorkOrderEntity.class);
                disMissLoadDialog();
                // On success the shared media lists are emptied so the next ticket starts with
                // none. The detail screen opens only for a logged-in user whose permission array
                // contains "ASSIGN_TICKET_DETAIL", and this screen finishes either way.
                Toast.makeText(this, "创建工单成功", Toast.LENGTH_LONG).show();
                BitmapUtils.directorList.clear();
                BitmapUtils.pathList.clear();
                BitmapUtils.compssvideoList.clear();
                if (LoginManager.getInstance().isLogin()) {
                    if (LoginManager.getInstance().getUserInfoOld().userPermissionArray != null) {
                        List<String> strings = Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray);
                        if (strings.contains("ASSIGN_TICKET_DETAIL")) {
                            Intent intent = TicketsDeatilActivity.createIntent(this, workOrderEntity.ticketId);
                            startActivity(intent);
                        }
                    }
                }
                finish();
                break;
            case "getPriority":
                // mPriorityList is replaced by the reply, and a null or empty list switches the
                // priority row off.
                mPriorityList = GsonManager.jsonToArrayList(string, PriorityEntity.class);
                if (mPriorityList != null && mPriorityList.size() > 0) {
                    isShowPriorityDialog = true;
                    // The dialog lists levels: each priority becomes one with its id and name.
                    List<BusinessLevelRsp.DataBean> levels = new ArrayList<>();
                    for (PriorityEntity priority : mPriorityList) {
                        BusinessLevelRsp.DataBean level = new BusinessLevelRsp.DataBean();
                        level.id = priority.priorityId;
                        level.levelName = priority.priorityName;
                        levels.add(level);
                    }
                    priorityDialog.initDialog(levels, this);
                    priorityDialog.setOnDialogDismissListener(this);
                    //设置默认优先级
                    if (TextUtils.isEmpty(tv_priority.getText().toString())) {
                        // A default priority is set only when the label is empty. It uses the
                        // first entry's name, coloured with the same name mapping.
                        tv_priority.setText(mPriorityList.get(0).priorityName);
                        if (mPriorityList.get(0).priorityName.equals("标准")) {
                            tv_priority.setTextColor(getResources().getColor(R.color.blue));
                        } else if (mPriorityList.get(0).priorityName.equals("紧急")) {
                            tv_priority.setTextColor(getResources().getColor(R.color.btn_colse_work));
                        } else if (mPriorityList.get(0).priorityName.equals("非常紧急")) {
                            tv_priority.setTextColor(getResources().getColor(R.color.red));
                        }
                    }
                } else {
                    isShowPriorityDialog = false;
                }
                break;
            case "category": //辅助反填数据。
                // Kept only for Submit, which looks up the category named "报事报修" when the user
                // never picked one.
                mCategoryEntityList = GsonManager.jsonToArrayList(string, CategoryEntity.class);
                break;
            default:
                break;

        }
    }


    @Override
    public void onSelectedPriority(PriorityEntity model) {
        // A null model changes nothing. The chosen level's ID is stored as an int, so priorityId
        // must parse as an integer or Integer.parseInt throws NumberFormatException.
        if (model != null) {
            tv_priority.setText(model.priorityName);
            mTicketEntity.ticketPriorityId = Integer.parseInt(model.priorityId);
            if (model.priorityName.equals("标准")) {
                tv_priority.setTextColor(getResources().getColor(R.color.blue));
            } else if (model.priorityName.equals("紧急")) {
                tv_priority.setTextColor(getResources().getColor(R.color.btn_colse_work));
            } else if (model.priorityName.equals("非常紧急")) {
                tv_priority.setTextColor(getResources().getColor(R.color.red));
            }
        }

    }


    /**
     * 改变提交按钮颜色
     */
    private void changeButtonColor() {
        // The button is clickable and blue when there is text or at least one attached item, and
        // otherwise not clickable and gray_cc. For example, empty text with one photo enables it.
        // It runs on every text change, after a deletion, on restart and at setup.
        if (TextUtils.isEmpty(et_content.getText().toString()) && mDirectorList.size() == 0) {
            btn_submit.setClickable(false);
            btn_submit.setBackgroundColor(getResources().getColor(R.color.gray_cc));
        } else {
            btn_submit.setClickable(true);
            btn_submit.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluates the submit button on each keystroke, so clearing the text with no media
        // disables it immediately.
        changeButtonColor();


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void ImageOnClick(ImageItem item) {
        // item.isVideo picks the target. Photos open the image viewer with a one-item list at
        // position 0, and videos open the player with the path under "Video.url".
        if (!item.isVideo) {
            ArrayList<String> imagesStr = new ArrayList<>();
            imagesStr.add(item.path);
            SquareCenterImageView imageView = new SquareCenterImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Intent intent = new Intent(this, SpaceImageDetailActivity.class);
            intent.putExtra("images", imagesStr);
            intent.putExtra("position", 0);
            intent.putExtra("isShowRightBtn", true);
            intent.putExtra("showRight.key", false);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("Video.url", item.path);
            startActivity(intent);
        }

    }

    /**
     * 删除图片的点击监听事件
     */
    @Override
    public void onDelImageClick() {
        // Only refreshes the submit button from the current text and the size of mDirectorList.
        changeButtonColor();
    }


    @Override
    public void onAddPicClick() {
        // Opens the capture screen by route with both flags false. Anything it adds to the shared
        // lists appears here through onRestart.
        ARouter.getInstance()
                .build("/app/JCameRaViewActivity")
                .withBoolean("jumpOver_tag", false)
                .withBoolean("video_tag", false)
                .navigation();
    }

    /**
     * 选择保修日期监听
     *
     * @param timeDate
     */
    @Override
    public void selectedTime(String timeDate) {
        YcLogUtil.e("选择保修日期：" + timeDate);
        // Stores the date string unchanged; Submit sends it as bookedDate, or "" when empty.
        mTicketEntity.bookedDate = timeDate;
        tv_report_time.setText(timeDate);
    }

    @Override
    public void cancelTime(String timeDate) {
        // The dialog's cancel also supplies a value, which overwrites both the draft date and the
        // label just as a selection does.
        mTicketEntity.bookedDate = timeDate;
        tv_report_time.setText(timeDate);
    }


    @Override
    protected void onCategoryCheckedResult(CreateTicketEntity mCategoryCreateTicketEntity, String mainCategoryText) {
        // The label arrives ready-made from the picker. Only the three category levels are copied,
        // and Submit later derives ticketCategoryId from these IDs.
        tv_ticket_classify.setText(mainCategoryText);

        mTicketEntity.mainCategoryId = mCategoryCreateTicketEntity.mainCategoryId;
        mTicketEntity.mainCategoryTitle = mCategoryCreateTicketEntity.mainCategoryTitle;
        mTicketEntity.subCategoryId = mCategoryCreateTicketEntity.subCategoryId;
        mTicketEntity.subCategoryTitle = mCategoryCreateTicketEntity.subCategoryTitle;
        mTicketEntity.lastCategoryId = mCategoryCreateTicketEntity.lastCategoryId;
        mTicketEntity.lastCategoryTitle = mCategoryCreateTicketEntity.lastCategoryTitle;
    }

    @Override
    protected void onLocationCheckedResult(CreateTicketEntity mLocationCreateTicketEntity, String locationText) {
        // Copies the area, building, unit and room IDs and names. Submit later picks the most
        // specific level whose ID is not "0".
        tv_report_location.setText(locationText);
        mTicketEntity.reportAreaId = mLocationCreateTicketEntity.reportAreaId;
        mTicketEntity.reportAreaName = mLocationCreateTicketEntity.reportAreaName;
        mTicketEntity.buildName = mLocationCreateTicketEntity.buildName;
        mTicketEntity.buildId = mLocationCreateTicketEntity.buildId;
        mTicketEntity.unitId = mLocationCreateTicketEntity.unitId;
        mTicketEntity.unitName = mLocationCreateTicketEntity.unitName;
        mTicketEntity.roomId = mLocationCreateTicketEntity.roomId;
        mTicketEntity.roomName = mLocationCreateTicketEntity.roomName;
        // A new location always clears the owner label and resets the stored owner to "" and -1.
        // With a room, the owner dialog is also pointed at that room.
        if (!TextUtils.isEmpty(mTicketEntity.roomId) && !mTicketEntity.roomId.equals("0")) {
            mOwnerDialog.setDisplaySelectorCategory(String.valueOf(mTicketEntity.roomId));
            mTicketEntity.submitUserName = "";
            mTicketEntity.submitUser = -1;
        } else {
            mTicketEntity.submitUserName = "";
            mTicketEntity.submitUser = -1;
        }
        tv_report_ownel.setText("");
    }

    @Override
    protected void onOwnerCheckedResult(CreateTicketEntity ownerCreateTicketEntity, String ownerText) {
        // Owner ID and name overwrite the reset values that onLocationCheckedResult stored.
        tv_report_ownel.setText(ownerText);
        mTicketEntity.submitUserName = ownerCreateTicketEntity.submitUserName;
        mTicketEntity.submitUser = ownerCreateTicketEntity.submitUser;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back control. Confirming goes through confirmClick, which discards the
        // media and finishes.
        if (BitmapUtils.compssvideoList.size() > 0 || BitmapUtils.directorList.size() > 0
                || BitmapUtils.pathList.size() > 0 || !TextUtils.isEmpty(et_content.getText().toString())) {
            cashDialog.creataDialog("放弃本次编辑", getResources().getString(R.string.confirmText), getResources().getString(R.string.cancleText));
            cashDialog.setCleanCashCallBack(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 提交
     */
    public void Submit() {
        // Converts the draft into a TicketedEntity and posts it as JSON under the "body" key with
        // the tag "createTicket"; the reply arrives in responseData. The areaId is the stored area
        // ID, turned into text and parsed back to an int.
        mTicketEntity.areaId = Integer.parseInt(SharedPreferenceHelper.getAreaId() + "");//工单所属地id

        // The most specific chosen level wins. A sub ID of "0" or empty uses the main ID;
        // otherwise a last ID of "0" or empty uses the sub ID; otherwise the last ID is used. For
        // example, main "3", sub "8" and last "0" give "8".
        if (mTicketEntity.subCategoryId.equals("0") || TextUtils.isEmpty(mTicketEntity.subCategoryId)) {
            mTicketEntity.ticketCategoryId = mTicketEntity.mainCategoryId;
        } else if (mTicketEntity.lastCategoryId.equals("0") || TextUtils.isEmpty(mTicketEntity.lastCategoryId)) {
            mTicketEntity.ticketCategoryId = mTicketEntity.subCategoryId;
        } else {
            mTicketEntity.ticketCategoryId = mTicketEntity.lastCategoryId;
        }
        LocationEntity locationEntity = new LocationEntity();

        // The position walks down from the room. A room ID other than "0" gives ROOM, while "0"
        // falls back to the unit, and the same steps lead from unit to BUILDING and from building
        // to REGION. For example, roomId "0" with unitId "15" gives UNIT 15. The address is the
        // displayed location label, and the chosen ID must parse as an int.
        if (!TextUtils.isEmpty(mTicketEntity.roomId)) {
            if (!mTicketEntity.roomId.equals("0")) {
                locationEntity.setPositionId(Integer.parseInt(mTicketEntity.roomId));
                locationEntity.setPositionType("ROOM");
            } else {
                locationEntity.setPositionId(Integer.parseInt(mTicketEntity.unitId));
                locationEntity.setPositionType("UNIT");
            }
            locationEntity.setAddress(tv_report_location.getText().toString());
        } else if (!TextUtils.isEmpty(mTicketEntity.unitId)) {
            if (!mTicketEntity.unitId.equals("0")) {
                locationEntity.setPositionId(Integer.parseInt(mTicketEntity.unitId));
                locationEntity.setPositionType("UNIT");
            } else {
                locationEntity.setPositionId(Integer.parseInt(mTicketEntity.buildId));
                locationEntity.setPositionType("BUILDING");
            }
            locationEntity.setAddress(tv_report_location.getText().toString());
        } else if (!TextUtils.isEmpty(mTicketEntity.buildId)) {
            if (!mTicketEntity.buildId.equals("0")) {
                locationEntity.setPositionId(Integer.parseInt(mTicketEntity.buildId));
                locationEntity.setPositionType("BUILDING");
            } else {
                locationEntity.setPositionId(Integer.parseInt(mTicketEntity.reportAreaId));
                locationEntity.setPositionType("REGION");
            }
            locationEntity.setAddress(tv_report_location.getText().toString());
        } else if (!TextUtils.isEmpty(mTicketEntity.reportAreaId)) {
            if (!mTicketEntity.reportAreaId.equals("0")) {
                locationEntity.setAddress(tv_report_location.getText().toString());
                locationEntity.setPositionId(Integer.parseInt(mTicketEntity.reportAreaId));
                locationEntity.setPositionType("REGION");
            } else {
                // With no area, or an area of "0", no position is sent.
                locationEntity = null;
            }
        } else {
            locationEntity = null;
        }

        ArrayList<LocationEntity> mLocation = new ArrayList<>();
        mLocation.add(locationEntity);
        mTicketEntity.setPosition(locationEntity);
        if (mImageList.size() > 0) {
            mTicketEntity.setResources(mImageList);
        }
        TicketedEntity submitTicketEntity = new TicketedEntity();
        submitTicketEntity.areaId = mTicketEntity.areaId;
        // An empty booked date is sent as "".
        submitTicketEntity.bookedDate = TextUtils.isEmpty(mTicketEntity.bookedDate) ? "" : mTicketEntity.bookedDate;//预约时间
        submitTicketEntity.submitContent = et_content.getText().toString();//描述
        // An empty category ID is sent as 0.
        submitTicketEntity.ticketCategoryId = TextUtils.isEmpty(mTicketEntity.ticketCategoryId) ? 0 : Integer.parseInt(mTicketEntity.ticketCategoryId);//工单类型
        submitTicketEntity.ticketPriorityId = mTicketEntity.ticketPriorityId == 0 ? 0 : mTicketEntity.ticketPriorityId;// 获取优先级，默认是标准
        // With no priority picked, the ID of the level named "标准" is used. If several levels share
        // that name the last one wins, and if none matches the value stays 0.
        if (mTicketEntity.ticketPriorityId == 0) {
            if (mPriorityList != null && mPriorityList.size() > 0) {
                for (PriorityEntity model : mPriorityList) {
                    if (model.priorityName.equals("标准")) {
                        submitTicketEntity.ticketPriorityId = Integer.parseInt(model.priorityId);
                    }
                }
            }
        }
        // While the label is still the default "报事报修", the ID of the category with that name
        // replaces the one derived above.
        if (tv_ticket_classify.getText().equals("报事报修")) {
            if (mCategoryEntityList.size() > 0) {
                for (CategoryEntity model : mCategoryEntityList) {
                    if (model.getCategoryName().equals("报事报修")) {
                        submitTicketEntity.ticketCategoryId = Integer.parseInt(model.getCategoryId());
                    }
                }
            }
        }
        int userId = 0;
        // Only 0 falls back to userId. The -1 set when a new location is chosen is not 0, so it is
        // sent as it is.
        submitTicketEntity.submitUser = mTicketEntity.submitUser != 0 ? mTicketEntity.submitUser : userId;//报事人

        // The position is copied only when one was built above.
        if (mTicketEntity.getPosition() != null) {
            submitTicketEntity.setPosition(mTicketEntity.getPosition());
        }
        // Resources are always set, even when the list is empty because nothing was uploaded.
        submitTicketEntity.setResources(mImageList);
        YcLogUtil.e("创建工单:" + GsonManager.toJson(submitTicketEntity));
        HashMap<String, Object> map = new HashMap<>();
        // The whole ticket is serialised once into the "body" value of the request map.
        map.put("body", GsonManager.toJson(submitTicketEntity));
        new HttpController().doPost(
                "createTicket",
                ApiUrlServer.getCreateTicketApi("0"),
                map,
                "component_common",
                this);
    }

    /**
     * 上传图片和视频
     */
    private void uploadPhoto() {
        // Photos are added first and then videos, all in one upload request tagged "uploadImage",
        // with objectType and usageType sent alongside as parameters. Each File is built straight
        // from the stored path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("objectType", "PROPERTY_COMPLAINT");
        ArrayList<File> listFile = new ArrayList<>();
        map.put("usageType", "PROPERTY_COMPLAINT_IMG_OR_VIDEO");
        for (int i = 0; i < BitmapUtils.pathList.size(); i++) {
            listFile.add(new File(BitmapUtils.pathList.get(i).path));
        }
        for (int i = 0; i < BitmapUtils.compssvideoList.size(); i++) {
            listFile.add(new File(BitmapUtils.compssvideoList.get(i).path));
        }
        new HttpController().doUploadAvatar("uploadImage",
                ApiUrlServer.uploadPhotoApi(),
                listFile,
                map,
                this
        );

    }

    @Override
    public void confirmClick() {
        // Discarding empties all three shared lists, so the next ticket starts without the
        // abandoned media, and then the screen finishes.
        BitmapUtils.directorList.clear();
        BitmapUtils.pathList.clear();
        BitmapUtils.compssvideoList.clear();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Category list from the "category" reply. It starts empty so that Submit's size check works
     * before any reply arrives.
     */
    List<CategoryEntity> mCategoryEntityList = new ArrayList<>();

}
