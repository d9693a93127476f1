/*
 * Singleton gateway for Alibaba IoT cloud calls. A path, parameter map and API version are wrapped
 * into an iotAuth IoTRequest and handed to AliHelper, which answers through the caller's
 * IoTCallback. init subscribes the instance to main-thread AliInitEvent posts.
 */
package com.belvirex.qiaoanzhilian.ali.data.api;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.event.AliInitEvent;
import com.belvirex.biz_dm.add_device.AliHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliApiCenter {
    private AliApiCenter(){}
    public static AliApiCenter getInstance(){
        // Holder's static field is built when Holder is first loaded, so the instance is created
        // lazily on first call, and JVM class initialization keeps this thread-safe.
        return Holder.center;
    }

    public void init() {
        // Calling init twice makes greenrobot EventBus throw because the subscriber is already
        // registered.
        EventBus.getDefault().register(this);
    }

    public void sendRequest(String path, Map<String, Object> params, String apiVersion, IoTCallback callback)
    {
        IoTRequest request = new IoTRequestBuilder().
                setPath(path).
                setParams(params).
                setApiVersion(apiVersion).
                setAuthType("iotAuth").
                build();
        AliHelper.sendIoTRequest(request, callback);
    }

    //======设置设备别名
    public void setDeviceNickName(String iotId, String nickName, IoTCallback callback) {

        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotId);
        map.put("nickName", nickName);
        sendRequest("/uc/setDeviceNickName", map, "1.0.2", callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliInitEvent event) {

    }

    public static class Holder{
        private static AliApiCenter center = new AliApiCenter();

        private Holder() {}
    }
}
