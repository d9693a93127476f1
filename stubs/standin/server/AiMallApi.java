// Stand-in for the business API server (not rebuilt): the AI algorithm store of the intelligent tab (CloudApiV3
// v3/am/aiMall/*). The store offers the packages of its catalogue; nothing is ever paid here (the billing stand-in
// answers unpaid), so the user owns no package and no combo, and an install check of a package is refused as not bought.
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
            c.user();
            JsonObject o = new JsonObject();
            o.add("bannerDetails", new JsonArray());
            JsonArray store = new JsonArray();
            for (JsonObject p : s.aiCatalogue) {
                store.add(p.deepCopy());
            }
            o.add("payVasAiProductDefs", store);
            o.add("payVasSubscribeDefList", new JsonArray());
            return o;
        }, "/v3/am/aiMall/home");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.add("payVasSubscribeDefs", new JsonArray());
            return o;
        }, "/v3/am/aiMall/mine");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceApi.visible(s.devices, u, c.deviceId());
            int pkgId = c.integer("vas_pkg_id", 0);
            boolean onSale = s.aiCatalogue.stream().anyMatch(p -> p.get("vas_pkg_id").getAsInt() == pkgId);
            if (!onSale) {
                throw new ApiError(StandInServer.E_PARAM, "no such AI package");
            }
            throw new ApiError(E_AI_NOT_BOUGHT, "AI package not bought");
        }, "/v3/am/aiMall/checkInstall");

        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceApi.visible(s.devices, u, c.deviceId());
            c.need("buz_no");
            // no install was ever started here (every check is refused), so there is none to report on
            throw new ApiError(StandInServer.E_PARAM, "no such install");
        }, "/v3/am/aiMall/updateInstallResult");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.add("vasAiProductInfos", new JsonArray());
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
            DeviceApi.visible(s.devices, u, c.deviceId());
            JsonObject o = new JsonObject();
            o.add("installProduct", new JsonArray());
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

        // nothing is installed on any device here: the settings, upgrade, move and removal of an install are refused
        s.route(c -> {
            AccountStore.User u = c.user();
            DeviceApi.visible(s.devices, u, c.deviceId());
            throw new ApiError(E_NOT_INSTALLED, "algorithm not installed on this device");
        }, "/v3/am/aiMall/algorithmInfo", "/v3/am/aiMall/checkUpgrade", "/v3/am/aiMall/extendValidity",
                "/v3/am/aiMall/uninstall");
    }
}
