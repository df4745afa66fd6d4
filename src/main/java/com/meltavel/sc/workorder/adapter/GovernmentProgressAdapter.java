/*
 * Binds the progress records of a government work order into a timeline list with three row
 * layouts: a header row, middle rows and a tail row, chosen by each record's item type. Each row
 * shows the handler line, the uploaded text and the handle time, then builds a nested three-column
 * grid from the record's file URLs using the inner PicAdapter. PicAdapter draws a thumbnail or
 * type icon for each file and a play badge when isPreviewable matched the URL's extension. Tapping
 * a grid cell calls openFile, which sends the URL to a viewer screen by its suffix or hands audio
 * to this adapter's item-child click listener. The records field set by updateAdapter feeds the
 * single-record checks that change the connector lines and the tail dot.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.StatusBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentDetailBean;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.componentservice.component.activity.VideoImageActivity;
import com.meltavel.sc.componentservice.utils.RecyclerViewSpacesItemDecoration;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-type adapter: each record's getItemType() must equal the ordinal of one of the three
 * StatusBean.item_type values registered in the constructor, so that a layout exists for it.
 */
public class GovernmentProgressAdapter extends BaseMultiItemQuickAdapter<WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean, BaseViewHolder> {
    /**
     * Context passed by the caller, used for the nested GridLayoutManager and to start the viewer
     * activity; the other launches use the base adapter's mContext.
     */
    private Context context;
    /**
     * Starts as an empty list and is replaced only by updateAdapter; the constructor's list is not
     * stored here. So the records.size() == 1 checks in convert see only data given through
     * updateAdapter.
     */
    private List<WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean> records = new ArrayList<>();
     //视频的类型
    private String[] videoExtensions = new String[]{"mp4", "3gp", "asf", "avi","m4u","m4v","mov","mpe","mpeg","mpg","mpg4"};
    //音频的类型
    private String[] audioExtensions = new String[]{"WAV", "WMA", "mp3", "aac","ogg"};

    //数据全部刷新
    public void updateAdapter(List<WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean> listBeans) {
        // Keep the same list reference as the displayed data, so the size checks in convert agree
        // with what setNewData shows.
        this.records = listBeans;
        // Replaces the adapter's data and redraws all rows; there are no partial updates here.
        setNewData(listBeans);
    }

    /**
     * The list is handed to the base adapter as its data; three view types are registered before
     * any row is bound.
     */
    public GovernmentProgressAdapter(Context context, List<WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean> recordVos) {
        super(recordVos);
        this.context = context;
        // The ordinal of each enum constant is the view-type key: TYPE_1 uses the header layout,
        // TYPE_2 the center layout and TYPE_3 the tail layout.
        addItemType(StatusBean.item_type.TYPE_1.ordinal(), R.layout.workorder_detail_item_header);
        addItemType(StatusBean.item_type.TYPE_2.ordinal(), R.layout.workorder_detail_item_center);
        addItemType(StatusBean.item_type.TYPE_3.ordinal(), R.layout.workorder_detail_item_tail);
    }

