package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A news category with its sub-types, from the server or from the news_type.json asset. The screens
 * use the sub-types as tabs and filters.
 */
public class NewsType implements BaseResponse, Serializable {

    private String typeName;
    /**
     * Callers iterate it without a null check, so every type needs a list, even an empty one.
     */
    private List<SubsetBean> subset;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<SubsetBean> getSubset() {
        return subset;
    }

    public void setSubset(List<SubsetBean> subset) {
        this.subset = subset;
    }

    /**
     * A sub-type: its name is the tab title and its code is the infoType of the news request.
     */
    public static class SubsetBean implements Serializable {

        private int typeCode;
        private String typeName;

        public int getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(int typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
