/*
 * A dialog-styled activity that lets the user give lottery items to another user, identified by a
 * uid passed in the launching intent. onCreate reads the uid and nickname and closes at once if
 * the uid is not positive; otherwise it builds the views and a SendLuckPresenter, which it
 * attaches here and detaches in onDestroy. The presenter answers through the ISendLuckPage
 * callbacks. onGetLotteryNumber switches between a give layout and a go-to-shop layout and fills
 * the count picker, onGetLotteryItemType sets the picture and default dedication, and onGiveItem
 * sends a notice and closes. The count is requested again on every onResume, so returning from the
 * shop refreshes the layout.
 */
package com.nd.android.reminderui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.mycontact.common.UserHelper;
import com.nd.android.reminderui.activity.base.ReminderBaseActivity;
import com.nd.android.reminderui.activity.presenter.SendLuckPresenter;
import com.nd.android.reminderui.activity.viewInterface.ISendLuckPage;
import com.nd.sdp.android.reminderui.R;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.wheelview.wheel.FlowerLoopView.LoopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.LogUtils;
import utils.SocialCommonToastUtil;
import utils.UserInfoDisplayManager;

public class SendLuckAcitivty extends ReminderBaseActivity implements ISendLuckPage, View.OnClickListener {

    private FrameLayout mFlContentContainer;
    private TextView mTvOneLevelTitle;
    private TextView mTvTwoLevelTitle;
    private LoopView mLpLotteryNumberSelect;
    private ImageView mIvLotteryPicture;
    /** 当前拥有的彩票总数 */
    private int mLotterySum = 0;
    private SendLuckPresenter mPresenter;
    /** 送礼的对象UID */
    private long mUid;
    /**
     * Shown as the first-level title when non-empty; otherwise setOneTitle looks the name up by
     * uid.
     */
    private String mNickName;

    private EditText mEtDedication;
    private TextView mTvInputTextNumber;

    private LinearLayout mLlHaveLotteryContainer;
    private LinearLayout mLlHaveNoLottery;
    private TextView mTvSendLuckCancel;
    private TextView mTvSendLuckConfirm;

    /**
     * Callbacks for the asynchronous name lookup started in setOneTitle. Both fill the first-level
     * title format, with the display name on success or the raw uid as the fallback.
     */
    private UserInfoDisplayManager.OnGetUserInfoListener mOnGetUserInfoListener = new UserInfoDisplayManager.OnGetUserInfoListener() {
        @Override
        public void getUserInfo(View view, User user) {
            // Views other than TextView and a null user are ignored, so the title keeps whatever
            // text it had.
            if (!(view instanceof TextView) || user == null) {
                return;
            }
            String userName = UserHelper.getUserDisplayName(user);
            LogUtils.d("dynamic_log", userName);
            ((TextView) view).setText(String.format(getResources().getString(R.string.reminder_send_luck_one_level_title), userName));
        }

        @Override
        public void setDefaultDisplay(View view) {
            LogUtils.d("dynamic_log", "mUid: " + mUid);
            if (view instanceof TextView) {
                ((TextView) view).setText(String.format(getResources().getString(R.string.reminder_send_luck_one_level_title), String.valueOf(mUid)));
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);//点击空白区域，页面关闭
        // The uid must be parsed before afterInit checks it. If afterInit fails the activity is
        // already finishing, so no layout or presenter is created, which is why onDestroy checks
        // the presenter for null.
        getIntentData();
        if (afterInit()) {
            setContentView(R.layout.reminder_activity_send_luck);
            // Stretches the dialog window to full width, with its height fitting the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setWindowManagerParam();
            initView();
            initListener();
            initData();
        }
    }

    private void setWindowManagerParam(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.4f;
        // Replaces the window flags with FLAG_DIM_BEHIND alone, so the content behind is dimmed by
        // the 0.4 amount set above.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(lp);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");
        // A missing or non-numeric uid such as null or "abc" makes parseLong throw; mUid then
        // becomes 0, which afterInit rejects.
        try {
            mUid = Long.parseLong(uid);
        } catch (Exception e) {
            e.printStackTrace();
            mUid = 0;
        }
         mNickName = intent.getStringExtra("nickname");
    }

    private boolean afterInit() {
        boolean isValid = false;
        // A zero or negative uid shows a toast, returns RESULT_CANCELED and closes the page.
        if (mUid <= 0) {
            SocialCommonToastUtil.display(this, R.string.reminder_send_luck_dialog_uid_null);
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.DialogTransparent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    private void initView() {
        // The presenter is attached to this page so that its results reach the ISendLuckPage
        // methods below.
        mPresenter = new SendLuckPresenter();
        mPresenter.attach(this);
        mFlContentContainer = (FrameLayout) findViewById(R.id.flContentContainer);
        mIvLotteryPicture = (ImageView) findViewById(R.id.ivLotteryPicture);
        mTvOneLevelTitle = (TextView) findViewById(R.id.tvUserNameSendLottery);
        mTvTwoLevelTitle = (TextView) findViewById(R.id.tvLeftCountSendLottery);
        mLlHaveLotteryContainer = (LinearLayout) findViewById(R.id.llHaveLottery);

        mEtDedication = (EditText) findViewById(R.id.etDedication);
        // Limits the dedication to the configured maximum length; setInputTextCount shows the same
        // limit as the denominator.
        mEtDedication.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.reminder_chat_dynamic_send_msg_max_text_count))});
        mTvInputTextNumber = (TextView) findViewById(R.id.tvSelectNumber);
        setInputTextCount(mEtDedication.getText().length());
        if (!TextUtils.isEmpty(mEtDedication.getText())) {
            mEtDedication.setSelection(mEtDedication.getText().length());//将光标移至文字末尾
        }

