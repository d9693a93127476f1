/*
 * Runs a thread that spins, adds up elapsed wall-clock time about once a second, and posts the
 * total to a handler as message 0x206 with a minutes:seconds string. run sets isRunning and loops
 * until stopThread clears it. stopThread also zeroes the total and drops queued 0x206 messages.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Bundle;
import android.os.Message;
import android.text.format.Time;

import com.belvirex.common.handler.WeakReferenceHandler;

public class ThreadTimer extends Thread {

    public WeakReferenceHandler localHandler;

    public long  recordTime = 0;

    public String showStr;

    public long currentTime = 0;

    public long lastTime = 0;

    /**
     * Volatile, so a stopThread call from another thread is seen by the loop.
     */
    public volatile boolean isRunning = false;

    public Time timeFormator = new Time();

    public ThreadTimer(WeakReferenceHandler handler) {
        localHandler = handler;
    }

    @Override
    public void run() {
        isRunning = true;
        while (isRunning) {
            currentTime = System.currentTimeMillis();
            // lastTime starts at 0, so the first pass sees a huge gap, adds nothing and only sets
            // the baseline.
            if (currentTime - lastTime >= 1000) {
                // Gaps of two seconds or more are not added to the recorded time
                if ((currentTime - lastTime) >= (2 * 1000)) {
                    recordTime += 0;
                } else {
                    recordTime += (currentTime - lastTime);
                }
                timeFormator.set(recordTime);
                showStr = timeFormator.format("%M:%S");
                if (localHandler != null) {
                    Message localMsg = localHandler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putLong("recordTime", recordTime);
                    data.putString("showStr", showStr);
                    localMsg.setData(data);
                    localMsg.what = 0x206;
                    localMsg.sendToTarget();
                }
                lastTime = currentTime;
            }
        }
    }


    public void stopThread() {
        isRunning = false;
        recordTime = 0;
        // Drops ticks already queued, so the receiver gets no stale time after stopping.
        localHandler.removeMessages(0x206);
    }

}
