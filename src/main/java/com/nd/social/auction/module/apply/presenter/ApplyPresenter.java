/*
 * Drives the auction sign-up page through IApplyView. Sign-up is sent through AuctionManager, and
 * the default shipping address is fetched from the address module by a synchronous app event run
 * inside a RequestCommand. Every callback reports back only while mView is non-null, because
 * onDestroy clears it. getAddressInfo turns the address module's map into an AddressInfo, and the
 * activity reuses it for addresses returned from the address pages.
 */
package com.nd.social.auction.module.apply.presenter;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.auction.AuctionErrorHelper;
import com.nd.social.auction.GlobalHelper;
import com.nd.social.auction.R;
import com.nd.social.auction.base.BasePresenter;
import com.nd.social.auction.model.AuctionManager;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.model.entity.AddressInfo;
import com.nd.social.auction.module.apply.view.IApplyView;
import com.nd.social.auction.utils.ResourceUtils;

import java.util.Map;

public class ApplyPresenter extends BasePresenter {

	private IApplyView mView;
	private long mAuctionId;
	private AuctionManager mAuctionMgr;

	/**
	 * The view is held until onDestroy, and the id is the auction every sign-up is sent for.
	 */
	public ApplyPresenter(IApplyView view, long id) {
		mView = view;
		mAuctionId = id;
		mAuctionMgr = new AuctionManager();
	}

	/**
	 * Clearing the view makes sign-up and address callbacks that arrive after the page closes skip
	 * all UI work.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mView = null;
	}

	/**
	 * On success the message is shown before notifyApplyResult(true), because ApplyActivity
	 * finishes itself on that call. On failure the result is reported first, and the page stays
	 * open to show the error.
	 */
	public void doSignUp(final AddressInfo addressInfo) {
		mView.showProgress(null);

		mAuctionMgr.doSignAuction(mAuctionId, addressInfo, new IRequestCallback() {
			@Override
			public void onCompleted(boolean isSuccess, Object data, Exception exception) {
				if (mView != null) {
					mView.hideProgress();

					if (!isSuccess) {
						mView.notifyApplyResult(false);
						mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(exception));

					} else {
						mView.showMsg(ResourceUtils.getString(R.string.auction_apply_success));
						mView.notifyApplyResult(true);
					}
				}
			}
		});
	}

	public void loadAddress() {
		mView.showProgress(null);

		// execute() asks the address module for the default address of the current country code
		// and returns the first result, or null when there is none.
		RequestCommand<MapScriptable> command = new RequestCommand<MapScriptable>() {

			@Override
			public MapScriptable execute() throws Exception {

				MapScriptable quest = new MapScriptable();
				quest.put("biz.type", "auction");
				quest.put("country", GlobalHelper.getInstance().getCountyCode());

				AppFactory appFactory = AppFactory.instance();
				MapScriptable[] results = appFactory.triggerEventSync(ApplyPresenter.this.mContext, "address.manage.event.default.address.request", quest);
				if (results != null && results[0] != null) {
					return results[0];
				}
				return null;
			}
		};

		command.post(new CommandCallback<MapScriptable>() {
			@Override
			public void onSuccess(MapScriptable result) {
				// Progress is hidden in handleAddressResult, which is also where a null result
				// ends.
				handleAddressResult(result);
			}

			@Override
			public void onFail(Exception e) {
				if (mView != null) {
					mView.hideProgress();
					mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(e));
				}
			}
		});
	}

	/**
	 * A null result only hides the progress and leaves the current address as it is. An error code
	 * equal to "250" shows "error.message" when that key is present, and the common error text
	 * otherwise. Any other code, including a missing one, reads the "consignee.info.selected" map
	 * as the address. A wrong value type in the map is caught by the catch block and shown as an
	 * error message.
	 */
	private void handleAddressResult(MapScriptable result) {
		if (mView != null) {
			mView.hideProgress();

			if (result == null) {
				return;
			}

			try {
				String code = (String) result.get("error.code");
				if (TextUtils.isEmpty(code) || !code.equals("250")) {
					Map<String, Object> map = (Map<String, Object>) result.get("consignee.info.selected");
					AddressInfo info = getAddressInfo(map);
					mView.setAddress(info);
				} else {
					String msg = ResourceUtils.getString(R.string.AUCTION_COMMON_ERROR);
					if (result.containsKey("error.message")) {
						msg = (String) result.get("error.message");
					}
					mView.showMsg(msg);
				}
			} catch (Exception e) {
				mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(e));
			}
		}
	}

	/**
	 * A null map gives null, which the activity treats as no address chosen. Keys missing from the
	 * map leave the matching fields null.
	 */
	public AddressInfo getAddressInfo(Map<String, Object> map) {
		AddressInfo info = null;

		if (map != null) {
			info = new AddressInfo();
			String addressId = (String) map.get("address.id");
			String address = (String) map.get("address");
			String name = (String) map.get("consignee");
			String mobile = (String) map.get("mobile");
			info.setId(addressId);
			info.setName(name);
			info.setMobile(mobile);
			info.setAddress(address);
		}
		return info;
	}
}
