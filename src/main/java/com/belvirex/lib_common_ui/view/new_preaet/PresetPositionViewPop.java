/*
 * Non-focusable, full-width popup of fixed height that shows camera presets in a two-column grid
 * backed by PresetPositionAdapterNew, plus a zoom bar and an edit mode for multi-select deletion.
 * Tile events from the adapter go through the onClickListener field, which toggles selection
 * locally or forwards see, rename and add requests to the onClickListener interface set by
 * setListener. The popup and adapter share the same list instance, so selection flags set on beans
 * are read back by getSelectList. Zoom drags are reported to OnFocalPointChangeListener, and
 * showHideEditUI keeps the edit buttons consistent with whether the list is empty.
 */
package com.belvirex.lib_common_ui.view.new_preaet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;

import java.util.ArrayList;
import java.util.List;

public class PresetPositionViewPop extends PopupWindow {
    public PresetPositionAdapterNew adapter;
    private Context context;
    public RecyclerView recyclerView;
    private int mHeight;
    public TextView tx_edit;
    public TextView tx_delete;
    public TextView tx_cancel;
    private onClickListener listener;
    /**
     * The initial empty list is replaced in the constructor, and again by setList.
     */
    public List<PresetPositionBean> list = new ArrayList<>();
    /**
     * Mirrored into the adapter on every change; toggles how a tap on a preset image is handled.
     */
    public boolean isEdit = false;
    private TextView tvTitle;
    private SeekBar sbZoom;
    private OnFocalPointChangeListener focalListener;

    public PresetPositionViewPop(Context context, List<PresetPositionBean> list, int height, OnFocalPointChangeListener focalListener) {
        this(context, list, height);
        // Assigned after init has run, which still works because the seek bar callbacks read the
        // field only when an event arrives.
        this.focalListener = focalListener;
    }

    public PresetPositionViewPop(Context context, List<PresetPositionBean> list, int height) {
        super(context);
        this.context = context;
        this.list = list;
        this.mHeight = height;
        init();
    }

    private void init() {
        //填充布局
        View view = LayoutInflater.from(context).inflate(R.layout.preset_position_new, null);
        //填充view
        setContentView(view);

        recyclerView =  view.findViewById(R.id.recycleview);
        tvTitle = view.findViewById(R.id.tv_preset_title);
        sbZoom = view.findViewById(R.id.sb_preset_zoom);
        // Dragging the zoom bar reports the focal point to the listener; setZoom does not.
        sbZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, each step is reported with isSetParams false; the release in
                // onStopTrackingTouch then reports the final value with true.
                if (fromUser && focalListener != null) {
                    focalListener.onFocalPointChange(progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (focalListener != null) {
                    focalListener.onFocalPointChange(seekBar.getProgress(), true);
                }
            }
        });
        //适配器
        adapter = new PresetPositionAdapterNew(context, list);
        // The onClickListener field is already set here even though it is declared further down,
        // because field initializers run before the constructor body calls init.
        adapter.setListener(onClickListener);
        //布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> closeClick());

        //点击编辑
        tx_edit = view.findViewById(R.id.tx_edit);
        tx_delete = view.findViewById(R.id.tx_delete);
        tx_cancel = view.findViewById(R.id.tx_cancel);
        // Enters edit mode: the edit button gives way to delete and cancel, and tiles are rebound
        // to show selection icons.
        tx_edit.setOnClickListener(v -> {
            isEdit = true;
            tx_edit.setVisibility(View.GONE);
            tx_delete.setVisibility(View.VISIBLE);
            tx_cancel.setVisibility(View.VISIBLE);
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
        });
        //点击取消编辑
        tx_cancel.setOnClickListener(v -> {
            cancleEdit();
        });
        //点击删除编辑
        tx_delete.setOnClickListener(v -> {
            //删除选中的预置位
            List<PresetPositionBean> deleteList = getSelectList();
            // With nothing selected only a toast is shown; otherwise the selected beans go to the
            // listener, which is left to delete them and refresh the popup.
            if (deleteList.size() > 0) {
                listener.deletPresetPosition(deleteList);
            } else {
                ToastUtil.showShort(R.string.not_selected_one_preset_position);
            }
        });

        //宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高
        this.setHeight(mHeight);
        //是否获取焦点
        this.setFocusable(false);
        //设置背景颜色
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //点击外部不消失

