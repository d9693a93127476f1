package com.belvirex.basic.arch.ext;

import android.app.Activity;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * The views of a screen: bind sets the layout as the activity's content and returns its root, from
 * which subclasses look up their views.
 */
public abstract class BaseUserInterface {

    public View bind(Activity activity, @LayoutRes int layoutId) {
        View root = activity.getLayoutInflater().inflate(layoutId, null);
        activity.setContentView(root);
        return root;
    }

    /** Hands the interactor to the views (click handlers); called once after bind. */
    public void setInteractor(Activity activity, BaseInteractor interactor) {
    }
}
