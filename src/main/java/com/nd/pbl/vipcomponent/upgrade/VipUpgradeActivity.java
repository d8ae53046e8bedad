/*
 * Screen for buying a VIP level, either opening a new membership or upgrading or renewing one,
 * chosen by an integer intent extra. On create it binds a goods selector and a pay-way selector to
 * layout lists, registers for the payment result event and fetches page data. Once that data
 * arrives, it requests the payment channels named in it. refresh(), the Refreshable hook both
 * selectors receive as this, pushes the selected real price into the pay-way selector and updates
 * the price label and confirm button. Confirm either creates a paid order and hands it to the
 * payment component through an app event, or confirms a zero-cost change directly; success shows a
 * congratulation dialog that finishes the activity when it closes.
 */
package com.nd.pbl.vipcomponent.upgrade;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.pbl.vipcomponent.R;
import com.nd.pbl.vipcomponent.base.BaseActivity;
import com.nd.pbl.vipcomponent.command.URLParam;
import com.nd.pbl.vipcomponent.command.VipCmd;
import com.nd.pbl.vipcomponent.command.db.VipCacheDb;
import com.nd.pbl.vipcomponent.upgrade.dialog.VipCommonLoadingDialog;
import com.nd.pbl.vipcomponent.upgrade.dialog.VipCommonTipToast;
import com.nd.pbl.vipcomponent.upgrade.dialog.VipCongratulationDialog;
import com.nd.pbl.vipcomponent.upgrade.domain.SdkPayPostInfo;
import com.nd.pbl.vipcomponent.upgrade.domain.VipPayWayInfo;
import com.nd.pbl.vipcomponent.upgrade.domain.VipUpgradePageInfo;
import com.nd.pbl.vipcomponent.upgrade.util.GoodsSelector;
import com.nd.pbl.vipcomponent.upgrade.util.PayWaySelector;
import com.nd.pbl.vipcomponent.upgrade.util.Refreshable;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.NetworkUtil;
import com.nd.sdp.star.starmodule.widget.TitleView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * vip升级或续费页面
 */
public class VipUpgradeActivity extends BaseActivity implements View.OnClickListener, Refreshable {

    private TitleView title_view;
    private TextView vip_real_price;
    private TextView vip_confirm;
    private GoodsSelector goodsSelector;
    private PayWaySelector payWaySelector;
    /**
     * Read once in onBasicCreate; it picks the title, whether the method list is shown, and which
     * endpoint loadData calls. Any value other than 0 gets the upgrade layout.
     */
    private int pageStyle;

    // 0：开通页面，1：升级或续费页面
    public static final String PROPERTY_PAGE_STYLE = "property_page_style";
    /**
     * Created lazily on the first success and reused after that; its dismiss listener closes the
     * activity.
     */
    private VipCongratulationDialog mCongratulationDialog;

    /**
     * True only between onResume and onPause, so a success that arrives while the screen is hidden
     * is shown on the next onResume instead of at once.
     */
    private boolean isResume = false;

    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        setContentView(R.layout.vip_component_activity_vip_upgrade);
        // Defaults to 0, so an intent without the extra opens the "open VIP" page.
        pageStyle = getIntentInt(PROPERTY_PAGE_STYLE, 0);
        title_view = (TitleView) findView(R.id.title_view);
        vip_real_price = (TextView) findView(R.id.vip_real_price);
        vip_confirm = (TextView) findView(R.id.vip_confirm);
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        if(pageStyle == 0) {
            title_view.setTitle(getString(R.string.vip_component_activity_vip_upgrade_title_0));
        }else{
            title_view.setTitle(getString(R.string.vip_component_activity_vip_upgrade_title_1));
        }

