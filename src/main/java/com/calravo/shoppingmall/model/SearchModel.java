/*
 * An empty model that fills the search screen's contract.
 */
package com.calravo.shoppingmall.model;

import com.calravo.shoppingmall.contract.SearchContract;

public class SearchModel implements SearchContract.Model {
}
