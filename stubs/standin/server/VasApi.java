// Stand-in for the business API server (not rebuilt): value-added services (cloud storage, AI, flow cards) of
// VasApiV2 / VASApiV3 / CloudApiV2 / ServiceApi. Nothing is ever paid here: every query answers "not opened",
// no package, no card; opening, claiming or binding one is refused (the billing stand-in answers unpaid).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.StandInServer.ApiError;

final class VasApi {
    /** The app shows "cloud storage not opened / expired, renew" for this code. */
    static final String E_NOT_OPENED = "E_008_031";
    /** CSDisplay.UN_OPEN: the cloud storage of a device has never been opened. */
    static final String CS_UN_OPEN = "UN_OPEN";

    private VasApi() {
    }

    static void register(StandInServer s) {
        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceApi.visible(s.devices, u, id);
            JsonObject b = new JsonObject();
            b.addProperty("page_url", s.baseUrl() + "h5/vas?device_id=" + id);
            b.addProperty("title", "cloud storage");
            b.addProperty("page_name", "vas");
            return Call.bodyInfo(b);
        }, "/v2/pay/vas_page");

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonArray prov = new JsonArray();
            for (String id : c.deviceIds()) {
                DeviceStore.Device dev = DeviceApi.visible(s.devices, u, id);
                JsonObject p = new JsonObject();
                p.addProperty("device_id", id);
                p.addProperty("vas_pkg_id", "");
                p.addProperty("vas_pkg_name", "");
                p.addProperty("expire_time", "");
                // CsProvInfoBean as VasProvisionModelImpl reads it: cs_display a CSDisplay state, cs_buy_guide
                // the purchase page to offer ("OPEN": open a package), online_state the device's "1"/"0"
                p.addProperty("cs_display", CS_UN_OPEN);
                p.addProperty("cs_buy_guide", "OPEN");
                p.addProperty("online_state", dev.online ? "1" : "0");
                prov.add(p);
            }
            JsonObject b = new JsonObject();
            b.add("cs_prov_info", prov);
            return Call.bodyInfo(b);
        }, "/v2/pay/vas_provision");

        s.route(c -> {
            c.user();
            JsonObject b = new JsonObject();
            b.add("pkg_info", new JsonArray());
            b.addProperty("hasSign", false);
            return Call.bodyInfo(b);
        }, "/v2/pay/my_vas_pkg");

        s.route(c -> {
            c.user();
            return Call.data(new JsonArray());
        }, "/api/vas/sign/v3/userAgreementQuery");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.add("pkg_info", new JsonArray());
            o.addProperty("is_exist_unclaimed_pkg", "0");
            o.addProperty("left_usage", "0");
            o.addProperty("current_total", "0");
            return o;
        }, "/v3/fc/query_flow_pkg");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.add("pkg_info", new JsonArray());
            o.addProperty("first", false);
            return o;
        }, "/v3/fc/my_flow_pkg");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.add("flow_card_info", new JsonArray());
            return o;
        }, "/v3/fc/ali_card_info");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.add("pkg_info", null);
            return o;
        }, "/v3/am/get_one_unused_pkg");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceApi.visible(s.devices, u, c.deviceId());
            JsonObject d = new JsonObject();
            d.add("dateList", new JsonArray());
            JsonObject o = Call.data(d);
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            return o;
        }, "/api/cs/storage/v4/calendarExistence");

        s.route(c -> {
            c.user();
            throw new ApiError(E_NOT_OPENED, "cloud storage not opened");
        }, "/v2/pay/vas_open", "/v2/pay/claim_vas_pkg", "/v2/cs/get_event_images", "/v2/cs/get_event_video",
                "/v2/cs/get_face_event_images", "/v3/cs/backup_cs_video", "/v3/lvcs/cloudstorage_enable",
                "/v4/vas/open_alg_pkg", "/v4/vas/ai_audio_transcription_bind");

        s.route(c -> {
            c.user();
            throw new ApiError(StandInServer.E_PARAM, "no such card or package");
        }, "/v3/fc/claim_flow_pkg", "/v3/fc/cu_pkg_bind", "/v2/pay/data_package_consume", "/v2/pay/validate_card_ticket",
                "/v2/pay/exchange_card_ticket");
    }
}
