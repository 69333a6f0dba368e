/*
 * Serializable holder of six report strings, among them time, date and pageView, with plain
 * getters and setters. Being Serializable, it can travel whole in an Android Bundle or Intent
 * extra. No field is parsed or checked. time and date are separate values, and the class never
 * converts one into the other, so callers decide which one a screen shows.
 */
package com.valdenex.common.bean;

import java.io.Serializable;

public class WoodGuideReportModel implements Serializable {

    private String time;
    private String shipTo;
    private String pageView;
    private String reportId;
    private String woodReport;
    private String date;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getWoodReport() {
        return woodReport;
    }

    public void setWoodReport(String woodReport) {
        this.woodReport = woodReport;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
