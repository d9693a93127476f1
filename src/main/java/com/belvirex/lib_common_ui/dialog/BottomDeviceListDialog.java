/*
 * Extends OptionBottomDialog with the full device list and a search box. Each text change rebuilds
 * the inherited values and labels lists from all and redraws the rows, passing the remembered
 * selection. Row clicks from the parent carry positions in the filtered list, so they are
 * translated back to positions in all before reaching the caller's listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的设备类型列表，可带搜索框（按名称过滤，不区分大小写）；点一项回调它在完整列表里的位置和数据。
 */
public class BottomDeviceListDialog extends OptionBottomDialog<DeviceResponse.DeviceData> {
    private final List<DeviceResponse.DeviceData> all;
    private final EditText etSearch;
    private DeviceResponse.DeviceData selected;
    private com.belvirex.lib_common_ui.callback.OnItemClickListener<DeviceResponse.DeviceData> listener;

    public BottomDeviceListDialog(@NonNull Context context, List<DeviceResponse.DeviceData> list) {
        super(context);
        // A null list becomes an empty one, so filtering and indexOf work on an empty list.
        // Otherwise the caller's list is held as is.
        all = list == null ? new ArrayList<>() : list;
        etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
                // Passes the remembered device rather than a position, because row positions shift
                // as the filter changes.
                fillRows(selected);
            }
        });
        // Fills the rows with every device before the first show.
        filter("");
        super.setOnItemClickListener((view, position, item) -> {
            if (listener != null) {
                // Maps back to the full list: with all holding A, B and C and the search text "c"
                // leaving only C at row 0, the caller receives 2. indexOf uses equals, so for
                // equal entries the first one's index is reported.
                listener.onClick(view, all.indexOf(item), item);
            }
        });
    }

    private void filter(String key) {
        values.clear();
        labels.clear();
        // Trimmed and lower-cased once, and an empty key after trimming keeps every device.
        // Example: the key " Cam" keeps a device labelled "Door CAMERA".
        String lower = key.trim().toLowerCase();
        for (DeviceResponse.DeviceData data : all) {
            // A missing label counts as empty text, so it matches only an empty key and shows as a
            // blank row.
            String label = data.getDeviceLabel() == null ? "" : data.getDeviceLabel();
            if (lower.isEmpty() || label.toLowerCase().contains(lower)) {
                values.add(data);
                labels.add(label);
            }
        }
    }

    /**
     * Keeps the caller's listener here instead of passing it up, because the parent already holds
     * the translating listener set in the constructor.
     */
    @Override
    public void setOnItemClickListener(com.belvirex.lib_common_ui.callback.OnItemClickListener<DeviceResponse.DeviceData> listener) {
        this.listener = listener;
    }

    public void showSearchView(boolean show) {
        etSearch.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Opens with no device highlighted.
        showAndSelect(-1);
    }

    /** 高亮完整列表里第 position 项并显示 */
    public void showAndSelect(int position) {
        // Out-of-range positions, including -1, clear the selection instead of throwing.
        selected = position >= 0 && position < all.size() ? all.get(position) : null;
        // Any earlier search is dropped, so the list opens in full with the selection computed
        // above.
        etSearch.setText("");
        filter("");
        showAndSelect(selected);
    }
}
