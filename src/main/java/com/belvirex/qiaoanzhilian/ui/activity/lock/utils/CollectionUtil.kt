package com.belvirex.qiaoanzhilian.ui.activity.lock.utils

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse

object CollectionUtil {

    /**
     * 查询设备是否绑定成功
     * @param deviceName
     */
    fun deviceIsHasBeenBind(deviceName:String): Boolean{
        // A null or empty device list both mean not bound.
        val deviceList = MainPageHelper.getDeviceListData()
        deviceList?.let {
            if (deviceList.isEmpty()){
                return false
            }
            val findFirst = deviceList.find {
                // Each device MAC is turned into a BLE name and compared exactly with deviceName.
                StringsUtil.getBleName(it.macAddress) == deviceName
            }
            return findFirst != null
        }
        return false
    }

    /**
     * 查找当前铃声id 对应的 列表对象
     * @param voiceId 铃声id
     */
    fun findCurrentVoiceId(voiceId:String,list: List<AddVoicePacketResponse.WarnVoicePacketInfo>): AddVoicePacketResponse.WarnVoicePacketInfo?{
        // Returns the first match or null. Later entries with the same id are ignored.
        val findFirst = list.find { it.voice_packet_id == voiceId }
        return findFirst
    }

    /**
     * 查询事件与列表对象
     */
    fun findEventType(eventType:Int,list: ArrayList<CloudThumbnailListRsp.EventImageInfo>): List<CloudThumbnailListRsp.EventImageInfo>{
        // Builds a new list in input order, empty when nothing matches. The input is left
        // unchanged.
        val array: ArrayList<CloudThumbnailListRsp.EventImageInfo> = ArrayList()
        for (item in list){
            if(item.event_type == eventType){
                array.add(item)
            }
        }
        return array
    }

    /**
     * 查找用户名是否存在
     * @param userName String
     */
    fun findUserNameExist(list: List<LockUserListResponse.LockUserInfo>, userName:String): Boolean{
        // Exact, case-sensitive comparison.
        val findFirst = list.find { it.userName == userName }
        return findFirst != null
    }

    /**
     * 查找集合中与类型相匹配的Info对象索引
     * @param type 类型
     * @param list 集合
     */
    fun findLockUserInfo(type:Int,list: List<LockUserListResponse.LockUserPrintInfo>): Int{
        if (list.isNotEmpty()){
            // Returns the index of the first entry with this type, or -1 when there is none.
            for ((index, value) in list.withIndex()){
                if(value.type == type){
                    return index
                }
            }
        }
        return -1
    }

    /**
     * 按类型排序后的数据列表
     * Type: 密码 = 0x01, 卡 = 0x02, 指纹 = 0x03, 人脸 = 0x04, 手机 = 0x08
     * @param list Info对象集合
     */
    fun getPrintInfoList(list: List<LockUserListResponse.LockUserPrintInfo>): List<LockUserListResponse.LockUserPrintInfo>{
        // sortedBy is stable, so entries of the same type keep their original order. It returns a
        // new list.
        return list.sortedBy { it.type }
    }


    /**
     * 根据类型查找列表中与之匹配的对象
     * Type: 密码 = 0x01, 卡 = 0x02, 指纹 = 0x03, 人脸 = 0x04, 手机 = 0x08
     * @param type 类型
     * @param list List<LockUserPrintInfo>
     */
    fun getLockUserInfo(type: Int,list: List<LockUserListResponse.LockUserPrintInfo>): LockUserListResponse.LockUserPrintInfo?{
        if (list.isEmpty()){
            return null
        }
        val findFirst = list.find { it.type == type }
        return findFirst
    }
}
