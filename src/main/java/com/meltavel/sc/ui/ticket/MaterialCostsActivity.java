/*
 * Edits a list of material cost entries, each with a name and a price, that is held in a static
 * list. A RecyclerView with swipe-to-delete shows the entries, and a footer form adds new ones.
 * updateTotal recomputes the sum label and the next index after every change. Leaving by the back
 * button or the back layout returns the total and the list to the caller as result extras, with
 * RESULT_OK.
 */
package com.meltavel.sc.ui.ticket;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.entity.MaterialEntity;
import com.meltavel.sc.manager.Constant;
import com.meltavel.sc.ui.ticket.adapter.MaterialCostAdapter;
import com.meltavel.sc.utils.MoneyInputFilter;
import com.meltavel.sc.componentservice.view.SwipeItemLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 材料费用页面
 */
@ContentView(R.layout.activity_material_cost)
public class MaterialCostsActivity extends NetworkActivity implements MaterialCostAdapter.ItemDeleteCallback {
    @ViewInject(R.id.material_recyclerView)
    public RecyclerView materialRecyclerView;
    public MaterialCostAdapter adapter;
    //    添加材料
    @ViewInject(R.id.tv_edit_my_optional)
    public TextView addMaterialView;
    //    金额
    @ViewInject(R.id.tv_price)
    public TextView priceView;
    /**
     * The sum of all entry prices, rebuilt from scratch in updateTotal rather than adjusted on
     * each change.
     */
    public double totalPrice = 0;
    public View addItemView;
    public TextView indexView;
    //    保存
    public Button saveButton;
    //    名称，金额
    public EditText nameEdit, priceEdit;
    /**
     * Static, so the entries outlive this activity instance and are shown again when the page
     * reopens in the same process.
     */
    public static ArrayList<MaterialEntity> mList = new ArrayList<>();
    public Intent intent;
    @ViewInject(R.id.tv_back_btn)
    public LinearLayout backLayout;

    @Override
    public void sendRequest(int tag) {

    }

    @Override
    public void responseData(String tag, String result) {

    }

    @Override
    public void initViewData() {
        setPageTitle(this, "材料费用");
        //  设置是否可以通过手势切换页面
        setNeedBackGesture(false);
        materialRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //  添加滑动删除监听
        materialRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        addMaterialView.setVisibility(View.VISIBLE);
        addMaterialView.setText("添加材料");
        addMaterialView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        adapter = new MaterialCostAdapter(mList, this);
        intent = getIntent();
        //  删除回调
        adapter.setItemDeleteCallback(this);
        //    inflate填充添加页面
        addItemView = LayoutInflater.from(this).inflate(R.layout.item_add_material, null);
        indexView = addItemView.findViewById(R.id.tv_position);
        // Needs indexView to be assigned first, because it writes the next entry number there.
        updateTotal();
        //   添加页面
        saveButton = addItemView.findViewById(R.id.btn_save);
        nameEdit = addItemView.findViewById(R.id.et_name);
        priceEdit = addItemView.findViewById(R.id.et_price);
        priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filters = {new MoneyInputFilter()};
        priceEdit.setFilters(filters);
        saveButton.setOnClickListener(this);
        materialRecyclerView.setAdapter(adapter);
//        添加页面
        adapter.addFooterView(addItemView);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void itemDelete(int position) {
        // The item is removed from the list before the total and the removal notice update. The
        // position must be a valid list index, or remove throws.
        mList.remove(position);
        updateTotal();
        adapter.notifyItemRemoved(position);
    }

    public final void updateTotal() {
        // For example, prices 12.5 and 3 give 15.5, shown as "￥15.50", and the index reads "3.".
        totalPrice = 0;
        for (MaterialEntity m : mList) {
            totalPrice += m.price;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = String.valueOf(totalPrice) == null ? "" : decimalFormat.format(totalPrice);//format 返回的是字符串
        priceView.setText("￥" + p);
        indexView.setText(mList.size() + 1 + ".");
    }


    @Override
    public void onBackPressed() {
        // Puts the total and the list into the launching intent and hands it back as the result
        // before closing.
        intent.putExtra(Constant.MATERIAL_TOTAL_PRICE, totalPrice);
        intent.putExtra("MaterialList", mList);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_my_optional:
                // More than 9 entries, meaning 10 already exist, blocks adding, which caps the
                // list at 10.
                if (mList.size() > 9) {
                    Toast.makeText(this, "最多添加10条材料费用", Toast.LENGTH_SHORT).show();
                } else {
                    addItemView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_save: //    保存
                // Checks run in order: empty name, empty price, then a price of zero or less. Each
                // failure shows a toast and adds nothing.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    Toast.makeText(this, "请输入材料名称", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(priceEdit.getText().toString()) <= 0) {
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    MaterialEntity entity = new MaterialEntity(nameEdit.getText().toString(), Double.parseDouble(priceEdit.getText().toString()));
                    mList.add(entity);
                    adapter.notifyDataSetChanged();
                    updateTotal();
                    // After a save the form is cleared and hidden until "添加材料" is tapped again.
                    nameEdit.setText("");
                    priceEdit.setText("");
                    addItemView.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_back_btn:
                // Returns the same extras as onBackPressed so both exits give the caller the same
                // result.
                intent.putExtra(Constant.MATERIAL_TOTAL_PRICE, totalPrice);
                intent.putExtra("MaterialList", mList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
