/*
 * Drives the screen where a work order is accepted or, once accepted, processed. It loads the
 * order detail and the community's warehouse list, collects notes, up to six photos, optional fee
 * items and outbound materials, and submits them as one BusinessAcceptingReq through the
 * presenter. Photos upload as soon as they are picked: uploadingImages and uploadedImages track
 * them, and commit() uploads the first pending one and is called again from each upload callback
 * until none remain. Fee entry uses a header row of inputs above feeAdapter whose completed values
 * go to the top of addedFeeItems. Materials arrive as "add_material" events and collect in
 * materialList behind a title row, while the commitIntercept flag admits one submit at a time.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.ImageBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.MaterialFeeItemLocalBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.ResourceBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptingReq;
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
import com.meltavel.sc.componentservice.utils.ChooseImageUtils;
import com.meltavel.sc.componentservice.utils.FileCompressUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.LastInputEditText;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;
import com.meltavel.sc.componentservice.view.MyWatcher;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.VideoImageActivity;
import com.meltavel.sc.workorder.adapter.ChooseImageAdapter;
import com.meltavel.sc.workorder.adapter.GridThreeTextAdapter;
import com.meltavel.sc.workorder.dialog.FeeDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderHandlerModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderHandlerPresenterImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：    工单接单
 */
