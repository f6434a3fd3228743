<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "logTab"); request.setAttribute("pageUrl", "/pages/reports/LogSelection.jsf"); %>
<html><head><title>Logs</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<f:loadBundle basename="com.epson.epsonnet.webapp.resources.reports.Reports" var="rpBundle"/>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Logs</h1>
<h:form id="logSelection">
<h2>Logs</h2>
<ul>
<li><h:commandLink id="printLogLink" action="#{printLogBean.clear}"><h:outputText value="Print log"/></h:commandLink></li>
<li><h:commandLink id="scanLogLink" action="#{scanLogBean.clear}"><h:outputText value="Scanner log"/></h:commandLink></li>
<li><h:commandLink id="consumableLogLink" action="#{consumableLogBean.clear}"><h:outputText value="Consumable log"/></h:commandLink></li>
<li><h:commandLink id="errorLogLink" action="#{errorLogBean.clear}"><h:outputText value="Failure log"/></h:commandLink></li>
</ul>
<h2>Periodic output</h2>
<ul>
<li><h:commandLink id="FailureInfoProcessLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.EditPeriodicProcessingListener"/><h:outputText value="#{rpBundle['report.logSelection.link.periodic_failure_log']}"/></h:commandLink></li>
<li><h:commandLink id="ConsumableInfoProcessLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.EditPeriodicProcessingListener"/><h:outputText value="#{rpBundle['report.logSelection.link.periodic_consumable_log']}"/></h:commandLink></li>
<li><h:commandLink id="PrintInfoProcessLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.EditPeriodicProcessingListener"/><h:outputText value="#{rpBundle['report.logSelection.link.periodic_print_log']}"/></h:commandLink></li>
<li><h:commandLink id="ScanInfoProcessLink" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.EditPeriodicProcessingListener"/><h:outputText value="#{rpBundle['report.logSelection.link.periodic_scanner_log']}"/></h:commandLink></li>
</ul>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
