/*
 * Declares an empty type that holds no fields or methods of its own.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

public class TenantListEntity {
}
