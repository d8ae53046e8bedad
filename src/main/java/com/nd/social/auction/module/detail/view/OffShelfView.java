/*
 * Inflates a panel with a single button; a tap opens the auction main page through ToPageHelper
 * and then tells an optional OnOffShelfListener, so the host can react once the other page is
 * being opened.
 */
package com.nd.social.auction.module.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.auction.R;
import com.nd.social.auction.ToPageHelper;

public class OffShelfView extends LinearLayout {

    private Context mContext;

    public OffShelfView(Context context) {
        // Every constructor chains to the three-argument one, so init runs exactly once per
        // instance.
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public OffShelfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OffShelfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        // Attaching to this layout lets findViewById on this view find the button right after.
        LayoutInflater.from(context).inflate(R.layout.auction_detail_off_shelf_layout, this, true);

        mSeeAuctionBtn = (Button) findViewById(R.id.see_auction_btn);
        mSeeAuctionBtn.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                ToPageHelper.toAuctionMain(getContext());
                // Navigation is started before the listener runs; with no listener set only the
                // navigation happens.
                if (mListener != null) {
                    mListener.onSkipOtherPage();
                }
            }
        });
    }

    private Button mSeeAuctionBtn;

    public interface OnOffShelfListener {
        void onSkipOtherPage();
    }

    private OnOffShelfListener mListener;

    public void setListener(OnOffShelfListener listener) {
        mListener = listener;
    }

}
