// Stand-in for the Aliyun IoT (Living platform) cloud's device-binding APIs, which are not reachable here. It runs in
// process behind the IoT API client (IoTAPIClientImpl asks it when no cloud host is set) and keeps the devices that
// are powered on in binding range (a test puts one there) and the home each is bound to. It answers the time-window
// bind (/awss/time/window/user/bind), the LAN token bind (/awss/token/user/bind) and an NVR's sub-device query
// (/living/device/subdevice/query); a device not in range, or a wrong token, is refused with the cloud's code.
package standin.aliyun;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class IoTCloud {
    /** Codes of refusals: the device is not in its binding window / is bound to another home / the token is wrong. */
    public static final int NOT_IN_WINDOW = 6221, BOUND_ELSEWHERE = 2064, BAD_TOKEN = 6608;

    private static final class Device {
        final String pk, dn, category, iotId = UUID.randomUUID().toString().replace("-", "");
        final String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        final List<Device> subs = new ArrayList<>();
        String homeId;

        Device(String pk, String dn, String category) {
            this.pk = pk;
            this.dn = dn;
            this.category = category;
        }
    }

    private static final Map<String, Device> devices = new ConcurrentHashMap<>();

    private IoTCloud() {
    }

    /** A device is powered on and in binding range; an NVR brings its cameras (online, bound with it). */
    public static void inBindingRange(String pk, String dn, String category, int cameras) {
        Device d = new Device(pk, dn, category);
        for (int i = 1; i <= cameras; i++) {
            d.subs.add(new Device(pk + "Sub", dn + "c" + i, "Camera"));
        }
        devices.put(pk + "/" + dn, d);
    }

    /** The devices in range answer the phone's LAN discovery (with the token they offer for binding). */
    public static void announceOnLan() {
        List<DeviceInfo> found = new ArrayList<>();
        for (Device d : devices.values()) {
            DeviceInfo info = new DeviceInfo();
            info.productKey = d.pk;
            info.deviceName = d.dn;
            info.id = d.iotId;
            info.token = d.token;
            found.add(info);
        }
        LocalDeviceMgr.getInstance().deviceFound(DiscoveryType.LOCAL_ONLINE_DEVICE, found);
    }

    /** The home a device is bound to, or null. */
    public static String homeOf(String pk, String dn) {
        Device d = devices.get(pk + "/" + dn);
        return d == null ? null : d.homeId;
    }

    public static void reset() {
        devices.clear();
    }

    public static boolean answers(String path) {
        return "/awss/time/window/user/bind".equals(path) || "/awss/token/user/bind".equals(path)
                || "/living/device/subdevice/query".equals(path);
    }

    /** The cloud's answer {code, message, data} to a request of the given path and parameters. */
    public static synchronized JSONObject answer(String path, Map<String, Object> params) throws Exception {
        Device d = devices.get(params.get("productKey") + "/" + params.get("deviceName"));
        JSONObject out = new JSONObject();
        if ("/living/device/subdevice/query".equals(path)) {
            JSONArray list = new JSONArray();
            for (Device s : d == null ? new ArrayList<Device>() : d.subs) {
                list.put(new JSONObject().put("iotId", s.iotId).put("deviceName", s.dn).put("productKey", s.pk)
                        .put("nickName", s.dn).put("bound", d.homeId == null ? 0 : 1).put("status", 1));
            }
            return out.put("code", 200).put("data", new JSONObject().put("pageNo", 1).put("pageSize", 10)
                    .put("total", list.length()).put("data", list));
        }
        String home = "/awss/token/user/bind".equals(path) ? "token" : String.valueOf(params.get("homeId"));
        if (d == null) {
            return out.put("code", NOT_IN_WINDOW).put("message", "device not in binding window");
        }
        if ("/awss/token/user/bind".equals(path) && !d.token.equals(params.get("token"))) {
            return out.put("code", BAD_TOKEN).put("message", "token invalid");
        }
        if (d.homeId != null && !d.homeId.equals(home)) {
            return out.put("code", BOUND_ELSEWHERE).put("message", "device bound by another account");
        }
        d.homeId = home;
        return out.put("code", 200).put("data", new JSONObject().put("iotId", d.iotId).put("productKey", d.pk)
                .put("deviceName", d.dn).put("categoryKey", d.category));
    }
}
