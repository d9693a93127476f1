// Stand-in for the business API server (not rebuilt): the AI algorithm store of the intelligent tab (CloudApiV3
// v3/am/aiMall/*). The store offers the packages of its catalogue; nothing is ever paid here (the billing stand-in
// answers unpaid): a user owns a package for a device only when a test recorded one bought elsewhere
// (StandInServer.recordAiPackage), and an install check of a package not bought for that device is refused.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.StandInServer.ApiError;

final class AiMallApi {
    /** The code the install check answers for a package the user has not bought. */
    static final String E_AI_NOT_BOUGHT = "E_008_031";
    /** The code for an algorithm the device has not installed. */
    static final String E_NOT_INSTALLED = "E_008_032";

    private AiMallApi() {
    }

    /** A catalogue package a user bought for one device, and whether its algorithm is installed there. */
    static final class Bought {
        final String userId;
        final int vasPkgId;
        final int algorithmId;
        final String deviceId;
        final long boughtMs;
        final long expireMs;
        volatile boolean installed;

        Bought(String userId, int vasPkgId, int algorithmId, String deviceId, long boughtMs, long expireMs) {
            this.userId = userId;
            this.vasPkgId = vasPkgId;
            this.algorithmId = algorithmId;
            this.deviceId = deviceId;
            this.boughtMs = boughtMs;
            this.expireMs = expireMs;
        }

        boolean expired() {
            return System.currentTimeMillis() >= expireMs;
        }

        /** The install's business number. */
        String buzSn() {
            return "AI-" + vasPkgId + "-" + deviceId;
        }
    }

    private static JsonObject onSale(StandInServer s, int vasPkgId) throws ApiError {
        for (JsonObject p : s.aiCatalogue) {
            if (p.get("vas_pkg_id").getAsInt() == vasPkgId) {
                return p;
            }
        }
        throw new ApiError(StandInServer.E_PARAM, "no such AI package");
    }

    /**
     * The packages the user bought (only vasPkgId unless 0), each with the user's devices: installStatus "1" installed,
     * "2" not; expiry on the devices it was bought for.
     */
    static JsonArray mine(StandInServer s, AccountStore.User u, int vasPkgId) throws ApiError {
        java.util.Map<Integer, java.util.List<Bought>> byPkg = new java.util.TreeMap<>();
        for (Bought b : s.aiBought) {
            if (b.userId.equals(u.id) && (vasPkgId == 0 || b.vasPkgId == vasPkgId)) {
                byPkg.computeIfAbsent(b.vasPkgId, k -> new java.util.ArrayList<>()).add(b);
            }
        }
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<Integer, java.util.List<Bought>> e : byPkg.entrySet()) {
            JsonObject p = onSale(s, e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("vas_pkg_id", e.getKey());
            o.add("vas_pkg_name", p.get("vas_pkg_name"));
            o.add("vas_pkg_icon", p.get("vas_pkg_icon"));
            o.addProperty("algorithm_id", e.getValue().get(0).algorithmId);
            o.add("product_id", p.getAsJsonObject("payProductDef").get("product_id"));
            o.addProperty("device_id", e.getValue().get(0).deviceId);
            o.addProperty("supportDeviceNum", e.getValue().size());
            JsonArray devices = new JsonArray();
            for (DeviceStore.Device dev : s.devices.visibleTo(u.id, null)) {
                Bought b = e.getValue().stream().filter(x -> x.deviceId.equals(dev.id)).findFirst().orElse(null);
                JsonObject d = new JsonObject();
                d.addProperty("device_id", dev.id);
                d.addProperty("device_alias_name", dev.nameFor(u.id));
                d.addProperty("installStatus", b != null && b.installed ? "1" : "2");
                d.addProperty("mqtt_online", dev.online ? "Y" : "N");
                if (b != null) {
                    d.addProperty("buz_sn", b.buzSn());
                    d.addProperty("expire_flag", b.expired() ? "Y" : "N");
                    d.addProperty("expire_time", b.expireMs);
                }
                devices.add(d);
            }
            o.add("vasPkgDeviceInfoVOS", devices);
            out.add(o);
        }
        return out;
    }

