// Stand-in for the business API server (not rebuilt): value-added services (cloud storage, AI, flow cards) of
// VasApiV2 / VASApiV3 / CloudApiV3-V5 / ServiceApi. Nothing is paid through the app: a device's cloud storage answers
// "not opened" unless one of the user's packages is bound to it, and a package exists only when a test records one
// (VasStore); opening, claiming or binding anything else is refused (the billing stand-in answers unpaid). The pages
// vas_page names (h5/vas: a device's store, the user's help / repair / offers) are plain HTML of what it keeps.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.StandInServer.ApiError;

final class VasApi {
    /** The app shows "cloud storage not opened / expired, renew" for this code. */
    static final String E_NOT_OPENED = "E_008_031";
    /** CSDisplay.UN_OPEN: the cloud storage of a device has never been opened. */
    static final String CS_UN_OPEN = "UN_OPEN";
    /** The type of a cloud-storage package (HttpConstant.VAS_TYPE_CLOUD). */
    static final String VAS_CLOUD = "0";
    /** The phone reminder's vas type (VasProvisionModelImpl.phoneReminderH5). */
    static final String VAS_PHONE_REMINDER = "6";
    /** The type of an AI audio transcription package (MyPkgAdapter: 24). */
    static final String VAS_AI_TRANSCRIPTION = "24";
    /** This server's own codes for a package that ran out / is bound to another device (shown by the app as given). */
    static final String E_PKG_EXPIRED = "E_008_032";
    static final String E_PKG_IN_USE = "E_008_033";
    /** This server's own code for a time album whose recordings ffmpeg could not join. */
    static final String E_ALBUM_FAILED = "E_008_037";
    /** This server's own window in which a cloud package "will expire" (the app leaves it to the server). */
    static final long EXPIRE_SOON_MS = 7 * 86_400_000L;
    /** The VMS package types (MyPkgAdapter: 13 wireless network card, 14 large data card). */
    static final java.util.List<String> VMS_TYPES = java.util.List.of("13", "14");
    /** The data-card types whose page is a recharge (HomeFragment.dataCardRechargeDetail: 3 and 5). */
    static final java.util.List<String> FLOW_TYPES = java.util.List.of("3", "5");
    /** The vas type device rows give a SIM's data package (fcVasType): its recharge store is vas_page of this type. */
    static final String FC_VAS_TYPE = "3";

    private VasApi() {
    }

    private static String userPageTitle(String vasType) {
        switch (vasType) {
            case "-1": return "Repair";
            case "-2": return "PC client";
            case "-3": return "Help and feedback";
            default: return "Offers";
        }
    }

