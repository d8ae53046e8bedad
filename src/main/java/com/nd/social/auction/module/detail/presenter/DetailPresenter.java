/*
 * Loads what the auction detail screen needs: the auction info, the user's balance in the
 * auction's price type, and the first two bid records. load fetches them as one zipped result and
 * passes a single AuctionDetail to setData. loadAsync fetches them as three separate streams and
 * hands each to its own IDetailView callback as soon as it arrives. Blocking manager calls run on
 * the io scheduler, and results are delivered on the main thread. Errors from both paths go to
 * handleLoadingError, and onDestroy cancels the subscriptions of both paths.
 */
package com.nd.social.auction.module.detail.presenter;

import android.util.Log;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.auction.AuctionErrorHelper;
import com.nd.social.auction.base.BasePresenter;
import com.nd.social.auction.model.AuctionManager;
import com.nd.social.auction.model.BidManager;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.model.entity.AuctionDetail;
import com.nd.social.auction.model.entity.BidRecord;
import com.nd.social.auction.module.detail.view.IDetailView;
import com.nd.social.auction.module.payment.BalanceManager;
import com.nd.social.auction.module.payment.entity.CurrencyMoney;
import com.nd.social.auction.sdk.bean.AuctionInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 竞品详情界面对应的presenter
 */
public class DetailPresenter extends BasePresenter {
    /**
     * Number of records requested for the detail screen. It is passed as the page size with a null
     * price cursor, so only the first page is fetched.
     */
    public static final int MAX_BID_RECORD = 2;
    private static final String TAG = "DetailPresenter";
    private IDetailView mView;
    private AuctionManager mAuctionMgr;
    private BidManager mBidMgr;
    private AuctionDetail mDetail;
    private CurrencyMoney mMoney;
    /**
     * Holds the load() subscription. It starts as an empty subscription, so onDestroy can check it
     * before any load has run.
     */
    private Subscription mSubscription;
    /**
     * Collects the loadAsync subscriptions, so one unsubscribe in onDestroy cancels them all.
     */
    private CompositeSubscription subs = new CompositeSubscription();

    public DetailPresenter(IDetailView view) {
        mView = view;
        mSubscription = Subscriptions.empty();
        mAuctionMgr = new AuctionManager();
        mBidMgr = new BidManager();
    }

    @Override
    public void onDestroy() {
        // Cancels both loading paths. Once a CompositeSubscription is unsubscribed, RxJava 1
        // unsubscribes anything added to it later straight away, so a loadAsync after this
        // delivers nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        subs.unsubscribe();
    }

    /**
     * 加载
     *
     * @param id 竞品id
     */
    public void load(long id) {
        if (mView != null) {
            mView.showProgress(null);
            // Progress is shown before subscribing. The subscriber hides it on success, or
            // handleLoadingError hides it on failure.
            mSubscription = getObservable(id).subscribe(getSubscriber());
        }
    }

