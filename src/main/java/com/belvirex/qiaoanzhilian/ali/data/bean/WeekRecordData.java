/*
 * Builds a list of seven day entries, ordered like the viewFrame ids from Monday to Sunday. Each
 * entry is bound to a CheckItemView found inside the given view, then reset to unselected with
 * week 0. The same list object is cleared and refilled on each call, so a list returned earlier
 * changes when getWeekBeanArrayList runs again.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.app.Activity;
import android.view.View;

import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

public class WeekRecordData {
    /**
     * The order of these ids fixes the list order: index 0 is the Monday view and index 6 the
     * Sunday view.
     */
    private int[] viewFrame = {R.id.monday_fl, R.id.tuesday_fl, R.id.wednesday_fl, R.id.thursday_fl, R.id.friday_fl, R.id.saturday_fl, R.id.sunday_fl};

    private Activity activity;
    private List<WeekBean> weekBeanArrayList = new ArrayList<>();

    public WeekRecordData(Activity activity) {
        this.activity = activity;
    }

    public List<WeekBean> getWeekBeanArrayList(View view) {
        weekBeanArrayList.clear();
        for (int i = 0; i < viewFrame.length; i++) {
            WeekBean weekBean = new WeekBean();
            weekBean.setSelect(false);
            weekBean.setWeek(0);
            // findViewById returns null when the view has no child with that id, so weekFrame can
            // be null.
            weekBean.setWeekFrame(view.findViewById(viewFrame[i]));
            weekBeanArrayList.add(weekBean);
        }
        return weekBeanArrayList;
    }


    /**
     * A non-static inner class, so each WeekBean holds a reference to its enclosing
     * WeekRecordData.
     */
    public class WeekBean {
        private int week;
        private CheckItemView weekFrame;
        private boolean select;

        public int getWeek() {
            return week;
        }

        public CheckItemView getWeekFrame() {
            return weekFrame;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public void setWeekFrame(CheckItemView weekFrame) {
            this.weekFrame = weekFrame;
        }
    }
}
