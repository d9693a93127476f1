// Stand-in for the business API server (not rebuilt): a device's alarm-message settings (CloudApiV5, read by
// AlarmInformationPushActivity / AlarmFrequencyPushActivity and the lock and share message screens): the push switch
// and subdivided push type the user set (setIsWarnMsgReport), the app-push switch, rate and weekly periods
// (setWarnMsgPutInfo; a new rate refused while the camera is offline), answered by queryDeviceSettings; each kept per device, for the users the device is visible to,
// the app-push ones (warnMsgPushSetting) per account: a friend's apart from the owner's.
// A MiFi camera's settings carry the hotspot it reported (mifiInfo), in queryDeviceSettings and the device detail.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class DeviceSettingsApi {
    /** A guess: the tree names no code for an offline device; the app reads any code but "0" as a failure. */
    static final String E_DEVICE_OFFLINE = "E_008_005";

    private DeviceSettingsApi() {
    }

    static void register(StandInServer s) {
        Map<String, JsonObject> settings = s.deviceSettings;
        s.route(c -> {
            DeviceStore.Device dev = DeviceApi.visible(s.devices, c.user(), c.deviceId());
            JsonObject o = info(s, dev);
            o.add("warnMsgPushSetting", push(settings, dev, c.user()).deepCopy());
            return Call.data(o);
        }, "/v5/device/queryDeviceSettings");
        s.route(c -> {
            JsonObject o = of(settings, DeviceApi.visible(s.devices, c.user(), c.deviceId()).id);
            JsonObject p = o.getAsJsonObject("properties");
            if (c.str("msgReportEnable") != null) p.addProperty("msgpush_enable", c.integer("msgReportEnable", 0));
            if (c.str("dlSubdividePushType") != null) p.addProperty("dl_subdivide_push_type", c.integer("dlSubdividePushType", 0));
            JsonObject d = new JsonObject();
            // the camera learns the switch from the app's own command (the app sends it when told to)
            d.addProperty("needSendReportCommand", 1);
            d.addProperty("dlSubdividePushType", p.get("dl_subdivide_push_type").getAsInt());
            d.addProperty("msgReportEnable", p.get("msgpush_enable").getAsInt());
            return Call.data(d);
        }, "/v5/device/setIsWarnMsgReport");
        s.route(c -> {
            DeviceStore.Device dev = DeviceApi.visible(s.devices, c.user(), c.deviceId());
            JsonObject w = push(settings, dev, c.user());
            if (!dev.online && c.integer("msgPushRate", 0) != w.get("msgPushRate").getAsInt()) {
                // a new rate takes effect once the camera confirms it (AlarmFrequencyPushActivity): an offline camera cannot
                throw new StandInServer.ApiError(E_DEVICE_OFFLINE, "device offline");
            }
            w.addProperty("pushEnable", c.integer("msgPushEnable", 0));
            w.addProperty("msgPushRate", c.integer("msgPushRate", 0));
            for (int i = 1; i <= 7; i++) {
                JsonElement week = c.body.get("msgPushWeek" + i);
                w.add("msgPushWeek" + i, week != null && week.isJsonArray() ? week : new JsonArray());
            }
            return Call.ok();
        }, "/v5/device/setWarnMsgPutInfo");
    }

    /** A device's settings as the server answers them (DeviceSettingResponse.DataBean): with a MiFi camera's hotspot (mifiInfo). */
    static JsonObject info(StandInServer s, DeviceStore.Device dev) {
        JsonObject o = of(s.deviceSettings, dev.id).deepCopy();
        if (dev.mifi != null) o.add("mifiInfo", dev.mifi.deepCopy());
        return o;
    }

    /** The app-push settings of [u] for [dev]: the owner's kept with the device's settings, a friend's apart. */
    static JsonObject push(Map<String, JsonObject> settings, DeviceStore.Device dev, AccountStore.User u) {
        return of(settings, u.id.equals(dev.ownerId) ? dev.id : dev.id + "/" + u.id).getAsJsonObject("warnMsgPushSetting");
    }

    /** A device's settings: pushes on, every alarm pushed at once (rate 0), no weekly periods, until a user sets them. */
    static JsonObject of(Map<String, JsonObject> settings, String deviceId) {
        return settings.computeIfAbsent(deviceId, id -> {
            JsonObject p = new JsonObject();
            p.addProperty("msgpush_enable", 1);
            p.addProperty("dl_subdivide_push_type", 0);
            JsonObject w = new JsonObject();
            w.addProperty("pushEnable", 1);
            w.addProperty("msgPushRate", 0);
            for (int i = 1; i <= 7; i++) w.add("msgPushWeek" + i, new JsonArray());
            JsonObject o = new JsonObject();
            o.add("properties", p);
            o.add("warnMsgPushSetting", w);
            return o;
        });
    }
}