    /**
     * 异步加载
     *
     * @param auctionId 竞品Id
     */
    public void loadAsync(long auctionId) {
        if (mView != null) {
            mView.showProgress(null);
            //加载竞品信息
            Observable<AuctionInfo> auctionInfoObservable = getAuctionInfoObservable(auctionId);
            // The three streams start together, because bid records do not depend on the auction
            // info. Observable.create is cold, so the two subscriptions to auctionInfoObservable
            // each run their own getAuctionInfo request.
            subs.add(auctionInfoObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getAuctionInfoSubscriber()));
            //竞品信息加载成功后加载自己的余额
            subs.add(auctionInfoObservable
                    .flatMap(new Func1<AuctionInfo, Observable<CurrencyMoney>>() {
                        @Override
                        public Observable<CurrencyMoney> call(AuctionInfo info) {
                            // The balance request needs the price type from the auction info, so
                            // it is chained after it with flatMap. A failed info request therefore
                            // reaches both the info subscriber and the balance subscriber as an
                            // error.
                            return getBalanceObservable(info.getPriceType());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getBalanceSubscriber()));
            //加载出价记录
            subs.add(getBidRecord(auctionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getBidRecordsSubscriber()));
        }
    }


    private Observable<AuctionInfo> getAuctionInfoObservable(final long id) {
        return Observable.create(new Observable.OnSubscribe<AuctionInfo>() {
            @Override
            public void call(Subscriber<? super AuctionInfo> subscriber) {
                // Emits the info without waiting for the balance, unlike getAuctionInfo, which
                // load uses.
                try {
                    AuctionInfo info = mAuctionMgr.getAuctionInfo(id);
                    subscriber.onNext(info);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<CurrencyMoney> getBalanceObservable(final String priceType) {
        return Observable.create(new Observable.OnSubscribe<CurrencyMoney>() {
            @Override
            public void call(final Subscriber<? super CurrencyMoney> subscriber) {
                try {
                    // Bridges the callback-style balance API into the stream: the callback stores
                    // the result in mMoney and emits it, or forwards the failure. The catch
                    // handles an exception thrown by the loadMyMoney call itself.
                    BalanceManager.getInstance().loadMyMoney(priceType, new IRequestCallback<CurrencyMoney>() {
                        @Override
                        public void onCompleted(boolean isSuccess, CurrencyMoney data, Exception exception) {
                            if (isSuccess) {
                                mMoney = data;
                                subscriber.onNext(mMoney);
                            } else {
                                subscriber.onError(exception);
                            }
                        }
                    });
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private Subscriber<AuctionInfo> getAuctionInfoSubscriber() {
        return new Subscriber<AuctionInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                handleLoadingError(e);
            }

            @Override
            public void onNext(AuctionInfo info) {
                if (mView != null) {
                    // Each of the three loadAsync streams hides progress, so the indicator goes
                    // away when the first one succeeds.
                    mView.hideProgress();
                    mView.onAuctionInfoLoaded(info);
                }
            }
        };
    }

    private Subscriber<List<BidRecord>> getBidRecordsSubscriber() {
        return new Subscriber<List<BidRecord>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                handleLoadingError(e);
            }

            @Override
            public void onNext(List<BidRecord> data) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.onBidRecordsLoaded(data);
                }
            }
        };
    }

    private Subscriber<CurrencyMoney> getBalanceSubscriber() {
        return new Subscriber<CurrencyMoney>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                handleLoadingError(e);
            }

            @Override
            public void onNext(CurrencyMoney data) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.onBalanceLoaded(data);
                }
            }
        };
    }

    private Subscriber<AuctionDetail> getSubscriber() {
        return new Subscriber<AuctionDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                handleLoadingError(e);
            }

            @Override
            public void onNext(AuctionDetail auctionDetail) {
                if (mView != null) {
                    mView.hideProgress();
                    // Passes the mDetail field, which is the same object the zip function fills
                    // and emits.
                    mView.setData(mDetail);
                }
            }
        };
    }

    private void handleLoadingError(Throwable e) {
        // A DaoException whose error code means the auction or its goods are off the shelf or not
        // found switches the view to showShelfView. Every other failure, including a DaoException
        // without ExtraErrorInfo, shows the text from AuctionErrorHelper. For example, code
        // AUCTION/AUCTION_NOT_FOUND shows the shelf view, and any other code shows a message.
        Log.e(TAG, "handleLoadingError, " + e.getMessage(), e);
        if (mView != null) {
            mView.hideProgress();
            if (!(e instanceof DaoException)) {
                mView.showMsg(AuctionErrorHelper.getThrowableErrorMsg(e));
            } else {
                DaoException ex = (DaoException) e;
                ExtraErrorInfo info = ex.getExtraErrorInfo();
                if (info == null) {
                    mView.showMsg(AuctionErrorHelper.getThrowableErrorMsg(e));
                } else {
                    String code = info.getCode();
                    switch (code) {
                        case "AUCTION/AUCTION_GOOD_OFF_SHELVES":
                        case "AUCTION/AUCTION_NOT_FOUND":
                        case "AUCTION/AUCTION_GOOD_NOT_FOUND":
                            mView.showShelfView();
                            break;
                        default:
                            mView.showMsg(AuctionErrorHelper.getThrowableErrorMsg(e));
                            break;
                    }
                }
            }
        }
    }

    private Observable<AuctionDetail> getObservable(final long id) {
        // zip waits for one info and one record list, then builds the detail. mDetail is reused
        // across loads. mMoney is already set at this point, because getAuctionInfo emits only
        // after the balance callback has stored it.
        return Observable.zip(getAuctionInfo(id), getBidRecord(id), new Func2<AuctionInfo, List<BidRecord>, AuctionDetail>() {
            @Override
            public AuctionDetail call(AuctionInfo info, List<BidRecord> records) {
                if (mDetail == null) {
                    mDetail = new AuctionDetail();
                }
                mDetail.setInfo(info);
                mDetail.setRecords(records);
                mDetail.setMoney(mMoney);
                return mDetail;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<AuctionInfo> getAuctionInfo(final long id) {
        return Observable.create(new Observable.OnSubscribe<AuctionInfo>() {
            @Override
            public void call(final Subscriber<? super AuctionInfo> subscriber) {
                try {
                    // The info request blocks on the io thread. The subscriber is signalled not
                    // here but in loadMyMoney's callback, so a balance failure fails the whole
                    // zipped load.
                    final AuctionInfo info = mAuctionMgr.getAuctionInfo(id);
                    loadMyMoney(info, subscriber);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<List<BidRecord>> getBidRecord(final long id) {
        return Observable.create(new Observable.OnSubscribe<List<BidRecord>>() {
            @Override
            public void call(Subscriber<? super List<BidRecord>> subscriber) {
                try {
                    // A null price cursor asks for the first page, the same as BidRecordPresenter
                    // does on refresh.
                    List<BidRecord> list = mBidMgr.getBidRecords(id, null, MAX_BID_RECORD);
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private void loadMyMoney(final AuctionInfo info, final Subscriber<? super AuctionInfo> subscriber) {
        // mMoney is set before the info is emitted, and the zip function in getObservable relies
        // on this when it copies mMoney into the detail.
        BalanceManager.getInstance().loadMyMoney(info.getPriceType(), new IRequestCallback<CurrencyMoney>() {
            @Override
            public void onCompleted(boolean isSuccess, CurrencyMoney data, Exception exception) {
                if (isSuccess) {
                    mMoney = data;
                    subscriber.onNext(info);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(exception);
                }
            }
        });
    }
}
