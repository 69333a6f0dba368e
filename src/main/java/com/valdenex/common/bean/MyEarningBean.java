/*
 * Holds an earnings summary: three whole-number totals plus a nested object that groups order
 * counts and predicted amounts by time window. Each window is a DayBean carrying the same two
 * values, reached through getMyEarningsMap and then that window's getter. Every field is only
 * stored and returned, with no computation.
 */
package com.valdenex.common.bean;

public class MyEarningBean {
    /**
     * totalAmount : 0
     * lastMonthTotalAmount : 0
     * thisMonthTotalAmount : 0
     * myEarningsMap : {"nearly30Days":{"predictTotalAmount":0,"orderCount":0},
     * "today":{"predictTotalAmount":0,"orderCount":0},
     * "nearly7Days":{"predictTotalAmount":0,"orderCount":0}}
     */

    private int totalAmount;
    /**
     * The three totals are ints, while each window's predictTotalAmount is a double, so fractional
     * amounts can only be held inside the windows.
     */
    private int lastMonthTotalAmount;
    private int thisMonthTotalAmount;
    /**
     * nearly30Days : {"predictTotalAmount":0,"orderCount":0}
     * today : {"predictTotalAmount":0,"orderCount":0}
     * nearly7Days : {"predictTotalAmount":0,"orderCount":0}
     */

    private MyEarningsMapBean myEarningsMap;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getLastMonthTotalAmount() {
        return lastMonthTotalAmount;
    }

    public void setLastMonthTotalAmount(int lastMonthTotalAmount) {
        this.lastMonthTotalAmount = lastMonthTotalAmount;
    }

    public int getThisMonthTotalAmount() {
        return thisMonthTotalAmount;
    }

    public void setThisMonthTotalAmount(int thisMonthTotalAmount) {
        this.thisMonthTotalAmount = thisMonthTotalAmount;
    }

    public MyEarningsMapBean getMyEarningsMap() {
        return myEarningsMap;
    }

    public void setMyEarningsMap(MyEarningsMapBean myEarningsMap) {
        this.myEarningsMap = myEarningsMap;
    }

    /**
     * Holds four windows. Any window that was never set stays null, so callers must check it
     * before reading its values.
     */
    public static class MyEarningsMapBean {
        /**
         * predictTotalAmount : 0.0
         * orderCount : 0
         */

        private DayBean nearly30Days;
        /**
         * predictTotalAmount : 0
         * orderCount : 0
         */

        private DayBean yesterday;
        private DayBean today;
        /**
         * predictTotalAmount : 0
         * orderCount : 0
         */

        private DayBean nearly7Days;

        /**
         * yesterday has no entry in the sample listing above the myEarningsMap field, but it is
         * set and read the same way as the other windows.
         */
        public DayBean getYesterday() {
            return yesterday;
        }

        public void setYesterday(DayBean yesterday) {
            this.yesterday = yesterday;
        }

        public DayBean getNearly30Days() {
            return nearly30Days;
        }

        public void setNearly30Days(DayBean nearly30Days) {
            this.nearly30Days = nearly30Days;
        }

        public DayBean getToday() {
            return today;
        }

        public void setToday(DayBean today) {
            this.today = today;
        }

        public DayBean getNearly7Days() {
            return nearly7Days;
        }

        public void setNearly7Days(DayBean nearly7Days) {
            this.nearly7Days = nearly7Days;
        }

        /**
         * orderCount is an int and predictTotalAmount is a double; both stay zero until set.
         */
        public static class DayBean {
            private int orderCount;
            private double predictTotalAmount;

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public double getPredictTotalAmount() {
                return predictTotalAmount;
            }

            public void setPredictTotalAmount(double predictTotalAmount) {
                this.predictTotalAmount = predictTotalAmount;
            }
        }
    }
}
