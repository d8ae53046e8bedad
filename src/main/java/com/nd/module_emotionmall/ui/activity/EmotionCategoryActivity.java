/*
 * Lists the mall's categories of one type, three at a time. onCreate reads the type, falling back
 * to "emotion", builds an EmotionCategoryPresenter and asks for page 0. Each answer reaches
 * showCategories, which appends a name row for each category and a clickable row for each of its
 * packages, then advances the page and the shown count. The more button repeats the request with
 * the current page. Clicking a package opens the component's package page with its id. Failures go
 * to the error text, and onDestroy unsubscribes the presenter.
 */
package com.nd.module_emotionmall.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_emotionmall.EmotionMallComponent;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Category;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.model.ResultGetCategories;
import com.nd.module_emotionmall.ui.contract.EmotionCategoryContract;
import com.nd.module_emotionmall.ui.presenter.EmotionCategoryPresenter;
import com.nd.smartcan.appfactory.AppFactory;

/** The mall's categories of one type (page parameter "type"), page by page, each with its packages. */
public class EmotionCategoryActivity extends Activity implements EmotionCategoryContract.CategoryView {
    private static final String DEFAULT_TYPE = "emotion";
    private static final int PAGE_SIZE = 3;

    private EmotionCategoryPresenter presenter;
    private LinearLayout list;
    private TextView error;
    private Button more;
    private String type;
    private int page;
    private int shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emotionmall_activity_category);
        list = (LinearLayout) findViewById(R.id.emotionmall_category_list);
        error = (TextView) findViewById(R.id.emotionmall_category_error);
        more = (Button) findViewById(R.id.emotionmall_category_more);
        type = getIntent().getStringExtra(EmotionMallComponent.PARAM_TYPE);
        if (TextUtils.isEmpty(type)) {
            type = DEFAULT_TYPE;
        }
        // The listener reads presenter and page at click time, so presenter being assigned below
        // is fine and each click asks for the next unanswered page.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCategories(type, page, PAGE_SIZE);
            }
        });
        presenter = new EmotionCategoryPresenter(this);
        presenter.loadCategories(type, page, PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showCategories(ResultGetCategories result) {
        // A successful page hides an earlier error; rows appended before it stay in place.
        error.setVisibility(View.GONE);
        for (Category category : result.getItems()) {
            TextView name = (TextView) getLayoutInflater().inflate(R.layout.emotionmall_item_category, list, false);
            name.setText(category.getName());
            list.addView(name);
            for (final Package pack : category.getPackages()) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.emotionmall_item_package, list, false);
                row.setText(pack.getName());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppFactory.instance().goPage(EmotionCategoryActivity.this, "cmp://" + EmotionMallComponent.COMPONENT_ID
                                + "/" + EmotionMallComponent.PAGE_PACKAGE + "?" + EmotionMallComponent.PARAM_PACKAGE_ID + "=" + pack.getPkgId());
                    }
                });
                list.addView(row);
            }
        }
        // page counts answered pages and shown counts the categories added. With a total of 7 and
        // a page size of 3, shown goes 3, 6, 7, and the button hides after the third answer.
        page++;
        shown += result.getItems().size();
        more.setVisibility(shown < result.getCount() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }
}
