/*
 * Static helpers for the multi-screen view that turn server device rows into the SDK's
 * MYDeviceInfo and register cameras with the P2PManager singleton. They derive how many screens a
 * device splits into, from binocularLensType or else deviceType, and from that build screen-number
 * lists and save requests. Other helpers read timestamps stored by AccountManager to decide
 * whether a device is inside a recent card-switch or reboot window. A last group edits MonitorData
 * lists in place, padding or trimming placeholder "plus" items with showType 1, and computes page
 * numbers from a position and the count of channel items with showType 0.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.utils;

import android.text.TextUtils;

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum;
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.FourPicsResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.MonitorData;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.SaveUserMultiScreenRequest;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.UtilsKt;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataUtils {
    private static final String TAG = "DataUtils";

    /**
     * Just under one minute: a reboot this recent counts whatever the online state.
     */
    private final static long REBOOT_LOW_LIMIT_TIME = 59000L;
    /**
     * Five minutes (5 * 60 * 1000 = 300000 ms); the outer window for card switches and for reboots
     * of devices that are offline.
     */
    private final static long LIMIT_TOTAL_TIME = 5 * 60 * 1000L;


    /**
     * Passes the SDK device info straight to P2PManager's createCamera.
     */
    public static void addToCameraList(MYDeviceInfo dev) {
        P2PManager.getInstance().createCamera(dev);
    }

    /**
     * Converts the account-level device info through P2pDataHelp first, then registers it with
     * createCamera in the same way.
     */
    public static void addToCameraList(NewDeviceInfo dev) {
        MYDeviceInfo data = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(dev);
        P2PManager.getInstance().createCamera(data);
    }


    /**
     * A null row yields a fresh, unfilled MYDeviceInfo rather than null, so callers never need a
     * null check.
     */
    public static MYDeviceInfo convertFourPicToMyDeviceInfo(FourPicsResponse.DataDTO.RowsDTO data) {
        MYDeviceInfo myDeviceInfo = new MYDeviceInfo();
        if (data == null) {
            return myDeviceInfo;
        }
        myDeviceInfo.setDeviceId(data.getDeviceId());
        myDeviceInfo.setDeviceName(data.getDeviceName());
        myDeviceInfo.setDevicePassword(data.getDevicePwd());
        myDeviceInfo.setRtcGlobalDev(UtilsKt.isGlobalRtcDevice(data.getXqVersion()));
        myDeviceInfo.setLowPowerDevice(data.isLowPowerConsumption());
        myDeviceInfo.setRtcRecordPath(PathConfig.PATH_RECORD);
        // Lens type 16 wins over deviceType; for example deviceType 8 with lens type 16 becomes
        // CAMERA_DOUBLE, not CAMERA_FOURTH.
        myDeviceInfo.setDeviceType(data.getBinocularLensType() == 16 ? MYDeviceTypeEnum.CAMERA_DOUBLE : getMYDeviceTypeEnum(data.getDeviceType()));
        // p2pType 1 gives RTC; 0, 2 or any other value gives TUTK.
        myDeviceInfo.setDeviceProgram(data.getP2pType() != 1 ? MYDeviceProgramEnum.PROGRAM_TUTK : MYDeviceProgramEnum.PROGRAM_RTC);

        return myDeviceInfo;
    }

    /**
     * @param rows1 旧数据集合
     * @param rows2 新数据集合
     */

    public static Map<String, List<FourPicsResponse.DataDTO.RowsDTO>> compareRowsDTOLists(List<FourPicsResponse.DataDTO.RowsDTO> rows1, List<FourPicsResponse.DataDTO.RowsDTO> rows2) {
        // 将 rows1 和 rows2 转换为以 deviceId 为键的 Map
        Map<String, FourPicsResponse.DataDTO.RowsDTO> rows1Map = new HashMap<>();
        // Keyed by deviceId, so if ids repeat the later row replaces the earlier one; a null list
        // throws NullPointerException here.
        for (FourPicsResponse.DataDTO.RowsDTO row : rows1) {
            rows1Map.put(row.getDeviceId(), row);
        }

        Map<String, FourPicsResponse.DataDTO.RowsDTO> rows2Map = new HashMap<>();
        for (FourPicsResponse.DataDTO.RowsDTO row : rows2) {
            rows2Map.put(row.getDeviceId(), row);
        }

        // 新增的元素
        List<FourPicsResponse.DataDTO.RowsDTO> addedRows = new ArrayList<>();
        // Keeps the new list's order; for example old [A, B] and new [B, C] gives added [C].
        for (FourPicsResponse.DataDTO.RowsDTO row : rows2) {
            if (!rows1Map.containsKey(row.getDeviceId())) {
                addedRows.add(row);
            }
        }

        // 减少的元素
        List<FourPicsResponse.DataDTO.RowsDTO> removedRows = new ArrayList<>();
        // The same example gives removed [A], and B, present in both, appears in neither list.
        for (FourPicsResponse.DataDTO.RowsDTO row : rows1) {
            if (!rows2Map.containsKey(row.getDeviceId())) {
                removedRows.add(row);
            }
        }

        // The result always holds both keys, each mapped to a list that may be empty.
        Map<String, List<FourPicsResponse.DataDTO.RowsDTO>> resultMap = new HashMap<>();
        resultMap.put("added", addedRows);
        resultMap.put("removed", removedRows);
        return resultMap;
    }

    /**
     * Unknown codes, like 1, fall back to a single camera; this matches getPlayerDeviceVideoCount,
     * where the same codes give 2, 3, 2 and 4 screens.
     */
    private static MYDeviceTypeEnum getMYDeviceTypeEnum(int deviceType) {
        MYDeviceTypeEnum deviceTypeEnum;
        switch (deviceType) {
            case 3:
                deviceTypeEnum = MYDeviceTypeEnum.CAMERA_DOUBLE;
                break;
            case 4:
                deviceTypeEnum = MYDeviceTypeEnum.CAMERA_REAL_THIRD;
                break;
            case 5:
                deviceTypeEnum = MYDeviceTypeEnum.CAMERA_THIRD;
                break;
            case 8:
                deviceTypeEnum = MYDeviceTypeEnum.CAMERA_FOURTH;
                break;
            case 1:
            default:
                deviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE;
                break;
        }
        return deviceTypeEnum;
    }

    /**
     * 0 means no offline time and gives an empty string; any exception while formatting also gives
     * an empty string instead of failing.
     */
    public static String getOfflineTime(long time) {
        if (time == 0) {
            return "";
        }
        try {
            return TimeUtil.longTimeToStrymdhm(time);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据摄像头类型设置不同的单双目
     */
    public static int getRtcCameraType(MYDeviceTypeEnum myDeviceTypeEnum) {
        // CAMERA_FOURTH shares 0 with a single camera; a null argument throws NullPointerException
        // at the enum switch.
        int rtcCameraType;
        switch (myDeviceTypeEnum) {
            case CAMERA_DOUBLE:
                rtcCameraType = 1;
                break;
            case CAMERA_REAL_THIRD:
                rtcCameraType = 2;
                break;
            case CAMERA_THIRD:
                rtcCameraType = 4;
                break;
            case CAMERA_SINGLE:
            case CAMERA_FOURTH:
            default:
                rtcCameraType = 0;
                break;
        }
        return rtcCameraType;
    }

    /**
     * 查看设备可以分割几屏
     */

    public static int getPlayerDeviceVideoCount(FourPicsResponse.DataDTO.RowsDTO rowData) {
        int screenNumCount = 0;
        // A null row counts as zero screens, and the helpers below treat that like one screen.
        if (rowData == null) {
            return screenNumCount;
        }
        // Checked before deviceType so that binocular devices always split into two screens.
        if (rowData.getBinocularLensType() == 16) {
            return 2;
        }
        switch (rowData.getDeviceType()) {
            case 3:
                screenNumCount = 2;
                break;
            case 4:
                screenNumCount = 3;
                break;
            case 5:
                screenNumCount = 2;
                break;
            case 8:
                screenNumCount = 4;
                break;
            default:
                screenNumCount = 1;
                break;
        }
        return screenNumCount;
    }

    /**
     * 根据设备信息, 返回需要保存到后台的设备屏幕信息
     */

    private static List<SaveUserMultiScreenRequest> getOneDevSaveRequestList(FourPicsResponse.DataDTO.RowsDTO rowData) {
        // Builds one request per screen index, from "0" up to count minus one; for example
        // deviceType 4 gives "0", "1" and "2".
        List<SaveUserMultiScreenRequest> saveRequestList = new ArrayList<>();
        int screenNum = getPlayerDeviceVideoCount(rowData);
        switch (screenNum) {
            case 2:
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "0"));
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "1"));
                break;
            case 3:
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "0"));
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "1"));
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "2"));
                break;
            case 4:
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "0"));
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "1"));
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "2"));
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "3"));
                break;
            default:
                saveRequestList.add(new SaveUserMultiScreenRequest(rowData.getDeviceId(), "0"));
                break;
        }
        return saveRequestList;
    }

    /**
     * 根据设备信息, 返回需要播放的设备屏幕通道
     */

    private static List<String> getOneDevChannelList(FourPicsResponse.DataDTO.RowsDTO rowData) {
        // Gives the same index strings as the save list, without device ids attached.
        List<String> channelList = new ArrayList<>();
        int screenNum = getPlayerDeviceVideoCount(rowData);
        switch (screenNum) {
            case 2:
                channelList.add("0");
                channelList.add("1");
                break;
            case 3:
                channelList.add("0");
                channelList.add("1");
                channelList.add("2");
                break;
            case 4:
                channelList.add("0");
                channelList.add("1");
                channelList.add("2");
                channelList.add("3");
                break;
            default:
                channelList.add("0");
                break;
        }
        return channelList;
    }

    public static List<SaveUserMultiScreenRequest> getSaveRequestList(List<FourPicsResponse.DataDTO.RowsDTO> availableDeviceList) {
        List<SaveUserMultiScreenRequest> saveRequestList = new ArrayList<>();
        // A null or empty input gives a new empty list, not null.
        if (availableDeviceList == null || availableDeviceList.isEmpty()) {
            return saveRequestList;
        }
        // Concatenates the devices' requests in input order; for example devices of type 8 and
        // type 1 give four requests plus one, five in all.
        for (FourPicsResponse.DataDTO.RowsDTO rowData : availableDeviceList) {
            saveRequestList.addAll(getOneDevSaveRequestList(rowData));
        }
        return saveRequestList;
    }

    public static List<String> getOneDevScreenNos(FourPicsResponse.DataDTO.RowsDTO rowData) {
        // A null row still returns ["0"], since its zero count falls to the default case.
        List<String> selectedScreenNos = new ArrayList<>();
        int screenNum = getPlayerDeviceVideoCount(rowData);
        switch (screenNum) {
            case 2:
                selectedScreenNos.add("0");
                selectedScreenNos.add("1");
                break;
            case 3:
                selectedScreenNos.add("0");
                selectedScreenNos.add("1");
                selectedScreenNos.add("2");
                break;
            case 4:
                selectedScreenNos.add("0");
                selectedScreenNos.add("1");
                selectedScreenNos.add("2");
                selectedScreenNos.add("3");
                break;
            default:
                selectedScreenNos.add("0");
                break;
        }
        return selectedScreenNos;
    }

    // 是否为需要过滤的设备型号
    public static boolean isFilterDevice(String deviceModel) {
        // Null and empty models are never filtered; otherwise only the one listed model string
        // matches, case-sensitively.
        if (!TextUtils.isEmpty(deviceModel)) {
            switch (deviceModel) {
                case "JA-B15":
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断设备是否是流量卡切换设备 && 是否在5分钟内
     *
     * @return true-切换卡设备  false-非切换卡设备
     */
    public static boolean isDataCardSwitchDevice(String deviceId) {
        String doubleFlowCardSoftCCID = AccountManager.getDoubleFlowCardSoftSwitch(deviceId);
        // Counts as a switch device only when the stored value equals the device id itself.
        boolean isSwitchCard = !TextUtils.isEmpty(doubleFlowCardSoftCCID) && deviceId.equals(doubleFlowCardSoftCCID);
        boolean isInfiveminutes = false;
        if (isSwitchCard) {
            //判断间隔是否在5分钟以内
            long doubleFlowCardCardTime = AccountManager.getDeviceDoubleFlowCardSoftSwitchTime(deviceId);
            long diff = System.currentTimeMillis() - doubleFlowCardCardTime;
            // Requires a positive age under five minutes; for example a switch 2 minutes ago
            // (120000 ms) is true, 6 minutes ago is false, and a future timestamp is false.
            if (diff > 0 && diff < LIMIT_TOTAL_TIME) {
                isInfiveminutes = true;
            }
        } else {
            // Not a switch device, so both stored switch entries for the value read are cleared
            // and later checks start fresh.
            AccountManager.removeDoubleFlowCardSoftSwitchICCID(doubleFlowCardSoftCCID);
            AccountManager.removeDoubleFlowCardSoftSwitchICCIDNew(doubleFlowCardSoftCCID);
        }
        return isInfiveminutes;
    }

    /**
     * 判断设备是否是重启设备 && 1分钟内 && 5分钟内&离线
     *
     * @return true-重启设备  false-非重启设备
     */
    public static boolean isRebootDevice(String deviceId, String isOnline) {
        long deviceRebootTime = AccountManager.getDeviceRebootTime(deviceId);
        long currentTimeMillis = System.currentTimeMillis();
        long diffTime = currentTimeMillis - deviceRebootTime;

        LogUtils.d(TAG, "deviceId:" + deviceId + ",rebootTime:" + deviceRebootTime + ",diffTime:" + diffTime);
        // For example 30 s after a reboot gives true, 3 minutes with isOnline "Y" gives false, 3
        // minutes with "N" gives true, and any age of 5 minutes or more gives false.
        return diffTime > 0 && ((diffTime < REBOOT_LOW_LIMIT_TIME) || (diffTime < LIMIT_TOTAL_TIME && "N".equals(isOnline)));
    }

    public static boolean isDataCardSwitchDevice(MonitorData data) {
        // Null data or null device info means no check is made and the result is false.
        if (data != null && data.getMyDeviceInfo() != null) {
            return isDataCardSwitchDevice(data.getMyDeviceInfo().getDeviceId());
        }

        return false;
    }

    public static boolean isRebootDevice(MonitorData data) {
        // Takes the online flag from the MonitorData rather than from a server row.
        if (data != null && data.getMyDeviceInfo() != null) {
            return isRebootDevice(data.getMyDeviceInfo().getDeviceId(), data.getIsOnline());
        }
        return false;
    }

    /**
     * Mutates and returns the same list; a null list returns null.
     */
    public static List<MonitorData> addShowPlusData(List<MonitorData> list, boolean isFourScreen) {
        if (list == null) {
            return null;
        }
        if (isFourScreen) {
            int itemCount = 0;
            int totalItemNum = list.size();
            // Both parts together are true only for an empty list, which gets a full page of four
            // plus items.
            if (totalItemNum % 4 == 0 && list.isEmpty()) {
                itemCount = 4;
            } else if (totalItemNum % 4 != 0) {
                // Pads to a multiple of four; for example size 6 adds 2, while size 8 adds none.
                itemCount = 4 - (totalItemNum % 4);
            }
            // 需要添加的item数量
            for (int i = 0; i < itemCount; i++) {
                // 添加加号item
                list.add(new MonitorData(1));
            }
        } else {
            int finalPageSelChannelNum = getFinalPageSelChannelNumInFour(list);
            LogUtils.i(TAG, "getFinalPageSelChannelNumInFour:" + finalPageSelChannelNum);
            // In single mode, one plus item is added only when none of the last four items is a
            // channel.
            if (finalPageSelChannelNum == 0) {
                // 添加一个加号item
                list.add(new MonitorData(1));
            }
        }
        return list;
    }

    public static List<MonitorData> dealShowPlusData(List<MonitorData> list, boolean isFourScreen) {
        if (list == null) {
            return null;
        }

        if (isFourScreen) {
            int size = list.size();
            int plusItemCount = 4;// 最多四个item
            int itemCount = size - plusItemCount;
            // Examines only the last three positions, from size-1 down to size-3, and removes plus
            // items there; going backwards keeps the lower indices valid after each removal.
            for (int i = list.size() - 1; i > itemCount; i--) {
                int type = list.get(i).getShowType();
                if (type == 1)
                    list.remove(i);
            }
        } else {
            int totalItemNum = list.size();
            int itemCount = 0;
            // Single mode pads the list to a full four-item page, the same way addShowPlusData
            // does in four-screen mode.
            if (totalItemNum % 4 == 0 && list.isEmpty()) {
                itemCount = 4;
            } else if (totalItemNum % 4 != 0) {
                itemCount = 4 - (totalItemNum % 4);
            }

            // 需要添加的item数量
            for (int i = 0; i < itemCount; i++) {
                // 添加加号item
                list.add(new MonitorData(1));
            }
        }
        return list;
    }

    private static int getFinalPageSelChannelNumInFour(List<MonitorData> data) {
        int finalPageSelChannelNum = 0;
        if (data == null || data.isEmpty()) {
            return finalPageSelChannelNum;
        }
        // 宫格模式,每页最多四个通道
        int finalPageStartNum = data.size() - 4;

        // For lists shorter than four the start goes negative; for example size 2 checks indices 1
        // and 0, then stops at -1.
        for (int i = data.size() - 1; i >= finalPageStartNum; i--) {
            if (i < 0) {
                break;
            }
            MonitorData monitorData = data.get(i);
            if (monitorData.getShowType() == 0) {
                finalPageSelChannelNum++;
            }
        }
        return finalPageSelChannelNum;
    }

    public static boolean hasPrePage(boolean isSelectMultiScreen, List<MonitorData> data, int position) {
        if (data == null || data.isEmpty()) {
            return false;
        }

        // Pages are 1-based, so any page after the first has a previous page.
        return getCurrentPage(isSelectMultiScreen, data, position) > 1;
    }

    public static boolean hasNextPage(boolean isSelectMultiScreen, List<MonitorData> data, int position) {
        if (data == null || data.isEmpty()) {
            return false;
        }

        // The total counts only channel items, so placeholders never add a page.
        return getCurrentPage(isSelectMultiScreen, data, position) < getTotalPage(isSelectMultiScreen, data);
    }

    // 是否为倒数第二页
    public static boolean isSecondLastPage(boolean isSelectMultiScreen, List<MonitorData> data, int position) {
        if (data == null || data.isEmpty()) {
            return false;
        }

        // For example total 3 and position 4 in four-screen mode gives page 2, so the result is
        // true.
        return getCurrentPage(isSelectMultiScreen, data, position) + 1 == getTotalPage(isSelectMultiScreen, data);
    }

    public static int getCurrentPage(boolean isSelectMultiScreen, List<MonitorData> data, int position) {
        if (data == null || data.isEmpty()) {
            return 0;
        }

        List<MonitorData> channelData = new ArrayList<>();
        for (MonitorData monitorData : data) {
            if (monitorData.getShowType() == 0) {
                channelData.add(monitorData);
            }
        }

        // Integer page from position; for example in four-screen mode position 5 gives 5/4 = 1.25,
        // truncated to 1, so page 2; in single mode position 5 is page 6.
        int size = (isSelectMultiScreen ? 4 : 1);
        int page = (int) (((float) position) / size) + 1;
        LogUtils.d(TAG, "isFourPic:" + isSelectMultiScreen + ",currentPage:" + page);
        return page;
    }

    public static int getTotalPage(boolean isSelectMultiScreen, List<MonitorData> data) {
        if (data == null || data.isEmpty()) {
            return 0;
        }

        List<MonitorData> channelData = new ArrayList<>();
        for (MonitorData monitorData : data) {
            if (monitorData.getShowType() == 0) {
                channelData.add(monitorData);
            }
        }

        int size = (isSelectMultiScreen ? 4 : 1);
        // Rounds up; for example 6 channels in four-screen mode give 2 pages, and a list holding
        // only plus items gives 0.
        int totalPage = (int) Math.ceil(((double) (channelData.size())) / size);
        LogUtils.d(TAG, "isFourPic:" + isSelectMultiScreen + ",totalPage:" + totalPage);
        return totalPage;
    }

    public static List<FourPicsResponse.DataDTO.RowsDTO> selectDevs(List<FourPicsResponse.DataDTO.RowsDTO> list, boolean fourSelect) {
        List<FourPicsResponse.DataDTO.RowsDTO> result = new ArrayList<>();
        // A null or empty input returns a new empty list, not null.
        if (list == null || list.isEmpty()) {
            return result;
        }
        StringBuffer selectDevsId = new StringBuffer();
        for (FourPicsResponse.DataDTO.RowsDTO dto : list) {
            // Keeps rows whose flag matches the requested value, in input order, and logs each id
            // with its multi-motor flag.
            if (dto.isFourSelect() == fourSelect) {
                String idTemp = dto.getDeviceId() + "(" + dto.getSupportMultiMotor() + ")";
                selectDevsId.append(idTemp).append(",");
                result.add(dto);
            }
        }
        LogUtils.d(TAG, "selectDevs:" + fourSelect + ",selectDevsId(SupportMultiMotor):" + selectDevsId.toString());
        return result;
    }
}
