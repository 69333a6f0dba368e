package com.valdenex.common.basebean;

/**
 * Marker for the beans that come back as a response payload. It adds no members and is not
 * Serializable: beans that must be passed in an Intent also implement Serializable.
 */
public interface BaseResponse {
}
