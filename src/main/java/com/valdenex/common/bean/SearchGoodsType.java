/*
 * Serves as a goods-type node for linkage pickers, with a display value, numeric code, selection
 * flag, child types and attribute descriptions held in public fields. getSeconds hands back the
 * children and getThirds a fresh empty list, so only two levels are exposed.
 */
package com.valdenex.common.bean;

import com.valdenex.common.widgets.picker.entity.LinkageFirst;
import com.valdenex.common.widgets.picker.entity.LinkageSecond;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsType implements LinkageFirst<SearchGoodsType>, LinkageSecond<SearchGoodsType> {

    public String value;
    public int code;
    public boolean isSelected;
    public List<SearchGoodsType> children;
    public List<AttrsBean> attrs;


    /**
     * Sets only the value, so code starts at 0, isSelected at false and children and attrs at
     * null.
     */
    public SearchGoodsType(String value) {
        this.value = value;
    }

    @Override
    public List<SearchGoodsType> getSeconds() {
        return children;
    }

    @Override
    public Object getId() {
        return code;
    }

    @Override
    public String getName() {
        return value;
    }

    @Override
    public List<SearchGoodsType> getThirds() {
        return new ArrayList<>();
    }

    /**
     * Every attribute setting is a String, the fields named with "is" included, so those are
     * compared as text, not as booleans.
     */
    public static class AttrsBean {

        public String name;
        public String isInterval;
        public String type;
        public String selections;
        public String interpret;
        public String isSelection;
        public String unit;
        public String isRequired;
        public String isSeach;
    }

    /**
     * Same value and code pair as the outer class, without children, attributes or a selection
     * flag.
     */
    public static class ChildrenBean {

        public String value;
        public int code;
    }
}
