// Stand-in for the 7moor customer-service SDK (not served): items of a picker wheel.
package com.m7.imkfsdk.view.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
