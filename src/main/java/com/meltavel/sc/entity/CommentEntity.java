/*
 * Serializable comment record: starts, content, name and phone, all Strings.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class CommentEntity implements Serializable {

    public String starts ;
    public String content ;
    public String name ;
    public String phone ;
}
