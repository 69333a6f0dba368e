/*
 * Wraps a keys array; the array reference is stored, not copied.
 */
package com.valdenex.common.requestbean;

public class DeleteGroupRequest {

    /**
     * keys : string
     */

    public String[] keys;

    public DeleteGroupRequest(String[] keys) {
        this.keys = keys;
    }
}
