/*
 * Turns the byte payloads a camera sends over the IOTC channel into recording lists,
 * detection-event lists, playback commands, time-zone settings, motion-detect results and SD card
 * status, and passes them to the listener each handler receives. As a singleton it keeps shared
 * mutable state across calls. The playback list and the per-channel detection map grow over
 * multi-packet replies until a finish byte arrives. The daylight flag and GMT string written by
 * the time-zone handlers are read by getZeroTimestamp, so those handlers should run before day
 * timestamps are computed. clearPlaybackBeanList resets the accumulated lists between searches.
 */
package com.belvirex.androidmysdk.live.help

import android.text.TextUtils
import com.google.gson.Gson
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.live.bean.PlaybackBean
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean
import com.belvirex.androidmysdk.live.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.live.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.live.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.live.listener.MYGetTimeZoneListener
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener
import com.belvirex.androidmysdk.setting.bean.sdCapacity.SDCapacityResp
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.androidmysdk.util.PlayerUtil
import com.belvirex.androidmysdk.util.TimeUtils
import com.belvirex.sdk.logger.LogUtils
import com.tutk.IOTC.Packet
import java.util.TimeZone

object PlayBackHelp {
    private const val TAG = "MYSDK-BACK-PlayBackHelp"
    /**
     * Status codes compared with byte 49 of the SD card payload in parseSDCardState.
     */
    const val SDCARD_STATUS_NORMAL = 0
    const val SDCARD_STATUS_IS_FORMATING = 1
    const val SDCARD_STATUS_IS_EXCEP = 2
    const val SDCARD_STATUS_NORBUTSUGFORMAT = 3
    const val SDCARD_STATUS_HAVENO_SDCARD = 4
    /**
     * Declared var because searchPlayBackVideo replaces it with whatever list
     * PlayerUtil.getPlayBackVideo returns for each packet.
     */
    private var mPlaybackBeanList = arrayListOf<PlaybackBean>()

    /**
     * Detection results keyed by channel. A list keeps growing across packets and queries until
     * clearPlaybackBeanList runs, so a second query on the same channel without clearing reports
     * old entries too.
     */
    private val mEventTypeDetectMap = mutableMapOf<Int, ArrayList<AlarmRecordTimeBean>>()

    /**
     * The value 1 means daylight saving is on. It is taken from the first four bytes in
     * handleNewDeviceTimezone and tested as dayLightTime == 1 in getZeroTimestamp.
     */
    private var dayLightTime = 0

    /**
     * GMT offset string used by getZeroTimestamp until a time-zone handler overwrites it.
     */
    private var mGmtTimeZone = "GMT+08:00"

    /**
     * Zone or city name reported by the device. Within this object it is only written and logged.
     */
    private var deviceTimeZone: String? = null

    fun clearPlaybackBeanList() {
        mPlaybackBeanList.clear()
        mEventTypeDetectMap.clear()
    }

    /**
     * Start-of-day timestamp of [date] in the device time zone, in seconds
     */
    fun getZeroTimestamp(date: String): Long {
        // TimeUtils returns milliseconds, and the division by 1000 gives seconds. For example,
        // 1700000000000 becomes 1700000000.
        return TimeUtils.getZeroTimestamp(date, mGmtTimeZone, dayLightTime == 1) / 1000
    }

    fun handleAlarmRecord(data: ByteArray?, timezoneValue: Long, mListener: MYGetMoveDetectListListener?) {
        // The size check makes indexes 9 and 16 readable. Byte 16 holds the channel and byte 9 a
        // flag.
        if (data != null && data.size > 16) {
            val channel = data[16].toInt()
            val dataSize = data[9].toInt()
            // Only packets whose byte 9 equals 1 are parsed and reported, each on its own. Nothing
            // is accumulated here, and other flag values are dropped without a callback.
            if (dataSize == 1) {
                val recordList = PlayerUtil.getAlarmRecordList(data,timezoneValue)
                PlayerUtil.sortAlarmRecordBeanList(recordList)
                mListener?.onGetRecordFilesList(channel, recordList as ArrayList<AlarmRecordTimeBean>)
            }
        }
    }

