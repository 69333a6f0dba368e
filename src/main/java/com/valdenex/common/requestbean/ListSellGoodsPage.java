package com.valdenex.common.requestbean;

public class ListSellGoodsPage extends ListPage {


    /**
     * pageNum : 0
     * pageSize : 0
     * typeTwo : string
     * typeOne : string
     * inputScc : string
     */

    public String typeTwo;
    public String typeOne;
    public String inputScc;

    /**
     * Uses the default page size. typeOne and typeTwo stay null until set.
     */
    public ListSellGoodsPage(int pageNum, String inputScc) {
        super(pageNum);
        this.inputScc = inputScc;
    }
}
