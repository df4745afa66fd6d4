/*
 * An empty class with no members, so it holds no data.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent;

public class SessionEntity {
}
