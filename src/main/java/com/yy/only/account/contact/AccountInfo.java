/*
 * A plain value object for the signed-in user: id, head image, name, sex code and the LoL account
 * name, with getters for all fields but the id.
 */
package com.yy.only.account.contact;

// The logged-in user's profile, stored as JSON by ContactStore
public final class AccountInfo implements Cloneable {
	private long userId;
	private String headImage;
	private String name;
	private int sex; // 1 male, 2 female
	private String lolAccount;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setLolAccount(String lolAccount) {
		this.lolAccount = lolAccount;
	}

	// The account name kept for the LoL plugin
	public String getAccountName() {
		return lolAccount;
	}

	/**
	 * A field-by-field copy in which every field is a primitive or a String, so the copy can be
	 * changed without touching the original; the catch cannot be reached because the class
	 * implements Cloneable.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
