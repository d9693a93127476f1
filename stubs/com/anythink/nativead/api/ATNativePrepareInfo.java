// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The views of a self-rendered native ad, named to the SDK for clicks and impressions. */
public class ATNativePrepareInfo {
    private View parentView;
    private View titleView;
    private View descView;
    private View iconView;
    private View mainImageView;
    private View ctaView;
    private final ArrayList<View> clickViewList = new ArrayList<>();

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
        addClickView(titleView);
    }

    public void setDescView(View descView) {
        this.descView = descView;
        addClickView(descView);
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
        addClickView(iconView);
    }

    public void setMainImageView(View mainImageView) {
        this.mainImageView = mainImageView;
        addClickView(mainImageView);
    }

    public void setCtaView(View ctaView) {
        this.ctaView = ctaView;
        addClickView(ctaView);
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    private void addClickView(View v) {
        if (v != null && !clickViewList.contains(v)) {
            clickViewList.add(v);
        }
    }
}
