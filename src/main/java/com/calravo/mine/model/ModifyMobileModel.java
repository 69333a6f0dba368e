/*
 * Declares no members and only fills the ModifyMobileContract.Model slot.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.ModifyMobileContract;

public class ModifyMobileModel implements ModifyMobileContract.Model {
}
