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

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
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

	public void setOperator(int operator) {
		this.operator = operator;
	}

	public List getUserlist() {
		return userlist;
	}

	public void setUserList(List userlist) {
		this.userlist = userlist;
	}
}
