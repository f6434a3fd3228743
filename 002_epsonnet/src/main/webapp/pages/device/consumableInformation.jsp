<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/consumableInformation.jsf"); %>
<html><head><title>Devices - Consumable monitoring</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Consumable monitoring</h1>
<p><a href="UserDefined.jsf?fromPage=usrdef">Device list</a> | <a href="failureInformation.jsf">Failure monitoring</a></p>
<h:form id="statusForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<p>Notification: <h:outputText id="notification" value="#{consumableBean.scheduleSettings.consumableNotification}"/>
<h:commandButton id="ConsumableNotification" value="#{consumableBean.scheduleSettings.changeConsumableNotification}" actionListener="#{monitoringDelegator.changeNotificationStatus}"/></p>
</h:form>
<h2>Schedule</h2>
<h:form id="scheduleForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<p>Last run: <h:outputText id="previous" value="#{consumableBean.scheduleSettings.previousExecutionDate}"/> Next run: <h:outputText id="next" value="#{consumableBean.scheduleSettings.nextExecutionDate}"/></p>
<h:panelGrid id="c1" columns="2" columnClasses="tbl_title,">
<h:outputLabel id="c2" for="type" value="Runs"/> <h:selectOneMenu id="type" value="#{consumableBean.scheduleSettings.monitoringIntervelType}">
  <f:selectItem id="c3" itemValue="3" itemLabel="Every N hours"/><f:selectItem id="c4" itemValue="4" itemLabel="Every N days"/>
  <f:selectItem id="c5" itemValue="5" itemLabel="Weekly"/><f:selectItem id="c6" itemValue="6" itemLabel="Monthly"/></h:selectOneMenu>
<h:outputLabel id="c7" for="hourDay" value="Hours (every N hours)"/> <h:selectOneMenu id="hourDay" value="#{consumableBean.scheduleSettings.hourDay}"><f:selectItems id="c8" value="#{consumableBean.scheduleSettings.hourItems}"/></h:selectOneMenu>
<h:outputLabel id="c9" for="interval" value="Days (every N days)"/> <h:inputText id="interval" value="#{consumableBean.scheduleSettings.periodInterval}"/>
<h:outputLabel id="c10" for="weekDay" value="Day of the week (weekly)"/> <h:selectOneMenu id="weekDay" value="#{consumableBean.scheduleSettings.weekDay}"><f:selectItems id="c11" value="#{consumableBean.scheduleSettings.weekItems}"/></h:selectOneMenu>
<h:outputLabel id="c12" for="monthDay" value="Day of the month (monthly)"/> <h:inputText id="monthDay" value="#{consumableBean.scheduleSettings.monthDay}"/>
<h:outputLabel id="c13" for="startYear" value="Start year, month, day"/> <h:panelGroup id="c14">
  <h:selectOneMenu id="startYear" value="#{consumableBean.scheduleSettings.startYear}"><f:selectItems id="c15" value="#{consumableBean.scheduleSettings.years}"/></h:selectOneMenu>
  <h:selectOneMenu id="startMonth" value="#{consumableBean.scheduleSettings.startMonth}"><f:selectItems id="c16" value="#{consumableBean.scheduleSettings.months}"/></h:selectOneMenu>
  <h:selectOneMenu id="startDate" value="#{consumableBean.scheduleSettings.startDate}"><f:selectItems id="c17" value="#{consumableBean.scheduleSettings.days}"/></h:selectOneMenu></h:panelGroup>
<h:outputLabel id="c18" for="hour" value="Time (hour, minute)"/> <h:panelGroup id="c19">
  <h:selectOneMenu id="hour" value="#{consumableBean.scheduleSettings.selectedhour}"><f:selectItems id="c20" value="#{consumableBean.scheduleSettings.hourItems}"/></h:selectOneMenu>
  <h:inputText id="minute" value="#{consumableBean.scheduleSettings.selectedMinutes}" size="2"/></h:panelGroup>
</h:panelGrid>
<h:commandButton id="saveSchedule" value="Save" action="#{monitoringDelegator.updateMonitoringScheduleSetting}"/>
</h:form>
<h2>Notify below level</h2>
<h:form id="conditionForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:outputLabel id="c21" for="level" value="Remaining level (%)"/> <h:inputText id="level" value="#{consumableBean.scheduleSettings.notificationRemainingLevel}"/>
<h:commandButton id="saveCondition" value="Save" action="#{monitoringDelegator.updateConsumableConditionSetting}"/>
</h:form>
<h2>Notification mail</h2>
<h:form id="mailForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:panelGrid id="c22" columns="2" columnClasses="tbl_title,">
<h:outputLabel id="c23" for="mailSubject" value="Subject"/> <h:inputText id="mailSubject" value="#{consumableBean.mailSettings.mailSubject}"/>
<h:outputLabel id="c24" for="notificationText" value="Text"/> <h:inputTextarea id="notificationText" value="#{consumableBean.mailSettings.notificationText}"/>
<h:outputLabel id="c25" for="toAddress" value="To (comma separated)"/> <h:inputText id="toAddress" value="#{consumableBean.mailSettings.toAddress}"/>
<h:outputLabel id="c26" for="ccAddress" value="Cc (comma separated)"/> <h:inputText id="ccAddress" value="#{consumableBean.mailSettings.ccAddress}"/>
<h:outputLabel id="c27" for="toAdmins" value="Mail the administrators"/> <h:selectOneMenu id="toAdmins" value="#{consumableBean.mailSettings.mailToSystemManagementUser}">
  <f:selectItem id="c28" itemValue="0" itemLabel="Yes"/><f:selectItem id="c29" itemValue="1" itemLabel="No"/></h:selectOneMenu>
<h:outputLabel id="c30" for="toManagers" value="Mail the system administrators"/> <h:selectOneMenu id="toManagers" value="#{consumableBean.mailSettings.mailToManagementUser}">
  <f:selectItem id="c31" itemValue="0" itemLabel="Yes"/><f:selectItem id="c32" itemValue="1" itemLabel="No"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="saveMail" value="Save" action="#{monitoringDelegator.updateConsumableNotificationMailSettings}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
