/*
 * Holds one news item parsed elsewhere. Equality and hash code depend on newsId alone, so two
 * items with the same id count as duplicates in sets and maps.
 */
package com.quanorio.android.pad.model.po;

public class JrjJokeResp
{
	public String infoSource;

	public String title;

	public String newsId;

	public String digest;

	public String colName;

	public String time;

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof JrjJokeResp)
		{
			JrjJokeResp data = (JrjJokeResp) o;
			return data.newsId.equals(newsId);
		}
		return false;

	}

	@Override
	public int hashCode()
	{
		// Objects.hashCode gives 0 for a null newsId and otherwise matches newsId's own hash,
		// which keeps it consistent with equals.
		return java.util.Objects.hashCode(newsId);
	}

}
