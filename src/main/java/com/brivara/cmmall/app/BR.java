/*
 * Holds the data binding field-ID constant _all, fixed at zero.
 */
package com.brivara.cmmall.app;

public class BR {
  public static final int _all = 0;
}
