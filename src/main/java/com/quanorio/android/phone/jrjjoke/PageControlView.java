/*
 * Draws a page indicator: a grey bar along the bottom edge, mHeight pixels tall, with a colored
 * slider whose left edge is mapped from the current page. Dragging the slider moves it within the
 * bar and reports the page under it on each move and on release. mTotalPage holds the last page
 * index, not the page count, and is 100 until setTotalPage is called.
 */
package com.quanorio.android.phone.jrjjoke;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PageControlView extends View {
	
	/**
	 * 滑块宽度,若需可根据手机分辨率自行设值来改变此宽度
	 */
	private float mPageRectWidth=40;
	private int mColor=0xFFF40D0D;
	private int mHeight=7;
	boolean canMove=false;
	float lastX;

	private IOnPageChangeValuesListener listener;

	/**
	 * Page index, kept within 0 to mTotalPage by setCurrentPage.
	 */
	private float mPage;  //当前页 [0,n]
	private float mTotalPage;  //页总数
	private float mWidth;
	private int top;
	
	RectF rect,bgRect;
	RectF tempRectF;
	Paint paint;

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mTotalPage=100;
		mPage=0;
		rect=new RectF();
		paint=new Paint();
		tempRectF=new RectF();
	}



	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}



	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth=w;
		// The bar sits at the bottom of the view, and reset places the slider for the new width.
		top=h-mHeight;
		bgRect=new RectF(0,top,mWidth,top+mHeight);
		reset();
	}



	@Override
	protected void onDraw(Canvas canvas) {
		drawPageRect(canvas);
	}
	private void drawPageRect(Canvas canvas)
	{
		paint.setColor(0xFF555555);
		canvas.drawRect(bgRect, paint);
		paint.setColor(mColor);
		canvas.drawRect(rect, paint);		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x=event.getX();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			tempRectF.set(rect.left, 0, rect.right, getHeight());
			// A drag starts only when the press falls within the slider's horizontal span; the
			// listener still gets page updates on every move.
			if(tempRectF.contains(event.getX(), event.getY()))
			{
				canMove=true;
			}
			lastX=event.getX();
			break;

		case MotionEvent.ACTION_MOVE:			
			if(canMove)
			{
				move(x);
			}
			if(listener!=null)
			{
				listener.moveChangeValues((int)calcLocToPage());
			}
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			canMove=false;
			if(listener!=null)
			{
				listener.upChangeValues((int)calcLocToPage());
			}
			break;
		}

		// Returning true keeps the move and up events coming to this view.
		return true;
	}
	private void move(float x)
	{
		float dis=x-lastX;
		float left=rect.left+dis;
		// Left is clamped between 0 and mWidth minus the slider width, and lastX then moves so
		// each event applies only its own delta.
		if(left<=0)
		{
			left=0;
		}
		if(left+mPageRectWidth>=mWidth)
		{
			left=mWidth-mPageRectWidth;
		}
		
		rect.set(left, top, left+mPageRectWidth, top+mHeight);
		lastX=x;
	}


	private float calcPageToLoc()
	{
		// Width 480 with 5 pages (mTotalPage 4) gives a 110 px step, so page 2 sits at left 220. A
		// single page sits at 0.
		return mTotalPage==0 ? 0 : (mWidth-mPageRectWidth)/mTotalPage*mPage;
	}
	
	private float calcLocToPage()
	{
		// Truncates: with a 110 px step, left 250 gives page 2. With one page the float division
		// by zero makes the step infinite, so every left maps to 0.
		int p=(int)(rect.left / ((mWidth-mPageRectWidth)/mTotalPage));
		return p;
	}
	
	private void reset()
	{
		float left=calcPageToLoc();
		rect.set(left, top, left+mPageRectWidth, top+mHeight);
	}

    public void setTotalPage(float mTotalPage) {
		if(mTotalPage>0){
			// Stores the count minus one, so 5 pages give 4; a count of 0 or less keeps the old
			// value.
			this.mTotalPage = mTotalPage-1;
		}
	}

	public float getPageNum() {
		return mPage;
	}

	public void setCurrentPage(float pageNum) {
		if(pageNum<0)
		{
			pageNum=0;
		}
		if(pageNum>mTotalPage)
		{
			pageNum=mTotalPage;
		}
		if(mPage!=pageNum)
		{
			this.mPage = pageNum;
		}
		reset();
		invalidate();
	}
	
	public void setListener(IOnPageChangeValuesListener listener) {
		this.listener=listener;
	}

	public interface IOnPageChangeValuesListener
	{
		void upChangeValues(int num);
		void moveChangeValues(int num);
	}
}
