<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/UserRegist.jsf"); %>
<html><head><title>Register a user</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Register a user</h1>
<h:form id="userForm">
<table>
<tr><td class="tbl_title">User ID</td><td><h:inputText id="userId" value="#{systemUserBean.userId}" required="true"/></td></tr>
<tr><td class="tbl_title">Password</td><td><h:inputSecret id="password" value="#{systemUserBean.password}"/></td></tr>
<tr><td class="tbl_title">Name</td><td><h:inputText id="name" value="#{systemUserBean.name}"/></td></tr>
<tr><td class="tbl_title">Nickname</td><td><h:inputText id="nickName" value="#{systemUserBean.nickName}"/></td></tr>
<tr><td class="tbl_title">Mail address</td><td><h:inputText id="mailAddress" value="#{systemUserBean.mailAddress}"/></td></tr>
<tr><td class="tbl_title">Role</td><td><h:selectOneMenu id="roleId" value="#{systemUserBean.roleId}">
<f:selectItem itemValue="4" itemLabel="General user"/><f:selectItem itemValue="3" itemLabel="Report user"/><f:selectItem itemValue="2" itemLabel="Administrator"/>
</h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Telephone</td><td><h:inputText id="telNo" value="#{systemUserBean.telNo}"/></td></tr>
<tr><td class="tbl_title">Code</td><td><h:inputText id="code" value="#{systemUserBean.code}"/></td></tr>
<tr><td class="tbl_title">Designation</td><td><h:inputText id="designation" value="#{systemUserBean.designation}"/></td></tr>
<tr><td class="tbl_title">Description</td><td><h:inputText id="description" value="#{systemUserBean.description}"/></td></tr>
</table>
<p><h:selectBooleanCheckbox id="addToGroup" value="#{systemUserBean.addToGroupSelected}"/>
<h:outputLabel for="addToGroup" value="Add the user to groups"/></p>
<h:commandButton id="register" value="Register" actionListener="#{userRegistDelegator.createUser}" action="#{navigationBean.createRule}"/>
<h:messages styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