    private static Bought bought(StandInServer s, AccountStore.User u, int vasPkgId, String deviceId) {
        for (Bought b : s.aiBought) {
            if (b.userId.equals(u.id) && b.vasPkgId == vasPkgId && b.deviceId.equals(deviceId) && !b.expired()) {
                return b;
            }
        }
        return null;
    }

    /** One package on sale: vas_pkg_id, name, description, the product selling it and its price (cents as text). */
    static JsonObject pkg(int vasPkgId, String name, String desc, int productId, String price) {
        JsonObject p = new JsonObject();
        p.addProperty("vas_pkg_id", vasPkgId);
        p.addProperty("vas_pkg_name", name);
        p.addProperty("vas_pkg_icon", "");
        p.addProperty("vas_pkg_desc", desc);
        JsonObject def = new JsonObject();
        def.addProperty("product_id", productId);
        def.addProperty("fee_type", "MONTH");
        def.addProperty("price", price);
        p.add("payProductDef", def);
        return p;
    }

    static void register(StandInServer s) {
        s.route(c -> {
            AccountStore.User u = c.user();
            JsonObject o = new JsonObject();
            o.add("bannerDetails", new JsonArray());
            JsonArray store = new JsonArray();
            for (JsonObject p : s.aiCatalogue) {
                store.add(p.deepCopy());
            }
            o.add("payVasAiProductDefs", store);
            o.add("payVasSubscribeDefList", mine(s, u, 0));
            return o;
        }, "/v3/am/aiMall/home");

        s.route(c -> {
            JsonObject o = new JsonObject();
            o.add("payVasSubscribeDefs", mine(s, c.user(), c.integer("vas_pkg_id", 0)));
            return o;
        }, "/v3/am/aiMall/mine");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = DeviceApi.visible(s.devices, u, c.deviceId());
            int pkgId = c.integer("vas_pkg_id", 0);
            onSale(s, pkgId);
            Bought b = bought(s, u, pkgId, dev.id);
            if (b == null || b.algorithmId != c.integer("algorithm_id", 0)) {
                throw new ApiError(E_AI_NOT_BOUGHT, "AI package not bought");
            }
            JsonObject o = new JsonObject();
            o.addProperty("buz_no", b.buzSn());
            if (b.installed) {   // installed there already: answered with its algorithm id
                o.addProperty("algorithm_id", String.valueOf(b.algorithmId));
                return o;
            }
            // allowed, not installed: the package the app sends the camera (install command); the install stands from
            // now unless the app reports it failed (updateInstallResult: the app reports only failures)
            JsonObject pkg = new JsonObject();
            pkg.addProperty("algorithm_id", String.valueOf(b.algorithmId));
            pkg.addProperty("algorithm_version", "1");
            pkg.addProperty("package_flash", "512");
            pkg.addProperty("package_ram", "256");
            pkg.addProperty("package_md5", Integer.toHexString(b.buzSn().hashCode()));
            pkg.addProperty("download_url", s.baseUrl() + "ai/" + b.algorithmId + ".bin");
            o.add("algorithmUpgradePkg", pkg);
            b.installed = true;
            return o;
        }, "/v3/am/aiMall/checkInstall");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = DeviceApi.visible(s.devices, u, c.deviceId());
            String buzNo = c.need("buz_no");
            // the app reports an install that failed on the device (status 2): it is no longer installed there
            for (Bought b : s.aiBought) {
                if (b.userId.equals(u.id) && b.deviceId.equals(dev.id) && b.buzSn().equals(buzNo)) {
                    b.installed = false;
                    return Call.ok();
                }
            }
            throw new ApiError(StandInServer.E_PARAM, "no such install");
        }, "/v3/am/aiMall/updateInstallResult");

        // the combos the user bought for a package, one per device: 1 in use, 3 expired
        s.route(c -> {
            AccountStore.User u = c.user();
            int pkgId = c.integer("vas_pkg_id", 0);
            JsonObject p = onSale(s, pkgId);
            JsonArray combos = new JsonArray();
            for (Bought b : s.aiBought) {
                if (b.userId.equals(u.id) && b.vasPkgId == pkgId) {
                    DeviceStore.Device dev = s.devices.visibleTo(u.id, null).stream().filter(d -> d.id.equals(b.deviceId)).findFirst().orElse(null);
                    JsonObject o = new JsonObject();
                    o.addProperty("vas_pkg_id", pkgId);
                    o.add("vas_pkg_name", p.get("vas_pkg_name"));
                    o.add("vas_pkg_icon", p.get("vas_pkg_icon"));
                    o.add("product_name", p.get("vas_pkg_name"));
                    o.add("fee_type", p.getAsJsonObject("payProductDef").get("fee_type"));
                    o.addProperty("device_name", dev == null ? b.deviceId : dev.nameFor(u.id));
                    o.addProperty("vasProductStatus", b.expired() ? 3 : 1);
                    o.addProperty("duration", (int) Math.max(0, (b.expireMs - System.currentTimeMillis()) / 86_400_000L));   // days left
                    o.addProperty("time", b.boughtMs);
                    o.addProperty("expire_time", b.expireMs);
                    combos.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("vasAiProductInfos", combos);
            return o;
        }, "/v3/am/aiMall/combo");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = DeviceApi.visible(s.devices, u, c.deviceId());
            JsonObject o = new JsonObject();
            o.addProperty("onlineStatus", dev.online);
            return o;
        }, "/v3/dm/queryDeviceOnlineStatus");
    
        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = DeviceApi.visible(s.devices, u, c.deviceId());
            // the packages bought for the device: installed (status 1, 8 expired) or not yet
            JsonArray installed = new JsonArray();
            JsonArray notInstalled = new JsonArray();
            for (Bought b : s.aiBought) {
                if (b.userId.equals(u.id) && b.deviceId.equals(dev.id)) {
                    JsonObject p = onSale(s, b.vasPkgId);
                    JsonObject o = new JsonObject();
                    o.addProperty("vas_pkg_id", b.vasPkgId);
                    o.add("vas_pkg_name", p.get("vas_pkg_name"));
                    o.add("vas_pkg_icon", p.get("vas_pkg_icon"));
                    o.addProperty("algorithm_id", b.algorithmId);
                    o.add("product_id", p.getAsJsonObject("payProductDef").get("product_id"));
                    o.addProperty("buz_sn", b.buzSn());
                    o.addProperty("device_id", dev.id);
                    o.addProperty("status", b.installed ? (b.expired() ? 8 : 1) : 0);
                    o.addProperty("expire_flag", b.expired() ? "Y" : "N");
                    o.addProperty("expire_time", b.expireMs);
                    (b.installed ? installed : notInstalled).add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("installProduct", installed);
            o.add("unInstallProduct", notInstalled);
            return o;
        }, "/v3/am/aiMall/deviceProducts");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceApi.visible(s.devices, u, c.deviceId());
            JsonArray offer = new JsonArray();
            for (JsonObject p : s.aiCatalogue) {
                offer.add(p.deepCopy());
            }
            JsonObject o = new JsonObject();
            o.add("recommendProduct", offer);
            return o;
        }, "/v3/am/aiMall/recommend");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceStore.Device dev = DeviceApi.visible(s.devices, u, c.deviceId());
            JsonObject o = new JsonObject();
            o.addProperty("online_flag", dev.online ? "Y" : "N");
            return o;
        }, "/v3/am/aiMall/deviceOnline");

        // the algorithms a user wishes for (the intelligent tab's wish form): kept with the user's feedback
        s.route(c -> {
            c.user().feedback.add(c.body.deepCopy());
            return Call.ok();
        }, "/v3/am/aiMall/submitExpectations");

        // the stand-in keeps no settings or versions of an installed algorithm: the settings, upgrade, move and removal
        // of an install are refused
        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceApi.visible(s.devices, u, c.deviceId());
            throw new ApiError(E_NOT_INSTALLED, "algorithm not installed on this device");
        }, "/v3/am/aiMall/algorithmInfo", "/v3/am/aiMall/checkUpgrade", "/v3/am/aiMall/extendValidity",
                "/v3/am/aiMall/uninstall");
    }
}
