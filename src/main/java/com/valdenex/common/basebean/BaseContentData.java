package com.valdenex.common.basebean;

import java.util.List;

/**
 * ***Content 类型 data节点 内容bean
 */

public class BaseContentData<T> {

    /**
     * Holds the items of a response's content node, typed by T.
     */
    public List<T> content;
}
