/*
 * Carries an audit status and a page size as two public int fields, which the only constructor
 * sets together.
 */
package com.calravo.mine.bean;

import com.valdenex.common.basebean.BaseResponse;

public class TenantRequest  implements BaseResponse {

    public int auditStatus;
    public int pageSize;

    public TenantRequest(int auditStatus,int pageSize) {
        this.auditStatus = auditStatus;
        this.pageSize = pageSize;
    }
}
