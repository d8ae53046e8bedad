/*
 * Base activity that runs a fixed setup sequence and switches between four mutually exclusive
 * state views: loading, error, content and empty. onCreate calls the subclass hooks in a set
 * order. bindViews fills the shared view fields, and showView makes one of them visible while
 * hiding the others. showErrorMessage shows the error view and picks its text, mapping a
 * DaoException's error code to a string resource whose ids are cached in errorCodeIds.
 */
package com.nd.sdp.android.syllabus.view.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.android.syllabus.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来处理对loadingView/errorView/contentView切换的Activity基类
 */
public abstract class LoadingStateActivity extends SocialBaseCompatActivity {
    protected View loadingView;

    protected View errorView;

    protected View contentView;

    protected View emptyView;

    protected TextView errorText;

    protected Button retryButton;

    /**
     * Cache from the extracted error-code name to its string resource id. It is filled only with
     * ids greater than 0, so a code with no matching resource is looked up again on every error.
     */
    protected Map<String, Integer> errorCodeIds = new HashMap<>();

    public LoadingStateActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data is read first so the hooks below can use it. bindViews must run before
        // setupToolbar and setListeners, which work on the bound views, and loadData comes last so
        // the state views exist when it switches between them.
        getIntentData();
        bindViews();
        setupToolbar();
        setListeners();
        loadData();
    }

    /**
     * 获取上一activity传过来的值
     */
    protected abstract void getIntentData();

    /**
     * 绑定加载、错误、内容、空视图以及错误文本和重试按钮
     */
    protected void bindViews() {
        // Any id missing from the current layout leaves its field null. showView and
        // showErrorMessage null-check the fields they touch, so a subclass may leave out any of
        // these views.
        loadingView = findViewById(R.id.syllabus_flyt_base_loading);
        errorView = findViewById(R.id.syllabus_rlyt_base_error);
        contentView = findViewById(R.id.syllabus_content);
        emptyView = findViewById(R.id.syllabus_flyt_base_empty);
        errorText = (TextView) findViewById(R.id.syllabus_tv_error);
        retryButton = (Button) findViewById(R.id.syllabus_btn_retry);
    }

    /**
     * 设置Toolbar
     */
    protected abstract void setupToolbar();

    /**
     * 设置监听器
     */
    protected abstract void setListeners();

    /**
     * 为整个Activity加载数据
     */
    protected abstract void loadData();

    /**
     * 显示错误信息
     * @param t 异常
     * @param key 用于从异常的错误码中提取错误信息的固定key
     */
    protected void showErrorMessage(Throwable t, String key) {
        // The error view is shown before the text is chosen, whatever the throwable is. A null
        // throwable or an empty message always yields the default syllabus_load_error text.
        showView(errorView);
        if (t != null && ! TextUtils.isEmpty(t.getMessage())) {
            String errorMsg = getString(R.string.syllabus_load_error);
            // 如果是DaoException则从错误信息的code中提取错误信息，否则使用默认的错误信息
            if (t instanceof DaoException) {
                // Only a DaoException is inspected for a code; any other throwable with a message
                // gets the default text.
                ExtraErrorInfo extraErrorInfo = ((DaoException) t).getExtraErrorInfo();
                if (extraErrorInfo != null) {
                    String code = extraErrorInfo.getCode();
                    if (code != null) {
                        // The code is lowercased but key is not, so only a lowercase key can ever
                        // match.
                        code = code.toLowerCase();
                        // code中不包含key则不作处理
                        if (code.contains(key)) {
                            // 从code中提取到错误码
                            code = code.substring(code.indexOf(key));
                            // The resource name runs from the first occurrence of key to the end
                            // of the code. For example, code "svr/course_not_found" with key
                            // "course" gives "course_not_found", which is looked up as a string in
                            // this package.
                            Resources res = getResources();
                            int errorMessageId;
                            // 查看缓存中是否保存错误码对应的字符串资源id
                            if (errorCodeIds.containsKey(code)) {
                                errorMessageId = errorCodeIds.get(code);
                            } else {
                                errorMessageId = res.getIdentifier(code, "string", getPackageName());
                                // id不为0说明找到了相应资源，否则使用默认错误信息
                                if (errorMessageId > 0) {
                                    // 将找到的id保存到map中
                                    errorCodeIds.put(code, errorMessageId);
                                }
                            }
                            if (errorMessageId > 0) {
                                errorMsg = res.getString(errorMessageId);
                            }
                        }
                    }

                }
            }
            // errorText may be null when the layout lacks it; the switch to the error view has
            // already happened either way.
            if (errorText != null) {
                errorText.setText(errorMsg);
            }
        } else {
            if (errorText != null) {
                errorText.setText(getString(R.string.syllabus_load_error));
            }
        }
    }

    /**
     * 切换显示view，如果要添加新的状态，请在此方法中增加逻辑
     * @param view 要显示的view，必须是loadingView/errorView/contentView/emptyView中的一个，其中到底显示哪个，看每个Activity中是否绑定和赋值了
     */
    protected void showView(View view) {
        // 真的要显示而不是隐藏其他的view
        if (view != null) {
            // Views are matched by identity against the four fields in the order loading, error,
            // content, empty. A view that is none of them changes nothing, and only the non-null
            // other fields are set to GONE.
            if (view == loadingView) {
                loadingView.setVisibility(View.VISIBLE);
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            } else if (view == errorView) {
                errorView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            } else if (view == contentView) {
                contentView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            } else if (view == emptyView) {
                emptyView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
            }
        }
    }
}
