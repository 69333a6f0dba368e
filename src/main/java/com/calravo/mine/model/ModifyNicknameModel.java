/*
 * Declares no members and only fills the ModifyNicknameContract.Model slot.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.ModifyNicknameContract;

public class ModifyNicknameModel implements ModifyNicknameContract.Model {
}
