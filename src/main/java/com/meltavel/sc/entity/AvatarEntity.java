/*
 * Serializable wrapper whose one public field holds a list of ResourcesEntity.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AvatarEntity implements Serializable {
    public ArrayList<ResourcesEntity> data ;
}
