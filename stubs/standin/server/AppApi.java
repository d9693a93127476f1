// Stand-in for the business API server (not rebuilt): app-level endpoints -- the service-URL / app-config fetch made
// at start (ServerApiService.getServerConfig), app and firmware update checks (an app update only when the operator set
// one in appSettings; the firmware a test offers), the phone's MQTT broker address (the local broker), the per-user
// ad-recommendation switch, the banner switch, the banners of each position and agreement URLs (appSettings).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.StandInServer.ApiError;

final class AppApi {
    /** The one MQTT cluster this server names: the local broker. */
    static final String CLUSTER_ID = "local";
    /** Path this server serves for the phone's MQTT parameters (CloudApiV5.getPhoneMqttParams is not in the tree). */
    static final String PHONE_MQTT_PATH = "/v5/am/getPhoneMqttParams";
    /** Path this server serves for the devices' MQTT clusters (CloudApiV3.getQueryDeviceMqttcluster is not in the tree). */
    static final String DEVICE_MQTT_PATH = "/v3/am/queryDeviceMqttCluster";

    static final String E_NO_FILL = "E_AD_NO_FILL";

    private AppApi() {
    }

    /** The legal page (h5/legal?page=agreement|policy): its title and the operator's text; null for another page. */
    static String legalPage(StandInServer s, java.util.Map<String, String> q) {
        String page = q.getOrDefault("page", "");
        String title = "agreement".equals(page) ? "User agreement" : "policy".equals(page) ? "Privacy policy" : null;
        return title == null ? null : "<html><body><h1>" + title + "</h1><p>" + s.appSettings.getOrDefault("legal." + page, "")
                + "</p></body></html>";
    }

