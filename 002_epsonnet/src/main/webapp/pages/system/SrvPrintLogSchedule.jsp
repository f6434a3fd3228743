<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvPrintLogSchedule.jsf"); %>
<html><head><title>Print log collection schedule</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Print log collection schedule</h1>
<%-- reading intRadioButtonOption loads the schedule --%>
<h:panelGrid columns="2" rendered="#{serverPrintLogScheduleBean.intRadioButtonOption > 0}">
<h:outputText value="Collection"/><h:panelGroup id="schedule"><h:outputText value="#{serverPrintLogScheduleBean.strEveryDay_Every}"/><h:outputText value="#{serverPrintLogScheduleBean.strCollectionTime}"/></h:panelGroup>
<h:outputText value="Last collection"/><h:outputText id="lastCollection" value="#{serverPrintLogScheduleBean.strLastCollectionDateTime}"/>
</h:panelGrid>
<h:form id="scheduleForm">
<h:commandButton id="edit" value="Edit" action="#{serverPrintLogScheduleDelegator.showPrintLogScheduleDetailsForEdit}"/>
<h:commandButton id="collectNow" value="Collect now" action="#{serverPrintLogScheduleDelegator.collectNow}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
