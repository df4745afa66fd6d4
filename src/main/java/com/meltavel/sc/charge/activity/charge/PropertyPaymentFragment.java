/*
 * Lets the user pay one property fee for one address: the fee is taken by position from the static
 * fee list in ChargeChooseBillActivity. For YEAR or MONTH fees it loads the bills for a chosen
 * period, shows them and files them under the fee id in a shared map, then rebuilds a flat list of
 * every fee's bills from it. For APERIODIC fees the user picks a standard and types a quantity,
 * and one computed amount per fee goes into a shared unbilled list. The bottom bar opens order
 * confirmation with the collection that applies. setPosition must run before initUI.
 */
package com.meltavel.sc.charge.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreatBillParmBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeScaleAllRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.PropertPaymentChildAdapter;
import com.meltavel.sc.charge.adapter.PropertPaymentParentAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.DecimalDigitsInputFilter;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//物业缴费

public class PropertyPaymentFragment extends MvpBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PropertPaymentParentAdapter.OnProperPaymentParentOnclick, OnDateSetListener {

    public SwipeRefreshLayout refreshLayout;
    public LinearLayout bottomLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public PropertPaymentParentAdapter parentAdapter;
    /**
     * Index into ChargeChooseBillActivity.customFeeBeanList that picks this fragment's fee; it is
     * read once in init, so it must be set through setPosition before the view is built.
     */
    public int position;
    public LinearLayout aperiodicLayout;
    public RelativeLayout cycleLayout, periodicLayout;
    public LinearLayout standardLayout;
    public TextView roomNameView, feeNameView, receivableView, hintView;
    public TextView standardNameView, unitView, priceView;
    public EditText numberInput;
    /**
     * Period as shown to the user, with the Chinese year or month suffix; dateParam holds the same
     * period as plain digits for the bill request.
     */
    public String displayDate;
    /**
     * Period sent to getChargeBill: four digits for YEAR, four year digits then a two-digit month
     * for MONTH. It is never set for APERIODIC fees, which makes loadBills return early for them.
     */
    public String dateParam;
    /**
     * YEAR, MONTH or APERIODIC in the branches below; it is dereferenced with equals in many
     * places, so init must have read a non-null value from the selected fee.
     */
    public String billCycle;
    public String cycleUnit;
    public String feeId;
    public String feeName;
    public String addressId;
    public String addressName;
    /**
     * Fee at the given position; its id, name and billing cycle are copied into the fields below.
     */
    public FeeListRsp.DataBean selectedFee;
    /**
     * Standard picked in the picker. computeAmount reads its unit price, rounding mode and decimal
     * places; it is set before the quantity field is enabled, so typed input always has a
     * standard.
     */
    public FeeScaleAllRsp.DataBean selectedScale;

    public OptionsPickerView pickerView;

    /*弹出时间选择器*/
    public TimePickerDialog timePickerDialog;
    /**
     * Ten years of 365 days in milliseconds: 3600 × 1000 × 24 × 365 × 10 = 315,360,000,000. The L
     * suffix on the first factor keeps the whole product in long arithmetic; in int it would
     * overflow. The date pickers allow this span on each side of the current time.
     */
    public long timeRange = 3600L * 1000 * 24 * 365 * 10;

    @Override
    public int getLayoutId() {
        return R.layout.charge_fragment_area_payment_new;
    }

