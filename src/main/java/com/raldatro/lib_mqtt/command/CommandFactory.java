/*
 * Turns each camera setting or query into an Executor by filling the matching command builder with
 * a fixed numeric cmd code, the cmdType "request" and, for many calls, CameraStatus.SESSION_ID.
 * Each method makes a fresh builder, so calls share no state apart from reading that static
 * session id when the method runs. In every chain the builder-specific setters come before cmd(),
 * because the base setters return Executor.Builder and only its methods stay reachable after them.
 * build() is still dispatched to the subclass override, so the returned object is the concrete
 * command type.
 */
package com.raldatro.lib_mqtt.command;

import android.util.Log;

import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_mqtt.command.impl.AddPresetPositionCommand;
import com.raldatro.lib_mqtt.command.impl.DeletePresetPositionCommand;
import com.raldatro.lib_mqtt.command.impl.FifthGroupCommands;
import com.raldatro.lib_mqtt.command.impl.FirstGroupCommand;
import com.raldatro.lib_mqtt.command.impl.ModifyPresetPositonNameCommd;
import com.raldatro.lib_mqtt.command.impl.SdCapacityCommand;
import com.raldatro.lib_mqtt.command.impl.SdCardFormatProgressCommand;
import com.raldatro.lib_mqtt.command.impl.SeePresetPositonParamCommand;
import com.raldatro.lib_mqtt.command.impl.VideoEventCommand;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.List;

public class CommandFactory {
    /**
     * Log tag used by setMotionDetectionCommand; the other methods log through LogUtils or a
     * literal tag.
     */
    private static String TAG = "CommandFactory";

