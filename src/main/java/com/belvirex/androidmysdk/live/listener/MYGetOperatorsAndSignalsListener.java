package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.Operators;

/**
 * The mobile operator of a 4G device and its signal quality (CSQ).
 */
public interface MYGetOperatorsAndSignalsListener {
    void onResult(Operators operators, int csq);
}
