// Stand-in for the business API server (not rebuilt): a battery camera's power history (CloudApiV2 queryBatteryData /
// queryWakeUpData, read by the power screen's 24-hour and 30-day pages): the battery levels and wake-ups the camera
// reported (StandInServer.reportBattery / reportWakeUp), answered for the window asked (startTime .. endTime,
// "yyyy-MM-dd HH:mm:ss") one point per hour (a window of a day or less) or per day: the last level reported in it,
// the number of wake-ups in it; periods with no report are left out.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class PowerApi {
    /** Per device: {time ms, level} of each battery report; the time of each wake-up. */
    final Map<String, List<long[]>> battery = new ConcurrentHashMap<>();
    final Map<String, List<Long>> wakeUps = new ConcurrentHashMap<>();

    static PowerApi register(StandInServer s) {
        PowerApi p = new PowerApi();
        s.route(c -> p.query(s, c, true), "/api/dm/deviceBattery/v3/queryTimeData");
        s.route(c -> p.query(s, c, false), "/api/dm/deviceAwaken/v3/queryTimeData");
        return p;
    }

    private JsonObject query(StandInServer s, Call c, boolean levels) throws StandInServer.ApiError {
        String id = DeviceApi.visible(s.devices, c.user(), c.deviceId()).id;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long from;
        long to;
        try {
            from = f.parse(c.need("startTime")).getTime();
            to = f.parse(c.need("endTime")).getTime();
        } catch (ParseException e) {
            throw new StandInServer.ApiError(StandInServer.E_PARAM, "bad time");
        }
        boolean hourly = to - from <= 25 * 3600_000L;
        SimpleDateFormat period = new SimpleDateFormat(hourly ? "yyyy-MM-dd HH:00:00" : "yyyy-MM-dd 00:00:00", Locale.CHINA);
        TreeMap<String, Long> points = new TreeMap<>();
        if (levels) {
            for (long[] r : battery.getOrDefault(id, List.of())) {
                if (r[0] >= from && r[0] <= to) points.put(period.format(r[0]), r[1]);   // reports in time order: the last one stays
            }
        } else {
            for (long t : wakeUps.getOrDefault(id, List.of())) {
                if (t >= from && t <= to) points.merge(period.format(t), 1L, Long::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : points.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("time", e.getKey());
            o.addProperty("timeRange", e.getKey().substring(hourly ? 11 : 5, hourly ? 16 : 10) + " - "
                    + (hourly ? e.getKey().substring(11, 13) + ":59" : e.getKey().substring(5, 10)));
            o.addProperty("data", String.valueOf(e.getValue()));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Call.data(d);
    }

    void reportBattery(String deviceId, long atMs, int level) {
        battery.computeIfAbsent(deviceId, k -> new CopyOnWriteArrayList<>()).add(new long[]{atMs, level});
    }

    void reportWakeUp(String deviceId, long atMs) {
        wakeUps.computeIfAbsent(deviceId, k -> new CopyOnWriteArrayList<>()).add(atMs);
    }
}
