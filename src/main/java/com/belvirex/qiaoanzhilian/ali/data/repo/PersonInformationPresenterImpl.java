/*
 * Connects a personal information view to a model for the QR code action. The presenter passes the
 * user id and context to the model and relays the result back to the view. On success the
 * generated Bitmap goes to the view to show; on failure the view is told to show its failure
 * state.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo;

import android.content.Context;
import android.graphics.Bitmap;

import com.belvirex.biz_am.person_info.PersonInformationModel;
import com.belvirex.biz_am.person_info.PersonInformationPresenter;
import com.belvirex.biz_am.person_info.PersonalInformationView;

public class PersonInformationPresenterImpl implements PersonInformationPresenter {

    private PersonalInformationView mPersonalInformationView;
    private PersonInformationModel mPersonInformationModel;

    public PersonInformationPresenterImpl(PersonalInformationView personalInformationView) {
        this.mPersonalInformationView = personalInformationView;
        // The model is created here, not passed in, so each presenter owns its own
        // PersonInformationModelImpl.
        this.mPersonInformationModel = new PersonInformationModelImpl();
    }

    @Override
    public void onQrCodeClick(String userId, Context context) {

        // The anonymous listener holds this presenter, and through it the view, until the model
        // calls back.
        mPersonInformationModel.onQrCodeClick(userId, context, new PersonInformationModel.onQrCodeListener() {
            @Override
            public void onQrCodeFailed() {
                mPersonalInformationView.onQrCodeShowFailed();
            }

            @Override
            public void onQrCodeSuccess(Bitmap encodeBitmap) {
                mPersonalInformationView.onQrCodeShow(encodeBitmap);
            }
        });

    }
}
