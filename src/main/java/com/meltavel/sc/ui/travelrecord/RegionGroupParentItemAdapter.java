/*
 * Shows a vertical list of parent region groups, each with a title, a horizontal row of child
 * groups and a hidden four-column grid of region items. Tapping a child group marks its parent as
 * chosen, records the child's index and rebinds every row, so only the chosen parent shows the
 * grid for that group. Tapping a grid item marks it as the only selected item across all parents
 * and passes its id and name to OnChooseItemListener. All selection state lives in the data beans
 * (chooseParent, chooseGroupNumberRecycle, inSelected), not in the views. setOnChooseItemListener
 * must be called before any item is tapped, because the click handler calls chooseListener
 * directly.
 */
package com.meltavel.sc.ui.travelrecord;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.R;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.LocalReginGroupBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.LocalReginGroupParentBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;

import java.util.List;

public class RegionGroupParentItemAdapter extends BaseQuickAdapter<LocalReginGroupParentBean, BaseViewHolder> {
   /**
    * Used for the layout managers and child adapters built in convert, and for colour lookups in
    * the inner RegionDetailAdapter.
    */
   public Context context;
   /**
    * Receives the id and name of the tapped region item; it is called without a null check.
    */
   public OnChooseItemListener chooseListener;
    public RegionGroupParentItemAdapter(Context context) {
        super(R.layout.item_parent_activity_select_area);
        this.context = context;
    }

