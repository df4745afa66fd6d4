/*
 * Shows a company's address book as a list of departments that expand to reveal their people and
 * sub-departments, with a live text search over names, phones and posts. The screen reads the area
 * and company type from its launch intent, loads the book from the server, and reshapes each
 * department's people and sub-departments into one combined list. Tapping the toolbar title opens
 * a company chooser; the chosen company comes back as an event bus message that replaces the area,
 * type and title and reloads the book. Tapping a person's call action asks for confirmation before
 * dialing.
 */
package com.meltavel.sc.oacomponent.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AddressBookListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.AddressBookListAdapter;
import com.meltavel.sc.oacomponent.dialog.ShowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Route(path = "/oa/AddressBookActivity")
@BindEventBus
public class AddressBookActivity extends MvpBaseActivity {
    public RecyclerView recyclerView;
    public EditText searchEditText;
    public AddressBookListAdapter adapter;
    /**
     * Full department list from the last successful load; the search filters this and an empty
     * query restores it to the adapter.
     */
    public List<AddressBookListRsp.DataBean> dataList = new ArrayList<>();
    /**
     * Reused search result list, cleared on each keystroke and handed directly to the adapter, so
     * the adapter shows this same list instance.
     */
    public ArrayList<AddressBookListRsp.DataBean> filteredList = new ArrayList<>();
    public String companyType, areaId;
    /**
     * Area currently selected in the company chooser; set equal to areaId on launch and after each
     * company change.
     */
    public String selectAreaId = "";
    public FraToolBar toolBar;
    /**
     * Tabs forwarded to the company chooser; empty until a choose-company event supplies them as
     * JSON.
     */
    public ArrayList<TestBean> tabList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_address_book;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        searchEditText = (EditText) findViewById(R.id.et_search);
        toolBar = findViewById(R.id.toolbar);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle(getIntent().getStringExtra("titleName"));

