/*
 * Contract between the AI package screen and its presenter: each of the three presenter requests
 * (requestCheckAiInstall, updateInstallResult, requestMineIntelligent) has a success and a fail
 * callback on the view. Only the install-check failure carries details back, as the command, iotId
 * and error code strings.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;

public class IntelligentPresenterControl {

	public interface IntelligentView extends LoadDataView {

		void getCheckAiInstallSuccess(IntelligentInstallCheckResponse intelligentInstallResponse);

		void getCheckAiInstallFail(String cmd, String iotId, String errorCode);

		void getUpdateInstallResultSuccess();

		void getUpdateInstallResultFail();

		void getMineIntelligentSuccess(MineIntelligentResponse mineIntelligentResponse);

		void getMineIntelligentFail();
	}

	public interface IntelligentPresenter {
		void requestCheckAiInstall(String prodPkgId, int vasPkgId, int algorithm_id);

		void updateInstallResult(String device_id, String installId);

		void requestMineIntelligent(int vas_pkg_id);
	}
}
