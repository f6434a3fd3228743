<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- The users selected on the search page (userSearch) go to the chosen group: moved out of the group in groupBean, or only added when that is all users. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/MoveUsers.jsf"); %>
<html><head><title>Move users</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Move users</h1>
<h:form id="moveForm">
<p><h:outputText value="#{userSearch.selectedSize}"/> users selected.</p>
<table><tr><td class="tbl_title">Group</td><td><h:selectOneMenu id="group" value="#{moveUsersBean.selectedGroupId}"><f:selectItems value="#{moveUsersBean.groupsList}"/></h:selectOneMenu></td></tr></table>
<h:commandButton id="move" value="Move" action="#{moveUsersBean.onMove}"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/List.jsf">Back to the user list</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
