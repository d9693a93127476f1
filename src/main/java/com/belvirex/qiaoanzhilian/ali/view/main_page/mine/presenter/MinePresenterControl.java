/*
 * Contract between the mine page and its presenter: the view receives device-id and
 * supported-service results, and the presenter starts the device-id query.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeviceSupportVas;

import java.util.List;

public class MinePresenterControl {

	public interface MineFragmentView extends LoadDataView {

		void getAllDeviceSuccess(List<String> result);

		void getAllDeviceFail();

		void getDeviceSupportVasSuccess(List<DeviceSupportVas.Vas> vasList);
	}

	public interface MineFragmentPresenter {
		void queryUserAllDeviceId();
	}
}
