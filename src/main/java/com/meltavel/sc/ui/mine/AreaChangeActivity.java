/*
 * Lets the user pick a residential area from a server list and switch to it. sendRequest fetches
 * the list under the flag "areaInfoList", and tapping a row sends a PUT under "uploadChangeArea".
 * responseData dispatches on that flag, either filling the adapter or saving the new area and
 * closing. Typing in the search box filters allAreas into selectAreas by substring and rebuilds
 * the adapter, showing an empty page when nothing matches. allAreas is the master list every
 * filter starts from, so filtering finds nothing until it has been loaded.
 */
package com.meltavel.sc.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.manager.Constant;
import com.dralavel.library.entity.AreaInfoEntity;
import com.dralavel.library.manager.GsonManager;
import com.dralavel.library.viewType.ProgressActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 小区切换
 */
@ContentView(R.layout.activity_change_area)
@Route(path = "/app/AreaChangeActivity")
public class AreaChangeActivity extends NetworkActivity implements AreaChangeAdapter.OnItemClick,TextWatcher {

    @Override
    public void sendRequest(int requestCode) {
        // The area list is fetched with an empty parameter map, and the answer reaches
        // responseData with the flag "areaInfoList".
        getLoadingDialog().setMessage("正在加载,请稍后....");
        new HttpController().doGet("areaInfoList", ApiUrlServer.getAreaListApi(), new HashMap<>(), "component_common", this);

    }

    /**
     * Result list reused by filterAreas. It is cleared on each call, so any reference to it
     * changes with the next search.
     */
    public ArrayList<AreaInfoEntity> selectAreas = new ArrayList<>();


    /**
     * Walks allAreas in order and keeps entries whose areaName contains the text, using
     * case-sensitive String.contains. With the names "Sunny Garden" and "Lake Court", the text
     * "Garden" keeps one entry and "garden" keeps none. Returns the same selectAreas instance
     * every time.
     */
    public final List<AreaInfoEntity> filterAreas(String unicodeStr) {
        selectAreas.clear();

        int len = allAreas.size();
        for (int i = 0; i < len; i++) {
            AreaInfoEntity areaInfoEntity = allAreas.get(i);
            if (areaInfoEntity.areaName.contains(unicodeStr)) {
                selectAreas.add(areaInfoEntity);
            }
        }
        return selectAreas;
    }
    @ViewInject(R.id.et_content)
    public EditText et_search;

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void initViewData() {
        setPageTitle(this, "切换小区");
        goBack(this, false);
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter first gets the still-empty allAreas; responseData gives it the downloaded
        // list later.
        areaAdapter = new AreaChangeAdapter(this);
        areaAdapter.setOnItemClick(this);
        areaAdapter.setData(allAreas);
        areaRecyclerView.setAdapter(areaAdapter);

        // Registering this activity as the text watcher routes every change in the search box to
        // onTextChanged.
        et_search.addTextChangedListener(this);
    }

    @Override
    public void onItemClick(AreaInfoEntity areaInfoEntity) {
        getLoadingDialog().setMessage("正在加载,请稍后....");
        // The area id is appended to the change-area URL path. The empty map means no parameters
        // are sent, and the reply arrives with the flag "uploadChangeArea".
        new HttpController().doPut("uploadChangeArea", ApiUrlServer.getChangeAreaApi() + areaInfoEntity.areaId,
                new HashMap<String, String>(), "component_common", this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public AreaChangeAdapter areaAdapter;
    public ArrayList<AreaInfoEntity> allAreas = new ArrayList<>();
    @ViewInject(R.id.typePageProgress)
    public ProgressActivity pageProgress;
    @ViewInject(R.id.area_recyclerView)
    public RecyclerView areaRecyclerView;


    @Override
    public void responseData(String result, String flag) {
        // The loading dialog is dismissed for every flag before dispatch. Flags other than the two
        // handled here are ignored.
        disMissLoadDialog();
        switch (flag) {
            case "areaInfoList":
                // allAreas is replaced by a new list rather than filled in place, so the adapter
                // must be handed the new reference before it is refreshed.
                allAreas = (ArrayList<AreaInfoEntity>) GsonManager.jsonToArrayList(result, AreaInfoEntity.class);
                areaAdapter.setData(allAreas);
                areaAdapter.notifyDataSetChanged();
                break;
            case "uploadChangeArea":
                AreaInfoEntity areaInfoEntity = GsonManager.fromJson(result, AreaInfoEntity.class);
                // The new current area is stored where the user centre and the ticket screens read it.
                if (areaInfoEntity != null && areaInfoEntity.areaId != null) {
                    SharedPreferenceHelper.setAreaId(areaInfoEntity.areaId);
                    SharedPreferenceHelper.setAreaName(areaInfoEntity.areaName);
                }
                // The toast and finish happen even when the reply has no areaId; in that case
                // nothing is stored.
                Toast.makeText(AreaChangeActivity.this, "小区切换成功", Toast.LENGTH_SHORT).show();
                finish();
                break;

        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-empty query filters the list. Clearing the box goes to the else branch, which
        // restores the full list.
        if (s.length()>0){
            selectAreas = (ArrayList<AreaInfoEntity>) filterAreas(s.toString());
            // Each change builds a fresh adapter, so the click listener has to be set on it again
            // below.
            areaAdapter = new AreaChangeAdapter(this);
            if (selectAreas.size()==0){//搜索无结果
                // The empty page's button closes the screen. Returning here leaves the previous
                // adapter attached behind the empty page, and the next matching query calls
                // showContent to bring the list back.
                pageProgress.showEmpty(getResources().getDrawable(R.mipmap.ic_no_area), Constant.EMPTY_WAIT_CONTENT, Constant.EMPTY_BUTTON_CONTENT, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return;
            }
            pageProgress.showContent();
            areaAdapter.setData(selectAreas);
            areaRecyclerView.setAdapter(areaAdapter);
            areaAdapter.setOnItemClick(this);
            areaAdapter.notifyDataSetChanged();
        }else {
            pageProgress.showContent();
            areaAdapter = new AreaChangeAdapter(this);
            areaAdapter.setData(allAreas);
            areaRecyclerView.setAdapter(areaAdapter);
            areaAdapter.setOnItemClick(this);
            areaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
