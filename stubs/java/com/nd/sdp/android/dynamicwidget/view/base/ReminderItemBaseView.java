package com.nd.sdp.android.dynamicwidget.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.android.contentwidget.interfacer.IContentViewItemDefaultClickListener;
import com.nd.sdp.android.dynamicwidget.bean.AlbumInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (dynamic-uikit library): the base of the reminder content views. The constructor inflates the
 * subclass's layout into the view, then calls init(). The library's own views show their payload as text (the
 * "text" of a map, the photo count of an AlbumInfo); a click on one tells the item click listener.
 */
public abstract class ReminderItemBaseView extends LinearLayout implements IContentView, View.OnClickListener {
    protected Context mContext;
    protected TextView mTvContent;
    private IContentViewItemDefaultClickListener mListener;

    public ReminderItemBaseView(Context context) {
        super(context);
        mContext = context;
        setOrientation(VERTICAL);
        if (getlayoutId() != 0) {
            LayoutInflater.from(context).inflate(getlayoutId(), this, true);
        }
        init();
    }

    /** The library's views: one text line, the whole view clickable. */
    protected void init() {
        mTvContent = new TextView(mContext);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mTvContent.setPadding(pad, pad, pad, pad);
        addView(mTvContent);
        setOnClickListener(this);
    }

    protected int getlayoutId() {
        return 0;
    }

    public void setBackground(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setOnItemDefaultClickListener(IContentViewItemDefaultClickListener listener) {
        mListener = listener;
    }

    @Override
    public void bindViewModelWithPayload(Object data) {
        if (mTvContent == null || data == null) {
            return;
        }
        if (data instanceof Map) {
            data = ((Map<?, ?>) data).get("text");
        } else if (data instanceof AlbumInfo) {
            data = ((AlbumInfo) data).getImageElements().size() + " photos";
        }
        mTvContent.setText(String.valueOf(data));
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            Map<String, Object> map = new HashMap<>();
            mListener.OnContentViewItemBeforeClickListener(map);
            mListener.OnContentViewItemAfterClickListener(map);
        }
    }
}
