/*
 * Declares the app's one custom permission name as a string constant.
 */
package com.meltavel.sc;

@SuppressWarnings("all")
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.meltavel.sc.permission.JPUSH_MESSAGE";
  }
}
