/*
 * Implements an empty model.
 */
package com.calravo.home.model;

import com.calravo.home.contract.WoodIndexContract;

public class WoodIndexModel implements WoodIndexContract.Model {
}
