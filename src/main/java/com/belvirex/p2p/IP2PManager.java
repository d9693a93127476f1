/*
 * Declares camera registration and LAN device search for the P2P layer.
 */
package com.belvirex.p2p;

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.p2p.bean.LanSearchInfo;

import java.util.List;

public interface IP2PManager {

    void createCamera(MYDeviceInfo deviceInfo);

    /**
     * 局域网搜索设备
     * @return LanSearchInfo 列表
     */
    List<LanSearchInfo> searchLan();

    /**
     * The implementation sets the unit; P2PManager treats the value as seconds.
     */
    List<LanSearchInfo> searchLan(int timeout);



}
