/*
 * Keeps an ordered list of StockCode entries in which no two are equal under StockCode.equals,
 * where an unknown market matches any market. It reads and writes the whole list as back-to-back
 * 8-byte records.
 */
package com.quanorio.android.pad.model.po;

import java.util.ArrayList;

public class StockCodeList {
	ArrayList<StockCode> vector;
	
	public StockCodeList() {
		vector = new ArrayList<StockCode>();
	}

	public void addStockCode(StockCode stockCode) {
		if (!stockCodeExist(stockCode)) {
			vector.add(stockCode);
		}
	}

	public void removeStockCode(StockCode stockCode) {
		if (stockCode == null) {
			return;
		}

		// Walks backwards so that removing an entry does not shift the entries still to be
		// checked. Every matching entry is removed.
		for (int ii = vector.size() - 1; ii >= 0; ii--) {
			StockCode existStockCode = vector.get(ii);
			if (existStockCode.equals(stockCode)) {
				vector.remove(ii);
			}
		}
	}

	public void removeStockCode(int index) {
		if (indexValid(index)) {
			vector.remove(index);
		}
	}

	public int getStockNum() {
		return vector.size();
	}

	public StockCode getStockAt(int index) {
		if (indexValid(index)) {
			return (StockCode) vector.get(index);
		} else {
			return null;
		}
	}

	private boolean indexValid(int index) {
		return ((index >= 0) && (index < vector.size()));
	}
	
	public boolean parse( byte[] bBase, int offset ){
		boolean bResult = true;
		// The remaining bytes must form whole 8-byte records, or nothing is read and the method
		// returns false. For example, 16 bytes give two records, and a record equal to one already
		// held is dropped.
		if( (bBase.length - offset) % 8 != 0){
			bResult = false;
		}else{
			while( bBase.length - offset >= 8 ){
				StockCode stockCode = new StockCode();
				if (stockCode.parse(bBase, offset)) {
					addStockCode(stockCode);
				}
				offset += 8;
			}
		}
		return bResult;
	}
	
	public boolean copyBytes( byte[] bBase, int offset ){
		boolean bResult = false;
		// Writes nothing and returns false when the buffer cannot hold length() bytes, which is 8
		// per entry.
		if (null == bBase || (bBase.length - offset) < length()) {
			return bResult;
		}
		
		for (int ii = 0; ii < vector.size(); ii++) {
			StockCode stockCode = getStockAt(ii);
			stockCode.copyBytes(bBase, offset);
			offset += 8;
		}
		
		bResult = true;
		
		return bResult;
	}
	
	public int length(){
		return (vector.size() * 8);
	}
	
	public boolean stockCodeExist(StockCode stockCode) {
		for (int ii = 0; ii < getStockNum(); ii++) {
			StockCode stockCodeExist = getStockAt(ii);
			if (stockCodeExist.equals(stockCode)) {
				return true;
			}
		}
		return false;
	}

	public void removeAll() {
		vector.clear();
	}
}
