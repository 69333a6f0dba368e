package com.calravo.mine.requestbean;

/**
 * @ClassName: AddressInfoRequest
 * @Description: java类作用描述:收货地址管理列表请求参数
 */
public class AddressInfoRequest {

    /**
     * tenantId : 被操作用户id
     * pageNum : 页数
     * pageSize : 每页条数
     */

    public int tenantId;
    /**
     * int paging fields: if unset, they go out as 0.
     */
    public int pageNum;
    public int pageSize;

}
