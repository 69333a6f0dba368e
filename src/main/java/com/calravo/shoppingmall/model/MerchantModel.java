/*
 * Makes the merchant list locally, without any network call, building it on each request.
 */
package com.calravo.shoppingmall.model;

import com.calravo.shoppingmall.contract.MerchantContract;
import com.valdenex.common.bean.Merchant;

import java.util.ArrayList;
import java.util.List;

public class MerchantModel implements MerchantContract.Model {
    @Override
    public List<Merchant> getMerchantList(final int pageNo, final int pageNumber) {
        List<Merchant> list = new ArrayList<>();
        // Each call builds a new list of exactly 20 merchants, numbered 0 to 19 in the name and
        // region text, all sharing the same id and image.
        for (int i = 0; i < 20; i++) {
            Merchant merchant = new Merchant("1fdsafdsa2", "示例企业"+i, "http://pic39.nipic.com/20140321/18063302_210604412116_2.jpg", "福建"+i);
            list.add(merchant);
        }
        return list;
    }
}
