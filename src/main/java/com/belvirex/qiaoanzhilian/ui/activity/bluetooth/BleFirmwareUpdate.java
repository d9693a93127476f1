/*
 * Downloads a lock firmware file, checks its MD5 and streams it to the lock over BLE in framed,
 * encrypted packets. startDownloadFw reports the first 5 percent of progress. sendFirmware then
 * starts a SendPackThread that reads the file in chunks, caches each framed packet in bulkData and
 * blocks after every packet until continueSendFwPack wakes it. retrySendFwPack resends cached
 * packets by index; when a requested index was never sent, it restarts the thread from that index
 * through reSendFwPack. sendFirmware must run first, since reSendFwPack, continueSendFwPack and
 * stopSendFwTask need its thread and its stored path and MTU.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.aliyun.alink.business.devicecenter.utils.HexUtils;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockFirmwareUpdateListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockResUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MD5Util;
import com.belvirex.sdk.http.DownloadUtils;
import com.belvirex.sdk.http.listener.DownloadListener;
import com.belvirex.sdk.logger.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleFirmwareUpdate {
    private final String TAG = "BleFirmwareUpdateUtil";
    /**
     * Maps a packet index to the exact framed bytes sent for it, so a retry needs no second file
     * read. SendPackThread adds entries and only clearBulkData removes them.
     */
    private Map<Long,byte[]> bulkData = new HashMap<>();
    // 升级
    private LockFirmwareUpdateListener lockFirmwareUpdateListener;

    /**
     * Progress is split into a download share of 0 to 5 and a sending share that adds up to 95
     * more, so a finished send reports 100.
     */
    private final int DOWNLOAD_MAX_PROGRESS = 5; // 升级进度
    private final int REQ_DEV_UPDATE_MAX_PROGRESS = 10; // 升级进度10
    private final int SEND_FW_TO_DEV_MAX_PROGRESS = 95; // 升级进度95
    private SendPackThread sendPackThread;
    /**
     * Path and second argument of the last sendFirmware call, kept so reSendFwPack can build a new
     * thread with the same settings; len is used there as the MTU.
     */
    private String filePath;
    private int len;

    public BleFirmwareUpdate(LockFirmwareUpdateListener lockFirmwareUpdateListener) {
        this.lockFirmwareUpdateListener = lockFirmwareUpdateListener;
    }

    /**
     * Once this is cleared, a later retry of any index finds no cached packet and so takes the
     * restart path in retrySendFwPack.
     */
    public void clearBulkData() {
        if(bulkData!=null && !bulkData.isEmpty()){
            bulkData.clear();
            LogUtils.d(TAG, "bulkData.clear()");
        }
    }

    /**
     * 继续发包到设备
     */
    public void continueSendFwPack() {
        // Each packet waits once and the end of every bulk waits a second time, so this must be
        // called once per sent packet plus once more at each bulk end.
        android.util.Log.d(TAG, "sendPackThread.continueSendFwPack");
        if (sendPackThread != null) {
            android.util.Log.d(TAG, "sendPackThread.resumeThread");
            sendPackThread.resumeThread();
        }
    }

    public byte[] fileToByteArr(String filePath) {
        byte[] result = MyFileUtil.path2ByteArray(filePath);
        return result;
    }


    public String fileToHex(String filePath) {
        String result = HexUtils.bytesToHexString(fileToByteArr(filePath));
        android.util.Log.e(TAG, "fileToHex:" + result);
        return result;
    }

    public int getBulkNum(int mtu) {
        // Example: mtu 247 gives floor(4096/247)=16 packets per bulk and mtu 512 gives 8. The cap
        // of 16 only changes the result for mtu 240 or less. An mtu of 0 gives an infinite
        // quotient, which the cap turns into 16.
        int bulkNum = (int) Math.floor(4096.0f / mtu); // 一次最多发送4k
        bulkNum = Math.min(bulkNum, 16);
        return bulkNum;
    }

    public int getBulkTimes(long packMaxNum, int mtu){
        int bulkNum = getBulkNum(mtu) ;
        // Rounds up the first argument over the bulk size. The thread passes the file length in
        // bytes, e.g. 10000 bytes at mtu 247 gives ceil(10000/16)=625, and only logs the result.
        return (int) Math.ceil(packMaxNum / (double)bulkNum);
    }

    public int getMaxNum(String firmwareHex, int len) {
        int maxNum = 0;
        if (!TextUtils.isEmpty(firmwareHex) && len > 0) {
            // Counts hex characters, not bytes: 1000 characters with len 300 gives ceil(3.33)=4
            // packs. Empty text or a non-positive len gives 0.
            maxNum = (int) Math.ceil(firmwareHex.length() / (double) len);
            android.util.Log.w(TAG, "firmwareHex.length:" + firmwareHex.length() + ",maxNum:" + maxNum);
        }
        return maxNum;
    }

    public void reSendFwPack(int offsetId) {
        // Does nothing unless sendFirmware has already created a thread.
        if (sendPackThread != null) {
            android.util.Log.d(TAG, "sendPackThread.reSendFwPack");
            // Interrupting ends the old thread at its next wait or loop check; the replacement
            // starts without waiting for it to finish.
            sendPackThread.stopThread();
            // The new thread seeks to offsetId*len bytes and numbers its first packet offsetId.
            sendPackThread = new SendPackThread(filePath,len, lockFirmwareUpdateListener);
            sendPackThread.setOffsetId(offsetId);
            sendPackThread.start();
        }
    }

    /**
     * The no-argument constructor binds this handler to the Looper of the thread that built this
     * object, so retries run there.
     */
    private Handler reSendHandler = new Handler();
    public void retrySendFwPack(List<Integer> list) {
        if(list!=null && !list.isEmpty()){
            for (Map.Entry<Long, byte[]> entry : bulkData.entrySet()) {
                LogUtils.d(TAG, "bulkData Key = " + entry.getKey() + ", Value.size = " + entry.getValue().length);
            }
            for (int i = 0; i < list.size(); i++) {
                final int finalI = i;
                // Retries are spaced 150 ms apart: for the list [3, 7, 50] they run at 0, 150 and
                // 300 ms.
                reSendHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG, "开始重发包："+list.get(finalI));
                        byte[] data = bulkData.get(Long.valueOf(list.get(finalI)));
                        // A missing entry means that index was never sent. Instead of resending,
                        // the update resumes the thread from that index and drops every pending
                        // callback on this handler, including later indexes in the list.
                        if(data==null){
                            LogUtils.d(TAG, "重发发完了, 断点续传包序："+list.get(finalI));
                            EventBusHelper.sendActionBean(new ActionBean(LockConstant.ACTION_CONTINUE_OTA_DUANDIAN));
                            reSendFwPack(list.get(finalI));
                            reSendHandler.removeCallbacksAndMessages(null);
                        }else {
                            LogUtils.e(TAG, "重发包length："+data.length);
                            // Resends the cached frame unchanged, with the same index and
                            // encrypted body as the first attempt.
                            LockDoorBleManager.getInstance().getLockBleManager().lockSendMessage(data);
                        }
                    }
                }, i * 150);
            }
        }
    }

    public void sendFirmware(String filePath, int len) {
        this.filePath = filePath;
        this.len = len;
        // The second argument becomes the thread's MTU; any earlier thread is replaced here
        // without being stopped.
        sendPackThread = new SendPackThread(filePath,len, lockFirmwareUpdateListener);
        sendPackThread.start();
    }

    public void sendPack(String firmwareHex, int maxNum, int len, int packIndex) {
        // Sends one slice of a hex string as a text command with cmd, num, len and data fields
        // ended by carriage returns. An index at or past maxNum sends nothing.
        if (packIndex < maxNum) {
            int length = len;
            if (packIndex == maxNum - 1) {
                // The last pack takes the remainder: 1000 characters with len 300 makes pack 3
                // cover 1000-900=100 characters.
                length = firmwareHex.length() - (packIndex * len);
            }
            String sendCommand = "cmd=16\rnum=" + packIndex + "\rlen=" + length + "\rdata=" + firmwareHex.substring((packIndex * len), (packIndex * len) + length) + "\r";
            android.util.Log.w(TAG, "ble send pack Command plain:" + sendCommand);
            LockDoorBleManager.getInstance().sendMBQBleEncryptData(sendCommand);
        }
    }

    public void startDownloadFw(String url, String netMD5, String filePath){
        DownloadUtils.downloadFile(null, true, url, filePath, new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                // Scales the download percent to 0..5 with integer math, e.g. 60 becomes
                // 5*60/100=3.
                if (lockFirmwareUpdateListener != null)
                    lockFirmwareUpdateListener.updateProgress(DOWNLOAD_MAX_PROGRESS*progress/100);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                android.util.Log.d(TAG, "download fail, url:" + url + " filePath:" + filePath);
                if (lockFirmwareUpdateListener != null)
                    lockFirmwareUpdateListener.downloadFwFail();
            }

            @Override
            public void onSuccess(@NonNull File t) {
                android.util.Log.d(TAG, "download success, url:" + url + " filePath:" + filePath);
                // Hashes the file at the requested path rather than the File passed in. equals
                // then requires the two hashes to match exactly, letter case included.
                String localMD5 = MD5Util.md5HashCode32(filePath);
                android.util.Log.d(TAG, "localMD5:" + localMD5 + " netMD5:" + netMD5);
                // With no listener, neither success nor failure is reported.
                if (lockFirmwareUpdateListener != null) {
                    if (!TextUtils.isEmpty(localMD5) && localMD5.equals(netMD5)) {
                        lockFirmwareUpdateListener.downloadFwSuccess( filePath);
                    } else {
                        lockFirmwareUpdateListener.downloadFwFail();
                    }
                }
            }
        });
    }

    public void stopSendFwTask() {
        if (sendPackThread != null) {
            android.util.Log.d(TAG, "sendPackThread.stopSendFwTask");
            // A thread blocked in wait ends on the resulting InterruptedException; packets cached
            // in bulkData are kept.
            sendPackThread.stopThread();
        }
    }

    public int getMaxNum(long fileSize, int len) {
        if (len <= 0) {
            return 0;
        }
        // Byte-based count: a 10000-byte file with len 238 needs ceil(42.02)=43 packs. A
        // non-positive len returns 0 before dividing.
        int maxNum = (int) Math.ceil(fileSize / (double) len);
        android.util.Log.w(TAG, "fileSize:" + fileSize + ",maxNum:" + maxNum);
        return maxNum;
    }

    /**
     * Reads the file from offsetId onward, frames and encrypts each chunk, sends it, then blocks
     * on pauseLock until resumeThread runs. The outer loop repeats only after an I/O error.
     */
    public class SendPackThread extends Thread {
        private final String TAG = "SendPackThread";
        private int mtu;

        private String filePath;

        private LockFirmwareUpdateListener lockFirmwareUpdateListener;

        public SendPackThread(String filePath,int mtu, LockFirmwareUpdateListener lockFirmwareUpdateListener) {
            this.filePath = filePath;
            this.mtu = mtu;
            this.lockFirmwareUpdateListener = lockFirmwareUpdateListener;
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                // Reading and sending all happen while holding pauseLock, so resumeThread and
                // stopThread get the lock only while this thread sits in wait.
                synchronized (pauseLock) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        LogUtils.w(TAG, "File is not exist!");
                        break;
                    }
                    LogUtils.i(TAG, "=========<writeFile>=========");
                    int bulkNum = getBulkNum(mtu); // 一次最多发送4k
                    int bulkTotalTimes = getBulkTimes(file.length(),mtu); // 总次数
                    // Starts the bulk counter at offsetId's place in a 16-packet cycle. For
                    // example, offsetId 20 gives 4, so with 16-packet bulks the first bulk wait
                    // comes after packet 31.
                    int bulkCurrentNum = offsetId % 16;
                    // With the 4-byte prefix, the plain body is mtu-5 bytes, the room left after
                    // the 5 header bytes of each frame. For example, mtu 247 gives 238 payload
                    // bytes.
                    int len = mtu - 9; // 最大包数据长度
                    LogUtils.i(TAG, "mtu:" + mtu + ",len:" + len + ",bulkNum:" + bulkNum + ",bulkTotalTimes:" + bulkTotalTimes);
                    int maxNum = getMaxNum(file.length(), len);
                    byte packageData[] = new byte[len];
                    byte packageServiceData[] = new byte[len + 4];
                    // Resuming at packet offsetId seeks to offsetId*len bytes: offsetId 20 with
                    // len 238 starts at byte 4760.
                    long startOffset = offsetId * len; // 偏移量

                    long packIndex = startOffset / len; // 开始包序
                    byte[] head = { (byte) 0xAA, (byte) 0x55, (byte) 0x10};

                    try (RandomAccessFile randomFile = new RandomAccessFile(file, "r")) {
                        // 移动文件指针位置
                        randomFile.seek(startOffset);
                        android.util.Log.i(TAG, "startOffset == " + startOffset + ", start to send......");
                        /** 文件分包处理 **/
                        int readLen;
                        while ((readLen = randomFile.read(packageData)) != -1 && !isInterrupted()) {
                            byte[] data = new byte[mtu];
                            System.arraycopy(head, 0, data, 0, head.length);
                            // The frame length field counts the bytes read plus the 4-byte prefix,
                            // so a final read of 4 bytes records 8.
                            byte[] lenByte = LockResUtil.intToByteArray(readLen + 4);
                            System.arraycopy(lenByte, 0, data, 3, lenByte.length);
                            byte[] packNumByte = LockResUtil.intToByteArray((int) packIndex);
                            // The body holds the packet index at offset 0 and the read length at
                            // offset 2, with the payload from offset 4.
                            System.arraycopy(packNumByte, 0, packageServiceData, 0, packNumByte.length);
                            byte[] realLen = LockResUtil.intToByteArray(readLen);
                            System.arraycopy(realLen, 0, packageServiceData, 2, realLen.length);
                            // The whole len-byte buffer is copied each time; the count of valid
                            // bytes travels in the two length fields.
                            System.arraycopy(packageData, 0, packageServiceData, 4, len);
                            byte[] encryptBytes = StringsUtil.getEncryptBytes(packageServiceData);
                            System.arraycopy(encryptBytes, 0, data, 5, encryptBytes.length);
                            // Caching under the packet index lets retrySendFwPack resend this
                            // exact frame.
                            bulkData.put(packIndex,data);
                            LockDoorBleManager.getInstance().getLockBleManager().lockSendMessage(data, true);

                            packIndex++;
                            // With maxNum 43, progress is 95*1/43+5=7 after packet 0 and 100 after
                            // the last one.
                            int progress = (int) ((SEND_FW_TO_DEV_MAX_PROGRESS * packIndex) / maxNum + DOWNLOAD_MAX_PROGRESS);
                            if (lockFirmwareUpdateListener != null)
                                lockFirmwareUpdateListener.updateProgress(progress);
                            bulkCurrentNum++;
                            android.util.Log.d(TAG, "sendPack:" + (packIndex - 1) + ",progress:" + progress + ",bulkNum:" + bulkNum + ",bulkCurrentNum:" + bulkCurrentNum + ",maxNum:" + maxNum);
                            android.util.Log.e(TAG, "one pack wait!!!");

                            try {
                                // Each packet waits here for one resumeThread call. An interrupt
                                // from stopThread re-flags the thread and ends it.
                                pauseLock.wait();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                return;
                            }

                            // At a bulk end or after the final packet, a second wait follows, so
                            // one more resume is needed before the next bulk or before the thread
                            // finishes.
                            if (bulkCurrentNum >= bulkNum || packIndex == maxNum) {
                                android.util.Log.e(TAG, "bulk num wait!!!");
                                try {
                                    pauseLock.wait();
                                } catch (InterruptedException e) {
                                    Thread.currentThread().interrupt();
                                    return;
                                }
                                bulkCurrentNum = 0;
                            }
                        }
                        // After the whole file is read, the offset is reset and the thread
                        // interrupts itself, so resumeThread and stopThread then do nothing.
                        offsetId = 0;
                        interrupt();
                        android.util.Log.e(TAG, "Stop!!!!!!!!!!!!!!");
                        android.util.Log.d(TAG, "stop:over");
                        break;
                    } catch (FileNotFoundException e) {
                        // On an I/O error the outer loop repeats, reopening the file and starting
                        // again from the same offsetId.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // 当前暂停的包id
        private int offsetId;

        /**
         * Monitor shared by run, resumeThread and stopThread; both wait calls in run block on it.
         */
        private final Object pauseLock = new Object();

        /**
         * Read at the start of each pass of run, so reSendFwPack sets it before calling start.
         */
        public void setOffsetId(int offsetId) {
            this.offsetId = offsetId;
        }

        public void resumeThread() {
            synchronized (pauseLock) {
                if (!isInterrupted()) {
                    // notify wakes the thread only if it is waiting; a call made while it is still
                    // sending is not remembered.
                    pauseLock.notify();
                }
            }
        }

        public void stopThread() {
            synchronized (pauseLock) {
                if (!isInterrupted()) {
                    interrupt();
                }
            }
        }
    }
}
