/*
 * Serializable signature record holding a name and a url string.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class SignatureEntity implements Serializable {

    public String name;
    public String url;
}
