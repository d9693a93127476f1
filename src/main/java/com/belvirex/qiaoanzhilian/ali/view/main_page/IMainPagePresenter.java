/*
 * Declares what a main page presenter offers: banner switch and details, paged and grouped device
 * lists, notices, and per-device status, properties, firmware and sub-devices. It also declares
 * editing actions such as renaming, unbinding, removing shared members, sorting and saving list
 * order. Where a listener or callback argument is passed, results go back through it; the other
 * methods return nothing directly.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.belvirex.biz.main_page.DeviceListSortCallback;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AiAssistantConfigResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.List;

/**
 * forceRefresh and queryDeviceDetail take callback types declared inside NewMainPagePresenter, so
 * implementations depend on that class.
 */
public interface IMainPagePresenter {

    /**
     * 获取（查询）安全置顶广告开关接口
     */
    void getBannerSwitch(GetBannerViewListener listener);

    /**
     * 获取（查询）安全置顶广告详情接口
     */
    void getBannerDetails(GetBannerViewListener listener);

    /**
     * 获取绑定的设备列表
     */
    void getDeviceListV5(String pageIndex, int pageNum, int pageSize);

    /**
     * 更新列表位置
     */
    void updateUserHabitsList(List<UserHabitInfoBean> userHabitsList);

    /**
     * 排序
     */
    void deviceListSort(DeviceListSortCallback singleCallback);

    /**
     * 获取group已绑定设备列表
     */
    void getGroupDeviceList(List<GroupingBean> tempGroupList);

    /**
     * 删除管理员,家庭成员
     */
    void deleteShareDevice(String deviceName, boolean isGroup);

    /**
     * 解绑设备
     */
    void unBindDevice(String deviceName);

    /**
     * 获取分组列表
     */
    void queryGroupingList();

    /**
     * 查询新消息(公告)
     */
    void queryNotice();

    /**
     * 查询状态
     */
    void getAliDeviceStatus(NewDeviceInfo newDeviceInfo);

    /**
     * 查询设备属性
     */
    void getAliDeviceProperties(NewDeviceInfo newDeviceInfo, boolean checkWhiteList);

    /**
     * 获取固件类型
     */
    void getFirmware(NewDeviceInfo newDeviceInfo);

    /**
     * 修改设备昵称
     */
    void modifyAliDeviceNickName(final String iotId, final String nickName);

    /**
     * ali 解绑设备
     */
    void ali_unbindDevice(final String iotId);

    /**
     * 强制刷新
     */
    void forceRefresh(NewMainPagePresenter.ForceRefreshCallback callback);

    /**
     * 上报绑定设备列表
     */
    void addToCameraList(final NewDeviceInfo deviceInfo, final int position);

    /**
     * 上报手机Mqtt参数
     */
    void getPhoneMqttParams();

    /**
     * 新增手动解绑设备
     */
    void addManualUnbindDevice(final String iotId);

    /**
     * 查询子设备列表
     */
    void getSubdeviceList(final NewDeviceInfo newDeviceInfo);

    /**
     * 获取ai设备能力集
     */
    void queryAIConfig(DefaultRequestListener<AiAssistantConfigResponse> listener);

    /**
     * The detail for the device with this iotId is delivered to the given callback.
     */
    void queryDeviceDetail(String iotId, NewMainPagePresenter.DeviceDetailCallback callback);

    /**
     * Queries stored habits for the devices whose iotIds are given.
     */
    void queryUserHabits(List<String> groupDeviceIotIds);

    /**
     * Saves one habit entry; updateUserHabitsList is the form that takes a whole list.
     */
    void setUserHabits(UserHabitInfoBean model);

    /**
     * Looks up call information for one device by its iotId.
     */
    void queryCallInfo(String iotId);
}
