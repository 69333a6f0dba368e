package com.calravo.shoppingmall;

/**
 * A convenient access to all binding entries.
 */
public class BR {
  /**
   * Data binding id 0 is reserved to mean every bindable property at once.
   */
  public static final int _all = 0;

}
