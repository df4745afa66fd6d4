/*
 * Binds each firm in the activity's data to a row that shows its name, icon-font buttons and a
 * nested list of that firm's models. Every bind attaches new listeners that carry the firm, its
 * position and this adapter. Through the adapter they reach the activity, set its
 * pending-operation fields and open its dialogs.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

import java.util.List;

public class FirmAdapter extends BaseRecyclerAdapter<FirmModelBean.DataBean> {

    /**
     * The owning activity, read by the listeners and by ModelAdapter through the activity's static
     * accessors.
     */
    public final ModelManageListActivity activity;

    public FirmAdapter(ModelManageListActivity activity, Context context, List<FirmModelBean.DataBean> firms) {
        super(context, firms);
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int i) {

        return R.layout.inspection_item_device_category;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final FirmModelBean.DataBean firm) {

        TextView textView = holder.getTextView(R.id.tv_category_left);
        TextView textView1 = holder.getTextView(R.id.tv_category_name);
        textView1.setText(firm.getName());
        holder.getTextView(R.id.tv_category_left).setTypeface(ModelManageListActivity.getLeftIconFont(activity));
        holder.getTextView(R.id.tv_category_edit).setTypeface(ModelManageListActivity.getEditIconFont(activity));

        holder.getTextView(R.id.tv_category_delete).setTypeface(ModelManageListActivity.getDeleteIconFont(activity));

        // The first row hides its top connector view and every other row shows it.
        if (position == 0) {

            holder.getView(R.id.view_top).setVisibility(View.INVISIBLE);
        } else {

            holder.getView(R.id.view_top).setVisibility(View.VISIBLE);
        }
        holder.getTextView(R.id.tv_category_edit).setOnClickListener(new EditFirmClickListener(this, firm));

        //删除厂商
        holder.getTextView(R.id.tv_category_delete).setOnClickListener(new DeleteFirmClickListener(this, firm, position));

        //展开、合并厂商
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_category_child);
        holder.getTextView(R.id.tv_category_left).setOnClickListener(new ExpandToggleListener(this, recyclerView, textView, position, holder));
        // The nested list is reset on each bind: it is set to GONE with view_bottom INVISIBLE, so
        // a recycled row never keeps an earlier expanded state, and it gets a new ModelAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(ModelManageListActivity.getActivityContext(activity), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setVisibility(View.GONE);
        holder.getView(R.id.view_bottom).setVisibility(View.INVISIBLE);
        // The model list is read from the activity's firm data at this position. This firm and
        // position are passed on so the model rows and their listeners can reach them.
        recyclerView.setAdapter(new ModelAdapter(this, ModelManageListActivity.getActivityContext(activity), ModelManageListActivity.getFirmModel(activity).getData().get(position).getModel_list(), firm, position));
    }
}
