/*
 * Lists fee items as editable rows. Each row either takes a project name and a price in two
 * EditTexts or, once its item is marked checked, shows the saved name and a yuan price with the
 * inputs hidden. Every accepted edit is written into the row's bean and reported through
 * addInputContent. The round button reports an add, with the name and parsed price, or a remove
 * through the AddPriceOnItemClick listener. That listener must be set before binding because the
 * watchers call it directly. Row numbers start after an offset passed to the constructor.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ProjectStandardBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AddItemPriceAdapter extends BaseRecyclerAdapter<ProjectStandardBean.ItemsBean> {
    private AddPriceOnItemClick addPriceOnItemClick;

    /**
     * The number of rows that come before this list. It is added to each row's number.
     */
    private int firstPosition = 0;
    /**
     * Text of whichever price field last fired beforeTextChanged. All rows share it, and it is
     * used to roll back a third decimal.
     */
    private String lastPrice;

    /**
     * @param context    上下文
     * @param listDatas  列表数据
     */
    public AddItemPriceAdapter(Context context, List<ProjectStandardBean.ItemsBean> listDatas, int position) {
        super(context, listDatas);
        this.firstPosition = position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.charge_item_add_price_bottom;
    }

    public void setAddPriceOnItemClick(AddPriceOnItemClick addPriceOnItemClick) {
        this.addPriceOnItemClick = addPriceOnItemClick;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final ProjectStandardBean.ItemsBean standardBean) {
        // An empty project is used when the bean has none. It is attached to the bean only once a
        // non-empty name is typed.
        ProjectStandardBean.ItemsBean.ProjectBean projectStandardBean = new ProjectStandardBean.ItemsBean.ProjectBean();
        if (standardBean.getProject() != null) {
            projectStandardBean = standardBean.getProject();
        }

        TextView tvNum = holder.getTextView(R.id.tv_add_num);
        // Example: with firstPosition 3, the first row (position 0) reads "4.".
        tvNum.setText(position + 1 + firstPosition + ".");
        final ProjectStandardBean.ItemsBean.ProjectBean project = projectStandardBean;


        LinearLayout llAddProject = (LinearLayout) holder.getView(R.id.ll_add_project);
        LinearLayout llAddPrjectResult = (LinearLayout) holder.getView(R.id.ll_add_project_result);
        final EditText etProjectName = holder.getEditText(R.id.et_project_name);
        final EditText etPriceNum = holder.getEditText(R.id.et_project_price);
        // Recycled views keep the watchers from earlier binds in a view tag keyed by the field's
        // own id. Removing them first stops edits here from being written into the bean of a row
        // this view showed before.
        Object oldNameWatcher = etProjectName.getTag(R.id.et_project_name);
        if (oldNameWatcher instanceof TextWatcher) {
            etProjectName.removeTextChangedListener((TextWatcher) oldNameWatcher);
        }
        Object oldPriceWatcher = etPriceNum.getTag(R.id.et_project_price);
        if (oldPriceWatcher instanceof TextWatcher) {
            etPriceNum.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        }
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {

                    project.setProjectName(s.toString().trim());
                    standardBean.setProject(project);
                    addPriceOnItemClick.addInputContent(position, standardBean);
                } else {
                    // Clearing the name only blanks the project object, and nothing is reported.
                    project.setProjectName("");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watchers are attached before the setText calls further down. Binding an unchecked
        // row therefore fires them and reports the bean's stored name and price back through
        // addInputContent.
        etProjectName.addTextChangedListener(nameWatcher);
        etProjectName.setTag(R.id.et_project_name, nameWatcher);

        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastPrice = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String priceNum = s.toString().trim();

                // Empty text stores nothing, so the bean keeps its previous price.
                if (!TextUtils.isEmpty(priceNum)) {
                    if (priceNum.startsWith(".")) {
                        // Input such as ".5" is replaced by "0". This setText runs the watcher
                        // again, and the nested call sees "0", takes the no-dot branch and stores
                        // it. Then this call stores "0" and reports a second time.
                        etPriceNum.setText("0");
                        standardBean.setPrice("0");
                        addPriceOnItemClick.addInputContent(position, standardBean);
                    } else if (priceNum.contains(".")) {
                        String temp[] = priceNum.split("\\.");
                        // "12." splits into a single part, so a trailing dot stores nothing until
                        // a digit follows. A decimal part of four or more characters, such as
                        // pasted text, matches neither inner branch and is not stored.
                        if (temp.length > 1) {
                            String last = temp[1];
                            if (!TextUtils.isEmpty(last)) {
                                // Prices keep at most two decimals. Typing "12.345" restores
                                // lastPrice "12.34" and moves the cursor to the end. One or two
                                // decimals are stored and reported as typed.
                                if (last.length() == 3) {
                                    etPriceNum.setText(lastPrice);
                                    try {
                                        String tempText = etPriceNum.getText().toString().trim();
                                        etPriceNum.setSelection(tempText.length());
                                        standardBean.setPrice(etPriceNum.getText().toString().trim());
                                        addPriceOnItemClick.addInputContent(position, standardBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (last.length() <= 2) {
                                    standardBean.setPrice(priceNum);
                                    addPriceOnItemClick.addInputContent(position, standardBean);
                                }
                            }

                        }
                    } else {
                        // Whole numbers such as "35" are stored as typed.
                        standardBean.setPrice(etPriceNum.getText().toString().trim());
                        addPriceOnItemClick.addInputContent(position, standardBean);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etPriceNum.addTextChangedListener(priceWatcher);
        etPriceNum.setTag(R.id.et_project_price, priceWatcher);


        // Only the first row hides the top divider.
        if (position == 0) {
            holder.getView(R.id.line_head).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.line_head).setVisibility(View.VISIBLE);
        }

        ImageView ivAddPrject = holder.getImageView(R.id.iv_add_project);
        // A checked row shows its saved values read-only. Its bean must carry a project and a
        // price string that Double.parseDouble accepts, because both are read here without checks.
        if (standardBean.isChecked()) {  //按钮为✖的时候
            ivAddPrject.setImageResource(R.drawable.charge_iv_cancle);
            llAddProject.setVisibility(View.GONE);
            llAddPrjectResult.setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_projectName).setText(standardBean.getProject().getProjectName());
            holder.getTextView(R.id.tv_price).setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(standardBean.getPrice())));
        } else {    //按钮为添加的时候
            ivAddPrject.setImageResource(R.drawable.charge_iv_add);
            llAddProject.setVisibility(View.VISIBLE);
            llAddPrjectResult.setVisibility(View.GONE);
            // Unchecked rows refill the inputs from the bean, or blank them, so a recycled view
            // does not keep another row's text.
            if (standardBean.getProject() != null && standardBean.getProject().getProjectName() != null) {
                etProjectName.setText(standardBean.getProject().getProjectName());
            } else {
                etProjectName.setText("");
            }
            if (standardBean.getPrice() != null) {
                etPriceNum.setText(standardBean.getPrice());
            } else {
                etPriceNum.setText("");
            }
        }

        ivAddPrject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked rows can only be removed, and the listener decides what happens to the
                // list.
                if (standardBean.isChecked()) { //true的时候只能删除不能添加了
                    addPriceOnItemClick.removePriceItemClick(standardBean);
                } else {
                    // Both fields must be non-blank before an add is reported. Otherwise a
                    // centered toast asks for complete input.
                    if (!TextUtils.isEmpty(etProjectName.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(etPriceNum.getText().toString().trim())) {
                            // The name is passed untrimmed, while the price is trimmed and parsed
                            // to a double.
                            addPriceOnItemClick.addPriceItemClick(standardBean, etProjectName.getText().toString(), Double.parseDouble(etPriceNum.getText().toString().trim()));
                            // Hides the inputs at once. The row switches to the result view only
                            // on a later bind, after the bean is marked checked.
                            llAddProject.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showCenterToast("输入完整费项内容");
                        }
                    } else {
                        ToastUtils.showCenterToast("输入完整费项内容");
                    }

                }


            }
        });
    }

    /**
     * Callbacks from the rows. Add and remove come from the round button. addInputContent comes
     * from each accepted keystroke and carries the row's position at bind time.
     */
    public interface AddPriceOnItemClick {
        void addPriceItemClick(ProjectStandardBean.ItemsBean item, String projectName, double price);

        void removePriceItemClick(ProjectStandardBean.ItemsBean item);

        void addInputContent(int position, ProjectStandardBean.ItemsBean item);
    }
}
