/*
 * Request body with the original and new passwords, given to the constructor in that order.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class ModifyPassword implements BaseResponse {
    public String originalPassword, newPassword;

    public ModifyPassword(String originalPassword, String newPassword) {
        this.originalPassword = originalPassword;
        this.newPassword = newPassword;
    }
}