    static void register(StandInServer s) {
        // push token of a phone for a channel (PushModelImpl): kept in the user's settings as push_token.<channel>
        s.route(c -> {
            AccountStore.User u = c.user();
            u.settings.put("push_token." + c.need("push_channel"), c.need("push_token"));
            return Call.ok();
        }, "/v2/push/report_push_token");

        s.route(c -> {
            JsonObject security = new JsonObject();
            security.addProperty("communicationEncryptionSwitch", false);   // plain bodies
            JsonObject info = new JsonObject();
            info.addProperty("serviceUrl", s.baseUrl());
            info.addProperty("expireTime", System.currentTimeMillis() + 86_400_000L);
            info.addProperty("effectiveTime", 86_400);
            JsonArray domains = new JsonArray();
            domains.add(java.net.URI.create(s.baseUrl()).getHost());   // bare host names, as H5Helper.verifyNet compares them
            info.add("domainList", domains);
            info.add("serviceIp", new JsonObject());
            JsonObject radical = new JsonObject();
            radical.add("modelList", new JsonArray());
            JsonObject config = new JsonObject();
            config.add("security", security);
            config.add("serverInfo", info);
            config.add("radicalInfo", radical);
            config.add("properties", new JsonObject());
            return Call.data(config);
        }, "/api/app/config/v1/getAppConfig");

        s.route(c -> {
            // the version the operator released (appSettings "appVersion" / "appUrl"), else the one the app runs (no update)
            JsonObject b = new JsonObject();
            b.addProperty("version_upgrade_to", s.appSettings.getOrDefault("appVersion", c.str("cur_app_version")));
            b.addProperty("upgrade_remind_strength", "0");
            b.addProperty("url", s.appSettings.getOrDefault("appUrl", ""));
            b.addProperty("md5", s.md5Of(s.appSettings.getOrDefault("appUrl", "")));   // of the APK served there
            b.addProperty("release_notes", "");
            return Call.bodyInfo(b);
        }, "/v2/dm/query_app_upgrade_task");

        s.route(c -> {
            c.user();
            JsonArray tasks = new JsonArray();   // an upgrade task for each listed device with firmware on offer
            com.google.gson.JsonElement ids = c.header().get("device_list");
            for (com.google.gson.JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                JsonObject main = s.firmware.get(id.getAsString());
                if (main != null) {
                    JsonObject task = new JsonObject();
                    task.addProperty("deviceId", id.getAsString());
                    task.add("mainUpgrade", main);
                    tasks.add(task);
                }
            }
            return Call.data(tasks);
        }, "/api/do/deviceUpgrade/v3/getUpgradeConfig", "/v2/dm/query_device_upgrade_task");

        s.route(c -> {
            c.user();
            JsonObject d = new JsonObject();
            if (s.mqttHost != null) {
                d.addProperty("clusterId", CLUSTER_ID);
                d.addProperty("mqttUrl", s.mqttHost + ":" + s.mqttPort);
            }
            return Call.data(d);
        }, PHONE_MQTT_PATH);

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonArray list = new JsonArray();
            for (String id : c.deviceIds()) {
                DeviceApi.visible(s.devices, u, id);
                JsonObject a = new JsonObject();
                a.addProperty("device_id", id);
                a.addProperty("cluster_id", s.mqttHost == null ? null : CLUSTER_ID);
                a.addProperty("mongoClusterId", s.mqttHost == null ? null : CLUSTER_ID);
                a.addProperty("url", s.mqttHost == null ? null : s.mqttHost + ":" + s.mqttPort);
                list.add(a);
            }
            JsonObject o = new JsonObject();
            o.add("device_mqtt_address", list);
            return o;
        }, DEVICE_MQTT_PATH);

        // ad centre (HttpConfig.adCenterUrl may point here too): it holds no ad sources of its own, so a position's
        // delivery config lists none (the app then asks its ad exchange, AdxApi, which fills from what a test stocked);
        // asked for an ad anyway, it has none to give ("no fill"); strategies say "not blocked, nothing to display";
        // impression/click reports are taken and dropped
        s.route(c -> {
            JsonObject d = new JsonObject();
            d.add("adSourceList", new JsonArray());
            return Call.data(d);
        }, "/ad/ssp/delivery");
        s.route(c -> {
            throw new ApiError(E_NO_FILL, "no fill");
        }, "/ad/ssp/request", "/ad/ssp/applyFor", "/api/adssp/adx/v2/adxConfig",
                "/api/adssp/adx/v2/delivery", "/api/adssp/adx/v2/request");
        s.route(c -> {
            JsonObject o = new JsonObject();
            o.addProperty("blocking", false);
            o.addProperty("display", false);
            return o;
        }, "/ad/ssp/strategy/block/is-block", "/ad/ssp/strategy/display/hot-start");
        s.route(c -> Call.ok(), "/ad/ssp/track/click", "/ad/ssp/track/impress", "/ad/ssp/track/manual-close",
                "/ad/ssp/track/play", "/ad/ssp/track/bidding", "/ad/ssp/track/material", "/ad/ssp/track/source",
                "/ad/ssp/track/incentiveEvent");

        // client log upload: off
        s.route(c -> {
            JsonObject d = new JsonObject();
            d.addProperty("buried", "0");
            d.addProperty("solution", "0");
            JsonObject o = Call.data(d);
            o.addProperty("monitor", "0");
            o.addProperty("setting", "0");
            o.addProperty("time", System.currentTimeMillis());
            return o;
        }, "/v3/am/queryClientLogConfig", "/ad/ssp/api/v1/client/queryLogConfig");

        // feedback: kept with the user
        s.route(c -> {
            AccountStore.User u = c.user();
            u.feedback.add(c.body.deepCopy());
            return Call.ok();
        }, "/v3/am/userSuggest/save");

        // the operator's dictionaries ("dict.<dictType>": a JSON array of {dictLabel, dictValue}), e.g. the feedback problem types
        s.route(c -> Call.data(com.google.gson.JsonParser.parseString(s.appSettings.getOrDefault("dict." + c.need("dictType"), "[]"))),
                "/v3/am/dictByType");

        // operator settings of an app package: banner switch ("bannerSwitch.<pkg_name>", status "1" on) and agreement pages
        s.route(c -> {
            JsonObject d = new JsonObject();
            d.addProperty("status", s.appSettings.getOrDefault("bannerSwitch." + c.str("pkg_name"), "0"));
            return Call.data(d);
        }, "/v3/am/getBannerSwitch");

        // the operator's banners of a position ("banners.<position>", a JSON array), none once the user closed that position
        s.route(c -> {
            String position = c.need("position");
            boolean closed = c.user().settings.containsKey("bannerClosed." + position);
            return Call.data(closed ? new JsonArray() : com.google.gson.JsonParser.parseString(s.appSettings.getOrDefault("banners." + position, "[]")));
        }, "/v3/am/getBannerDetails");

        s.route(c -> {
            c.user().settings.put("bannerClosed." + c.need("position"), "1");
            return Call.data(new JsonArray());
        }, "/v3/am/closeBanner");

        // the live player's marketing pop-up for its device: the operator's banners of position 5 (the player's cloud
        // pop-up, which closes that position) as hot resources (popUpType 3) until the user closed them; else none (0)
        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceApi.visible(s.devices, u, c.deviceId());
            JsonArray banners = new JsonArray();
            if (!u.settings.containsKey("bannerClosed.5")) {
                for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(s.appSettings.getOrDefault("banners.5", "[]")).getAsJsonArray()) {
                    JsonObject b = e.getAsJsonObject();
                    JsonObject r = new JsonObject();
                    r.add("id", b.get("id"));
                    r.add("imageLink", b.get("imageLink"));
                    r.add("detailName", b.get("name"));
                    r.add("jumpLink", b.get("h5Link"));
                    banners.add(r);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("popUpType", banners.isEmpty() ? 0 : 3);
            d.add("bannerList", banners);
            return Call.data(d);
        }, "/v3/vas/queryMarketingOperationPopUpInfo");

        // the announcement JSON, at the path the app's hidden H5 address reaches this server by: "open" with this
        // server's page of the operator's text ("announcement.text") between "announcement.start" and ".end"
        // (yyyy-MM-dd HH:mm:ss, China time, as the app compares them); "close" while any of them is unset
        s.route(c -> {
            String text = s.appSettings.get("announcement.text");
            String start = s.appSettings.get("announcement.start");
            String end = s.appSettings.get("announcement.end");
            boolean open = text != null && start != null && end != null;
            JsonObject o = Call.ok();
            o.addProperty("state", open ? "open" : "close");
            o.addProperty("show_url", open ? s.baseUrl() + "h5/announcement" : "");
            o.addProperty("start_time", open ? start : "");
            o.addProperty("end_time", open ? end : "");
            return o;
        }, "/pay.vendor-cloud.example/announcement/index.json", "/pay-test.vendor-cloud.example/announcement/index.json");

        // the user agreement and the privacy policy: this server's pages (h5/legal), the operator's text (appSettings "legal.<page>")
        s.route(c -> {
            JsonObject o = Call.ok();
            o.addProperty("agreement_url", s.baseUrl() + "h5/legal?page=agreement");
            o.addProperty("policy_url", s.baseUrl() + "h5/legal?page=policy");
            return o;
        }, "/v3/am/get_privacy_policyurl");

        s.route(c -> {
            JsonObject o = Call.ok();
            o.addProperty("protocol_url", s.appSettings.getOrDefault("protocolUrl." + c.need("policy_type"), ""));
            return o;
        }, "/v3/am/get_service_protocolurl");

        // ad recommendation: on until the user turns it off; data 1 on, 0 off
        s.route(c -> {
            AccountStore.User u = c.user();
            JsonObject o = new JsonObject();
            o.addProperty("error_code", "0");
            o.addProperty("data", Integer.parseInt(u.settings.getOrDefault("adRecommendSwitch", "1")));
            return o;
        }, "/ad/ssp/api/ad-ssp/adSwitch/v2/getUserAdRecommendSwitch");

        s.route(c -> {
            AccountStore.User u = c.user();
            String status = c.str("switchStatus", "status");
            u.settings.put("adRecommendSwitch", "1".equals(status) ? "1" : "0");
            JsonObject o = new JsonObject();
            o.addProperty("error_code", "0");
            o.addProperty("data", Integer.parseInt(u.settings.get("adRecommendSwitch")));
            return o;
        }, "/ad/ssp/api/ad-ssp/adSwitch/v2/userAdRecommendSwitchClose");

        // the operator's announcement ("notice.title" / "notice.content"): body_info.notice, null when none is up
        s.route(c -> {
            c.user();
            JsonObject b = new JsonObject();
            String title = s.appSettings.get("notice.title");
            JsonObject n = null;
            if (title != null) {
                n = new JsonObject();
                n.addProperty("notice_id", Integer.toHexString(title.hashCode()));
                n.addProperty("notice_type", c.str("notice_type"));
                n.addProperty("notice_title", title);
                n.addProperty("notice_content", s.appSettings.getOrDefault("notice.content", ""));
            }
            b.add("notice", n);
            return Call.bodyInfo(b);
        }, "/v2/dm/query_notice");

        // the service assistant: offered (isHit) once the operator set its welcome ("aiAssistant.welcomeText", ".guideText",
        // ".quickBubbles" comma-separated)
        s.route(c -> {
            c.user();
            JsonObject d = new JsonObject();
            String welcome = s.appSettings.get("aiAssistant.welcomeText");
            d.addProperty("isHit", welcome != null);
            if (welcome != null) {
                JsonObject w = new JsonObject();
                w.addProperty("welcomeText", welcome);
                w.addProperty("guideText", s.appSettings.getOrDefault("aiAssistant.guideText", ""));
                JsonArray bubbles = new JsonArray();
                for (String b : s.appSettings.getOrDefault("aiAssistant.quickBubbles", "").split(",")) {
                    if (!b.isEmpty()) {
                        bubbles.add(b);
                    }
                }
                w.add("quickBubbles", bubbles);
                d.add("welcomeConfig", w);
            }
            return Call.data(d);
        }, "/v4/am/queryAIConfig");
    }
}
