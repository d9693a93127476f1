package com.belvirex.androidmysdk.setting.bean.samba;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

import java.util.List;

/**
 * The directories the device found on its NAS share (answer of the directory search, also pushed as
 * SearchSambaDirectoryListNotification).
 */
public class SearchSambaServiceResp extends PublicMqttRespBean {
    private List<DirectoryListBean> samba_list;

    public List<DirectoryListBean> getSamba_list() {
        return samba_list;
    }
}
