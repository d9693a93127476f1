package com.belvirex.basic.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is the layout named by {@link #setLayout}; {@link #onBindView} then looks
 * up its views.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int setLayout();

    public abstract void onBindView(Bundle savedInstanceState, View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(setLayout(), container, false);
        onBindView(savedInstanceState, rootView);
        return rootView;
    }
}
