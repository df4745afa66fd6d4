/*
 * Declares an empty type with no fields or methods, so an instance carries no data.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

public class PatrolTaskSummaryBean {
}
