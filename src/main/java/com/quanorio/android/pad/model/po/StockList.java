package com.quanorio.android.pad.model.po;

import java.util.Vector;

/**
 * @Description 股票列表
 *
 */
public class StockList {

	/** 单只股票数据长度 */
	public final static int LENGTH = 24;

	/**
	 * 只要涉及修改了股票数据,就更新这里的值
	 */
	public Stock modify_stock;

	/* 股票列表数据，由单只股票组成 */
	Vector vector;

	public StockList() {
		vector = new Vector();
	}

	/**
	 * 将股票加入列表
	 * @param stock 股票实例
	 */
	public void addStock(Stock stock) {
		/* 添加 */
		Stock stockClone = stock.clone();
		// Only a clone is stored, so later changes to the caller's object do not reach the list.
		// Duplicates are judged by StockCode.equals.
		if (!stockExist(stockClone)) {
			vector.addElement(stockClone);
		}

		// Set even when the stock was already present and not added.
		modify_stock = stockClone;
	}

	/**
	 * 删除列表中的某只股票
	 * @param stock 股票实例
	 */
	public void removeStock(Stock stock) {
		if (stock == null) {
			return;
		}
		// Records the requested stock even if no entry matches.
		modify_stock = stock.clone();

		/* 删除，可以删除多个 */
		for (int ii = vector.size() - 1; ii >= 0; ii--) {
			// Iterating backwards keeps unvisited indices valid, so every match is removed.
			Stock existStock = (Stock) vector.elementAt(ii);
			if (existStock.equals(stock)) {
				vector.removeElementAt(ii);
			}
		}
	}
	
	public void removeAll() {
		vector.removeAllElements();
	}

	/**
	 * 获取股票
	 * @return Stock  StockCode相同需要做处理
	 */
	public Stock getStock(StockCode sc) {
		// Returns the first stock whose code equals sc; later matches are never returned.
		for (int ii = 0; ii < getStockNum(); ii++) {
			Stock e = getStockAt(ii);
			if (e.stockCode.equals(sc)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * 根据股票序号，删除股票
	 * @param index 股票序号
	 */
	public void removeStock(int index) {
		if (indexValid(index)) {
			vector.removeElementAt(index);
		}
	}

	/**
	 * @return 返回股票数量
	 */
	public int getStockNum() {
		return vector.size();
	}

	/**
	 * 获取指定序号的股票
	 * @param index int 股票序号
	 * @return 指定的股票
	 */
	public Stock getStockAt(int index) {
		if (indexValid(index)) {
			return (Stock) vector.elementAt(index);
		} else {
			return null;
		}
	}

	/**
	 * 判断股票序号是否合理
	 * @param index int 要判断的index数
	 * @return boolean 是否合理
	 */
	private boolean indexValid(int index) {
		return ((index >= 0) && (index < vector.size()));
	}

	/**
	 * 解析股票列表数据
	 * @param bBase byte[] 需要解析的数据
	 * @param offset int 从哪开始解析
	 * @return boolean  是否解析成功
	 */
	public boolean parse(byte[] bBase, int offset) {
		boolean bResult = true;
		// If the remaining bytes are not a multiple of 24, false is returned and nothing is added.
		// Unparseable records are skipped, but the result is still true.
		if (((bBase.length - offset) % StockList.LENGTH) != 0) {
			bResult = false;
		} else {
			while ((bBase.length - offset) >= StockList.LENGTH) {
				Stock stock = new Stock();
				if (stock.parse(bBase, offset)) {
					addStock(stock);
				}
				offset += StockList.LENGTH;
			}
		}
		return bResult;
	}

	/**
	 * 解析股票列表数据，最多解析num只股票
	 * @param bBase byte[] 需要解析的数据
	 * @param offset int 从哪开始解析
	 * @return boolean  是否解析成功
	 */
	public boolean parse(byte[] bBase, int offset, int num) {
		boolean bResult = true;
		if (((bBase.length - offset) % StockList.LENGTH) != 0) {
			bResult = false;
		} else {
			int n =0;
			// Stops after num records even if more remain; num of 0 or less adds nothing.
			while ((bBase.length - offset) >= StockList.LENGTH && (n < num)) {
				Stock stock = new Stock();
				if (stock.parse(bBase, offset)) {
					addStock(stock);
				}
				offset += StockList.LENGTH;
				n++;
			}
		}
		return bResult;
	}
	
	/**
	 * 将股票列表转换为byte[]
	 * @param bBase byte[] 需要进行转换的模型
	 * @param offset int 开始转化的位置
	 * @return boolean  是否成功
	 */
	public boolean copyBytes(byte[] bBase, int offset) {
		boolean bResult = false;
		// Needs size()*24 bytes from offset; otherwise nothing is written.
		if (null == bBase || (bBase.length - offset) < length()) {
			return bResult;
		}

		for (int ii = 0; ii < vector.size(); ii++) {
			Stock stock = getStockAt(ii);
			stock.copyBytes(bBase, offset);
			offset += StockList.LENGTH;
		}

		bResult = true;
		return bResult;
	}

	/**
	 * 计算股票列表长度
	 * @return int 长度
	 */
	public int length() {
		// For example, 5 stocks give 120 bytes.
		return ((vector.size() * StockList.LENGTH));
	}

	/**
	 * 判断当前股票的存在
	 * @param stock   股票的实例
	 * @return  表示是否存在
	 */
	public boolean stockExist(Stock stock) {
		for (int ii = 0; ii < getStockNum(); ii++) {
			Stock stockExist = getStockAt(ii);
			if (stockExist.stockCode.equals(stock.stockCode)) {
				return true;
			}
		}
		return false;
	}

}
