/*
 * Holds one public int constant, _all, equal to 0, and nothing else.
 */
package com.calravo.mine;

public class BR {
    public static final int _all = 0;
}
