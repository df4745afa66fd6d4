/*
 * Being a UserEntity subclass, it is Serializable, and both added fields, a String array and a
 * String, are serialized with it.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

/**
 * The signed-in user's info from the older user service: the permission codes the screens check
 * (userPermissionArray) and the permission handed to the React Native screens, beside the
 * profile.
 */
public class UserOldEntity extends UserEntity {
    public String[] userPermissionArray;
    public String reactNativePermission;
}
