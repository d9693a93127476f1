/*
 * Carries a reporting request from a web page. eventId names the event, scenc and spmB are passed
 * along as given, and param holds free-form key-value extras.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.Map;

/** Log event a web page asks the app to report. */
public class WebClsEvent implements Serializable {
    private String eventId;
    private String scenc;
    private String spmB;
    /**
     * Values are typed Object, so they keep whatever type the parser produced, and callers must
     * cast before use.
     */
    private Map<String, Object> param;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getScenc() {
        return scenc;
    }

    public void setScenc(String scenc) {
        this.scenc = scenc;
    }

    public String getSpmB() {
        return spmB;
    }

    public void setSpmB(String spmB) {
        this.spmB = spmB;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }

}
