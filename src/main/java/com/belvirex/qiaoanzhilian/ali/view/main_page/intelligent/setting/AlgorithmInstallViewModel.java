/*
 * Holds the state shared by the algorithm install activity and its tab fragments, which reach one
 * instance through the activity's ViewModelProvider. Data flows down from the activity as the
 * install response and recommendation list, which the fragments observe. Signals flow up from the
 * fragments as a refresh flag and a tab index, which the activity observes. The device id is a
 * plain field, not observable, so readers see only what was set before they read it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;

import java.util.List;

public class AlgorithmInstallViewModel extends ViewModel {

    private final MutableLiveData<AlgorithmInstallResponse> mAlgorithmInstallResponse = new MutableLiveData<>();

    private final MutableLiveData<List<IntelligentAlgorithmBean>> recommendList = new MutableLiveData<>();

    /**
     * Set by the activity from its launch intent; the installed fragment reads it once while
     * creating its view.
     */
    private String deviceId;

    private MutableLiveData<Boolean> isUpDateData = new MutableLiveData<>();
    private MutableLiveData<Integer> changeFragment = new MutableLiveData<>();

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public MutableLiveData<AlgorithmInstallResponse> getInstallData() {
        return mAlgorithmInstallResponse;
    }

    public void setInstallData(AlgorithmInstallResponse algorithmInstallResponse) {
        // setValue is LiveData's main-thread setter, so these setters must be called on the UI
        // thread.
        mAlgorithmInstallResponse.setValue(algorithmInstallResponse);
    }

    public MutableLiveData<List<IntelligentAlgorithmBean>> getRecommendData() {
        return recommendList;
    }

    public void setRecommendData(List<IntelligentAlgorithmBean> list) {
        this.recommendList.setValue(list);
    }

    public MutableLiveData<Boolean> getIsUpDateData(){
        return isUpDateData;
    }

    /**
     * Posting true asks the activity to fetch both lists again; posting false is ignored by that
     * observer.
     */
    public void setIsUpDateData(Boolean isUpData){
        isUpDateData.setValue(isUpData);
    }


    public MutableLiveData<Integer> getChangeFragment(){
        return changeFragment;
    }

    /**
     * Holds the pager index to show, 0 for not installed and 1 for installed; the activity
     * observes it and moves the pager.
     */
    public void setChangeFragment(Integer changeFragment) {
        this.changeFragment.setValue(changeFragment);
    }

}
