/*
 * Implements an empty model.
 */
package com.calravo.home.model;

import com.calravo.home.contract.LocationContract;

public class LocationModel implements LocationContract.Model {
}
