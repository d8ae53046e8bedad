/*
 * A RecyclerView that keeps a smooth scroll to the last item from stopping short when layout
 * changes arrive during the scroll. smoothScrollToPosition sets mIsScrollToBottom when the target
 * is the last adapter position. The view listens to global layout passes on its own tree observer.
 * While that flag is set and the last item is visible, each pass re-issues the parent's scroll to
 * the last item and schedules the flag to clear 300 ms later. Only a LinearLayoutManager layout
 * takes part in the correction.
 */
package com.nd.sdp.live.impl.im.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 实现了平滑滚动时,遇到layout修正带来的滚动不到最底部(或不滚动)<br>
 * {@link RecyclerView#smoothScrollToPosition(int)}的时候使用
 */
public class MessageRecylerViewCompat extends RecyclerView implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set by smoothScrollToPosition for a last-item target and cleared by the delayed runnable
     * posted from onGlobalLayout, only if the view is still attached when that runnable runs.
     */
    private boolean mIsScrollToBottom;

    public MessageRecylerViewCompat(Context context) {
        super(context);
        initView();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public MessageRecylerViewCompat(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageRecylerViewCompat(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Registered for the first attach. onDetachedFromWindow takes it out of the window's
        // observer and onAttachedToWindow puts it back, so only an attached view is called.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first, as the registration of initView is already in on the first attach.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void smoothScrollToPosition(final int position) {
        super.smoothScrollToPosition(position);

        Adapter adapter = getAdapter();
        // Only the last position arms the flag: with 10 items, position 9 sets it, while position
        // 8 leaves it as it was.
        if (position == adapter.getItemCount() - 1) {
            mIsScrollToBottom = true;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mIsScrollToBottom) {
            Adapter adapter = getAdapter();
            LayoutManager layoutManager = getLayoutManager();
            if (adapter != null && layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                int itemCount = adapter.getItemCount();
                // Nothing happens until the last item is at least partly on screen, so the
                // correction only starts once the scroll has reached the end.
                if (lm.findLastVisibleItemPosition() == itemCount - 1) {

                    //修正"smoothScrollToPosition"平滑滚动后view变化导致的修正高度不准确
                    // 调用父类的实现,区别,不加flag
                    super.smoothScrollToPosition(itemCount - 1);

                    // The flag is cleared after a delay so that layout passes in the next 300 ms
                    // still correct the position. Every correcting pass posts another runnable,
                    // and the first one to run clears the flag. If the view is detached when it
                    // runs, the flag stays set.
                    postDelayed(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void run() {
                            if (isAttachedToWindow()) {
                                mIsScrollToBottom = false;
                            }

                        }
                    }, 300L);
                }
            }
        }
    }

}
