package com.epson.epsonnet.usermanagement;

import java.util.List;

/**
 * The criteria of <code>UserManager.searchUser</code>. Empty text fields and a role of 0 are not
 * searched for; more than one criterion is joined by the operator (<code>UmcConstant.OR_OPERATOR</code>
 * or <code>UmcConstant.AND_OPERATOR</code>). The user id list, when not empty, limits the search
 * to those users.
 */
public class UmcSearchCriteria {

	private String username;

	private String nickname;

	private String email;

	private String code;

	private String phonenumber;

	private String designation;

	private int role;

	private int operator;

	private List userlist;

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getEmail() {
		return email;
	}

	public String getCode() {
		return code;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public String getDesignation() {
		return designation;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getOperator() {
		return operator;
	}

	public List getUserlist() {
		return userlist;
	}

	public void setUserList(List userlist) {
		this.userlist = userlist;
	}
}
