package com.valdenex.common.basebean;

/**
 * 与 接口数据 对应的标准json解析基类 （以下为默认字段 可添加自定义 字段）
 */

public class BaseResult<T> {

    public int code;
    public String msg;
    public String detail;
    /**
     * Payload of the response node; its type is chosen through T.
     */
    public T data;

}
