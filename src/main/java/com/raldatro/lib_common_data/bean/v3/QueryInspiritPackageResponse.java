/*
 * Wraps one Data object with a first-time flag, an int time amount and a long expiry timestamp.
 * All three are primitives, so absent values read as false, 0 and 0, and a reader cannot tell a
 * missing value from a real zero.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class QueryInspiritPackageResponse extends NewBaseHeader {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private boolean forFirst;
        private int inSpiritTime;
        /**
         * A long, so values beyond the int range, such as epoch milliseconds, fit without
         * overflow.
         */
        private long expireTimeStamp;

        public boolean isForFirst() {
            return forFirst;
        }

        public void setForFirst(boolean forFirst) {
            this.forFirst = forFirst;
        }

        public int getInSpiritTime() {
            return inSpiritTime;
        }

        public void setInSpiritTime(int inSpiritTime) {
            this.inSpiritTime = inSpiritTime;
        }

        public long getExpireTimeStamp() {
            return expireTimeStamp;
        }

        public void setExpireTimeStamp(long expireTimeStamp) {
            this.expireTimeStamp = expireTimeStamp;
        }

    }

}
