/*
 * Renders a work order's timeline as a RecyclerView list with three row layouts, chosen by each
 * item's type ordinal: a header row, center rows and a tail row. The owning screen calls
 * updateAdapter, which stores the order data, the timeline list and the return-visit info before
 * swapping in the list, and convert then reads those fields while binding. For each row,
 * getProgressText builds the actor-and-action line from the item's status and operation, and
 * getContentText picks the note text. Attached resource URLs are split into one signature image
 * and a three-column photo grid served by the nested PicAdapter, and tapping either opens the
 * shared image viewer.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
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
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.StatusBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.componentservice.utils.RecyclerViewSpacesItemDecoration;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgressAdapter extends BaseMultiItemQuickAdapter<BusinessDetailRsp.DataBean.TimeLineItemsBean, BaseViewHolder> {

    /**
     * Kept apart from the adapter's own data list: only updateAdapter replaces it, and convert
     * reads its size to detect a one-entry timeline, so data passed only through the constructor
     * leaves this an empty list of size 0.
     */
    public List<BusinessDetailRsp.DataBean.TimeLineItemsBean> timeLineItems=new ArrayList<>();

    /**
     * Used for the photo grids' GridLayoutManager, while image loading and the viewer use the base
     * adapter's mContext instead.
     */
    public Context context;

    public ProgressAdapter(Context context, List<BusinessDetailRsp.DataBean.TimeLineItemsBean> data) {
        super(data);
        this.context=context;
        // Each row's getItemType must return one of these three ordinals so the base adapter
        // inflates the matching layout, and convert branches on the same ordinals.
        addItemType(StatusBean.item_type.TYPE_1.ordinal(), R.layout.workorder_detail_item_header);
        addItemType(StatusBean.item_type.TYPE_2.ordinal(), R.layout.workorder_detail_item_center);
        addItemType(StatusBean.item_type.TYPE_3.ordinal(), R.layout.workorder_detail_item_tail);
    }

    /**
     * Read by getContentText for ReturnVisited rows, so it must be set through updateAdapter
     * before such a row is bound.
     */
    public BusinessDetailRsp.DataBean dataBean;
    /**
     * Drives the header row's rating bar; when it is null the rating is shown as 0.
     */
    public BusinessDetailRsp.DataBean.ReturnVisitBaseInfoBean returnVisitBaseInfo;

    /**
     * The fields are assigned before setNewData so that the rebind it triggers already sees the
     * new order data, list and visit info.
     */
    public void updateAdapter(BusinessDetailRsp.DataBean dataBean, List<BusinessDetailRsp.DataBean.TimeLineItemsBean> timeLineItems,BusinessDetailRsp.DataBean.ReturnVisitBaseInfoBean returnVisitBaseInfo) {
        this.dataBean = dataBean;
        this.timeLineItems = timeLineItems;
        this.returnVisitBaseInfo=returnVisitBaseInfo;
        setNewData(timeLineItems);
    }


    /**
     * Returns the note line for a row: for ReturnVisited the visit notes held in dataBean, for
     * Closed the close reason plus a full-width colon followed by the operation notes, and
     * otherwise the raw operation notes, which may be null. Example: close reason "R" with null
     * notes gives "R：", and an empty reason with notes "N" gives "N". acceptStatus must be
     * non-null because equals is called on it.
     */
    public String getContentText(BusinessDetailRsp.DataBean.TimeLineItemsBean item) {
        String contentText="";
        String acceptStatus = item.getAcceptStatus();
        if (acceptStatus.equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {
            // Missing visit info or null notes leaves the empty string, which convert treats as no
            // content.
            if (dataBean.getReturnVisitBaseInfo()!=null){
                BusinessDetailRsp.DataBean.ReturnVisitBaseInfoBean returnVisitBaseInfo = dataBean.getReturnVisitBaseInfo();
                if (returnVisitBaseInfo.getNotes() != null) {
                    contentText=returnVisitBaseInfo.getNotes();
                }
            }
        } else if (acceptStatus.equals(BeanEnum.WorkOrderEnum.Closed.toString())) {
            // TextUtils.isEmpty covers both null and empty reasons, so either one drops the prefix
            // together with its colon.
            if (!TextUtils.isEmpty(item.getCloseReason())){
                contentText=item.getCloseReason().concat("：");
            }
            // Null notes become the empty string first, because String.concat throws on a null
            // argument.
            contentText=contentText.concat(item.getOperationNotes() == null ? "" : item.getOperationNotes());
        } else {
            contentText=item.getOperationNotes();
        }
        return contentText;
    }

    /**
     * Builds the action label as the operator name plus a phrase chosen by status and, within some
     * statuses, by operation; the forward and dispatch phrases append the repair user and phone in
     * parentheses. A status outside the listed ones yields the empty string, and null names are
     * concatenated as the text "null". Both acceptStatus and operation must be non-null.
     */
    public String getProgressText(BusinessDetailRsp.DataBean.TimeLineItemsBean item) {
        String acceptStatus = item.getAcceptStatus();
        String operation = item.getOperation();
        String operationUserName = item.getOperationUserName();
        String repairUserName = item.getRepairUserName();
        String repairUserPhone = item.getRepairUserPhone();//转给用户的信息

        //处理进度 状态
        String progressText = "";
        // Under Sent, SendOrder and every operation other than ForwardOrder produce the same
        // dispatch text.
        if (acceptStatus.equals(BeanEnum.WorkOrderEnum.Sent.toString())){
            if (operation.equals("ForwardOrder")){
                progressText = operationUserName + " 转派工单 至 " + repairUserName + "("+repairUserPhone+")";
            }else if(operation.equals("SendOrder")){
                progressText = operationUserName + " 派单"+"至" + repairUserName + "("+repairUserPhone+")";
            }else {
                progressText = operationUserName + " 派单"+"至" + repairUserName + "("+repairUserPhone+")";
            }
        }else if(acceptStatus.equals(BeanEnum.WorkOrderEnum.Accepting.toString())){
            // Under Accepting, StartWork gives the take-order phrase, ForwardOrder the
            // reassignment text, and anything else the generic handling phrase.
            if (operation.equals("StartWork")){
                progressText = operationUserName + " 接单";
            }else if (operation.equals("ForwardOrder")){
                progressText = operationUserName + " 转派工单 至 " + repairUserName + "("+repairUserPhone+")";
            }else {
                progressText = operationUserName +  " 处理工单";
            }
        }else if(acceptStatus.equals(BeanEnum.WorkOrderEnum.Accepted.toString())){
            if (operation.equals("ForwardOrder")){
                progressText = operationUserName + " 转派工单 至 " + repairUserName + "("+repairUserPhone+")";
            }else if (operation.equals("CompleteOrder")){
                progressText = operationUserName + " 结单";
            } else {
                progressText = operationUserName +  " 处理工单";
            }
        }else if(acceptStatus.equals(BeanEnum.WorkOrderEnum.Created.toString())){
            progressText =  operationUserName + " 创建工单";
        }else if(acceptStatus.equals(BeanEnum.WorkOrderEnum.Signed.toString())){
            progressText = operationUserName + " 阅签";
        }else if(acceptStatus.equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())){
            progressText = operationUserName + " 评价";
        }else if(acceptStatus.equals(BeanEnum.WorkOrderEnum.Closed.toString())){
            progressText = operationUserName +  " 关闭工单";
        }
        // Checked after all status branches, so a Reminder operation replaces whatever label the
        // status produced, including the empty one.
        if (operation.equals("Reminder")){
            progressText =operationUserName+  " 催单";
        }

        return progressText;
    }

    /**
     * Binds one row by its type. Every branch sets the progress label, the content text and a time
     * formatted as yyyy-MM-dd HH:mm from the item's operation time; the header and center branches
     * also split signature and photo URLs, while the tail branch puts every non-empty URL into the
     * photo grid.
     */
    @Override
    public void convert(BaseViewHolder helper, BusinessDetailRsp.DataBean.TimeLineItemsBean item) {
        if (item.getItemType() == StatusBean.item_type.TYPE_1.ordinal()) {
            //头部第一个item
            ImageView imageViewTop = helper.getView(R.id.imageview_top);
            TextView tvProgressTop = helper.getView(R.id.tv_progress_top);
            RatingBar ratingBarTop = helper.getView(R.id.ratingbar_top);
            TextView tvContentTop = helper.getView(R.id.tv_content_top);
            TextView tvTimeTop = helper.getView(R.id.tv_time_top);
            TextView tvPingjiaTop = helper.getView(R.id.tv_pingjia_top);
            RecyclerView recyclePic = helper.getView(R.id.recyclePic);
            View viewLine = helper.getView(R.id.viewLine);
            View viewLine2 = helper.getView(R.id.viewLine2);
            RelativeLayout rlHandler = helper.getView(R.id.rlHandler);
            ImageView ivCenterSignature = helper.getView(R.id.ivCenterSignature);
            String acceptStatus = item.getAcceptStatus();
            // Only ReturnVisited shows the rating bar and its label; the other statuses hide them
            // explicitly, since a recycled view can still show them from an earlier bind.
            if (acceptStatus.equals(BeanEnum.WorkOrderEnum.Accepting.toString())){
                tvPingjiaTop.setVisibility(View.GONE);
                ratingBarTop.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
            }else if (acceptStatus.equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())){
                tvPingjiaTop.setVisibility(View.VISIBLE);
                ratingBarTop.setVisibility(View.VISIBLE);
                if (returnVisitBaseInfo != null) {
                    // Maps the satisfaction mode to stars: NotScore 0, VeryNotSatisfaction 1,
                    // NotSatisfaction 2, Satisfaction 3, RatherSatisfaction 4, GreatSatisfaction
                    // 5. A mode matching none of these leaves the bar at its current value, and
                    // getSatisfactionMode must return non-null.
                    if (returnVisitBaseInfo.getSatisfactionMode().equals(BeanEnum.VisitEnum.NotScore.toString())) {
                        ratingBarTop.setRating(0);
                    } else if (returnVisitBaseInfo.getSatisfactionMode().equals(BeanEnum.VisitEnum.VeryNotSatisfaction.toString())) {
                        ratingBarTop.setRating(1);
                    } else if (returnVisitBaseInfo.getSatisfactionMode().equals(BeanEnum.VisitEnum.NotSatisfaction.toString())) {
                        ratingBarTop.setRating(2);
                    } else if (returnVisitBaseInfo.getSatisfactionMode().equals(BeanEnum.VisitEnum.Satisfaction.toString())) {
                        ratingBarTop.setRating(3);
                    } else if (returnVisitBaseInfo.getSatisfactionMode().equals(BeanEnum.VisitEnum.RatherSatisfaction.toString())) {
                        ratingBarTop.setRating(4);
                    } else if (returnVisitBaseInfo.getSatisfactionMode().equals(BeanEnum.VisitEnum.GreatSatisfaction.toString())) {
                        ratingBarTop.setRating(5);

                    }
                }else {
                    ratingBarTop.setRating(0);
                }
                viewLine.setVisibility(View.VISIBLE);
            }else {
                tvPingjiaTop.setVisibility(View.GONE);
                ratingBarTop.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
            }

            // The row at adapter position 0 gets the blue dot, and any later header-type row gets
            // the gray one.
            if (helper.getAdapterPosition() == 0) {
                imageViewTop.setBackgroundResource(R.drawable.workorder_blue_point_bg);
            } else {
                imageViewTop.setBackgroundResource(R.drawable.workorder_gray_point_bg);
            }
            //进度
            tvProgressTop.setText(getProgressText(item));
            //时间
            long operationTimeTop = item.getOperationTime();
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvTimeTop, MyDateUtils.timeStamp2Date(operationTimeTop,"yyyy-MM-dd HH:mm"));
            //评价内容
            if (!TextUtils.isEmpty(getContentText(item))) {
                tvContentTop.setText(getContentText(item));
                tvContentTop.setVisibility(View.VISIBLE);
            }else {
                tvContentTop.setVisibility(View.INVISIBLE);
            }
            //图片
            if (!ArrayUtil.isEmpty(item.getResourcesList())) {
                List<String> signUrls = new ArrayList<>();
                List<String> picUrls = new ArrayList<>();
                signUrls.clear();
                picUrls.clear();
                for (int i = 0; i < item.getResourcesList().size(); i++) {
                    if (!TextUtils.isEmpty(item.getResourcesList().get(i).getUrl())) {
                         if (item.getResourcesList().get(i).getBizType().equals(BeanEnumUtils.OPERATION_USER_SIGNED.toString())){
                            signUrls.add(item.getResourcesList().get(i).getUrl());
                        }else {
                             picUrls.add(item.getResourcesList().get(i).getUrl());
                         }
                    }
                }
                // Only the first signature is drawn, with the signature background as placeholder
                // and error image; tapping it opens the viewer over the full signature list
                // starting at index 0.
                if (!ArrayUtil.isEmpty(signUrls)){
                    rlHandler.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(signUrls.get(0))
                            .centerCrop().
                                    placeholder(R.drawable.workorder_shape_sign_bg)
                            .error(R.drawable.workorder_shape_sign_bg)
                            .into(ivCenterSignature);

                    ivCenterSignature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WorkOrderCommonUtils.gotoShowImageActivity(mContext, signUrls, 0);

                        }
                    });
                }else {
                    rlHandler.setVisibility(View.GONE);
                }
                if (!ArrayUtil.isEmpty(picUrls)) {
                    recyclePic.setVisibility(View.VISIBLE);
                    // Three cells per grid row, so five photos fill one row of three and one of
                    // two.
                    recyclePic.setLayoutManager(new GridLayoutManager(context, 3));
                    //添加分隔线
                    HashMap<String, Integer> map = new HashMap<>();
                    map.put("bottom_decoration", 30);
                    //添加分隔线
                    if (recyclePic.getItemDecorationCount() == 0) {
                        recyclePic.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
                    }

                    // A fresh PicAdapter and click listener are built on each bind, so the grid
                    // never holds URLs from another row.
                    PicAdapter picAdapter = new PicAdapter();
                    picAdapter.setNewData(picUrls);
                    recyclePic.setAdapter(picAdapter);
                    picAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WorkOrderCommonUtils.gotoShowImageActivity(mContext, picUrls, 0);
                        }
                    });
                } else {
                    recyclePic.setVisibility(View.GONE);
                }
            } else {
                // With no resources at all, both the signature block and the grid are hidden.
                rlHandler.setVisibility(View.GONE);
                recyclePic.setVisibility(View.GONE);
            }
            // Runs after the status block and overrides its viewLine setting: a one-entry timeline
            // hides both line views, while a longer one shows viewLine and leaves viewLine2 as it
            // was.
            if (timeLineItems.size() == 1) {
                viewLine.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }  else if (item.getItemType() == StatusBean.item_type.TYPE_2.ordinal()) {
            RelativeLayout rlMiddleItem=helper.getView(R.id.rlMiddleItem);
            TextView tvProgress = helper.getView(R.id.tv_progress);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_time = helper.getView(R.id.tv_time);
            RecyclerView recyclePic = helper.getView(R.id.recycleMiddlePic);
            RelativeLayout rlHandler = helper.getView(R.id.rlHandler);
            ImageView ivCenterSignature = helper.getView(R.id.ivCenterSignature);
            //进度
            tvProgress.setText(getProgressText(item));
            //评价内容
            if (!TextUtils.isEmpty(getContentText(item))) {
                tv_content.setVisibility(View.VISIBLE);
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_content, getContentText(item));
            }else {
                tv_content.setVisibility(View.INVISIBLE);
            }
            //时间
            long operationTime = item.getOperationTime();
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_time, MyDateUtils.timeStamp2Date(operationTime,"yyyy-MM-dd HH:mm"));

            // The same signature and photo split as the header row, with the same non-null bizType
            // requirement.
            if (!ArrayUtil.isEmpty(item.getResourcesList())) {
                List<String> signUrls = new ArrayList<>();
                List<String> picUrls = new ArrayList<>();
                signUrls.clear();
                picUrls.clear();
                for (int i = 0; i < item.getResourcesList().size(); i++) {
                    if (!TextUtils.isEmpty(item.getResourcesList().get(i).getUrl())) {
                        if (item.getResourcesList().get(i).getBizType().equals(BeanEnumUtils.OPERATION_USER_SIGNED.toString())){
                            signUrls.add(item.getResourcesList().get(i).getUrl());
                        }else {
                            picUrls.add(item.getResourcesList().get(i).getUrl());
                        }
                    }
                }
                if (!ArrayUtil.isEmpty(signUrls)){
                    rlHandler.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(signUrls.get(0)).centerCrop().
                            placeholder(R.drawable.workorder_shape_sign_bg).
                            error(R.drawable.workorder_shape_sign_bg).
                            into(ivCenterSignature);

                    ivCenterSignature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WorkOrderCommonUtils.gotoShowImageActivity(mContext, signUrls, 0);
                        }
                    });
                }else {
                    rlHandler.setVisibility(View.GONE);
                }

                // rlMiddleItem is shown only when at least one photo URL remains after signatures
                // are taken out; with no resources or only signatures it is hidden.
                if (!ArrayUtil.isEmpty(picUrls)) {
                    rlMiddleItem.setVisibility(View.VISIBLE);
                    recyclePic.setVisibility(View.VISIBLE);
                    recyclePic.setLayoutManager(new GridLayoutManager(context, 3));
                    //添加分隔线
                    HashMap<String, Integer> map = new HashMap<>();
                    map.put("bottom_decoration", 30);
                    //添加分隔线
                    if (recyclePic.getItemDecorationCount() == 0) {
                        recyclePic.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
                    }
                    PicAdapter picAdapter = new PicAdapter();
                    picAdapter.setNewData(picUrls);
                    recyclePic.setAdapter(picAdapter);

                    picAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the viewer at the tapped cell's position in picUrls.
                            WorkOrderCommonUtils.gotoShowImageActivity(mContext, picUrls, position);
                        }
                    });
                } else {
                    rlMiddleItem.setVisibility(View.GONE);
                }
            } else {
                rlMiddleItem.setVisibility(View.GONE);

            }
        }  else if (item.getItemType() == StatusBean.item_type.TYPE_3.ordinal()) {
            View viewLine = helper.getView(R.id.viewLine);
            View pointBottom = helper.getView(R.id.pointBottom);
            TextView tvProgressBottom = helper.getView(R.id.tv_progress_bottom);
            TextView tvContentBottom = helper.getView(R.id.tv_content_bottom);
            TextView tvTimeBottom = (TextView) helper.getView(R.id.tv_time_bottom);
            RecyclerView recyclePic = helper.getView(R.id.recycleBottomPic);

            //进度
            tvProgressBottom.setText(getProgressText(item));
            //评价内容
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvContentBottom, getContentText(item));
            //时间
            long operationTimeBottom=item.getOperationTime();
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvTimeBottom, MyDateUtils.timeStamp2Date(operationTimeBottom,"yyyy-MM-dd HH:mm"));

            // A one-entry timeline hides the line and marks its single point blue, while longer
            // timelines show the line with a gray point.
            if (timeLineItems.size() == 1) {
                viewLine.setVisibility(View.GONE);
                pointBottom.setBackgroundResource(R.drawable.workorder_blue_point_bg);
            }else {
                viewLine.setVisibility(View.VISIBLE);
                pointBottom.setBackgroundResource(R.drawable.workorder_gray_point_bg);
            }
            // Tail rows do no signature split: every non-empty URL, signed or not, goes into the
            // grid.
            List<String> picUrls = new ArrayList<>();
            if (!ArrayUtil.isEmpty(item.getResourcesList())) {
                picUrls.clear();
                for (int i = 0; i < item.getResourcesList().size(); i++) {
                        if (!TextUtils.isEmpty(item.getResourcesList().get(i).getUrl())) {
                            picUrls.add(item.getResourcesList().get(i).getUrl());
                        }
                    }

                if (!ArrayUtil.isEmpty(picUrls)) {
                    recyclePic.setVisibility(View.VISIBLE);
                    recyclePic.setLayoutManager(new GridLayoutManager(context, 3));
                    //添加分隔线
                    HashMap<String, Integer> map = new HashMap<>();
                    map.put("bottom_decoration", 30);
                    //添加分隔线
                    if (recyclePic.getItemDecorationCount() == 0) {
                        recyclePic.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
                    }

                    PicAdapter picAdapter = new PicAdapter();
                    picAdapter.addData(picUrls);
                    recyclePic.setAdapter(picAdapter);

                    picAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WorkOrderCommonUtils.gotoShowImageActivity(mContext, picUrls, position);
                        }
                    });
                } else {
                    recyclePic.setVisibility(View.GONE);
                }
            } else {
                recyclePic.setVisibility(View.GONE);
            }
        }
    }

        /**
         * Grid adapter for one row's photo URLs, with each cell bound from the picture item
         * layout.
         */
        public class PicAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
            public PicAdapter() {
                super(R.layout.workorder_item_pingjia_pic_layout);
            }

            /**
             * Overwrites the image's layout params on every bind so each thumbnail is 80dp square,
             * converted to pixels for the device whatever size the item layout declares, then
             * loads the URL with Glide.
             */
            @Override
            public void convert(BaseViewHolder helper, String item) {
                ImageView ivWorkOrder = helper.getView(R.id.ivWorkOrder);
                ViewGroup.LayoutParams params =ivWorkOrder.getLayoutParams();
                params.height=Utildp.dip2px(mContext, 80);
                params.width=Utildp.dip2px(mContext, 80);
                ivWorkOrder.setLayoutParams(params);
                //显示图片
                Glide.with(mContext).load(item)
                        .into(ivWorkOrder);
            }
        }
    }