    public void setOnChooseItemListener(OnChooseItemListener listener){
        this.chooseListener = listener;
    }
    @Override
    public void convert(BaseViewHolder helper, LocalReginGroupParentBean localReginGroupParentBean) {
        TextView tvSelectArea = helper.getView(R.id.tvSelectArea);
        tvSelectArea.setText(localReginGroupParentBean.getTitle());
        RecyclerView parentRecyclerView = helper.getView(R.id.parentRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        parentRecyclerView.setLayoutManager(linearLayoutManager);
        // A new child adapter is made per bind, so its listener captures this holder and reads its
        // current adapter position when tapped.
        BaseQuickAdapter mAdapter = new RegionGroupChildItemAdapter(context);
        parentRecyclerView.setAdapter(mAdapter);
        // Data is only set when the group list is non-empty; otherwise the horizontal row stays
        // blank.
        if(localReginGroupParentBean.getLocalReginGroupBean()!=null&& localReginGroupParentBean.getLocalReginGroupBean().size()>0)
            mAdapter.setNewData(localReginGroupParentBean.getLocalReginGroupBean());
        RecyclerView detailRecyclerView = helper.getView(R.id.item_recyclerView);
        detailRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Tapping child group `position` in this row selects this parent and records the group
        // index, for example tapping the third group in parent 1 gives parent 1 chooseParent true
        // and chooseGroupNumberRecycle 2.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one parent, the one at this holder's position, ends up chosen; the
                // others are cleared but keep their old group index.
                for(int i=0;i<getData().size();i++){
                    if(i==helper.getAdapterPosition()){
                        getData().get(i).setChooseParent(true);
                        getData().get(i).setChooseGroupNumberRecycle(position);
                    }else{
                        getData().get(i).setChooseParent(false);
                    }
                }
                // A full refresh is needed so the previously chosen row rebinds and hides its
                // grid.
                notifyDataSetChanged();
            }
        });

        if(localReginGroupParentBean.isChooseParent()){
            // chooseGroupNumberRecycle must be a valid index into this parent's group list; the
            // grid is shown only when that group has items.
            if(localReginGroupParentBean.getLocalReginGroupBean().get(localReginGroupParentBean.getChooseGroupNumberRecycle()).getRegionItemList()!=null && localReginGroupParentBean.getLocalReginGroupBean().get(localReginGroupParentBean.getChooseGroupNumberRecycle()).getRegionItemList().size() > 0){
                detailRecyclerView.setVisibility(View.VISIBLE);
                // The group index is passed in so the detail adapter's click handler knows which
                // group's items to mark.
                BaseQuickAdapter mAdapterDetail = new RegionDetailAdapter(helper.getAdapterPosition(),getData().get(helper.getAdapterPosition()).getChooseGroupNumberRecycle(),this);
                detailRecyclerView.setAdapter(mAdapterDetail);
                mAdapterDetail.setNewData(localReginGroupParentBean.getLocalReginGroupBean().get(localReginGroupParentBean.getChooseGroupNumberRecycle()).getRegionItemList());
            }else
                detailRecyclerView.setVisibility(View.GONE);

                LogUtils.log("父"+helper.getAdapterPosition()+"----子"+localReginGroupParentBean.getChooseGroupNumberRecycle());
     }else{

            detailRecyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * Non-static inner class, so it uses the outer adapter's context and chooseListener directly.
     */
    public class RegionDetailAdapter extends BaseQuickAdapter<RegionGroupRsp.DataBean.RegionItemListBeanX, BaseViewHolder>{
        public String selectedName;
        public String selectedId;
        public RegionGroupParentItemAdapter adapter;
        /**
         * Index of the group, within the chosen parent, whose items this adapter shows.
         */
        public int groupNumber;
        public RegionDetailAdapter(int holderPosition,int chooseGroupNumberRecycle,RegionGroupParentItemAdapter adapter) {
            super(R.layout.adpter_select_area_list_details_item);
            this.adapter = adapter;
            this.groupNumber = chooseGroupNumberRecycle;
        }

        @Override
        public void convert(BaseViewHolder helper, RegionGroupRsp.DataBean.RegionItemListBeanX item) {
            LinearLayout mLlItem = helper.getView(R.id.llItem);
            TextView mTvIsInstalled = helper.getView(R.id.tv_is_installed);
            TextView mTvListDetails = helper.getView(R.id.tv_list_details);
            ImageView mIvImg = helper.getView(R.id.iv_img_select_area);
            mTvListDetails.setText(item.getName());
            // The literal comes first, so a null isEffect takes the red "not" branch.
            if("YES".equals(item.getIsEffect()))
            {
                mTvIsInstalled.setText("已实施");
                mTvIsInstalled.setTextColor(context.getResources().getColor(R.color.gray_66));
            }
            else{
                mTvIsInstalled.setText("未实施");
                mTvIsInstalled.setTextColor(context.getResources().getColor(R.color.red));
            }

            // Selected items get blue text and ic_unselect_area_menjin; the rest get grey text and
            // ic_select_area_menjin.
            if(item.isInSelected()){
                mTvListDetails.setTextColor(context.getResources().getColor(R.color.blue));
                mIvImg.setImageResource(R.mipmap.ic_unselect_area_menjin);
            }else{
                mTvListDetails.setTextColor(context.getResources().getColor(R.color.gray_66));
                mIvImg.setImageResource(R.mipmap.ic_select_area_menjin);
            }
            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every item's selection except the tapped one. In the chosen parent,
                    // only group groupNumber keeps an item, the one at this holder's position. Its
                    // other groups are fully cleared, and clearRegionSelection clears every other
                    // parent. For example, tapping item 1 while group 2 of parent 0 is shown
                    // leaves only that item's inSelected true.
                    for(int i=0;i<adapter.getData().size();i++){
                        if(adapter.getData().get(i).isChooseParent()){
                            LogUtils.log("分组："+i);
                            List<LocalReginGroupBean> localReginGroupBeanList = adapter.getData().get(i).getLocalReginGroupBean();
                            if(localReginGroupBeanList!=null && !localReginGroupBeanList.isEmpty()) {
                                for (int j = 0; j < localReginGroupBeanList.size(); j++) {
                                    if(groupNumber == j) {
                                        LogUtils.log("父item中第几个recycleview："+j);
                                        List<RegionGroupRsp.DataBean.RegionItemListBeanX> localRegionItemBeansChild = localReginGroupBeanList.get(j).getRegionItemList();
                                        if(localRegionItemBeansChild!=null && !localRegionItemBeansChild.isEmpty()) {
                                            for (int z = 0; z < localRegionItemBeansChild.size(); z++) {
                                                if (z == helper.getAdapterPosition()){
                                                    LogUtils.log("第几个门"+z);
                                                    localRegionItemBeansChild.get(z).setInSelected(true);
                                                }
                                                else
                                                    localRegionItemBeansChild.get(z).setInSelected(false);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        List<RegionGroupRsp.DataBean.RegionItemListBeanX> localRegionItemBeansChild = localReginGroupBeanList.get(j).getRegionItemList();
                                        if(localRegionItemBeansChild!=null && !localRegionItemBeansChild.isEmpty()) {
                                            for (int z = 0; z < localRegionItemBeansChild.size(); z++) {

                                                localRegionItemBeansChild.get(z).setInSelected(false);
                                            }
                                        }
                                    }

                                }
                            }
                        }else
                         {clearRegionSelection(adapter,i);}

                    }
                    // This calls the detail adapter's own refresh, so only the grid restyles; the
                    // parent list is not rebound.
                    notifyDataSetChanged();
                    // Concatenating with an empty string turns the id into text for the listener.
                    selectedId = item.getId()+"";
                    selectedName = item.getName();

                    RegionGroupParentItemAdapter.this.chooseListener.onChooseItemClick(selectedId,selectedName);
                }
            });
        }
    }

    // Deselects every region item of every group in the parent item at position i
    public void clearRegionSelection(RegionGroupParentItemAdapter adapter,int i) {
        List<LocalReginGroupBean> localReginGroupBeanList = adapter.getData().get(i).getLocalReginGroupBean();
        if(localReginGroupBeanList!=null && !localReginGroupBeanList.isEmpty()){
            for(int z=0;z<localReginGroupBeanList.size();z++){
                List<RegionGroupRsp.DataBean.RegionItemListBeanX> localRegionItemBeans = localReginGroupBeanList.get(z).getRegionItemList();
                if(localRegionItemBeans!=null && !localRegionItemBeans.isEmpty())
                    for(int j=0;j<localRegionItemBeans.size();j++){
                        localRegionItemBeans.get(j).setInSelected(false);
                    }
            }
        }
    }
    /**
     * floorId receives the tapped item's id, whatever its region type.
     */
    public interface OnChooseItemListener {
        void onChooseItemClick(String floorId,String selectedName);
    }
}
