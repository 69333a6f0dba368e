/*
 * Holds one page of a list result, with a next-page flag and a single-item slot.
 */
package com.valdenex.common.basebean;

import java.util.List;

/**
 * ***是否有下一页数据 节点bean
 */

public class BaseListData<T> {

    public T newTenantDetailResult;
    public List<T> list;
    public boolean hasNextPage;

}
