/*
 * Empty model for the payment record list, satisfying PayListModel.
 */
package com.meltavel.sc.carmanager.mvp.model;

import com.meltavel.sc.carmanager.mvp.CarManagerContract;

public class PayListModelImpl implements CarManagerContract.PayListModel{

}
