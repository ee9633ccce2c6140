/*
 * Declares the contract a screen controller implements: it queues outgoing requests tagged by
 * fragment, processes and refreshes on received BodyList data, runs and stops its timers, and
 * keeps a stack of fragments and their tags for back-key navigation. reqQueue is an interface
 * field, so it is static and one queue is shared by every implementer. With no comparator, the
 * PriorityBlockingQueue orders CommonReq by natural ordering, so inserted requests must be
 * Comparable. Its capacity of 100 is only an initial size; the queue grows without bound.
 */
package com.quanorio.android.pad.model;

import android.app.Fragment;

import com.quanorio.android.pad.model.req.CommonReq;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 发送请求的接口，规定了发送请求必须实现的方法
 * 
 */
public interface ISendReq {
    /**
     * Width constants shared by all implementers (interface fields are implicitly public static
     * final); the fragmentWith parameters below take int widths of this kind.
     */
    int  FRAGMENT_COMMON_WIDTH = 585;
    int  FRAGMENT_F10_WIDTH = 964;
    int  FRAGMENT_NEWS_CONTENT_WIDTH = 965;
    int  FRAGMENT_FULL_SCREEN = 1280;
	/**发送请求**/
	PriorityBlockingQueue<CommonReq> reqQueue = new PriorityBlockingQueue<CommonReq>(100);
	/**
	 * 发送请求
	 * */
	void sendReq(String tag,CommonReq... req);
	/**
	 * 根据fragmentTag（唯一标识） 来清除发送对象
	 * */
	void cleanReqByFragmentTag(String fragmentTag);
	/**
	 * 将返回的数据处理
	 * */
	BodyList processBodyList(BodyList bodyList);
	/**
	 * 刷新屏幕
	 * */
	void refreshReceiveResp(BodyList bodyList);
	/**
	 * 收到数据
	 * */
	BodyList receiveBodyList();
	void sendBodyList(BodyList bodyList);
	
	/**
	 * 开启线程 A
	 * */
	void startAllTimer();
	/**
	 * 关闭线程 A
	 * */
	void stopAllTimer();
	/**
	 * 给绑定的activity的prefragmenttab中添加当前的fragment
	 * */
	void addFragment(Fragment fragment, int fragmentWith);
	/**
	 * 替换当前的fragment
	 * */
	void replaceFragment(Fragment oldFragment, Fragment newFragment, int fragmentWith);
	
	void removeAllFragment();
	/**
	 * 
	 * 只删除tag，不删除fragmentInstance
	 */
	void removeFragmentTag(String fragment);
	/**
	 * 返回键的处理：
	 * 删除一个fragment ，并且重新refresh
	 * 1.检查FragmentActivity是否返回非空，如果非空继续2，否则直接关闭整个activity
	 * 2.调用 removeLastFragment()，此时已经将最后一个元素pop出来，否则将本身dismisstionalActivity
	 * 3.getLastFragment() 获得pop后最后一个fragment重新重新onresume,根据指定id显示指定的fragment
	*/
	void removeLastFragment();
	/**
	 * 返回最新的fragment，没有返回null
	 * */
	Fragment getLastFragment();
	/**
	 * 添加fragment标识
	 * */
	void addFragmentTag(String tag);
	CommonReq createReq(int type);
	boolean isAvailable();
	boolean isConnected();
	
}