        mLpLotteryNumberSelect = (LoopView) findViewById(R.id.lpLotteryNumberSelect);

        mLlHaveNoLottery = (LinearLayout) findViewById(R.id.llHaveNoLottery);
        mTvSendLuckCancel = (TextView) findViewById(R.id.tvSendLuckCancel);
        mTvSendLuckConfirm = (TextView) findViewById(R.id.tvSendLuckConfirm);

        mLpLotteryNumberSelect.initScale(1.0f);
        mLpLotteryNumberSelect.setTextColor(this, R.color.reminder_send_dialog_select_text, R.color.reminder_send_dialog_out_select_text, R.color.reminder_send_dialog_select_line);
        mLpLotteryNumberSelect.setCoordination(new LoopView.LoopViewCoordination() {

            @Override
            public void setItemsAlpha(int position, Paint mOuterTextPaint) {
                // Fades picker rows by their position among the 7 visible rows. The outermost pair
                // (0 and 6) gets alpha 50, the next pair (1 and 5) gets 150, and the middle three
                // are fully opaque.
                if (position == 0 || position == 6) {
                    mOuterTextPaint.setAlpha(50);
                } else if (position == 1 || position == 5) {
                    mOuterTextPaint.setAlpha(150);
                } else {
                    mOuterTextPaint.setAlpha(255);
                }
            }
        });
        mLpLotteryNumberSelect.setTextSize(this, R.dimen.fontsize9);
        mLpLotteryNumberSelect.setItemsVisible(7);
        mLpLotteryNumberSelect.setNotLoop();
        // The content stays hidden until the first lottery count arrives, when
        // byLotteryNumSetShowContentStatus makes it visible.
        mFlContentContainer.setVisibility(View.INVISIBLE);
    }

    private void initListener() {

        mTvSendLuckCancel.setOnClickListener(this);

        mEtDedication.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit switches the text to the input color, replacing the default-message
                // color set in setGiveLotteryDedication.
                mEtDedication.setTextColor(getResources().getColor(R.color.reminder_send_luck_dedication_text_color_input));
                setInputTextCount(mEtDedication.getText().length());
            }


        });
    }

    private void initData() {
        mPresenter.getLotteryPicture(this);
        setOneTitle();
        // The second title shows 0 until onGetLotteryNumber reports the real count.
        setTwoTitle(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume rather than once, so the count and layout are current after
        // coming back from the shop page.
        mPresenter.getLotteryCountById(this,mUid);
    }

    @Override
    public void onOpFinish() {

    }

    @Override
    public void onGetLotteryNumber(int lotteryNum) {
        LogUtils.d("dynamic_log", "lotteryNum: " + lotteryNum);
        setTwoTitle(lotteryNum);
        byLotteryNumSetShowContentStatus(lotteryNum);
        // The picker is filled only when there is at least one lottery; with none, the shop layout
        // hides it anyway.
        if (lotteryNum > 0) {
            // 如果有彩票
            setLottery(lotteryNum);
        }
    }

    @Override
    public void onGetLotteryItemType(ItemType itemType) {
        mPresenter.setLotteryShowPicture(mIvLotteryPicture, itemType);
        setGiveLotteryDedication(itemType);
    }

    @Override
    public void onGiveItem(Item item) {
        // A null item leaves the dialog open with no notice sent.
        if (item != null) {
            mPresenter.sendLuckNoticeIm(this, mUid);//发送Im消息
            SocialCommonToastUtil.display(this, R.string.reminder_send_luck_success);
            finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors from the presenter surface only as a toast of the exception message; the page
        // stays open.
        SocialCommonToastUtil.display(this, e.getMessage());
    }

    private void setOneTitle() {
        if (TextUtils.isEmpty(mNickName)) {
            UserInfoDisplayManager.getInstance().displayUserMoreInfo(mTvOneLevelTitle, mUid, mOnGetUserInfoListener);
        } else {
            mTvOneLevelTitle.setText(mNickName);
        }

    }

    private void setTwoTitle(int lotteryNum) {
        // Negative counts display as 0. The same count is passed to both format arguments of the
        // string.
        if (lotteryNum < 0) {
            lotteryNum = 0;
        }
        mTvTwoLevelTitle.setText(String.format(getResources().getString(R.string.reminder_send_luck_two_level_title), lotteryNum, lotteryNum));
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.tvSendLuckCancel) {
            finish();
        }
    }

    /**
     * lotteryNum<=0 显示去购买，>0 显示赠送
     */
    private void byLotteryNumSetShowContentStatus(int lotteryNum) {
        if (lotteryNum <= 0) {
            mTvSendLuckConfirm.setText(getResources().getString(R.string.reminder_send_luck_go_good));
            // The confirm button's listener is swapped along with its text, so one button either
            // opens the shop or gives the items.
            mTvSendLuckConfirm.setOnClickListener(mGoShop);
            mLlHaveLotteryContainer.setVisibility(View.GONE);
            mLlHaveNoLottery.setVisibility(View.VISIBLE);
        } else {
            mLpLotteryNumberSelect.initScale(1.0f);
            mTvSendLuckConfirm.setText(getResources().getString(R.string.reminder_send_luck_send));
            mTvSendLuckConfirm.setOnClickListener(mGoSend);
            mLlHaveLotteryContainer.setVisibility(View.VISIBLE);
            mLlHaveNoLottery.setVisibility(View.GONE);
        }
        // This runs in both branches, revealing the container that initView hid.
        mFlContentContainer.setVisibility(View.VISIBLE);
    }

    private void setInputTextCount(int selectNumber) {
        // With 12 characters typed and, for example, a limit of 50, this reads "12/50".
        mTvInputTextNumber.setText(selectNumber + "/" + getResources().getInteger(R.integer.reminder_chat_dynamic_send_msg_max_text_count));
    }

    /**
     * Bound to the confirm button only when the count is positive.
     */
    View.OnClickListener mGoSend = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            giveItem();
        }
    };
    View.OnClickListener mGoShop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the shop's goods list through the app's page router by its page URI.
            AppFactory.instance().goPage(SendLuckAcitivty.this, "cmp://com.nd.social.socialshop/goodsList");
        }
    };

    private void giveItem(){
        String dedication = mEtDedication.getText().toString();
        // Picker positions are zero-based while the items start at "1", so position 0 means giving
        // one and position 2 means giving three.
        mPresenter.setTipsStr(this,dedication, mLpLotteryNumberSelect.getSelectedItem() + 1);
        int itemId = mPresenter.getmItemId();
        if (itemId <= 0) {
            // 如果sdk中没有取到锦鲤的id，读取本地缓存里对应sdp上锦鲤礼物信息的id
            itemId = mPresenter.getLotteryItemIdInCache(this,mUid);
        }
        // The same dedication and count go to both setTipsStr and giveItem; the result comes back
        // in onGiveItem or onError.
        mPresenter.giveItem(itemId, mUid, mLpLotteryNumberSelect.getSelectedItem() + 1, dedication, null, null);
    }

    /**
     * 开启赠送幸运彩票界面
     *
     * @param context
     * @param params  map里面保存之前选中的页面传递过来的数据
     */
    public static void start(Context context, Map<String, String> params) {
        Intent intent = new Intent(context, SendLuckAcitivty.class);

        // A null or empty map starts the activity with no uid, which onCreate then rejects.
        if (params != null && !params.isEmpty()) {
            intent.putExtra("uid", params.get("uid"));
            intent.putExtra("nickname", params.get("nickname"));
            intent.putExtra("flowercount", params.get("flowercount"));
            intent.putExtra("itemtype", params.get("itemtype"));
        }


        context.startActivity(intent);
    }

    private void setLottery(int count) {
        LogUtils.d("dynamic_log", "count: " + count);
        List<String> strings = new ArrayList<>();
        mLotterySum = count;

        // For a count of 3 the picker lists "1", "2", "3"; a non-positive count would list only
        // "0".
        if (mLotterySum <= 0) {
            mLotterySum = 0;
            strings.add(String.valueOf(mLotterySum));
        } else {
            for (int i = 1; i <= mLotterySum; i++) {
                strings.add(String.valueOf(i));
            }
        }
        mLpLotteryNumberSelect.setItems(strings);
        // Selects the first entry, which means giving one lottery.
        mLpLotteryNumberSelect.setInitPosition(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch within the side margin on either edge of the screen closes the dialog as
        // cancelled. With a margin of m px, any x below m or above width minus m counts as
        // outside, and the event is still passed on afterwards.
        float dp10InPx = getResources().getDimension(R.dimen.reminder_send_luck_margin_left_right);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        if (ev.getX() < dp10InPx || ev.getX() > width - dp10InPx) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setGiveLotteryDedication(ItemType itemType) {
        if (itemType != null) {
            // setText fires the TextWatcher, which applies the input color. The default color on
            // the next line must therefore come after setText to take effect.
            mEtDedication.setText(itemType.getSendMsg());
            mEtDedication.setTextColor(getResources().getColor(R.color.reminder_send_luck_dedication_text_color));
            setInputTextCount(mEtDedication.getText().length());
            if (!TextUtils.isEmpty(mEtDedication.getText())) {
                mEtDedication.setSelection(mEtDedication.getText().length());//将光标移至文字末尾
            }
        }
    }

}
