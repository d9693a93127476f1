/*
 * Holds one analytics event, built up by chained setters and sent by trace(). trace() dispatches
 * on traceType to traceUM, traceSelf or both. traceUM sends to MobclickAgent using attributes,
 * label or just the id, then hands the event to reportClsLog. reportClsLog forwards only a fixed
 * set of event ids to MainEventClsLogger, each with its own page name.
 */
package com.belvirex.biz_am.tracer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.common.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TraceEvent {
    private final int traceType;
    private final String eventId;
    private String label;
    private Map<String, Object> attributes;
    private Long duration;

    public TraceEvent(int traceType, String eventId) {
        this.traceType = traceType;
        this.eventId = eventId;
    }

    /**
     * Creates the map lazily, so an event that never gets attributes keeps attributes null.
     */
    private void ensureAttribute() {
        if (attributes == null) {
            attributes = new HashMap<>();
        }
    }

    //clslog
    private void reportClsLog () {
        // Event ids not listed here are not sent to MainEventClsLogger. The first argument is
        // passed as given: "2" for the click events and "0" for the cloud_pay pages.
        switch (eventId){
            case "news_banner_click":
                MainEventClsLogger.reportEvent("2", eventId, "news_list", new Gson().toJson(attributes));
                break;
            case "cloud_replay_new_banner_click":
                MainEventClsLogger.reportEvent("2", eventId, "cloud_replay", new Gson().toJson(attributes));
                break;
            case "card_replay_new_banner_click":
                MainEventClsLogger.reportEvent("2", eventId, "card_replay", new Gson().toJson(attributes));
                break;
            case "devices_setting_cloud_click":
                MainEventClsLogger.reportEvent("2", eventId, "devices_setting");
                break;
            case "home_cloud_click":
            case "home_banner_click":
            case "home_renew_click":
            case "home_upgrade_click":
            case "More_Cloud_click":
                // The attribute JSON is added only when the map is non-empty; otherwise the
                // three-argument form is used.
                if (attributes!=null && !attributes.isEmpty()){
                    MainEventClsLogger.reportEvent("2", eventId, "home", new Gson().toJson(attributes));
                }else {
                    MainEventClsLogger.reportEvent("2", eventId, "home");
                }
                break;
            case "live_cloud_new_banner_click":
                if (attributes!=null && !attributes.isEmpty()){
                    MainEventClsLogger.reportEvent("2", eventId, "live_cloud", new Gson().toJson(attributes));
                }else {
                    MainEventClsLogger.reportEvent("2", eventId, "live_cloud");
                }
                break;
            case "cloud_pay_visit":
            case "time_cloud_pay_page":
                MainEventClsLogger.reportEvent("0", eventId, "cloud_pay", new Gson().toJson(attributes));
                break;
            case "activation_popup_type_click":
            case "activation_popup_close":
            case "live_cloud_tab_click":
                if (attributes!=null && !attributes.isEmpty()){
                    MainEventClsLogger.reportEvent("2", eventId, "live_cloud", new Gson().toJson(attributes));
                }else {
                    MainEventClsLogger.reportEvent("2", eventId, "live_cloud");
                }
                break;
            default:
                break;
        }
    }

    /**
     * After attribute(map), this puts into the caller's own map, because that field holds the
     * reference it was given. After attribute(null), a fresh map is created.
     */
    public TraceEvent addAttribute(String key, Object value) {
        ensureAttribute();
        attributes.put(key, value);
        return this;
    }

    public TraceEvent attribute(Map<String, Object> attributes) {
        this.attributes = attributes;
        return this;
    }

    public TraceEvent duration(long duration) {
        this.duration = duration;
        return this;
    }

    public TraceEvent label(String label) {
        this.label = label;
        return this;
    }

    /**
     * TYPE_BOTH sends to Umeng first, then to traceSelf.
     */
    public void trace() {
        if (traceType == EventTracer.TYPE_UMENG) {
            traceUM();
        } else if (traceType == EventTracer.TYPE_SELF) {
            traceSelf();
        } else if (traceType == EventTracer.TYPE_BOTH) {
            traceUM();
            traceSelf();
        }
    }

    private void traceUM() {
        // Non-empty attributes take precedence over the label. With label "x" and one attribute,
        // onEventObject gets the map and the label is never sent.
        if (attributes != null && !attributes.isEmpty()) {
            MobclickAgent.onEventObject(AppUtil.getApplication(), eventId, attributes);
        } else if (!TextUtils.isEmpty(label)) {
            // reportClsLog runs before the Umeng call and the method returns here, so it still
            // runs only once on this path.
            reportClsLog();
            MobclickAgent.onEvent(AppUtil.getApplication(), eventId, label);
            return;
        }
        else {
            MobclickAgent.onEvent(AppUtil.getApplication(), eventId);
        }
        reportClsLog();
    }

    private void traceSelf() {
    }

}
