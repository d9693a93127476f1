/*
 * The combo list is kept in LiveData, so every observer gets each new list and a late observer
 * gets the latest one. The getter returns the mutable object itself, so callers can also set
 * values directly.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.List;

/** The combos of ComboDetailsActivity, shared with its in-use / effective / expired tabs. */
public class ComboDetailsViewModel extends ViewModel {

    private final MutableLiveData<List<ComboDetailsResponse.VasAiProductInfosBean>> vasAiProductInfosBeanList = new MutableLiveData<>();

    public MutableLiveData<List<ComboDetailsResponse.VasAiProductInfosBean>> getVasAiProductInfosBeanList() {
        return vasAiProductInfosBeanList;
    }

    public void setVasAiProductInfosBeanList(List<ComboDetailsResponse.VasAiProductInfosBean> list) {
        // setValue must run on the main thread; use postValue from a background thread.
        vasAiProductInfosBeanList.setValue(list);
    }
}
