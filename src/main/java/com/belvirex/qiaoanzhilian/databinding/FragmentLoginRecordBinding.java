/*
 * Holds the inflated login-record layout and three views from it, each looked up once by id when
 * inflate runs; the fields never change afterwards.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;

import com.belvirex.qiaoanzhilian.R;

/**
 * View binding of R.layout.fragment_login_record (the account's login records): its root and the views LoginRecordFragment uses.
 */
public final class FragmentLoginRecordBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout linListview;

    @NonNull
    public final LinearLayout linNoData;

    @NonNull
    public final ListView listview;

    /**
     * The constructor is private, so inflate is the only way to build one, and that keeps each
     * field matched to its id.
     */
    private FragmentLoginRecordBinding(@NonNull View rootView, LinearLayout linListview, LinearLayout linNoData, ListView listview) {
        this.rootView = rootView;
        this.linListview = linListview;
        this.linNoData = linNoData;
        this.listview = listview;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to its
        // container itself.
        View root = inflater.inflate(R.layout.fragment_login_record, null, false);
        return new FragmentLoginRecordBinding(root,
                (LinearLayout) root.findViewById(R.id.lin_listview),
                (LinearLayout) root.findViewById(R.id.lin_no_data),
                (ListView) root.findViewById(R.id.listview));
    }
}
