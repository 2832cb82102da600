/*
 * Lets the user drag content to the right and then either slides it away or snaps it back, by
 * scrolling this layout's parent rather than moving itself. Touches come from a separate view
 * given to setTouchView, and onLayout must have run first, since it records the parent and width
 * the drag uses. On release a Scroller animates the parent, computeScroll applies each step, and
 * the SlidingListener hears start, snap-back and slide-out. A tap with no drag goes to the click
 * listener set on this layout.
 */
package com.free.chat.messenge.messenger.ad.unlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.free.chat.messenge.messenger.ad.config.Logger;

public class MyTipSildingLayout extends LinearLayout implements View.OnTouchListener {

    public interface SlidingListener{
        public void onSlideOut();
        public void onSlideBack();
        public void onSlideStart();
    }

    private boolean isDragging;
    private boolean isOpen;

    private View touchView;
    private SlidingListener slidingListener;
    private OnClickListener clickListener;

    private int lastX;
    private int downX;
    private int touchSlop;

    private int width;

    private Scroller scroller;

    private ViewGroup parent;

    public MyTipSildingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTipSildingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // 获得此ViewGroup的父布局
            parent = (ViewGroup) getParent();
            // 获得此view的宽度
            width = getWidth();
        }
    }

    public void setOnSlidingListener(SlidingListener listener){
        this.slidingListener=listener;
    }

    public void setTouchView(View view) {
        this.touchView = view;
        this.touchView.setOnTouchListener(this);
    }

    public View getTouchView() {
        return this.touchView;
    }

    /**
     * Animates the parent to scrollX = -width + 1; for example, width 900 at scrollX -400 gives
     * delta 500 and dx -499, ending at -899 over 500 ms, the duration in ms equal to the pixels
     * left.
     */
    private void slideOut() {
        int delta = width + parent.getScrollX();
        // 调用startScroll方法来设置一些滚动的参数，我们在computeScroll()方法中调用scrollTo来滚动item
        scroller.startScroll(parent.getScrollX(), 0,-delta + 1, 0,
                Math.abs(delta));
        postInvalidate();
    }

    /**
     * Returns the parent to scrollX 0 over as many milliseconds as pixels; onSlideBack fires at
     * once, before the animation runs, and a listener must be set.
     */
    private void slideBack() {
        int delta =  parent.getScrollX();
        scroller.startScroll(parent.getScrollX(), 0,-delta, 0,Math.abs(delta));
        slidingListener.onSlideBack();
        postInvalidate();
    }

    private boolean isListTouchView() {
        return this.touchView instanceof AbsListView;
    }

    private boolean isScrollViewTouchView() {
        return this.touchView instanceof ScrollView;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        super.setOnClickListener(l);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // remember the x
                downX = lastX = (int) event.getRawX();
                // slidingListener is called without a null check, so setOnSlidingListener must
                // come before the first touch.
                slidingListener.onSlideStart();
                Logger.log("Slide========","ACTION_DOWN============");
                break;
            case MotionEvent.ACTION_MOVE:
                // View follow the finger
                int moveX = (int) event.getRawX();
                int deltaX = lastX - moveX;

                lastX = moveX;

                // A drag begins once the finger is more than touchSlop pixels from the down point
                // in either direction; a list then receives a cancel so it abandons its own
                // handling of the gesture.
                if (Math.abs(moveX - downX) > touchSlop) {
                    isDragging = true;
                    if (isListTouchView()) {
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                                | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        v.onTouchEvent(cancelEvent);
                    }
                }

                // Only drags right of the down point move the parent; for list and scroll touch
                // views the event is consumed here so they do not scroll as well.
                if (moveX - downX >= 0 && isDragging) {
                    parent.scrollBy(deltaX, 0);// 手指拖动itemView滚动, deltaX大于0向左滚动，小于0向右滚
                    if(isScrollViewTouchView() || isListTouchView()){
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // auto slide
                Logger.log("Slide========", "ACTION_UP============");
                // A release without a drag counts as a click on this layout, not on the touch
                // view, and returns false.
                if (!isDragging) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    return false;
                }
                isDragging = false;
                // Slides out once dragged right by a third of the width; for example, width 900
                // needs scrollX at or below -300.
                if (parent.getScrollX() <= -width / 3) {
                    isOpen = true;
                    slideOut();
                } else {
                    slideBack();
                    isOpen = false;
                }
                break;
            default:
                break;
        }

        // List and scroll touch views get every event not consumed above, and their result is
        // returned; any other touch view has its events consumed.
        if (isScrollViewTouchView() || isListTouchView()) {
            return v.onTouchEvent(event);
        }

        return true;
    }

    @Override
    public void computeScroll() {
        // 调用startScroll的时候scroller.computeScrollOffset()返回true，
        if (scroller.computeScrollOffset()) {
            // 让父布局根据当前的滚动偏移量进行滚动
            parent.scrollTo(scroller.getCurrX(), scroller.getCurrY());

            postInvalidate();

            // 滚动动画结束的时候调用回调接口
            if (scroller.isFinished() && slidingListener!=null && isOpen) {
                slidingListener.onSlideOut();
            }
        }
    }
}
