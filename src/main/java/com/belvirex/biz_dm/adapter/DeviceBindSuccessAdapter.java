package com.belvirex.biz_dm.adapter;

import android.content.Context;

/** Grid of suggested names after a bind; the same grid as {@link DeviceAliasNameAdapter}. */
public class DeviceBindSuccessAdapter extends DeviceAliasNameAdapter {

    public DeviceBindSuccessAdapter(Context context, String[] names) {
        super(context, names);
    }
}
