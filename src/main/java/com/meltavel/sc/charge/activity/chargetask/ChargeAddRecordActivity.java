/*
 * Builds and submits a charge urge record for one house. The user picks exactly one urge type, one
 * result and, depending on the result, one owner attitude from chip lists built from enums, sets a
 * reminder time and types a remark. They can attach images or documents from the gallery, the
 * camera or the system file picker. Each pick returns through onActivityResult into
 * selectedImages, which the grid adapter shares and displays. On submit, the selected ids and the
 * visible fields go into a parameter map. Any attachments are uploaded first, the returned http
 * addresses are added, and then the presenter saves the record; showPutChargeSchemeUrgeRecordSave
 * or showError reports the result.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.AddLogoFilePickerAdapter;
import com.meltavel.sc.charge.adapter.FlowTextAdapter;
import com.meltavel.sc.charge.dialog.BottomDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeSchemeUrgRecordSaveModelImpl;
import com.meltavel.sc.charge.mvp.presenter.ChargeSchemeUrgeRecordSavePresenterImpl;
import com.meltavel.sc.oacomponent.utils.GlideImageLoader;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.GetFilePathFromUri;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.camera.util.FileUtil;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Form state lives in three TestBean lists, whose select flags mark the chosen chip, plus the
 * attachment list and two timestamps. View callbacks change this state and onClick reads it back
 * when the form is submitted.
 */
