/*
 * Subclasses the AMap route activity without adding or changing any behavior.
 */
package com.valdenex.common.activity;

import com.amap.api.navi.AmapRouteActivity;

public class MyAmapRouteActivity extends AmapRouteActivity {
}
