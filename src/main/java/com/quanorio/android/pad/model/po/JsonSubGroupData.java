/*
 * Holds a subgroup's id and name in public fields that callers set directly; toString prints both.
 */
package com.quanorio.android.pad.model.po;

/**
 * 子分组: one subgroup of a top group.
 */
public class JsonSubGroupData {
	public String id;
	public String name;

	public JsonSubGroupData(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return "JsonSubGroupData [id=" + id + ", name=" + name + "]";
	}
}
