package com.belvirex.biz_am.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for screens that only react to the text as it changes.
 */
public abstract class JooTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public abstract void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public void afterTextChanged(Editable s) {
    }
}