    /** The page at a vas_page page_url (h5/vas): plain HTML of what this server keeps for the user or the device; null if neither is known. */
    static String page(StandInServer s, java.util.Map<String, String> q) {
        String type = q.getOrDefault("vas_type", VAS_CLOUD);
        StringBuilder b = new StringBuilder();
        if (q.get("device_id") != null) {
            DeviceStore.Device dev = s.devices.get(q.get("device_id"));
            if (dev == null) {
                return null;
            }
            VasStore.Pkg pkg = s.vas.onDevice(dev.id, type);
            VasStore.Sim sim = FLOW_TYPES.contains(type) && dev.iccid != null ? s.vas.sims.get(dev.iccid) : null;
            b.append("<h1>Store: ").append(dev.name).append("</h1><p>");
            if (sim != null) {   // a data recharge: the SIM's package as it stands
                b.append("SIM ").append(sim.iccid).append(": ").append(sim.product).append(", ")
                        .append(Math.max(0, sim.sizeMb - sim.usedMb)).append(" MB left, until ").append(time(sim.expireMs));
            } else {
                b.append(pkg == null ? "No package opened" : pkg.name + ", until "
                        + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(pkg.expireMs)));
            }
            b.append("</p>");
        } else {
            AccountStore.User u = s.accounts.byId(q.get("user_id"));
            if (u == null) {
                return null;
            }
            b.append("<h1>").append(userPageTitle(type)).append("</h1><p>Account ").append(u.account).append("</p><ul>");
            for (DeviceStore.Device dev : s.devices.visibleTo(u.id, null)) {
                b.append("<li>").append(dev.nameFor(u.id)).append("</li>");
            }
            b.append("</ul>");
        }
        return "<html><body>" + b + "</body></html>";
    }

    static void register(StandInServer s) {
        s.route(c -> {
            AccountStore.User u = c.user();
            JsonObject b = new JsonObject();
            if (c.deviceIds().isEmpty()) {
                // the user's own pages (vas_type -1 repair, -2 PC client, -3 help and feedback; others: the user's offers)
                b.addProperty("page_url", s.baseUrl() + "h5/vas?vas_type=" + c.need("vas_type") + "&user_id=" + u.id);
                b.addProperty("title", userPageTitle(c.need("vas_type")));
                b.addProperty("page_name", "vas");
                return Call.bodyInfo(b);
            }
            String id = c.deviceId();
            DeviceStore.Device dev = DeviceApi.visible(s.devices, u, id);
            if (FLOW_TYPES.contains(c.str("vas_type"))) {
                // a data recharge: the store of the SIM the device carries (the order is the billing stand-in's: unpaid)
                if (dev.iccid == null || !s.vas.sims.containsKey(dev.iccid)) {
                    throw new ApiError(StandInServer.E_PARAM, "no data card in this device");
                }
                b.addProperty("page_url", s.baseUrl() + "h5/vas?device_id=" + id + "&iccid=" + dev.iccid + "&vas_type=" + c.str("vas_type"));
                b.addProperty("title", "data recharge");
                b.addProperty("page_name", "vas");
                return Call.bodyInfo(b);
            }
            b.addProperty("page_url", s.baseUrl() + "h5/vas?device_id=" + id + "&vas_type=" + c.need("vas_type"));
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
                VasStore.Pkg pkg = s.vas.onDevice(id, VAS_CLOUD);
                p.addProperty("vas_pkg_id", pkg == null ? "" : pkg.subscribeId);
                p.addProperty("vas_pkg_name", pkg == null ? "" : pkg.name);
                p.addProperty("expire_time", pkg == null ? "" : String.valueOf(pkg.expireMs));
                // CsProvInfoBean as VasProvisionModelImpl reads it: cs_display a CSDisplay state, cs_buy_guide
                // the purchase page to offer ("OPEN": open a package), online_state the device's "1"/"0"
                p.addProperty("cs_display", pkg == null ? CS_UN_OPEN : pkg.expired() ? "EXPIRED" : "OPEN");
                p.addProperty("cs_buy_guide", pkg == null ? "OPEN" : "RENEW");
                p.addProperty("online_state", dev.online ? "1" : "0");
                prov.add(p);
            }
            JsonObject b = new JsonObject();
            b.add("cs_prov_info", prov);
            return Call.bodyInfo(b);
        }, "/v2/pay/vas_provision");

        s.route(c -> {
            String id = c.deviceId();
            DeviceApi.visible(s.devices, c.user(), id);
            VasStore.Pkg pkg = s.vas.onDevice(id, VAS_CLOUD);
            // cloudUserBanner as the players and cloud lists read it: bannerStatus 5 "expired", 3 "will expire"
            // (the app colours the days in "仅剩N天"), any other a plain offer (0); the app leaves the expiring window
            // to the server: this one's own is EXPIRE_SOON_MS. The AI / transcription offers are not given.
            JsonObject b = new JsonObject();
            long left = pkg == null ? 0 : pkg.expireMs - System.currentTimeMillis();
            boolean soon = pkg != null && left > 0 && left <= EXPIRE_SOON_MS;
            b.addProperty("bannerStatus", pkg == null ? 0 : pkg.expired() ? 5 : soon ? 3 : 0);
            b.addProperty("expireTime", pkg == null ? 0 : pkg.expireMs);
            b.addProperty("content", soon ? "仅剩" + (left + 86_399_999L) / 86_400_000L + "天" : "");
            JsonObject d = new JsonObject();
            d.add("cloudUserBanner", b);
            return Call.data(d);
        }, "/v4/vas/queryUserBanner");

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonArray list = new JsonArray();
            for (VasStore.Pkg p : s.vas.ofUser(u.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("device_id", p.deviceId == null ? "" : p.deviceId);
                o.addProperty("vas_pkg_id", p.subscribeId);
                o.addProperty("subscribe_id", p.subscribeId);
                o.addProperty("pkgId", p.subscribeId);
                o.addProperty("vas_type", p.vasType);
                o.addProperty("vas_pkg_name", p.name);
                o.addProperty("status", p.status());
                o.addProperty("expire_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(p.expireMs)));   // as MyPkgAdapter cuts it
                long left = Math.max(0, p.expireMs - System.currentTimeMillis());
                o.addProperty("left_ms", p.transcriptionMs != null ? p.transcriptionMs : left);   // transcription: its time left
                o.addProperty("left_days", String.valueOf(left / 86_400_000L));
                list.add(o);
            }
            JsonObject b = new JsonObject();
            b.add("pkg_info", list);
            // an auto-renew contract exists only when a test records one (billing answers unpaid)
            b.addProperty("hasSign", !s.vas.contractsOf(u.id).isEmpty());
            return Call.bodyInfo(b);
        }, "/v2/pay/my_vas_pkg");

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonArray list = new JsonArray();
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (VasStore.Contract k : s.vas.contractsOf(u.id)) {
                DeviceStore.Device dev = s.devices.get(k.deviceId);
                JsonObject o = new JsonObject();
                o.addProperty("productName", k.product);
                o.addProperty("deviceName", dev == null ? k.deviceId : dev.nameFor(u.id));
                o.addProperty("account", u.account);
                o.addProperty("singTime", day.format(new java.util.Date(k.signedMs)));
                o.addProperty("nextCycleTime", day.format(new java.util.Date(k.signedMs + 30 * 86_400_000L)));
                o.addProperty("nextPayAmount", k.amount);
                o.addProperty("payChannel", k.payChannel);
                o.addProperty("deviceId", k.deviceId);
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("signList", list);
            return Call.data(d);
        }, "/api/vas/sign/v3/userAgreementQuery");

        s.route(c -> {
            // cancels the auto-renew contract of the device the header names (device_list)
            AccountStore.User u = c.user();
            String id = c.deviceId();
            for (VasStore.Contract k : s.vas.contractsOf(u.id)) {
                if (k.deviceId.equals(id)) {
                    s.vas.contracts.remove(k);
                    return Call.ok();
                }
            }
            throw new ApiError(StandInServer.E_PARAM, "no auto-renew contract on this device");
        }, "/api/vas/sign/v3/userAgreementUnsign");

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceApi.visible(s.devices, u, id);
            VasStore.Pkg p = s.vas.bySubscribeId(c.str("subscribe_id", "subscribeId"));
            if (p == null || !p.userId.equals(u.id)) {
                throw new ApiError(E_NOT_OPENED, "no such package: nothing was paid");
            }
            if (p.expired()) {
                throw new ApiError(E_PKG_EXPIRED, "package expired");
            }
            if (p.deviceId != null && !p.deviceId.equals(id)) {
                throw new ApiError(E_PKG_IN_USE, "package in use on another device");
            }
            p.deviceId = id;
            JsonObject b = new JsonObject();
            b.addProperty("device_id", id);
            b.addProperty("vas_pkg_id", p.subscribeId);
            return Call.bodyInfo(b);
        }, "/v2/pay/vas_open", "/v4/vas/ai_audio_transcription_bind");

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceApi.visible(s.devices, u, id);
            VasStore.Pkg p = s.vas.onDevice(id, VAS_CLOUD);
            if (p == null) {
                throw new ApiError(E_NOT_OPENED, "no cloud storage package on this device");
            }
            p.deviceId = null;
            return Call.ok();
        }, "/v3/cs/cs_unbind");

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceApi.visible(s.devices, u, id);
            VasStore.Pkg p = s.vas.onDevice(id, VAS_CLOUD);
            if (p == null || p.expired()) {
                throw new ApiError(E_NOT_OPENED, "cloud storage not opened");
            }
            // the recording kept for the event gives the backup its day, time and the hour the list groups it by
            JsonObject rec = null;
            for (JsonObject r : s.vas.recordings(id, null)) {
                if (r.get("event_id").getAsString().equals(c.need("event_id"))) {
                    rec = r;
                }
            }
            if (rec == null) {
                throw new ApiError(StandInServer.E_PARAM, "no such event");
            }
            JsonObject e = new JsonObject();
            e.addProperty("event_id", c.need("event_id"));
            e.addProperty("image_url", c.str("image_url"));
            e.add("date", rec.get("date"));
            e.add("time", rec.get("time"));
            e.add("time_slot", rec.get("time_slot"));
            e.addProperty("device_id", id);
            s.vas.backup(id, e);
            JsonObject o = new JsonObject();
            o.addProperty("data", e.get("event_id").getAsString());
            return o;
        }, "/v3/cs/backup_cs_video");

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceApi.visible(s.devices, u, id);
            JsonObject o = new JsonObject();
            o.add("images", Call.array(s.vas.backups(id)));
            return o;
        }, "/v3/cs/backup_cs_video_list");

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceApi.visible(s.devices, u, id);
            // each event named leaves the device's backups: SUCCESS, or FAIL for one not backed up
            JsonArray results = new JsonArray();
            for (com.google.gson.JsonElement ev : c.body.getAsJsonArray("event_list")) {
                String event = ev.getAsJsonObject().get("event_id").getAsString();
                JsonObject r = new JsonObject();
                r.addProperty("event_id", event);
                r.addProperty("result", s.vas.unbackup(id, event) ? "SUCCESS" : "FAIL");
                results.add(r);
            }
            JsonObject o = new JsonObject();
            o.add("eventResultList", results);
            return o;
        }, "/v3/cs/delete_cs_video");

        s.route(c -> {
            AccountStore.User u = c.user();
            int events = 0;
            for (String id : c.deviceIds()) {
                DeviceApi.visible(s.devices, u, id);
                events += s.vas.backups(id).size();
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("total_events", events);
            JsonObject o = new JsonObject();
            o.add("sum_info", sum);
            return o;
        }, "/v3/cs/backup_cs_video_size");

        s.route(c -> {
            // the user's devices that hold backed-up videos (CloudBackupResponse rows), one page
            AccountStore.User u = c.user();
            JsonArray rows = new JsonArray();
            for (DeviceStore.Device d : s.devices.visibleTo(u.id, null)) {
                if (!s.vas.backups(d.id).isEmpty()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("deviceId", d.id);
                    r.addProperty("deviceName", d.nameFor(u.id));
                    rows.add(r);
                }
            }
            JsonObject d = new JsonObject();
            d.add("rows", rows);
            return Call.data(d);
        }, "/v5/cs/query_cloud_device");

        // the ids of every device the user sees (Mine -> cloud storage lists their packages)
        s.route(c -> {
            JsonArray ids = new JsonArray();
            s.devices.visibleTo(c.user().id, null).forEach(d -> ids.add(d.id));
            return Call.data(ids);
        }, "/v5/am/queryUserAllDeviceId");

        // the live page opening a device's player (rate control): counted per device
        s.route(c -> {
            String id = c.deviceId();
            DeviceApi.visible(s.devices, c.user(), id);
            s.vas.livePageOpens.merge(id, 1, Integer::sum);
            return Call.ok();
        }, "/api/vas/device/v3/livepage/rateControl");

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonArray rows = new JsonArray();
            for (DeviceStore.Device d : s.devices.visibleTo(u.id, null)) {
                JsonObject r = new JsonObject();
                r.addProperty("deviceId", d.id);
                r.addProperty("deviceAliasName", d.nameFor(u.id));
                r.addProperty("deviceModel", d.model);
                r.addProperty("isDevAliPlatform", false);
                rows.add(r);
            }
            JsonObject d = new JsonObject();
            d.add("rows", rows);
            return Call.data(d);
        }, "/v5/vas/query_pkg_bind_device_list");

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonArray rows = new JsonArray();
            for (DeviceStore.Device d : s.devices.visibleTo(u.id, null)) {
                JsonObject r = new JsonObject();
                r.addProperty("device_id", d.id);
                r.addProperty("device_alias_name", d.nameFor(u.id));
                r.addProperty("deviceModel", d.model);
                // the transcription package on the device, if a recorded one was put on it: its seconds left
                VasStore.Pkg on = s.vas.onDevice(d.id, VAS_AI_TRANSCRIPTION);
                JsonObject pkg = new JsonObject();
                pkg.addProperty("deviceId", d.id);
                pkg.addProperty("pkgStatus", on == null ? 0 : 1);
                pkg.addProperty("remainingTime", String.valueOf(on == null ? 0 : on.transcriptionMs / 1000));
                r.add("aiTransPkgInfo", pkg);
                rows.add(r);
            }
            JsonObject o = new JsonObject();
            o.add("devicePkgInfos", rows);
            return o;
        }, "/v5/vas/query_ai_audio_transcription_device_list");

        // data SIMs (recorded by tests, by ICCID) in the devices that carry them (DeviceStore.Device.iccid): the SIM's data
        // package (sizes in MB), its left data and days; a SIM not recorded is refused
        s.route(c -> {
            DeviceStore.Device dev = DeviceApi.visible(s.devices, c.user(), c.deviceId());
            VasStore.Sim sim = s.vas.sims.get(c.need("iccid"));
            if (sim == null || !sim.iccid.equals(dev.iccid)) {
                throw new ApiError(StandInServer.E_PARAM, "no such SIM card in this device");
            }
            JsonObject p = new JsonObject();
            p.addProperty("iccid", sim.iccid);
            p.addProperty("pkg_id", "FC-" + sim.iccid);
            p.addProperty("product_id", "FC-" + sim.iccid);
            p.addProperty("product_name", sim.product);
            p.addProperty("pkg_size", String.valueOf(sim.sizeMb));
            p.addProperty("pkg_used", String.valueOf(sim.usedMb));
            p.addProperty("pkg_left", Math.max(0, sim.sizeMb - sim.usedMb));
            p.addProperty("pkg_status", simUsable(sim) ? 1 : 2);
            p.addProperty("pkg_type", "0");
            p.addProperty("unlimited", "0");
            p.addProperty("expire_time", time(sim.expireMs));
            JsonArray pkgs = new JsonArray();
            pkgs.add(p);
            JsonObject o = new JsonObject();
            o.add("pkg_info", pkgs);
            o.addProperty("is_exist_unclaimed_pkg", "0");
            o.addProperty("left_usage", String.valueOf(Math.max(0, sim.sizeMb - sim.usedMb)));
            o.addProperty("current_total", String.valueOf(sim.sizeMb));
            o.addProperty("surplusTime", String.valueOf(Math.max(0, (sim.expireMs - System.currentTimeMillis()) / 86_400_000L)));
            return o;
        }, "/v3/fc/query_flow_pkg");

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonArray list = new JsonArray();
            for (DeviceStore.Device d : s.devices.visibleTo(u.id, null)) {
                VasStore.Sim sim = d.iccid == null ? null : s.vas.sims.get(d.iccid);
                if (sim != null) {
                    JsonObject p = new JsonObject();
                    p.addProperty("device_id", d.id);
                    p.addProperty("user_id", u.id);
                    p.addProperty("pkg_id", "FC-" + sim.iccid);
                    p.addProperty("product_name", sim.product);
                    // sizes in bytes and the package's validity in days, as MyPkgAdapter's usage line reads them
                    p.addProperty("pkg_size", String.valueOf(sim.sizeMb * 1_048_576L));
                    p.addProperty("pkg_left_size", String.valueOf(Math.max(0, sim.sizeMb - sim.usedMb) * 1_048_576L));
                    p.addProperty("pkg_left_day", String.valueOf(Math.max(0, (sim.expireMs - System.currentTimeMillis()) / 86_400_000L)));
                    p.addProperty("pkg_validity", String.valueOf(Math.max(0, Math.round((sim.expireMs - sim.recordedMs) / 86_400_000.0))));
                    p.addProperty("expire_time", time(sim.expireMs));
                    p.addProperty("status", simUsable(sim) ? "1" : "2");
                    p.addProperty("unlimited", "0");
                    p.addProperty("order_no", "");
                    list.add(p);
                }
            }
            JsonObject o = new JsonObject();
            o.add("pkg_info", list);
            o.addProperty("first", false);
            return o;
        }, "/v3/fc/my_flow_pkg");

        s.route(c -> {
            DeviceStore.Device dev = DeviceApi.visible(s.devices, c.user(), c.deviceId());
            VasStore.Sim sim = dev.iccid == null ? null : s.vas.sims.get(dev.iccid);
            JsonArray cards = new JsonArray();
            if (sim != null) {
                JsonObject flow = new JsonObject();
                flow.addProperty("res_name", sim.product);
                flow.addProperty("flow_resource", String.valueOf(sim.sizeMb));
                flow.addProperty("flow_used", String.valueOf(sim.usedMb));
                flow.addProperty("rest_of_flow", String.valueOf(Math.max(0, sim.sizeMb - sim.usedMb)));
                JsonObject card = new JsonObject();
                card.addProperty("iccid", sim.iccid);
                card.addProperty("device_id", dev.id);
                card.addProperty("card_status", simUsable(sim) ? "1" : "2");
                card.add("flow_info", flow);
                card.add("flow_pkg_info", new JsonArray());
                cards.add(card);
            }
            JsonObject o = new JsonObject();
            o.add("flow_card_info", cards);
            return o;
        }, "/v3/fc/ali_card_info");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.add("pkg_info", null);
            return o;
        }, "/v3/am/get_one_unused_pkg");

        // the user's value-added-service configuration codes (configCode, status): this server keeps none for a user
        s.route(c -> {
            c.user();
            return Call.data(new JsonArray());
        }, "/v5/vas/queryUserVasConfig");

        s.route(c -> {
            JsonObject o = Call.data(calendar(s, c));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            return o;
        }, "/api/cs/storage/v4/calendarExistence");

        s.route(c -> Call.data(calendar(s, c)), "/v4/cs/getCalendarCloudBackList");

        s.route(c -> {
            String id = c.deviceId();
            DeviceApi.visible(s.devices, c.user(), id);
            // TweCallPkgInfo: "0" not opened; no TweCall package can be bought here (billing answers unpaid); a device
            // that never had one would buy its first (firstPay: the app's own buy screen)
            JsonObject d = new JsonObject();
            d.addProperty("status", s.vas.onDevice(id, "22") == null ? "0" : "1");
            d.addProperty("firstPay", s.vas.onDevice(id, "22") == null);
            JsonArray data = new JsonArray();
            data.add(d);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        }, "/v5/vas/query_twe_call_pkg_status");

        s.route(c -> {
            JsonObject o = new JsonObject();
            o.add("image_info", Call.array(openRecordings(s, c, c.str("date"))));
            o.addProperty("marker", "");
            o.addProperty("support_backup", "1");
            return o;
        }, "/v2/cs/get_event_images");

        s.route(c -> {
            String eventId = c.need("event_id");
            for (JsonObject e : openRecordings(s, c, null)) {
                if (eventId.equals(e.get("event_id").getAsString())) {
                    JsonObject index = new JsonObject();
                    index.add("play_url", e.get("play_url"));
                    index.addProperty("play_duration", "10");
                    JsonObject o = new JsonObject();
                    o.add("index_info", index);
                    o.add("video_info", e.get("video_info"));
                    o.addProperty("backup_flag", 0);
                    return o;
                }
            }
            throw new ApiError(StandInServer.E_PARAM, "no such event");
        }, "/v2/cs/get_event_video");

        // the time album of a past day: ffmpeg joins the day's recordings into one MP4 while the app polls (E_008_035);
        // once made it is the day's "001" item (E_008_036 with it as eventImageInfo), played through get_event_video
        java.util.Map<String, java.util.concurrent.CompletableFuture<byte[]>> making = new java.util.concurrent.ConcurrentHashMap<>();
        s.route(c -> {
            String id = c.deviceId();
            String date = c.need("date");
            java.util.List<JsonObject> day = new java.util.ArrayList<>();
            for (JsonObject e : openRecordings(s, c, date)) {
                if (e.has("imageType")) {
                    throw new ApiError("E_008_036", "time album made", album(e));
                }
                day.add(e);
            }
            if (date.equals(java.time.LocalDate.now().toString())) {
                throw new ApiError("E_008_038", "today's recordings make no album yet");
            }
            if (day.size() < 2) {
                throw new ApiError("E_008_040", "too few recordings uploaded");
            }
            java.util.concurrent.CompletableFuture<byte[]> job = making.get(id + date);
            if (job == null || !job.isDone()) {
                if (job == null) {
                    day.sort(java.util.Comparator.comparing(e -> e.get("time").getAsString()));
                    making.put(id + date, join(s, day));
                }
                throw new ApiError("E_008_035", "time album being made");
            }
            making.remove(id + date);
            if (job.join() == null) {
                throw new ApiError(E_ALBUM_FAILED, "the recordings could not be joined");
            }
            JsonObject a = day.get(0).deepCopy();
            a.addProperty("event_id", "TA-" + id + "-" + date);
            a.addProperty("imageType", "001");
            a.addProperty("play_url", s.baseUrl() + "cs/" + a.get("event_id").getAsString() + "/time-album.mp4");
            s.files.put("/cs/" + a.get("event_id").getAsString() + "/time-album.mp4", job.join());
            s.vas.record(id, a);
            throw new ApiError("E_008_036", "time album made", album(a));
        }, "/v3/cs/generate_time_album");

        s.route(c -> {
            c.user();
            throw new ApiError(E_NOT_OPENED, "cloud storage not opened");
        }, "/v2/pay/claim_vas_pkg",
                "/v2/cs/get_face_event_images", "/v3/lvcs/cloudstorage_enable",
                "/v4/vas/open_alg_pkg", "/v3/lvcs/cloudstorage_open",
                "/v3/vas/call_phone_unbind", "/v5/vas/twe_call_unbind", "/v5/vas/ai_audio_transcription_unbind",
                "/v4/vas/ai_big_model_unbind");

        s.route(c -> {
            c.user();
            throw new ApiError(StandInServer.E_PARAM, "no such card or package");
        }, "/v3/fc/claim_flow_pkg", "/v3/fc/cu_pkg_bind", "/v2/pay/data_package_consume", "/v2/pay/validate_card_ticket");

        // a cloud card's key (card_ticket_pwd): a recorded card not used before gives the user its package, unused, and
        // answers mode "4" (the package opens on the device from the trial screen, vas_open); any other key is refused
        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceApi.visible(s.devices, u, c.deviceId());
            String key = c.need("card_ticket_pwd");
            VasStore.Card card = s.vas.cards.get(key);
            synchronized (s.vas) {
                if (card == null || card.usedBy != null) {
                    throw new ApiError(StandInServer.E_PARAM, "no such card or package");
                }
                card.usedBy = u.id;
            }
            VasStore.Pkg p = new VasStore.Pkg("CARD-" + key, u.id, VAS_CLOUD, card.name, System.currentTimeMillis() + card.days * 86_400_000L);
            s.vas.add(p);
            JsonObject info = new JsonObject();
            info.addProperty("card_ticket_no", key);
            info.addProperty("card_ticket_pwd", key);
            info.addProperty("card_ticket_name", card.name);
            info.addProperty("product_name", card.name);
            info.addProperty("product_duration", String.valueOf(card.days));
            info.addProperty("product_duration_unit", "0");
            info.addProperty("expire_at", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(p.expireMs)));
            info.addProperty("mode", "4");
            JsonObject b = new JsonObject();
            b.add("card_ticket_info", info);
            b.addProperty("subscribe_id", p.subscribeId);
            return Call.bodyInfo(b);
        }, "/v2/pay/exchange_card_ticket");

        // VMS packages (vas types 13/14, recorded by tests): the user's own devices may take one (quota 1 each)
        s.route(c -> {
            AccountStore.User u = c.user();
            String type = c.need("vas_type");
            boolean holds = false;
            for (VasStore.Pkg p : s.vas.ofUser(u.id)) {
                holds |= p.vasType.equals(type) && p.deviceId == null && !p.expired();
            }
            JsonArray rows = new JsonArray();
            for (DeviceStore.Device d : holds ? s.devices.visibleTo(u.id, null) : new java.util.ArrayList<DeviceStore.Device>()) {
                if (u.id.equals(d.ownerId) && s.vas.onDevice(d.id, type) == null) {
                    JsonObject r = new JsonObject();
                    r.addProperty("deviceId", d.id);
                    r.addProperty("deviceAlias", d.nameFor(u.id));
                    r.addProperty("deviceModel", d.model);
                    r.addProperty("quota", 1);
                    rows.add(r);
                }
            }
            return Call.data(rows);
        }, "/v2/pay/vms/device/queryBySort");

        s.route(c -> {
            AccountStore.User u = c.user();
            String id = c.deviceId();
            DeviceApi.visible(s.devices, u, id);
            java.util.List<VasStore.Pkg> take = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement pkgId : c.body.getAsJsonArray("pkgIds")) {
                VasStore.Pkg p = s.vas.bySubscribeId(pkgId.getAsString());
                if (p == null || !p.userId.equals(u.id) || !VMS_TYPES.contains(p.vasType)) {
                    throw new ApiError(E_NOT_OPENED, "no such package: nothing was paid");
                }
                if (p.expired()) {
                    throw new ApiError(E_PKG_EXPIRED, "package expired");
                }
                if (p.deviceId != null) {
                    throw new ApiError(E_PKG_IN_USE, "package in use on another device");
                }
                take.add(p);
            }
            take.forEach(p -> p.deviceId = id);
            return Call.ok();
        }, "/v2/pay/vms/pkg/bind");

        s.route(c -> {
            String id = c.deviceId();
            DeviceApi.visible(s.devices, c.user(), id);
            boolean any = false;
            for (String type : VMS_TYPES) {
                VasStore.Pkg p;
                while ((p = s.vas.onDevice(id, type)) != null) {
                    p.deviceId = null;
                    any = true;
                }
            }
            if (!any) {
                throw new ApiError(E_NOT_OPENED, "no VMS package on this device");
            }
            return Call.ok();
        }, "/v2/pay/vms/unbindUserDevicePkg");
    }

    /** A SIM's data package can be used: data left and not expired. */
    static boolean simUsable(VasStore.Sim sim) {
        return sim.usedMb < sim.sizeMb && System.currentTimeMillis() < sim.expireMs;
    }

    static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }

    /** The answer's body as TimeAlumRsp reads it: the album as eventImageInfo. */
    private static JsonObject album(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("eventImageInfo", a);
        return o;
    }

    /** Joins the recordings' segments, in order, into one MP4 with ffmpeg's concat demuxer; gives null when ffmpeg fails. */
    private static java.util.concurrent.CompletableFuture<byte[]> join(StandInServer s, java.util.List<JsonObject> day) throws ApiError {
        try {
            java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("time-album");
            StringBuilder list = new StringBuilder();
            int n = 0;
            for (JsonObject e : day) {
                String folder = "/cs/" + e.get("event_id").getAsString() + "/";
                for (String name : new String(s.files.get(folder + "recording-index.m3u8"), java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
                    if (!name.startsWith("#")) {
                        java.nio.file.Files.write(dir.resolve(n + ".ts"), s.files.get(folder + name));
                        list.append("file '").append(n++).append(".ts'\n");
                    }
                }
            }
            java.nio.file.Files.writeString(dir.resolve("list.txt"), list);
            Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "concat", "-i", "list.txt", "-c", "copy", "album.mp4")
                    .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return p.onExit().thenApply(done -> {
                try {
                    return done.exitValue() == 0 ? java.nio.file.Files.readAllBytes(dir.resolve("album.mp4")) : null;
                } catch (java.io.IOException e) {
                    return null;
                }
            });
        } catch (java.io.IOException e) {
            throw new ApiError(E_ALBUM_FAILED, "ffmpeg could not run: " + e.getMessage());
        }
    }

    /** The days holding the device's recordings as the calendars read them (CalendarListResponse.Date): yyyyMMdd, exists. */
    private static JsonObject calendar(StandInServer s, Call c) throws ApiError {
        JsonArray days = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject e : openRecordings(s, c, null)) {
            String day = e.get("date").getAsString().replace("-", "");
            if (seen.add(day)) {
                JsonObject d = new JsonObject();
                d.addProperty("date", day);
                d.addProperty("exists", true);
                days.add(d);
            }
        }
        JsonObject d = new JsonObject();
        d.add("dateList", days);
        return d;
    }

    /** The device's recordings, only while a package that has not run out is bound to it. */
    private static java.util.List<JsonObject> openRecordings(StandInServer s, Call c, String date) throws ApiError {
        String id = c.deviceId();
        DeviceApi.visible(s.devices, c.user(), id);
        VasStore.Pkg p = s.vas.onDevice(id, VAS_CLOUD);
        if (p == null || p.expired()) {
            throw new ApiError(E_NOT_OPENED, "cloud storage not opened");
        }
        return s.vas.recordings(id, date);
    }
}
