/*
 * Contract for combo loading: requestIntelligentCombo takes a product id, and the view gets either
 * the unwrapped list of product infos or a bare failure call.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.List;

public class ComboPresenterControl {

	public interface IntelligentComboView extends LoadDataView {

		void getIntelligentComboSuccess(List<ComboDetailsResponse.VasAiProductInfosBean> response);

		void getIntelligentComboFail();
	}

	public interface IntelligentComboPresenter {
		void requestIntelligentCombo(int product_id);
	}
}
