package com.meltavel.sc.componentservice.base;

/**
 * Marker for the model side of a contract: the network calls a presenter makes.
 */
public interface MvpBaseModel {
}
