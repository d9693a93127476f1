package com.belvirex.qiaoanzhilian.ali.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a multi-type list (use and visit records); each subclass names its view type.
 */
public abstract class QuickMultipleEntity implements MultiItemEntity {

    @Override
    public abstract int getItemType();
}
