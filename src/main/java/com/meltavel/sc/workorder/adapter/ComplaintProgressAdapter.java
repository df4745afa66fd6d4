/*
 * Renders a work order's timeline in a RecyclerView, binding each TimeLineItemsBean to either a
 * middle-row layout or a tail-row layout chosen by its item type. updateAdapter stores the rows
 * together with per-order extras (transfer count, extra text, return-visit text) before handing
 * the rows to the base adapter, so binding reads values that match the rows shown. For each row,
 * convert first decides whether the order is a general order, then takes a title from
 * buildOperationDescription or getStageTitle. It then sorts the row's attached resources by
 * bizType into signature and photo lists, and these lists decide which signature blocks and which
 * picture grid appear. PicAdapter draws the photo grid inside a middle row.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.componentservice.utils.RecyclerViewSpacesItemDecoration;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工单进度展示
 */
public class ComplaintProgressAdapter extends BaseMultiItemQuickAdapter<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean, BaseViewHolder> {
    /**
     * Rows last passed to updateAdapter. The tail row reads this list's size to decide whether it
     * is the only row, so the list stays empty if data is supplied only through the constructor.
     */
    public List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean> timeLineItems = new ArrayList<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean>();
    /**
     * Number of earlier transfers; getStageTitle uses it to build the heading for a Created row.
     */
    public int transferCount;
    /**
     * Content shown in the tail row of a non-general order.
     */
    public String extraContent;
    /**
     * Returned by getRemarkText in place of a row's own notes when that row's status is
     * ReturnVisited.
     */
    public String returnVisitContent;
    /**
     * Rewritten at the start of every convert call from the bound item's order type, so it
     * reflects only the row currently being bound; the label and remark choices later in convert
     * read it.
     */
    public  boolean isGeneralOrder = false;
    public Context context;

    /**
     * Registers the two row layouts keyed by the ordinal of the item_type enum, so each bean's
     * getItemType must return the ordinal of TYPE_1 or TYPE_2 for a layout to be found.
     */
    public ComplaintProgressAdapter(Context context,List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean> data) {
        super(data);
        this.context = context;
        addItemType(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_1.ordinal(), R.layout.workorder_item_complaint_progress_center);
        addItemType(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_2.ordinal(), R.layout.workorder_item_complaint_progress_tail);
    }

    /**
     * All fields are assigned before setNewData, because the refresh triggers binding that reads
     * transferCount, extraContent, returnVisitContent and the list size.
     */
    public void updateAdapter(List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean> timeLineItems, int transferCount, String extraContent, String returnVisitContent) {
        this.timeLineItems = timeLineItems;
        this.transferCount = transferCount;
        this.extraContent = extraContent;
        this.returnVisitContent= returnVisitContent;
        setNewData(timeLineItems);
    }