    /**
     * Collects detection-event recordings per channel and reports them once the last packet has arrived
     */
    fun handleDetectEvents(data: ByteArray?, timezoneValue: Long, dstFlag: Boolean, mDriveSafe: Boolean, detectListener: MYGetDetectEventVideoListener?) {
        // Payloads shorter than 20 bytes are logged and ignored, because header bytes 11 and 16
        // are read below.
        if (data == null || data.isEmpty() || data.size < 20) {
            LogUtils.e(TAG, "\u83b7\u53d6\u4fa6\u6d4b\u4e8b\u4ef6\u5f55\u50cf\u56de\u8c03\u6570\u636e\u5f02\u5e38 data = ${Gson().toJson(data)}")
            return
        }
        // Byte is signed, so a channel value above 127 becomes a negative map key.
        val channel: Byte = data[16]
        val timeFlag: Byte = data[11]
        LogUtils.d(TAG, "\u83b7\u53d6\u4fa6\u6d4b\u4e8b\u4ef6\u5f55\u50cf\u56de\u8c03 allEndFlag = $timeFlag")

        val detectEventsList = PlayerUtil.getDetectEventsList(data, timezoneValue,dstFlag,mDriveSafe)
        // Later packets append to the channel's list, and the first packet stores a copy. For
        // example, packets carrying 5, 3 and then 0 events leave 8 entries.
        if (mEventTypeDetectMap.containsKey(channel.toInt())) {
            mEventTypeDetectMap[channel.toInt()]?.addAll(detectEventsList)
        } else {
            mEventTypeDetectMap[channel.toInt()] = ArrayList(detectEventsList)
        }

        // Only a packet with byte 11 equal to 1 triggers the report. The whole accumulated list
        // for the channel is sorted and delivered, in the example above 8 entries. An empty final
        // list produces no callback at all.
        if (timeFlag == 0x01.toByte()) {
            var finalDetectList = mEventTypeDetectMap[channel.toInt()] ?: arrayListOf()
            if (finalDetectList.isNotEmpty()) {
                PlayerUtil.sortAlarmRecordBeanList(finalDetectList)
                LogUtils.d(TAG, "finalDetectList = ${Gson().toJson(finalDetectList)}")
                detectListener?.onGetDetectEventVideo(channel.toInt(), finalDetectList)
            }
        }
    }

