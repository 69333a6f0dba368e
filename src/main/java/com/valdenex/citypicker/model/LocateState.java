/*
 * Defines three distinct int codes for locating, success and failure. The source-only State IntDef
 * lets lint check the ints passed where it is used.
 */
package com.valdenex.citypicker.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定位状态
 */
public class LocateState {
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    @IntDef({LOCATING,SUCCESS,FAILURE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State{}
}
