/*
 * Defines the contract between an intelligent-algorithm settings screen and its presenter. The
 * presenter interface lists the requests, and the view interface lists the callbacks that report
 * their results. Most requests have a success and a failure callback; the upgrade check, validity
 * extension and deletion each report through a single method. The view also inherits LoadDataView.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;

/**
 * Only groups the two nested interfaces; it has no members of its own.
 */
public class AlgorithmSettingPresenterControl {

	public interface AlgorithmSettingView extends LoadDataView {

		void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse algorithmInfoResponse);

		void getIntelligentSettingInfoFail(String errorMessage);

		void getInstallIntelligentSuccess(AlgorithmInstallResponse algorithmInstallResponse);

		void getInstallIntelligentFail();

		void getRecommendIntelligentSuccess(AlgorithmRecommendResponse algorithmRecommendResponse);

		void getRecommendIntelligentFail();

		void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse checkUpgradeIntelligentResponse);

		void getRequestExtendValidity(ExtendValidityResponse extendValidityResponse);

		void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse deviceIsOnlineResponse);

		void getDeviceIsOnlineFail();

		/**
		 * Deletion reports back with a device serial number rather than a response object.
		 */
		void getDeleteIntelligent(String deviceSn);
	}

	public interface AlgorithmSettingPresenter {
		void requestIntelligentSettingInfo(String token, int id, String buz);

		void requestInstallIntelligent(String token);

		void requestRecommendIntelligent(String token);

		void requestUpgradeIntelligent(String token, int id);

		void requestExtendValidity(String buz, int id, String uuid);

		void requestDeviceOnline(String buz);

		/**
		 * Takes its ids as strings and adds a version and a status, unlike the int ids of the
		 * other requests.
		 */
		void deleteIntelligent(String token, String buz_no, String algorithmId, String version, int status);
	}
}