    //设置清晰度
    public static final Executor setClarity(int value) {
        // The caller's value goes to the builder unchanged, paired with the fixed code 66484;
        // setPersonTrack, setDeviceTime, setPlaybackFastMultiple and the detection setters have
        // the same shape with their own codes.
        FifthGroupCommands.Builder builder = new FifthGroupCommands.Builder();
        return builder
                .value(value)
                .cmd(66484)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //通知设备，历史视频搜索
    public static final Executor getVideoEventList(int eventId, int direction) {
        // eventId is handed to the builder's timestamp setter and direction to its event setter,
        // in that pairing.
        VideoEventCommand.Builder builder = new VideoEventCommand.Builder();
        return builder
                .timestamp(eventId)
                .event(direction)
                .cmd(66342)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //获取sdcard状态 是否格式化
    public static final Executor getSDCardFormat() {
        // FirstGroupCommand carries no value, only cmd, cmd type and session id, so it is reused
        // for plain queries such as getPresetPosition and getPrivacyMaskGet.
        FirstGroupCommand.Builder builder = new FirstGroupCommand.Builder();
        return builder
                .cmd(66354)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //获取sdCard的存储容量和使用容量
    public static final Executor getSdCapacity() {
        SdCapacityCommand.Builder builder = new SdCapacityCommand.Builder();
        return builder
                .cmd(66418)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //设置人形追踪开关
    public static final Executor setPersonTrack(int value) {
        LogUtils.i("设置人形追踪开关");
        FifthGroupCommands.Builder builder = new FifthGroupCommands.Builder();
        return builder
                .value(value)
                .cmd(66479)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //获取sdCard格式化进度
    public static final Executor getSdCardFormatProgress() {
        // Unlike getSdCapacity, no sessionId is set, so the built command keeps the int default 0
        // in session_id; all the preset-position methods below are built the same way.
        SdCardFormatProgressCommand.Builder builder = new SdCardFormatProgressCommand.Builder();
        return builder
                .cmd(66456)
                .cmdType("request")
                .build();
    }

    //设置设备时间
    public static final Executor setDeviceTime(int timeStamp) {
        // The timestamp travels through the same value field as the other settings and, being an
        // int, must fit in 32 bits.
        FifthGroupCommands.Builder builder = new FifthGroupCommands.Builder();
        return builder
                .value(timeStamp)
                .cmd(66482)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //添加预置位
    public static final Executor addPresetPosition(String name) {
        // name is passed through without a null or empty check, and motIndex is never called, so
        // mot_index stays 0.
        AddPresetPositionCommand.Builder builder = new AddPresetPositionCommand.Builder();
        return builder
                .name(name)
                .cmd(66485)
                .cmdType("request")
                .build();
    }

    //获取预置位列表
    public static final Executor getPresetPosition() {
        Log.e("TAG","获取云台预置位");
        FirstGroupCommand.Builder builder = new FirstGroupCommand.Builder();
        return builder
                .cmd(66486)
                .cmdType("request")
                .build();
    }

    //查看预置位信息
    public static final Executor seePresetPosition(int coordinateID) {
        // This overload sends coordinateID with mot index 0 and code 66491; the overload taking
        // motIndex uses code 66550 instead.
        SeePresetPositonParamCommand.Builder builder = new SeePresetPositonParamCommand.Builder();
        return builder
                .coordinateID(coordinateID)
                .cmd(66491)
                .cmdType("request")
                .build();
    }

    //修改预置位参数
    public static final Executor modifyPresetPositon(int coordinateID, String name) {
        ModifyPresetPositonNameCommd.Builder builder = new ModifyPresetPositonNameCommd.Builder();
        return builder
                .coordinateID(coordinateID)
                .name(name)
                .cmd(66489)
                .cmdType("request")
                .build();
    }


    //删除预置位
    public static final Executor deletePresetPosition(List<PtzCoordinateBean> idList) {
        // The builder keeps the caller's list reference, and the constructor copies that
        // reference. Changes made to the list after this call therefore show up when the payload
        // is serialized.
        DeletePresetPositionCommand.Builder builder = new DeletePresetPositionCommand.Builder();
        return builder
                .idList(idList)
                .cmd(66490)
                .cmdType("request")
                .build();
    }

    //设置镜像翻转
    public static final Executor getFlipMirroCommand(int value, int prop) {
        // Here the cmd code comes from the caller's prop rather than a fixed constant, so one
        // method serves whichever property the caller picks.
        FifthGroupCommands.Builder builder = new FifthGroupCommands.Builder();
        return builder
                .value(value)
                .cmd(prop)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //设置回放倍速
    public static final Executor setPlaybackFastMultiple(int value) {
        FifthGroupCommands.Builder builder = new FifthGroupCommands.Builder();
        return builder
                .value(value)
                .cmd(66483)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //设置车辆侦测
    public static Executor setCarDetectionCommand(int value) {
        LogUtils.i("setHumanDetectionCommand");
        FifthGroupCommands.Builder builder = new FifthGroupCommands.Builder();
        return builder
                .value(value)
                .cmd(66437)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //设置人形侦测
    public static final Executor setHumanDetectionCommand(int value) {
        LogUtils.i("setHumanDetectionCommand");
        FifthGroupCommands.Builder builder = new FifthGroupCommands.Builder();
        return builder
                .value(value)
                .cmd(66436)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //设置声音侦测
    public static final Executor setSoundDetection(int value) {
        LogUtils.i("setSoundDetection");
        FifthGroupCommands.Builder builder = new FifthGroupCommands.Builder();
        return builder
                .value(value)
                .cmd(66374)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //设置移动侦测
    public static final Executor setMotionDetectionCommand(int value) {
        Log.i(TAG, "setMotionDetectionCommand");
        FifthGroupCommands.Builder builder = new FifthGroupCommands.Builder();
        return builder
                .value(value)
                .cmd(66338)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //删除预置位
    public static final Executor deletePresetPosition(List<PtzCoordinateBean> idList, int motIndex) {
        // idList must come before motIndx, because motIndx returns Executor.Builder and hides
        // idList. This overload uses code 66548 rather than the 66490 of the list-only version.
        DeletePresetPositionCommand.Builder builder = new DeletePresetPositionCommand.Builder();
        return builder
                .idList(idList)
                .motIndx(motIndex)
                .cmd(66548)
                .cmdType("request")
                .build();
    }

    //查看预置位信息
    public static final Executor seePresetPosition(int coordinateID, int motIndex) {
        // Sets motIndex alongside coordinateID and switches to code 66550; with motIndex 2 and
        // coordinateID 5 the command holds both values.
        SeePresetPositonParamCommand.Builder builder = new SeePresetPositonParamCommand.Builder();
        return builder
                .coordinateID(coordinateID)
                .motIndex(motIndex)
                .cmd(66550)
                .cmdType("request")
                .build();
    }

    //修改预置位参数
    public static final Executor modifyPresetPositon(int coordinateID, String name, int motIndex) {
        // name and motIndex are set before cmd() because those setters belong to the subclass
        // builder; the code becomes 66549 instead of 66489.
        ModifyPresetPositonNameCommd.Builder builder = new ModifyPresetPositonNameCommd.Builder();
        return builder
                .coordinateID(coordinateID)
                .name(name)
                .motIndex(motIndex)
                .cmd(66549)
                .cmdType("request")
                .build();
    }

    //获取隐私遮挡设置
    public static final Executor getPrivacyMaskGet() {
        // Same shape as getSDCardFormat, with a different code and the session id included.
        FirstGroupCommand.Builder builder = new FirstGroupCommand.Builder();
        return builder
                .cmd(66458)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }
}