    /**
     * init must run first because it sets billCycle, feeId, addressId and dateParam; only periodic
     * fees have bills to fetch here.
     */
    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        init(view);
        if (!billCycle.equals("APERIODIC")) {
            loadBills();
        }
        bindListeners();
    }

    /**
     * Stores this fee's freshly loaded bills under feeId, replacing any earlier load for the same
     * fee, then rebuilds chooseFeeBillList from scratch with one inner list per fee in the map.
     * The confirm check and the order screen read that combined list, so bills of other fees'
     * fragments are kept along with this one.
     */
    public void addChooseFeeBillList(List<ChargeBillRsp.DataBean> dataBean) {
        ChargeChooseBillActivity.chooseFeeBillList.clear();
        ChargeChooseBillActivity.hashMap.put(feeId, dataBean);
        if (ChargeChooseBillActivity.hashMap.size() > 0) {
            Iterator<List<ChargeBillRsp.DataBean>> iterator = ChargeChooseBillActivity.hashMap.values().iterator();
            while (iterator.hasNext()) {
                List<ChargeBillRsp.DataBean> key = iterator.next();
                ChargeChooseBillActivity.chooseFeeBillList.add(key);
            }
        }
    }

    @Override
    public void initLazyLoadData() {

    }

    /**
     * Copies the fee at position and the shared address into fields, binds views and sets up the
     * list adapter with billCycle. initHeadView comes after the views are bound because it toggles
     * their visibility. The quantity field stays disabled until a standard is chosen.
     */
    public final void init(View view) {
        selectedFee = ChargeChooseBillActivity.customFeeBeanList.get(position);
        if (selectedFee != null) {
            feeId = selectedFee.getId();
            feeName = selectedFee.getName();
            billCycle = selectedFee.getBillCycle();
        }
        addressName = ChargeChooseBillActivity.addressName;
        addressId = ChargeChooseBillActivity.addressId;

        standardNameView = (TextView) view.findViewById(R.id.tvStandrad);
        numberInput = (EditText) view.findViewById(R.id.etNum);
        unitView = (TextView) view.findViewById(R.id.tvUnit);
        priceView = (TextView) view.findViewById(R.id.tvPrice);
        bottomLayout = (LinearLayout) view.findViewById(R.id.llBottom);
        bottomLayout.setOnClickListener(this);

        cycleLayout = (RelativeLayout) view.findViewById(R.id.rlCycle);
        standardLayout = (LinearLayout) view.findViewById(R.id.llStandrad);
        standardLayout.setOnClickListener(this);

        aperiodicLayout = (LinearLayout) view.findViewById(R.id.llUnCycle);
        periodicLayout = (RelativeLayout) view.findViewById(R.id.rl2);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        hintView = (TextView) view.findViewById(R.id.tvHint);
        emptyLayout = (LinearLayout) view.findViewById(R.id.llEmpty);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvFeeCharge);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_titlebar_background_new));
        refreshLayout.setOnRefreshListener(this);
        parentAdapter = new PropertPaymentParentAdapter(getActivity(), this, billCycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(parentAdapter);

        initHeadView(view);
        numberInput.setEnabled(false);
    }


    //添加HeadView
    public View initHeadView(View view) {
        Date date = new Date();
        roomNameView = (TextView) view.findViewById(R.id.tvRoomName);
        feeNameView = (TextView) view.findViewById(R.id.tvFeeName);
        receivableView = (TextView) view.findViewById(R.id.tvReceivable);
        receivableView.setOnClickListener(this);
        if (billCycle.equals("YEAR")) {
            displayDate = new SimpleDateFormat("yyyy年").format(date);
            dateParam = new SimpleDateFormat("yyyy").format(date);
            cycleUnit = "年";
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(receivableView, displayDate);
            periodicLayout.setVisibility(View.VISIBLE);
            cycleLayout.setVisibility(View.VISIBLE);
            aperiodicLayout.setVisibility(View.GONE);
        } else if (billCycle.equals("MONTH")) {
            displayDate = new SimpleDateFormat("yyyy年MM月").format(date);
            dateParam = new SimpleDateFormat("yyyyMM").format(date);
            cycleUnit = "月";
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(receivableView, displayDate);
            periodicLayout.setVisibility(View.VISIBLE);
            cycleLayout.setVisibility(View.VISIBLE);
            aperiodicLayout.setVisibility(View.GONE);
        } else if (billCycle.equals("APERIODIC")) {
            cycleUnit = "非周期";
            periodicLayout.setVisibility(View.GONE);
            cycleLayout.setVisibility(View.GONE);
            aperiodicLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(feeNameView, feeName + "(" + cycleUnit + ")");
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(roomNameView, addressName);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the spinner at once, since the request does not report back to it, then reloads bills
     * for periodic fees; aperiodic fees have nothing to load.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        if (!billCycle.equals("APERIODIC")) {
            loadBills();
        }

    }

    /**
     * Clicks on the select checkbox of a bill row do nothing here; hasSelectedBill later reads the
     * selection flags straight from the bill beans.
     */
    @Override
    public void onItemClick(View view, PropertPaymentParentAdapter parentAdapter, PropertPaymentChildAdapter childAdapter, ChargeBillRsp.DataBean.BppBillInfosBean bean, int position, String feeId) {
        int id = view.getId();
        if (id == R.id.checkSelect) {
            // no action for the select checkbox here
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llStandrad) {//标准选择
            // Standard row: fetches every standard of this fee and opens the picker only when at
            // least one is returned; network errors are ignored.
            RxService.createApi(ApiInterface.class).getFeeScaleAll(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, feeId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FeeScaleAllRsp>() {
                        @Override
                        public void call(FeeScaleAllRsp rsp) {
                            if (rsp.isSuccess()) {
                                if (rsp.getData() != null && rsp.getData().size() > 0) {
                                    showScalePicker(rsp.getData());
                                } else {
                                    ToastUtils.showNormalShortToast("暂无标准");
                                }
                            } else {
                                ToastUtils.showNormalShortToast(rsp.getErrorMsg());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        } else if (id == R.id.llBottom) {//确认
            // Periodic fees need at least one selected bill across all fees in the shared list.
            // Aperiodic fees need at least one entry in unBillList. The boolean extra "bill" tells
            // the order screen which of the two extras it received.
            if (!billCycle.equals("APERIODIC")) {
                if (hasSelectedBill(ChargeChooseBillActivity.chooseFeeBillList)) {
                    Intent intent = new Intent(getActivity(), ChargeConfirmCreatOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bill", true);
                    bundle.putString("addressId", addressId);
                    bundle.putSerializable("chooseBillList", ChargeChooseBillActivity.chooseFeeBillList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.showNormalShortToast("请先选择账单");
                }
            } else {
                if (ChargeChooseBillActivity.unBillList.size() > 0) {
                    Intent intent = new Intent(getActivity(), ChargeConfirmCreatOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bill", false);
                    bundle.putString("addressId", addressId);
                    bundle.putSerializable("unbill", (Serializable) ChargeChooseBillActivity.unBillList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.showNormalShortToast("请填写信息");
                }
            }

        } else if (id == R.id.tvReceivable) {//应收日期

            // The YEAR picker shows only a year wheel and the MONTH picker a year and month wheel,
            // both limited to timeRange around now. Any other cycle opens no picker, so onDateSet
            // only runs for YEAR and MONTH.
            if (billCycle.equals("YEAR")) {
                timePickerDialog = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("请选择应收日期")
                        .setYearText("年")
                        .setMonthText("月")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - timeRange)
                        .setMaxMillseconds(System.currentTimeMillis() + timeRange)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.common_color_blue))
                        .setType(Type.YEAR)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.common_color_blue))
                        .setWheelItemTextSize(12)
                        .build();
                timePickerDialog.show(getActivity().getSupportFragmentManager(), "year");
            } else if (billCycle.equals("MONTH")) {
                timePickerDialog = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("请选择应收日期")
                        .setYearText("年")
                        .setMonthText("月")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - timeRange)
                        .setMaxMillseconds(System.currentTimeMillis() + timeRange)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.common_color_blue))
                        .setType(Type.YEAR_MONTH)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.common_color_blue))
                        .setWheelItemTextSize(12)
                        .build();
                timePickerDialog.show(getActivity().getSupportFragmentManager(), "year_month");
            }

        }

    }

    /**
     * dateParam has to be updated before loadBills, which reads the field for the request; the
     * label gets the display form of the same moment.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String dateStr = getDateToString(millseconds);
        dateParam = getDateToStringParms(millseconds);
        receivableView.setText(dateStr);
        loadBills();
    }

    /**
     * 获取标准信息
     *
     * @param dataList
     */
    public void showScalePicker(final List<FeeScaleAllRsp.DataBean> dataList) {
        //获取标准名称
        ArrayList<String> typeList = new ArrayList<>();
        for (FeeScaleAllRsp.DataBean typeData : dataList) {
            typeList.add(typeData.getName());
        }
        //没有标准，则不弹出选择框
        if (typeList.size() == 0) {
            ToastUtils.showNormalShortToast("暂无费标");
            return;
        }
        int selectDefault = 0;
        //回显
        if (!TextUtils.equals(standardNameView.getText().toString(), "请选择")) {
            selectDefault = typeList.indexOf(standardNameView.getText().toString());
        }


        pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectedScale = dataList.get(options1);
                showScaleInfo(selectedScale);

            }
        })
                .setTitleText("标准类型")
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setContentTextSize(15)
                .setOutSideCancelable(true)
                .setCyclic(false, false, false)
                .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setSelectOptions(selectDefault)
                .setLineSpacingMultiplier(10f)
                .isCenterLabel(false)
                .build();
        pickerView.setSelectOptions(selectDefault);
        pickerView.setPicker(typeList);
        pickerView.show();
        // Only the field is cleared; the picker already shown stays open and still delivers its
        // selection through the listener.
        pickerView = null;
    }

    /**
     * Sets the unit and price text for the standard and sets the input type: decimals for
     * area-based fees, whole numbers for per-item fees. Clearing the text fires afterTextChanged
     * with an empty value, which removes this fee's earlier entry from unBillList, so an amount
     * priced with the old standard does not remain.
     */
    public void showScaleInfo(FeeScaleAllRsp.DataBean selectedScale) {
        standardNameView.setText(selectedScale.getName());
        String chargeUnit = "";
        if (selectedScale.getChargeUnit().equals("FEE_SQUARE_METRE")) {
            unitView.setText("平米");
            chargeUnit = "元/平米";
            numberInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The digit filter with 10 and 2 is added as a text watcher to limit decimal input.
            numberInput.addTextChangedListener(new DecimalDigitsInputFilter(numberInput, 10, 2));
        } else if (selectedScale.getChargeUnit().equals("FEE_PER")) {
            unitView.setText("件");
            chargeUnit = "元/件";
            numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        priceView.setText(com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(selectedScale.getChargeUnitPrice()) + chargeUnit);
        numberInput.setEnabled(true);
        numberInput.setText("");
    }


    /**
     * With no bills, periodic fees hide the bottom bar because there is nothing to select, while
     * aperiodic fees keep it for confirming typed input.
     */
    public void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        if (!billCycle.equals("APERIODIC")) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);//非周期用
        }
    }

    public void showNotEmpty() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Skips the request if the address, period or fee id is empty. On success with data it shows
     * the list, gives the beans to the adapter and files the same objects in the shared map, so
     * selection flags changed through the adapter are seen by hasSelectedBill. Empty or failed
     * responses show the empty state; network errors only show a toast.
     */
    public final void loadBills() {
        if (TextUtils.isEmpty(addressId)) return;
        if (TextUtils.isEmpty(dateParam)) return;
        if (TextUtils.isEmpty(feeId)) return;
        RxService.createApi(ApiInterface.class).getChargeBill(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, feeId, addressId, dateParam)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChargeBillRsp>() {
                    @Override
                    public void call(ChargeBillRsp rsp) {
                        if (rsp.isSuccess()) {
                            if (rsp.getData() != null && rsp.getData().size() > 0) {
                                showNotEmpty();
                                parentAdapter.setNewData(rsp.getData());
                                addChooseFeeBillList(rsp.getData());
                            } else {
                                showEmpty();
                            }
                        } else {
                            showEmpty();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showNormalShortToast(throwable.getMessage());
                    }
                });
    }

    public void bindListeners() {
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any text adds or updates this fee's unbilled amount; an empty field removes it.
                if (s.length() > 0) {
                    addUnBillBean();
                } else {
                    removeUnBillBean();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only when the list is empty or its first child is at
                // the top, so a downward swipe in the middle of the list scrolls instead of
                // refreshing.
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);

                }
                if (recyclerView != null) {
                    refreshLayout.setEnabled(recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0);

                }
            }
        });
    }


    /**
     * Only aperiodic fees use unBillList. No amount is stored until the price shows a standard and
     * the quantity is not blank. If an entry with this fee id exists, its amount is overwritten in
     * place; otherwise a new bean is appended. This keeps at most one entry per fee from this
     * fragment.
     */
    public void addUnBillBean() {
        if (billCycle.equals("APERIODIC")) {

            CreatBillParmBean bean = new CreatBillParmBean();
            bean.setFeeName(feeName);
            bean.setFeeId(feeId);


            if (!priceView.getText().toString().equals("请选择") && !TextUtils.isEmpty(numberInput.getText().toString().trim())) {
                if (ChargeChooseBillActivity.unBillList.size() > 0) {
                    if (containsFeeBill(ChargeChooseBillActivity.unBillList, feeId)) {
                        for (int i = 0; i < ChargeChooseBillActivity.unBillList.size(); i++) {
                            if (ChargeChooseBillActivity.unBillList.get(i).getFeeId().equals(feeId)) {
                                String amount = computeAmount(selectedScale, numberInput.getText().toString().trim());
                                ChargeChooseBillActivity.unBillList.get(i).setOrderAmout(amount);
                            }
                        }
                    } else {
                        bean.setOrderAmout(computeAmount(selectedScale, numberInput.getText().toString().trim()));
                        ChargeChooseBillActivity.unBillList.add(bean);
                    }
                } else {
                    bean.setOrderAmout(computeAmount(selectedScale, numberInput.getText().toString().trim()));
                    ChargeChooseBillActivity.unBillList.add(bean);
                }
            }
        }
    }

    /**
     * Linear scan that returns true on the first bean whose fee id equals the given one; an empty
     * list gives false.
     */
    public boolean containsFeeBill(List<CreatBillParmBean> days, String feeId) {
        for (CreatBillParmBean bean : days) {
            if (bean.getFeeId().equals(feeId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Multiplies quantity by unit price as doubles, then rounds to the standard's keepFigures
     * decimal places: half-up when operateMode is ROUND_HALF_UP, otherwise with the rounding-down
     * helper. Example: quantity "12.5" and price "3.2" give 40.0, which then passes through the
     * helper for two places if keepFigures is "2". Non-numeric text makes parseDouble or parseInt
     * throw NumberFormatException.
     */
    public String computeAmount(FeeScaleAllRsp.DataBean scale, String area) {
        double amount = Double.parseDouble(area) * Double.parseDouble(scale.getChargeUnitPrice());
        String formateAmount = "";
        if (scale.getOperateMode().equals("ROUND_HALF_UP")) {
            formateAmount = "" + com.meltavel.sc.baselibrary.utils.TextUtils.keepPointByHalfUp(amount, Integer.parseInt(scale.getKeepFigures()));
        } else {
            formateAmount = "" + com.meltavel.sc.baselibrary.utils.TextUtils.keepPointByDown(amount, Integer.parseInt(scale.getKeepFigures()));
        }
        return com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(formateAmount);

    }

    /**
     * Acts only when the field is blank after trimming, and removes only the first entry with this
     * fee id. The loop stops right after remove, so the for-each iterator is not advanced over a
     * changed list, which would throw ConcurrentModificationException.
     */
    public void removeUnBillBean() {
        if (TextUtils.isEmpty(numberInput.getText().toString().trim())) {
            if (ChargeChooseBillActivity.unBillList.size() > 0) {
                for (CreatBillParmBean bean : ChargeChooseBillActivity.unBillList) {
                    if (bean.getFeeId().equals(feeId)) {
                        ChargeChooseBillActivity.unBillList.remove(bean);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Display form of the picked moment for the current cycle. It is only reached from onDateSet,
     * which only YEAR and MONTH pickers trigger, so the formatter is set in every case that
     * reaches the last line.
     */
    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = null;
        if (billCycle.equals("YEAR")) {
            format = new SimpleDateFormat("yyyy年");
        } else if (billCycle.equals("MONTH")) {
            format = new SimpleDateFormat("yyyy年MM月");
        }
        return format.format(date);
    }


    /**
     * Request form of the same moment: four digits for YEAR, year then two-digit month for MONTH,
     * matching the format initHeadView uses for the starting value.
     */
    public String getDateToStringParms(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = null;
        if (billCycle.equals("YEAR")) {
            format = new SimpleDateFormat("yyyy");
        } else if (billCycle.equals("MONTH")) {
            format = new SimpleDateFormat("yyyyMM");
        }
        return format.format(date);
    }

    /**
     * Walks fees, then bills, then bill items and returns true on the first item whose select flag
     * is set. Null or empty lists at any level are skipped, so a null or empty argument gives
     * false.
     */
    public boolean hasSelectedBill(List<List<ChargeBillRsp.DataBean>> prepardOrders) {
        if (prepardOrders != null) {
            if (prepardOrders.size() > 0) {
                for (int i = 0; i < prepardOrders.size(); i++) {
                    if (prepardOrders.get(i) != null) {
                        if (prepardOrders.get(i).size() > 0) {
                            for (int j = 0; j < prepardOrders.get(i).size(); j++) {
                                if (prepardOrders.get(i).get(j).getBppBillInfos() != null) {
                                    if (prepardOrders.get(i).get(j).getBppBillInfos().size() > 0) {
                                        for (int k = 0; k < prepardOrders.get(i).get(j).getBppBillInfos().size(); k++) {
                                            if (prepardOrders.get(i).get(j).getBppBillInfos().get(k).isSelect()) {
                                                return true;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                }
            }
        }
        return false;
    }
}
