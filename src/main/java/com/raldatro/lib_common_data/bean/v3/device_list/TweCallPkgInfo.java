/*
 * Holds a server answer about a device's call package: header fields come from NewBaseHeader, and
 * data carries a list of entries, each with a status text and a flag for whether this would be the
 * first payment.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class TweCallPkgInfo extends NewBaseHeader {
    /**
     * Any reader must handle a null or empty list before taking an entry, because nothing here
     * checks either case.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String status;
        /** The user has never paid for a call package of this device. */
        private boolean firstPay;

        public boolean isFirstPay() {
            return firstPay;
        }

        public void setFirstPay(boolean firstPay) {
            this.firstPay = firstPay;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}
