package com.belvirex.biz_dm.view;

/** Marks a screen that hands Wi-Fi settings to a device being added (AP or BLE provisioning). */
public interface IApConnctView {
}
