/*
 * Plain holder of a category's cached ThemePackageModel list and its sequence number. The list is
 * null and the sequence 0 until they are set or parsed.
 */
package com.yy.only.diy.model;

import java.util.ArrayList;

/** The last online list of a category and its update sequence, kept in preferences as JSON. */
public class RecommendHistoryModel {
	private ArrayList<ThemePackageModel> list;
	private long sequence;

	public ArrayList<ThemePackageModel> getList() {
		return list;
	}

	public void setList(ArrayList<ThemePackageModel> list) {
		this.list = list;
	}

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}
}
