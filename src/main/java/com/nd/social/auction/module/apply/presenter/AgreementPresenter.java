/*
 * Fetches the auction agreement and hands it to an IView. load shows progress and requests the
 * agreement from AuctionManager, then hides progress and shows either the agreement or an error
 * message.
 */
package com.nd.social.auction.module.apply.presenter;

import com.nd.social.auction.AuctionErrorHelper;
import com.nd.social.auction.base.BasePresenter;
import com.nd.social.auction.base.IView;
import com.nd.social.auction.model.AuctionManager;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.sdk.bean.Agreement;

/**
 * Loads the agreement for the agreement page.
 */
public class AgreementPresenter extends BasePresenter {
    private IView<Agreement> mView;

    public AgreementPresenter(IView<Agreement> view) {
        mView = view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the view lets a reply that arrives after destruction be dropped instead of
        // touching a dead page.
        mView = null;
    }

    public void load() {
        // Must be called before onDestroy, since mView is used here without a null check.
        mView.showProgress(null);
        new AuctionManager().getAgreement(new IRequestCallback<Agreement>() {
            @Override
            public void onCompleted(boolean isSuccess, Agreement data, Exception exception) {
                // The reply can come after onDestroy, when the view has been cleared.
                if (mView != null) {
                    mView.hideProgress();
                    if (isSuccess) {
                        mView.setModel(data);
                    } else {
                        mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(exception));
                    }
                }
            }
        });
    }
}
