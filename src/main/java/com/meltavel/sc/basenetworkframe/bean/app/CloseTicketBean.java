/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

public class CloseTicketBean {
}
