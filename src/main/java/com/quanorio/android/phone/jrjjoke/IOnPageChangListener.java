package com.quanorio.android.phone.jrjjoke;

/**
 * ScrollLayout calls this when its current screen changes. curNum is zero-based and is passed on
 * to PageControlView.
 */
public interface IOnPageChangListener {
	
	/**
	 * 设置当前布局
	 * @param curNum 当前布局位置
	 */
	void setLayout(int curNum);
}
