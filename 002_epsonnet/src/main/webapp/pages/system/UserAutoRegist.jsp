<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/UserAutoRegist.jsf"); %>
<html><head><title>Register the users of the print log</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Register the users of the print log</h1>
<p>Last registration: <h:outputText id="lastRun" value="#{systemUserAutoRegistBean.lastRunDateDisplay}"/></p>
<h:form id="autoForm">
<h:selectOneRadio id="registFromLastRun" value="#{systemUserAutoRegistBean.registFromLastRun}" layout="pageDirection">
<f:selectItem itemValue="1" itemLabel="Users who printed since the last registration"/><f:selectItem itemValue="0" itemLabel="All users of the print log"/>
</h:selectOneRadio>
<h:commandButton id="register" value="Register" action="#{userAutoRegistDelegator.autoRegistUser}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
