package com.brivara.cmmall.app;

/**
 * DataBinding config class.
 */
public class DataBindingInfo {
}
