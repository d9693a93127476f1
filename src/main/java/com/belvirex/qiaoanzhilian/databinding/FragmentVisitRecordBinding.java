/*
 * Holds the inflated visit-record layout and seven of its views, each found once by id inside
 * inflate and kept in a final field. Callers reach the layout through getRoot() and the views
 * through the public fields, and nothing here changes them after construction.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.belvirex.qiaoanzhilian.R;

/**
 * View binding of R.layout.fragment_visit_record (who watched which device): its root and the views VisitRecordFragment uses.
 */
public final class FragmentVisitRecordBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout clSelectBody;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final LinearLayout mNoDataLayout;

    @NonNull
    public final TextView mNoDataTV;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    @NonNull
    public final TextView tvDeviceName;

    /**
     * Constructor arguments match the lookups in inflate one for one, so adding a view means
     * adding it in both places at the same position.
     */
    private FragmentVisitRecordBinding(@NonNull View rootView, ConstraintLayout clSelectBody, ImageView imgArrow, LinearLayout mNoDataLayout, TextView mNoDataTV, RecyclerView mRecyclerView, SmartRefreshLayout mRefreshLayout, TextView tvDeviceName) {
        this.rootView = rootView;
        this.clSelectBody = clSelectBody;
        this.imgArrow = imgArrow;
        this.mNoDataLayout = mNoDataLayout;
        this.mNoDataTV = mNoDataTV;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
        this.tvDeviceName = tvDeviceName;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVisitRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root gets no layout parameters from a
        // container here, and whoever calls inflate attaches it.
        View root = inflater.inflate(R.layout.fragment_visit_record, null, false);
        // The casts hold only if each id in fragment_visit_record names a view of that class, for
        // example mRefreshLayout a SmartRefreshLayout; otherwise ClassCastException is thrown
        // here.
        return new FragmentVisitRecordBinding(root,
                (ConstraintLayout) root.findViewById(R.id.cl_select_body),
                (ImageView) root.findViewById(R.id.img_arrow),
                (LinearLayout) root.findViewById(R.id.mNoDataLayout),
                (TextView) root.findViewById(R.id.mNoDataTV),
                (RecyclerView) root.findViewById(R.id.mRecyclerView),
                (SmartRefreshLayout) root.findViewById(R.id.mRefreshLayout),
                (TextView) root.findViewById(R.id.tv_device_name));
    }
}
