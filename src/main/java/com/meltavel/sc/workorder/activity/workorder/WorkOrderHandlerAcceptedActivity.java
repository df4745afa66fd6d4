/*
 * Runs the screen where a handler closes a work order. It loads the order detail and the warehouse
 * list through the presenter, then gathers completion notes, optional fee items, photos,
 * signatures and warehouse materials into one BusinessAcceptedReq. initView calls init,
 * initListeners, initData and choosePicInit in that order, because each step uses views or
 * adapters made by the earlier ones. Presenter results come back through the show* callbacks, and
 * payment and material choices come back as CommonAction events in onEvent. The commit button's
 * label acts as a state machine, and the canCommit flag blocks a second submission.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FileAboutUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.MaterialFeeItemLocalBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptedReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessMaterialCreatReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAcceptedRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialCreatRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.MaterialStockListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WareHouseListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.BottomDialog;
import com.meltavel.sc.componentservice.dialog.BusinessMaterialTypeEditTextDialog;
import com.meltavel.sc.componentservice.dialog.ChoosePayTypeDialog;
import com.meltavel.sc.componentservice.dialog.ConfirmCancleDialog;
import com.meltavel.sc.componentservice.utils.ChooseImageUtils;
import com.meltavel.sc.componentservice.utils.FileCompressUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.LastInputEditText;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;
import com.meltavel.sc.componentservice.view.MyWatcher;
import com.meltavel.sc.componentservice.view.SelectTimeDialogSQBJ;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.componentservice.view.workorder.NewTimeDialog;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.VideoImageActivity;
import com.meltavel.sc.workorder.adapter.ChooseImageAdapter;
import com.meltavel.sc.workorder.adapter.GridThreeTextAdapter;
import com.meltavel.sc.workorder.dialog.FeeDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderHandlerModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderHandlerPresenterImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@BindEventBus
public class WorkOrderHandlerAcceptedActivity extends MvpBaseActivity<WorkOrderHandlerPresenterImpl, WorkOrderHandlerModelImpl>
        implements WorkorderContract.WorkOrderHandlerView, View.OnClickListener,
        NewTimeDialog.SelectedTimeListener, ChooseImageAdapter.ChooseImageInterface, BusinessMaterialTypeEditTextDialog.CommitContent {
    /**
     * Public statics that onActivityResult reads when a signature screen returns. onDestroy sets
     * them back to null, so a later instance of this screen never shows an old signature.
     */
    public static Bitmap customerSignBitmap;
    public static Bitmap handlerSignBitmap;

    private TextView addInventoryText;
    private View inventoryTopView;
    private MaxRecyclerView inventoryRecyclerView;
    private TextView inventoryText;

    /**
     * Read from the launch intent and sent both in the detail request and as the id of the closing
     * request.
     */
    private String businessOrderId;
    private TextView contentDesText;
    private EditText dealWithContentEdit;
    private FeeAdapter feeAdapter;
    private FeeDialog feeDialog;
    private LastInputEditText actuallyMoneyEdit;
    private RecyclerView dealWithRecyclerView;
    private LinearLayout feeTypeLayout;
    private TextView feeTypeText;
    /**
     * Filled during each commit run and cleared at the start of the resource step, so a repeated
     * attempt does not send photos or signatures twice.
     */
    private List<BusinessAcceptedReq.ResourcesListBean> resourcesList = new ArrayList<>();
    /**
     * Only decides whether viewAboveIsCharge is visible. The charge switch row itself is
     * controlled by bindBusinessDetail.
     */
    private boolean isChargeOrder;
    private String selectedStartTime;
    private String selectedEndTime;
    private TextView startTimeText;
    private TextView endTimeText;

    private ChargeAdapter chargeAdapter;
    private MaxRecyclerView chargeRecyclerView;
    private SwitchButton isChargeSwitch;

    private ImageView customerSignImage;
    private ImageView handlerSignImage;
    private FrameLayout handlerSignLayout;
    private FrameLayout customerSignLayout;
    private TextView customerSignText;
    private TextView handlerSignText;
    private MaxRecyclerView feeRecyclerView;
    private RelativeLayout isChargeLayout;
    private Button commitButton;
    private BottomDialog inventoryDialog;
    private ChooseImageAdapter chooseImageAdapter;
    private View inventoryArrowView;
    private View inventorySelectView;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private GridThreeTextAdapter inventoryAdapter;

    /**
     * The three request codes let onActivityResult tell the photo picker apart from the customer
     * and handler signature screens.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_SIGN_CUSTOMER = 101;
    public static final int REQUEST_CODE_SIGN_HANDLER = 102;
    //    上面布局是否显示费用布局
    private View viewAboveIsCharge;
    private String materialName;

    private LastInputEditText countEdit;

    private TextView receivableMoneyText;
    private TextView allMoneyText;
    private LastInputEditText materialPriceEdit;
    private String materialId;
    private String materialUnit;
    private String materialPrice;
    private String materialIsModify;
    private TextView feeTitleText;

    private LinearLayout chargeLayout;

    private boolean isComplaintOrder = false;
    private boolean isPublic;
    private boolean isSign;


    /**
     * The picker instance is shared across the app, so choosePic sets the selection limit again
     * before every launch rather than relying on earlier settings.
     */
    private ImagePicker imagePicker = ImagePicker.getInstance();
    private ArrayList imageUriList = new ArrayList();
    /**
     * Guard against double submission. submit clears it before calling commit. Validation stops,
     * failed uploads, showError and onCommitFailed set it again so the button can be used once
     * more.
     */
    private boolean canCommit = true;
    /**
     * Counter handed out as the index of each picked photo, counting up from 0. The add tile uses
     * the fixed index 100 instead.
     */
    private int imageIndex;
    private int maxImageCount = 6;
    private String orderId = "";
    private String orderNumber;
    /**
     * Defaults to "Freedom". bindBusinessDetail changes it to "Charged" when the order already has
     * fee items, and commit changes it when the switch adds new ones. With the switch off, the
     * stored value is sent as is.
     */
    private String chargeType = "Freedom";

    /**
     * Set just before a signature screen is launched. showPostUplodeImage uses it to decide which
     * signature URL receives the uploaded file's address.
     */
    private String signType = "";

    /**
     * Starts empty and is replaced by the order's area from the detail response. It is then used
     * for fee-material queries, pay types, cash pay and the stock list. The warehouse query in
     * initData uses the intent's areaId instead.
     */
    private String areaId = "";
    /**
     * Compared with "2" in bindBusinessDetail as one of the conditions for showing the charge
     * switch row.
     */
    private String topTypeId = "";

    //客户签字的url
    private String customerSignUrl;
    //处理人签字的url
    private String handlerSignUrl;
    /**
     * Reused for the cash-payment confirmation shown from onEvent.
     */
    private ConfirmCancleDialog cancelDialog;

    /**
     * One TestBean per warehouse, holding its name as content and its id. The first entry is
     * preselected, and the picker dialog opens only when there are at least two.
     */
    private ArrayList<TestBean> warehouseList = new ArrayList<>();
    private String warehouseId = "";
    /**
     * Row 0 is a header row holding column labels. Each later row is a picked stock item whose
     * date field holds the outgoing count and whose object is the original stock bean. So a size
     * above 1 means at least one material was picked.
     */
    private ArrayList<TestBean> materialList = new ArrayList<>();


    /**
     * Holds only the materials whose type is "Charge". These are the choices offered in FeeDialog.
     */
    private List<BusinessMaterialRsp.DataBean> materialDataList = new ArrayList<>();
    /**
     * These texts also act as sentinels. resetFeeInput writes selectHint into the fee-type label,
     * so a label equal to it means no fee type is chosen yet.
     */
    private String inputHint = "请输入";
    private String selectHint = "请选择";
    private String countHint = "请输入";
    private String actuallyMoneyHint = "请输入";
    private String defaultMoney = "0元";//默认收费项
    /**
     * Saved fee entries, newest first, because each add inserts at index 0. The list backs
     * feeAdapter, and refreshData renumbers the displayed positions.
     */
    private List<MaterialFeeItemLocalBean> feeItemLocalList = new ArrayList<>();//收费项
    /**
     * Request-side copy of the fee entries. commit rebuilds it from the form and from feeAdapter
     * on each run.
     */
    private List<BusinessAcceptedReq.MaterialFeeItemListBean> feeItemList = new ArrayList<>();//收费项
    /**
     * imageList feeds the photo strip and can include the add tile, which is marked with type
     * true. A picked photo starts in pendingUploadImages and moves to uploadedImages once its
     * upload returns a URL. Only uploaded photos are sent with the request.
     */
    private ArrayList<ImageBean> imageList;
    private ArrayList<ImageBean> uploadedImages;
    private ArrayList<ImageBean> pendingUploadImages;

    /**
     * The extra keys written here are the ones initData reads back.
     */
    public static Intent createIntent(Context context, String businessOrderId, boolean isChargeOrder, String areaId) {
        Intent intent = new Intent(context, WorkOrderHandlerAcceptedActivity.class);
        intent.putExtra("businessOrderId", businessOrderId);
        intent.putExtra("isChargeOrder", isChargeOrder);
        intent.putExtra("areaId", areaId);
        return intent;
    }

    /**
     * Runs after init, so the lists, the adapter and the picker setup are created here and the
     * adapter is attached to the photo strip at this point. The strip starts with only the add
     * tile.
     */
    public void choosePicInit() {

        imageList = new ArrayList<>();
        pendingUploadImages = new ArrayList<>();
        uploadedImages = new ArrayList<>();
        chooseImageAdapter = new ChooseImageAdapter(this);
        initImagePicker(maxImageCount, chooseImageAdapter.getItemCount());
        // The add tile: type true marks it as the tile that opens the picker, and index 100 keeps
        // it apart from the counter-based indices given to photos.
        ImageBean imageBean = new ImageBean();
        imageBean.setType(true);
        imageBean.setIndex(100);
        imageList.add(imageBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dealWithRecyclerView.setLayoutManager(layoutManager);
        dealWithRecyclerView.setAdapter(chooseImageAdapter);
        chooseImageAdapter.setNewData(imageList);
        chooseImageAdapter.setChoosePicInterface(this);

        // A tap on the add tile opens the picker while imageList is below maxImageCount, and
        // otherwise shows the limit toast. A tap on a photo opens the preview with the URLs of
        // every non-tile entry, starting at the tapped position.
        chooseImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (imageList.size() < maxImageCount) {
                        if (imageList.get(position).isType())
                            choosePic();
                        else {
                            List<String> stringList = new ArrayList<>();
                            for (int i = 0; i < imageList.size(); i++) {
                                if (!imageList.get(i).isType())
                                    stringList.add(imageList.get(i).getUrl());
                            }
                            openImagePreview(stringList, position);
                        }
                    } else {
                        if (imageList.get(position).isType())
                            ToastUtils.showNormalShortToast("最多只能选择" + maxImageCount + "张照片");
                        else {
                            List<String> stringList = new ArrayList<>();
                            for (int i = 0; i < imageList.size(); i++) {
                                if (!imageList.get(i).isType())
                                    stringList.add(imageList.get(i).getUrl());
                            }
                            openImagePreview(stringList, position);
                        }
                    }
                } catch (Exception e) {
                    // Any exception during the tap, such as a stale position, is printed and the
                    // tap is ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The limit is maxImageCount minus the adapter's current item count, so the picker only offers
     * the slots that are still free.
     */
    public void choosePic() {
        imagePicker.setSelectLimit(maxImageCount - chooseImageAdapter.getItemCount());
        Intent intent1 = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent1, REQUEST_CODE_SELECT);

    }

    /**
     * 提交任务
     */
    private void commit() {

        // Validation stops that return early also set canCommit back, so the user can fix the
        // input and press the button again.
        BusinessAcceptedReq businessAcceptedReq = new BusinessAcceptedReq();
        businessAcceptedReq.setBusinessOrderId(businessOrderId);

        if (TextUtils.isEmpty(dealWithContentEdit.getText().toString())) {
            canCommit = true;
            ToastUtils.showNormalShortToast("请完善备注信息");
            return;
        }
        businessAcceptedReq.setAcceptedNotes(dealWithContentEdit.getText().toString());

        // With the switch on, fee entries go into the request and the charge type becomes
        // "Charged". The entry still being typed in the header form is added only when it is
        // complete: a fee type is chosen, the actual amount is neither empty, "0" nor the hint,
        // and the price is not the hint.
        if (isChargeSwitch.isChecked()) {
            feeItemList.clear();
            //费用项
            if (feeAdapter != null && feeAdapter.getData().size() > 0) {
                // When saved rows exist, an incomplete header entry is simply left out rather than
                // blocking the submission. The header entry goes first, followed by the saved rows
                // in their newest-first order.
                if (!feeTypeText.getText().toString().equals(selectHint)
                        && !TextUtils.isEmpty(actuallyMoneyEdit.getText().toString().trim())
                        && !actuallyMoneyEdit.getText().toString().equals("0")
                        && !actuallyMoneyEdit.getText().toString().equals(actuallyMoneyHint)
                        && !materialPriceEdit.getText().toString().equals(inputHint)) {
                    //最后一项
                    BusinessAcceptedReq.MaterialFeeItemListBean object = new BusinessAcceptedReq.MaterialFeeItemListBean();
                    object.setCost(actuallyMoneyEdit.getText().toString());
                    object.setCount(countEdit.getText().toString());
                    object.setMaterialId(materialId);
                    object.setMaterialCost(materialPriceEdit.getText().toString());
                    feeItemList.add(object);
                }

                //前面数据
                for (int i = 0; i < feeAdapter.getData().size(); i++) {
                    BusinessAcceptedReq.MaterialFeeItemListBean object = new BusinessAcceptedReq.MaterialFeeItemListBean();
                    object.setCost(feeAdapter.getData().get(i).getCost());
                    object.setCount(feeAdapter.getData().get(i).getCount());
                    object.setMaterialId(feeAdapter.getData().get(i).getMaterialId());
                    object.setMaterialCost(feeAdapter.getData().get(i).getMaterialCost());
                    feeItemList.add(object);
                }
                chargeType = "Charged";
                businessAcceptedReq.setChargeType("Charged");
                BusinessAcceptedReq.BusinessOrderServiceFeeBean businessOrderServiceFeeBean = new BusinessAcceptedReq.BusinessOrderServiceFeeBean();
                businessOrderServiceFeeBean.setMaterialFeeItemList(feeItemList);
                businessAcceptedReq.setBusinessOrderServiceFee(businessOrderServiceFeeBean);
            } else {
                // With no saved rows, the header entry is the only fee entry, so an incomplete one
                // stops the commit with a toast.
                if (!feeTypeText.getText().toString().equals(selectHint)
                        && !TextUtils.isEmpty(actuallyMoneyEdit.getText().toString().trim())
                        && !actuallyMoneyEdit.getText().toString().equals("0")
                        && !actuallyMoneyEdit.getText().toString().equals(actuallyMoneyHint)
                        && !materialPriceEdit.getText().toString().equals(inputHint)) {
                    BusinessAcceptedReq.MaterialFeeItemListBean object = new BusinessAcceptedReq.MaterialFeeItemListBean();
                    object.setCost(actuallyMoneyEdit.getText().toString());
                    object.setCount(countEdit.getText().toString());
                    object.setMaterialId(materialId);
                    object.setMaterialCost(materialPriceEdit.getText().toString());
                    feeItemList.add(object);
                    chargeType = "Charged";
                    businessAcceptedReq.setChargeType("Charged");
                    BusinessAcceptedReq.BusinessOrderServiceFeeBean businessOrderServiceFeeBean = new BusinessAcceptedReq.BusinessOrderServiceFeeBean();
                    businessOrderServiceFeeBean.setMaterialFeeItemList(feeItemList);
                    businessAcceptedReq.setBusinessOrderServiceFee(businessOrderServiceFeeBean);
                } else {
                    ToastUtils.showNormalShortToast("请选择收费项以及金额");
                    canCommit = true;
                    return;
                }
            }

        } else {
            // With the switch off, the stored chargeType is sent with an empty fee list, so fee
            // items already on the order still keep the "Charged" value set by bindBusinessDetail.
            businessAcceptedReq.setChargeType(chargeType);
            BusinessAcceptedReq.BusinessOrderServiceFeeBean businessOrderServiceFeeBean = new BusinessAcceptedReq.BusinessOrderServiceFeeBean();
            businessOrderServiceFeeBean.setMaterialFeeItemList(new ArrayList<BusinessAcceptedReq.MaterialFeeItemListBean>());
            businessAcceptedReq.setBusinessOrderServiceFee(businessOrderServiceFeeBean);
        }


        // Photos still waiting are uploaded one at a time, with the retry flag set. Each
        // successful retry calls commit again, which comes back here until the pending list is
        // empty. For example, two pending photos take two uploads before the request is built.
        if (pendingUploadImages.size() > 0) {
            uploadImage(pendingUploadImages.get(0), true);
            canCommit = true;
            return;
        }
        resourcesList.clear();
        // Each uploaded photo's URL also serves as its thumbnail, and it is tagged with the
        // COMPLETE business type.
        if (uploadedImages != null && uploadedImages.size() > 0) {
            for (int i = 0; i < uploadedImages.size(); i++) {
                BusinessAcceptedReq.ResourcesListBean resourcesListBean = new BusinessAcceptedReq.ResourcesListBean();
                resourcesListBean.setUrl(uploadedImages.get(i).getUrl());
                resourcesListBean.setThumbnails(uploadedImages.get(i).getUrl());
                resourcesListBean.setType("IMAGE");
                resourcesListBean.setBizType(BeanEnum.BizTypeEnum.COMPLETE.toString());
                resourcesList.add(resourcesListBean);
            }
        }
        // Complaint orders require the handler signature URL, and the request stops with a toast
        // if it is missing. The customer signature is attached, for any order type, only when the
        // order's settings ask for signing and its URL has arrived.
        if (isComplaintOrder) {//投诉 带有处理人签名
            if (isSign && !TextUtils.isEmpty(customerSignUrl)) {
                BusinessAcceptedReq.ResourcesListBean customerSign = new BusinessAcceptedReq.ResourcesListBean();
                customerSign.setUrl(customerSignUrl);
                customerSign.setThumbnails(customerSignUrl);
                customerSign.setBizType(BeanEnum.BizTypeEnum.SIGN_PAY_USER.toString());
                customerSign.setType("IMAGE");
                resourcesList.add(customerSign);
            }

            if (TextUtils.isEmpty(handlerSignUrl)) {
                ToastUtils.showToastNormal("处理人签名不能为空！");
                return;
            }
            BusinessAcceptedReq.ResourcesListBean handlerSign = new BusinessAcceptedReq.ResourcesListBean();
            handlerSign.setUrl(handlerSignUrl);
            handlerSign.setThumbnails(handlerSignUrl);
            handlerSign.setBizType(BeanEnum.BizTypeEnum.OPERATION_USER_SIGNED.toString());
            handlerSign.setType("IMAGE");
            resourcesList.add(handlerSign);

        } else {
            if (isSign && !TextUtils.isEmpty(customerSignUrl)) {
                BusinessAcceptedReq.ResourcesListBean customerSign = new BusinessAcceptedReq.ResourcesListBean();
                customerSign.setUrl(customerSignUrl);
                customerSign.setThumbnails(customerSignUrl);
                customerSign.setBizType(BeanEnum.BizTypeEnum.SIGN_PAY_USER.toString());
                customerSign.setType("IMAGE");
                resourcesList.add(customerSign);
            }
        }
        //提交库存
        if (materialList.size() > 1) {
            businessAcceptedReq.setWarehouseId(warehouseId);
            ArrayList<BusinessAcceptedReq.BusinessAcceptOrderMaterial> wuList = new ArrayList<>();
            for (int i = 1; i < materialList.size(); i++) {
                MaterialStockListRsp.ListDataBean listDataBean = (MaterialStockListRsp.ListDataBean) materialList.get(i).getObject();
                BusinessAcceptedReq.BusinessAcceptOrderMaterial businessOrderMaterial = new BusinessAcceptedReq.BusinessAcceptOrderMaterial();
                businessOrderMaterial.setCategoryName(listDataBean.getCategoryName());
                businessOrderMaterial.setMaterialInfoId(listDataBean.getId());
                businessOrderMaterial.setMaterialName(listDataBean.getName());
                businessOrderMaterial.setModel(listDataBean.getModel());
                businessOrderMaterial.setTotal(materialList.get(i).getDate());
                wuList.add(businessOrderMaterial);
            }
            businessAcceptedReq.setWuList(wuList);
        }

        businessAcceptedReq.setResourcesList(resourcesList);
        // The progress dialog stays up until showPutBusinessAccepted or showError stops it.
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.putBusinessAccepted(businessAcceptedReq);
    }

    /**
     * 初始化控件
     */
    public void init() {
        // Finds the views and builds the fee list and the existing-charge list. This must run
        // before the other setup steps.
        handlerSignText = findViewById(R.id.tvHandlerSign);
        handlerSignLayout = findViewById(R.id.flHandlerSign);
        handlerSignImage = findViewById(R.id.ivHandlerSignature);
        cancelDialog = new ConfirmCancleDialog(this);
        ((FraToolBar) findViewById(R.id.toolbar)).setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        customerSignImage = findViewById(R.id.ivSignature);
        customerSignText = findViewById(R.id.tvSign);
        customerSignLayout = findViewById(R.id.flSign);
        contentDesText = findViewById(R.id.tvContentDes);
        dealWithContentEdit = findViewById(R.id.etDealWithContent);
        startTimeLayout = findViewById(R.id.rlStartTime);
        endTimeLayout = findViewById(R.id.rlEndTime);
        startTimeText = findViewById(R.id.tvStartTime);
        endTimeText = findViewById(R.id.tvEndTime);
        isChargeLayout = findViewById(R.id.rlIsCharge);
        viewAboveIsCharge = findViewById(R.id.viewAboverlIsCharge);
        isChargeSwitch = findViewById(R.id.sbIsCharge);
        commitButton = findViewById(R.id.btCommit);
        addInventoryText = findViewById(R.id.tv_add_inventory);
        inventoryTopView = findViewById(R.id.inventory_top_view);

        inventoryRecyclerView = findViewById(R.id.rv_inventory);
        inventoryText = findViewById(R.id.tvInventory);
        inventoryArrowView = findViewById(R.id.ivInventory);
        inventorySelectView = findViewById(R.id.ll_inventory_select);
        feeRecyclerView = findViewById(R.id.feeRecycleview);
        feeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feeRecyclerView.setHasFixedSize(true);
        feeRecyclerView.setNestedScrollingEnabled(false);
        feeAdapter = new FeeAdapter();
        // getHeadView assigns the header-form fields, such as materialPriceEdit and countEdit,
        // that commit and the watchers read. Those fields exist only after this call.
        feeAdapter.setHeaderView(getHeadView());
        feeRecyclerView.setAdapter(feeAdapter);
        dealWithRecyclerView = findViewById(R.id.dealWithRecycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dealWithRecyclerView.setLayoutManager(layoutManager);
        dealWithRecyclerView.setAdapter(chooseImageAdapter);

        chargeLayout = findViewById(R.id.llHasCharge);
        chargeRecyclerView = findViewById(R.id.recycleviewCharge);
        chargeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chargeRecyclerView.setHasFixedSize(true);
        chargeRecyclerView.setNestedScrollingEnabled(false);
        chargeAdapter = new ChargeAdapter();
        chargeRecyclerView.setAdapter(chargeAdapter);
        // The button starts disabled with the close label. bindBusinessDetail and
        // updateCommitButton change it later.
        setCommitButton(false, "结单");
    }

    /**
     * Reads the launch extras, requests the order detail, and requests the first page of up to 100
     * warehouses for the community company given by the intent's areaId.
     */
    private void initData() {
        if (getIntent() != null) {
            businessOrderId = getIntent().getStringExtra("businessOrderId");
            isChargeOrder = getIntent().getBooleanExtra("isChargeOrder", false);
            if (isChargeOrder) {
                viewAboveIsCharge.setVisibility(View.VISIBLE);
            } else {
                viewAboveIsCharge.setVisibility(View.GONE);
            }
            mPresenter.getBusinessDetail(businessOrderId);

            HashMap<String, Object> params = new HashMap<>();
            params.put("pageIndex", 0);
            params.put("pageSize", 100);
            params.put("queryCompanyAll", false);
            params.put("companyId", getIntent().getStringExtra("areaId"));
            params.put("companyType", BeanEnum.CompanyType.COMMUNITY.getCompanyType());
            mPresenter.getWarehouseList(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_task_handler_accepted;
    }

    /**
     * The picker's selection limit is the requested limit minus the images already shown. Cropping
     * is switched off.
     */
    public void initImagePicker(int selectLimit, int chooseImageSize) {
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(selectLimit - chooseImageSize);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The order matters: init creates the views and the fee header, initListeners attaches to
        // them, initData needs viewAboveIsCharge and the presenter, and choosePicInit needs
        // dealWithRecyclerView.
        init();
        initListeners();
        initData();
        choosePicInit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_ITEMS is handled as a picker result, with the items under
        // "extra_result_items". Such a result without data, or with another request code, shows
        // the selection-failed toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Each picked image becomes a photo entry with its file, file URI and the next
                // index. It is appended, the strip is refreshed, and its upload starts at once
                // without the retry flag.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setType(false);
                    imageBean.setFile(new File(images.get(i).path.toString()));
                    imageBean.setIndex(imageIndex);
                    imageBean.setUri(Uri.fromFile(new File(images.get(i).path.toString())).toString());
                    imageUriList.add(imageBean.getUri());
                    imageList.add(imageBean);
                    imageIndex++;
                    // Once imageList reaches maxImageCount entries, the add tile is taken out so
                    // no further picks can be started from the strip.
                    if (imageList.size() >= maxImageCount) {
                        for (int j = 0; j < imageList.size(); j++) {
                            if (imageList.get(j).isType())
                                imageList.remove(imageList.get(j));
                        }
                    }
                    ChooseImageUtils.collection(imageList);
                    chooseImageAdapter.setNewData(imageList);
                    uploadImage(imageBean, false);
                }
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        } else if (data != null && requestCode == REQUEST_CODE_SIGN_CUSTOMER) {
            // After the customer signature screen returns, the signature area is shown either way.
            // A bitmap, when present, is displayed, written to a file and uploaded, and the upload
            // callback stores its URL as customerSignUrl.
            if (customerSignBitmap != null) {
                customerSignLayout.setVisibility(View.VISIBLE);
                customerSignText.setVisibility(View.VISIBLE);
                customerSignImage.setImageBitmap(customerSignBitmap);
                saveBitmap(customerSignBitmap, "customer_signature.jpeg");
            } else {
                customerSignLayout.setVisibility(View.VISIBLE);
                customerSignText.setVisibility(View.VISIBLE);
            }
            updateCommitButton();
        } else if (data != null && requestCode == REQUEST_CODE_SIGN_HANDLER) {
            // A handler signature bitmap is shown, saved and uploaded in the same way. Without
            // one, the handler signature area is hidden.
            if (handlerSignBitmap != null) {
                handlerSignLayout.setVisibility(View.VISIBLE);
                handlerSignText.setVisibility(View.VISIBLE);
                handlerSignImage.setImageBitmap(handlerSignBitmap);
                saveBitmap(handlerSignBitmap, "handler_signature.jpeg");
            } else {
                handlerSignLayout.setVisibility(View.GONE);
                handlerSignText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both time rows open the picker over the full day, from "00:00" to "24:00". The result is
        // written straight into the tapped row's text view.
        if (id == R.id.rlStartTime) {
            selectedStartTime = "00:00";
            selectedEndTime = "24:00";
            openTimeDialog(startTimeText, "00:00", "24:00");
        } else if (id == R.id.rlEndTime) {
            selectedStartTime = "00:00";
            selectedEndTime = "24:00";
            openTimeDialog(endTimeText, "00:00", "24:00");
        } else if (id == R.id.flSign) {
            Intent intent = new Intent(this, WorkOrderSignatureCustomerActivity.class);
            signType = "customer_sign";
            startActivityForResult(intent, REQUEST_CODE_SIGN_CUSTOMER);
        } else if (id == R.id.flHandlerSign) {
            Intent intent = new Intent(this, WorkOrderSignatureHandlerActivity.class);
            signType = "handler_sign";
            startActivityForResult(intent, REQUEST_CODE_SIGN_HANDLER);
        } else if (id == R.id.btCommit) {
            // The button's current label chooses what happens: launch the customer or handler
            // signature screen, or close the order. A complaint order whose customer signature URL
            // is still empty asks for confirmation before it closes.
            if (commitButton.getText().toString().equals("客户签字")) {
                Intent intent = new Intent(this, WorkOrderSignatureCustomerActivity.class);
                signType = "customer_sign";
                startActivityForResult(intent, REQUEST_CODE_SIGN_CUSTOMER);
            } else if (commitButton.getText().toString().equals("处理人签字")) {
                Intent intent = new Intent(this, WorkOrderSignatureHandlerActivity.class);
                signType = "handler_sign";
                startActivityForResult(intent, REQUEST_CODE_SIGN_HANDLER);
            } else if (commitButton.getText().toString().equals("结单")) {
                if (isComplaintOrder) {
                    if (TextUtils.isEmpty(customerSignUrl))//客户没有签字
                        showNoSignConfirm();
                    else
                        submit();
                } else {
                    submit();
                }
            }
        } else if (id == R.id.tv_add_inventory) {
            // Opens the stock list with the chosen warehouse id and name. A picked item comes back
            // as an "add_material" event in onEvent.
            Intent intent = new Intent(this, MaterialStockListActivity.class);//进入库存列表，并选择材料
            Bundle bundle = new Bundle();
            bundle.putString("selectMaterialId", warehouseId);
            bundle.putString("selectMaterialName", inventoryText.getText().toString());
            bundle.putString("areaId", areaId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.tvInventory) {
            // The warehouse picker opens only when there are at least two warehouses to choose
            // from.
            if (warehouseList.size() <= 1) return;
            initInventoryDialog();
            inventoryDialog.show();
        } else if (id == R.id.ivInventory) {
            if (warehouseList.size() <= 1) return;
            initInventoryDialog();
            inventoryDialog.show();
        }
    }

    @Override
    public void onDelete(ImageBean imageBean) {
        //删除图片
        ScreenShot.deleteFile(this, imageBean.getFile());
        imageList.remove(imageBean);
        imageUriList.remove(imageBean.getUri());
        ChooseImageUtils.removeListItem(pendingUploadImages, imageBean);
        ChooseImageUtils.removeListItem(uploadedImages, imageBean);
        ChooseImageUtils.collection(imageList);
        if (imageList.size() > 0 && imageList.size() < maxImageCount && !ChooseImageUtils.isHasDefault(imageList)) {
            ImageBean addImageBean = new ImageBean();
            addImageBean.setType(true);
            addImageBean.setIndex(100);
            imageList.add(addImageBean);
        }
        chooseImageAdapter.setNewData(imageList);
    }

    @Override
    protected void onDestroy() {
        // Clearing the static bitmaps keeps a finished screen's signatures from appearing in the
        // next instance.
        super.onDestroy();
        customerSignBitmap = null;
        handlerSignBitmap = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        if (commonAction != null && TextUtils.equals(commonAction.getType(), "TASK_ORDER_CHARGE_SUCCESS") ||
                TextUtils.equals(commonAction.getType(), "TASK_ORDER_CHARGE_FAIL")) {
            finishWithRefresh();
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "CHARGE_QR_CLOSE")) {
            finishWithRefresh();
//收银台点击取消也要刷新列表的订单状态

        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "CHOOSE_PAY_TYPE_2")) {
            String content = (String) commonAction.getData();
            // For cash, cancelling the confirmation still finishes the screen, while confirming
            // posts a cash payment with the order number from the closing response. The outcome
            // arrives in showPostCashPay.
            if (content.equals(BeanEnum.PayTypeEnum.CASH.toString())) {
                cancelDialog.creataDialog();
                cancelDialog.setContent("确认已完成支付？");
                cancelDialog.setCashFlowIml(new ConfirmCancleDialog.CashFlowIml() {
                    @Override
                    public void conCancleClick() {
                        finishWithRefresh();
                    }

                    @Override
                    public void confirmCashClick() {
                        CashPayReq cashPayReq = new CashPayReq();
                        cashPayReq.setOrderNumber(orderNumber);
                        cashPayReq.setPayChannelType(content);
                        cashPayReq.setAreaId(areaId);
                        mPresenter.postCashPay(cashPayReq);
                    }

                });

            } else {
                // Any other pay type hands the order number and the chosen type to the QR charge
                // route, then this screen closes at once.
                ARouter.getInstance().build("/charge/ChargeQrActivity")
                        .withString("orderId", orderId)
                        .withString("orderNumber", orderNumber)
                        .withString("ordePayType", content)
                        .withString("houseId", "")
                        .withBoolean("isWorkerOrder", true)
                        .navigation();
                finishWithRefresh();
            }

        } else if (commonAction.getType().equals("add_material")) {
            // The event data is the picked stock item as JSON. The header row is created when the
            // table is empty. An item whose id is already in the table is ignored. A new row
            // starts with count "1" and records the item's current stock.
            String json = (String) commonAction.getData();
            MaterialStockListRsp.ListDataBean bean = new Gson().fromJson(json, MaterialStockListRsp.ListDataBean.class);

            if (ArrayUtil.isEmpty(materialList)) {
                TestBean testBean = new TestBean();
                testBean.setContent("材料");
                testBean.setType("品牌/型号");
                testBean.setDate("出库个数");
                materialList.add(testBean);
            }
            for (TestBean testBean : materialList) {
                if (bean.getId().equals(testBean.getId())) {
                    return;
                }
            }
            TestBean test = new TestBean();
            test.setContent(bean.getName());
            test.setType(bean.getModel());
            test.setDate("1");
            test.setId(bean.getId());
            test.setNumber(bean.getCurrentStock());
            test.setObject(bean);
            materialList.add(test);
            refreshInventory();
        }
    }

    //重新设置收费项的显示位置
    public void refreshData() {
        // Renumbers the saved entries so the newest, at index 0, gets the highest number. With
        // three entries the displayed positions become "3", "2" and "1".
        if (feeItemLocalList.size() > 0) {
            for (int i = 0; i < feeItemLocalList.size(); i++) {
                feeItemLocalList.get(i).setShowPosition(feeItemLocalList.size() - i + "");
            }
            feeAdapter.setNewData(feeItemLocalList);
        }
    }

    /**
     * 保存压缩后的bitmap图片
     *
     * @param bitmap
     * @param fileName
     */
    public void saveBitmap(Bitmap bitmap, String fileName) {
        // Writes the signature as a JPEG at quality 90 into the app's image folder, replacing any
        // earlier file with the same name. It then uploads that file through the presenter. I/O
        // errors are only printed, so no upload starts.
        try {
            File file = new File(FileAboutUtils.getImagesFilePath(this), fileName);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            String filePath = FileAboutUtils.getImagesFilePath(this) + fileName;
            mPresenter.postUplodeImage(new File(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Context getContext() {
        return null;
    }


    @Override
    public void selectedTime(String time, boolean isStartTime) {
        // Writes the picked time into the start or end label according to the flag.
        if (isStartTime) {
            startTimeText.setText(time);
        } else {
            endTimeText.setText(time);
        }
        LogUtils.log("isStartTime:" + isStartTime + "---time" + time);
    }

    @Override
    public void cancelTime(String msg) {

    }

    /**
     * 提交新增的材料
     *
     * @param material
     * @param type
     */
    @Override
    public void setCommitContent(String material, String type) {
        // A new material is created only when both the name and the type are non-empty. Otherwise
        // the input is dropped without a message.
        if (!TextUtils.isEmpty(material) && !TextUtils.isEmpty(type)) {
            BusinessMaterialCreatReq businessMaterialCreatReq = new BusinessMaterialCreatReq();
            businessMaterialCreatReq.setMaterial(material);
            businessMaterialCreatReq.setMaterialType(type);
            mPresenter.postMaterialCreat(businessMaterialCreatReq);
        }
    }


    @Override
    public void showError(ApiException e) {
        // Shared failure path for presenter calls. It removes the progress dialog and re-enables
        // submission so the user can try again.
        DialogHelper.stopProgressMD();
        canCommit = true;
        ToastUtils.showNormalShortToast(e.getMessage());
    }

    @Override
    public void showGetBusinessDetail(BusinessDetailRsp businessDetailRsp) {

        if (businessDetailRsp.isSuccess()) {
            bindBusinessDetail(businessDetailRsp);
        } else {
            ToastUtils.showToastNormal(businessDetailRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetBusinessMaterial(BusinessMaterialRsp businessMaterialRsp) {
        // Keeps only the "Charge" materials and opens a new FeeDialog over them each time. The
        // chosen entry is passed to selectMaterial. When nothing is left after filtering, a toast
        // is shown instead.
        if (businessMaterialRsp.isSuccess()) {
            if (businessMaterialRsp.getData() != null && businessMaterialRsp.getData().size() > 0) {
                materialDataList.clear();
                for (int i = 0; i < businessMaterialRsp.getData().size(); i++) {
                    if (businessMaterialRsp.getData().get(i).getMaterialType().equals("Charge")) {
                        materialDataList.add(businessMaterialRsp.getData().get(i));
                    }
                }
            }
            if (materialDataList.size() > 0) {
                feeDialog = new FeeDialog(this, materialDataList);
                feeDialog.createDialog();
                feeDialog.showDialog();
                feeDialog.setSelectedTimeListener(new FeeDialog.SelectedFeeListener() {


                    @Override
                    public void selectMaterial(BusinessMaterialRsp.DataBean dataBean) {
                        WorkOrderHandlerAcceptedActivity.this.selectMaterial(dataBean);
                    }
                });
            } else {
                ToastUtils.showNormalShortToast("暂无收费项，请在web端进行添加");
            }

        } else {
            ToastUtils.showNormalShortToast(businessMaterialRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetWarehouseList(WareHouseListRsp wareHouseListRsp) {
        // Warehouses are appended and the first one is preselected. The arrow is visible only when
        // there are at least two, which matches the guard on the picker taps. An empty list hides
        // the whole inventory section.
        if (wareHouseListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(wareHouseListRsp.getListData())) {
                inventorySelectView.setVisibility(View.VISIBLE);
                inventoryTopView.setVisibility(View.VISIBLE);
                inventoryRecyclerView.setVisibility(View.VISIBLE);
                for (WareHouseListRsp.ListDataBean reportForm : wareHouseListRsp.getListData()) {
                    TestBean testBean = new TestBean();
                    testBean.setContent(reportForm.getName());
                    testBean.setId(reportForm.getId());
                    warehouseList.add(testBean);
                }
                inventoryText.setText(warehouseList.get(0).getContent());
                warehouseId = warehouseList.get(0).getId();
                if (warehouseList.size() > 1) {
                    inventoryArrowView.setVisibility(View.VISIBLE);
                } else {
                    inventoryArrowView.setVisibility(View.INVISIBLE);
                }
            } else {
                inventorySelectView.setVisibility(View.GONE);
                inventoryTopView.setVisibility(View.GONE);
                inventoryRecyclerView.setVisibility(View.GONE);
            }

        } else {
            showToast(wareHouseListRsp.getErrorMsg());
        }
    }

    @Override
    public void showPostCashPay(CashPayRsp cashPayRsp) {
        // A failed cash payment goes through onCommitFailed with an empty message, which
        // re-enables submission and asks the detail screen to refresh.
        if (cashPayRsp.isSuccess()) {
            ToastUtils.showNormalShortToast("现金支付成功");
            finishWithRefresh();
        } else {
            ToastUtils.showNormalShortToast(cashPayRsp.getErrorMsg());
            onCommitFailed("");
        }
    }

    @Override
    public void showPostCodePay(CodePayRsp codePayRsp) {

    }

    @Override
    public void showPostMaterialCreat(BusinessMaterialCreatRsp businessMaterialCreatRsp) {
        if (businessMaterialCreatRsp.isSuccess()) {
            ToastUtils.showNormalShortToast("添加成功");
        } else {
            ToastUtils.showNormalShortToast(businessMaterialCreatRsp.getErrorMsg());
        }
    }

    @Override
    public void showPostUplodeImage(BaseCommonStringBean baseCommonStringBean) {
        // Uploads started through the presenter come only from saveBitmap, so the returned URL
        // belongs to the signature named by signType. updateCommitButton then moves the label on
        // to the next step.
        if (baseCommonStringBean.isSuccess()) {
            if (signType.equals("handler_sign")) {
                handlerSignUrl = baseCommonStringBean.getData();
            } else if (signType.equals("customer_sign"))
                customerSignUrl = baseCommonStringBean.getData();
            updateCommitButton();
        }

    }

    @Override
    public void showPutBusinessAccepted(BusinessAcceptedRsp businessAcceptedRsp) {
        // Empty data or "SUCCESS" means no payment is needed, and the screen closes. Any other
        // value is kept as the order number used to fetch pay types and to pay.
        DialogHelper.stopProgressMD();
        if (businessAcceptedRsp.isSuccess()) {
            if (TextUtils.isEmpty(businessAcceptedRsp.getData()) || businessAcceptedRsp.getData().equals("SUCCESS")) {
                finishWithRefresh();
            } else {
                orderNumber = businessAcceptedRsp.getData();
                getPayType();
            }
        } else {
            onCommitFailed(businessAcceptedRsp.getErrorMsg());
        }
    }

    @Override
    public void showPutBusinessAccepting(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showGetPayType(PayTypeRsp payTypeRsp) {
        // Shows the pay-type dialog for the area's types, without an amount. A failed pay-type
        // request closes the screen with a refresh.
        if (payTypeRsp.isSuccess()) {
            if (payTypeRsp.getData() != null) {
                ChoosePayTypeDialog choosePayTypeDialog = new ChoosePayTypeDialog(this, false, false);
                choosePayTypeDialog.setFromSorce(BeanEnum.ChoosePaySourceEnum.WORK_ORDER_ACCEPTED.toString());
                choosePayTypeDialog.setData(payTypeRsp.getData());
                choosePayTypeDialog.setMoney("");
                choosePayTypeDialog.setHiddenMoney(true);
                choosePayTypeDialog.show();
            }
        } else {
            finishWithRefresh();
        }
    }

    /**
     * 点击提交
     */
    public void submit() {
        // Only one commit runs at a time: the flag is cleared here and set again by the failure
        // paths.
        if (canCommit) {
            canCommit = false;
            commit();
        }
    }

    public void showNoSignConfirm() {
        // The dialog cannot be dismissed by tapping outside. Its onAny callback is what acts:
        // confirming submits the order and cancelling dismisses the dialog.
        new MaterialDialog.Builder(this)
                .title(null)
                .titleGravity(GravityEnum.CENTER)
                .content("客户未签字将会成为遗留单，确定结单吗?")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (DialogAction.POSITIVE == which) {
                            submit();
                        } else if (DialogAction.NEGATIVE == which) {
                            dismissDialog();
                        } else if (DialogAction.NEUTRAL == which) {

                        }
                    }
                })
                .show();
    }

    private void initInventoryDialog() {
        // Created once and filled with warehouseList at that moment. Choosing a warehouse updates
        // the label and the id, and clears the picked materials so the table starts empty for the
        // new warehouse.
        if (inventoryDialog == null) {
            inventoryDialog = new BottomDialog(this);
            inventoryDialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(int position) {
                    inventoryDialog.dismissDialog();
                    inventoryText.setText(warehouseList.get(position).getContent());
                    warehouseId = warehouseList.get(position).getId();
                    materialList.clear();
                    refreshInventory();
                }
            });
            inventoryDialog.setDialogData(warehouseList);
        }
    }

    private void refreshInventory() {
        // The adapter is created on the first call and bound to materialList itself, so later
        // changes only need notifyDataSetChanged. The divider is added only if the list has no
        // decoration yet.
        if (inventoryAdapter == null) {
            inventoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            inventoryAdapter = new GridThreeTextAdapter(R.layout.workorder_item_grid_three_text2);
            if (inventoryRecyclerView.getItemDecorationCount() <= 0) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_shape_e0e7ed_line));
                inventoryRecyclerView.addItemDecoration(dividerItemDecoration);
            }
            inventoryRecyclerView.setAdapter(inventoryAdapter);
            inventoryAdapter.setNewData(materialList);
            inventoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.iv_minus) {
                        // With the header and at least two items, only the tapped row is removed.
                        // With a single item, the whole list, header included, is cleared. For
                        // example, header plus one item becomes empty.
                        if (inventoryAdapter.getData().size() > 2) {
                            materialList.remove(position);
                        } else {
                            materialList.clear();
                        }
                        inventoryAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            inventoryAdapter.notifyDataSetChanged();
        }
        // The table's top view is shown only while the list holds rows.
        inventoryTopView.setVisibility(materialList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public View getHeadView() {
        // Builds the header form for the fee entry being typed and assigns its fields. Choosing
        // the fee type asks for the area's materials, which opens FeeDialog. The add button turns
        // a complete entry into a saved row.
        View view = LayoutInflater.from(this).inflate(R.layout.workorder_activity_task_handler_accepted_fee_header
                , null);
        TextView handler = view.findViewById(R.id.tvHandler);
        materialPriceEdit = view.findViewById(R.id.etFirstMaterialPrice);

        allMoneyText = view.findViewById(R.id.tvFirstAllMoney);

        feeTypeText = view.findViewById(R.id.tvFirstFeeType);
        feeTypeLayout = view.findViewById(R.id.llFeeType);

        feeTitleText = view.findViewById(R.id.tvFirstTitile);
        countEdit = view.findViewById(R.id.etFirstNum);

        receivableMoneyText = view.findViewById(R.id.tvFirstReceivableMoney);
        actuallyMoneyEdit = view.findViewById(R.id.etFirstActuallyMoney);
        LinearLayout handlerLayout = view.findViewById(R.id.llHandler);

        feeTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("areaId", areaId);
                mPresenter.getBusinessMaterial(params);
            }
        });
        countEdit.addTextChangedListener(new MyWatcher(-1, 2));
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a non-zero count and a known unit price, the amount is count times price,
                // cut to two decimals and with trailing zeros removed. For example, 3 × "12.5"
                // gives "37.5". It fills both the receivable label and the actual-amount field.
                if (s.length() > 0 && !s.toString().equals("0") && !TextUtils.isEmpty(materialPrice)) {
                    String price = "" + com.meltavel.sc.baselibrary.utils.TextUtils.keepPointByHalfUp(Double.parseDouble(s.toString()) * Double.parseDouble(materialPrice), 2);
                    price = com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot("" + price);
                    receivableMoneyText.setText(price);
                    actuallyMoneyEdit.setText(price);
                    setAddBackground(handler);
                } else {
                    receivableMoneyText.setText(defaultMoney);
                    actuallyMoneyEdit.setHint(actuallyMoneyHint);
                    setAddGrayBackground(handler);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        actuallyMoneyEdit.addTextChangedListener(new MyWatcher(-1, 2));
        actuallyMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only after a fee type is chosen. A non-zero amount lights up the add
                // button, and the total is then recomputed from the amount and the material price.
                if (!feeTypeText.getText().toString().equals(selectHint)) {
                    String countMoney = "";
                    if (s.length() > 0 && !s.toString().equals("0")) {
                        countMoney = s.toString();
                        setAddBackground(handler);
                    } else {
                        setAddGrayBackground(handler);
                    }
                    if (!TextUtils.isEmpty(materialPriceEdit.getText()) && !materialPriceEdit.getText().toString().equals(inputHint)) {
                        updateTotalMoney(countMoney, materialPriceEdit.getText().toString());
                    } else {
                        updateTotalMoney(countMoney, "");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        materialPriceEdit.addTextChangedListener(new MyWatcher(-1, 2));
        materialPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String firstMaterialCost;
                // An empty or "0" price counts as empty. The total is recomputed with the current
                // actual amount unless that field is empty or equals the hint.
                if (s.length() > 0 && !s.toString().equals("0")) {
                    firstMaterialCost = s.toString();
                } else {
                    firstMaterialCost = "";
                }
                if (!TextUtils.isEmpty(actuallyMoneyEdit.getText()) && !actuallyMoneyEdit.getText().toString().equals(actuallyMoneyHint)) {
                    updateTotalMoney(actuallyMoneyEdit.getText().toString(), firstMaterialCost);
                } else {
                    updateTotalMoney("", firstMaterialCost);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        setAddGrayBackground(handler);

        handlerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry is saved only when a fee type is chosen and the actual amount is
                // neither empty, "0" nor the hint.
                if (feeTypeText.getText().toString().equals(selectHint)
                        || TextUtils.isEmpty(actuallyMoneyEdit.getText().toString().trim())
                        || actuallyMoneyEdit.getText().toString().equals("0")
                        || actuallyMoneyEdit.getText().toString().equals(actuallyMoneyHint)) {
                    ToastUtils.showNormalShortToast("请补充完信息");
                    return;
                }
                MaterialFeeItemLocalBean materialFeeItemBean = new MaterialFeeItemLocalBean();
                materialFeeItemBean.setCost(actuallyMoneyEdit.getText().toString());
                materialFeeItemBean.setMaterialId(materialId);
                materialFeeItemBean.setFeeType(feeTypeText.getText().toString());
                materialFeeItemBean.setCount(countEdit.getText().toString().trim());
                materialFeeItemBean.setReceivableMoney(receivableMoneyText.getText().toString());
                materialFeeItemBean.setShowPosition(feeItemLocalList.size() + 1 + "");
                if (!TextUtils.isEmpty(materialPriceEdit.getText().toString()) && !actuallyMoneyEdit.getText().toString().equals(inputHint)) {
                    materialFeeItemBean.setMaterialCost(materialPriceEdit.getText().toString());
                } else {
                    materialFeeItemBean.setMaterialCost("0");
                }
                materialFeeItemBean.setAllMoney(allMoneyText.getText().toString());
                // New entries go to the front of the list. The form is then cleared and the button
                // recomputed, since a saved entry can make the switch-on case pass checkCanCommit.
                feeItemLocalList.add(0, materialFeeItemBean);
                feeAdapter.setNewData(feeItemLocalList);

                resetFeeInput();
                updateCommitButton();
            }
        });
        return view;


    }

    public void initListeners() {
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        customerSignLayout.setOnClickListener(this);
        handlerSignLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        addInventoryText.setOnClickListener(this);
        inventoryText.setOnClickListener(this);
        inventoryArrowView.setOnClickListener(this);
        initChargeSwitchListener();
        // Any change to the notes re-evaluates the button, because empty notes keep checkCanCommit
        // false.
        dealWithContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 检查是否应该展示提交button
     *
     * @return
     */
    public boolean checkCanCommit() {
        if (TextUtils.isEmpty(dealWithContentEdit.getText().toString())) {
            return false;
        }
        if (!isComplaintOrder) {
            if (isChargeSwitch.isChecked()) {
                //费用项
                if (feeAdapter != null && feeAdapter.getData().size() > 0) {
                    if (!feeTypeText.getText().toString().equals(selectHint)
                            && !TextUtils.isEmpty(actuallyMoneyEdit.getText().toString().trim())
                            && !actuallyMoneyEdit.getText().toString().equals("0")
                            && !actuallyMoneyEdit.getText().toString().equals(actuallyMoneyHint)
                            && !materialPriceEdit.getText().toString().equals(inputHint)) {

                    }
                } else {
                    if (!feeTypeText.getText().toString().equals(selectHint) &&
                            !TextUtils.isEmpty(actuallyMoneyEdit.getText().toString().trim()) &&
                            !actuallyMoneyEdit.getText().toString().equals("0") &&
                            !actuallyMoneyEdit.getText().toString().equals(actuallyMoneyHint) &&
                            !materialPriceEdit.getText().toString().equals(inputHint)) {

                    } else {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    private void initChargeSwitchListener() {
        // Turning the switch either way shows or hides the fee list, clears the saved entries,
        // resets the entry title and re-evaluates the button.
        isChargeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    feeRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    feeRecyclerView.setVisibility(View.GONE);
                }
                refreshFeeList();
                updateCommitButton();
            }
        });
    }

    /**
     * 通知列表和详情刷新并关闭页面
     */
    public void finishWithRefresh() {
        // Tells the task list and the detail screen to refresh before closing.
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL_EVENT1", null));
        finish();
    }

    public void updateCommitButton() {
        // When checkCanCommit fails, nothing changes and the button keeps its previous state. For
        // a complaint order the label goes from handler signature to customer signature, then to
        // close once the customer signature area is visible. Other orders only need that area to
        // be visible before close is offered.
        if (checkCanCommit()) {
            if (isComplaintOrder) {//投诉 带有处理人签名
                if (TextUtils.isEmpty(handlerSignUrl)) {
                    setCommitButton(true, "处理人签字");
                } else {
                    if (customerSignLayout.getVisibility() == View.VISIBLE)
                        setCommitButton(true, "结单");
                    else
                        setCommitButton(true, "客户签字");
                }
            } else {//非投诉
                if (customerSignLayout.getVisibility() == View.VISIBLE) {
                    setCommitButton(true, "结单");
                } else {
                    setCommitButton(true, "客户签字");
                }
            }
        }
    }

    public void updateFeeTitle() {
        // The next entry number is the count of saved rows plus one, so with two saved rows the
        // title ends in 3.
        if (feeAdapter != null)
            feeTitleText.setText("新增服务费" + (feeAdapter.getData().size() + 1));
    }

    public void updateTotalMoney(String actuallyMoney, String materialMoney) {
        // Empty inputs count as zero. The sum is cut to two decimals with trailing zeros removed.
        // For example, "30" and "5.50" give "35.5".
        double actuallyMoneys = 0d;
        double materialMoneys = 0d;
        if (!TextUtils.isEmpty(actuallyMoney))
            actuallyMoneys = Double.parseDouble(actuallyMoney);
        if (!TextUtils.isEmpty(materialMoney))
            materialMoneys = Double.parseDouble(materialMoney);
        Double money = actuallyMoneys + materialMoneys;
        String price = "" + com.meltavel.sc.baselibrary.utils.TextUtils.keepPointByHalfUp(money, 2);
        price = com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(price);
        allMoneyText.setText(price);
    }

    public void resetFeeInput() {
        // Writing selectHint back as the fee-type text makes the later checks see the form as
        // empty again.
        feeTypeText.setText(selectHint);
        receivableMoneyText.setText(defaultMoney);
        countEdit.setText("");
        countEdit.setHint(countHint);
        actuallyMoneyEdit.setText("");
        actuallyMoneyEdit.setHint(actuallyMoneyHint);
        materialPriceEdit.setText("");
        materialPriceEdit.setHint(inputHint);
        updateFeeTitle();
    }

    public void setCommitButton(boolean canCommit, String content) {
        // An enabled button shows a fully opaque background, alpha 255. A disabled one is dimmed
        // to alpha 100, and its label is updated as well.
        if (canCommit) {
            commitButton.setEnabled(true);
            commitButton.setText(content);
            commitButton.getBackground().setAlpha(255);
        } else {
            commitButton.setEnabled(false);
            commitButton.setText(content);
            commitButton.getBackground().setAlpha(100);
        }
    }

    public void refreshFeeList() {
        // Clears the shared fee list that the adapter displays, then resets the entry title.
        feeItemLocalList.clear();
        feeAdapter.addData(feeItemLocalList);
        updateFeeTitle();
    }

    public void setAddBackground(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.work_order_fee_add));
    }

    public void setRemoveBackground(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.work_order_fee_remove));
    }

    public void setAddGrayBackground(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.work_order_fee_add_gray));
    }

    private void openTimeDialog(TextView mTextView, String start, String end) {

        // Confirming a time only re-evaluates the commit button.
        SelectTimeDialogSQBJ selectTimeDialogSQBJ = new SelectTimeDialogSQBJ(this, mTextView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCommitButton();
            }
        }, start, end, false, true);
        selectTimeDialogSQBJ.show();

    }

    private void uploadImage(ImageBean imageBeans, boolean isRetry) {
        // A first-time upload is recorded as pending before it starts. When commit calls this with
        // the retry flag, the photo is already in the pending list.
        if (!isRetry)
            pendingUploadImages.add(imageBeans);
        final File file = imageBeans.getFile();
        // The compressed copy is what gets uploaded. It is deleted when the call ends, whether it
        // succeeds or fails; the original file is kept.
        final File complat = FileCompressUtils.compressWithCompressor(WorkOrderHandlerAcceptedActivity.this, file);
        // The compressed file goes up as the "resource" part, together with the PROPERTY object
        // type and REPAIR usage type. The call runs on a new thread and its result is handled on
        // the main thread.
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), complat);
        builder.addFormDataPart("resource", complat.getName(), requestBody);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        List<MultipartBody.Part> parts = builder.build().parts();
        RxService.createApi(ApiInterface.class)
                .postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean commonStringBean) {
                        ScreenShot.deleteFile(WorkOrderHandlerAcceptedActivity.this, complat);
                        // On success the photo gets its URL and moves from pending to uploaded.
                        // During a commit, commit then continues with the next pending photo or
                        // builds the request. A failed response or an error only re-enables
                        // submission.
                        if (commonStringBean.isSuccess()) {
                            imageBeans.setUrl(commonStringBean.getData());
                            uploadedImages.add(imageBeans);
                            ChooseImageUtils.removeListItem(pendingUploadImages, imageBeans);
                            if (isRetry)
                                commit();
                        } else {
                            canCommit = true;
                            if (!isRetry)
                                pendingUploadImages.add(imageBeans);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        ScreenShot.deleteFile(WorkOrderHandlerAcceptedActivity.this, complat);
                        canCommit = true;
                    }
                });
    }

    private void openImagePreview(List<String> url, int position) {
        // Wraps each URL as an image resource and opens the viewer at the given position.
        ArrayList<ResourcesEntity> urlList = new ArrayList<>();
        for (int i = 0; i < url.size(); i++) {
            ResourcesEntity resourcesEntity = new ResourcesEntity();
            resourcesEntity.url = url.get(i);
            resourcesEntity.type = "IMAGE";
            urlList.add(resourcesEntity);
        }
        Intent intent = new Intent(this, VideoImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoImageActivity", urlList);
        bundle.putSerializable("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void selectMaterial(BusinessMaterialRsp.DataBean dataBean) {
        // Stores the chosen material's id, unit, price and edit flag, shows its name and empties
        // the count field. "Yes" lets the handler edit the actual amount, any other value locks
        // it, and a null flag leaves the field's state as it was.
        materialName = dataBean.getMaterial();
        materialId = dataBean.getId();
        materialUnit = dataBean.getUnit();
        materialPrice = dataBean.getPrice();
        materialIsModify = dataBean.getIsModify();
        feeTypeText.setText(materialName);
        countEdit.setText("");
        countEdit.setHint(countHint);
        countEdit.setText("");
        actuallyMoneyEdit.setHint(actuallyMoneyHint);

        if (materialIsModify != null) {
            if (materialIsModify.equals("Yes")) {
                actuallyMoneyEdit.setEnabled(true);
            } else {
                actuallyMoneyEdit.setEnabled(false);
            }
        }

    }

    public void bindBusinessDetail(BusinessDetailRsp businessDetailRsp) {
        // Applies the order detail. Signing is required when the settings' isSign is "Yes". Fee
        // items already on the order are shown read-only and set chargeType. The order type
        // chooses the complaint layout, labels and first button label.
        BusinessDetailRsp.DataBean dataBean = businessDetailRsp.getData();
        if (dataBean.getBusinessTypeSettingsInfo() != null) {
            if (dataBean.getBusinessTypeSettingsInfo().getIsSign().equals("Yes")) {
                isSign = true;
            } else {
                isSign = false;
            }
        }

        if (dataBean.getMaterialFeeItemList() != null && dataBean.getMaterialFeeItemList().size() > 0) {
            chargeLayout.setVisibility(View.VISIBLE);
            chargeAdapter.setNewData(dataBean.getMaterialFeeItemList());
            chargeType = "Charged";
        } else {
            chargeLayout.setVisibility(View.GONE);
            chargeType = "Freedom";
        }
        BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfoBean = dataBean.getOrderBaseInfo();
        if (orderBaseInfoBean != null) {
            areaId = orderBaseInfoBean.getAreaId();
            topTypeId = orderBaseInfoBean.getTopTypeId() + "";
            if (orderBaseInfoBean.getIsPublic().equals("NO")) {
                isPublic = false;
            } else {
                isPublic = true;
            }
            if (orderBaseInfoBean.getOrderType().equals(BeanEnumUtils.COMPLAINT_ORDER.toString())) {
                isComplaintOrder = true;
                contentDesText.setText("执行措施情况");
                setCommitButton(false, "处理人签字");
            } else {
                isComplaintOrder = false;
                contentDesText.setText("备注信息");
                setCommitButton(false, "结单");
                customerSignText.setVisibility(View.VISIBLE);
                customerSignLayout.setVisibility(View.VISIBLE);
            }
            String isCharge = "";
            if (dataBean.getBusinessTypeSettingsInfo() != null) {
                if (dataBean.getBusinessTypeSettingsInfo().getIsCharge().equals("Yes"))
                    isCharge = "Yes";
                else
                    isCharge = "No";
            }


            // The charge switch row appears only for non-complaint, non-public orders whose
            // settings allow charging and whose top type id is "2". Without settings, isCharge
            // stays empty and the row stays hidden.
            if (!isComplaintOrder && !isPublic && isCharge.equals("Yes") && topTypeId.equals("2")) {
                isChargeLayout.setVisibility(View.VISIBLE);
            } else {
                isChargeLayout.setVisibility(View.GONE);
            }
        }
    }


    public void getPayType() {
        mPresenter.getPayType(areaId);
    }

    public void onCommitFailed(String errorMessage) {
        // Re-enables submission and asks the detail screen to refresh before showing the message.
        canCommit = true;
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL", null));
        ToastUtils.showNormalShortToast(errorMessage);
    }

    /**
     * Shows the saved fee entries below the header form, each with its own remove button.
     */
    public class FeeAdapter extends BaseQuickAdapter<MaterialFeeItemLocalBean, BaseViewHolder> {

        public FeeAdapter() {
            super(R.layout.workorder_activity_task_handler_accepted_fee);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final MaterialFeeItemLocalBean data) {
            EditText feePrice = holder.getView(R.id.etMaterialPrice);
            TextView feeAllMoney = holder.getView(R.id.tvAllMoney);
            TextView feeTitle = holder.getView(R.id.tvTitile);
            TextView feeHandler = holder.getView(R.id.tvHandler);
            TextView feeFeeType = holder.getView(R.id.tvFeeType);
            EditText feeNum = holder.getView(R.id.etNum);
            EditText feeActuallyMoney = holder.getView(R.id.etActuallyMoney);
            TextView feeReceivableMoney = holder.getView(R.id.tvReceivableMoney);
            LinearLayout handlerLayout = holder.getView(R.id.llHandler);


            feePrice.setText(data.getMaterialCost());
            feeAllMoney.setText(data.getAllMoney());
            feeTitle.setText("新增服务费" + data.getShowPosition());
            feeFeeType.setText(data.getFeeType());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(feeReceivableMoney, data.getReceivableMoney());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(feeActuallyMoney, data.getCost());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(feeNum, data.getCount());
            setRemoveBackground(feeHandler);


            handlerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header form takes adapter position 0, so the data index is the adapter
                    // position minus one. For example, tapping the row at position 2 removes entry
                    // 1, and the remaining entries are then renumbered.
                    remove(holder.getAdapterPosition() - 1);
                    refreshData();
                    updateFeeTitle();
                    updateCommitButton();
                }
            });
        }
    }

    /**
     * Read-only rows for the fee items that the order detail already carries, each showing its fee
     * name, cost and material cost under a fixed material-fee label.
     */
    public class ChargeAdapter extends BaseQuickAdapter<BusinessDetailRsp.DataBean.MaterialFeeItemListBean, BaseViewHolder> {

        public ChargeAdapter() {
            super(R.layout.workorder_activity_task_handler_show_charge);
        }

        @Override
        protected void convert(final BaseViewHolder helper, BusinessDetailRsp.DataBean.MaterialFeeItemListBean item) {
            TextView materialValue = helper.getView(R.id.tvMaterialValue);
            TextView materialName = helper.getView(R.id.tvMaterialName);
            TextView feeName = helper.getView(R.id.tvFeeName);
            TextView feeValue = helper.getView(R.id.tvFeeValue);

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(feeName, item.getMaterial());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(feeValue, item.getCost());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(materialValue, item.getMaterialCost());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(materialName, "材料费");

        }
    }
}
