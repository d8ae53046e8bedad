/*
 * The package page's presenter calls (load a package, check and forward or collect an emotion,
 * unsubscribe) and the view it drives with context, loading state, package and messages.
 */
package com.nd.module_emotionmall.ui.contract;

import android.content.Context;

import com.nd.module_emotionmall.sdk.bean.Package;

public interface EmotionShowContract {

    void unsubscribe();

    void loadEmotionPackage(String packageId);

    void checkAndForwardEmotion(String emotionId, String packageId);

    void collectEmotion(String emotionId);

    interface ShowView {
        Context getContext();

        void showLoading();

        void hideLoading();

        void showPackage(Package pack);

        void showMessage(String message);

        void showMessage(int resId);
    }
}
