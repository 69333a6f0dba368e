/*
 * Declares the app's custom push message permission name as a string constant.
 */
package com.brivara.cmmall.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.brivara.cmmall.app.permission.JPUSH_MESSAGE";
  }
}
