/*
 * Renders one auction order as a list row and handles its pay and confirm-receipt actions. setData
 * stores the order, its first child order and its money, then showView fills the name, image,
 * price, countdown, button, status label and delivery text from those fields. Clicking the button
 * sends the order id to MyOrderItemPresenter, which calls back through showProgress, hideProgress,
 * showMsg, notifyPayResult and notifyReceiveResult; those callbacks change the stored order and
 * redraw part or all of the row. setData must have stored an order before any click or callback,
 * because each of them reads mOrderInfo.
 */
package com.nd.social.auction.module.myauction.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;
import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.config.ImageLoaderConfig;
import com.nd.social.auction.model.entity.AuctionOrder;
import com.nd.social.auction.model.entity.TimeInfo;
import com.nd.social.auction.module.myauction.presenter.MyOrderItemPresenter;
import com.nd.social.auction.module.myauction.presenter.OrderPayResult;
import com.nd.social.auction.module.myauction.presenter.OrderPayStats;
import com.nd.social.auction.module.payment.entity.CurrencyMoney;
import com.nd.social.auction.utils.ToastUtils;
import com.nd.social.auction.widget.dialog.GeneralAlertDialog;
import com.nd.social.auction.widget.dialog.GeneralLoadDialog;
import com.nd.social.auction.widget.view.RoundTextView;
import com.nd.social.trade.sdk.trade.bean.ChildOrder;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.PayInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.Locale;

public class MyOrderItemView extends RelativeLayout implements IViewProxy<AuctionOrder>,IMyOrderItemView{

	/**
	 * Day threshold used by getRestString: more than 3 days left shows only days, and 1 to 3 days
	 * shows days and hours.
	 */
	private static final int ORDER_PAY_VALID = 3;
	
	private Context mContext;
	
	private RoundTextView mOrderStateTv;
	private ImageView mGoodIv;
	private TextView mGoodNameTv;
	private TextView mPriceLabelTv;
	private TextView mPriceTv;
	private TextView mExpressTypeTv;
	private TextView mExpressOrderName;
	private TextView mPayRestTimeTv;
	private Button mOptionBtn;
	private DisplayImageOptions mOptions;
	private CurrencyMoney mCurrencyMoney;

	/**
	 * Reused across getRestString calls and replaced by whatever TimeInfo.count returns.
	 */
	private TimeInfo mTimeInfo;
	/**
	 * One loading dialog per row, shown and dismissed by the presenter through showProgress and
	 * hideProgress.
	 */
	private GeneralLoadDialog mDialog;
	
	/**
	 * mOrderInfo and mChildOrder start as copies from this order, but the pay and receive
	 * callbacks replace or change mOrderInfo without touching mAuctionOrder.
	 */
	private AuctionOrder mAuctionOrder;
	private OrderInfo mOrderInfo;
	private ChildOrder mChildOrder;
	
	private MyOrderItemPresenter mPresenter;
	