        if(pageStyle == 0) {
            findView(R.id.vip_method).setVisibility(View.GONE);
            // In open mode the method list is passed as null, so the selector gets no
            // upgrade-method choices.
            goodsSelector = new GoodsSelector(this, (ViewGroup) findView(R.id.vip_grade_select_list), null, (ViewGroup) findView(R.id.vip_plan_select_list), (TextView) findView(R.id.vip_grade_desc), (TextView) findView(R.id.vip_method_rule));
        } else{
            findView(R.id.vip_method).setVisibility(View.VISIBLE);
            goodsSelector = new GoodsSelector(this, (ViewGroup) findView(R.id.vip_grade_select_list), (ViewGroup) findView(R.id.vip_method_select_list), (ViewGroup) findView(R.id.vip_plan_select_list), (TextView) findView(R.id.vip_grade_desc), (TextView) findView(R.id.vip_method_rule));
        }
        payWaySelector = new PayWaySelector(this, (ViewGroup) findView(R.id.vip_pay_way_select_list));
        vip_confirm.setOnClickListener(this);
        // Has to be registered before any order is sent, or the payment component's result never
        // reaches onEvent.
        registerEvent("payment_event_pay_result");
        loadData();
    }

    public static class PayWaysCallback extends StarCallBack<VipPayWayInfo> {

        /**
         * A weak reference, and a static nested class, so a late network reply does not keep the
         * selector or the activity alive; once the reference is cleared, onSuccess does nothing.
         */
        private WeakReference<PayWaySelector> reference;
        public PayWaysCallback(PayWaySelector payWaySelector){
            reference = new WeakReference<PayWaySelector>(payWaySelector);
        }

        @Override
        public void onSuccess(VipPayWayInfo result) {
            PayWaySelector payWaySelector = reference.get();
            if(result != null && payWaySelector != null) {
                payWaySelector.setData(result);
            }
        }
    }

    @Override
    public void loadData(){
        // The calls are chained: channels are requested only after the page info succeeds, using
        // its channel value. A null result leaves both selectors without data.
        VipCmd.upgradeVipPage(new StarCallBack<VipUpgradePageInfo>(){
            @Override
            public void onSuccess(VipUpgradePageInfo result) {
                if(result != null){
                    goodsSelector.setData(result);
                    VipCmd.loadPaymentChannel(new PayWaysCallback(payWaySelector),result.getChannel());
                }
            }
        }, pageStyle == 0 ? "${_url}/v0.1/vipmain/openVip" : "${_url}/v0.1/vipmain/upgrade");
    }

    @Override
    public void refresh() {
        // The order matters: goods are refreshed first, then their price is given to the pay-way
        // selector before it refreshes, and only then does the button read both.
        goodsSelector.refresh();
        payWaySelector.setPrice(goodsSelector.getRealPrice());
        payWaySelector.refresh();
        initButton();
    }

    private void initButton() {
        // A null price clears the label and disables confirm.
        Double price = goodsSelector.getRealPrice();
        if(price != null) {
            // Shows the plan's own real_price string instead of formatting the Double. A non-null
            // price is taken to mean a goods item is selected.
            vip_real_price.setText(goodsSelector.getSelectedGoods().getPlan().getReal_price());
        }else{
            vip_real_price.setText("");
        }
        String payWayCode = payWaySelector.getPayWayCode();
        if(price == null || TextUtils.isEmpty(payWayCode)) {
            vip_confirm.setEnabled(false);
            vip_confirm.setText(R.string.vip_component_activity_vip_upgrade_confirm);
        } else {
            vip_confirm.setEnabled(true);
            // This uses the same threshold as onClick. For example, a price of 0.0 shows the
            // confirm_2 text and routes to confirmNotPay.
            if(price > 0.0) {
                vip_confirm.setText(R.string.vip_component_activity_vip_upgrade_confirm);
            } else{
                vip_confirm.setText(R.string.vip_component_activity_vip_upgrade_confirm_2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.vip_confirm){
            VipUpgradePageInfo.VipItem item = goodsSelector.getSelectedGoods();
            Double price = goodsSelector.getRealPrice();
            String payWayCode = payWaySelector.getPayWayCode();
            // If any piece is missing, the tap is silently ignored. An empty pay-way code is
            // already blocked because initButton disables the button.
            if(item == null || item.getMethod() == null || item.getPlan() == null || price == null || payWayCode == null) {
                return;
            }
            SdkPayPostInfo info = new SdkPayPostInfo();
            // Always sent as 1 from this screen.
            info.setPay_way(1);
            info.setChannel(payWayCode);
            info.setGood_id(item.getPlan().getPlan_id());
            info.setUpgrade_method(item.getMethod().getMethod());
            info.setNet_pay(item.getPlan().getReal_price());
            // A positive price goes through a payment order. Zero or less skips payment.
            if(price > 0.0){
                confirmPay(info);
            }else{
                confirmNotPay(info);
            }
        }
    }

    private VipCommonLoadingDialog loadingDialog;
    private void confirmPay(SdkPayPostInfo info) {
        if (!NetworkUtil.isNetworkConnected(this)) {
            VipCommonTipToast.show(this,getString(R.string.vip_component_http_no_network));
        } else {
            // Reused across taps so repeated confirms do not stack dialogs.
            if(loadingDialog == null) {
                loadingDialog = new VipCommonLoadingDialog(this);
            }
            loadingDialog.show();
            // On success the returned order map is forwarded, tagged with this component's id, to
            // the payment component. The final outcome comes back later through onEvent as
            // payment_event_pay_result.
            VipCmd.createVipPayOrder(new StarCallBack<HashMap>() {

                @Override
                public void onSuccess(HashMap result) {
                    loadingDialog.dismiss();
                    MapScriptable<String, Object> data = new MapScriptable<String, Object>();
                    data.putAll(result);
                    data.put("source_component_id", "com.nd.pbl.vip-component");
                    AppFactory.instance().triggerEvent(VipUpgradeActivity.this, "payment_event_consume_pay_order", data);
                }

                @Override
                public void onFail(Exception e) {
                    loadingDialog.dismiss();
                    VipCommonTipToast.show(VipUpgradeActivity.this, e.getMessage());
                }
            },info);
        }
    }

    @Override
    protected void onEvent(String type, Map value) {
        super.onEvent(type, value);
        // Only a String code is acted on. Other event types and unknown codes are ignored.
        if ("payment_event_pay_result".equals(type) && value != null && value.get("code") instanceof String) {
            String code = (String)value.get("code");
            switch (code) {
                case "PAYMENT/PAY_SUCCESS":
                    // A null desc keeps the dialog's default first line.
                    showCongratulationDialog(null);
                    break;

                case "PAYMENT/PAY_FAIL":
                    // The message is taken from "name". If it is absent, String.valueOf shows the
                    // text "null".
                    VipCommonTipToast.show(this,String.valueOf(value.get("name")));
                    break;

                case "PAYMENT/PAY_CANCEL":
                    VipCommonTipToast.show(this,getString(R.string.vip_component_pay_cancel));
                    break;

                case "PAYMENT/PAY_WAITING":
                    VipCommonTipToast.show(this,getString(R.string.vip_component_pay_waitting));
                    break;
            }
        }
    }

    private void confirmNotPay(SdkPayPostInfo info) {

        VipCmd.confirmNotPay(new StarCallBack<HashMap>() {

            @Override
            public void onSuccess(HashMap result) {
                // Success needs result equal to "1" and a non-empty msg, which becomes the
                // dialog's first line. Anything else, including a null map, shows the generic
                // failure toast.
                if (result != null && String.valueOf(result.get("result")).equals("1" )
                        && result.get("msg") != null && !String.valueOf(result.get("msg")).isEmpty()) {
                    showCongratulationDialog(String.valueOf(result.get("msg")));
                } else {
                    VipCommonTipToast.show(VipUpgradeActivity.this, getString(R.string.vip_component_pay_fail));
                }
            }

            @Override
            public void onFail(Exception e) {
                VipCommonTipToast.show(VipUpgradeActivity.this,e.getMessage());
            }
        },info);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;

        // Shows a dialog that was created while paused, for example while the payment screens were
        // in front.
        showCongratulationDialog();
    }

    private void showCongratulationDialog(String desc) {
        if (mCongratulationDialog == null) {
            mCongratulationDialog = new VipCongratulationDialog(VipUpgradeActivity.this);
            mCongratulationDialog.setCancelable(false);
            mCongratulationDialog.setCanceledOnTouchOutside(false);
            mCongratulationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Avoids calling finish twice when the activity is already closing.
                    if(!isFinishing()) {
                        finish();
                    }
                }
            });
        }

        if (desc != null) {
            mCongratulationDialog.setFristItemText(desc);
        }

        showCongratulationDialog();
    }

    private void showCongratulationDialog() {
        // Does nothing until the dialog exists and the activity is resumed. Each show schedules a
        // dismiss 3000 ms later, and that dismiss fires the listener that finishes the activity.
        if (mCongratulationDialog != null && isResume) {
            mCongratulationDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCongratulationDialog.dismiss();
                }
            }, 3 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this user's VipCacheDb entry, keyed by the user id as a string, before normal
        // teardown.
        VipCacheDb.getInstance().deleteById(String.valueOf(URLParam.getUserId()));
        super.onDestroy();
    }
}
