/*
 * Returns a new empty Goods list on each call and fetches nothing.
 */
package com.calravo.home.model;

import com.calravo.home.contract.GoodsListContract;
import com.valdenex.common.bean.Goods;

import java.util.ArrayList;
import java.util.List;

public class GoodsListModel implements GoodsListContract.Model {

    @Override
    public List<Goods> getData() {
        List<Goods> list = new ArrayList<>();

        return list;
    }
}
