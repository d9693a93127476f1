package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * The cloud recordings of an Aliyun (IoT) camera: the first page of a time window, the next pages,
 * the newest ones, their play URLs, and deleting them.
 */
public interface AliCloudVideoPresenter {

    void getAliCloudVideoFirst(NewDeviceInfo mDevice, int beginTime, int endTime);

    void loadMoreALiCloudVideoList(String iotId);

    void refreshLatestCloudVideo(String iotId);

    void getCloudVideoUrl(String iotId, String fileName, ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack callBack, int position);

    void deleteCloudVideo(String iotId, List<AliCloudVideoInfo> deleteList);
}
