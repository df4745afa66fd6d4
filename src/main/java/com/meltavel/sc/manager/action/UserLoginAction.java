/*
 * Event type that pairs a UserEntity with an action string, passed through the event bus's Action
 * base class. The constants name the actions a sender can attach.
 */
package com.meltavel.sc.manager.action;

import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;

/**
 * 用户登录相关的Action
 */
public class UserLoginAction extends Action<UserEntity> {

    /**
     * The action string chooses which constant the event stands for, and data carries the user it
     * concerns.
     */
    public UserLoginAction(String action, UserEntity data) {
        super(action, data);
    }

    /**
     * Listeners compare against these exact strings, so changing a value stops any receiver that
     * still matches the old text.
     */
    public static final String LOGIN_FIRST = "user_login_action_frist";
    public static final String LOGIN_SUCC = "user_login_action_succ";
    public static final String LOGIN_FAIL = "user_login_action_fail";
    public static final String LOGOUT = "user_login_action_logout";
    public static final String Look_Bulletin_List = "look_bulletin_List";
    public static final String Update_WorkDoing_List = "update_workdoing_list";
    public static final String Update_IMPLEMENT_LIST = "update_implement_list";
    public static final String Update_USER_INFO = "update_user_info";
}
