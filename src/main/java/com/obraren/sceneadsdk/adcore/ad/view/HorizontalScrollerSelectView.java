package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.obraren.sceneadsdk.R;

/**
 * description ：左右滑动控件
 */
public class HorizontalScrollerSelectView extends RelativeLayout {

	/**
	 * scroll state
	 */
	private final static int STATE_IDLE = 0;
	private final static int STATE_SLIDING = 1;
	private final static int STATE_SETTLING = 2;

	/**
	 * Enable status
     * 启用状态
	 */
	private boolean scrollEnabled = true;

	/**
	 * Scroller tool
     * 滚动辅助工具
	 */
	private Scroller scroller;

	/**
	 * Listener notified when a swipe settles to either side
	 */
	private ScrollListener scrollListener;

	/**
	 * State
     * 状态
	 */
	private int state = STATE_IDLE;
	/**
	 * Touch gesture recognition slippage distance
     * 触摸手势识别划动距离
	 */
	private int touchSlop;

	/**
	 * Click position
     * 点击位置
	 */
	private float lastTouchX;

	/**
	 * Whether it is sliding (touching and reaching the minimum sliding distance)
     * 是否正在滑动（触摸到达最小划动距离）
	 */
	private boolean isDragging;

	/**
	 *  Right swipe scrollable minimum proportion
	 */
	private float rightScrollRatio;

	/**
	 *  Left swipe scrollable minimum proportion
	 */
	private float leftScrollRatio;

	public HorizontalScrollerSelectView(Context context) {
		this(context, null);
	}

	public HorizontalScrollerSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalScrollerSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalScrollerSelectView);
		// By default a drag must pass a quarter of the view width, in either direction, to
		// complete.
		rightScrollRatio = typedArray.getFloat(R.styleable.HorizontalScrollerSelectView_rightScrollRatio, 0.25F);
		leftScrollRatio = typedArray.getFloat(R.styleable.HorizontalScrollerSelectView_leftScrollRatio, 0.25F);
		typedArray.recycle();

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(getContext());
	}

	private void animateScrollBy(int scrollDistance) {
		// Animates over 250 ms from the current scroll, moving by scrollDistance rather than to
		// it.
		scroller.startScroll(getScrollX(), 0, scrollDistance, 0, 250);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Runs on each draw. While the scroller is active, apply its position and invalidate to
		// get the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			invalidate();
		} else {
			// Only a settle started by ACTION_UP reports. An offset below -touchSlop calls
			// onScrollLeft, one above touchSlop calls onScrollRight, and a return to 0 calls
			// nothing.
			if(state == STATE_SETTLING) {
				int currentScrollX = getScrollX();
				/**If it is resumed to its original position after scrolling, no action is taken.*/
                /**如果恢复原位滑动，则不执行任何动作 */
				if (currentScrollX < -touchSlop) {
					if (scrollListener != null) {
						scrollListener.onScrollLeft();
					}
				} else if (currentScrollX > touchSlop) {
					if (scrollListener != null) {
						scrollListener.onScrollRight();
					}
				}
			}
			state = STATE_IDLE;
		}
	}

	/**
	 *  Reset back to original location
	 */
	public void reset() {
		scrollTo(0, 0);
	}

	/**
	 *  Set swipeable.
     * 设置可滑动
	 * @param enable
	 */
	public void setEnableScroll(boolean enable) {
		scrollEnabled = enable;
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * intercept event
     * 拦截事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (!scrollEnabled) {
			return super.dispatchTouchEvent(event);
		}
		// Unrecognized or executing gesture
        // 未识别或执行手势
		if (state == STATE_SETTLING) {
			// While settling, every touch is consumed and children receive none.
			return true;
		}
		state = STATE_SLIDING;

		// dx is measured against the ACTION_DOWN position in screen coordinates, not against the
		// previous move.
		float cursorX = event.getRawX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = cursorX;
				break;
			case MotionEvent.ACTION_MOVE:
				final float dx = cursorX - lastTouchX;
				/**
				*  Trigger automatic rolling after the action is dragging
                 * 触发动作为拖动时触发自动滚动
				 */
				isDragging = Math.abs(dx) >= touchSlop;

				if (isDragging) {
					// The offset is the negative of the total drag. A finger moved 120 px right
					// gives scrollTo(-120), shifting the content 120 px right.
					int moveDis = (int) -dx;
					scrollTo(moveDis, 0);
					// Moves past touchSlop are consumed and do not reach children.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isDragging) {
					state = STATE_SETTLING;

					int currentScrollX = getScrollX();
					//Move easily to the right.
                    //滑动右移达到可移动
					if (currentScrollX < 0 && Math.abs(currentScrollX) > rightScrollRatio * getWidth()) {
						int finalPosition = -getWidth();
						animateScrollBy(finalPosition - currentScrollX);
					}
					//Move the slide to the left easily.
	                //滑动左移易达到移动距离
					else if (currentScrollX > 0 && Math.abs(currentScrollX) > leftScrollRatio * getWidth()) {
						int finalPosition = getWidth();
						animateScrollBy(finalPosition - currentScrollX);
					}
					// Reset to origin
                    // 复位原点
					else {
						animateScrollBy(-getScrollX());
					}
					// The ACTION_UP that ends a drag is consumed, so children see no release for
					// it.
					isDragging = false;
					return true;
				}
				isDragging = false;
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	public interface ScrollListener {
		void onScrollLeft();

		void onScrollRight();
	}
}
