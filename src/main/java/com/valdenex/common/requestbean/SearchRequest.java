package com.valdenex.common.requestbean;

import com.valdenex.common.Constants;

/**
 * Search filters and paging for goods. Every filter left null is simply absent from the request.
 */
public class SearchRequest {
    //搜索关键字
    public String keyword;
    //商品标签	value
    public String goodsSource;
    //产地
    public String originArea;
    //发往地
    public String shipTo;
    //动态	筛选
    public String processingIntensity;
    //种类编号
    public String type;
    public String technology;//工艺
    public String kind;//级别
    public String treeType;//树种
    /**
     * Not filled by setSortValue. Callers must assign the returned SortPms here themselves.
     */
    public SortPms sort;
    /**
     * sort : {"basicPrice":"desc"}
     * goodsSource : 1
     * originArea : 河南郑州
     * shipTo : 山东青岛
     * keyword : 放假啊
     * type : 2
     * pageNum : 1
     * pageSize : 1
     * processingIntensity : 2
     */

    public int pageNum;
    /**
     * Page size comes from the shared constant unless overridden.
     */
    public int pageSize = Constants.PAGE_SIZE;
    //存在选中状态的标签	0filed
    public String material;
    // 0/1/2
    public String machining;
    //包装方式	value
    public String packing;
    //最小最大长、宽、高、含水率
    public String minLen;
    public String maxLen;
    public String minWide;
    public String maxWide;
    public String minHigh;
    public String maxHigh;
    public String minMoisture;
    public String maxMoisture;
    //原木里口直径锯材宽度、厚度
    public String inputScc;


    public SearchRequest(String type, String kind, String treeType) {
        this.type = type;
        this.kind = kind;
        this.treeType = treeType;
    }

    public SearchRequest() {
    }

    public SearchRequest(String goodsSource) {
        this.goodsSource = goodsSource;
    }


    /**
     * Only builds a SortPms, for example new SortPms("desc"). It leaves the sort field untouched.
     */
    public SortPms setSortValue(String basicPrice) {

        SortPms sortPms = new SortPms(basicPrice);
        return sortPms;
    }
}
