<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvPrintLogSchedule.jsf"); %>
<html><head><title>Edit the print log collection schedule</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Edit the print log collection schedule</h1>
<h:form id="scheduleForm">
<h:selectOneRadio id="option" value="#{serverPrintLogScheduleBean.intRadioButtonOption}" layout="pageDirection">
<f:selectItem itemValue="1" itemLabel="Every day at this hour"/><f:selectItem itemValue="2" itemLabel="Every so many minutes"/>
</h:selectOneRadio>
<p><h:outputLabel for="hour" value="Hour "/><h:selectOneMenu id="hour" value="#{serverPrintLogScheduleBean.selectedHour}"><f:selectItems value="#{serverPrintLogScheduleBean.hourList}"/></h:selectOneMenu>
<h:outputLabel for="minutes" value=" Minutes "/><h:inputText id="minutes" value="#{serverPrintLogScheduleBean.intMinutes}"/></p>
<h:commandButton id="save" value="Save" action="#{serverPrintLogScheduleDelegator.savePrintLogScheduleDetails}"/>
<h:commandButton id="collectNow" value="Collect now" action="#{serverPrintLogScheduleDelegator.collectNowForEdit}"/>
<h:commandButton id="cancel" value="Cancel" action="#{serverPrintLogScheduleDelegator.printScheduleEditcancel}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
