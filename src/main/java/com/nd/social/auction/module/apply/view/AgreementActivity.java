/*
 * Shows the auction agreement text in a WebView. On init the views and the loading dialog are
 * built first, then AgreementPresenter loads the Agreement. The presenter reports back through the
 * IView methods, so setModel renders the content as HTML and the dialog shows or hides the
 * progress.
 */
package com.nd.social.auction.module.apply.view;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.social.auction.R;
import com.nd.social.auction.base.BaseAuctionActivity;
import com.nd.social.auction.base.IView;
import com.nd.social.auction.module.apply.presenter.AgreementPresenter;
import com.nd.social.auction.sdk.bean.Agreement;
import com.nd.social.auction.utils.DialogUtil;
import com.nd.social.auction.utils.HtmlUtils;
import com.nd.social.auction.utils.ToastUtils;
import com.nd.social.auction.widget.dialog.GeneralLoadDialog;

public class AgreementActivity extends BaseAuctionActivity implements IView<Agreement> {

	private WebView mWebView;
	private AgreementPresenter mPresenter;

	@Override
	protected int getLayoutId() {
		return R.layout.auction_agreement_activity;
	}

	@Override
	public String getPageTitle() {
		return getResources().getString(R.string.auction_title_agreement);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is created in initViews and released here when the page closes.
		DialogUtil.release(mDialog);
	}

	@Override
	protected void onInit() {
		initViews();
		// The presenter is created after initViews so the web view and dialog exist before load
		// can call back into setModel or showProgress.
		mPresenter = new AgreementPresenter(this);
        mPresenter.load();
	}

	private void initViews() {
		initWebView();

		mDialog = new GeneralLoadDialog.Builder().build(this);
	}

	private void initWebView() {
		mWebView = (WebView) findViewById(R.id.agreement_webView);
		// Returning true after loading the URL keeps tapped links inside this same WebView.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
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
	public void setModel(Agreement data) {
        // Null or empty content leaves the web view untouched. Otherwise the content is wrapped by
        // HtmlUtils and loaded with an "about:blank" base URL as UTF-8 HTML.
        if (data != null && !TextUtils.isEmpty(data.getContent())) {
			mWebView.setVisibility(View.VISIBLE);
            mWebView.loadDataWithBaseURL("about:blank", HtmlUtils.getHtmlContent(data.getContent()), "text/html", "utf-8", null);
        }
	}
}
