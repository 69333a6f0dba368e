/*
 * Event with two shapes: a type plus three selection strings, or a type plus a SearchRequest.
 * Whichever constructor is not used leaves its fields null. The default type of 0 is always
 * replaced, because both constructors set type.
 */
package com.valdenex.common.event;

import com.valdenex.common.requestbean.SearchRequest;

/**
 * 关闭fragment/activity事件
 */

public class CloseFragmentEvent {
    public int type = 0;//1为展示2为选择品种3为筛选
    public String selectedType;//选择的类型
    public String selectedKind;//选择的品种
    public String selectedTreeType;//选择的树种
    public SearchRequest request;//筛选条件

    /**
     * The stype argument goes into selectedType, while request stays null.
     */
    public CloseFragmentEvent(int type, String stype, String kind, String treeType) {
        this.type = type;
        this.selectedType = stype;
        this.selectedKind = kind;
        this.selectedTreeType = treeType;
    }

    public CloseFragmentEvent(int type, SearchRequest request) {
        this.type = type;
        this.request = request;
    }
}
