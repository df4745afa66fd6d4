/*
 * Fetches MineRsp from mModel and forwards it to mView.showGetMineData. The class also holds three
 * public fields that other code can read or fill: a list of menu children, a permission string and
 * an aggregate UserPermissionEntity. Of these fields, onStart touches only the aggregate entity.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserPermissionEntity;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BigDataPresenterIml extends HomeContract.BigDataPresenter implements Serializable {

    public List<UserPermissionEntity.MenuListBean.ChildrenBean> mMenuListChildrenBeanList = new ArrayList<>();
    /**
     * Starts as an empty string, not null.
     */
    public String permissionStr = "";
    public UserPermissionEntity userPermissionEntityAll = new UserPermissionEntity();


    @Override
    public void onStart() {
        // onStart replaces the entity's menu list and page list with new empty lists. Any entries
        // collected before a restart are dropped, and later code can add to the lists without a
        // null check.
        userPermissionEntityAll.setMenuList(new ArrayList<UserPermissionEntity.MenuListBean>());
        userPermissionEntityAll.setPageList(new ArrayList<UserPermissionEntity.PageListBean>());
    }

    @Override
    public void getMineData() {
        mRxManager.add((mModel.getMineData()).subscribe(new Action1<MineRsp>() {
            @Override
            public void call(MineRsp mineRsp) {
                mView.showGetMineData(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }


    /**
     * 处理异常
     */
    private void handleThrowable(Throwable throwable) {
        // Only an ApiException is shown through mView.showError. Any other failure is logged and
        // gets no view callback.
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }

}
