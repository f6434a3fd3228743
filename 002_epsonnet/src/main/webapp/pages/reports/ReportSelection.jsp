<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "reportTab"); request.setAttribute("pageUrl", "/pages/reports/ReportSelection.jsf"); %>
<html><head><title>Reports</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Reports</h1>
<h:form id="reportSelection">
<h2>Standard reports</h2>
<ul>
<li><h:commandLink id="MonthlyPrintReportDeviceLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.standard.listener.PrintMonthlyDeviceReportListener"/><h:outputText value="Monthly print report by device"/></h:commandLink></li>
<li><h:commandLink id="MonthlyPrintReportUserLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.standard.listener.PrintMonthlyUserReportListener"/><h:outputText value="Monthly print report by user"/></h:commandLink></li>
<li><h:commandLink id="AnnualPrintReportDeviceLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.standard.listener.PrintAnnualDeviceReportListener"/><h:outputText value="Annual print report by device"/></h:commandLink></li>
<li><h:commandLink id="AnnualPrintReportUserLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.standard.listener.PrintAnnualUserReportListener"/><h:outputText value="Annual print report by user"/></h:commandLink></li>
<li><h:commandLink id="MonthlyErrorInformationReportLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.standard.listener.ErrorMonthlyReportListener"/><h:outputText value="Monthly error information report"/></h:commandLink></li>
<li><h:commandLink id="MonthlyConsumableHistoryReportLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.standard.listener.ConsumableMonthlyReportListener"/><h:outputText value="Monthly consumable history report"/></h:commandLink></li>
<li><h:commandLink id="PrintLimitationReportLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.standard.listener.PrintLimitReportListener"/><h:outputText value="Print limitation report"/></h:commandLink></li>
</ul>
<h2>Settings</h2>
<ul>
<li><h:commandLink id="ClosingSettingsLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.standard.listener.ClosingSettingsListener"/><h:outputText value="Closing settings"/></h:commandLink></li>
</ul>
<h2>Custom report</h2>
<ul>
<li><a id="TotalLink" href="<%= request.getContextPath() %>/pages/reports/Total.jsf">Total report</a></li>
</ul>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
