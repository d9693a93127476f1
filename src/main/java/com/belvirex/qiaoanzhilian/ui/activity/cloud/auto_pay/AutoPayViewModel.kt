/*
 * Exposes auto-pay agreement state to the UI as LiveData: the list of signed agreements, and a
 * flag for whether an unsign call succeeded. Each public method calls AutoPayRepository with an
 * anonymous Observer that writes its result with postValue. Each Observer's onSubscribe adds its
 * subscription to one shared CompositeDisposable. onCleared clears that CompositeDisposable, so
 * pending requests stop when the ViewModel is discarded.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.auto_pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.cloud.SignBean
import com.raldatro.lib_common_data.bean.cloud.UserAgreementQueryResp

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AutoPayViewModel : ViewModel(){
    private val signBeanMutableLiveData :MutableLiveData<List<SignBean>> = MutableLiveData()
    private val unsignedMutableLiveData :MutableLiveData<Boolean> = MutableLiveData()
    private val repository = AutoPayRepository()
    /**
     * Shared by both requests, it collects every subscription so that onCleared can dispose all of
     * them together.
     */
    private val disposables = CompositeDisposable()

    val signBeanLiveData:LiveData<List<SignBean>> = signBeanMutableLiveData
    val unsignedLiveData : LiveData<Boolean> = unsignedMutableLiveData

    fun userAgreementQuery(){
        repository.userAgreementQuery(object : Observer<UserAgreementQueryResp>{
            override fun onError(e: Throwable) {
                // A failed query posts null, which observers also see when the response has no
                // data or no sign list, so null has to be treated as nothing to show.
                signBeanMutableLiveData.postValue(null)
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(value: UserAgreementQueryResp) {
                signBeanMutableLiveData.postValue(value.data?.signList)
            }
        })
    }

    fun userAgreementUnsigned(deviceId : String?){
        // A null device id skips the request entirely, and unsignedLiveData gets no new value in
        // that case.
        if (deviceId == null)
            return
        repository.userAgreementUnsigned(deviceId,object : Observer<NewBaseHeader>{
            override fun onError(e: Throwable) {
                unsignedMutableLiveData.postValue(false)
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(value: NewBaseHeader) {
                // Success means error_code equals the string "0": "0" posts true, and any other
                // code, or null, posts false.
                unsignedMutableLiveData.postValue(value.error_code == "0")
            }
        })
    }

    override fun onCleared() {
        // Disposing the pending subscriptions here keeps their callbacks from posting to LiveData
        // after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
