<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "reportTab"); request.setAttribute("pageUrl", "/pages/reports/ClosingSettings.jsf"); %>
<html><head><title>Closing settings</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Closing settings</h1>
<h:form id="closingForm">
<table>
<tr><td class="tbl_title">Closing day of the month</td><td class="tbl_body"><h:selectOneMenu id="closingDay" value="#{closingSettingsBean.closingDay}"><f:selectItems value="#{closingSettingsBean.days}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Closing month of the year</td><td class="tbl_body"><h:selectOneMenu id="closingMonth" value="#{closingSettingsBean.closingMonth}"><f:selectItems value="#{closingSettingsBean.months}"/></h:selectOneMenu></td></tr>
</table>
<h:commandButton id="save" value="Save" action="#{closingSettingsBean.save}"/>
<h:commandButton id="cancel" value="Cancel" action="#{closingSettingsBean.cancel}" immediate="true"/>
<h:messages styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
