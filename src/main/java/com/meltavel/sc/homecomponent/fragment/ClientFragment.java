/*
 * Shows the activity's client list in a vertical RecyclerView with a count of common clients out
 * of 6. initUI finds the views, writes the count, then builds the ClientAdapter. After that, the
 * row click listeners change the lists and post client_list_refresh events, which onEvent receives
 * on the main thread to redraw the count.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ClientFragment extends MvpBaseFragment{

    public RecyclerView recyclerView;
    public TextView countView;
    public BaseRecyclerAdapter<HomeNewActivity.ClientBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_client;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        initExtra();
        iconfont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        countView = (TextView) rootView.findViewById(R.id.tv_right);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_client);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The count is drawn before the adapter exists because it reads the activity's common list
        // directly, not the adapter.
        updateCountText();
        LogUtils.log("-----" + ((HomeNewActivity)getActivity()).getClientBeanList());
        refreshAdapter();
    }

    /**
     * The first call creates the adapter over the activity's client list; later calls reattach it
     * if the RecyclerView holds another adapter and redraw all rows.
     */
    public final void refreshAdapter() {
        if(adapter == null) {
            adapter = new ClientAdapter(this,getContext(), ((HomeNewActivity)getActivity()).getClientBeanList());
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(android.view.View view, int position) {

                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            // Because of the OR, the redraw is skipped only when the list is both scrolling and
            // computing layout; RecyclerView throws if notified while computing a layout.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !recyclerView.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void updateCountText() {
        // Shows n/6, so 4 common clients gives 4/6; 6 is also the cap UntopClickListener enforces.
        countView.setText(((HomeNewActivity)getActivity()).getCommonClientBeanList().size() + "/6");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if(action == null) return;
        // Only this type is handled; each of the four row listeners posts it after a tap changes
        // the lists.
        if(TextUtils.equals(action.getType(),"client_list_refresh")){
            updateCountText();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initExtra() {
    }
}
