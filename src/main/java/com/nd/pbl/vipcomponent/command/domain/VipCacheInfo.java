package com.nd.pbl.vipcomponent.command.domain;

/**
 * VIP信息: a user's grade and when it expires (epoch ms); also the answer of the grade request.
 */
public class VipCacheInfo {

	private String user_id;
	private int grade;
	private long expire_time;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public long getExpire_time() {
		return expire_time;
	}
}