    /**
     * Called for every bound row, including recycled holders. Each branch sets every view it
     * controls, both shown and hidden, so a reused holder does not keep state from an earlier
     * record.
     */
    @Override
    public void convert(BaseViewHolder holder, WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean bean) {
        //图片九宫格间距的设置
        Integer space = 30;
        // Later branches call bean.getItemType() again; this value and those calls come from the
        // same bean.
        int type = bean.getItemType();
        // Header row. Evaluation and rating views are always hidden here, and the connector line
        // starts visible, then is reconsidered at the end of the branch.
        if (type==StatusBean.item_type.TYPE_1.ordinal()){
            //开头的图标/进度说明/评分/进度内容/时间/评价/图片列表/分隔线/签字
         ImageView imageviewtop=holder.getView(R.id.imageview_top);
         TextView tv_progress_top=holder.getView(R.id.tv_progress_top);
         RatingBar ratingbar_top=holder.getView(R.id.ratingbar_top);
         TextView tv_content_top=holder.getView(R.id.tv_content_top);
         TextView tv_time_top=holder.getView(R.id.tv_time_top);
         TextView tv_pingjia_top=holder.getView(R.id.tv_pingjia_top);
         RecyclerView recycleView=holder.getView(R.id.recyclePic);
         View viewline=holder.getView(R.id.viewLine);
         View viewline2=holder.getView(R.id.viewLine2);
         RelativeLayout rL_handler=holder.getView(R.id.rlHandler);
         ImageView ivCenterSignature= holder.getView(R.id.ivCenterSignature);
            // Evaluation text and rating bar are hidden on every bind of the header, whatever the
            // record holds.
            tv_pingjia_top.setVisibility(View.GONE);
            ratingbar_top.setVisibility(View.GONE);
            viewline.setVisibility(View.VISIBLE);
            // Only the row at adapter position 0 gets the blue dot; any other header-type row gets
            // the gray dot.
            if (holder.getAdapterPosition() == 0) {
                imageviewtop.setBackgroundResource(R.drawable.workorder_blue_point_bg);
            } else {
                imageviewtop.setBackgroundResource(R.drawable.workorder_gray_point_bg);
            }
            // The target part is added only when getTargetPerson() is non-null and non-empty.
            // Example: handler "X", behavior "Y", target "Z" gives "X  YZ" with "至" before Z; with
            // no target the text is just "X  Y".
            String targetPerson = "";
            if (!TextUtils.isEmpty(bean.getTargetPerson())) {
                targetPerson = "至"+bean.getTargetPerson();
            }
            // Two spaces separate handler name and behavior. A null name or behavior is turned
            // into the text "null" by string concatenation.
            String s = bean.getHandlerName() + "  " + bean.getHandlerBehavior() + targetPerson;
            tv_progress_top.setText(s);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_time_top, bean.getHandleTime());
            //有上传内容时显示内容
            if (!TextUtils.isEmpty(bean.getUploadContent())) {
                // The text is set only when content exists. The else branch only hides the view
                // and leaves its old text.
                tv_content_top.setText(bean.getUploadContent());
                tv_content_top.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space of the content line, so the row
                // height stays the same whether or not text was uploaded.
                tv_content_top.setVisibility(View.INVISIBLE);
            }
            //签字图片与文件列表
            if (!ArrayUtil.isEmpty(bean.getFileVo())) {
                // pics is filled by nothing in this method; the branch at 118 depends on it.
                List<String> pics = new ArrayList<>(); //签字位图片展示
               final List<TestBean> getpics2 = new ArrayList<>(); //文件视频图片展示
                pics.clear();
                getpics2.clear();
                // Entries with a null or empty OSS URL are skipped, so getpics2 may be shorter
                // than getFileVo().
                for (int i = 0; i < bean.getFileVo().size(); i++) {
                    if (!TextUtils.isEmpty(bean.getFileVo().get(i).getOssUrl())) {
                        TestBean testBean = new TestBean();
                        testBean.setUrl( bean.getFileVo().get(i).getOssUrl());
                        //判断文件是否可以开始播放
                        boolean isPlayVideo = isPreviewable(bean.getFileVo().get(i).getOssUrl());
                        // The select flag carries the result of isPreviewable. PicAdapter reads it
                        // to show or hide the play badge.
                        testBean.setSelect(isPlayVideo);
                        getpics2.add(testBean);
                    }
                }
                // With pics empty this takes the else path and the signature area is set to GONE.
                if (!ArrayUtil.isEmpty(pics)) {
                    rL_handler.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(pics.get((0))).centerCrop().placeholder(R.drawable.workorder_shape_sign_bg)
                            .error(R.drawable.workorder_shape_sign_bg).into(ivCenterSignature);
                    ivCenterSignature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WorkOrderCommonUtils.gotoShowImageActivity(mContext,pics,0);
                        }
                    });
                } else {
                    rL_handler.setVisibility(View.GONE);
                }
                // The grid is shown only when at least one file had a non-empty URL; otherwise it
                // is hidden, even if getFileVo() was not empty.
                if (!ArrayUtil.isEmpty(getpics2)) {
                    recycleView.setVisibility(View.VISIBLE);
                    // A new three-column layout manager is set on every bind, replacing whatever
                    // the recycled view held.
                    recycleView.setLayoutManager(new GridLayoutManager(context, 3));
                    HashMap<String, Integer> spaces = new HashMap<>();
                    spaces.put("bottom_decoration", space);
                    // The decoration is added only when none is attached. A recycled holder
                    // already has one, so rebinding does not stack spacing. The map holds the
                    // space value 30 under "bottom_decoration".
                    if (recycleView.getItemDecorationCount() == 0) {
                        recycleView.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaces));
                    }
                    // A fresh PicAdapter is created per bind, so each row's grid holds only its
                    // own record's files.
                    PicAdapter picAdapter = new PicAdapter();
                    picAdapter.setNewData(getpics2);
                    recycleView.setAdapter(picAdapter);
                    //图片的点击事件
                    picAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The click passes this row's list and the cell position, so openFile
                            // resolves the URL from the list the grid was built from.
                            openFile(picAdapter,getpics2,position);
                        }
                    });
                } else {
                    recycleView.setVisibility(View.GONE);
                }
            } else {
                rL_handler.setVisibility(View.GONE);
                recycleView.setVisibility(View.GONE);
            }

            // With exactly one record in records, both connector lines are hidden. Otherwise only
            // viewLine is made visible, and viewLine2 keeps its current visibility.
            if (records.size() == 1) {
                viewline.setVisibility(View.GONE);
                viewline2.setVisibility(View.GONE);
            } else {
                viewline.setVisibility(View.VISIBLE);
            }
        }else if (bean.getItemType()==StatusBean.item_type.TYPE_2.ordinal()){
            //进度详情
            RelativeLayout rl_middle_item =holder.getView(R.id.rlMiddleItem);
            TextView tv_progress = holder.getView(R.id.tv_progress);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_time= holder.getView(R.id.tv_time);
            RecyclerView recycleViewMiddle = holder.getView(R.id.recycleMiddlePic);
            RelativeLayout rL_handler = holder.getView(R.id.rlHandler);
            ImageView ivCenterSignature = holder.getView(R.id.ivCenterSignature);

            // Middle row. pics is declared final so the click listener below can capture it.
            final List<String> pics = new ArrayList<>(); //签字位图片展示
            String targetPerson = "";
            if (!TextUtils.isEmpty(bean.getTargetPerson())) {
                targetPerson = "至"+bean.getTargetPerson();
            }
            String s1=  bean.getHandlerName() + "  " + bean.getHandlerBehavior() + targetPerson;
            tv_progress.setText(s1);
            //有上传内容时显示内容
            if (!TextUtils.isEmpty(bean.getUploadContent())) {
                tv_content.setText(bean.getUploadContent());
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setVisibility(View.INVISIBLE);
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_time, bean.getHandleTime());
            // Built the same way as the header list: one TestBean per non-empty OSS URL, in
            // getFileVo() order, each flagged by isPreviewable.
            final List<TestBean> testBeans1 = new ArrayList<>(); //文件视频图片展示
            if (!ArrayUtil.isEmpty(bean.getFileVo())) {
                pics.clear();
                testBeans1.clear();
                for (int i = 0; i < bean.getFileVo().size(); i++) {
                    if (!TextUtils.isEmpty(bean.getFileVo().get(i).getOssUrl())) {
                        TestBean testBean = new TestBean();
                        testBean.setUrl(bean.getFileVo().get(i).getOssUrl());
                        //判断文件是否可以开始播放
                        boolean isPlayVideo = isPreviewable(bean.getFileVo().get(i).getOssUrl());
                        testBean.setSelect(isPlayVideo);
                        testBeans1.add(testBean);
                    }
                }
                // Same signature logic as the header branch; it depends on pics, which this branch
                // never adds to.
                if (!ArrayUtil.isEmpty(pics)) {
                    rL_handler.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(pics.get((0))).centerCrop().placeholder(R.drawable.workorder_shape_sign_bg)
                            .error(R.drawable.workorder_shape_sign_bg).into(ivCenterSignature);
                    ivCenterSignature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WorkOrderCommonUtils.gotoShowImageActivity(mContext,pics,0);
                        }
                    });
                } else {
                    rL_handler.setVisibility(View.GONE);
                }
                // The whole middle container rlMiddleItem is shown or hidden with the file grid,
                // not just the RecyclerView. A middle record with no usable files collapses that
                // area.
                if (!ArrayUtil.isEmpty(testBeans1)) {
                    rl_middle_item.setVisibility(View.VISIBLE);
                    recycleViewMiddle.setVisibility(View.VISIBLE);
                    recycleViewMiddle.setLayoutManager(new GridLayoutManager(context, 3));
                    HashMap<String, Integer> spaces = new HashMap<>();
                    spaces.put("bottom_decoration", space);
                    // Same guard as in the header, so the single spacing decoration survives
                    // rebinding of recycled holders.
                    if (recycleViewMiddle.getItemDecorationCount() == 0) {
                        recycleViewMiddle.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaces));
                    }
                    // New per-row adapter; setNewData replaces its list with testBeans1.
                    PicAdapter picAdapter = new PicAdapter();
                    picAdapter.setNewData(testBeans1);
                    recycleViewMiddle.setAdapter(picAdapter);
                    //图片的点击事件
                    picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // testBeans1 is final and captured, so the listener always reads the
                            // list this bind produced.
                            openFile(picAdapter,testBeans1,position);
                        }
                    });
                } else {
                    rl_middle_item.setVisibility(View.GONE);
                }
            } else {
                rl_middle_item.setVisibility(View.GONE);
            }
        }else if (bean.getItemType()==StatusBean.item_type.TYPE_3.ordinal()){
            //底部经过/照片
            View pointbottom=holder.getView(R.id.pointBottom);
            View viewline = holder.getView(R.id.viewLine);
            TextView tv_progress_bottom=holder.getView(R.id.tv_progress_bottom);
            TextView tv_content_bottom=holder.getView(R.id.tv_content_bottom);
            TextView tv_time_bottom=holder.getView(R.id.tv_time_bottom);
            RecyclerView recycleViewbottom=holder.getView(R.id.recycleBottomPic);
            String targetPerson = "";
            if (!TextUtils.isEmpty(bean.getTargetPerson())) {
                targetPerson = "至"+bean.getTargetPerson();
            }
            String s2=bean.getHandlerName() + "  " + bean.getHandlerBehavior() + targetPerson;
            tv_progress_bottom.setText(s2);
            //有上传内容时显示内容
            if (!TextUtils.isEmpty(bean.getUploadContent())) {
                tv_content_bottom.setText(bean.getUploadContent());
                tv_content_bottom.setVisibility(View.VISIBLE);
            } else {
                tv_content_bottom.setVisibility(View.INVISIBLE);
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_time_bottom, bean.getHandleTime());
            // Tail row with a single record: line hidden and a blue dot. With more records: line
            // shown and a gray dot. Example: records of size 3 means the tail shows a gray dot and
            // a visible line.
            if (records.size() == 1) {
                viewline.setVisibility(View.GONE);
                pointbottom.setBackgroundResource(R.drawable.workorder_blue_point_bg);
            } else {
                viewline.setVisibility(View.VISIBLE);
                pointbottom.setBackgroundResource(R.drawable.workorder_gray_point_bg);
            }
            // List of file entries for the tail; the tail layout has no signature area, so only
            // the grid is filled.
            final List<TestBean> getpics3 = new ArrayList<>();
            if (!ArrayUtil.isEmpty(bean.getFileVo())) {
                getpics3.clear();
                for (int i = 0; i < bean.getFileVo().size(); i++) {
                    if (!TextUtils.isEmpty(bean.getFileVo().get(i).getOssUrl())) {
                        TestBean testBean = new TestBean();
                        testBean.setUrl(bean.getFileVo().get(i).getOssUrl());
                        //判断文件是否可以开始播放
                        boolean isPlayVideo = isPreviewable(bean.getFileVo().get(i).getOssUrl());
                        testBean.setSelect(isPlayVideo);
                        getpics3.add(testBean);
                    }
                }
                // Shown only if at least one URL survived the empty check; otherwise the tail grid
                // is GONE.
                if (!ArrayUtil.isEmpty(getpics3)) {
                    recycleViewbottom.setVisibility(View.VISIBLE);
                    recycleViewbottom.setLayoutManager(new GridLayoutManager(context, 3));
                    HashMap<String, Integer> spaces = new HashMap<>();
                    spaces.put("bottom_decoration", space);
                    if (recycleViewbottom.getItemDecorationCount() == 0) {
                        recycleViewbottom.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaces));
                    }
                    final PicAdapter picAdapter = new PicAdapter();
                    // addData on a newly created adapter starts from an empty list, so the result
                    // matches setNewData in the other branches.
                    picAdapter.addData(getpics3);
                    recycleViewbottom.setAdapter(picAdapter);
                    //图片的点击事件
                    picAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The captured final picAdapter is passed so the audio path in
                            // openFile can hand it to the outer child-click listener.
                            openFile(picAdapter,getpics3,position);
                        }
                    });
                } else {
                    recycleViewbottom.setVisibility(View.GONE);
                }
            } else {
                recycleViewbottom.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Chooses a viewer by the URL suffix, checked in order: documents go to FileOpenActivity,
     * zip/rar go to a system VIEW intent, images and videos go to VideoImageActivity, audio goes
     * to the outer listener, and anything else goes to FileOpenActivity. Suffix checks use
     * endsWith and are case-sensitive.
     */
    private void openFile(PicAdapter picAdapter, List<TestBean> getpics2,int position) {
        // position is the grid cell index from PicAdapter, which matches an index in getpics2
        // because the grid was given this list.
        String filePath = getpics2.get(position).getUrl();
        if (filePath.endsWith(".pdf")) {
            Intent intentpdf = new Intent(mContext, FileOpenActivity.class);
            intentpdf.putExtra("url",filePath);
            mContext.startActivity(intentpdf);
        } else if (filePath.endsWith(".txt")) {
            Intent intenttxt = new Intent(mContext, FileOpenActivity.class);
            intenttxt.putExtra("url",filePath);
            mContext.startActivity(intenttxt);
        } else if (filePath.endsWith(".doc") || filePath.endsWith(".docx")) {
            Intent intentdoc = new Intent(mContext, FileOpenActivity.class);
            intentdoc.putExtra("url",filePath);
            mContext.startActivity(intentdoc);
        } else if (filePath.endsWith(".zip") || filePath.endsWith(".rar")) {
            // Archives use an implicit ACTION_VIEW intent with the URL as data. The system must
            // find an app that handles it, or startActivity throws ActivityNotFoundException.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(filePath);
            intent.setData(uri);
            mContext.startActivity(intent);
        } else if (filePath.endsWith(".ppt") || filePath.endsWith(".pptx")) {
            Intent intentppt = new Intent(mContext, FileOpenActivity.class);
            intentppt.putExtra("url",filePath);
            mContext.startActivity(intentppt);
        } else if (filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) {
            Intent intentxls = new Intent(mContext, FileOpenActivity.class);
            intentxls.putExtra("url",filePath);
            mContext.startActivity(intentxls);
        } else if (filePath.endsWith(".png") || filePath.endsWith(".jpg")||filePath.endsWith(".jpeg")||filePath.endsWith(".gif")) {
            // Builds the media gallery from every image and video in the row, skipping documents
            // and audio, and works out where the tapped item lands.
            List<ResourcesEntity> mImages = new ArrayList<>();
            int viewerPosition = 0;
            for (TestBean testBeans1 : getpics2) {
                // Reference comparison finds the tapped TestBean itself, so two entries with the
                // same URL are still told apart. viewerPosition is read before the tapped item is
                // added, so it equals its index in mImages. Example: [a.png, b.pdf, c.mp4] with
                // position 2 gives a.png at index 0, b.pdf skipped, c.mp4 recorded at 1.
                if (testBeans1 == getpics2.get(position)) {
                    viewerPosition = mImages.size();
                }
                // Images are found by suffix. Anything else counts as a video only if the text
                // after the last dot exactly matches an entry in videoExtensions.
                if (testBeans1.getUrl().endsWith(".png") || testBeans1.getUrl().endsWith(".jpg")||testBeans1.getUrl().endsWith(".jpeg")||testBeans1.getUrl().endsWith(".gif")) {
                    //图片
                    ResourcesEntity image = new ResourcesEntity();
                    image.type = "IMAGE";
                    image.url = testBeans1.getUrl();
                    mImages.add(image);
                } else {
                    // split on a literal dot; the last part is the extension. A URL with no dot
                    // gives one part, the whole URL, which matches no extension.
                    String[] urls = testBeans1.getUrl().split("\\.");
                    boolean findVideo = Arrays.asList(videoExtensions).contains(urls[urls.length - 1]);
                    if (findVideo) {
                        //视频
                        ResourcesEntity video = new ResourcesEntity();
                        video.type = "VIDEO";
                        video.url = testBeans1.getUrl();
                        mImages.add(video);
                    }
                }
            }
            // The gallery list is cast to Serializable; ArrayList implements it, and its elements
            // must also be serializable for the extra to be written.
            Intent intent = new Intent(mContext, VideoImageActivity.class);
            // The extra key is the activity's simple name; the start index goes under "position".
            intent.putExtra("VideoImageActivity", (Serializable) mImages);
            intent.putExtra("position", viewerPosition);
            context.startActivity(intent);
        } else {
            // Reached when no document, archive or image suffix matched; the extension is taken
            // the same way as in isPreviewable.
            String[] urls = filePath.split("\\.");
            boolean findVideo = Arrays.asList(videoExtensions).contains(urls[urls.length - 1]);
            // Audio matching is exact and case-sensitive, so "mp3" matches but "MP3" does not,
            // while "WAV" matches only in upper case.
            boolean findAudio = Arrays.asList(audioExtensions).contains(urls[urls.length - 1]);

            // A tapped video opens the same image-and-video gallery as a tapped image, with
            // viewerPosition pointing at the video.
            if (findVideo) {
                //视频
                List<ResourcesEntity> mImages = new ArrayList<>();
                int viewerPosition = 0;
                for (TestBean testBeans1 : getpics2) {
                    if (testBeans1 == getpics2.get(position)) {
                        viewerPosition = mImages.size();
                    }
                    if (testBeans1.getUrl().endsWith(".png") || testBeans1.getUrl().endsWith(".jpg")||testBeans1.getUrl().endsWith(".jpeg")||testBeans1.getUrl().endsWith(".gif")) {
                        //图片
                        ResourcesEntity image = new ResourcesEntity();
                        image.type = "IMAGE";
                        image.url = testBeans1.getUrl();
                        mImages.add(image);
                    } else {
                        String[] urlss = testBeans1.getUrl().split("\\.");
                        boolean findVideos = Arrays.asList(videoExtensions).contains(urlss[urlss.length - 1]);
                        if (findVideos) {
                            //视频
                            ResourcesEntity video = new ResourcesEntity();
                            video.type = "VIDEO";
                            video.url = testBeans1.getUrl();
                            mImages.add(video);
                        }
                    }
                }
                Intent intent = new Intent(mContext, VideoImageActivity.class);
                intent.putExtra("VideoImageActivity", (Serializable) mImages);
                intent.putExtra("position", viewerPosition);
                context.startActivity(intent);
            } else if (findAudio) {
                //音频
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(picAdapter, null, position);
                }

            } else {
                // Fallback for unknown extensions, including URLs without a dot: the URL goes to
                // FileOpenActivity under "url".
                Intent intentother = new Intent(mContext, FileOpenActivity.class);
                intentother.putExtra("url",filePath);
                mContext.startActivity(intentother);
            }
        }
    }

    //判断是否为音视频文件
    private boolean isPreviewable(String pathn) {
        //判断文件是否可以开始播放
        String[] urls = pathn.split("\\.");
        // Extension is the text after the last dot. Example: "a/b.c/clip.mp4" splits into ["a/b",
        // "c/clip", "mp4"], so "mp4" matches videoExtensions.
        boolean findVideo = Arrays.asList(videoExtensions).contains(urls[urls.length - 1]);
        boolean findAudio = Arrays.asList(audioExtensions).contains(urls[urls.length - 1]);
        // True for a listed video or audio extension; this flag only controls the play badge, not
        // how openFile routes the tap.
        boolean isPlayVideo = findVideo || findAudio;
        return isPlayVideo;
    }

    /**
     * Inner, non-static class, so convert can read the outer videoExtensions and audioExtensions
     * arrays; each cell shows one TestBean.
     */
    public class PicAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
        public PicAdapter() {
            super(R.layout.workorder_item_pingjia_pic_layout);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            // ivWorkOrder holds the thumbnail or type icon; iv_play is the badge overlaid for
            // playable media.
            ImageView iv = helper.getView(R.id.ivWorkOrder);
            ImageView iv2 = helper.getView(R.id.iv_play);
            // Forces every cell to an 80dp square, converted to pixels for the device density,
            // whatever size the item layout declares.
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            layoutParams.height = layoutParams.width = Utildp.dip2px(mContext, 80);
            iv.setLayoutParams(layoutParams);
            // The raw URL is loaded first. Any later Glide load into the same ImageView below
            // replaces this request.
            Glide.with(mContext)
                    .load(item.getUrl())
                    .into(iv);
            // Play badge visibility comes only from the select flag that convert in the outer
            // adapter set from isPreviewable.
            iv2.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            // Document and archive types get a fixed bundled icon instead of trying to decode the
            // file as an image.
            if (item.getUrl().endsWith(".pdf")) {
                Glide.with(mContext).load(R.drawable.pdf_icon).into(iv);
            } else if (item.getUrl().endsWith(".txt")) {
                Glide.with(mContext).load(R.drawable.txt_icon).into(iv);
            } else if (item.getUrl().endsWith(".doc") || item.getUrl().endsWith(".docx")) {
                Glide.with(mContext).load(R.drawable.doc_ico).into(iv);
            } else if (item.getUrl().endsWith(".zip") || item.getUrl().endsWith(".rar")) {
                Glide.with(mContext).load(R.drawable.zip_icon).into(iv);
            } else if (item.getUrl().endsWith(".ppt") || item.getUrl().endsWith(".pptx")) {
                Glide.with(mContext).load(R.drawable.ppt_icon).into(iv);
            } else if (item.getUrl().endsWith(".xls") || item.getUrl().endsWith(".xlsx")) {
                Glide.with(mContext).load(R.drawable.xls_icon).into(iv);
            } else if (item.getUrl().endsWith(".png") || item.getUrl().endsWith(".jpg")||item.getUrl().endsWith(".jpeg")) {
                Glide.with(mContext).load(item.getUrl()).placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image).into(iv);
            } else {
                // Extension taken after the last dot, as in isPreviewable, to tell video, audio
                // and unknown files apart.
                String[] urls = item.getUrl().split("\\.");
                boolean findVideo = Arrays.asList(videoExtensions).contains(urls[urls.length - 1]);
                boolean findAudio = Arrays.asList(audioExtensions).contains(urls[urls.length - 1]);

                if (findVideo) {
                    // For videos, OSS processing parameters are appended to request a JPEG frame
                    // snapshot of the clip as the thumbnail, with default_image on failure.
                    Glide.with(mContext).load(item.getUrl()+"?x-oss-process=video/snapshot,t_0,f_jpg,w_800,h_800,m_fast,ar_auto").placeholder(R.drawable.default_image)
                            .error(R.drawable.default_image).into(iv);
                } else if (findAudio) {
                    // Audio has no visual frame, so a bundled audio icon is shown; the play badge
                    // is still visible from the select flag.
                    Glide.with(mContext).load(R.drawable.audio_icon).into(iv);
                } else {
                    //未知文件
                    Glide.with(mContext).load(R.drawable.file_icon01).into(iv);
                }
            }
        }
    }
}
