package com.meltavel.sc.basenetworkframe.bean;

/**
 * Fixed code sets the back end uses; each constant's name is the code sent and received.
 */
public class BeanEnum {

    /**
     * Which billing system a house's bills come from.
     */
    public enum ChargeBillInfoType {
        LEHOME, YUEHE
    }
}
