/*
 * Static entry point taking the mine-page view and an untyped list of services.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter;

import java.util.List;

public final class MineViewHelper {
	public static void updateMineView(MinePresenterControl.MineFragmentView mineFragmentView, List vasList) {
	}
}
