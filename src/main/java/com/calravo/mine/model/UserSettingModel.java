/*
 * Declares no members and only fills the UserSettingContract.Model slot.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.UserSettingContract;

public class UserSettingModel implements UserSettingContract.Model {
}
