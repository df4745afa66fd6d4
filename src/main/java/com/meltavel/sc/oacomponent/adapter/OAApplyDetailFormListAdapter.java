/*
 * Renders each field of a submitted workflow form as a titled row, choosing how to show the
 * field's list of values by its field type. Empty values show blank text. Time and date fields
 * format the first value as a timestamp. Upload fields fill a nested vertical list with one entry
 * per attached path. Any other type joins all values into one line. Tapping an attachment opens it
 * by kind: images go to a swipeable preview of all image attachments, known document suffixes and
 * unknown files go to the file viewer, archives go to the system viewer, and video suffixes go to
 * the video route.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.componentservice.view.camera.util.FileUtil;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class OAApplyDetailFormListAdapter extends BaseQuickAdapter<WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean, BaseViewHolder> {

    /**
     * Lower-case suffixes, matched exactly against the text after a path's last dot when a tapped
     * attachment falls through every other branch, so "clip.mov" plays as video while "clip.MOV"
     * goes to the file viewer.
     */
    public String[] videoExtensions = {"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg", "mpg4"};

    public OAApplyDetailFormListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Chooses one of four display modes per field. The empty check comes first, so a field of any
     * type with no values, uploads included, is shown as a blank text line.
     */
    @Override
    public void convert(BaseViewHolder helper, WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView rv_img = helper.getView(R.id.rv_img);
        tv_title.setText(TextUtils.filtNullString(item.getFieldName()) + ":");
        if (ArrayUtil.isEmpty(item.getFieldValue())) {
            tv_content.setText("");
            // Both views are set in every branch because rows are recycled and may still show the
            // other view from a previous field.
            tv_content.setVisibility(View.VISIBLE);
            rv_img.setVisibility(View.GONE);
        } else if (BeanEnum.WorkflowFieldType.TimePicker.toString().equals(item.getFieldType()) ||
                BeanEnum.WorkflowFieldType.DatePicker.toString().equals(item.getFieldType())) {
            rv_img.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            try {
                // Only the first value is read, and it must be a String holding a whole number.
                // "123456" is formatted, while a non-numeric string or a non-String value throws,
                // is caught below, and leaves the text blank.
                long longtime = Long.parseLong((String) item.getFieldValue().get(0));
                // Zero or negative timestamps are treated as unset and shown blank.
                if (longtime > 0) {
                    // TimePicker shows hours and minutes; DatePicker shows only the day.
                    if (BeanEnum.WorkflowFieldType.TimePicker.toString().equals(item.getFieldType())) {
                        tv_content.setText(MyDateUtils.formatDateLongToString(longtime, "yyyy-MM-dd HH:mm"));
                    } else {
                        tv_content.setText(MyDateUtils.formatDateLongToString(longtime, "yyyy-MM-dd"));
                    }
                } else {
                    tv_content.setText("");
                }
            } catch (Exception e) {
                tv_content.setText("");
            }

        } else if (BeanEnum.WorkflowFieldType.Upload.toString().equals(item.getFieldType())) {
            tv_content.setVisibility(View.GONE);
            if (ArrayUtil.isEmpty(item.getFieldValue())) {
                rv_img.setVisibility(View.GONE);
            } else {
                rv_img.setVisibility(View.VISIBLE);
                // A fresh layout manager is set on each bind because the nested list belongs to a
                // recycled row.
                rv_img.setLayoutManager(new LinearLayoutManager(mContext));
                // The divider is added only the first time this nested list is bound; without the
                // check, each rebind would stack one more divider and widen the gaps.
                if (rv_img.getItemDecorationCount() <= 0) {
                    DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                    mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_shape_recyclerview_decoration_trans_10dp));// 设置 divider 样式
                    rv_img.addItemDecoration(mDividerItemDecoration);
                }
                ArrayList<ImageItem> imageItems = new ArrayList<>();
                // Each value is cast to a String path. The item is tagged "image" when FileUtil
                // recognises the path as an image and "file" otherwise. Its display name is the
                // segment after the last slash, so "a/b/report.pdf" becomes "report.pdf", and a
                // path with no slash keeps its whole text.
                for (Object value : item.getFieldValue()) {
                    ImageItem im = new ImageItem();
                    String path = (String) value;
                    im.path = path;
                    if (FileUtil.isImageFile(path)) {
                        im.mimeType = "image";
                    } else {
                        im.mimeType = "file";
                    }
                    String[] paths = path.split("/");
                    im.name = paths[paths.length - 1];
                    imageItems.add(im);
                }
                // A new adapter and click listener are attached on every bind, and the listener
                // reads the imageItems list built in this same call.
                ReadImagePickerAdapter adapter = new ReadImagePickerAdapter(mContext, imageItems);
                rv_img.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // For an image tap, only the image entries are passed to the preview, so
                        // the clicked index is remapped: with entries [file, image, image] and
                        // position 2, the preview gets two images and opens at index 1.
                        if (imageItems.get(position).mimeType.equals("image")) {
                            ArrayList<ImageItem> mimageItems = new ArrayList<>();
                            int imagePosition = 0;
                            for (ImageItem item : imageItems) {
                                if (item.mimeType.equals("image")) {
                                    mimageItems.add(item);
                                    if (imageItems.get(position).equals(item)) {
                                        imagePosition = mimageItems.size() - 1;
                                    }
                                }
                            }
                            Intent intent = new Intent(mContext, ImagePreviewCommonActivity.class);
                            // These three extra keys carry the list, the start index and a flag
                            // that the preview screen reads.
                            intent.putExtra("extra_image_items", mimageItems);
                            intent.putExtra("selected_image_position", imagePosition);
                            intent.putExtra("extra_from_items", true);
                            mContext.startActivity(intent);
                        } else if (imageItems.get(position).path.endsWith(".pdf")) {//pdf文件处理方案，文件服务器链接，直接进行文件预览
                            Intent intent = new Intent(mContext, FileOpenActivity.class);
                            intent.putExtra("url", imageItems.get(position).path);
                            mContext.startActivity(intent);
                        } else if (imageItems.get(position).path.endsWith(".txt")) {//txt文件
                            Intent intent = new Intent(mContext, FileOpenActivity.class);
                            intent.putExtra("url", imageItems.get(position).path);
                            mContext.startActivity(intent);
                        } else if (imageItems.get(position).path.endsWith(".doc") || imageItems.get(position).path.endsWith(".docx")) {//doc，docx文档
                            Intent intent = new Intent(mContext, FileOpenActivity.class);
                            intent.putExtra("url", imageItems.get(position).path);
                            mContext.startActivity(intent);
                        } else if (imageItems.get(position).path.endsWith(".zip") ||
                                imageItems.get(position).path.endsWith(".rar")) {
                            //压缩文件
                            Intent intent = new Intent();
                            // Archives are handed to the system with ACTION_VIEW on the parsed
                            // path, so whichever installed app claims that URI opens it.
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(imageItems.get(position).path);
                            intent.setData(uri);
                            mContext.startActivity(intent);
                        } else if (imageItems.get(position).path.endsWith(".ppt") ||
                                imageItems.get(position).path.endsWith(".pptx")) {
                            //ppt、pptx文档可以直接预览
                            Intent intent = new Intent(mContext, FileOpenActivity.class);
                            intent.putExtra("url", imageItems.get(position).path);
                            mContext.startActivity(intent);
                        } else if (imageItems.get(position).path.endsWith(".xls") ||
                                imageItems.get(position).path.endsWith(".xlsx")) {
                            //excel表格可以直接预览
                            Intent intent = new Intent(mContext, FileOpenActivity.class);
                            intent.putExtra("url", imageItems.get(position).path);
                            mContext.startActivity(intent);
                        } else if (imageItems.get(position).path.endsWith(".png") ||
                                imageItems.get(position).path.endsWith(".jpg") ||
                                imageItems.get(position).path.endsWith(".jpeg") ||
                                imageItems.get(position).path.endsWith(".gif")) {
                            //图片跳转到图片预览页面
                            ArrayList<ImageItem> previewItems = new ArrayList<>();
                            // This branch is reached for these suffixes only when FileUtil did not
                            // tag the path as an image, and it previews just this one file at
                            // index 0.
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = imageItems.get(position).path;
                            previewItems.add(imageItem);
                            Intent intent = new Intent(mContext, ImagePreviewCommonActivity.class);
                            intent.putExtra("extra_image_items", previewItems);
                            intent.putExtra("selected_image_position", 0);
                            intent.putExtra("extra_from_items", true);
                            mContext.startActivity(intent);
                        } else {
                            // Splitting on an escaped dot (the argument is a regular expression)
                            // takes the last segment as the suffix; a path with no dot compares
                            // its whole text.
                            String[] fileNames = imageItems.get(position).path.split("\\.");
                            if (Arrays.asList(videoExtensions).contains(fileNames[fileNames.length - 1])) {
                                // Videos are sent as a one-entry list typed "VIDEO" and opened at
                                // index 0 through ARouter.
                                ArrayList<ResourcesEntity> resourcesEntityList = new ArrayList<>();
                                ResourcesEntity faultImgResBean = new ResourcesEntity();
                                faultImgResBean.type = "VIDEO";
                                faultImgResBean.url = imageItems.get(position).path;
                                resourcesEntityList.add(faultImgResBean);
                                ARouter.getInstance().build("/workorder/VideoImageActivity")
                                        .withSerializable("VideoImageActivity", resourcesEntityList)
                                        .withSerializable("position", 0)
                                        .navigation();
                            } else {
                                // Any other suffix falls back to the file viewer.
                                Intent intent = new Intent(mContext, FileOpenActivity.class);
                                intent.putExtra("url", imageItems.get(position).path);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
            }
        } else {
            // Other field types join every value in order with the ideographic comma, so ["A",
            // "B", "C"] shows as "A、B、C" and a single value shows alone. Each value goes through
            // String.valueOf, so numbers print as Java renders them.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < item.getFieldValue().size(); i++) {
                stringBuilder.append(String.valueOf(item.getFieldValue().get(i)));
                if (i < item.getFieldValue().size() - 1) {
                    stringBuilder.append("、");
                }
            }
            tv_content.setText(TextUtils.filtNullString(stringBuilder.toString()));
            tv_content.setVisibility(View.VISIBLE);
            rv_img.setVisibility(View.GONE);
        }
    }
}
