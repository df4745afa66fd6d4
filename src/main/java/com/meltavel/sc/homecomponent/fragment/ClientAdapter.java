/*
 * Binds each client row of the activity's client list and keeps two per-user caches in step with
 * it: one of added clients and one of common clients. bindData styles a row from the item's add
 * and top flags and gives its four buttons fresh listeners holding this adapter, the item and the
 * holder. Those listeners change the flags and call back into saveAddAppCache and
 * updateCommonList. Both save methods merge into a JSON map of string lists stored through
 * SmartSdkSpHelper and keyed by user name plus unique code.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientAdapter extends BaseRecyclerAdapter<HomeNewActivity.ClientBean> {

    /**
     * Read by the click listeners for resources and to reach the hosting HomeNewActivity's lists.
     */
    public final ClientFragment fragment;

    public ClientAdapter(ClientFragment clientFragment, Context context, List datas) {
        super(context, datas);
        this.fragment = clientFragment;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.home_common_item_client;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, HomeNewActivity.ClientBean item) {
        holder.getTextView(R.id.tv_client_name).setText(item.getClientName());
        holder.getTextView(R.id.tv_client_desc).setText(item.getClientDescription());
        Glide.with(fragment.getActivity()).load(item.getClientIcon()).placeholder(R.color.common_color_white).error(R.drawable.common_shape_radius20_blue_bg).into(holder.getImageView(R.id.iv_icon));
        // The last position is judged against the activity's client list size: in a 5-item list
        // only position 4 hides its bottom divider, and INVISIBLE keeps the divider's space.
        if(position == ((HomeNewActivity) fragment.getActivity()).getClientBeanList().size() - 1) {
            holder.getView(R.id.v_splite_bottom).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.v_splite_bottom).setVisibility(View.VISIBLE);
        }
        // New listeners on every bind, so a recycled holder acts on the item it now shows rather
        // than the one it was first bound to.
        holder.getTextView(R.id.tv_option_btn_add).setOnClickListener(new AddClickListener(this,item,holder));
        holder.getTextView(R.id.tv_option_btn_delete).setOnClickListener(new DeleteClickListener(this,item,holder));
        holder.getImageView(R.id.iv_top_btn).setOnClickListener(new TopClickListener(this,item,holder));
        holder.getImageView(R.id.iv_untop_btn).setOnClickListener(new UntopClickListener(this,item,holder));
        if (item.isAdd()) {
            holder.getView(R.id.ll_option_btn_delete).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_option_btn_add).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_client_name).setTextColor(fragment.getResources().getColor(R.color.common_color_3276E5));
            holder.getTextView(R.id.tv_client_desc).setTextColor(fragment.getResources().getColor(R.color.common_color_3276E5));
            // A top item shows iv_top_btn, whose listener takes it out of the common list; other
            // added items show iv_untop_btn, whose listener puts it in.
            if(item.isTop()) {
                holder.getImageView(R.id.iv_top_btn).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.iv_untop_btn).setVisibility(View.GONE);
            } else {
                holder.getImageView(R.id.iv_top_btn).setVisibility(View.GONE);
                holder.getImageView(R.id.iv_untop_btn).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.ll_option_btn_delete).setVisibility(View.GONE);
            holder.getView(R.id.ll_option_btn_add).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_client_name).setTextColor(fragment.getResources().getColor(R.color.common_color_gray_33));
            holder.getTextView(R.id.tv_client_desc).setTextColor(fragment.getResources().getColor(R.color.common_color_gray_99));
        }
    }


    /**
     * Rewrites the current user's entry in the common-app cache from the activity's common list,
     * in list order, keeping other users' entries.
     */
    public final void saveCommonAppCache(){
        DialogHelper.showProgressMD(fragment.getContext(), "请稍后...");
        String commonAppCache = SmartSdkSpHelper.getCommonAppCache();

        Gson gson = new Gson();
        // Gson yields null when the stored text holds no JSON value, so a new map is used;
        // malformed JSON throws instead of reaching the null check.
        Map<String, List<String>> map = gson.fromJson(commonAppCache, new TypeToken<Map<String, List<String>>>() {
        }.getType());
        if (map == null) {
            map = new HashMap<>();
        }
        List<String> add = new ArrayList<>();
        for(HomeNewActivity.ClientBean commBean : ((HomeNewActivity) fragment.getActivity()).getCommonClientBeanList()) {//只添加被点击到了 常用 中的 应用
            add.add(commBean.getClientView());
        }
        // put replaces only this user's list: with user name u and code 7 the key is u7, and every
        // other key in the map is written back unchanged.
        map.put(SmartSdkSpHelper.getTempUserName()+ SharedPreferenceHelper.getTempUniqueCode(), add);
        SmartSdkSpHelper.saveCommonAppCache(new Gson().toJson(map));
        DialogHelper.stopProgressMD();
    }

    /**
     * Same merge as saveCommonAppCache, but the list holds the client view of each item in the
     * activity's client list whose isAdd is true, so callers set the flag first.
     */
    public final void saveAddAppCache() {
        DialogHelper.showProgressMD(fragment.getContext(), "请稍后...");
        String commonAppCache = SmartSdkSpHelper.getAddAppCache();

        Gson gson = new Gson();
        Map<String, List<String>> map = gson.fromJson(commonAppCache, new TypeToken<Map<String, List<String>>>() {
        }.getType());
        if (map == null) {
            map = new HashMap<>();
        }
        List<String> add = new ArrayList<>();
        for(HomeNewActivity.ClientBean item : ((HomeNewActivity) fragment.getActivity()).getClientBeanList()){
            if(item.isAdd()) {
                add.add(item.getClientView());
            }
        }
        map.put(SmartSdkSpHelper.getTempUserName()+ SharedPreferenceHelper.getTempUniqueCode(), add);
        SmartSdkSpHelper.saveAddAppCache(new Gson().toJson(map));
        DialogHelper.stopProgressMD();
    }

    /**
     * Keeps the activity's common list in step with the item's top flag and re-saves the common
     * cache when the list changes.
     */
    public final void updateCommonList(HomeNewActivity.ClientBean item) {
        // False top means remove: only the first entry with a matching client id goes, and the
        // cache is saved only if one was found; true top appends the item and saves.
        if(!item.isTop()) {
            for(HomeNewActivity.ClientBean commBean : ((HomeNewActivity) fragment.getActivity()).getCommonClientBeanList()) {
                // Removing inside this for-each works only because the method returns right after,
                // before the iterator advances and would throw ConcurrentModificationException.
                if(TextUtils.equals(commBean.getClientId(),item.getClientId())) {
                    ((HomeNewActivity) fragment.getActivity()).getCommonClientBeanList().remove(commBean);
                    saveCommonAppCache();
                    return;//发现有就移除
                }
            }

        } else {
            ((HomeNewActivity) fragment.getActivity()).getCommonClientBeanList().add(item);
            saveCommonAppCache();
        }
    }
}
