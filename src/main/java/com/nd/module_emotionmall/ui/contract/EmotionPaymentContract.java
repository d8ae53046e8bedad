/*
 * The payment presenter's unsubscribe, and the view that receives the loaded package.
 */
package com.nd.module_emotionmall.ui.contract;

import com.nd.module_emotionmall.sdk.bean.Package;

public interface EmotionPaymentContract {

    void unsubscribe();

    interface PaymentView {
        void showPackage(Package pack);
    }
}
