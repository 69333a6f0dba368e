package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Entry of the price index list (portal/orderSearch). No screen reads its fields, so it declares
 * none and Gson skips every key.
 */
public class PriceIndex implements BaseResponse, Serializable {
}