        this.setOutsideTouchable(false);
        // Must run after the adapter is created, since an empty list makes it write the edit flag
        // to the adapter.
        showHideEditUI();
    }

    /**
     * Leaves edit mode and clears every selection, so a later edit session starts with nothing
     * selected.
     */
    private void cancleEdit() {
        isEdit = false;
        tx_edit.setVisibility(View.VISIBLE);
        tx_delete.setVisibility(View.GONE);
        tx_cancel.setVisibility(View.GONE);
        cancleSelect();
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    private void cancleSelect() {
        if(list!=null){
            for(int i=0;i<list.size();i++){
                list.get(i).setSelect(false);
            }
        }
    }


    /**
     * Converts density-independent pixels to pixels using the display density; e.g. 16 dp at
     * density 2.0 gives 32, and any fraction is truncated by the cast.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * An empty list forces edit mode off and hides all three buttons; a non-empty list only
     * toggles the edit button, leaving delete and cancel as they are.
     */
    private void showHideEditUI() {
        if (null != tx_edit) {
            if (list.size() > 0) {
                if (isEdit) {
                    tx_edit.setVisibility(View.GONE);
                } else {
                    tx_edit.setVisibility(View.VISIBLE);
                }
            } else {
                isEdit = false;
                adapter.setEdit(isEdit);
                tx_edit.setVisibility(View.GONE);
                tx_delete.setVisibility(View.GONE);
                tx_cancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a new list of the selected beans in list order; it is empty when nothing is
     * selected.
     */
    public List<PresetPositionBean> getSelectList() {
        List<PresetPositionBean> selectList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                selectList.add(list.get(i));
            }
        }
        return selectList;
    }

    /**
     * Call after the shared list has been changed in place so the buttons and tiles match the new
     * contents.
     */
    public void notifyDataSetChanged() {
        showHideEditUI();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(onClickListener l){
        listener = l;
    }

    /** Same as tapping the close icon. Edit mode is reset only when a listener is set. */
    public void closeClick() {
        if (null != listener) {
            cancleEdit();
            listener.close();
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** Shows the camera's zoom without reporting it back. */
    public void setZoom(int zoom) {
        sbZoom.setProgress(zoom);
    }

    /** Shows another list (e.g. the second lens); the adapter is rebuilt on it. */
    public void setList(List<PresetPositionBean> newList) {
        this.list = newList;
        adapter = new PresetPositionAdapterNew(context, newList);
        adapter.setListener(onClickListener);
        adapter.setEdit(isEdit);
        recyclerView.setAdapter(adapter);
        showHideEditUI();
    }

    /**
     * Compares references: the same instance is only refreshed, while a different instance first
     * gets a rebuilt adapter through setList.
     */
    public void notifyDataSetChanged(List<PresetPositionBean> newList) {
        if (newList != list) {
            setList(newList);
        }
        notifyDataSetChanged();
    }

    public interface OnFocalPointChangeListener {
        /**
         * isSetParams is false for intermediate drag values and true once the user releases the
         * bar.
         */
        void onFocalPointChange(int progress, boolean isSetParams);
    }

    public interface OnPresetPositionResultCallback {
        /**
         * A status of 0 is treated as success by seeClick; any other value shows a failure toast.
         */
        void onResultCallback(int status);
    }

    /**
     * Bridges adapter tile events to this popup: selection is toggled here, while see, rename and
     * add go to the outer listener when one is set.
     */
    public PresetPositionAdapterNew.OnClickListener onClickListener = new PresetPositionAdapterNew.OnClickListener() {
        @Override
        public void addClick(List<PresetPositionBean> list) {
            if (null != listener) {
                listener.addPresetPosition(list);
            }

        }

        @Override
        public void selectClick(PresetPositionBean bean, int position) {
            // Flips the flag on the shared bean and rebinds only that tile, so the selection icon
            // updates without a full refresh.
            bean.setSelect(!bean.isSelect());
            adapter.notifyItemChanged(position);
        }

        @Override
        public void seeClick(PresetPositionBean bean, int position) {
            // In edit mode a tap on the image toggles selection like the select icon; otherwise it
            // asks the listener to move to the preset and reports failures through the callback.
            if (isEdit) {
                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            } else {
                if (null != listener) {
                    listener.seePresetPosition(bean, status -> {
                        if (status != 0) {
                            ToastUtil.showShort(R.string.preset_turn_failed);
                        }
                    });
                }
            }
        }

        @Override
        public void modifyName(PresetPositionBean bean, int position) {
            if (null != listener) {
                listener.modifyPresetPositionName(bean);
            }
        }

        @Override
        public void itemOnLongClick() {

        }
    };

    public interface onClickListener {

        /**
         * 点击查看预置位
         */
        void seePresetPosition(PresetPositionBean bean, OnPresetPositionResultCallback callback);

        /**
         * 点击修改预置位名称
         */
        void modifyPresetPositionName(PresetPositionBean bean);

        /**
         * 关闭预置位下拉
         */
        void close();

        /**
         * 添加预置位
         */
        void addPresetPosition(List<PresetPositionBean> list);

        /**
         * 删除预置位
         */
        void deletPresetPosition(List<PresetPositionBean> list);
    }

}