	public MyOrderItemView(Context context) {
		this(context,null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public MyOrderItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Both shorter constructors chain here, so init runs exactly once whichever one the inflater
	 * or code uses.
	 */
	public MyOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		init(context);
	}

	private void init(Context context){
		
		mContext = context;
		// The presenter keeps this view as its callback target for progress, messages and pay or
		// receive results.
		mPresenter = new MyOrderItemPresenter(this);
		//加载默认商品图片
		mOptions = ImageLoaderConfig.getInstance().getListItemImageOptions();
		
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with attachToRoot true makes the layout's views children of this
		// RelativeLayout, so the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.auction_my_auction_order_list_item, this, true);
		
		mDialog = new GeneralLoadDialog.Builder().build(context);
		
		mGoodIv = (ImageView) findViewById(R.id.order_item_img_iv);
		mGoodNameTv = (TextView) findViewById(R.id.order_item_name_tv);
		mPriceLabelTv = (TextView) findViewById(R.id.order_item_price_label_tv);
		mPriceTv = (TextView) findViewById(R.id.order_item_price_tv);
		mOrderStateTv = (RoundTextView) findViewById(R.id.order_item_state_tv);
		mExpressTypeTv = (TextView) findViewById(R.id.item_express_type_tv);
		mExpressOrderName = (TextView) findViewById(R.id.item_express_name);
		mPayRestTimeTv = (TextView) findViewById(R.id.item_pay_rest_time_tv);
		mOptionBtn = (Button) findViewById(R.id.item_user_option_btn);
		mOptionBtn.setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				handleOnOptionClick();
			}
		});
	}
	
	/**
	 * Releases the presenter before the view leaves the window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		
		mPresenter.onDestroy();
		
		super.onDetachedFromWindow();
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setData(AuctionOrder orderInfo
			, int position, int total, Object extraData) {
		
		if(orderInfo == null){
			return;
		}

		mAuctionOrder = orderInfo;
		
		OrderInfo order = mAuctionOrder.getOrderInfo();
		if (order == null || order.getItems() == null
				|| order.getItems().size() == 0) {
			return;
		}
		mOrderInfo = order;
		mChildOrder = mOrderInfo.getItems().get(0);

		mCurrencyMoney = mAuctionOrder.getMoney();
		//显示
		showView();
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
		ToastUtils.show(mContext, msg);
	}

	/**
	 * Statistics are taken before showView because doStatsOnPay reads the countdown label, which
	 * showView then rewrites or hides. After a result with order info, the row is redrawn from
	 * that info while the earlier money is kept.
	 */
	@Override
	public void notifyPayResult(OrderPayResult result) {
		
		doStatsOnPay(result);

		//刷新订单状态
		if(result == null || result.getInfo() == null){
			return;
		}
		
		mOrderInfo = result.getInfo();
		mChildOrder = mOrderInfo.getItems().get(0);
		
		showView();
	}

	/**
	 * Marks the order completed (status 3) locally and redraws only the status label and button,
	 * so a delivery set here shows up in the text only on the next full showView.
	 */
	@Override
	public void notifyReceiveResult(DeliverInfo info) {
		
		if(info != null){
			mOrderInfo.setDelivery(info);
		}
		
		//修改状态为已完成
		mOrderInfo.setStatus(3);
		refreshViewByStatus();
		
	}
	
	//显示项目
	private void showView() {
		//商品名称
		mGoodNameTv.setText(mChildOrder.getGoodsTitle());
		//商品图片
		try{
			// The icon id is turned into a download URL. Any exception from that or from the image
			// loader is swallowed and leaves the previous image in place.
			String uri = CsManager.getDownCsUrlByRangeDen(
					mChildOrder.getGoodsIcon());
			ImageLoader.getInstance().displayImage(uri, mGoodIv, mOptions);
			
		}catch (Exception e) {
			
		}
		//是否显示竞得的价格
		showBidView();
		//是否显示支付剩余时间
		showRestTimeView();
		//操作按钮
		showOptionView();
		//订单状态
		showOrderStatusView();
		//快递方式
		showDeliverView();
	}
	
	//是否显示竞得的价格
	private void showBidView(){
		if(mCurrencyMoney == null){
			mPriceLabelTv.setVisibility(GONE);
			mPriceTv.setVisibility(GONE);
		}else{
			//价格
			String realMoney = mCurrencyMoney.getRealMoney();
			String unit = mCurrencyMoney.getCurrency().getUnit();
			// The amount and the currency unit are joined with no separator.
			mPriceTv.setText(realMoney + unit);
			//显示
			mPriceLabelTv.setVisibility(VISIBLE);
			mPriceTv.setVisibility(VISIBLE);
		}
		
	}
	
	//操作按钮状态
	private void showOptionView(){
		// Status 0 offers pay. Status 2 offers confirm-receipt only when the delivery type is not
		// 0 (no mailing). Every other status hides the button.
		int status = mOrderInfo.getStatus();
		if(status == 0){
			//未支付
			//显示>>>"去支付"
			mOptionBtn.setVisibility(VISIBLE);
			mOptionBtn.setText(mContext.getString(R.string.auction_order_option_to_pay));
		}else if(status == 2){
			//已发货
			if (isExpressNotMail()) {
				mOptionBtn.setVisibility(GONE);
			}else{
				//需要邮寄
				//显示>>>"确认收货"
				mOptionBtn.setVisibility(VISIBLE);
				mOptionBtn.setText(mContext.getString(R.string.auction_order_option_to_confirm_receive));
			}
		}else{
			//其他情况：已支付,已收货,已超时取消，都不显示按钮
			mOptionBtn.setVisibility(GONE);
		}
	}
	
	//订单状态
	private void showOrderStatusView(){
		
		// A zero string id means no label. Statuses without a case, such as 4, hide the label.
		// Only status 5 switches to the closed background colour.
		int sateStrId = 0;
		int bgColorId = R.color.auction_my_auction_order_state_not_close_bgColor;
		int status = mOrderInfo.getStatus();
		switch (status) {
		case 0:
			//未支付显示>>>待付款
			sateStrId = R.string.auction_order_status_not_pay;
			break;
			
		case 1:
			//已支付显示>>>>已支付，待发货
			sateStrId = R.string.auction_order_status_already_pay;
			break;
			
		case 2:
			//已发货显示>>>>已发货
			sateStrId = R.string.auction_order_status_already_deliver;
			break;
			
		case 3:
			//已收货显示>>>>已完成
			sateStrId = R.string.auction_order_status_completed;
			break;
			
		case 5:
			bgColorId = R.color.auction_my_auction_order_state_close_bgColor;
			//已超时取消显示>>>>已关闭
			sateStrId = R.string.auction_order_status_closed;
			break;
			
		default:
			break;
		}
		
		//改变背景色
		mOrderStateTv.setBgColor(getResources().getColor(bgColorId));
		
		//显示
		if(sateStrId != 0){
			mOrderStateTv.setVisibility(VISIBLE);
			mOrderStateTv.setText(sateStrId);
		}else{
			mOrderStateTv.setVisibility(GONE);
		}
	}
	
	//支付剩余时间
	private void showRestTimeView(){
		// The countdown appears only for unpaid orders (status 0) with both dates present.
		int status = mOrderInfo.getStatus();
		if(status != 0){
			//订单已经支付或者支付失效
			mPayRestTimeTv.setVisibility(GONE);
		}else{
			//显示剩余支付时间
			Date curDate = mOrderInfo.getServerTime();
			Date endDate = mOrderInfo.getExpiredTime();
			if (curDate == null || endDate == null) {
				mPayRestTimeTv.setVisibility(GONE);
			} else {
				// Time left is counted from the server time in the order rather than the device
				// clock. For example, an expiry 90 s after that server time gives 90000 ms.
				long restTime = endDate.getTime() - curDate.getTime();
				String restString = getRestString(restTime);
				if (TextUtils.isEmpty(restString)) {
					mPayRestTimeTv.setVisibility(GONE);
				} else {
					mPayRestTimeTv.setVisibility(VISIBLE);
					mPayRestTimeTv.setText(restString);
				}
			}
		}
	}
	
	//快递方式
	private void showDeliverView(){
		showDeliveryMode();//快递类型
		showExpressView();//快递单号
	}
	
	private void showDeliveryMode() {

		StringBuilder sb = new StringBuilder();
		// Type 0 shows the no-mailing text. Type 1 shows the free-shipping text only when
		// isExpressFree holds, so paid shipping and unknown types leave the builder empty and hide
		// the view.
		int mode = mOrderInfo.getDeliveryType();
		
		switch (mode) {
		case 0:
			//无需邮寄
			sb.append(mContext.getResources().getString(
					R.string.auction_order_express_not_mail));
			break;
			
		case 1:
			if(isExpressFree()){
				sb.append(mContext.getResources().getString(
						R.string.auction_order_express_mail_free));
			}
			break;

		default:
			break;
		}

		if(!TextUtils.isEmpty(sb.toString())){
			//快递类型
			mExpressTypeTv.setVisibility(VISIBLE);
			mExpressTypeTv.setText(sb.toString());
		}else{
			mExpressTypeTv.setVisibility(GONE);
		}
	}
	
	//快递公司及单号
	private void showExpressView() {
		// Express name and code are joined with ": " only when both are present. For example, a
		// name "X" and a code "123" give "X: 123", and either one alone is shown alone.
		StringBuilder sb = new StringBuilder();
		
		DeliverInfo deliverInfo = mOrderInfo.getDelivery();
		if (deliverInfo != null) {
			String expressCompany = deliverInfo.getExpressName();
			String expressOrder = deliverInfo.getExpressCode();
			if (!TextUtils.isEmpty(expressCompany)) {
				sb.append(expressCompany);
			}
			if (!TextUtils.isEmpty(expressCompany)
					&& !TextUtils.isEmpty(expressOrder)) {
				sb.append(": ");
			}
			if (!TextUtils.isEmpty(expressOrder)) {
				sb.append(expressOrder);
			}
		}
		
		if(TextUtils.isEmpty(sb.toString())){
			mExpressOrderName.setVisibility(GONE);
		}else{
			mExpressOrderName.setVisibility(VISIBLE);
			mExpressOrderName.setText(sb.toString());
		}
	}

	//刷新各种订单状态相关项目
	private void refreshViewByStatus(){
		//订单状态
		showOrderStatusView();
		//操作按钮状态
		showOptionView();
	}

	//按钮点击处理
	private void handleOnOptionClick(){
		//操作按钮：去支付、确认到货
		int status = mOrderInfo.getStatus();
		// Every status other than 0 goes to receipt. showOptionView makes the button visible only
		// for status 0, or status 2 with mailing.
		if(status == 0){
			//去支付
			doPay();
		}else{
			//确认到货
			doReceiveGood();
		}
		
	}
	
	//执行订单支付
	private void doPay() {
		mPresenter.doPay(mOrderInfo.getOrderId());
	}
	
	//执行确认收货
	private void doReceiveGood(){
		// Asks for confirmation first. The left button does nothing, and the right button sends
		// the receipt to the presenter and records a statistics event.
		GeneralAlertDialog dialog = new GeneralAlertDialog(mContext, new GeneralAlertDialog.OnDialogListener(){
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void OnLeftClick() {
				
			}
			@Override
			public void OnRightClick() {
				mPresenter.doReceive(mOrderInfo.getOrderId());
				//统计“我的竞拍 - 订单页 - 点击确认收货”
				StatisticsHelper.statsMyAuctionOrderPageGoodReceiveEvent();
			}
		});
		dialog.setTitle(mContext.getString(R.string.auction_order_receive_dialog_title));
		dialog.show();
		
	}
	
	/**
	 * 判断是否无需邮寄
	 */
	private boolean isExpressNotMail() {
		
		return mOrderInfo.getDeliveryType() == 0;
	}

	/**
	 * 判断快递是否包邮
	 */
	private boolean isExpressFree() {
		
		// A missing pay info counts as free, and only a positive ship fee makes shipping paid.
		boolean isFree = true;
		
		PayInfo payInfo = mOrderInfo.getPay();
		if(payInfo == null){
			return isFree;
		}
		
		if(payInfo.getShipFee() > 0){
			isFree = false;
		}
		
		return isFree;
	}
	
	//将剩余毫秒数转换为*天*小时*分*秒
	private String getRestString(long lastTime){
		
		// Under one second left gives null, which makes showRestTimeView hide the label.
		if(lastTime < 1000){
			return null;
		}
		
		StringBuilder sb = new StringBuilder(
				mContext.getResources().getString(
						R.string.auction_order_pay_expire_time_prefix));
		String result = null;
		if(mTimeInfo == null){
			mTimeInfo = new TimeInfo();
		}
		mTimeInfo = mTimeInfo.count(lastTime);
		
		String day = "";
		String hour = "";
		String min = "";
		String second = "";
		long lastDay = mTimeInfo.getDay();
		long lastHour = mTimeInfo.getHour();
		long lastMin = mTimeInfo.getMin();
		long lastSecond = mTimeInfo.getSecond();
		
		// A unit whose count is 0 formats to an empty string, so with 1 day and 0 hours the text
		// holds only the prefix and the day part.
		if(lastDay > 0){
			day = String.format(Locale.US, 
					mContext.getResources().getString(R.string.auction_order_pay_expire_time_day)
					, lastDay);
		}
		
		if(lastHour > 0){
			hour = String.format(Locale.US, 
					mContext.getResources().getString(R.string.auction_order_pay_expire_time_hour)
					, lastHour);
		}
		
		if(lastMin > 0){
			min = String.format(Locale.US, 
					mContext.getResources().getString(R.string.auction_order_pay_expire_time_min)
					, lastMin);
		}
		
		if(lastSecond > 0){
			second = String.format(Locale.US, 
					mContext.getResources().getString(R.string.auction_order_pay_expire_time_second)
					, lastSecond);
		}
		//只保留前两位有效位
		if(lastDay > ORDER_PAY_VALID){
			sb.append(day);
			result = sb.toString();
		}else if(1 <= lastDay && lastDay <= ORDER_PAY_VALID){
			sb.append(day);
			sb.append(hour);
			result = sb.toString();
		}else if(1 <= lastHour && lastHour < 24){
			sb.append(hour);
			sb.append(min);
			result = sb.toString();
		}else if(1 <= lastMin && lastMin < 60){
			sb.append(min);
			sb.append(second);
			result = sb.toString();
		}else if(1 <= lastSecond && lastSecond < 60){
			sb.append(second);
			result = sb.toString();
		}
		
		return result;
	}
	
	//统计
	private void doStatsOnPay(OrderPayResult result){
		
		// Takes the remaining-time part of the countdown label by cutting off the same prefix that
		// getRestString puts at its start, then sends it with the pay result code. Any exception,
		// for example from substring on a label shorter than the prefix, is swallowed and no
		// statistic is sent.
		if(result == null){
			return;
		}
		
		try{
			String restTime = "";
			CharSequence payRestTime = mPayRestTimeTv.getText();
			// An empty label (no countdown shown) gives an empty rest time.
			if(!TextUtils.isEmpty(payRestTime)){
				String prefix = mContext.getString(R.string.auction_order_pay_expire_time_prefix);
				int prefixLength = prefix.length();
				int length = payRestTime.length();
				CharSequence contentDes = payRestTime.toString().substring(prefixLength, length);
				restTime = contentDes.toString();
			}
			
			//统计“我的竞拍 - 订单页 - 用户进行支付”
	        OrderPayStats.doStatsPay(restTime, result.getCode());
		}catch (Exception e) {
			
		}
	}
	
}
