<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- The users selected on the search page (userSearch) take the print restrictions of the group in groupBean. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/LimitSetting.jsf"); %>
<html><head><title>Limit settings</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Limit settings: <h:outputText value="#{groupBean.groupName}"/></h1>
<h:form id="limitForm">
<p><h:outputText value="#{userSearch.selectedSize}"/> users selected.</p>
<table>
<tr><td class="tbl_title">Print functions and page limits</td><td><h:selectOneRadio id="functionSetting" value="#{limitSettingBean.functionSetting}"><f:selectItem itemValue="0" itemLabel="keep"/><f:selectItem itemValue="1" itemLabel="the group's"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Printing time periods</td><td><h:selectOneRadio id="timeZoneSetting" value="#{limitSettingBean.timeZoneSetting}"><f:selectItem itemValue="0" itemLabel="keep"/><f:selectItem itemValue="1" itemLabel="the group's"/></h:selectOneRadio></td></tr>
</table>
<h:commandButton id="save" value="Save" action="#{limitSettingBean.onSave}"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/List.jsf">Back to the user list</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