    /**
     * 如果是回访的操作，获取回访内容，否则获取操作备注
     */
    public String getRemarkText(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean item) {
        // The accept status must be non-null or equals throws. A ReturnVisited row shows the
        // adapter-wide return-visit text; every other row shows its own operation notes, which may
        // be empty.
        String remarkText;
        if(item.getAcceptStatus().equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {
            remarkText = returnVisitContent;
        } else {
            remarkText = item.getOperationNotes();
        }
        return remarkText;
    }

    /**
     * 构建操作说明
     * @param item
     * @return
     */
    public String buildOperationDescription(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean item) {
        // The status selects the branch first and the operation refines it. For example, status
        // Sent with operation ForwardOrder gives the operator name, 转派工单 至, then the repairer name
        // with the phone number in brackets. A status matching no branch leaves the empty string.
        // Status and operation must both be non-null.
        String type = item.getAcceptStatus();
        String operation = item.getOperation();
        String operationUserName = item.getOperationUserName();
        String repairUserName = item.getRepairUserName();
        String repairUserPhone = item.getRepairUserPhone();
        String result = "";
        if (type.equals(BeanEnum.WorkOrderEnum.Sent.toString())) {
            if (operation.equals("ForwardOrder")) {
                result = operationUserName + " 转派工单 至 " + repairUserName + "(" + repairUserPhone + ")";
            } else if (operation.equals("SendOrder")) {
                // SendOrder and any other operation under Sent produce the same dispatch sentence.
                result = operationUserName + " 派单至" + repairUserName + "(" + repairUserPhone + ")";
            }else {
                result = operationUserName + " 派单至" + repairUserName + "(" + repairUserPhone + ")";
            }
        } else if (type.equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
            // Under Accepting, StartWork means taking the order, ForwardOrder a transfer, and
            // anything else general handling.
            if (operation.equals("StartWork")) {
                result = operationUserName + " 接单";
            } else if (operation.equals("ForwardOrder")) {
                result = operationUserName + " 转派工单 至 " + repairUserName+ "(" +repairUserPhone + ")";
            } else {
                result = operationUserName + " 处理工单";
            }
        } else if (type.equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {
            if (operation.equals("ForwardOrder")) {
                result = operationUserName + " 转派工单 至 " + repairUserName + "(" + repairUserPhone + ")";
            } else if (operation.equals("CompleteOrder")) {
                result = operationUserName + " 结单";
            } else {
                result = operationUserName + " 处理工单";
            }
        }else if (type.equals(BeanEnum.WorkOrderEnum.Created.toString())) {
            result = operationUserName + " 创建工单";
        }else if (type.equals(BeanEnum.WorkOrderEnum.Signed.toString())) {
            result =operationUserName + " 阅签";
        }else if (type.equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {
            result = operationUserName + " 评价";
        }

        else if (type.equals(BeanEnum.WorkOrderEnum.Closed.toString())) {
            result = operationUserName + " 关闭工单";
        }
        //催单操作优先于状态描述
        if (operation.equals("Reminder")) {
            result = operationUserName + " 催单";
        }
        return result;
    }

    /**
     * 获取阶段信息
     * @param timeLineItemsBean
     * @return
     */
    public String getStageTitle(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean timeLineItemsBean) {
        // Compares the status against BeanEnumUtils values, whereas buildOperationDescription
        // compares against BeanEnum.WorkOrderEnum. A status matching no branch returns the empty
        // string unless the operation is Reminder.
        String title = "";
        String acceptStatus = timeLineItemsBean.getAcceptStatus();
        String operation = timeLineItemsBean.getOperation();
        if ( acceptStatus.equals(BeanEnumUtils.Created.toString())) {
            // transferCount + 1 counts the current hand-over: with transferCount 0 the title is
            // 转交项目, and with transferCount 2 it is 3次转交项目.
            title = (transferCount + 1) > 1 ? ((transferCount + 1) + "次转交项目") : "转交项目";
        } else if (acceptStatus.equals(BeanEnumUtils.Sent.toString())) {
            title = "派单";
        } else if (acceptStatus.equals(BeanEnumUtils.Accepting.toString())) {
            title = "原因分析及处理措施";
        } else if (acceptStatus.equals(BeanEnumUtils.Accepted.toString())) {
            // An Accepted row is titled by whether it is the completion step (CompleteOrder) or an
            // intermediate handling step.
            if (timeLineItemsBean.getOperation().equals("CompleteOrder")) {
                title = "执行措施情况";
            }else {
                title = "处理措施";
            }
        } else if (acceptStatus.equals(BeanEnumUtils.Signed.toString())) {
            title = "项目负责人阅签";
        }else if (acceptStatus.equals(BeanEnumUtils.ReturnVisited.toString())) {
            title = "物业中心回访";
        }
        else if (acceptStatus.equals(BeanEnumUtils.Closed.toString())) {
            title = "已关闭";
        }

        //催单操作优先于状态标题
        if (operation.equals("Reminder")) {
            title = "催单";
        }
        return title;
    }

    @Override
    public void convert(BaseViewHolder helper, final WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean item) {

        // The order type must be non-null. The flag set here also picks the complainant label, the
        // remark source and the tail content further down.
        if (item.getOrderType().equals(BeanEnumUtils.GENERAL_ORDER.toString())) {
            isGeneralOrder = true;
        }else {
            isGeneralOrder = false;
        }
        String title = "";
        // General orders get a sentence naming who did what; other orders get a stage heading.
        if(isGeneralOrder)
            title = buildOperationDescription(item);
        else
            title = getStageTitle(item);

        if (item.getItemType() == WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_1.ordinal()) {
            //中间item
            View point = helper.getView(R.id.point);//点的控件，需要区分颜色
            View viewCenter = helper.getView(R.id.viewCenter);//中间的竖线，通用
            View viewBelow = helper.getView(R.id.viewBelow);//最上面的item，需要一半的竖线，中间点的上半部分的竖线
            // Both branches set the point colour and both line views because recycled views keep
            // the previous row's state. Only the row at adapter position 0 is blue and draws just
            // the lower half of the line.
            if (helper.getAdapterPosition() == 0) {
                viewCenter.setVisibility(View.GONE);
                viewBelow.setVisibility(View.VISIBLE);
                point.setBackgroundResource(R.drawable.workorder_blue_point_bg);
            }else {
                point.setBackgroundResource(R.drawable.workorder_gray_point_bg);
                viewCenter.setVisibility(View.VISIBLE);
                viewBelow.setVisibility(View.GONE);
            }
            RelativeLayout rlMiddleItem = helper.getView(R.id.rlMiddleItem);//处理信息布局
            RecyclerView recycleviewCenterPic = helper.getView(R.id.recycleviewCenterPic);//处理信息的图片
            TextView tvCenterUserNameDes = helper.getView(R.id.tvCenterUserNameDes);//操作信息
            TextView tvCenterUserName = helper.getView(R.id.tvCenterUserName);//操作人/执行人
            TextView tvCenterContent1 = helper.getView(R.id.tvCenterContent1);//操作内容
            RelativeLayout rlHandler = helper.getView(R.id.rlHandler);//执行人签字布局
            ImageView ivCenterSignature = helper.getView(R.id.ivCenterSignature);//执行人签字图片
            RelativeLayout rlProprietor = helper.getView(R.id.rlProprietor);//投诉人签字布局
            ImageView ivCenterProprietorSign = helper.getView(R.id.ivCenterProprietorSign);//投诉人签字图片
            TextView tvCenterProprietorRefuse = helper.getView(R.id.tvCenterProprietorRefuse);
            TextView tvCenterProprietorDes = helper.getView(R.id.tvCenterProprietorDes);//投诉人签字名称
            RelativeLayout rlComplaintSign = helper.getView(R.id.rlComplaintSign);//项目负责人阅签
            ImageView ivComplaintSign = helper.getView(R.id.ivComplaintSign);
            TextView tvComplaintSign = helper.getView(R.id.tvComplaintSign);
            TextView tvTitle = helper.getView(R.id.tvTitle);//标题
            TextView tvTime = helper.getView(R.id.tvTime);//item 最上面的时间
            tvTitle.setText(title);
            TextUtils.filtNull(tvTime, MyDateUtils.timeStamp2Date(item.getOperationTime(), "yyyy-MM-dd HH:mm"));
            // With no resources at all, the else branch hides the three signature blocks and the
            // photo area.
            if (!ArrayUtil.isEmpty(item.getResourcesList())) {
                //执行人签字
                final List<String> operatorSignImages = new ArrayList<>();
                //投诉人签字图片
                final List<String> propertyManageSignImages = new ArrayList<>();
                //投诉人缩略图
                final List<String> complaiantsPersonImages = new ArrayList<>();
                //阅签签字图片
                final List<String> complaiantsPersonSIgnImages = new ArrayList<>();
                operatorSignImages.clear();
                propertyManageSignImages.clear();
                complaiantsPersonImages.clear();
                // Each non-empty URL is sorted by bizType: three signature types go to their own
                // lists, and any other type counts as a complaint photo. For example, a resource
                // with bizType SIGN_PAY_USER lands in propertyManageSignImages. bizType must be
                // non-null whenever the URL is non-empty.
                for (int i = 0; i < item.getResourcesList().size(); i++) {
                    if(!android.text.TextUtils.isEmpty(item.getResourcesList().get(i).getUrl())) {
                        if (item.getResourcesList().get(i).getBizType().equals(BeanEnumUtils.COMPLAINT_SIGNED.toString())) {
                            complaiantsPersonSIgnImages.add(item.getResourcesList().get(i).getUrl());
                        } else if (item.getResourcesList().get(i).getBizType().equals(BeanEnumUtils.SIGN_PAY_USER.toString())) {
                            propertyManageSignImages.add(item.getResourcesList().get(i).getUrl());
                        } else if (item.getResourcesList().get(i).getBizType().equals(BeanEnumUtils.OPERATION_USER_SIGNED.toString())) {
                            operatorSignImages.add(item.getResourcesList().get(i).getUrl());
                        } else {
                            complaiantsPersonImages.add(item.getResourcesList().get(i).getUrl());
                        }
                    }
                }

                // Only a completion row (status Accepted with operation CompleteOrder) shows the
                // executor and complainant signatures. Only the first URL of each list is
                // displayed, while a tap opens the whole list starting at index 0.
                if (item.getAcceptStatus().equals(BeanEnumUtils.Accepted.toString()) && item.getOperation().equals("CompleteOrder")) {
                    rlComplaintSign.setVisibility(View.GONE);
                    if (!ArrayUtil.isEmpty(operatorSignImages)) {
                        rlHandler.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(operatorSignImages.get(0)).centerCrop().
                                placeholder(R.drawable.workorder_shape_sign_bg).error(R.drawable.workorder_shape_sign_bg).into(ivCenterSignature);
                        ivCenterSignature.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WorkOrderCommonUtils.gotoShowImageActivity(mContext,operatorSignImages,0);
                            }
                        });
                    } else {
                        rlHandler.setVisibility(View.GONE);
                    }

                    if (!ArrayUtil.isEmpty(propertyManageSignImages)) {
                        rlProprietor.setVisibility(View.VISIBLE);
                        tvCenterProprietorRefuse.setVisibility(View.GONE);
                        ivCenterProprietorSign.setVisibility(View.VISIBLE);
                        // The same signature block is labelled as the customer's signature for
                        // general orders and as the complainant's for others.
                        if(isGeneralOrder)
                            tvCenterProprietorDes.setText("客户签字：");
                        else
                            tvCenterProprietorDes.setText("投诉人签字：");
                        Glide.with(mContext).load(propertyManageSignImages.get(0)).centerCrop().
                                placeholder(R.drawable.workorder_shape_sign_bg).error(R.drawable.workorder_shape_sign_bg).into(ivCenterProprietorSign);
                        ivCenterProprietorSign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WorkOrderCommonUtils.gotoShowImageActivity(mContext,propertyManageSignImages,0);
                            }
                        });
                    } else {
                        // Without a complainant signature, general orders hide the block, while
                        // other orders keep it visible and show the refusal text instead of an
                        // image.
                        if(isGeneralOrder)
                            rlProprietor.setVisibility(View.GONE);
                        else{
                            rlProprietor.setVisibility(View.VISIBLE);
                            tvCenterProprietorRefuse.setVisibility(View.VISIBLE);
                            ivCenterProprietorSign.setVisibility(View.GONE);
                        }
                    }
                } else if (item.getAcceptStatus().equals(BeanEnumUtils.Signed.toString())) {
                    // A Signed row shows only the reviewer's signature, and only when the first
                    // URL in that list is non-empty.
                    rlHandler.setVisibility(View.GONE);
                    rlProprietor.setVisibility(View.GONE);
                    if (!ArrayUtil.isEmpty(complaiantsPersonSIgnImages) && !android.text.TextUtils.isEmpty(complaiantsPersonSIgnImages.get(0))) {
                        rlComplaintSign.setVisibility(View.VISIBLE);
                        tvComplaintSign.setText("阅签：" + "同意");
                        Glide.with(mContext).load(complaiantsPersonSIgnImages.get(0)).centerCrop().
                                placeholder(R.drawable.workorder_shape_sign_bg).error(R.drawable.workorder_shape_sign_bg).into(ivComplaintSign);
                        ivComplaintSign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WorkOrderCommonUtils.gotoShowImageActivity(mContext,complaiantsPersonSIgnImages,0);
                            }
                        });
                    } else {
                        rlComplaintSign.setVisibility(View.GONE);
                    }
                } else {
                    // Any other status with resources hides all signature blocks and keeps only
                    // the photo grid below.
                    rlHandler.setVisibility(View.GONE);
                    rlProprietor.setVisibility(View.GONE);
                    rlComplaintSign.setVisibility(View.GONE);
                }
                // The photo grid depends only on the leftover photo list, whatever the status, so
                // photos appear on any row that carries them.
                if (!ArrayUtil.isEmpty(complaiantsPersonImages)) {
                    rlMiddleItem.setVisibility(View.VISIBLE);
                    recycleviewCenterPic.setVisibility(View.VISIBLE);
                    // The grid has three columns. The spacing decoration is added only when none
                    // exists, because a recycled RecyclerView would otherwise gain an extra
                    // decoration on every bind.
                    recycleviewCenterPic.setLayoutManager(new GridLayoutManager(context, 3));
                    HashMap<String, Integer> maps = new HashMap<>();
                    maps.put("bottom_decoration", 30);
                    if (recycleviewCenterPic.getItemDecorationCount() == 0) {
                        recycleviewCenterPic.addItemDecoration(new RecyclerViewSpacesItemDecoration(maps));
                    }
                    // A new PicAdapter is built on each bind. A tap opens the image viewer at the
                    // tapped position within this row's photo list.
                    PicAdapter picAdapter = new PicAdapter();
                    picAdapter.addData(complaiantsPersonImages);
                    recycleviewCenterPic.setAdapter(picAdapter);
                    picAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                            WorkOrderCommonUtils.gotoShowImageActivity(mContext,complaiantsPersonImages,position);
                        }
                    });

                } else {
                    rlMiddleItem.setVisibility(View.GONE);
                }
            } else {
                rlHandler.setVisibility(View.GONE);
                rlProprietor.setVisibility(View.GONE);
                rlComplaintSign.setVisibility(View.GONE);
                rlMiddleItem.setVisibility(View.GONE);
            }

            if(isGeneralOrder){
                // An empty remark uses INVISIBLE so the line keeps its space. The SignedRefuse
                // check below then hides it fully and moves the remark into the content line.
                if(!android.text.TextUtils.isEmpty(getRemarkText(item))){
                    tvCenterUserNameDes.setVisibility(View.VISIBLE);
                    tvCenterUserNameDes.setText(getRemarkText(item));
                }else {
                    tvCenterUserNameDes.setVisibility(View.INVISIBLE);
                }

                if(item.getOperation().equals("SignedRefuse")){
                    tvCenterUserNameDes.setVisibility(View.GONE);
                    tvCenterContent1.setVisibility(View.VISIBLE);
                    tvCenterContent1.setText("阅签：拒签"+ "\n拒签原因："+getRemarkText(item));
                }else {
                    tvCenterContent1.setVisibility(View.GONE);
                }

                // General orders always hide the operator name and the executor signature,
                // overriding whatever the resource branch set above.
                tvCenterUserName.setVisibility(View.GONE);
                rlHandler.setVisibility(View.GONE);
            }else {
                // Non-general rows always use their own notes, never returnVisitContent. This sets
                // a default content line that each status branch below may overwrite.
                String remarkText = item.getOperationNotes();
                if(!android.text.TextUtils.isEmpty(remarkText)){
                    tvCenterContent1.setVisibility(View.VISIBLE);
                    tvCenterContent1.setText("原因分析及处理措施：" + remarkText);
                }else {
                    tvCenterContent1.setVisibility(View.GONE);
                }

                // The description label and the content line vary by status. A status matching no
                // branch keeps whatever label the recycled view last held.
                String type = item.getAcceptStatus();
                if (type.equals(BeanEnumUtils.Created.toString())) {
                    tvCenterUserNameDes.setText("执行人：");
                } else if (type.equals(BeanEnumUtils.Sent.toString())) {
                    tvCenterUserNameDes.setText("指派执行人：");
                    // A Sent row hides the content line even when notes exist.
                    tvCenterContent1.setVisibility(View.GONE);
                } else if (type.equals(BeanEnumUtils.Accepting.toString())) {
                    tvCenterUserNameDes.setText("执行人：");
                    if(!android.text.TextUtils.isEmpty(item.getOperationNotes())){
                        tvCenterContent1.setVisibility(View.VISIBLE);
                        tvCenterContent1.setText("原因分析及处理措施：" + remarkText);
                    }else {
                        tvCenterContent1.setVisibility(View.GONE);
                    }
                } else if (type.equals(BeanEnumUtils.Accepted.toString())) {
                    tvCenterUserNameDes.setText("执行人：");
                    if(!android.text.TextUtils.isEmpty(item.getOperationNotes())){
                        tvCenterContent1.setVisibility(View.VISIBLE);
                        // Accepted notes are labelled as execution results for a completion step
                        // and as handling measures otherwise.
                        if(item.getOperation().equals("CompleteOrder"))
                            tvCenterContent1.setText("措施执行情况：" + remarkText);
                        else
                            tvCenterContent1.setText("处理措施：" + remarkText);

                    }else {
                        tvCenterContent1.setVisibility(View.GONE);
                    }

                }else if (type.equals(BeanEnumUtils.Signed.toString())) {
                    tvCenterUserNameDes.setText("项目负责人：");
                }else if (type.equals(BeanEnumUtils.ReturnVisited.toString())) {
                    tvCenterUserNameDes.setText("回访人：");
                    if(!android.text.TextUtils.isEmpty(remarkText)){
                        tvCenterContent1.setVisibility(View.VISIBLE);
                        // The return-visit text always states the owner is satisfied, then appends
                        // the notes as other opinions. It appears only when notes are non-empty.
                        tvCenterContent1.setText("业主是否满意：" + "满意"+"\n" + "其他意见："+remarkText);
                    }else {
                        tvCenterContent1.setVisibility(View.GONE);
                    }

                }else if (type.equals(BeanEnumUtils.Closed.toString())) {
                    tvCenterUserNameDes.setText("操作人：");
                }

                //设置执行人，负责人，或者回访人
                if (type.equals(BeanEnumUtils.Sent.toString())) {
                    // For a Sent row the named person is the assigned repairer; for every other
                    // status it is the operator.
                    tvCenterUserName.setText(item.getRepairUserName());
                } else {
                    tvCenterUserName.setText(item.getOperationUserName());
                }

                //催单和拒签操作覆盖前面的显示
                if (item.getOperation().equals("Reminder")) {
                    tvCenterUserNameDes.setText("催单人：");
                    tvCenterUserName.setText(item.getOperationUserName());
                }else if (item.getOperation().equals("SignedRefuse")) {
                    // SignedRefuse replaces any status-specific content with the refusal reason,
                    // and only when notes are non-empty.
                    if(!android.text.TextUtils.isEmpty(item.getOperationNotes())){
                        tvCenterContent1.setVisibility(View.VISIBLE);
                        tvCenterContent1.setText("阅签：拒签"+ "\n拒签原因："+ item.getOperationNotes());
                    }else {
                        tvCenterContent1.setVisibility(View.GONE);
                    }

                }
            }
        } else if (item.getItemType() == WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_2.ordinal()) {
            // Tail row: the last timeline entry, drawn with a separate layout.
            View pointBottom = helper.getView(R.id.pointBottom);//最下方的点，需要区分颜色
            View viewLine = helper.getView(R.id.viewLine);
            TextView tvTailTitle = helper.getView(R.id.tvTailTitle);//标题
            TextView tvTailTime = helper.getView(R.id.tvTailTime);//标题下面的时间
            TextView tvTailContentDes = helper.getView(R.id.tvTailContentDes);//标题下面的文字
            TextView tvTailContent = helper.getView(R.id.tvTailContent);//标题下面的内容
            tvTailTitle.setText(title);
            // General orders show the remark alone (return-visit text for a ReturnVisited row)
            // without its label. Other orders show the label followed by extraContent.
            if(isGeneralOrder){
                tvTailContentDes.setVisibility(View.GONE);
                tvTailContent.setVisibility(View.VISIBLE);
                tvTailContent.setText(getRemarkText(item));
            }else {
                tvTailContentDes.setVisibility(View.VISIBLE);
                tvTailContent.setVisibility(View.VISIBLE);
                tvTailContent.setText(extraContent);
            }
            TextUtils.filtNull(tvTailTime, MyDateUtils.timeStamp2Date(item.getOperationTime(), "yyyy-MM-dd HH:mm"));
            // With a single-row timeline the tail is the current step, so it is blue and its
            // connecting line is hidden. With more rows it is gray and joined to the rows above.
            if (timeLineItems.size() == 1) {
                pointBottom.setBackgroundResource(R.drawable.workorder_blue_point_bg);
                viewLine.setVisibility(View.GONE);
            }else {
                pointBottom.setBackgroundResource(R.drawable.workorder_gray_point_bg);
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inner adapter for a middle row's photo grid, one URL per cell; it uses the outer adapter's
     * context and the image-cell layout.
     */
    public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PicAdapter() {
            super(R.layout.workorder_item_pingjia_pic_layout);
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            //封装展示图片
            ImageView ivWorkOrder = holder.getView(R.id.ivWorkOrder);
            ViewGroup.LayoutParams params = ivWorkOrder.getLayoutParams();
            // Forces each thumbnail to a 70dp square, converted to pixels for the device density,
            // before Glide loads the URL into it.
            params.width = params.height = Utildp.dip2px(mContext, 70);
            ivWorkOrder.setLayoutParams(params);
            Glide.with(mContext).load(item).into(ivWorkOrder);
        }
    }
}
