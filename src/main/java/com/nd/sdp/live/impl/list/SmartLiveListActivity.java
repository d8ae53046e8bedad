/*
 * The live component's home screen. It sets up the toolbar, showing the up button only when the
 * launching intent asks for it. In the background it loads the product list into the shared static
 * sProducts. start builds the launch intent carrying that flag, and the toolbar's home item then
 * acts as back.
 */
package com.nd.sdp.live.impl.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.Product;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SmartLiveListActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Boolean extra read by initComponent. start always writes it, and an intent without it
     * behaves as false.
     */
    public static final String INTENT_CAN_BACK = "INTENT_CAN_BACK";

    /**
     * The product list from the last successful load, when the component starts
     * (SmartLiveComponent.onInit) or in initComponent. It stays null until a load
     * succeeds. Because it is static, every instance shares it and a later load replaces it.
     */
    @Nullable
    public static List<Product> sProducts;

    public SmartLiveListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_smart_live_list;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // Defaults to false, so without the extra the toolbar shows no up button and the home
        // button is disabled.
        boolean canBack = false;
        if (getIntent().hasExtra(INTENT_CAN_BACK)) {
            canBack = getIntent().getBooleanExtra(INTENT_CAN_BACK, false);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(canBack);
        getSupportActionBar().setHomeButtonEnabled(canBack);

        ProductDao productDao = new ProductDao();
        // The DAO query is subscribed on the IO scheduler and its result is delivered on the main
        // thread, so sProducts is assigned on the UI thread.
        productDao.get()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Product>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(List<Product> products) {
                        sProducts = products;
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // A failed load only logs the trace, leaving sProducts with whatever an
                        // earlier load set, or null if none succeeded.
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    public String getThisActivityName() {
        // Name this activity reports through the base activity's getThisActivityName hook.
        return "直播组件首页";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public static void start(Context ctx, boolean canBack) {

        Intent intent = new Intent(ctx, SmartLiveListActivity.class);
        intent.putExtra(INTENT_CAN_BACK, canBack);
        // Starting an activity from the application context, rather than from an activity,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (ctx == ctx.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button arrives as android.R.id.home and is handled like the back key;
        // every other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
