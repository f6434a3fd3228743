<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "logTab"); request.setAttribute("pageUrl", "/pages/reports/PeriodicFailureOpSetting.jsf"); %>
<html><head><title>Periodic log output</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Periodic log output</h1>
<h:form id="periodicForm">
<table>
<tr><td class="tbl_title">Output automatically</td><td class="tbl_body"><h:selectOneMenu id="createAutoOutput" value="#{periodicProcessingBean.createAutoOutput}"><f:selectItem itemValue="1" itemLabel="Yes"/><f:selectItem itemValue="2" itemLabel="No"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Interval</td><td class="tbl_body"><h:selectOneMenu id="intervalType" value="#{periodicProcessingBean.intervalType}"><f:selectItem itemValue="4" itemLabel="Every n days"/><f:selectItem itemValue="5" itemLabel="Weekly"/><f:selectItem itemValue="6" itemLabel="Monthly"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Every n days: days, first day</td><td class="tbl_body"><h:inputText id="periodInterval" value="#{periodicProcessingBean.periodInterval}" size="3"/> <h:selectOneMenu id="startYear" value="#{periodicProcessingBean.startYear}"><f:selectItems value="#{periodicProcessingBean.years}"/></h:selectOneMenu> <h:selectOneMenu id="startMonth" value="#{periodicProcessingBean.startMonth}"><f:selectItems value="#{periodicProcessingBean.months}"/></h:selectOneMenu> <h:selectOneMenu id="startDay" value="#{periodicProcessingBean.startDay}"><f:selectItems value="#{periodicProcessingBean.days}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Weekly: day of the week</td><td class="tbl_body"><h:selectOneMenu id="weekday" value="#{periodicProcessingBean.weekday}"><f:selectItems value="#{periodicProcessingBean.weekItems}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Monthly: day of the month</td><td class="tbl_body"><h:selectOneMenu id="monthDay" value="#{periodicProcessingBean.monthDay}"><f:selectItems value="#{periodicProcessingBean.days}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Output time (hour)</td><td class="tbl_body"><h:selectOneMenu id="outputTime" value="#{periodicProcessingBean.outputTime}"><f:selectItems value="#{periodicProcessingBean.hourItems}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Output folder</td><td class="tbl_body"><h:inputText id="outputFolder" value="#{periodicProcessingBean.outputFolder}" size="60"/></td></tr>
<tr><td class="tbl_title">File format</td><td class="tbl_body"><h:selectOneMenu id="outputFormat" value="#{periodicProcessingBean.outputFormat}"><f:selectItem itemValue="1" itemLabel="CSV"/><f:selectItem itemValue="2" itemLabel="XML"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Existing file</td><td class="tbl_body"><h:selectOneMenu id="outputMethod" value="#{periodicProcessingBean.outputMethod}"><f:selectItem itemValue="1" itemLabel="Overwrite"/><f:selectItem itemValue="2" itemLabel="Append"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Send by mail</td><td class="tbl_body"><h:selectOneMenu id="mailTransmissionStatus" value="#{periodicProcessingBean.mailTransmissionStatus}"><f:selectItem itemValue="1" itemLabel="Yes"/><f:selectItem itemValue="2" itemLabel="No"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">To (comma separated)</td><td class="tbl_body"><h:inputText id="toAddress" value="#{periodicProcessingBean.toAddress}" size="60"/></td></tr>
<tr><td class="tbl_title">Cc (comma separated)</td><td class="tbl_body"><h:inputText id="ccAddress" value="#{periodicProcessingBean.ccAddress}" size="60"/></td></tr>
<tr><td class="tbl_title">Subject</td><td class="tbl_body"><h:inputText id="mailSubject" value="#{periodicProcessingBean.mailSubject}" size="60"/></td></tr>
<tr><td class="tbl_title">Attach the file</td><td class="tbl_body"><h:selectOneMenu id="attachFile" value="#{periodicProcessingBean.attachFile}"><f:selectItem itemValue="1" itemLabel="Yes"/><f:selectItem itemValue="2" itemLabel="No"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Delete the file after mailing</td><td class="tbl_body"><h:selectOneMenu id="deleteOutputFile" value="#{periodicProcessingBean.deleteOutputFile}"><f:selectItem itemValue="1" itemLabel="Yes"/><f:selectItem itemValue="2" itemLabel="No"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Last output</td><td class="tbl_body"><h:outputText id="previousExecutionTime" value="#{periodicProcessingBean.previousExecutionTime}"/></td></tr>
<tr><td class="tbl_title">Next output</td><td class="tbl_body"><h:outputText id="nextExecutionTime" value="#{periodicProcessingBean.nextExecutionTime}"/></td></tr>
</table>
<h:commandButton id="SaveOutputSetting" value="Save" action="#{navigationBean.createRule}"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.EditPeriodicProcessingListener"/></h:commandButton>
<h:commandButton id="Cancelbttn" value="Cancel" action="PeriodicOpSettingCancel" immediate="true"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.EditPeriodicProcessingListener"/></h:commandButton>
<h:messages styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