        // Title text and title icon open the same chooser with the current title, type, area and
        // tabs, so both routes must be changed together.
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/home/ChooseCompanyActivity")
                        .withString("titleName", toolBar.getTitleTextView().getText().toString())
                        .withString("companyType", companyType)
                        .withString("areaId", areaId)
                        .withString("selectAreaId", selectAreaId)
                        .withParcelableArrayList("tabList", tabList)
                        .navigation();
            }
        });
        toolBar.getTitleImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/home/ChooseCompanyActivity")
                        .withString("titleName", toolBar.getTitleTextView().getText().toString())
                        .withString("companyType", companyType)
                        .withString("areaId", areaId)
                        .withString("selectAreaId", selectAreaId)
                        .withParcelableArrayList("tabList", tabList)
                        .navigation();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query shows the full list again rather than an empty filtered list.
                if (TextUtils.isEmpty(editable)) {
                    filteredList.clear();
                    adapter.setNewData(dataList);
                } else {
                    // Keep only people (direct or in sub-departments) whose name, phone or posts match the query
                    filteredList.clear();
                    // Builds new department beans instead of editing the loaded ones, so clearing
                    // the query can restore dataList. Matching is a case-sensitive substring test.
                    // For query "Li", a department holding person "Li Wei" and a sub-department
                    // holding "Li Na" becomes a copy whose list is [Li Wei, a sub-department copy
                    // holding only Li Na].
                    for (AddressBookListRsp.DataBean departmentName : dataList) {
                        // Relies on bindData having filled getList(); departments that had neither
                        // books nor sub-departments have no list and are skipped.
                        if (departmentName.getList() != null) {
                            AddressBookListRsp.DataBean dataBean = new AddressBookListRsp.DataBean();
                            ArrayList<AddressBookListRsp.DataBean.SecondItemsBean> items = new ArrayList<>();
                            for (AddressBookListRsp.DataBean.SecondItemsBean item : departmentName.getList()) {
                                dataBean.setOpen(false);
                                dataBean.setDepartmentName(departmentName.getDepartmentName());
                                if (item.isPeople()) {
                                    if (item.getRealName().contains(editable.toString()) || item.getPhone().contains(editable.toString()) || TextUtils.join("、", item.getPostNames()).contains(editable.toString())) {
                                        items.add(item);
                                    }
                                } else {
                                    AddressBookListRsp.DataBean.SecondItemsBean dataBean2 = new AddressBookListRsp.DataBean.SecondItemsBean();
                                    dataBean2.setOpen(false);
                                    dataBean2.setDepartmentName(item.getDepartmentName());
                                    ArrayList<AddressBookListRsp.DataBean.SecondItemsBean.BooksBean> booksBeans = new ArrayList<>();
                                    if (item.getBooks() != null) {
                                        for (AddressBookListRsp.DataBean.SecondItemsBean.BooksBean books : item.getBooks()) {
                                            if (books.getRealName().contains(editable.toString()) || books.getPhone().contains(editable.toString()) || TextUtils.join("、", books.getPostNames()).contains(editable.toString())) {
                                                booksBeans.add(books);
                                            }
                                        }
                                    }
                                    if (booksBeans.size() > 0) {
                                        dataBean2.setBooks(booksBeans);
                                        items.add(dataBean2);
                                    }
                                }
                                if (items.size() > 0) {
                                    dataBean.setList(items);
                                }
                            }
                            // The list stays unset when nothing in the department matched, so such
                            // departments drop out of the results.
                            if (dataBean.getList() != null) {
                                filteredList.add(dataBean);
                            }
                        }
                    }
                    adapter.setNewData(filteredList);
                }
            }
        });
        // The adapter must exist before the first load, because bindData and the search both hand
        // data to it.
        initRecyclerView();
        areaId = getIntent().getStringExtra("areaId");
        companyType = getIntent().getStringExtra("companyType");
        // The chooser starts with the launch area selected.
        selectAreaId = areaId;
        requestAddressBookList();
    }

    /**
     * Sets up a vertical list with gray dividers, a header tap that expands or collapses a
     * department, and a call callback from the adapter.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new AddressBookListAdapter(R.layout.oa_item_activity_address_book);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_gray_e8e8f1));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is either dataList or filteredList, and both hold department
                // beans; flipping the open flag and redrawing the whole list shows or hides that
                // department's entries.
                List data = adapter.getData();
                ((AddressBookListRsp.DataBean) data.get(position)).setOpen(!((AddressBookListRsp.DataBean) data.get(position)).isOpen());
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickCallBack(new AddressBookListAdapter.ItemCallBack() {
            @Override
            public void itemCallBack(TestBean bean) {
                showCallDialog(bean);
            }
        });
    }

    /**
     * Asks for confirmation naming bean.getContent(), and only on confirm dials the number held in
     * bean.getDate().
     */
    public final void showCallDialog(TestBean bean) {
        ShowAlertDialog showAlertDialog = new ShowAlertDialog();
        showAlertDialog.showCommenDialog(this, "提示", "确认打电话给" + bean.getContent() + "？", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
            @Override
            public void execute() {
                FraCommUtil.callPhone(AddressBookActivity.this, bean.getDate());
            }
        });
    }

    /**
     * Sends the company type and area as userCompanyType and companyId with the app and
     * project-mode constants. The request runs on a new thread and the result is delivered on the
     * main thread, so bindData and the toasts touch views safely. The progress dialog is stopped
     * on success, server error and failure alike.
     */
    public final void requestAddressBookList() {
        DialogHelper.showProgressMD(this, "请稍等...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCompanyType", companyType);
        params.put("companyId", areaId);
        RxService.createApi(ApiInterface.class)
                .getAddressBookList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddressBookListRsp>() {
                               @Override
                               public void call(AddressBookListRsp addressBookListRsp) {
                                   DialogHelper.stopProgressMD();
                                   if (addressBookListRsp.isSuccess()) {
                                       bindData(addressBookListRsp);
                                   } else {
                                       showToast(addressBookListRsp.getErrorMsg());
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   showToast(throwable.getMessage());
                                   DialogHelper.stopProgressMD();
                               }
                           }
                );
    }

    /**
     * Gives each department one list of second-level items, people first and then sub-departments,
     * in the order the server sent them. Each item is converted by serializing it with Gson and
     * reading it back as SecondItemsBean, so only fields whose JSON names match carry over.
     */
    public final void bindData(AddressBookListRsp addressBookListRsp) {
        if (!ArrayUtil.isEmpty(addressBookListRsp.getData())) {
            for (AddressBookListRsp.DataBean dataBean : addressBookListRsp.getData()) {
                if (!ArrayUtil.isEmpty(dataBean.getBooks()) || !ArrayUtil.isEmpty(dataBean.getSubDeptList())) {
                    // Merge people and sub-departments into one list of SecondItemsBean via a JSON round trip
                    ArrayList<AddressBookListRsp.DataBean.SecondItemsBean> secondItemsBeans = new ArrayList<>();
                    if (!ArrayUtil.isEmpty(dataBean.getBooks())) {
                        for (AddressBookListRsp.DataBean.BooksBean books : dataBean.getBooks()) {
                            String jsonObject = new Gson().toJson(books, AddressBookListRsp.DataBean.BooksBean.class);
                            AddressBookListRsp.DataBean.SecondItemsBean bean = new Gson().fromJson(jsonObject, AddressBookListRsp.DataBean.SecondItemsBean.class);
                            // Only converted people are flagged; sub-departments keep the default
                            // flag, which is how the search tells the two apart.
                            bean.setPeople(true);
                            secondItemsBeans.add(bean);
                        }
                    }
                    if (!ArrayUtil.isEmpty(dataBean.getSubDeptList())) {
                        for (AddressBookListRsp.DataBean.SubDeptListBean deptListBean : dataBean.getSubDeptList()) {
                            String jsonObject = new Gson().toJson(deptListBean, AddressBookListRsp.DataBean.SubDeptListBean.class);
                            AddressBookListRsp.DataBean.SecondItemsBean bean = new Gson().fromJson(jsonObject, AddressBookListRsp.DataBean.SecondItemsBean.class);
                            secondItemsBeans.add(bean);
                        }
                    }
                    dataBean.setList(secondItemsBeans);
                }
            }
        }
        // A response without data is replaced by an empty list, so the search loop and the adapter
        // never get null.
        dataList = addressBookListRsp.getData() != null ? addressBookListRsp.getData() : new ArrayList<AddressBookListRsp.DataBean>();
        adapter.setNewData(dataList);
    }

    /**
     * Only events whose type is "choose_company" followed by the current areaId are handled; with
     * areaId "A1" the type must be "choose_company" plus "A1". Because areaId is then replaced,
     * the next event must carry the new area.
     */
    @Subscribe
    public void onEvent(CommonAction action) {
        if (TextUtils.equals("choose_company" + areaId, action.getType())) {
            Gson gson = new Gson();
            TestBean bean = (TestBean) action.getData();
            // The chosen bean's date field carries the chooser's tabs as a JSON array of TestBean,
            // which is kept and sent back on the next title tap.
            tabList = gson.fromJson(bean.getDate(), new TypeToken<ArrayList<TestBean>>() {
            }.getType());
            toolBar.setTitle(bean.getContent());
            areaId = bean.getId();
            selectAreaId = areaId;
            companyType = bean.getType();
            requestAddressBookList();
        }
    }
}
