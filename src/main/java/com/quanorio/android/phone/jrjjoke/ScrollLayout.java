/*
 * Measures every child to the layout's own size and lays child i at x = i times width, so paging
 * is only a matter of scrolling the layout to mCurScreen times width. Touch handling takes over
 * once a horizontal move passes the touch slop, drags the content within the page range, and on
 * release picks a page by fling velocity or by the nearest page; the Scroller then animates there
 * through computeScroll. mCurScreen is the shared state, clamped to the existing pages whenever it
 * is set.
 */
package com.quanorio.android.phone.jrjjoke;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页布局: the children lie side by side, each at the layout's full size. A swipe or fling
 * settles on a page and tells the IOnPageChangListener.
 */
public class ScrollLayout extends ViewGroup {

	/** 翻页的最小速度 (px/s) */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private IOnPageChangListener listener;
	private int mCurScreen = 0;
	private int mTouchSlop;
	private float mLastMotionX;
	private boolean isDragging = false;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setListener(IOnPageChangListener listener) {
		this.listener = listener;
	}

	public int getCurScreen() {
		return mCurScreen;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// EXACTLY specs force each child to the full page size, whatever its own layout params
		// ask.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans i*width to (i+1)*width: with width 480, page 2 sits at 960..1440.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Scrolling again after each layout keeps the current page in view when the width changes.
		scrollTo(mCurScreen * width, 0);
	}

	/**
	 * 直接跳到第 n 页 (clamped to the pages that exist), without telling the listener.
	 */
	public void setToScreen(int n) {
		// With no children min gives -1 and max lifts it back to 0.
		mCurScreen = Math.max(0, Math.min(n, getChildCount() - 1));
		// Stopping the Scroller first keeps a running snap from pulling the view away after the
		// jump.
		mScroller.forceFinished(true);
		scrollTo(mCurScreen * getWidth(), 0);
	}

	public void move2First() {
		setToScreen(0);
	}

	/**
	 * 滑动到第 n 页 and tell the listener.
	 */
	private void snapToScreen(int n) {
		mCurScreen = Math.max(0, Math.min(n, getChildCount() - 1));
		// The duration equals the distance in ms: from scrollX 300 to page 1 at width 480, dx is
		// 180 and the animation runs 180 ms.
		int dx = mCurScreen * getWidth() - getScrollX();
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		invalidate();
		if (listener != null) {
			// The listener hears the new page when the animation starts, not when it settles.
			listener.setLayout(mCurScreen);
		}
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset stays true while the animation runs; each frame scrolls and posts
		// another invalidate, so the chain ends when the Scroller finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			// A down during a running snap is intercepted at once, so a page can be caught
			// mid-flight.
			isDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
				isDragging = true;
			}
			break;
		default:
			// Up, cancel and every other action end the drag, so the next gesture starts with
			// children receiving it.
			isDragging = false;
			break;
		}
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// One tracker is obtained lazily per gesture and recycled on up or cancel.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
			// The scroll follows the finger's delta, clamped to 0..maxX so the content cannot be
			// dragged before the first page or past the last.
			scrollTo((int) Math.max(0, Math.min(maxX, getScrollX() + mLastMotionX - x)), 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			// A rightward fling faster than 600 px/s goes back a page and a leftward one goes
			// forward; snapToScreen clamps a forward fling on the last page to that page.
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY) {
				snapToScreen(mCurScreen + 1);
			} else if (getWidth() > 0) {
				// Otherwise the nearest page wins: width 480 and scrollX 250 give (250 + 240) /
				// 480 = 1. The width check avoids dividing by zero before layout.
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			isDragging = false;
			break;
		}
		// Returning true keeps this view receiving the rest of the gesture, even a down no child
		// took.
		return true;
	}
}
