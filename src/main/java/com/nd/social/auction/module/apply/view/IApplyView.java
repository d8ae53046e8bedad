/*
 * Callbacks ApplyPresenter uses to drive the sign-up page: progress, messages, address and sign-up
 * result.
 */
package com.nd.social.auction.module.apply.view;

import com.nd.social.auction.model.entity.AddressInfo;

public interface IApplyView {

	void showProgress(String msg);

	void hideProgress();

	void showMsg(String msg);

	void setAddress(AddressInfo info);

	void notifyApplyResult(boolean isSuccess);
}
