/*
 * Declares no members and only fills the MineContract.Model slot.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.MineContract;

public class MineModel implements MineContract.Model {
}
