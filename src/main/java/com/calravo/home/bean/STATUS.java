/*
 * Maps order states to integer codes 0–5 and back, either from a single code or from a numeric
 * order status combined with a join-status letter.
 */
package com.calravo.home.bean;

public enum STATUS {

    toPay(0), payed(1), success(2), refunding(3), refundFail(4), refundSuccess(5);

    private int status;

    STATUS(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Does a linear scan over values() and returns null when no constant carries the code, so
     * callers must null-check.
     */
    public static STATUS getStatus(int status) {
        for (STATUS temp : STATUS.values()) {
            if (temp.getStatus() == status)
                return temp;
        }
        return null;
    }

    /**
     * Integer.valueOf throws NumberFormatException on null or non-numeric text; refunding and
     * refundFail are never returned here.
     */
    public static STATUS getStatus(String status, String joinStatus) {
        int orderStatus = Integer.valueOf(status);
        // "F" overrides any order status.
        if ("F".equals(joinStatus)) {
            return refundSuccess;
        }
        // For example, ("1","S") gives success, ("1","X") gives refundSuccess, and ("2","P") gives
        // refundSuccess.
        switch (orderStatus) {
            case 0:
                return toPay;
            case 1:
                if ("P".equals(joinStatus)) {
                    return payed;
                } else if ("S".equals(joinStatus)) {
                    return success;
                }
                // any other join status falls through to refundSuccess
            default:
                return refundSuccess;
        }
    }


}
