/*
 * Fragment base for screens without a presenter: the subclass names a layout and onCreateView
 * inflates it against the container without attaching it, since the fragment manager adds the view
 * itself.
 */
package com.belvirex.basic.arch.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment counterpart of AbstractSimpleActivity: its view is the layout of {@link #getLayoutId}.
 */
public abstract class AbstractSimpleFragment extends Fragment {

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }
}
