/*
 * Shows a bottom-anchored dialog with one scrolling wheel of item names, and reports the picked
 * item to a ResultHandler when the confirm text is tapped. The constructor builds everything in a
 * fixed order: first the dialog and its layout, then the view lookups that need that layout, then
 * the wheel data that needs the wheel view. A single SingleSelection instance, selectOption, is
 * kept current by the initial fill, by show(String) and by wheel scrolling, and that same object
 * is handed to the handler. show needs a non-empty list and binds the scroll listener each time it
 * runs.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.SingleSelection;
import com.belvirex.lib_common_ui.view.DatePickerView;
import com.belvirex.sdk.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选弹窗
 */
public class SinglePickBottomDialog {
    private final ResultHandler handler;
    /**
     * Bit mask of scroll units, with Single as 1 and Mitiple as 2, so it starts at 3 with both
     * bits set.
     */
    private int scrollUnits = SCROLL_TYPE.Single.value + SCROLL_TYPE.Mitiple.value;
    /**
     * Index into list of the item the wheel is on; it stays 0 until a selection call or a scroll
     * moves it.
     */
    private int currentSelected = 0;

    /**
     * Names shown on the wheel, in list order; initPickers fills it once, in the constructor.
     */
    private final ArrayList<String> selectedNames = new ArrayList<>();

    public enum SCROLL_TYPE {
        Single(1), Mitiple(2);
        public int value;

        SCROLL_TYPE(int value) {
            this.value = value;
        }
    }

    public interface ResultHandler {
        /**
         * Receives the shared selectOption, which holds the chosen name and value, together with
         * the whole list.
         */
        void handle(SingleSelection myaddress, List<SingleSelection> list);
    }

    private Context context;
    private Dialog datePickerDialog;
    private TextView tv_cancle, tv_select, tv_title;
    private DatePickerView selecte_pv;
    private List<SingleSelection> list;
    private final SingleSelection selectOption;

    public SinglePickBottomDialog(Context context, ResultHandler handler, List<SingleSelection> mList) {
        this.context = context;
        this.handler = handler;
        this.list = mList;
        selectOption = new SingleSelection();
        initDialog();
        initView();
        initPickers();
    }

    private void addListener() {
        selecte_pv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Finds the item by name. The loop does not stop at a hit, so with duplicate names
                // the last match wins for both selectOption and currentSelected.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (text.equals(list.get(i).getItemName())) {
                            selectOption.setItemValue(list.get(i).getItemValue());
                            selectOption.setItemName(list.get(i).getItemName());
                            currentSelected = i;
                        }
                    }
                }
            }
        });
    }

    /**
     * Toggles each given unit with XOR rather than clearing it. From 3, passing Single gives 2,
     * and passing Single again gives 3. Passing no arguments resets the mask to 3.
     */
    private int disScrollUnit(SCROLL_TYPE... units) {
        if (units == null || units.length == 0)
            scrollUnits = SCROLL_TYPE.Single.value + SCROLL_TYPE.Mitiple.value;
        else {
            for (SCROLL_TYPE unit : units) {
                scrollUnits = scrollUnits ^ unit.value;
            }
        }
        return scrollUnits;
    }

    /**
     * 设置是否执行滚动显示
     */
    private void executeScroll() {
        // The wheel scrolls only when there are at least two items; an empty, null or one-item
        // list leaves it fixed.
        if (list != null && list.size() > 1) {
            selecte_pv.setCanScroll(true);
        } else {
            selecte_pv.setCanScroll(false);
        }
    }

    private void initDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.BottomDialogStyle);
            datePickerDialog.setCancelable(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.request_singlepicker);
            Window window = datePickerDialog.getWindow();
            try {
                // Anchors the window to the screen bottom and stretches it to the full display
                // width in pixels. A null window is caught as NullPointerException, so
                // construction still finishes.
                window.setGravity(Gravity.BOTTOM);
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = metrics.widthPixels;
                window.setAttributes(lp);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // The dialog ends up cancelable, so the back key closes it.
            datePickerDialog.setCancelable(true);
        }
    }

    private void initPickers() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                selectedNames.add(list.get(i).getItemName());
                // The first item is preselected, so confirming without scrolling returns item 0
                // rather than an empty selection.
                if (i == 0) {
                    selectOption.setItemValue(list.get(i).getItemValue());
                    selectOption.setItemName(list.get(i).getItemName());
                }
            }
        }

        selecte_pv.setData(selectedNames);
        executeScroll();
    }

    private void initView() {
        // These lookups need the layout set in initDialog, which is why the constructor runs
        // initDialog before initView.
        selecte_pv = datePickerDialog.findViewById(R.id.single_value_pv);
        tv_cancle = datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = datePickerDialog.findViewById(R.id.tv_select);
        tv_title = datePickerDialog.findViewById(R.id.tv_title);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same selectOption instance every time, so a handler that keeps it
                // will see later selections change it.
                handler.handle(selectOption, list);
                datePickerDialog.dismiss();
            }
        });
    }

    /**
     * The cancel and confirm taps only dismiss the dialog; this method also calls destroy on the
     * wheel.
     */
    public void dismiss() {
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
        if (selecte_pv != null) {
            selecte_pv.destroy();
        }
    }

    public List<SingleSelection> getList() {
        return list;
    }

    public void setIsLoop(boolean isLoop) {
        selecte_pv.setIsLoop(isLoop);
    }

    /**
     * Only replaces the stored list. The wheel keeps the names loaded in the constructor, while
     * later name and index lookups use the new list.
     */
    public void setList(List<SingleSelection> list) {
        this.list = list;
    }

    /**
     * Matches by object identity, not equals, so the argument must be an element of list. With no
     * match, the wheel returns to the current index. Unlike the String overload, this one leaves
     * selectOption unchanged.
     */
    public void setSelectedItem(SingleSelection selectedItem) {
        if (selectedItem == null)
            return;
        if (list == null || list.isEmpty())
            return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == selectedItem) {
                currentSelected = i;
            }
        }
        selecte_pv.setSelected(this.list.get(currentSelected).getItemName());
    }

    public void setTitle(String text) {
        tv_title.setText(text);
    }

    public void show() {
        this.show("");
    }

    /**
     * A null or empty list is logged and nothing is shown. Otherwise the wheel is positioned
     * before the dialog appears, and the select listener is attached here rather than in the
     * constructor.
     */
    public void show(String selectedName) {
        if (list == null || list.size() == 0) {
            LogUtils.e(SinglePickBottomDialog.class.getSimpleName(), "选项为空");
            return;
        }
        this.setSelectedItem(selectedName);
        this.addListener();
        datePickerDialog.show();
    }

    /**
     * An empty name reselects the current item by its name; that path needs a non-empty list,
     * which show guarantees. A matching name updates both the index and selectOption, with the
     * last match winning on duplicates, and an unknown name keeps the previous choice. For
     * example, names [A, B, C] with "B" set the index to 1 and select B.
     */
    public void setSelectedItem(String selectedName) {
        if (TextUtils.isEmpty(selectedName)) {
            selecte_pv.setSelected(this.list.get(currentSelected).getItemName());
            return;
        }
        if (list == null || list.isEmpty())
            return;
        for (int i = 0; i < list.size(); i++) {
            SingleSelection selection = list.get(i);
            if (selection.getItemName().equals(selectedName)) {
                currentSelected = i;
                if (this.selectOption != null) {
                    this.selectOption.setItemValue(selection.getItemValue());
                    this.selectOption.setItemName(selection.getItemName());
                }
            }
        }
        selecte_pv.setSelected(currentSelected);
    }
}
