/*
 * Turns a stream of bit-rate samples into text with one decimal on every third call, dividing by
 * 8. The single instance from getInstance shares its counter and running sum with every caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import java.text.DecimalFormat;

public class BitRateCounter {
    public static class Holder {
        private static final BitRateCounter INSTANCE = new BitRateCounter();

        private Holder() {

        }
    }

    public static BitRateCounter getInstance() {
        return Holder.INSTANCE;
    }

    private int mCounter = 0;
    private long mBitRate = 0;

    /**
     * 每一次进入将通过计数每隔三次返回一次码流数据
     *
     * @param bitRate 码流
     * @return 码流数据格式
     */
    public String averaging(long bitRate) {
        String bRate = "";
        // Trace with samples a, b, c, d: call 1 returns a/8; calls 2 and 3 return "" while summing
        // b+c; call 4 returns ((b+c+d)/3)/8, with integer division by 3 first, and then clears the
        // sum.
        if (mCounter % 3 == 0) {
            mCounter = 1;
            if (mBitRate == 0) {
                bRate = division(bitRate, 8);
            } else {
                mBitRate += bitRate;
                bRate = division(mBitRate / 3, 8);
                mBitRate = 0;
            }
        } else {
            mCounter++;
            mBitRate += bitRate;
        }
        return bRate;
    }

    public static String division(long bitRate, int divisor) {
        float value = (float) bitRate / divisor;
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(value);
    }
}
