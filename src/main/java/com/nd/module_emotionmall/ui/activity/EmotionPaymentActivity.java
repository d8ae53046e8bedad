/*
 * Lets the user buy one package. onCreate disables the buy button and asks an
 * EmotionPaymentPresenter for the package named by the intent. showPackage fills the name and
 * price, enables the button and binds it to that package. A click fires the EVENT_PAY_ORDER
 * framework event with an order map of this component's id, the package id and the price as
 * amount; whatever handles that event does the paying. onDestroy unsubscribes the presenter.
 */
package com.nd.module_emotionmall.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.module_emotionmall.EmotionMallComponent;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.ui.contract.EmotionPaymentContract;
import com.nd.module_emotionmall.ui.presenter.EmotionPaymentPresenter;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/** The package to buy (page parameter "packageId"); buying hands a pay order to the payment component. */
public class EmotionPaymentActivity extends Activity implements EmotionPaymentContract.PaymentView {
    private EmotionPaymentPresenter presenter;
    private TextView name;
    private TextView price;
    private View buy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emotionmall_activity_payment);
        name = (TextView) findViewById(R.id.emotionmall_payment_name);
        price = (TextView) findViewById(R.id.emotionmall_payment_price);
        buy = findViewById(R.id.emotionmall_payment_buy);
        // Stays disabled until showPackage arrives, so no order can be raised without a package to
        // fill it.
        buy.setEnabled(false);
        presenter = new EmotionPaymentPresenter(this);
        presenter.loadPackageInfo(getIntent().getStringExtra(EmotionMallComponent.PARAM_PACKAGE_ID));
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showPackage(final Package pack) {
        name.setText(pack.getName());
        price.setText(getString(R.string.emotionmall_payment_price, pack.getPrice()));
        buy.setEnabled(true);
        // Each showPackage replaces the listener, so the order carries the latest package shown.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> order = new MapScriptable<String, Object>();
                order.put("source_component_id", EmotionMallComponent.COMPONENT_ID);
                order.put("pkg_id", pack.getPkgId());
                order.put("amount", pack.getPrice());
                AppFactory.instance().triggerEvent(EmotionPaymentActivity.this, EmotionMallComponent.EVENT_PAY_ORDER, order);
            }
        });
    }
}
