/*
 * Shows region groups. Each row has a title with a checkbox and a nested list of the group's
 * doors, backed by a fresh AccessControrItemAdapter. On every bind, the group's checkedIconShow is
 * copied down to its children, and turning it off also clears their checked flags. In multi-select
 * mode, a tap on the title toggles the group and all of its children, keeping
 * AccessControlActivity.mSelectedDataList in step. Callbacks from the child adapter set the
 * group's checked flag when every child is checked and clear it otherwise, then forward to
 * OnItemLongClick. Each change ends in notifyItemChanged on the group row, which rebuilds its
 * inner list.
 */
package com.meltavel.sc.accesscontrolcomponent.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.activity.AccessControlActivity;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsListBean;

import java.util.ArrayList;
import java.util.List;

public class AccessControrMainAdapter extends RecyclerView.Adapter<AccessControrMainAdapter.MyHolder>{
    private List<AccessRegionsListBean.ItemsBeanX> items = new ArrayList<>();
    private Context context;
    /**
     * Called without null checks from title taps and child callbacks, so setItemLongClick must run
     * before the user interacts.
     */
    private OnItemLongClick longClickListener;
    public interface OnItemLongClick{
        void OnItemLongClick(View view, AccessRegionsBean.ItemsBean data);
        void  SelectedNum();

    }
    public void setItemLongClick(OnItemLongClick listener){
        this.longClickListener = listener;
    }

    public  AccessControrMainAdapter(List<AccessRegionsListBean.ItemsBeanX> items, Context context){
        this.items = items;
        this.context = context;
    }
    private View inflateView(int id){

        // With no parent passed, the root's layout_* attributes from the XML are not applied.
        return LayoutInflater.from(context).inflate(id , null);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AccessControrMainAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(inflateView(R.layout.accesscontrol_item_main_adapter));

        return holder;
    }

    @Override
    public void onBindViewHolder(final AccessControrMainAdapter.MyHolder holder, final int position) {
        final AccessRegionsListBean.ItemsBeanX  item = items.get(position);
        //一个区域
        MyHolder.getRecyclerView(holder).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The group's own child list is passed by reference, so the flag changes in the loops
        // below are what the inner adapter binds.
        final AccessControrItemAdapter itemAdapter = new AccessControrItemAdapter(item.getItems(), context);
       // These loops run before the inner adapter is attached at the end of the bind, so child
       // rows already see the group's mode.
       if(item.isCheckedIconShow()){
           MyHolder.getCheckedIcon(holder).setVisibility(View.VISIBLE);
           for (AccessRegionsBean.ItemsBean child : item.getItems()){
               child.setCheckedIconShow(true);
           }
       }else {
           MyHolder.getCheckedIcon(holder).setVisibility(View.GONE);
           for(AccessRegionsBean.ItemsBean child : item.getItems()){
               child.setCheckedIconShow(false);
               child.setCheked(false);
           }
       }

        if(item.isCheked()){
            MyHolder.getCheckedIcon(holder).setBackgroundResource(R.drawable.accesscontrol_iv_checked);
        }else {

            MyHolder.getCheckedIcon(holder).setBackgroundResource(R.drawable.accesscontrol_iv_unchecked);
        }

        MyHolder.getTitleLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside multi-select mode, title taps are ignored.
                if(!item.isCheckedIconShow()){
                   return;
                }

               // For example, three children with none checked: one tap checks the group and all
               // three children and adds each missing one to the shared list; a second tap clears
               // all four and removes the children again.
               if(item.isCheked()){
                   //从选中的数组中移除
                   item.setCheked(false);
                   for(final AccessRegionsBean.ItemsBean  child : item.getItems()){
                       child.setCheked(false);
                       if(AccessControlActivity.mSelectedDataList.contains(child)){
                           AccessControlActivity.mSelectedDataList.remove(child);
                       }
                   }
               }else{
                   //添加到mSelectedDataList中
                   item.setCheked(true);
                   for(final AccessRegionsBean.ItemsBean  child : item.getItems()){
                       child.setCheked(true);
                       if(!AccessControlActivity.mSelectedDataList.contains(child)){
                           AccessControlActivity.mSelectedDataList.add(child);
                       }
                   }
               }
               // Lets the host refresh its selection count before the row redraws.
               longClickListener.SelectedNum();
                notifyItemChanged(position);// item更新
            }
        });
        MyHolder.getAreaName(holder).setText(item.getTitle());
        // Registered before setAdapter, so the inner adapter has a listener from its first bind.
        itemAdapter.setOnLongClick(new AccessControrItemAdapter.OnLongClick() {
            @Override
            public void onLongClick(View view, AccessRegionsBean.ItemsBean data) {
                // Forwarded first; the group flag is then adjusted for the single-child case.
                longClickListener.OnItemLongClick(view, data);
                //长按，当子类只有一个时，全部选中
                if(item.getItems().size() == 1 && item.getItems().contains(data)){
                    item.setCheked(true);
                }
                notifyItemChanged(position);
            }
            @Override
            public void onSelectedClick(View view) {
                longClickListener.SelectedNum();
                // Counts the checked children to decide the group flag. With 3 children and 2
                // checked, the count is 2, not 3, so the group is unchecked; with all 3 checked,
                // it is checked.
                int selectednum = 0;
                for(final AccessRegionsBean.ItemsBean  child : item.getItems()){
                    if(child.isCheked()){
                        selectednum ++;
                    }
                }
                //防止出现 children empty的情况
                if(selectednum == item.getItems().size() && selectednum > 0){
                    item.setCheked(true);
                }else{
                    item.setCheked(false);
                }
                notifyItemChanged(position);
            }
        });
        MyHolder.getRecyclerView(holder).setAdapter(itemAdapter);
    }

    /**
     * Caches the title views and the nested RecyclerView for one group row, found once when the
     * row is inflated.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private ImageView checkedIcon ;
        private TextView  areaName;
        private RecyclerView recyclerView;
        private RelativeLayout titleLayout;
        public MyHolder(View itemView) {
            super(itemView);
            checkedIcon = (ImageView) itemView.findViewById(R.id.iv_checked);
            areaName = (TextView) itemView.findViewById(R.id.tv_areaName);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.door_recyclerView);
        }

        public static RecyclerView getRecyclerView(MyHolder holder){
            return holder.recyclerView;
        }
        public static ImageView getCheckedIcon(MyHolder holder){
            return holder.checkedIcon;
        }
        public static RelativeLayout getTitleLayout(MyHolder holder){
            return holder.titleLayout;
        }
        public static TextView getAreaName(MyHolder holder){
            return holder.areaName;
        }
    }
}
