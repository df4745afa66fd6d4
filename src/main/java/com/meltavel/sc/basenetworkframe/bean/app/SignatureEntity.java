package com.meltavel.sc.basenetworkframe.bean.app;

/**
 * A signature (name, image url) on a step of a ticket's flow: the entry of
 * {@link com.meltavel.sc.entity.SignatureEntity}, named here for the beans of this package.
 */
public class SignatureEntity extends com.meltavel.sc.entity.SignatureEntity {
}
