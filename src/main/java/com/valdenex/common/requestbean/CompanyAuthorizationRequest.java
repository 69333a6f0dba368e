/*
 * Adds tenantId and tenantCode to all fields inherited from NewCompanyAuthorizationRequest.
 */
package com.valdenex.common.requestbean;

public class CompanyAuthorizationRequest extends NewCompanyAuthorizationRequest {
    public int tenantId;
    public String tenantCode;
}
