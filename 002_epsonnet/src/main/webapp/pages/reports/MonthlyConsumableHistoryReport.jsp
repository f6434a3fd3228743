<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "reportTab"); request.setAttribute("pageUrl", "/pages/reports/MonthlyConsumableHistoryReport.jsf"); %>
<html><head><title>Monthly consumable history report</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Monthly consumable history report</h1>
<form id="reportForm" method="get" action="<%= request.getContextPath() %>/EpsonnetReportServlet">
<input type="hidden" name="reportCategory" value="6"/>
<table>
<tr><td class="tbl_title">Year</td><td><h:selectOneMenu id="fromYear" value="#{monthlyConsumableBean.selectedYear}"><f:selectItems value="#{monthlyConsumableBean.years}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Month</td><td><h:selectOneMenu id="fromMonth" value="#{monthlyConsumableBean.selectedMonth}"><f:selectItems value="#{monthlyConsumableBean.months}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Device group</td><td><h:selectOneMenu id="groupId" value="#{monthlyConsumableBean.selectedGroup}"><f:selectItems value="#{monthlyConsumableBean.deviceGroups}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">File type</td><td><select name="reportType"><option value="PDF">PDF</option><option value="CSV">CSV</option></select></td></tr>
</table>
<input type="submit" id="create" value="Create"/>
</form>
<p><a href="<%= request.getContextPath() %>/pages/reports/ReportSelection.jsf">Back</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
