/*
 * The category presenter's unsubscribe, and the view it sends pages of categories or error text
 * to.
 */
package com.nd.module_emotionmall.ui.contract;

import com.nd.module_emotionmall.sdk.model.ResultGetCategories;

public interface EmotionCategoryContract {

    void unsubscribe();

    interface CategoryView {
        void showCategories(ResultGetCategories result);

        void showError(String message);
    }
}