@BindEventBus
public class WorkOrderHandlerAcceptingActivity extends MvpBaseActivity<WorkOrderHandlerPresenterImpl,
        WorkOrderHandlerModelImpl> implements WorkorderContract.WorkOrderHandlerView, View.OnClickListener, ChooseImageAdapter.ChooseImageInterface {

    public FraToolBar toolbar;
    public TextView contentDesc;
    public RelativeLayout chargeLayout;
    public SwitchButton chargeSwitch;
    public View chargeOverlayView;
    public EditText dealWithContent;
    public RecyclerView dealWithRecyclerView;
    public Button commitButton;
    public TextView inventoryText;
    public View inventoryIcon;
    /**
     * Stays null until the first material event reaches refreshInventory, which uses the null
     * check to decide between building the list and only refreshing it.
     */
    public GridThreeTextAdapter inventoryAdapter;
    public ChooseImageAdapter chooseImageAdapter;
    /**
     * onActivityResult only takes the picked items when the request code equals this value and the
     * picker answered with RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Read from the launching intent in initData, then used both to fetch the order detail and as
     * the order id in the submit request.
     */
    public String businessOrderId;
    /**
     * Rebuilt from uploadedImages on every submit attempt, so a retried commit never sends
     * duplicate resources.
     */
    public List<ResourceBean> resourceList = new ArrayList<>();
    /**
     * The picker is a shared instance: initImagePicker configures it once, and choosePic resets
     * its select limit before every launch.
     */
    public ImagePicker imagePicker = ImagePicker.getInstance();
    /**
     * Holds the local file URI of each picked image; entries are added in onActivityResult and
     * removed again in onDelete.
     */
    public ArrayList imageUrls = new ArrayList();
    /**
     * imageList is the adapter data and may hold the add tile (type true); uploadingImages holds
     * images whose upload has not yet succeeded; uploadedImages holds images that carry a server
     * URL and become resources on submit.
     */
    public ArrayList<ImageBean> imageList, uploadingImages, uploadedImages;
    public MaxRecyclerView feeRecyclerView;
    public FeeAdapter feeAdapter;

    public LinearLayout hasChargeLayout, chargeContainer;
    public MaxRecyclerView chargeRecyclerView;
    public ChargeAdapter chargeAdapter;
    /**
     * Inputs of the fee header row, assigned in getHeadView; their texts are compared against the
     * hint fields to tell an empty row from a filled one.
     */
    public TextView firstFeeType, firstReceivableMoney, firstAllMoney, firstTitle;
    public LastInputEditText firstNum, firstMaterialPrice, firstActualMoney;
    /**
     * Set by selectMaterial2 from the item picked in FeeDialog; materialPrice is the unit price
     * that the quantity watcher multiplies, and materialId goes into every fee request built from
     * the header row.
     */
    public String materialId, materialName, materialUnit, materialPrice;
    public FeeDialog feeDialog;
    public boolean isPublic;
    public boolean isComplaint;
    public String isModifiable;
    /**
     * True means a submit click is accepted. onClick lowers it before calling commit, and every
     * failure path (validation, upload error, server error, showError) raises it again.
     */
    public boolean commitIntercept = true;
    /**
     * Running counter stamped on each picked image; it starts at 0 and grows by one per image,
     * while the add tile uses 100.
     */
    public int index;
    /**
     * Photo cap, which bounds the picker limit, the moment the add tile is dropped, and the toast
     * shown on the tile.
     */
    public int maxSize = 6;
    /**
     * Holds the detail's top type id as a string; the charge switch is only offered when it equals
     * "2".
     */
    public String topTypeId = "";

    public TextView addInventoryView;
    public View inventoryTopView;

    public MaxRecyclerView inventoryRecyclerView;

    public BottomDialog inventoryDialog;
    /**
     * When not empty, row 0 is the title row; every later row wraps a
     * MaterialStockListRsp.ListDataBean in its object field and keeps the chosen count in its date
     * field.
     */
    public ArrayList<TestBean> materialList = new ArrayList<>();
    /**
     * Filled once from the warehouse response; entry 0 is selected by default, and the picker
     * dialog is built from this same list.
     */
    public ArrayList<TestBean> warehouseList = new ArrayList<>();
    public String warehouseId = "";
    public View inventorySelectLayout;

    public List<BusinessMaterialRsp.DataBean> chargeMaterials = new ArrayList<>();

    /**
     * These hint strings double as sentinels: the code treats a field whose text equals its hint
     * as not filled in.
     */
    public String feeTypeHint = "请选择";
    public String materialPriceHint = "请输入";
    public String numHint = "请输入";
    public String actualMoneyHint = "请输入";
    public String defaultTotalText = "0元";
    /**
     * Fee rows the user has confirmed, newest first, because each new row is inserted at index 0;
     * it is shown by feeAdapter below the header row.
     */
    public List<MaterialFeeItemLocalBean> addedFeeItems = new ArrayList<>();
    /**
     * Cleared and refilled on every submit attempt from the header row and addedFeeItems.
     */
    public List<BusinessAcceptingReq.MaterialFeeItemListBean> feeItemRequests = new ArrayList<>();

    /**
     * Empty until the order detail arrives. It scopes the fee-material query and the stock list
     * screen; the warehouse query uses the intent's areaId instead.
     */
    public String areaId = "";

    /**
     * Lets the picker return only as many images as still fit: for example, with an adapter item
     * count of 3, the limit becomes 6 - 3 = 3.
     */
    public void choosePic() {
        imagePicker.setSelectLimit(maxSize - chooseImageAdapter.getItemCount());
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
    }

    /**
     * Builds the horizontal photo strip. It starts with a single add tile (type true, index 100),
     * and clicking an item either opens the picker or opens the preview.
     */
    public void choosePicInit() {
        imageList = new ArrayList<>();
        uploadingImages = new ArrayList<>();
        uploadedImages = new ArrayList<>();
        chooseImageAdapter = new ChooseImageAdapter(this);
        initImagePicker(maxSize, chooseImageAdapter.getItemCount());
        // This placeholder is the add tile; onActivityResult removes it once the cap is reached,
        // and onDelete puts it back when room frees up.
        ImageBean imageBean = new ImageBean();
        imageBean.setType(true);
        imageBean.setIndex(100);
        imageList.add(imageBean);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);  //设置为横向滑动的RecyclerView
        dealWithRecyclerView.setLayoutManager(layoutManager2);
        dealWithRecyclerView.setAdapter(chooseImageAdapter);
        chooseImageAdapter.setNewData(imageList);
        chooseImageAdapter.setChoosePicInterface(this);
        chooseImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Below the cap the add tile opens the picker; at the cap, a tap on the tile
                    // only shows the limit toast, while taps on real photos still preview.
                    if (imageList.size() < maxSize) {
                        if (imageList.get(position).isType()) {
                            choosePic();
                        } else {
                            // Only real photos go into the preview list, and the adapter position
                            // is passed through unchanged as the starting index.
                            List<String> urls = new ArrayList<>();
                            for (int i = 0; i < imageList.size(); i++) {
                                if (!imageList.get(i).isType()) {
                                    urls.add(imageList.get(i).getUrl());
                                }
                            }
                            openImagePreview(urls, position);
                        }
                    } else {
                        if (imageList.get(position).isType()) {
                            ToastUtils.showNormalShortToast("最多只能选择" + maxSize + "张照片");
                        } else {
                            List<String> urls = new ArrayList<>();
                            for (int i = 0; i < imageList.size(); i++) {
                                if (!imageList.get(i).isType()) {
                                    urls.add(imageList.get(i).getUrl());
                                }
                            }
                            openImagePreview(urls, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Camera capture is on and cropping is off, so the crop and output sizes set below are only
     * configuration; the limit is total minus the count already shown.
     */
    public void initImagePicker(int total, int initCount) {
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(total - initCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    /**
     * init must come first, because the presenter responses started by initData write into views
     * and header fields that init looks up; bindListeners then attaches the click and switch
     * handlers.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initData();
        bindListeners();
    }

    /**
     * Sends two independent requests: the order detail, answered by showGetBusinessDetail, and the
     * warehouse list, answered by showGetWarehouseList.
     */
    public final void initData() {
        if (getIntent() != null) {
            businessOrderId = getIntent().getStringExtra("businessOrderId");
            mPresenter.getBusinessDetail(businessOrderId);
            // Asks for the first page of up to 100 warehouses of the community company named by
            // the intent's areaId, without widening the query to all companies.
            HashMap params = new HashMap<>();
            params.put("pageIndex", 0);
            params.put("pageSize", 100);
            params.put("queryCompanyAll", false);
            params.put("companyId", getIntent().getStringExtra("areaId"));
            params.put("companyType", BeanEnum.CompanyType.COMMUNITY.getCompanyType());
            mPresenter.getWarehouseList(params);
        }
    }

    /**
     * Looks up the views and wires the three lists: the photo strip, the editable fee list with
     * its header row, and the read-only list of charges already on the order.
     */
    public void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        chargeOverlayView = findViewById(R.id.viewAboverlIsCharge);
        chargeLayout = findViewById(R.id.rlIsCharge);
        chargeSwitch = findViewById(R.id.sbIsCharge);
        commitButton = findViewById(R.id.btCommit);
        contentDesc = findViewById(R.id.tvContentDes);
        dealWithContent = findViewById(R.id.etDealWithContent);
        dealWithRecyclerView = findViewById(R.id.dealWithRecycleView);
        addInventoryView = findViewById(R.id.tv_add_inventory);
        inventoryTopView = findViewById(R.id.inventory_top_view);
        inventoryRecyclerView = findViewById(R.id.rv_inventory);
        inventoryText = findViewById(R.id.tvInventory);
        inventoryIcon = findViewById(R.id.ivInventory);
        inventorySelectLayout = findViewById(R.id.ll_inventory_select);
        // This has to run after dealWithRecyclerView is assigned, because choosePicInit attaches
        // its adapter there.
        choosePicInit();
        // 初始化收费项目的RecycleView
        feeRecyclerView = findViewById(R.id.feeRecycleview);
        LinearLayoutManager feeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        feeRecyclerView.setLayoutManager(feeLayoutManager);
        feeAdapter = new FeeAdapter();
        // getHeadView assigns all the first* fields, so the fee watchers, commit and
        // resetFeeInputs only work after this line.
        feeAdapter.setHeaderView(getHeadView());
        feeRecyclerView.setAdapter(feeAdapter);

        chargeContainer = findViewById(R.id.llCharge);
        hasChargeLayout = findViewById(R.id.llHasCharge);
        chargeRecyclerView = findViewById(R.id.recycleviewCharge);
        LinearLayoutManager chargeLayoutManager = new LinearLayoutManager(this);
        chargeRecyclerView.setLayoutManager(chargeLayoutManager);
        chargeAdapter = new ChargeAdapter();
        chargeRecyclerView.setAdapter(chargeAdapter);
    }

    public void bindListeners() {
        commitButton.setOnClickListener(this);
        // Flipping the switch shows or hides the fee list and drops every confirmed fee row, so
        // switching off and on again starts from nothing.
        chargeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    feeRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    feeRecyclerView.setVisibility(View.GONE);
                }
                clearFeeItems();
            }
        });
        addInventoryView.setOnClickListener(this);
        inventoryText.setOnClickListener(this);
        inventoryIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Routes the three click targets: submit, add a material, and open the warehouse picker.
        int id = view.getId();
        if (id == R.id.btCommit) {
            // The first click lowers the guard, so repeated taps do nothing until a failure or
            // error raises it again.
            if (commitIntercept) {
                commitIntercept = false;
                commit();
            }
        } else if (id == R.id.tv_add_inventory) {
            // Opens the stock list for the current warehouse; the picked material comes back as an
            // "add_material" event handled in onEvent.
            Intent intent = new Intent(this, MaterialStockListActivity.class);
            Bundle bundle = new Bundle();
            // The warehouse id is passed under the key "selectMaterialId", and the shown warehouse
            // name under "selectMaterialName".
            bundle.putString("selectMaterialId", warehouseId);
            bundle.putString("selectMaterialName", inventoryText.getText().toString());
            bundle.putString("areaId", areaId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.tvInventory || id == R.id.ivInventory) {
            // With one warehouse or none there is nothing to choose, so the dialog is never built.
            if (warehouseList.size() <= 1) {
                return;
            }
            showInventoryDialog();
            inventoryDialog.show();
        }
    }


    /**
     * Validates the form, finishes pending photo uploads, builds the request and sends it through
     * the presenter.
     */
    public void commit() {
        // Notes are optional while the button reads "接单" (accepting); in the processing state the
        // notes field must not be empty.
        if ("接单".equals(commitButton.getText()) || !TextUtils.isEmpty(dealWithContent.getText().toString())) {
            // While any photo is still pending, only the first one is uploaded here; its success
            // callback calls commit again, and this repeats until the list is empty.
            if (uploadingImages.size() > 0) {
                uploadImage(uploadingImages.get(0), true);
                // The guard stays down while the upload runs. The follow-up commit()
                // calls come from the upload callback, not from onClick.
                commitIntercept = false;
            } else {
                // All photos are uploaded at this point, so the request is built from local state.
                BusinessAcceptingReq businessAcceptingReq = new BusinessAcceptingReq();
                resourceList.clear();
                feeItemRequests.clear();
                // Each uploaded image becomes an IMAGE resource whose thumbnail is the same URL,
                // tagged with the START business type; with no uploads, an empty list is sent.
                if (uploadedImages != null && uploadedImages.size() > 0) {
                    for (int i = 0; i < uploadedImages.size(); i++) {
                        ResourceBean resourceBean = new ResourceBean();
                        resourceBean.setUrl(uploadedImages.get(i).getUrl());
                        resourceBean.setThumbnails(uploadedImages.get(i).getUrl());
                        resourceBean.setType("IMAGE");
                        resourceBean.setBizType(BeanEnum.BizTypeEnum.START.toString());
                        resourceList.add(resourceBean);
                    }
                    businessAcceptingReq.setResourcesList(resourceList);
                } else {
                    businessAcceptingReq.setResourcesList(resourceList);
                }
                businessAcceptingReq.setBusinessOrderId(businessOrderId);
                if (!TextUtils.isEmpty(dealWithContent.getText().toString())) {
                    businessAcceptingReq.setOperationNotes(dealWithContent.getText().toString());
                } else {
                    businessAcceptingReq.setOperationNotes("");
                }
                if (chargeSwitch.isChecked()) {
                    // With saved fee rows, a half-filled header row is skipped silently; without
                    // saved rows, the header row is required.
                    if (feeAdapter != null && feeAdapter.getData().size() > 0) {
                        // 最后一个内容
                        if (!firstFeeType.getText().toString().equals(feeTypeHint)
                                && !TextUtils.isEmpty(firstActualMoney.getText().toString().trim())
                                && !firstActualMoney.getText().toString().equals("0")
                                && !firstActualMoney.getText().toString().equals(actualMoneyHint)
                                && !firstMaterialPrice.getText().toString().equals(materialPriceHint)) {
                            // A complete header row goes in first, using the material chosen in
                            // FeeDialog and the typed cost, count and material cost.
                            BusinessAcceptingReq.MaterialFeeItemListBean materialFeeItemListBean = new BusinessAcceptingReq.MaterialFeeItemListBean();
                            materialFeeItemListBean.setCost(firstActualMoney.getText().toString());
                            materialFeeItemListBean.setCount(firstNum.getText().toString());
                            materialFeeItemListBean.setMaterialId(materialId);
                            materialFeeItemListBean.setMaterialCost(firstMaterialPrice.getText().toString());
                            feeItemRequests.add(materialFeeItemListBean);
                        }
                        // Confirmed rows follow in adapter order, newest first.
                        for (int i = 0; i < feeAdapter.getData().size(); i++) {
                            BusinessAcceptingReq.MaterialFeeItemListBean materialFeeItemListBean = new BusinessAcceptingReq.MaterialFeeItemListBean();
                            materialFeeItemListBean.setCost(feeAdapter.getData().get(i).getCost());
                            materialFeeItemListBean.setCount(feeAdapter.getData().get(i).getCount());
                            materialFeeItemListBean.setMaterialId(feeAdapter.getData().get(i).getMaterialId());
                            materialFeeItemListBean.setMaterialCost(feeAdapter.getData().get(i).getMaterialCost());
                            feeItemRequests.add(materialFeeItemListBean);
                        }
                        businessAcceptingReq.setMaterialFeeItemList(feeItemRequests);
                    } else {
                        // Fails if no fee type is chosen, or if the actual amount is empty, "0" or
                        // the hint, or if the material price still shows its hint; the guard is
                        // raised so the user can retry.
                        if (firstFeeType.getText().toString().equals(feeTypeHint)
                                || TextUtils.isEmpty(firstActualMoney.getText().toString().trim())
                                || firstActualMoney.getText().toString().equals("0")
                                || firstActualMoney.getText().toString().equals(actualMoneyHint)
                                || firstMaterialPrice.getText().toString().equals(materialPriceHint)) {
                            ToastUtils.showNormalShortToast("请选择收费项以及金额");
                            commitIntercept = true;
                            return;
                        }
                        BusinessAcceptingReq.MaterialFeeItemListBean materialFeeItemListBean = new BusinessAcceptingReq.MaterialFeeItemListBean();
                        materialFeeItemListBean.setCost(firstActualMoney.getText().toString());
                        materialFeeItemListBean.setCount(firstNum.getText().toString());
                        materialFeeItemListBean.setMaterialId(materialId);
                        materialFeeItemListBean.setMaterialCost(firstMaterialPrice.getText().toString());
                        feeItemRequests.add(materialFeeItemListBean);
                        businessAcceptingReq.setMaterialFeeItemList(feeItemRequests);
                    }
                }
                // Size 1 would mean only the title row, so the warehouse and material list are
                // sent only when at least one real material was added.
                if (materialList.size() > 1) {
                    businessAcceptingReq.setWarehouseId(warehouseId);
                    ArrayList<BusinessAcceptingReq.BusinessAcceptOrderMaterial> wuList = new ArrayList<>();
                    // 第0项是表头，从1开始
                    for (int i = 1; i < materialList.size(); i++) {
                        // The wrapped stock bean supplies name, category, model and id; the count
                        // comes from the row's date field, which defaults to "1".
                        MaterialStockListRsp.ListDataBean lb = (MaterialStockListRsp.ListDataBean) materialList.get(i).getObject();
                        BusinessAcceptingReq.BusinessAcceptOrderMaterial bd = new BusinessAcceptingReq.BusinessAcceptOrderMaterial();
                        bd.setCategoryName(lb.getCategoryName());
                        bd.setMaterialInfoId(lb.getId());
                        bd.setMaterialName(lb.getName());
                        bd.setModel(lb.getModel());
                        bd.setTotal(materialList.get(i).getDate());
                        wuList.add(bd);
                    }
                    businessAcceptingReq.setWuList(wuList);
                }
                // The progress dialog is closed by showPutBusinessAccepting or showError.
                DialogHelper.showProgressMD(this, "请稍等...");
                mPresenter.putBusinessAccepting(businessAcceptingReq);
            }
        } else {
            ToastUtils.showNormalShortToast("请完善处理信息");
            commitIntercept = true;
        }
    }

    /**
     * Compresses the image and posts it as multipart form data. A false bool marks a fresh pick,
     * which is registered as pending first; a true bool marks a commit-driven upload whose success
     * continues the submit.
     */
    public final void uploadImage(ImageBean imageBean, boolean bool) {
        if (!bool) {
            uploadingImages.add(imageBean);
        }
        // Only the compressed copy is sent; its file name is used as the name of the "resource"
        // part.
        File jpgFile = FileCompressUtils.compressWithCompressor(this, imageBean.getFile());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), jpgFile);
        builder.addFormDataPart("resource", jpgFile.getName(), requestBody);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        // The request runs on a new thread, and both callbacks run on the main thread so they can
        // touch the lists and views.
        RxService.createApi(ApiInterface.class)
                .postUpload(BaseConstant.currentApp0, BaseConstant.NO, builder.build().parts())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        // The compressed copy is deleted, whatever the server answers; the picked
                        // file is kept.
                        ScreenShot.deleteFile(WorkOrderHandlerAcceptingActivity.this, jpgFile);
                        // On success the server string becomes the image URL, and the image moves
                        // from pending to uploaded.
                        if (baseCommonStringBean.isSuccess()) {
                            imageBean.setUrl(baseCommonStringBean.getData());
                            uploadedImages.add(imageBean);
                            ChooseImageUtils.removeListItem(uploadingImages, imageBean);
                            // Only commit-driven uploads resume commit, so background uploads
                            // after a pick never trigger a submit.
                            if (bool) {
                                commit();
                            }
                        } else {
                            // A non-success answer raises the submit guard so the user can try
                            // again.
                            commitIntercept = true;
                            if (!bool) {
                                uploadingImages.add(imageBean);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // A transport error also raises the guard and tells the user to retry; the
                    // image stays pending, so the next commit uploads it again.
                    @Override
                    public void call(Throwable throwable) {
                        ScreenShot.deleteFile(WorkOrderHandlerAcceptingActivity.this, jpgFile);
                        commitIntercept = true;
                        ToastUtils.showNormalShortToast("上传图片失败，请稍后重试");
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than picked items (for example a cancelled picker) is ignored; picked
        // items with no data or a different request code give a failure toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setType(false);
                    imageBean.setFile(new File(images.get(i).path.toString()));
                    imageBean.setIndex(this.index);
                    imageBean.setUri(Uri.fromFile(new File(images.get(i).path.toString())).toString());
                    imageUrls.add(imageBean.getUri());
                    imageList.add(imageBean);
                    this.index++;
                    // Once the strip holds maxSize entries counting the add tile, the tile is
                    // removed so no more photos can be added.
                    if (imageList.size() >= maxSize) {
                        for (int j = 0; j < imageList.size(); j++) {
                            if (imageList.get(j).isType()) {
                                imageList.remove(imageList.get(j));
                            }
                        }
                    }
                    ChooseImageUtils.collection(imageList);
                    chooseImageAdapter.setNewData(imageList);
                    // Each image starts uploading right away, so by submit time most photos are
                    // already in uploadedImages.
                    uploadImage(imageBean, false);
                }
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Wraps each URL as an IMAGE resource and opens the viewer at the given index.
     */
    public final void openImagePreview(List<String> stringList, int position) {
        ArrayList<ResourcesEntity> resources = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            ResourcesEntity resourcesEntity = new ResourcesEntity();
            resourcesEntity.url = stringList.get(i);
            resourcesEntity.type = "IMAGE";
            resources.add(resourcesEntity);
        }
        Intent intent = new Intent(this, VideoImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoImageActivity", resources);
        bundle.putSerializable("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_task_handler_accepting;
    }

    /**
     * These two extras are the ones initData reads back: the order id for the detail request and
     * the area id for the warehouse query.
     */
    public static android.content.Intent createIntent(android.content.Context context,
                                                      String businessOrderId, String areaId) {
        android.content.Intent intent = new android.content.Intent(context, WorkOrderHandlerAcceptingActivity.class);
        intent.putExtra("businessOrderId", businessOrderId);
        intent.putExtra("areaId", areaId);
        return intent;
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Any failed presenter call closes the progress dialog and re-enables submit.
     */
    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        commitIntercept = true;
    }

    /**
     * Applies the order detail: it shows existing charges, records area, type, complaint and
     * public flags, decides whether fee entry is offered, and labels the screen by status.
     */
    @Override
    public void showGetBusinessDetail(BusinessDetailRsp businessDetailRsp) {
        if (businessDetailRsp.isSuccess()) {
            BusinessDetailRsp.DataBean data = businessDetailRsp.getData();
            // Charges already on the order are shown read-only in chargeAdapter; without any, that
            // section stays hidden.
            if (data.getMaterialFeeItemList() != null && data.getMaterialFeeItemList().size() > 0) {
                hasChargeLayout.setVisibility(View.VISIBLE);
                chargeAdapter.setNewData(data.getMaterialFeeItemList());
            } else {
                hasChargeLayout.setVisibility(View.GONE);
            }
            BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfo = data.getOrderBaseInfo();
            if (orderBaseInfo != null) {
                // Stored for later material queries and the stock list screen.
                areaId = orderBaseInfo.getAreaId();
                topTypeId = orderBaseInfo.getTopTypeId() + "";
                if (orderBaseInfo.getOrderType().equals(BeanEnumUtils.COMPLAINT_ORDER.toString())) {
                    isComplaint = true;
                } else {
                    isComplaint = false;
                }
                if (orderBaseInfo.getIsPublic().equals("NO")) {
                    isPublic = false;
                } else {
                    isPublic = true;
                }
                String isCharge = "";
                if (data.getBusinessTypeSettingsInfo() != null) {
                    if (data.getBusinessTypeSettingsInfo().getIsCharge().equals("Yes")) {
                        isCharge = "Yes";
                    } else {
                        isCharge = "No";
                    }
                }

                // Fee entry needs all four conditions: not a complaint, not public, isCharge
                // "Yes", and top type "2". For example, a public order with charging enabled still
                // hides the switch.
                if (!isComplaint && !isPublic && isCharge.equals("Yes") && topTypeId.equals("2")) {
                    chargeLayout.setVisibility(View.VISIBLE);
                } else {
                    chargeLayout.setVisibility(View.GONE);
                }
            }

            // A Sent order is being accepted, so the notes are optional in commit; an Accepting
            // order is being processed, so the notes become mandatory. Complaints get a
            // cause-and-measure label instead of plain notes.
            if (data.getOrderBaseInfo().getStatus().equals(BeanEnum.WorkOrderEnum.Sent.toString())) {
                commitButton.setText("接单");
                toolbar.setTitle("接单");
                if (isComplaint) {
                    contentDesc.setText("原因分析及处理措施");
                } else {
                    contentDesc.setText("备注信息");
                }
            } else if (data.getOrderBaseInfo().getStatus().equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
                commitButton.setText("处理");
                toolbar.setTitle("处理工单");
                if (isComplaint) {
                    contentDesc.setText("处理措施");
                } else {
                    contentDesc.setText("备注信息");
                }
            }

        }
    }

    /**
     * An empty list hides all material sections. Otherwise it fills warehouseList, selects the
     * first warehouse and shows the picker arrow only when there is a choice.
     */
    @Override
    public void showGetWarehouseList(WareHouseListRsp wareHouseListRsp) {
        if (wareHouseListRsp.isSuccess()) {
            if (ArrayUtil.isEmpty(wareHouseListRsp.getListData())) {
                inventorySelectLayout.setVisibility(View.GONE);
                inventoryTopView.setVisibility(View.GONE);
                inventoryRecyclerView.setVisibility(View.GONE);
            } else {
                inventorySelectLayout.setVisibility(View.VISIBLE);
                inventoryTopView.setVisibility(View.VISIBLE);
                inventoryRecyclerView.setVisibility(View.VISIBLE);

                for (WareHouseListRsp.ListDataBean listDataBean : wareHouseListRsp.getListData()) {
                    TestBean testBean = new TestBean();
                    testBean.setContent(listDataBean.getName());
                    testBean.setId(listDataBean.getId());
                    warehouseList.add(testBean);
                }
                // The first warehouse is the default, so warehouseId is never left empty when at
                // least one exists.
                inventoryText.setText(warehouseList.get(0).getContent());
                warehouseId = warehouseList.get(0).getId();
                // The arrow is only visible with two or more warehouses, which matches the click
                // guard in onClick.
                if (warehouseList.size() > 1) {
                    inventoryIcon.setVisibility(View.VISIBLE);
                } else {
                    inventoryIcon.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            showToast(wareHouseListRsp.getErrorMsg());
        }
    }

    /**
     * On success, two events ask the order detail and the order list to refresh, and the screen
     * closes; on failure the error is shown and submit is re-enabled.
     */
    @Override
    public void showPutBusinessAccepting(BaseCommonStringBean baseCommonStringBean) {
        DialogHelper.stopProgressMD();
        if (baseCommonStringBean.isSuccess()) {
            // 刷新详情列表
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL", ""));
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
            WorkOrderHandlerAcceptingActivity.this.finish();
        } else {
            commitIntercept = true;
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }
    }

    @Override
    public void showPutBusinessAccepted(BusinessAcceptedRsp businessAcceptedRsp) {

    }

    @Override
    public void showPostUplodeImage(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showPostMaterialCreat(BusinessMaterialCreatRsp businessMaterialCreatRsp) {

    }

    /**
     * Keeps only the materials of type "Charge". If any exist, a new FeeDialog opens on every
     * call, and the chosen item goes to selectMaterial2.
     */
    @Override
    public void showGetBusinessMaterial(BusinessMaterialRsp businessMaterialRsp) {
        if (businessMaterialRsp.isSuccess()) {
            if (businessMaterialRsp.getData() != null && businessMaterialRsp.getData().size() > 0) {
                chargeMaterials.clear();
                for (int i = 0; i < businessMaterialRsp.getData().size(); i++) {
                    // The other material types are dropped here, so only chargeable items can be
                    // picked as fee types.
                    if (businessMaterialRsp.getData().get(i).getMaterialType().equals("Charge")) {
                        chargeMaterials.add(businessMaterialRsp.getData().get(i));
                    }
                }
            }
            if (chargeMaterials.size() > 0) {
                feeDialog = new FeeDialog(this, chargeMaterials);
                feeDialog.createDialog();
                feeDialog.showDialog();
                feeDialog.setSelectedTimeListener(new FeeDialog.SelectedFeeListener() {
                    @Override
                    public void selectMaterial(BusinessMaterialRsp.DataBean dataBean) {
                        selectMaterial2(dataBean);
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
    public void showPostCodePay(CodePayRsp codePayRsp) {

    }

    @Override
    public void showPostCashPay(CashPayRsp cashPayRsp) {

    }

    @Override
    public void showGetPayType(PayTypeRsp payTypeRsp) {

    }

    /**
     * Removes the image everywhere it may be tracked, so neither a pending upload nor an uploaded
     * URL of it reaches commit.
     */
    @Override
    public void onDelete(ImageBean imageBean) {
        // This deletes the picked file itself, not just the compressed upload copy.
        ScreenShot.deleteFile(this, imageBean.getFile());
        imageList.remove(imageBean);
        imageUrls.remove(imageBean.getUri());
        ChooseImageUtils.removeListItem(uploadingImages, imageBean);
        ChooseImageUtils.removeListItem(uploadedImages, imageBean);
        ChooseImageUtils.collection(imageList);
        // After a delete drops the strip below the cap, the add tile comes back if it is missing,
        // so more photos can be picked.
        if (imageList.size() > 0 && imageList.size() < maxSize && !ChooseImageUtils.isHasDefault(imageList)) {
            ImageBean image = new ImageBean();
            image.setType(true);
            image.setIndex(100);
            imageList.add(image);
        }
        chooseImageAdapter.setNewData(imageList);
    }

    //头布局
    public View getHeadView() {
        // Builds the fee input row used as feeAdapter's header. Its watchers keep the receivable
        // amount and the total in sync, and its add button moves a complete row into
        // addedFeeItems.
        View headView = LayoutInflater.from(this).inflate(R.layout.workorder_activity_task_handler_accepted_fee_header, null);
        TextView tvHandler = headView.findViewById(R.id.tvHandler);
        firstMaterialPrice = headView.findViewById(R.id.etFirstMaterialPrice);
        firstAllMoney = headView.findViewById(R.id.tvFirstAllMoney);
        firstTitle = headView.findViewById(R.id.tvFirstTitile);
        firstFeeType = headView.findViewById(R.id.tvFirstFeeType);
        firstNum = headView.findViewById(R.id.etFirstNum);
        firstReceivableMoney = headView.findViewById(R.id.tvFirstReceivableMoney);
        firstActualMoney = headView.findViewById(R.id.etFirstActuallyMoney);
        LinearLayout llHandler = headView.findViewById(R.id.llHandler);
        // A tap requests the area's materials; the answer arrives in showGetBusinessMaterial,
        // which opens the fee type dialog.
        firstFeeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap params = new HashMap<>();
                params.put("areaId", areaId);
                mPresenter.getBusinessMaterial(params);
            }
        });
        firstNum.addTextChangedListener(new MyWatcher(-1, 2));
        firstNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // The receivable amount is quantity times the selected unit price, e.g. quantity
                // "3" and price "12.5" give 37.5, passed through keepPointByHalfUp with 2 and
                // subZeroAndDot. The result also pre-fills the actual amount, which triggers that
                // field's watcher.
                if (charSequence.length() > 0 && !charSequence.toString().equals("0") && !TextUtils.isEmpty(materialPrice)) {
                    double rst = Double.parseDouble(charSequence.toString()) * Double.parseDouble(materialPrice);
                    String text = "" + com.meltavel.sc.baselibrary.utils.TextUtils.keepPointByHalfUp(rst, 2);
                    text = com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(text + "");
                    firstReceivableMoney.setText(text + "");
                    firstActualMoney.setText(text + "");
                    setFeeAddBackground(tvHandler);
                } else {
                    // An empty or zero quantity, or no selected material, resets the receivable
                    // text and clears the actual amount, and the add button turns gray.
                    firstReceivableMoney.setText(defaultTotalText);
                    firstActualMoney.setText("");
                    firstActualMoney.setHint(actualMoneyHint);
                    setFeeAddGrayBackground(tvHandler);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        firstActualMoney.addTextChangedListener(new MyWatcher(-1, 2));
        firstActualMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Until a fee type is chosen, edits to the actual amount neither recolor the add
                // button nor change the total.
                if (firstFeeType.getText().toString().equals(feeTypeHint)) {
                    return;
                }
                String actualMoney = "";
                if (charSequence.length() > 0 && !charSequence.toString().equals("0")) {
                    setFeeAddBackground(tvHandler);
                    actualMoney = charSequence.toString();
                } else {
                    setFeeAddGrayBackground(tvHandler);
                }

                // The total adds the actual amount to the material price, each used only when it
                // is not empty and not the hint.
                if (!TextUtils.isEmpty(firstMaterialPrice.getText()) && !firstMaterialPrice.getText().toString().equals(materialPriceHint)) {
                    updateTotal(actualMoney, firstMaterialPrice.getText().toString());
                } else {
                    updateTotal(actualMoney, "");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        firstMaterialPrice.addTextChangedListener(new MyWatcher(-1, 2));
        firstMaterialPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // A material price of "0" counts as empty, and the total is recomputed with
                // whatever actual amount is currently valid.
                String actualMoney = "";
                if (charSequence.length() > 0 && !charSequence.toString().equals("0")) {
                    actualMoney = charSequence.toString();
                }

                if (!TextUtils.isEmpty(firstActualMoney.getText()) && !firstActualMoney.getText().toString().equals(actualMoneyHint)) {
                    updateTotal(firstActualMoney.getText().toString(), actualMoney);
                } else {
                    updateTotal("", actualMoney);

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The add button starts gray, because the row is empty at first.
        setFeeAddGrayBackground(tvHandler);
        llHandler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row is accepted only with a chosen fee type, a non-zero quantity, and an
                // actual amount that is not empty, not the hint and not "0".
                if (!firstFeeType.getText().toString().equals(feeTypeHint)
                        && !TextUtils.isEmpty(firstNum.getText().toString())
                        && !firstNum.getText().toString().equals("0")
                        && !TextUtils.isEmpty(firstActualMoney.getText().toString().trim())
                        && !firstActualMoney.getText().toString().equals(actualMoneyHint)
                        && !firstActualMoney.getText().toString().equals("0")) {
                    MaterialFeeItemLocalBean materialFeeItemLocalBean = new MaterialFeeItemLocalBean();
                    materialFeeItemLocalBean.setCost(firstActualMoney.getText().toString());
                    materialFeeItemLocalBean.setMaterialId(materialId);
                    materialFeeItemLocalBean.setFeeType(firstFeeType.getText().toString());
                    materialFeeItemLocalBean.setCount(firstNum.getText().toString().trim());
                    materialFeeItemLocalBean.setReceivableMoney(firstReceivableMoney.getText().toString());
                    // The number shown is one past the current count, e.g. the fourth row added
                    // gets "4", which matches the numbering of refreshData after removals.
                    materialFeeItemLocalBean.setShowPosition(addedFeeItems.size() + 1 + "");

                    // Stores "0" as the material cost when the price field is empty.
                    if (!TextUtils.isEmpty(firstMaterialPrice.getText().toString()) && !firstActualMoney.getText().toString().equals(materialPriceHint)) {
                        materialFeeItemLocalBean.setMaterialCost(firstMaterialPrice.getText().toString());
                    } else {
                        materialFeeItemLocalBean.setMaterialCost("0");
                    }
                    materialFeeItemLocalBean.setAllMoney(firstAllMoney.getText().toString());
                    // Inserting at index 0 keeps the newest row directly under the header.
                    addedFeeItems.add(0, materialFeeItemLocalBean);
                    feeAdapter.setNewData(addedFeeItems);
                    // Clears the row for the next entry and bumps the header title number.
                    resetFeeInputs();
                } else {
                    ToastUtils.showNormalShortToast("请补充完信息");
                }
            }
        });
        return headView;


    }

    /**
     * Records the picked fee material and shows it as name, "-", price and unit, e.g. "Pipe",
     * "12", "m" gives "Pipe-12m". It clears the quantity, which makes the quantity watcher reset
     * the amounts.
     */
    public void selectMaterial2(BusinessMaterialRsp.DataBean dataBean) {
        materialName = dataBean.getMaterial();
        materialId = dataBean.getId();
        materialUnit = dataBean.getUnit();
        materialPrice = dataBean.getPrice();
        isModifiable = dataBean.getIsModify();
        firstFeeType.setText(materialName + "-" + materialPrice + materialUnit);
        firstNum.setText("");
        firstNum.setHint(numHint);
        firstActualMoney.setHint("");
        firstActualMoney.setHint(actualMoneyHint);
        // A null isModify leaves the actual amount field as it was; otherwise only "Yes" lets the
        // user override the computed amount.
        if (isModifiable != null) {
            if (isModifiable.equals("Yes")) {
                firstActualMoney.setEnabled(true);
            } else {
                firstActualMoney.setEnabled(false);
            }
        }
    }

    //收费项适配器
    public class FeeAdapter extends BaseQuickAdapter<MaterialFeeItemLocalBean, BaseViewHolder> {

        /**
         * Renders the confirmed fee rows, each with a remove button instead of the add button.
         */
        public FeeAdapter() {
            super(R.layout.workorder_activity_task_handler_accepted_fee);
        }

        @Override
        public void convert(BaseViewHolder helper, MaterialFeeItemLocalBean bean) {
            EditText tvMoney = helper.getView(R.id.etMaterialPrice);
            TextView tvAllMoney = helper.getView(R.id.tvAllMoney);
            TextView tvTitle = helper.getView(R.id.tvTitile);
            TextView tvHandler = helper.getView(R.id.tvHandler);
            TextView tvFeeType = helper.getView(R.id.tvFeeType);
            EditText etNum = helper.getView(R.id.etNum);
            EditText etActuallyMoney = helper.getView(R.id.etActuallyMoney);
            TextView tvReceivableMoney = helper.getView(R.id.tvReceivableMoney);
            LinearLayout llHandler = helper.getView(R.id.llHandler);
            tvMoney.setText(bean.getMaterialCost());
            tvAllMoney.setText(bean.getAllMoney());
            tvTitle.setText("新增服务费" + bean.getShowPosition());
            tvFeeType.setText(bean.getFeeType());

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvReceivableMoney, bean.getReceivableMoney());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(etActuallyMoney, bean.getCost());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(etNum, bean.getCount());

            setFeeRemoveBackground(tvHandler);
            llHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 减去头布局所占的位置
                    remove(helper.getAdapterPosition() - 1);
                    // After a removal the remaining rows are renumbered and the header title
                    // follows the new count.
                    refreshData();
                    updateFeeTitle();
                }
            });
        }
    }

    /**
     * Numbers rows from the top down, so the newest is highest: with 3 rows, index 0 gets "3" and
     * index 2 gets "1".
     */
    public void refreshData() {
        if (addedFeeItems.size() > 0) {
            for (int i = 0; i < addedFeeItems.size(); i++) {
                addedFeeItems.get(i).setShowPosition(addedFeeItems.size() - i + "");
            }
            feeAdapter.setNewData(addedFeeItems);
        }
    }


    /**
     * Three backgrounds for the row buttons: remove for confirmed rows, add for a header row ready
     * to add, and gray when it is not.
     */
    public void setFeeRemoveBackground(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.work_order_fee_remove));
    }

    public void setFeeAddBackground(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.work_order_fee_add));
    }

    public void setFeeAddGrayBackground(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.work_order_fee_add_gray));
    }

    /**
     * Writes first plus second into the total, with an empty string counting as 0; e.g. "40" and
     * "5.5" give 45.5 before formatting. Text that is not a number throws NumberFormatException.
     */
    public void updateTotal(String first, String second) {

        double fd = !TextUtils.isEmpty(first) ? Double.parseDouble(first) : 0;
        double sd = !TextUtils.isEmpty(second) ? Double.parseDouble(second) : 0;
        double rst = fd + sd;
        String rsts = "" + com.meltavel.sc.baselibrary.utils.TextUtils.keepPointByHalfUp(rst, 2);
        rsts = com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(rsts + "");
        firstAllMoney.setText(rsts + "");
    }

    //收费项目
    public class ChargeAdapter extends BaseQuickAdapter<BusinessDetailRsp.DataBean.MaterialFeeItemListBean, BaseViewHolder> {

        /**
         * Read-only rows for charges already stored on the order, labelled as material fee.
         */
        public ChargeAdapter() {
            super(R.layout.workorder_activity_task_handler_show_charge);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessDetailRsp.DataBean.MaterialFeeItemListBean bean) {
            TextView tvMaterialCost = helper.getView(R.id.tvMaterialValue);
            TextView tvMaterialTitle = helper.getView(R.id.tvMaterialName);
            TextView tvCostTitle = helper.getView(R.id.tvFeeName);
            TextView tvCost = helper.getView(R.id.tvFeeValue);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvCostTitle, bean.getMaterial());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvCost, bean.getCost());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvMaterialCost, bean.getMaterialCost());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvMaterialTitle, "材料费");
        }
    }

    /**
     * Handles materials picked on the stock list screen: it parses the JSON, adds a title row
     * before the first item, ignores repeats by id, and refreshes the list.
     */
    @Subscribe
    public void onEvent(CommonAction messageBean) {
        if (messageBean.getType().equals("add_material")) {
            String json = (String) messageBean.getData();
            Gson gson = new Gson();
            MaterialStockListRsp.ListDataBean bean = gson.fromJson(json, MaterialStockListRsp.ListDataBean.class);
            // The title row is created only when the list is empty, so it is always row 0.
            if (ArrayUtil.isEmpty(materialList)) {
                TestBean title = new TestBean();
                title.setContent("材料");
                title.setType("品牌/型号");
                title.setDate("出库个数");
                materialList.add(title);
            }
            // A material already in the list is not added a second time.
            for (TestBean testBean : materialList) {
                if (bean.getId().equals(testBean.getId())) {
                    return;
                }
            }

            TestBean testBean = new TestBean();
            testBean.setContent(bean.getName());
            testBean.setType(bean.getModel());
            // The outbound count starts at "1" in the date field, and the current stock is kept in
            // number for the row display.
            testBean.setDate("1");
            testBean.setId(bean.getId());
            testBean.setNumber(bean.getCurrentStock());
            testBean.setObject(bean);
            materialList.add(testBean);
            refreshInventory();
        }
    }


    /**
     * On first use it binds the adapter to materialList and adds the divider once; later calls
     * only refresh. The header strip is shown while any row exists.
     */
    public final void refreshInventory() {
        if (inventoryAdapter == null) {
            inventoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            inventoryAdapter = new GridThreeTextAdapter(R.layout.workorder_item_grid_three_text2);
            if (inventoryRecyclerView.getItemDecorationCount() <= 0) {
                DividerItemDecoration division = new DividerItemDecoration(
                        mContext, DividerItemDecoration.VERTICAL);
                Drawable verticalDrawable = ContextCompat.getDrawable(
                        mContext, R.drawable.common_shape_e0e7ed_line);
                division.setDrawable(verticalDrawable);
                inventoryRecyclerView.addItemDecoration(division);
            }
            inventoryRecyclerView.setAdapter(inventoryAdapter);
            inventoryAdapter.setNewData(materialList);
            inventoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_minus) {
                        // With the title row and at least two materials, only the tapped row goes;
                        // when the last material is removed, the whole list, title row included,
                        // is cleared.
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
        inventoryTopView.setVisibility(materialList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the warehouse dialog only once, from warehouseList; the caller shows it.
     */
    public final void showInventoryDialog() {
        if (inventoryDialog == null) {
            inventoryDialog = new BottomDialog(WorkOrderHandlerAcceptingActivity.this);
            inventoryDialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(int position) {
                    inventoryDialog.dismissDialog();
                    inventoryText.setText(warehouseList.get(position).getContent());
                    warehouseId = warehouseList.get(position).getId();
                    // Changing warehouse drops all added materials, so nothing picked from the
                    // previous warehouse is submitted under the new warehouseId.
                    materialList.clear();
                    refreshInventory();
                }
            });
            inventoryDialog.setDialogData(warehouseList);
        }
    }

    /**
     * Puts every header field back to its hint or default, then renumbers the header title.
     */
    public void resetFeeInputs() {
        firstFeeType.setText(feeTypeHint);
        firstReceivableMoney.setText(defaultTotalText);
        firstNum.setText("");
        firstNum.setHint(numHint);
        firstActualMoney.setText("");
        firstActualMoney.setHint(actualMoneyHint);
        firstMaterialPrice.setText("");
        firstMaterialPrice.setHint(materialPriceHint);
        updateFeeTitle();
    }

    /**
     * The header row is titled one past the number of confirmed rows, e.g. with 2 rows it reads
     * "新增服务费3".
     */
    public void updateFeeTitle() {
        if (feeAdapter != null) {
            firstTitle.setText("新增服务费" + (feeAdapter.getData().size() + 1));
        }
    }

    /**
     * Empties the confirmed fee rows and renumbers the header; called whenever the charge switch
     * flips.
     */
    public void clearFeeItems() {
        addedFeeItems.clear();
        feeAdapter.addData(addedFeeItems);
        updateFeeTitle();
    }


}
