/*
 * Lets the user write an internal notice with a title, a publisher, text and up to five images,
 * then either save it as a draft or move on to receiver setup to publish it. Images picked or
 * edited in the image picker screens come back through onActivityResult into selectedImages, and
 * the grid adapter shows that same list. Saving checks the input and uploads any images through
 * the SDK. It then builds a content list of the text followed by the returned image URLs and
 * passes it to the presenter. Publishing instead sends the text-only request as JSON, plus the raw
 * image list, to NoticeReceiveSettingActivity. Any close-and-refresh event on the event bus
 * finishes this screen.
 */
package com.meltavel.sc.workorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreateInnerNoticeRequestBean;
import com.meltavel.sc.componentlibrary.eventbus.action.workordercomponent.WorkorderCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.ImagePickerForNoticeCreateAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.InnerNoticeCreateModelIml;
import com.meltavel.sc.workorder.mvp.presenter.InnerNoticeCreatePresenterIml;
import com.meltavel.sc.workorder.activity.workorder.GlideImageLoader;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class InnerNoticeCreateActivity extends MvpBaseActivity<InnerNoticeCreatePresenterIml, InnerNoticeCreateModelIml> implements WorkorderContract.InnerNoticeCreateView, View.OnClickListener {

	public FraToolBar toolbar;
	//	通知标题
	public EditText titleEdit;
	//	发布人
	public EditText publisherEdit;
	//	通知内容
	public EditText contentEdit;


	//	保存按钮
	public TextView saveButton;
	//	发布按钮
	public TextView issueButton;

	/**
	 * Position value the adapter reports for the add cell instead of a real index. Both item
	 * callbacks check it before using position as an index into selectedImages.
	 */
	public static final int IMAGE_ITEM_ADD = -1;
	/**
	 * Pairs each picker result with the screen that produced it. onActivityResult accepts grid
	 * results only under this code and preview results only under REQUEST_CODE_PREVIEW_DES.
	 */
	public static final int REQUEST_CODE_SELECT_DES = 1010;
	public static final int REQUEST_CODE_PREVIEW_DES = 1011;

	//	选择的图片
	public List<ImageItem> selectedImages;
	//	列数
	public int spanCount = 4;
	//	展示选中图片的列表
	public RecyclerView recyclerView;
	//  适配器
	public ImagePickerForNoticeCreateAdapter imageAdapter;
	//  存储选择图片的集合
	public ArrayList<ImageItem> pickedImages = null;

	//	用来存储要发送到服务器的实体
	public List<CreateInnerNoticeRequestBean.ContentBean> contentBeans;

	//	通知的状态 已创建、已发布
	public String noticeState;

	@Override
	public int getLayoutId() {
		return R.layout.workorder_activity_inner_notice_create;
	}

	public final void initData() {
		selectedImages = new ArrayList<>();
		contentBeans = new ArrayList<>();
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		// Must run first: initViewData hands selectedImages to the adapter, and the click handlers
		// and onActivityResult read and change that same list.
		initData();

//	防止软键盘弹出挤压布局
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
		toolbar.setIvLeftVisable(true);
		toolbar.setLeftIcon(R.drawable.back_black);
		toolbar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		toolbar.setTitle("发布通知");
		toolbar.setRightText("进入列表");
		toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_34));
		toolbar.setRightTextViewClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The same draft permission is checked again in showCreateInnerNotice before the
				// list opens after a save.
				if(!SmartSdk.getInstance().getCommonService().checkPermission("PMS","ANNOUNCE/DRAFT","")){
					ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
					return;
				}
				Intent intent = new Intent(InnerNoticeCreateActivity.this, InnerNoticeAllListActivity.class);
				InvokeStartActivityUtils.startActivity(InnerNoticeCreateActivity.this, intent, false);
			}
		});

		recyclerView = findViewById(R.id.rv_notice_des_imgs);
		GridLayoutManager guideLayoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(guideLayoutManager);
		recyclerView.setHasFixedSize(true);

		saveButton = this.findViewById(R.id.tv_save_btn);
		issueButton = this.findViewById(R.id.tv_issue_btn);

		titleEdit = this.findViewById(R.id.et_notice_title);
		// The title and publisher fields are capped at 12 characters each; the content field has
		// no length filter.
		titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
		publisherEdit = this.findViewById(R.id.et_notice_publisher);
		publisherEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
		contentEdit = this.findViewById(R.id.et_notice_content);

		// Both calls use views found above, so they must come after the findViewById calls.
		initViewData();
		setListener();
	}

	public final void initViewData() {
		//	初始化图片选择框
		initImagePicker();

		//	创建适配器，并添加初始数据，最多5张图片
		imageAdapter = new ImagePickerForNoticeCreateAdapter(this, selectedImages, 5);
		imageAdapter.setOnItemClickListener(new ImagePickerForNoticeCreateAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				//打开选择,本次允许选择的数量
				if (position == IMAGE_ITEM_ADD) {
					// ImagePicker is a shared singleton, so the limit is reset before each pick to
					// keep the total at the adapter's maximum of 5. For example, with 3 images
					// already chosen the picker allows 2 more.
					ImagePicker.getInstance().setSelectLimit(5 - selectedImages.size());
					Intent intent = new Intent(InnerNoticeCreateActivity.this, ImageGridActivity.class);
					intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false); // 默认不是直接开打相机
					InvokeStartActivityUtils.startActivityForResult(InnerNoticeCreateActivity.this, intent, REQUEST_CODE_SELECT_DES, false);
				} else {
					Intent intent1 = new Intent(InnerNoticeCreateActivity.this, ImagePreviewDelActivity.class);
					intent1.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
					intent1.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
					intent1.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
					InvokeStartActivityUtils.startActivityForResult(InnerNoticeCreateActivity.this, intent1, REQUEST_CODE_PREVIEW_DES, false);
				}
			}

			@Override
			public void onItemDeleteClick(View view, int position) {
				if (position != IMAGE_ITEM_ADD) {
					// Removes by adapter position, then passes the list back to the adapter so the
					// grid redraws without that image.
					selectedImages.remove(position);
					imageAdapter.setImages(selectedImages);
				}
			}
		});
		recyclerView.setAdapter(imageAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result codes come from the picker library rather than RESULT_OK. The grid screen
		// returns new picks, while the preview screen returns the whole list after any deletions
		// made there.
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
			//添加图片返回
			if (data != null && requestCode == REQUEST_CODE_SELECT_DES) {
				pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
				if (pickedImages != null) {
					// New picks are appended to the images already chosen.
					selectedImages.addAll(pickedImages);
					imageAdapter.setImages(selectedImages);
				}
			}
		} else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
			//预览图片返回
			if (data != null && requestCode == REQUEST_CODE_PREVIEW_DES) {
				pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
				if (pickedImages != null) {
					// The preview result is the full edited list, so it replaces selectedImages
					// rather than adding to it.
					selectedImages.clear();
					selectedImages.addAll(pickedImages);
					imageAdapter.setImages(selectedImages);
				}
			}
		}
	}


	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_save_btn) {
			// The state is set before validation so that showCreateInnerNotice can tell a save
			// from a publish.
			noticeState = "CREATED";
			if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
				ToastUtils.showNormalShortToast("请输入通知标题");
				return;
			}
			// Text may be empty if at least one image is selected; only a notice with neither is
			// rejected.
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && selectedImages.size() == 0) {
				ToastUtils.showNormalShortToast("请输入通知内容");
				return;
			}
			DialogHelper.showProgressMD(this, "请稍等...");
			//上传图片
			if(selectedImages.size() > 0) {
				// The SDK reports the upload through a callback, so both outcomes below switch
				// back to the UI thread before touching the dialog or the views.
				SmartSdk.getInstance().getCommonService().uploadImages(toImageItemBeans(selectedImages), new ServiceCallback() {
					@Override
					public void onError(ApiException e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DialogHelper.stopProgressMD();
								ToastUtils.showNormalShortToast("图片上传失败");
							}
						});
					}

					@Override
					public void onSuccess(String s) {
						// The response body is parsed as a JSON array of strings, which become
						// resource entries in the notice content.
						List<String> urls = JSON.parseArray(s,String.class);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								submitNotice(urls);
							}
						});
					}

					@Override
					public void onInvalid() {

					}
				});
			} else {
				// With no images there is nothing to upload, so the draft is submitted straight
				// away with only its text entry.
				submitNotice(null);
			}

		} else if (view.getId() == R.id.tv_issue_btn) {
			// Publishing does not upload images here. The text-only request and the selected
			// images, as JSON, go to the receiver setup screen under the extras
			// "createInnerNoticeRequestBean" and "selDesImageList".
			noticeState = "PUBLISHED";
			if(!SmartSdk.getInstance().getCommonService().checkPermission("PMS","ANNOUNCE/RECEIVER/SETUP","")){
				ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
				return;
			}
			if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
				ToastUtils.showNormalShortToast("请输入通知标题");
				return;
			}
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && selectedImages.size() == 0) {
				ToastUtils.showNormalShortToast("请输入通知内容");
				return;
			}
			CreateInnerNoticeRequestBean createInnerNoticeRequestBean = new CreateInnerNoticeRequestBean();
			createInnerNoticeRequestBean.setTitle(titleEdit.getText().toString().trim());
			createInnerNoticeRequestBean.setPublishUserName(publisherEdit.getText().toString().trim());
			createInnerNoticeRequestBean.setState("PUBLISHED");
			// contentBeans is a shared field that saving also fills, so it is cleared first to
			// avoid carrying over entries from an earlier attempt.
			contentBeans.clear();
			//	文本内容赋值
			if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
				CreateInnerNoticeRequestBean.ContentBean contentBean = new CreateInnerNoticeRequestBean.ContentBean();
				contentBean.setText(contentEdit.getText().toString().trim());
				contentBeans.add(contentBean);
			}
			createInnerNoticeRequestBean.setContent(JSON.toJSONString(contentBeans));
			Intent intent = new Intent(this, NoticeReceiveSettingActivity.class);
			intent.putExtra("createInnerNoticeRequestBean", JSON.toJSONString(createInnerNoticeRequestBean));
			// Passes this class's simple name so the next screen knows which screen opened it.
			intent.putExtra("enter", InnerNoticeCreateActivity.class.getSimpleName());
			intent.putExtra("selDesImageList", JSON.toJSONString(selectedImages));
			InvokeStartActivityUtils.startActivity(this, intent, false);
		}
	}

	@Subscribe
	public void onEvent(WorkorderCommonAction action) {
		// This is the same type string that showCreateInnerNotice sends, so other screens sending
		// it can close this one.
		if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
			finish();
		}
	}

	public final void setListener() {
		saveButton.setOnClickListener(this);
		issueButton.setOnClickListener(this);
	}

	@Override
	public void showCreateInnerNotice(Object model) {
		DialogHelper.stopProgressMD();
		// Sent before the state check, so listening screens are told to close or refresh even when
		// the draft list is not opened below.
		DataTransmissionProvider.getInstance().sendMessage(new WorkorderCommonAction("type_close_and_refresh", null));

//		保存后进入草稿列表
		if(TextUtils.equals(noticeState,"CREATED")){
			// Without draft permission this returns before finish(), so the screen stays open
			// after a successful save.
			if(!SmartSdk.getInstance().getCommonService().checkPermission("PMS","ANNOUNCE/DRAFT","")){
				ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
				return;
			}
			Intent intent = new Intent(this, InnerNoticeAllListActivity.class);
			InvokeStartActivityUtils.startActivity(this, intent, false);
		}
		// Reached after a publish-state callback, or after the draft list has been opened.
		finish();
	}

	@Override
	public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
		DialogHelper.stopProgressMD();
		// Only the save path opens the progress dialog and submits through the presenter, so
		// errors here are reported as a failed draft save.
		ToastUtils.showNormalShortToast("存草稿箱失败");
	}

	@Override
	public void showUpdateInnerNotice(Object model) {

	}

	//	选择图片的配置
	public final void initImagePicker() {
		// The settings go on the shared picker instance, so they apply to every picker screen
		// opened afterwards, including the one opened from the add cell.
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());
		imagePicker.setShowCamera(true);                      //显示拍照按钮
		imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
		imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
		imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
		imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
		imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
		imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
	}

	//	转换为上传图片接口所需的ImageItemBean
	public final List<ImageItemBean> toImageItemBeans(List<ImageItem> imageItems) {
		List<ImageItemBean> imageItemBeans = new ArrayList<>();
		for (ImageItem imageItem : imageItems) {
			ImageItemBean imageItemBean = new ImageItemBean();
//			name为空时生成一个文件名
			if (TextUtils.isEmpty(imageItem.name)) {
				// nextInt(100) gives 0 to 99. For example, a time of 1000 ms and a random value of
				// 42 give "1000-42zsq.jpg".
				String name = System.currentTimeMillis() + "-" + new Random().nextInt(100) + "zsq.jpg";
				imageItemBean.name = name;
			} else {
				imageItemBean.name = imageItem.name;
			}
			// All other fields are copied as they are, so a missing path stays missing in the
			// upload bean.
			imageItemBean.path = imageItem.path;
			imageItemBean.addTime = imageItem.addTime;
			imageItemBean.width = imageItem.width;
			imageItemBean.height = imageItem.height;
			imageItemBean.size = imageItem.size;
			imageItemBean.mimeType = imageItem.mimeType;
			imageItemBeans.add(imageItemBean);
		}
		return imageItemBeans;
	}


	/**
	 * @param imgPaths 上传成功的图片地址，可为null
	 */
	public final void submitNotice(List<String> imgPaths) {
		// Always builds a draft with state "CREATED", whatever noticeState holds.
		CreateInnerNoticeRequestBean createInnerNoticeRequestBean = new CreateInnerNoticeRequestBean();
		createInnerNoticeRequestBean.setTitle(titleEdit.getText().toString().trim());
		createInnerNoticeRequestBean.setPublishUserName(publisherEdit.getText().toString().trim());
		createInnerNoticeRequestBean.setState("CREATED");
		// Cleared so that a second save does not append to entries from the first.
		contentBeans.clear();
//				文本内容赋值
		if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			CreateInnerNoticeRequestBean.ContentBean contentBean = new CreateInnerNoticeRequestBean.ContentBean();
			contentBean.setText(contentEdit.getText().toString().trim());
			contentBeans.add(contentBean);
		}
//				文本赋值后，再进行图片地址赋值
		if (imgPaths != null) {
			for (String resource : imgPaths) {
				CreateInnerNoticeRequestBean.ContentBean contentBean = new CreateInnerNoticeRequestBean.ContentBean();
				contentBean.setResource(resource);
				contentBeans.add(contentBean);
			}
		}

		//存草稿箱逻辑，需要把所有的数据提交到服务器，保存成草稿
		createInnerNoticeRequestBean.setContent(JSON.toJSONString(contentBeans));
		// The result comes back through showCreateInnerNotice or showError, which close the
		// progress dialog opened in onClick.
		mPresenter.createInnerNotice(createInnerNoticeRequestBean);
	}

	@Override
	public Context getContext() {
		// Returns the activity itself, so callers get an Activity context rather than the
		// application context.
		return this;
	}
}
