/*
 * Shows the device list in a popup window. A click on a row moves the adapter's highlight, reports
 * the position to the listener, and then closes the window. Every close path ends in
 * setAlpha(1.0f), which resets the host window alpha after a caller has dimmed it with setAlpha.
 * setAdapter must be called before any item click or setNotify, because devicesAdapter stays null
 * until then.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

public class DevicesPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private List<NewDeviceInfo> mList;
    private Context mContext;
    private MItemSelectListener mItemSelectListener;
    private DevicesAdapter devicesAdapter;

    public DevicesPopWindow(Context context, List<NewDeviceInfo> List) {
        super(context);
        mContext = context;
        mList = List;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.devices_popwindow, null);
        setContentView(view);
        mListView = view.findViewById(R.id.spinner_list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The size is read only here, so later changes to the list do not resize the window; five
        // or more devices fix the height at 228dp, and fewer wrap.
        if (mList.size() >= 5) {
            setHeight(QMUIDisplayHelper.dpToPx(228));
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Focusable lets the popup receive touches and the back key while it is open.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        mListView.setOnItemClickListener(this);
        // Also resets the alpha when the window closes without going through setUp.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1.0f);
            }
        });
    }

    // Restores the window alpha before dismissing
    @Override
    public void dismiss() {
        // Goes through setUp, which calls super.dismiss directly, so this override does not
        // recurse.
        setUp();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is updated before the listener runs, so the new row is already highlighted
        // when the listener reacts.
        devicesAdapter.setSelectPos(position);
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(position);
        }
        setUp();
    }

    public void setAdapter(DevicesAdapter dAdapter) {
        devicesAdapter = dAdapter;
        mListView.setAdapter(devicesAdapter);

    }

    public void setAlpha(float alpha){
        if (mContext == null) return;
        // mContext must be a NewMainDeviceListActivity, or the cast throws ClassCastException; the
        // alpha applies to that activity's whole window.
        WindowManager.LayoutParams layoutParams = ((NewMainDeviceListActivity) mContext).getWindow().getAttributes();
        layoutParams.alpha = alpha;
        ((NewMainDeviceListActivity) mContext).getWindow().setAttributes(layoutParams);
    }

    public interface MItemSelectListener {
        void onItemClick(int position);
    }

    public void setItemSelectListener(MItemSelectListener mItemSelectListener) {
        this.mItemSelectListener = mItemSelectListener;
    }

    public void setNotify() {
        devicesAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the alpha first, then closes through PopupWindow's own dismiss rather than the
     * overridden one.
     */
    public void setUp() {
        setAlpha(1.0f);
        super.dismiss();
    }

}
