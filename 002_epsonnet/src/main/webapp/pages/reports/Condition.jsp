<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "reportTab"); request.setAttribute("pageUrl", "/pages/reports/Condition.jsf"); %>
<html><head><title>Total report condition</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Total report condition</h1>
<h:form id="conditionForm">
<table>
<tr><td class="tbl_title">Name</td><td class="tbl_body"><h:inputText id="conditionName" value="#{conditionBean.conditionName}" required="true"/></td></tr>
<tr><td class="tbl_title">User group</td><td class="tbl_body"><h:selectOneMenu id="usergroupId" value="#{conditionBean.usergroupId}"><f:selectItems value="#{conditionBean.usrGrps}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Device group</td><td class="tbl_body"><h:selectOneMenu id="deviceGroupId" value="#{conditionBean.deviceGroupId}"><f:selectItems value="#{conditionBean.deviceGrps}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Device type</td><td class="tbl_body"><h:selectOneMenu id="deviceType" value="#{conditionBean.deviceType}"><f:selectItems value="#{conditionBean.deviceTypes}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">All day (no time zones)</td><td class="tbl_body"><h:selectBooleanCheckbox id="chkEnabled" value="#{conditionBean.chkEnabled}"/></td></tr>
<tr><td class="tbl_title">Time zones (e.g. 09:00-12:00,13:00-17:00)</td><td class="tbl_body"><h:inputText id="chosenItem" value="#{conditionBean.chosenItem}" size="40"/></td></tr>
</table>
<h:commandButton id="create" value="Create" action="#{conditionBean.create}"/>
<h:commandButton id="update" value="Update" action="#{conditionBean.update}"/>
<h:commandButton id="delete" value="Delete" action="#{conditionBean.delete}"/>
<h:commandButton id="cancel" value="Cancel" action="#{conditionBean.cancel}" immediate="true"/>
<h:messages styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
