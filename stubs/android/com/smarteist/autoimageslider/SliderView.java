/*
 * Stand-in for the AutoImageSlider library (com.smarteist.autoimageslider), written from the app's
 * calls; no registry here serves the library. Only the members the app uses; layouts name it as a
 * view class, hence the (Context, AttributeSet) constructor.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows its adapter's pages one at a time, in one page view bound again for each position. With
 * auto-cycle on it moves to the next page (wrapping to the first) every scroll time. Optional dots
 * at the bottom mark the current page.
 */
public class SliderView extends FrameLayout {

    private SliderViewAdapter<?> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position = 0;

    private boolean indicatorVisible = true;
    private float indicatorRadiusDp = 3;
    private int scrollTimeInSec = 2;
    private boolean autoCycle = false;
    private boolean cycling = false;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showCurrentPage();
        }
    };

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!cycling) return;
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                position = (position + 1) % count;
                showCurrentPage();
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Replaces the adapter and shows its first page.
     */
    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (adapter != null) {
            adapter.unregisterObserver(observer);
        }
        adapter = sliderAdapter;
        holder = null;
        removeAllViews();
        position = 0;
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
        showCurrentPage();
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        invalidate();
    }

    /** Radius of the indicator dots, in dp. */
    public void setIndicatorRadius(int radiusDp) {
        indicatorRadiusDp = radiusDp;
        invalidate();
    }

    /** Time each page stays while cycling. */
    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = Math.max(1, seconds);
    }

    /** Turning it off stops a running cycle. */
    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            stopAutoCycle();
        }
    }

    /** Starts moving to the next page every scroll time, when auto-cycle is on. */
    public void startAutoCycle() {
        if (!autoCycle) return;
        removeCallbacks(nextPage);
        cycling = true;
        postDelayed(nextPage, scrollTimeInSec * 1000L);
    }

    private void stopAutoCycle() {
        cycling = false;
        removeCallbacks(nextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            removeCallbacks(nextPage);
            postDelayed(nextPage, scrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /**
     * Binds the current position into the page view (created on first need); with no pages the
     * view is removed.
     */
    private void showCurrentPage() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            holder = null;
            removeAllViews();
            position = 0;
            invalidate();
            return;
        }
        if (position >= count) {
            position = 0;
        }
        bind(adapter);
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private <VH extends SliderViewAdapter.ViewHolder> void bind(SliderViewAdapter<VH> pages) {
        if (holder == null) {
            holder = pages.onCreateViewHolder(this);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        pages.onBindViewHolder((VH) holder, position);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        int count = adapter == null ? 0 : adapter.getCount();
        if (!indicatorVisible || indicatorRadiusDp <= 0 || count < 2) return;

        float density = getResources().getDisplayMetrics().density;
        float radius = indicatorRadiusDp * density;
        float gap = radius * 3;
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - radius * 3;
        for (int i = 0; i < count; i++) {
            indicatorPaint.setColor(i == position ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(startX + i * gap, y, radius, indicatorPaint);
        }
    }
}
