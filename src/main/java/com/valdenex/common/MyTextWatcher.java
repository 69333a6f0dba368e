package com.valdenex.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty before and after callbacks, so a caller overrides onTextChanged only.
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