public class ChargeAddRecordActivity extends MvpBaseActivity<ChargeSchemeUrgeRecordSavePresenterImpl, ChargeSchemeUrgRecordSaveModelImpl> implements
        View.OnClickListener, ChargeContract.ChargeSchemeUrgRecordSaveView {

    /**
     * MIME types offered to the system file picker in the document branch. The same set is passed
     * as an EXTRA_MIME_TYPES array and also joined with "|" into the intent type string.
     */
    public static final String TXT = "text/plain";// .txt
    public static final String PDF = "application/pdf";// .pdf
    public static final String WPS = "application/vnd.ms-works";// .wps
    public static final String DOC = "application/msword";// .doc
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";// .docx
    public static final String XLS = "application/vnd.ms-excel application/x-excel";// .xls
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";// .xlsx
    public static final String PPT = "application/vnd.ms-powerpoint";// .ppt
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";// .pptx
    public static final String IMAGE = "image/*";// 图片
    public static final String ZIP = "application/zip";// .zip
    public static final String RAR = "application/x-rar-compressed";// .rar
    public static final String TGZ = "application/x-compressed";// .tgz

    private FraToolBar toolbar;
    private RecyclerView typesRecycler, resultsRecycler, photoRecycler;
    private View editContainer;
    private View attitudeLayout;
    private RecyclerView attitudeRecycler;
    private EditText editView;
    private TextView lengthView, submitView;
    private FlowTextAdapter typeAdapter, resultAdapter, attitudeAdapter;
    private ArrayList<TestBean> typeList = new ArrayList<>();
    private ArrayList<TestBean> resultList = new ArrayList<>();
    private ArrayList<TestBean> attitudeList = new ArrayList<>();
    private String remark = "";
    private String houseId; // 房号id
    private String ownerId; // 业主id(上送参数)
    private View selectDataLayout;
    private TextView selectDataView;
    private View timeLayout; // 时间 用于上送参数：reminderTime，时间戳
    private TextView timeView;
    /**
     * Set to the current time in initData and replaced by the picker that has its hour column
     * enabled; onClick sends it as reminderTime on every submit.
     */
    private long reminderTime;// 时间戳 督缴时间
    /**
     * Stays zero until the date-only picker sets it; it is sent as recentTime only when it is
     * positive and the recent-date row is visible.
     */
    private long recentTime; // 时间戳
    /**
     * The gallery may select only the remaining allowance, which is this value minus the current
     * attachment count; for example, 3 − 1 = 2 more images. The picker adapter is also built with
     * this value.
     */
    private int selectLimit = 3;//单次最大选择图片数

    //图片选择相关
    private ImagePicker imagePicker;
    private AddLogoFilePickerAdapter pickerAdapter;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Attachment ids come from this counter. It is bumped on each activity result and once per
     * gallery image, so items from different picks don't share an id.
     */
    private int idCounter = 20;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_add_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        typesRecycler = findViewById(R.id.rv_types);
        resultsRecycler = findViewById(R.id.rv_results);
        photoRecycler = findViewById(R.id.rv_photo);
        editContainer = findViewById(R.id.cl_editview);
        editView = findViewById(R.id.editview);
        lengthView = findViewById(R.id.tv_length);
        submitView = findViewById(R.id.tv_submit);
        attitudeLayout = findViewById(R.id.ll_attitude);
        attitudeRecycler = findViewById(R.id.rv_attitude);
        selectDataLayout = findViewById(R.id.ll_select_data);
        selectDataView = findViewById(R.id.tv_select_data);
        timeLayout = findViewById(R.id.ll_time);
        timeView = findViewById(R.id.tv_time);

        // getExtras() is dereferenced without a check, so the launching intent must carry extras;
        // the "userId" extra is stored as ownerId.
        houseId = getIntent().getExtras().getString("houseId");
        ownerId = getIntent().getExtras().getString("userId");

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeAddRecordActivity.this.finish();
            }
        });

        // Tapping anywhere in the remark box focuses the EditText and opens the soft keyboard, so
        // the user can type without hitting the field itself.
        editContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editView.requestFocus();
                FraCommUtil.showInput(ChargeAddRecordActivity.this);
            }
        });

        submitView.setOnClickListener(this);
        selectDataLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count of the remark as the user types.
                lengthView.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Order matters here: initData calls setNewData on the adapters, which initRecyclerViews
        // creates, so it must run last.
        initImagePicker();
        initRecyclerViews();
        initData();
    }


    private void initRecyclerViews() {
        // All three chip lists use a flow layout so that labels wrap onto new lines; they share
        // one divider decoration for spacing.
        typesRecycler.setLayoutManager(new FlowLayoutManager());
        resultsRecycler.setLayoutManager(new FlowLayoutManager());
        attitudeRecycler.setLayoutManager(new FlowLayoutManager());

        typeAdapter = new FlowTextAdapter(this);
        resultAdapter = new FlowTextAdapter(this);
        attitudeAdapter = new FlowTextAdapter(this);
        typesRecycler.setAdapter(typeAdapter);
        resultsRecycler.setAdapter(resultAdapter);
        attitudeRecycler.setAdapter(attitudeAdapter);

        // 控制item之间的间距
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        typesRecycler.addItemDecoration(itemDecoration);
        resultsRecycler.addItemDecoration(itemDecoration);
        attitudeRecycler.addItemDecoration(itemDecoration);


        // Single-choice behaviour: tapping the chip that is already selected returns early, so a
        // tap can't clear the selection. Otherwise the tapped chip is flagged, every other flag is
        // cleared, and the whole list is redrawn.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean testBean = typeList.get(position);
                if (testBean.isSelect()) {
                    return;
                } else {
                    for (int i = 0; i < typeList.size(); i++) {
                        if (i == position) {
                            typeList.get(i).setSelect(true);
                        } else {
                            typeList.get(i).setSelect(false);
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the result that is already selected returns early and leaves the rows
                // below unchanged.
                if (resultList.get(position).isSelect()) {
                    return;
                } else {
                    // The result position, which follows the order of ChargeUrgeResult, controls
                    // the rows below. Position 0 hides both the attitude and recent-date rows,
                    // position 1 shows both, and any other position shows only the attitude row.
                    // onClick uses this visibility to decide which fields it sends.
                    if (position == 0) {
                        attitudeLayout.setVisibility(View.GONE);
                        selectDataLayout.setVisibility(View.GONE);
                    } else {
                        attitudeLayout.setVisibility(View.VISIBLE);
                        if (position == 1) {
                            selectDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            selectDataLayout.setVisibility(View.GONE);
                        }
                    }
                    for (int i = 0; i < resultList.size(); i++) {
                        if (i == position) {
                            resultList.get(i).setSelect(true);
                        } else {
                            resultList.get(i).setSelect(false);
                        }
                    }
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });

        attitudeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-choice rule as the type list, applied to the owner attitude chips.
                if (attitudeList.get(position).isSelect()) {
                    return;
                } else {
                    for (int i = 0; i < attitudeList.size(); i++) {
                        if (i == position) {
                            attitudeList.get(i).setSelect(true);
                        } else {
                            attitudeList.get(i).setSelect(false);
                        }
                    }
                    attitudeAdapter.notifyDataSetChanged();
                }
            }
        });

        //图片适配器
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoRecycler.setHasFixedSize(true);
        // The adapter receives the same selectedImages list that this activity mutates; after each
        // change, setImages is called to refresh the grid.
        pickerAdapter = new AddLogoFilePickerAdapter(this, selectedImages, selectLimit);
        photoRecycler.setAdapter(pickerAdapter);
        pickerAdapter.setOnItemClickListener(new AddLogoFilePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position -1 is the add tile. Camera and storage permissions are checked before
                // the user is offered album, camera or file library; if permission is refused,
                // only a toast is shown.
                if (position == -1) {
                    // 相册/相机/文件库三选一
                    PermissionsUtils.getInstance().checkPermissions(ChargeAddRecordActivity.this, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                            BottomDialog dialog = new BottomDialog(ChargeAddRecordActivity.this);
                            ArrayList<TestBean> items = new ArrayList<>();
                            TestBean  bean1 = new TestBean();
                            bean1.setContent("相册");
                            items.add(bean1);

                            TestBean bean2 = new TestBean();
                            bean2.setContent("相机");
                            items.add(bean2);

                            TestBean  bean3 = new TestBean();
                            bean3.setContent("文件库");
                            items.add(bean3);
                            dialog.setDialogData(items);
                            dialog.show();
                            dialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
                                @Override
                                public void viewOnClick(int position) {
                                    if (position == 0) {
                                        // 相册
                                        imagePicker.setSelectLimit(selectLimit - selectedImages.size());
                                        Intent intent1 = new Intent(ChargeAddRecordActivity.this, ImageGridActivity.class);
                                        // Request 300 is handled in onActivityResult only when the
                                        // result code is ImagePicker.RESULT_CODE_ITEMS.
                                        startActivityForResult(intent1, 300);
                                    } else if (position == 1) {
                                        // 相机
                                        imagePicker.takePicture(ChargeAddRecordActivity.this, 200);
                                    } else if (position == 2) {
                                        // 文件库
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        // EXTRA_MIME_TYPES is set only on API 19 and above; the
                                        // setType string below is set on every version.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{DOC, DOCX, PPT, PPTX, WPS, PDF, XLS, XLSX, TXT, IMAGE, ZIP, RAR, TGZ});
                                        }
                                        intent.setType(DOC + "|" + DOCX + "|" + WPS + "|" + PPT + "|"+PPTX+  "|" + PDF + "|" + XLS + "|" + XLSX + "|" + TXT + "|"+ IMAGE +"|" + ZIP + "|" + RAR + "|" + TGZ);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        // Request 100 is resolved to a file path in
                                        // onActivityResult.
                                        startActivityForResult(intent, 100);
                                    }
                                    // The bottom dialog is dismissed after any choice, including
                                    // one that matches no branch.
                                    dialog.dismissDialog();
                                }
                            });
                        }

                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }
                    });


                } else {
                    //打开预览
                    ArrayList<ImageItem> mImages = (ArrayList<ImageItem>) pickerAdapter.getImages();
                    // Preview opens only for items marked "image"; tapping a document item does
                    // nothing.
                    if ("image".equals(mImages.get(position).mimeType)) {
                        // The preview receives only the image items, so the tapped position is
                        // remapped. For example, with items [image, file, image] and a tap on
                        // position 2, toImages has two entries and index becomes 1.
                        int index = 0;
                        ArrayList<ImageItem> toImages = new ArrayList<>();
                        for (int i = 0; i < mImages.size(); i++) {
                            if ("image".equals(mImages.get(i).mimeType)) {
                                toImages.add(mImages.get(i));
                                if (i == position) {
                                    index = toImages.size() - 1;
                                }
                            }
                        }

                        Intent intent = new Intent(ChargeAddRecordActivity.this, ImagePreviewCommonActivity.class);
                        intent.putExtra("extra_image_items", toImages);
                        intent.putExtra("selected_image_position", index);
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, 500);
                    }
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // The cached file is deleted before the item is removed, because its path is read
                // from the list entry at that position.
                deleteCachedFile(selectedImages.get(position).path);
                selectedImages.remove(position);
                pickerAdapter.setImages(selectedImages);
            }
        });

    }

    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings and the later select-limit changes
        // apply to every screen that uses it.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(selectLimit);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);     //保存文件的高度。单位像素
    }

    private void initData() {
        // Each enum value becomes a chip whose text comes from getType() and whose id, later sent
        // to the server, comes from toString(). Only values whose getIndex() is 1 start selected.
        for (BeanEnum.ChargeUrgeTypes value : BeanEnum.ChargeUrgeTypes.values()) {
            TestBean bean = new TestBean();
            bean.setContent(value.getType());
            bean.setId(value.toString());
            if (value.getIndex() == 1) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            typeList.add(bean);
        }


        for (BeanEnum.ChargeUrgeResult value : BeanEnum.ChargeUrgeResult.values()) {
            TestBean bean = new TestBean();
            bean.setContent(value.getType());
            bean.setId(value.toString());
            if (value.getIndex() == 1) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            resultList.add(bean);
        }


        for (BeanEnum.ChargeAttitude value : BeanEnum.ChargeAttitude.values()) {
            TestBean bean = new TestBean();
            bean.setContent(value.getType());
            bean.setId(value.toString());
            if (value.getIndex() == 1) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            attitudeList.add(bean);
        }

        // The adapters receive these same lists, so the click handlers can flip flags in place and
        // call notifyDataSetChanged.
        typeAdapter.setNewData(typeList);
        resultAdapter.setNewData(resultList);
        attitudeAdapter.setNewData(attitudeList);

        // 初始化督缴时间为当前时间
        reminderTime = System.currentTimeMillis();
        // The initial label uses "yyyy-MM-dd HH:mm". Once a time is picked, the label comes from
        // MyDateUtils.getDate4String instead.
        timeView.setText(MyDateUtils.formatDateLongToString(reminderTime, "yyyy-MM-dd HH:mm"));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The counter is bumped on every result, including cancelled ones and request codes not
        // handled below.
        idCounter++;
        // File picker result: the content Uri is turned into an absolute path. If no path can be
        // resolved, the pick is dropped without a message.
        if (resultCode == RESULT_OK && requestCode == 100) {
            //文件返回
            Uri uri = data.getData();
            String realFilePath = GetFilePathFromUri.getFileAbsolutePath(this, uri);
            if (!TextUtils.isEmpty(realFilePath)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = realFilePath;
                imageItem.name = getImageName(realFilePath);
                // The image/file tag decides whether the item can be previewed and is passed as
                // mimeType to the upload.
                if (FileUtil.isImageFile(realFilePath)) {
                    //图片
                    imageItem.mimeType = "image";
                } else {
                    //文件
                    imageItem.mimeType = "file";
                }

                imageItem.id = idCounter;
                selectedImages.add(imageItem);
                pickerAdapter.setImages(selectedImages);
            }
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            //照相返回
            File file = imagePicker.getTakeImageFile();
            // If the camera produced no file, the user is asked to choose again and nothing is
            // added.
            if (file == null) {
                showToast("请重新选择照片");
                return;
            }
            String path = imagePicker.getTakeImageFile().getAbsolutePath();
            // The display name is the last path segment, for example "b.jpg" from "/a/b.jpg".
            String[] split = path.split("/");
            if (!TextUtils.isEmpty(path)) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imageItem.name = split[split.length - 1];
                imageItem.mimeType = "image";
                imageItem.id = idCounter;
                selectedImages.add(imageItem);
                pickerAdapter.setImages(selectedImages);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 300) {
            //选择图片库返回
            if (data != null) {
                // Each gallery image takes the current counter and then increments it. If the
                // counter is 21 after the bump above, three images get ids 21, 22 and 23 and the
                // counter ends at 24.
                ArrayList<ImageItem> images =
                        (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    images.get(i).name = getImageName(images.get(i).path);
                    images.get(i).mimeType = "image";
                    images.get(i).id = idCounter;
                    idCounter++;
                }
                // Gallery results are appended after the existing attachments, so earlier picks
                // keep their positions.
                selectedImages.addAll(images);
                pickerAdapter.setImages(selectedImages);
            } else {
                ToastUtils.showNormalShortToast("图片选择失败");
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        if (id1 == R.id.tv_submit) {
            HashMap<String, Object> params = new HashMap<>();
            // Each list is single-choice, so the loop takes the first selected chip and stops. If
            // nothing is selected, the key is omitted.
            for (TestBean item : typeList) {
                if (item.isSelect()) {
                    params.put("urgeType", item.getId());
                    break;
                }
            }
            for (TestBean item : resultList) {
                if (item.isSelect()) {
                    params.put("urgeResult", item.getId());
                    break;
                }
            }

            // Attitude is sent only when the current result shows the attitude row.
            if (attitudeLayout.getVisibility() == View.VISIBLE) {
                for (TestBean item : attitudeList) {
                    if (item.isSelect()) {
                        params.put("attitude", item.getId());
                        break;
                    }
                }
            }
            if (selectDataLayout.getVisibility() == View.VISIBLE) {
                if (recentTime > 0) {
                    params.put("recentTime", String.valueOf(recentTime));
                }
            }

            // ownerId is added only when the launch intent supplied a non-empty userId.
            if(!TextUtils.isEmpty(ownerId)){
                params.put("ownerId", ownerId);
            }

            // The reminder time and recent time are sent as millisecond timestamps in string form.
            params.put("reminderTime", String.valueOf(reminderTime));
            params.put("remark", editView.getText().toString());
            params.put("houseId", houseId);

            //处理文件上传
            showLoadDialog();
            //判断selectedImages，如果不为空，先上传文件，然后再将拿到的path上传到接口中
            if (!ArrayUtil.isEmpty(selectedImages)) {
                // Files are uploaded first, and the record is saved only once the uploaded
                // addresses come back. The loading dialog is closed by showError,
                // showPutChargeSchemeUrgeRecordSave or the upload failure callbacks below.
                new UplodeImageUtils().uploadImagesToOssObjOrder(this, toImageItemBeans(selectedImages), new ServiceCallback() {
                    @Override
                    public void onSuccess(String urls) {
                        // The upload callback returns a JSON array of strings. The loop walks it
                        // backwards so that removing an entry does not shift an index the loop has
                        // yet to visit, and it drops every entry that does not start with "http".
                        List<String> list = JSON.parseArray(urls, String.class);
                        //只保留http地址
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if(!list.get(i).startsWith("http")){
                                list.remove(i);
                            }
                        }
                        // The filtered address list goes into the map unchanged, under
                        // "resourceList".
                        params.put("resourceList",list);
                        mPresenter.putChargeSchemeUrgeRecordSave(params);
                    }

                    @Override
                    public void onError(ApiException e) {
                        stopLoadDialog();
                        showToast("文件上传失败");
                    }

                    @Override
                    public void onInvalid() {
                        stopLoadDialog();
                        showToast("文件上传失败");
                    }
                });
            } else {
                // With no attachments, the record is saved immediately; the loading dialog is
                // closed by the presenter callbacks.
                mPresenter.putChargeSchemeUrgeRecordSave(params);
            }
        } else if (id1 == R.id.ll_select_data) {
            // Only the year, month and day columns are enabled; because the hour flag is off, the
            // selection is stored in recentTime.
            showTimePicker(selectDataView, "选择近期交费时间", new boolean[]{true, true, true, false, false, false});
        } else if (id1 == R.id.ll_time) {
            // Hour and minute are also enabled; because the hour flag is on, the selection is
            // stored in reminderTime.
            showTimePicker(timeView, "催缴时间", new boolean[]{true, true, true, true, true, false});
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //这里删除图片选择的时候产生的缓存
        for (ImageItem selectedImage : selectedImages) {
            deleteCachedFile(selectedImage.path);
        }
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException errorInfo) {
        // Closes the loading dialog opened at submit and shows the server's error text.
        stopLoadDialog();
        showToast(errorInfo.errorInfo.error);
    }

    @Override
    public void showPutChargeSchemeUrgeRecordSave(BaseCommonBean baseCommonBean) {
        stopLoadDialog();
        // On success, the "charge_add_record" action is broadcast so that listening screens can
        // react before this one closes. On failure, the screen stays open with the entered data
        // kept.
        if (baseCommonBean.isSuccess()) {
            showToast("提交成功");
            // 通知添加成功
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("charge_add_record", ""));
            finish();
        } else {
            showToast(baseCommonBean.getErrorMsg());
        }

    }

    /**
     * Shared by both time rows. Element 3 of the column flags tells the callback which timestamp
     * to set, so callers must keep the hour flag true only for the reminder time.
     */
    private void showTimePicker(final TextView target, String title, boolean[] enabled) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String result;
                // The date is written to the matching field and also shown, formatted, in the
                // target label.
                if (enabled[3]) {
                    //催缴时间毫秒值
                    reminderTime = date.getTime();
                    result = MyDateUtils.getDate4String(date);
                } else {
                    recentTime = date.getTime();
                    result = MyDateUtils.getDate2String3(date);
                }
                target.setText(result);
            }
        }).setType(enabled)
                .setTitleText(title)
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setContentSize(15)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setLineSpacingMultiplier(10)
                .gravity(Gravity.CENTER)
                .isCenterLabel(false)
                .build();
        // Each tap builds a new picker. Confirming a time overwrites the stored value, and
        // cancelling leaves it unchanged.
        pvTime.show();
    }

    //获取裁剪图片名称
    private String getImageName(String path) {
        // Paths under either app cache location count as generated files. For those, the first 13
        // characters of the file name are removed; for example, "ABCDEFGHIJKLMphoto.jpg" becomes
        // "photo.jpg".
        String tempPath = getExternalCacheDir().getAbsolutePath() + File.separator
                + "file";

        String cacheFilePath = ImagePicker.getCacheFilePath(this);

        String[] split = path.split("/");
        if (path.contains(tempPath) || path.contains(cacheFilePath)) {
            //裁剪生成的缓存图片
            if (split[split.length - 1].length() > 13) {
                return split[split.length - 1]
                        .substring(13, split[split.length - 1].length());
            } else {
                return split[split.length - 1];
            }
        } else {
            return split[split.length - 1];
        }
    }

    //删除产生的缓存图片
    private void deleteCachedFile(String path) {
        // Empty or null paths are ignored.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        String tempPath = getExternalCacheDir().getAbsolutePath() + File.separator
                + "file";

        String cacheFilePath = ImagePicker.getCacheFilePath(this);

        // Deletes only files inside the two cache locations, so gallery or file-library originals
        // outside them are never removed here.
        if (path.contains(tempPath) || path.contains(cacheFilePath)) {
            //裁剪生成的缓存图片
            File file = new File(path);
            file.delete();
        }
    }

    /**
     * 将data转成网络数据List<ImageItemBean> imageList
     */
    private List<ImageItemBean> toImageItemBeans(List<ImageItem> data) {
        // Converts each attachment into an upload bean in list order, copying mimeType and id. A
        // null or empty path becomes "".
        List<ImageItemBean> list = new ArrayList<>();
        for (ImageItem imageItem : data) {
            ImageItemBean bean = new ImageItemBean();
            if (TextUtils.isEmpty(imageItem.path)) {
                bean.path = "";
            } else {
                bean.path = imageItem.path;
            }
            bean.mimeType = imageItem.mimeType;
            bean.id = imageItem.id;
            list.add(bean);
        }
        return list;
    }

    /**
     * Returns null; showTimePicker uses mContext directly instead of calling this method.
     */
    @Override
    public Context getContext() {
        return null;
    }
}