    /**
     * Older layout: bytes 0-3 daylight flag, 4-7 zone, 8-11 volume, 12-267 zone name. Only the
     * name is used, and dayLightTime is left untouched. A payload under 268 bytes makes arraycopy
     * throw, which the catch swallows, so state stays unchanged.
     */
    fun handleDeviceTimezone(bytes: ByteArray?) {
        bytes ?: return
        if (bytes.isNotEmpty()) {
            try {
                val dslFlag = ByteArray(4)
                val timezone = ByteArray(4)
                val volume = ByteArray(4)
                val tzBytes = ByteArray(256)

                System.arraycopy(bytes, 0, dslFlag, 0, 4)
                System.arraycopy(bytes, 4, timezone, 0, 4)
                System.arraycopy(bytes, 8, volume, 0, 4)
                System.arraycopy(bytes, 12, tzBytes, 0, 256)

                val childTZ = CommonUtil.getString(tzBytes)
                if (!TextUtils.isEmpty(childTZ)) {
                    var dateEn = CommonUtil.getDateEn()
                    if (!dateEn.isNullOrEmpty()) {
                        // The first CommonUtil.getDateEn entry whose name appears inside the
                        // device string sets both the zone name and the GMT string. If nothing
                        // matches, both keep their earlier values.
                        for (i in 0 until dateEn.size) {
                            if (childTZ?.contains(dateEn[i].name) == true) {
                                deviceTimeZone = dateEn[i].name
                                mGmtTimeZone = dateEn[i].time
                                return
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true when the little-endian int at offset 0 is 0 and false for any other code. It
     * returns null when fewer than 4 bytes arrive or parsing throws.
     */
    fun handleMotionDetect(bytes: ByteArray?): Boolean? {
        if (bytes != null && bytes.size > 3) {
            try {
                val returnValue = Packet.byteArrayToInt_Little(bytes, 0)
                if (returnValue == 0) {
                    LogUtils.i(TAG, "\u8bbe\u7f6e\u4fa6\u6d4b\u7c7b\u578b\u6210\u529f(p2p)")
                    return true
                } else {
                    LogUtils.e(TAG, "\u8bbe\u7f6e\u4fa6\u6d4b\u7c7b\u578b\u5931\u8d25(p2p)")
                    return false
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "\u8bbe\u7f6e\u4fa6\u6d4b\u7c7b\u578b\u6210\u529f(p2p) error")
                return null
            }
        }
        return null
    }

    /**
     * Newer layout: bytes 0-3 daylight flag, 4-15 GMT string, 16-79 city name. At least 80 bytes
     * are needed, otherwise the exception is caught and nothing after the failing copy is applied.
     */
    fun handleNewDeviceTimezone(bytes: ByteArray?, timeZoneListener: MYGetTimeZoneListener?) {
        bytes ?: return
        if (bytes.isNotEmpty()) {
            try {
                val dslFlag = ByteArray(4)
                val timezone = ByteArray(12)
                val cityName = ByteArray(64)
                System.arraycopy(bytes, 0, dslFlag, 0, 4)
                System.arraycopy(bytes, 4, timezone, 0, 12)
                System.arraycopy(bytes, 16, cityName, 0, 64)
                val zoneName = CommonUtil.getString(cityName)
                // The daylight flag is stored before the string checks, so it updates even when
                // both strings come back empty.
                dayLightTime = Packet.byteArrayToInt_Little(dslFlag)
                val gmtTimezone = CommonUtil.getString(timezone)
                if (!TextUtils.isEmpty(zoneName)) {
                    deviceTimeZone = zoneName
                }

                // The listener is told only when the GMT string is non-empty. TimeZone.getTimeZone
                // yields plain GMT for an ID it cannot parse, while mGmtTimeZone still keeps the
                // raw string.
                if (!TextUtils.isEmpty(gmtTimezone)) {
                    gmtTimezone ?: return
                    mGmtTimeZone = gmtTimezone.toString()
                    timeZoneListener?.onGetTimeZone(TimeZone.getTimeZone(gmtTimezone))
                }
                LogUtils.i(TAG, "dayLightTime = $dayLightTime ,deviceTimeZone = $deviceTimeZone ,gmtTimeZone = $mGmtTimeZone")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * COMMAND:
     * 0: RECORD_PLAY_PAUSE <p>
     * 1: RECORD_PLAY_STOP <p>
     * 4: RECORD_PLAY_FORWARD_2 <p>
     * 5: RECORD_PLAY_FORWARD <p>
     * 7: RECORD_PLAY_END        <p>
     * 8: RECORD_PLAY_CROSS_DAY  <p>
     * 16: RECORD_PLAY_START <p>
     * 17: RECORD_PLAY_AUDIOOPEN <p>
     * 18: RECORD_PLAY_AUDIOCLOSE <p>
     * 19: RECORD_PLAY_FILENOTFIND <p>
     * 20: RECORD_PLAY_CONTINUE(play again after pause)
     * 21: RECORD_PLAY_EXCEP
     * 22: RECORD_PLAY_FORWARD_4
     * 23: RECORD_PLAY_FORWARD_16
     * 49: RECORD_PLAY_PAUSE <p>
     * 50: RECORD_PLAY_CONTINUE
     * 511: USER_IPCAM_START <p>
     */

    fun handlePlaybackCallback(intValues: ByteArray?, playbackListener: MYPlaybackListener?, callback: ((Int) -> Unit)? = null) {
        // A null payload is ignored. Otherwise the command is read as a little-endian int from
        // offset 0 and the channel from offset 4.
        intValues?.let {
            val command = Packet.byteArrayToInt_Little(it, 0)
            val channel = Packet.byteArrayToInt_Little(it, 4)
            LogUtils.d(TAG, "\u6536\u5230\u56de\u653e\u56de\u8c03\u7ed3\u679c... command = $command  ,channel = $channel")
            // Codes 0 and 49 both report pause, and 20 and 50 both report continue. Any code not
            // listed gives no callback.
            when (command) {
                0, 49 -> {
                    LogUtils.i(TAG, "\u56de\u653e\u6682\u505c")
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_PAUSE, channel)
                }
                1 -> {
                    LogUtils.i(TAG, "\u56de\u653e\u505c\u6b62")
                    // The optional callback fires only on stop, with 0, and before the listener is
                    // notified.
                    callback?.let { it(0) }
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_STOP, channel)
                }
                4 -> {
                    // value = 4
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FORWARD_2, channel)
                }
                5 -> {
                    //value = 5
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FORWARD, channel)
                }
                7 -> {
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_END, channel)
                }
                8 -> {
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_CROSS_DAY, channel)
                }
                16 -> {
                    LogUtils.i(TAG, "\u56de\u653e\u64ad\u653e")
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_START, channel)
                }
                17 -> {
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_AUDIOOPEN, channel)
                }
                18 -> {
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_AUDIOCLOSE, channel)
                }
                19 -> {
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FILENOTFIND, channel)
                }
                20, 50 -> {//Pause and then restore playback
                    LogUtils.i(TAG, "\u56de\u653e\u6682\u505c\u540e\u6062\u590d\u56de\u653e")
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_CONTINUE, channel)
                }
                21 -> {
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_EXCEP, channel)
                }
                22 -> {
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FORWARD_4, channel)
                }
                23 -> {
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FORWARD_16, channel)
                }
                511 -> {
                    playbackListener?.onGetPlaybackResult(PlayBackCommandEnum.USER_IPCAM_START, channel)
                }
            }
        }
    }

    /**
     * Total and free are little-endian ints at offsets 40 and 44. Byte 48 is an extension flag,
     * and when it is 1, bytes 49 and 50 hold status and reason. Otherwise those fields keep
     * SDCapacityResp's defaults. A short array throws inside the try, so null is returned.
     */
    fun parseSDCardData(intValues: ByteArray?): SDCapacityResp? {
        try {
            intValues ?: return null
            val total = Packet.byteArrayToInt_Little(intValues, 40)
            val free = Packet.byteArrayToInt_Little(intValues, 44)

            val extFlag = intValues[48].toInt()

            val sdCapacityResp = SDCapacityResp()
            sdCapacityResp.sdcard_total = (total)
            sdCapacityResp.sdcard_free = (free)
            if (extFlag == 1) {
                val status = intValues[49].toInt()
                val excepReason = intValues[50].toInt()
                val reserved = intValues[51].toInt()
                sdCapacityResp.sdcard_status = status
                sdCapacityResp.sdcard_excepreason = excepReason
            }
            return sdCapacityResp
        } catch (e: Exception) {
            LogUtils.e(TAG, "\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f\u56de\u8c03(p2p) error ")
        }
        return null
    }

    /**
     * SDCard status
     * @param data
     */
    fun parseSDCardState(data: ByteArray): SDCardStatusEnum {
        // Reads the same status byte 49 that parseSDCardData uses. Unknown codes map to
        // STATUS_EXCEPTION. There is no length check, so an array under 50 bytes throws to the
        // caller.
        return when (data[49]) {
            SDCARD_STATUS_NORMAL.toByte() -> {
                return SDCardStatusEnum.STATUS_NORMAL
            }
            SDCARD_STATUS_IS_FORMATING.toByte() -> {
                return SDCardStatusEnum.STATUS_FORMATING
            }
            SDCARD_STATUS_IS_EXCEP.toByte() -> {
                return SDCardStatusEnum.STATUS_EXCEPTION
            }
            SDCARD_STATUS_NORBUTSUGFORMAT.toByte() -> {
                return SDCardStatusEnum.STATUS_SUG_FORMAT
            }
            SDCARD_STATUS_HAVENO_SDCARD.toByte() -> {
                return SDCardStatusEnum.STATUS_NO
            }
            else -> {
                return SDCardStatusEnum.STATUS_EXCEPTION
            }
        }
    }

    /**
     * Reply packets to a recording search. Each one is folded into mPlaybackBeanList, which only
     * clearPlaybackBeanList empties.
     */
    fun searchPlayBackVideo(data: ByteArray?, timezoneValue: Long, listener: MYGetRecordFilesListListener?) {
        if (data != null && data.size > 16) {
            LogUtils.i(TAG, "\u83b7\u53d6\u5230\u5f55\u50cf\u4e8b\u4ef6\u6570\u636e: searchStartTime = $timezoneValue dayLightTime = $dayLightTime")
            mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, timezoneValue)
            // Byte 9 marks the last packet, and only then is the collected list sorted and
            // delivered with the same timezoneValue.
            val isFinish = data[9].toInt()
            if (isFinish == 1) {
                PlayerUtil.sort(mPlaybackBeanList)
                LogUtils.i(TAG, "playbackBeanList = ${Gson().toJson(mPlaybackBeanList)}")
                listener?.onGetRecordFilesList(mPlaybackBeanList, timezoneValue)
            }
        } else {
            LogUtils.e(TAG, "\u56de\u653e\u6587\u4ef6\u641c\u7d22 \u6570\u636e\u5f02\u5e38")
            // A null or short payload is answered at once with an empty list, so the listener
            // still gets a reply.
            listener?.onGetRecordFilesList(ArrayList(), timezoneValue)
        }
    }

}
