/*
 * Shows one photo-count record fetched by the id extra and lets the user open its photo and
 * attachments. initView wires the views and the grid, shows a loading dialog and asks the
 * presenter for the record. The presenter answers through showGetPersonCountDetail or showError,
 * and each of these closes the dialog. A successful answer fills the text fields, shows or hides
 * the photo, and rebuilds the images list behind the three-column attachment grid. Taps on the
 * photo open a single-image preview, while taps on grid items go through openPreview, which picks
 * a viewer from the URL's ending.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.adapter.ChooseImageWithNameAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.PhotoCountDetailModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.PhotoCountDetailPresenterImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoCountDetailActivity extends MvpBaseActivity<PhotoCountDetailPresenterImpl, PhotoCountDetailModelImpl>
        implements AppContract.PhotoCountDetailView, View.OnClickListener {

    public TextView meetingTypeView;
    public TextView peopleNumView;
    public TextView organizationView;
    public TextView departmentView;
    public TextView remarkView;
    public TextView submitterView;
    public ImageView photoView;
    public RecyclerView fileListView;
    public ChooseImageWithNameAdapter adapter;
    /**
     * Set only when the response has a non-empty photo URL; otherwise the photo view is hidden.
     */
    public String photoUrl;
    /**
     * Compared against the text after the last dot of a URL, so entries are lowercase and have no
     * dot.
     */
    public String[] videoSuffixes = {"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg", "mpg4"};
    /**
     * This list is handed to the adapter at construction and again in setImages. It is rebuilt on
     * each successful response.
     */
    public List<ImageItem> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_photo_count_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        meetingTypeView = findViewById(R.id.tv_metting_type_name);
        peopleNumView = findViewById(R.id.tv_metting_people_num);
        organizationView = findViewById(R.id.tv_organization);
        departmentView = findViewById(R.id.tv_department);
        remarkView = findViewById(R.id.tv_remark);
        submitterView = findViewById(R.id.tv_submit_people_info);
        photoView = findViewById(R.id.iv_meeting_photo);
        fileListView = findViewById(R.id.rv_file);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photoView.setOnClickListener(this);
        setupFileList();
        // The dialog opened here is closed by whichever of showError or showGetPersonCountDetail
        // the presenter calls.
        showLoadDialog();
        mPresenter.getPersonCountDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_meeting_photo) {
            // Wraps the single photo URL in a one-item list so the shared preview screen can show
            // it at position 0.
            ArrayList<ImageItem> temp = new ArrayList<>();
            ImageItem imageItem = new ImageItem();
            imageItem.path = photoUrl;
            imageItem.goneDelete = true;
            temp.add(imageItem);

            Intent intent = new Intent(this, ImagePreviewCommonActivity.class);
            intent.putExtra("extra_image_items", temp);
            intent.putExtra("selected_image_position", 0);
            intent.putExtra("extra_from_items", true);
            startActivity(intent);
        }
    }

    @Override
    public void showError(ApiException e) {
        showToast(e.errorInfo.error);
        stopLoadDialog();
    }

    @Override
    public void showGetPersonCountDetail(PhotoCountDetailRsp baseRsp) {
        stopLoadDialog();
        // On failure the fields keep their layout text and only the error message is shown.
        if (baseRsp.isSuccess()) {
            TextUtils.filtNullString(departmentView, baseRsp.getData().getDeptName());
            TextUtils.filtNullString(meetingTypeView, baseRsp.getData().getItem());
            TextUtils.filtNullString(organizationView, baseRsp.getData().getCompanyName());
            TextUtils.filtNullString(remarkView, baseRsp.getData().getRemark());
            TextUtils.filtNullString(peopleNumView, baseRsp.getData().getCountPeople() + "人");
            TextUtils.filtNullString(submitterView, "提交人：" +
                    baseRsp.getData().getCreateName() + "  "
                    + MyDateUtils.formatDateLongToString(Long.valueOf(baseRsp.getData().getCreateTime()), "yyyy-MM-dd HH:mm"));
            // A null or empty photo URL hides the photo view, so its click handler can only run
            // after photoUrl has been set.
            if (!android.text.TextUtils.isEmpty(baseRsp.getData().getPhotoUrl())) {
                photoView.setVisibility(View.VISIBLE);
                photoUrl = baseRsp.getData().getPhotoUrl();
                Glide.with(this).load(photoUrl).placeholder(R.drawable.default_image).into(photoView);
            } else {
                photoView.setVisibility(View.GONE);
            }
            //文档
            images.clear();
            // images was cleared just before this, so a repeated response replaces the attachments
            // instead of appending to them. Each file becomes an ImageItem carrying its URL and
            // display name.
            if (!ArrayUtil.isEmpty(baseRsp.getData().getFilesOrImages())) {
                for (PhotoCountDetailRsp.DataBean.FilesOrImagesBean bean : baseRsp.getData().getFilesOrImages()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = bean.getAnnexUrl();
                    imageItem.name = bean.getAnnexName();
                    imageItem.goneDelete = true;
                    images.add(imageItem);
                }
            }

            // The adapter limit is set to exactly the attachment count, so an empty response gives
            // a limit of 0, the same as at setup.
            adapter.setMaxImgCount(images.size());
            adapter.setImages(images);
        } else {
            showToast(baseRsp.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    public final void setupFileList() {
        // Three-column grid.
        fileListView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChooseImageWithNameAdapter(this, images, 0);
        fileListView.setAdapter(adapter);//一开始没有图片，先设置0
        adapter.setOnItemClickListener(new ChooseImageWithNameAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own list, which openPreview also reads when
                // it builds the image gallery.
                List<ImageItem> images = adapter.getImages();
                openPreview(images.get(position).path, position);
            }

            @Override
            public void onItemDeleteClick(View view, int position) {

            }
        });
    }

    /**
     * Only URLs beginning with http are opened; anything else, including null or empty, gets the
     * path-error toast. Endings are matched case-sensitively, so a.PDF skips the document branches
     * and reaches the final else.
     */
    public final void openPreview(String url, int position) {
        if (!android.text.TextUtils.isEmpty(url) && url.startsWith("http")) {
            if (url.endsWith(".pdf")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".txt")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".doc") || url.endsWith(".docx")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".zip") || url.endsWith(".rar")) {
                // Archives go to an implicit ACTION_VIEW intent with the URL as data, so the
                // system chooses which app opens them.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
                Intent intent = new Intent(this, FileOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif")) {
                // Builds a gallery of only the image attachments and maps the tapped grid position
                // into it. For example, paths a.pdf, b.jpg, c.png with position 2 give the list
                // b.jpg, c.png and newIndex 1.
                List<ImageItem> albumFiles = adapter.getImages();
                ArrayList<ImageItem> artworks = new ArrayList<>();
                int newIndex = 0;
                for (int i = 0; i < albumFiles.size(); i++) {
                    String path = albumFiles.get(i).path;
                    if (path != null && (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif"))) {//部分文件格式需要完善
                        artworks.add(albumFiles.get(i));
                        if (i == position) {
                            newIndex = artworks.size() - 1;
                        }
                    }
                }
                Intent intent = new Intent(this, ImagePreviewCommonActivity.class);
                intent.putExtra("extra_image_items", artworks);
                intent.putExtra("selected_image_position", newIndex);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
            } else {
                String[] split = url.split("\\.");
                String suffix = split[split.length - 1];
                List<String> list = Arrays.asList(videoSuffixes);
                if (list.contains(suffix)) {
                    ArrayList<ResourcesEntity> resourcesEntities = new ArrayList<>();
                    ResourcesEntity resourcesEntity = new ResourcesEntity();
                    resourcesEntity.type = "VIDEO";
                    resourcesEntity.url = url;
                    resourcesEntities.add(resourcesEntity);
                    // The video screen is reached by its route path with a one-element VIDEO list,
                    // starting at index 0.
                    ARouter.getInstance().build("/workorder/VideoImageActivity")
                            .withSerializable("VideoImageActivity", resourcesEntities)
                            .withSerializable("position", 0)
                            .navigation();
                } else {
                    Intent intent = new Intent(mContext, FileOpenActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        } else {
            showToast("文件路径错误");
        }
    }
}
