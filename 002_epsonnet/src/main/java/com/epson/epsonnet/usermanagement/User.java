package com.epson.epsonnet.usermanagement;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of the User Management Component: the static properties stored in the user table and the
 * list of the user's <code>DynamicProperty</code>. The iBatis statements read and fill it by these
 * property names.
 */
public class User {

	private String userid;

	/** The Base64 encoded MD5 digest of the password, or null for no password. */
	private String password;

	private String username;

	private String nickname;

	private int role;

	private String designation;

	private String code;

	private String email;

	private String phonenumber;

	private String description;

	/** The user's dynamic properties; empty when the user has none. */
	private List listdynamicproperties = new ArrayList();

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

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

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List getListdynamicproperties() {
		return listdynamicproperties;
	}

	public void setListdynamicproperties(List listdynamicproperties) {
		this.listdynamicproperties = listdynamicproperties;
	}
}
