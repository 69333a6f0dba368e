/*
 * Implements an empty model.
 */
package com.calravo.home.model;

import com.calravo.home.contract.ToBuyPublishContract;

public class ToBuyPublishModel implements ToBuyPublishContract.Model {
}
