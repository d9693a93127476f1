/*
 * Inflates the panel, sets a three-column grid with a PresetPositionAdapterNew over the caller's
 * list, and turns adapter callbacks and button clicks into onClickListener calls. Edit mode is
 * held in the edit flag and copied by setEdit into the adapter and into the delete button's
 * visibility. Selection is held in each bean's select flag, which setEdit(false) resets. A long
 * press enters edit mode; both close and delete leave it.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionAdapterNew;
import com.raldatro.lib_common_data.bean.PresetPositionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页里的预置位面板（替换播放区显示）：预置位网格（最后一格是“添加”）、关闭、编辑/删除。
 * 长按进入编辑，编辑时点预置位切换选中，“删除”把选中的交给 deletPresetPosition；非编辑时点预置位转到该位置。
 * 列表就是调用方的 List，调用方改完后 notifyDataSetChanged。
 */
public class PresetPositionView extends LinearLayout {

    public interface onClickListener {
        void close();

        void addPresetPosition(List<PresetPositionBean> list);

        void deletPresetPosition(List<PresetPositionBean> list);

        void seePresetPosition(PresetPositionBean bean);

        void modifyPresetPositionName(PresetPositionBean bean);
    }

    /**
     * The same list object is given to the adapter, so the caller, this view and the adapter all
     * see one list.
     */
    private final List<PresetPositionBean> list;
    private final PresetPositionAdapterNew adapter;
    private final View tvDelete;
    private onClickListener listener;
    private boolean edit;

    public PresetPositionView(Context context, List<PresetPositionBean> list) {
        super(context);
        this.list = list;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_preset_position_view, this, true);
        RecyclerView recyclerView = findViewById(R.id.rv_preset_position);
        tvDelete = findViewById(R.id.tv_preset_delete);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PresetPositionAdapterNew(context, list);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_preset_close).setOnClickListener(v -> {
            // Edit mode is left first, so the selection flags are cleared before the caller is
            // told about the close.
            setEdit(false);
            if (listener != null) {
                listener.close();
            }
        });
        tvDelete.setOnClickListener(v -> {
            // The selected beans must be collected before setEdit(false), which clears every
            // select flag.
            List<PresetPositionBean> selected = new ArrayList<>();
            for (PresetPositionBean bean : this.list) {
                if (bean.isSelect()) {
                    selected.add(bean);
                }
            }
            setEdit(false);
            // Delete with nothing selected still leaves edit mode but makes no callback.
            if (listener != null && !selected.isEmpty()) {
                listener.deletPresetPosition(selected);
            }
        });
        adapter.setListener(new PresetPositionAdapterNew.OnClickListener() {
            @Override
            public void addClick(List<PresetPositionBean> all) {
                if (listener != null) {
                    listener.addPresetPosition(all);
                }
            }

            @Override
            public void selectClick(PresetPositionBean bean, int position) {
                // Toggles the bean's own flag and refreshes only that cell.
                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            }

            @Override
            public void seeClick(PresetPositionBean bean, int position) {
                if (listener != null) {
                    listener.seePresetPosition(bean);
                }
            }

            @Override
            public void modifyName(PresetPositionBean bean, int position) {
                if (listener != null) {
                    listener.modifyPresetPositionName(bean);
                }
            }

            @Override
            public void itemOnLongClick() {
                // A long press on any cell switches the whole panel into edit mode.
                setEdit(true);
            }
        });
        // Starts outside edit mode, with every select flag cleared and the delete button hidden.
        setEdit(false);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    private void setEdit(boolean edit) {
        this.edit = edit;
        // Leaving edit mode clears all selections, so a later edit session starts with none
        // selected.
        if (!edit) {
            for (PresetPositionBean bean : list) {
                bean.setSelect(false);
            }
        }
        tvDelete.setVisibility(edit ? VISIBLE : GONE);
        adapter.setEdit(edit);
        // Every cell is refreshed, since every bean's flag may have changed.
        adapter.notifyDataSetChanged();
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Call this after changing the shared list so the grid shows the change.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
