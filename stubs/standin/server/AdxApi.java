// Stand-in for the own ADX bid server (BidApi base URL, a setting: MiaoyanBidSdk.init baseUrl / "adx_base_url"; not
// rebuilt): bid requests are answered with no fill unless an ad was stocked for the requested position, in which case
// the answer is a bid built from that request (its position, ad type, size and request ids) and the stocked price.
// Tracking URLs in the answer point back here with the ADX macros in them, and every hit is kept, so the macro
// replacement the SDK does can be read back. Log config: a plain eventConfig naming this server as the CLS endpoint.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.StandInServer.ApiError;

final class AdxApi {
    /** The ADX's own "no fill" answer (MiaoyanBidClsLogger maps the message to fill result 1004). */
    static final String E_NO_FILL = "1004";

    /** positionId -> price in cents of the ad stocked for it. */
    final Map<Long, Double> stock = new ConcurrentHashMap<>();
    /** Every tracking / CLS hit: "<kind>?k=v&..." in arrival order. */
    final List<String> hits = Collections.synchronizedList(new ArrayList<>());

    private AdxApi() {
    }

    static AdxApi register(StandInServer s) {
        AdxApi a = new AdxApi();
        s.route(c -> a.bid(s, c), "/api/adssp/adxsdk/v2/getAds");
        s.route(c -> encrypt(c), "/api/adssp/adxsdk/v2/getEncrypted");
        s.route(c -> {
            JsonObject cfg = new JsonObject();
            cfg.addProperty("endpoint", s.baseUrl() + "adx/cls");
            cfg.addProperty("topicId", c.str("pkgName"));
            JsonObject ip = new JsonObject();
            ip.addProperty("ip", "127.0.0.1");
            ip.addProperty("countryCode", "CN");
            JsonObject d = new JsonObject();
            d.addProperty("eventConfig", cfg.toString());
            d.add("ipPointInfo", ip);
            return Call.data(d);
        }, "/api/adssp/adxsdk/v2/getAdxSdkLogConfig");
        for (String kind : new String[]{"imp", "click", "win", "loss", "dp", "cls"}) {
            s.route(c -> {
                a.hits.add(kind + "?" + query(c.body));
                return Call.ok();
            }, "/adx/" + (kind.equals("cls") ? "cls" : "track/" + kind));
        }
        return a;
    }

    private JsonObject bid(StandInServer s, Call c) throws ApiError {
        JsonObject data = c.obj("data");
        JsonObject pos = data.has("positionInfo") ? data.getAsJsonObject("positionInfo") : new JsonObject();
        long positionId = pos.has("positionId") ? pos.get("positionId").getAsLong() : 0L;
        Double price = stock.get(positionId);
        if (price == null) {
            throw new ApiError(E_NO_FILL, "无广告填充");
        }
        JsonObject app = c.obj("app_payload");
        String reqId = app.has("sourceRequestId") ? app.get("sourceRequestId").getAsString() : "";
        String base = s.baseUrl() + "adx/track/";

        JsonObject detail = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(s.baseUrl() + "adx/img/" + positionId + ".png");
        detail.add("url", urls);
        detail.addProperty("sizeWidth", pos.has("width") ? pos.get("width").getAsInt() : 0);
        detail.addProperty("sizeHeight", pos.has("height") ? pos.get("height").getAsInt() : 0);
        JsonObject material = new JsonObject();
        material.add("materialDetail", detail);
        material.addProperty("materialType", "image");

        JsonObject ad = new JsonObject();
        ad.addProperty("title", "stand-in ad " + positionId);
        ad.addProperty("desc", "position " + positionId + " type " + (pos.has("adType") ? pos.get("adType").getAsInt() : 0));
        ad.addProperty("landing", s.baseUrl() + "adx/landing/" + positionId);
        ad.add("material", material);
        ad.add("impressionTrackingURLs", one(base + "imp?req=" + reqId + "&w=__WIDTH__&h=__HEIGHT__&ts=__TS__"));
        ad.add("clickTrackingURLs", one(base + "click?req=" + reqId + "&dx=__DOWN_X__&dy=__DOWN_Y__&ux=__UP_X__&uy=__UP_Y__&type=__TYPE__"));
        ad.add("winTrackingURLs", one(base + "win?req=" + reqId + "&price=__AUCTION_PRICE__&second=__LOSSPRICE__"));
        ad.add("lossTrackingURLs", one(base + "loss?req=" + reqId + "&code=__LOSSCODE__&win=__WINPRICE__"));
        ad.add("deepLinkFailureURLs", one(base + "dp?req=" + reqId + "&reason=__DP_REASON__"));

        JsonObject sure = new JsonObject();
        sure.add("ad", ad);
        sure.addProperty("adId", "ad-" + positionId + "-" + reqId);
        sure.addProperty("platform", "standin");
        sure.addProperty("sourceId", String.valueOf(positionId));
        sure.addProperty("apiSourceRequestId", reqId);
        JsonObject interaction = new JsonObject();
        interaction.addProperty("interaction", 1);
        interaction.addProperty("click", true);
        sure.add("interaction", interaction);

        JsonObject d = new JsonObject();
        d.add("sureAd", sure);
        d.addProperty("adPrice", price);
        return Call.data(d);
    }

    /** Each field comes back as the SHA-256 hex of its plain value (one-way, as an encrypted macro must be). */
    private static JsonObject encrypt(Call c) {
        JsonArray out = new JsonArray();
        JsonElement fields = c.body.get("fields");
        if (fields != null && fields.isJsonArray()) {
            for (JsonElement f : fields.getAsJsonArray()) {
                JsonObject in = f.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("fieldKey", in.get("fieldKey"));
                String v = in.has("fieldValue") && !in.get("fieldValue").isJsonNull() ? in.get("fieldValue").getAsString() : "";
                o.addProperty("fieldValue", sha256(v));
                out.add(o);
            }
        }
        return Call.data(out);
    }

    private static JsonArray one(String url) {
        JsonArray a = new JsonArray();
        a.add(url);
        return a;
    }

    private static String query(JsonObject body) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return sb.toString();
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
