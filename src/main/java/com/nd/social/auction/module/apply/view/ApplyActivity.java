/*
 * Sign-up page for one auction: the user agrees to the terms and, when the auction needs mail,
 * picks a shipping address before applying. The auction id, mail flag, consent and address come
 * from saved state or the intent, and showView redraws the address views and button style from
 * them. ApplyPresenter loads the default address and sends the sign-up, calling back through
 * IApplyView. Addresses also arrive from the address pages through onActivityResult, and EventBus
 * delete events clear the shown address when it is the one deleted.
 */
package com.nd.social.auction.module.apply.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.auction.GlobalHelper;
import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.ToPageHelper;
import com.nd.social.auction.base.BaseAuctionActivity;
import com.nd.social.auction.event.entity.AddressDeleteEvent;
import com.nd.social.auction.event.entity.SignUpResult;
import com.nd.social.auction.model.entity.AddressInfo;
import com.nd.social.auction.module.apply.presenter.ApplyPresenter;
import com.nd.social.auction.utils.DialogUtil;
import com.nd.social.auction.utils.ToastUtils;
import com.nd.social.auction.widget.dialog.GeneralLoadDialog;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ApplyActivity extends BaseAuctionActivity implements IApplyView {

	/**
	 * These keys, plus "auctionId" and "isNeedMail", are shared by onPreCreate and
	 * onSaveInstanceState and must stay in step.
	 */
	private static final String BUNDLE_KEY_AGREE = "isAgree";
	private static final String BUNDLE_KEY_ADDRESS = "address";

	/**
	 * Both request codes are handled the same way in onActivityResult.
	 */
	private static int MY_ADDRESS_REQUEST_CODE = 1001;
	private static int ADD_ADDRESS_REQUEST_CODE = 1002;

	private TextView mAddressTipTv;
	private View mAddressView;
	private TextView mNameTv;
	private TextView mPhoneTv;
	private TextView mAddressTv;
	private View mAddAddressView;
	private CheckBox mCheckBox;
	private TextView mSeeAgreementTv;
	private Button mApplyBtn;

	private AddressInfo mAddressInfo;
	private boolean mIsNeedMail; // 注册时是否需要填写地址
	private boolean mIsAgree;
	private long mId;

	private ApplyPresenter mPresenter;

	// 地址被删除时, 需要在返回时重新加载地址
	private boolean mIsDeleted = false;

	@Override
	protected int getLayoutId() {
		return R.layout.auction_apply_activity;
	}

	@Override
	public String getPageTitle() {
		return getResources().getString(R.string.auction_title_apply_auction);
	}

	@Override
	protected void onPreCreate(Bundle savedInstanceState) {
		super.onPreCreate(savedInstanceState);

		// Saved state wins, so a recreated page keeps the address and consent picked. The intent
		// extras are read only on the first start.
		Bundle bundle = savedInstanceState;
		if (bundle == null) {
			bundle = getIntent().getExtras();
		}
		if (bundle != null) {
			// Keys missing from the bundle fall back to 0 and false, so an intent without
			// "isNeedMail" hides all the address views.
			mId = bundle.getLong("auctionId");
			mIsNeedMail = bundle.getBoolean("isNeedMail");
			mIsAgree = bundle.getBoolean(BUNDLE_KEY_AGREE);
			if (bundle.containsKey(BUNDLE_KEY_ADDRESS)) {
				mAddressInfo = (AddressInfo) bundle.getSerializable(BUNDLE_KEY_ADDRESS);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putLong("auctionId", mId);
		outState.putBoolean("isNeedMail", mIsNeedMail);
		outState.putBoolean(BUNDLE_KEY_AGREE, mIsAgree);
		// A null address is saved as null, so a recreated page comes back with no address and
		// loads the default one again in onInit.
		outState.putSerializable(BUNDLE_KEY_ADDRESS, mAddressInfo);
	}

	@Override
	public void onResume() {
		super.onResume();

		// A default address is reloaded only when the deleted flag is set and no address is held,
		// and the flag is then reset so this runs once.
		if (mIsDeleted && mAddressInfo == null) {
			mPresenter.loadAddress();
            mIsDeleted = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

		DialogUtil.release(mDialog);
		// The presenter drops its view reference here, so a sign-up or address request still
		// running touches nothing on this page.
		mPresenter.onDestroy();
	}

	@Override
	protected void handleBackEvent() {
		super.handleBackEvent();
		StatisticsHelper.statsSignUpReturnEvent();
	}

	@Override
	protected void onInit() {
		initViews();

		// Registration comes after initViews because the delete event handler updates those views.
		EventBus.getDefault().register(this);
		// mId must already be set by onPreCreate, since the presenter keeps it for every sign-up.
		mPresenter = new ApplyPresenter(this, mId);

		// Without the mail requirement no address is loaded and all address views stay hidden. An
		// address restored from saved state is kept.
		if (mIsNeedMail && mAddressInfo == null) {
			mPresenter.loadAddress();
		}
	}

	private void initViews() {
		initAddressView();
		initAgreeView();

		mApplyBtn = (Button) findViewById(R.id.apply_apply_btn);

		mDialog = new GeneralLoadDialog.Builder().build(this);

		initListeners();

		// This first draw uses the restored state, so the button style matches the saved consent
		// and address right away.
		showView();
	}

	private void initAddressView() {
		mAddressView = findViewById(R.id.apply_address_view);
		mNameTv = (TextView) findViewById(R.id.apply_name_tv);
		mPhoneTv = (TextView) findViewById(R.id.apply_phone_tv);
		mAddressTv = (TextView) findViewById(R.id.apply_address_tv);
		mAddAddressView = findViewById(R.id.apply_add_address_view);
		mAddressTipTv = (TextView) findViewById(R.id.apply_add_address_tip_tv);
	}

	private void initAgreeView() {
		mSeeAgreementTv = (TextView) findViewById(R.id.apply_see_agreement_tv);
		mCheckBox = (CheckBox) findViewById(R.id.apply_checkbox);
		// The checkbox is restored before its listener is attached in initListeners, so this call
		// fires no listener.
		mCheckBox.setChecked(mIsAgree);
	}

	private void initListeners() {
		// 地址
		mAddressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ToPageHelper.toMyAddress(mContext, MY_ADDRESS_REQUEST_CODE, GlobalHelper.getInstance().getCountyCode());
				StatisticsHelper.statsSignUpToAddressEvent();
			}
		});

		// 地址
		mAddAddressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ToPageHelper.toAddAddress(mContext, ADD_ADDRESS_REQUEST_CODE, GlobalHelper.getInstance().getCountyCode());
				StatisticsHelper.statsSignUpToAddressEvent();
			}
		});

		// 同意协议
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Only the button style changes here; the consent is checked again when the button
				// is tapped.
				mIsAgree = b;
				showButton();
			}
		});

		// 查看协议
		mSeeAgreementTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ToPageHelper.toAgreement(mContext);
				StatisticsHelper.statsSignUpToSeeProtocolEvent();
			}
		});

		// 报名按钮
		mApplyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleOnApplyEvent();
			}
		});
	}

	@Override
	public void showProgress(String msg) {
		mDialog.show(msg);
	}

	@Override
	public void hideProgress() {
		mDialog.dismiss();
	}

	@Override
	public void showMsg(String msg) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void setAddress(AddressInfo info) {
		// Shared by the presenter, onActivityResult and the delete handler. A null address shows
		// the add-address entry whenever mail is required.
		mAddressInfo = info;
		showView();
	}

	@Override
	public void notifyApplyResult(boolean isSuccess) {
		// Only success posts SignUpResult with this auction id and closes the page. A failure
		// keeps the page open for another try.
		if (isSuccess) {
			EventBus.getDefault().post(new SignUpResult(mId, isSuccess));
			finish();
		}
	}

	private void showView() {
		showAddressView();
		showButton();
	}

	// if mAddressInfo has value , 显示地址
	private void showAddressView() {
		if (!mIsNeedMail) {
			mAddAddressView.setVisibility(View.GONE);
			mAddressView.setVisibility(View.GONE);
			mAddressTipTv.setVisibility(View.GONE);

		} else {
			mAddressTipTv.setVisibility(View.VISIBLE);

			if (mAddressInfo != null) {
				mAddAddressView.setVisibility(View.GONE);
				mAddressView.setVisibility(View.VISIBLE);

				mNameTv.setText(mAddressInfo.getName());
				mPhoneTv.setText(mAddressInfo.getMobile());
				mAddressTv.setText(mAddressInfo.getAddress());
			} else {
				mAddAddressView.setVisibility(View.VISIBLE);
				mAddressView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Styling only; the button stays clickable. For example, with consent given, mail required and
	 * no address, it still looks disabled.
	 */
	private void showButton() {
		if (!mIsAgree) { // 未同意协议
			mApplyBtn.setBackground(mContext.getResources().getDrawable(R.drawable.auction_general_btn_disable));
			mApplyBtn.setTextColor(mContext.getResources().getColor(R.color.auction_general_btn_text_disable_color));

		} else if (mIsNeedMail && mAddressInfo == null) { // 未填地址
			mApplyBtn.setBackground(mContext.getResources().getDrawable(R.drawable.auction_general_btn_disable));
			mApplyBtn.setTextColor(mContext.getResources().getColor(R.color.auction_general_btn_text_disable_color));

		} else {
			mApplyBtn.setBackground(mContext.getResources().getDrawable(R.drawable.auction_general_btn_selector));
			mApplyBtn.setTextColor(mContext.getResources().getColor(R.color.auction_general_btn_textcolor_selector));
		}
	}

	/**
	 * The address is checked before consent, so when both are missing only the address tip shows.
	 * Each outcome records the click statistic, true only when the sign-up is sent.
	 */
	private void handleOnApplyEvent() {
		if (mIsNeedMail && mAddressInfo == null) {
			showMsg(mContext.getString(R.string.auction_apply_tip_for_address));
			StatisticsHelper.statsApplyBtnClickEvent(false);

		} else if (!mIsAgree) {
			showMsg(mContext.getString(R.string.auction_apply_tip_for_agreement));
			StatisticsHelper.statsApplyBtnClickEvent(false);

		} else {
			mPresenter.doSignUp(mAddressInfo);
			StatisticsHelper.statsApplyBtnClickEvent(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result or missing data leaves the address as it is. An OK result whose
		// extras lack "consignee.info.selected" gives a null address and clears the current one. A
		// failing cast is logged instead of thrown.
		if (requestCode == MY_ADDRESS_REQUEST_CODE
				|| requestCode == ADD_ADDRESS_REQUEST_CODE) {

			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					try {
						Map<String, Object> result = (Map) bundle.get("consignee.info.selected");
						setAddress(mPresenter.getAddressInfo(result));
					} catch (Exception e) {
						Logger.w("地址添加", e.getMessage());
					}
				}
			}
		}
	}

	// 地址删除成功的回调
	public void onEventMainThread(AddressDeleteEvent event) {
		String addressId = event.getId();
		if (mAddressInfo == null
				|| TextUtils.isEmpty(addressId)
				|| !addressId.equals(mAddressInfo.getId())) {
			return;
		}

		mAddressInfo = null;
		setAddress(mAddressInfo);
		mPresenter.loadAddress();
	}
}
