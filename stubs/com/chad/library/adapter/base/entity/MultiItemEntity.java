// Stand-in for the BaseRecyclerViewAdapterHelper 3.x library (not served): an item that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
