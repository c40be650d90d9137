/*
 * Stand-in for the SliderView of the image slider library com.smarteist.autoimageslider, which no registry here
 * serves: own code, written from its callers. It shows one slide of its adapter at a time and, while it
 * auto-cycles, moves to the next one every scroll time in the given direction, wrapping round.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Only the current slide is a child here, rebuilt by the adapter at each change, with no swiping
 * or page indicator, unlike the library's SliderView, which pages through its slides in a pager.
 */
public class SliderView extends FrameLayout {
    private SliderViewAdapter<?> adapter;
    private int direction = LAYOUT_DIRECTION_LTR, scrollTimeInSec = 2, position;
    private boolean autoCycle;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            showSlide(position + (direction == LAYOUT_DIRECTION_RTL ? -1 : 1));
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        showSlide(0);
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        if (autoCycle) {
            postDelayed(cycle, scrollTimeInSec * 1000L);
        }
    }

    private void showSlide(int index) {
        int count = adapter.getCount();
        position = (index % count + count) % count;
        removeAllViews();
        addView(slide(adapter, position));
    }

    private <VH extends SliderViewAdapter.ViewHolder> View slide(SliderViewAdapter<VH> adapter, int position) {
        VH holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
