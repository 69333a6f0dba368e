/*
 * Declares one int constant, _all, fixed at zero, for this package.
 */
package com.calravo.shoppingcart;

public class BR {
    public static final int _all = 0;

}
