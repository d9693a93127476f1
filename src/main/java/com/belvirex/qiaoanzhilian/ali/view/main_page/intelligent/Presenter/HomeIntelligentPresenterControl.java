/*
 * Contract for the home intelligent tab: the presenter's one request is answered through the view,
 * which gets either the parsed HomeIntelligentResponse or a bare failure call.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;

public class HomeIntelligentPresenterControl {

	public interface IntelligentView extends LoadDataView {

		void getIntelligentHomeDataSuccess(HomeIntelligentResponse response);

		void getIntelligentHomeDataFail();
	}

	public interface IntelligentPresenter {
		void requestHomeIntelligentData();
	}
}
