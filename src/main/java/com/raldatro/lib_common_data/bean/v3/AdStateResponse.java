/*
 * Ad-state response that adds two flags, blocking and display, to the fields shared through
 * BaseResponseV3. The no-argument constructor leaves both flags false until setters or
 * deserialization fill them.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.BaseResponseV3;

public class AdStateResponse extends BaseResponseV3 {

    /**
     * blocking : true
     * display : false
     */

    private boolean blocking;
    private boolean display;

    public AdStateResponse() {
    }

    public boolean isBlocking() {
        return blocking;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public AdStateResponse(boolean blocking, boolean display) {
        this.blocking = blocking;
        this.display = display;
    }
}
