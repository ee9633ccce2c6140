/*
 * Holds a column's id and name in public fields that callers set directly; toString prints both.
 */
package com.quanorio.android.pad.model.po;

/**
 * 资讯栏目: one column of a news type.
 */
public class JsonNewsTypeData {
	public String id;
	public String name;

	public JsonNewsTypeData(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return "JsonNewsTypeData [id=" + id + ", name=" + name + "]";
	}
}
