/*
 * Two public string fields with no accessors. Both are null until assigned, and the bean is
 * serializable.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;

/**
 * The signature attached to one step of a ticket's flow: signer name and image url.
 */
public class SignatureBean implements Serializable {
    public String name;
    public String url;
}
