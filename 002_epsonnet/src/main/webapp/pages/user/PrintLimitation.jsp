<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- Print quota period, default and unregistered users' restrictions, and the warning notifications. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/List.jsf"); %>
<html><head><title>Print limitation settings</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Print limitation settings</h1>
<h:messages styleClass="error"/>
<h2>Base settings</h2>
<h:form id="baseForm">
<table>
<tr><td class="tbl_title">Quota period</td><td><h:selectOneRadio id="periodType" value="#{printLimitationSettingBean.periodType}" layout="pageDirection"><f:selectItem itemValue="1" itemLabel="weekly, from week day (1 Sunday - 7 Saturday)"/><f:selectItem itemValue="2" itemLabel="monthly, from day"/><f:selectItem itemValue="3" itemLabel="yearly, from month and day"/><f:selectItem itemValue="4" itemLabel="every number of days, from a start date"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Week day</td><td><h:inputText id="weekDay" value="#{printLimitationSettingBean.baseTimePeriod.week_day}" size="4"/></td></tr>
<tr><td class="tbl_title">Day of the month</td><td><h:inputText id="monthDate" value="#{printLimitationSettingBean.baseTimePeriod.month_Date}" size="4"/></td></tr>
<tr><td class="tbl_title">Month and day of the year</td><td><h:inputText id="yearMonth" value="#{printLimitationSettingBean.baseTimePeriod.year_Month}" size="4"/> <h:inputText id="yearDate" value="#{printLimitationSettingBean.baseTimePeriod.year_Date}" size="4"/></td></tr>
<tr><td class="tbl_title">Days, from year month day</td><td><h:inputText id="interval" value="#{printLimitationSettingBean.baseTimePeriod.interval}" size="4"/> <h:inputText id="startYear" value="#{printLimitationSettingBean.baseTimePeriod.startYear}" size="6"/> <h:inputText id="startMonth" value="#{printLimitationSettingBean.baseTimePeriod.startMonth}" size="4"/> <h:inputText id="startDay" value="#{printLimitationSettingBean.baseTimePeriod.startDate}" size="4"/></td></tr>
<tr><td class="tbl_title">Over the limit</td><td><h:selectOneRadio id="restrictionAction" value="#{printLimitationSettingBean.deafultRestrictions.restrictionAction}"><f:selectItem itemValue="0" itemLabel="warn"/><f:selectItem itemValue="1" itemLabel="refuse printing"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Refuse repeated printing</td><td><h:selectBooleanCheckbox id="rejectPrinting" value="#{printLimitationSettingBean.deafultRestrictions.rejectPrinting}"/> within <h:inputText id="rejectInterval" value="#{printLimitationSettingBean.deafultRestrictions.printRejectInterval}" size="4"/> minutes</td></tr>
<tr><td class="tbl_title">Copies</td><td><h:selectOneRadio id="copies" value="#{printLimitationSettingBean.baseFunctionRestriction.copiesPrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Repeated printing</td><td><h:selectOneRadio id="repetitive" value="#{printLimitationSettingBean.baseFunctionRestriction.repetitivePrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Carry forward unused pages</td><td><h:selectOneRadio id="carryForward" value="#{printLimitationSettingBean.baseFunctionRestriction.carryForward}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Total pages</td><td><h:selectOneRadio id="totalPagesInfo" value="#{printLimitationSettingBean.baseFunctionRestriction.totalPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="totalPages" value="#{printLimitationSettingBean.baseTotalPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Color pages</td><td><h:selectOneRadio id="colorPagesInfo" value="#{printLimitationSettingBean.baseFunctionRestriction.colorPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="colorPages" value="#{printLimitationSettingBean.baseColorlPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Monochrome pages</td><td><h:selectOneRadio id="monoPagesInfo" value="#{printLimitationSettingBean.baseFunctionRestriction.monoPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="monoPages" value="#{printLimitationSettingBean.baseMonoPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Printing time periods</td><td><h:inputText id="chosenItem" value="#{printLimitationSettingBean.chosenItem}" size="40"/> (e.g. 9:00-12:00, 13:00-17:30; empty: any time)
<h:outputText id="chosenItemNow" value="#{printLimitationSettingBean.baseTimeZone.strTimeZones}" style="display:none"/>
<script type="text/javascript">var p = document.getElementById("baseForm:chosenItem"); if (p.value == "") p.value = document.getElementById("baseForm:chosenItemNow").innerHTML;</script></td></tr>
</table>
<h:commandButton id="save" value="Save" action="#{printLimitationSettingBean.updateBaseSettings}"/>
</h:form>
<h2>Unregistered users</h2>
<h:form id="unregForm">
<table>
<tr><td class="tbl_title">Printing</td><td><h:selectOneRadio id="unregSetting" value="#{printLimitationSettingBean.deafultRestrictions.unRegisteredPrintSetting}"><f:selectItem itemValue="0" itemLabel="allowed"/><f:selectItem itemValue="1" itemLabel="refused"/><f:selectItem itemValue="2" itemLabel="with these restrictions"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Copies</td><td><h:selectOneRadio id="copies" value="#{printLimitationSettingBean.unRegFunctionRestriction.copiesPrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Repeated printing</td><td><h:selectOneRadio id="repetitive" value="#{printLimitationSettingBean.unRegFunctionRestriction.repetitivePrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Carry forward unused pages</td><td><h:selectOneRadio id="carryForward" value="#{printLimitationSettingBean.unRegFunctionRestriction.carryForward}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Total pages</td><td><h:selectOneRadio id="totalPagesInfo" value="#{printLimitationSettingBean.unRegFunctionRestriction.totalPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="totalPages" value="#{printLimitationSettingBean.unregTotalPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Color pages</td><td><h:selectOneRadio id="colorPagesInfo" value="#{printLimitationSettingBean.unRegFunctionRestriction.colorPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="colorPages" value="#{printLimitationSettingBean.unregColorlPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Monochrome pages</td><td><h:selectOneRadio id="monoPagesInfo" value="#{printLimitationSettingBean.unRegFunctionRestriction.monoPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="monoPages" value="#{printLimitationSettingBean.unregMonoPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Printing time periods</td><td><h:inputText id="chosenItem" value="#{printLimitationSettingBean.chosenItem}" size="40"/> (e.g. 9:00-12:00, 13:00-17:30; empty: any time)
<h:outputText id="chosenItemNow" value="#{printLimitationSettingBean.unRegTimeZone.strTimeZones}" style="display:none"/>
<script type="text/javascript">var p = document.getElementById("unregForm:chosenItem"); if (p.value == "") p.value = document.getElementById("unregForm:chosenItemNow").innerHTML;</script></td></tr>
</table>
<h:commandButton id="save" value="Save" action="#{printLimitationSettingBean.updateUnregisteredUser}"/>
</h:form>
<h2>Warning notifications</h2>
<h:form id="notifyForm">
<table>
<tr><td class="tbl_title">Warn by mail</td><td><h:selectOneRadio id="mailWarning" value="#{printLimitationSettingBean.prntRestrictions.mailWarning}"><f:selectItem itemValue="0" itemLabel="no"/><f:selectItem itemValue="1" itemLabel="yes"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Warn by message</td><td><h:selectOneRadio id="wmsWarning" value="#{printLimitationSettingBean.prntRestrictions.wmsWarning}"><f:selectItem itemValue="0" itemLabel="no"/><f:selectItem itemValue="1" itemLabel="yes"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Also mail the system administrator</td><td><h:selectOneRadio id="mailToSystemAdmin" value="#{printLimitationSettingBean.prntRestrictions.mailToSystemAdmin}"><f:selectItem itemValue="0" itemLabel="no"/><f:selectItem itemValue="1" itemLabel="yes"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Also mail the administrators</td><td><h:selectOneRadio id="mailToAdmin" value="#{printLimitationSettingBean.prntRestrictions.mailToAdmin}"><f:selectItem itemValue="0" itemLabel="no"/><f:selectItem itemValue="1" itemLabel="yes"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Warn at percent of the limit</td><td><h:inputText id="percent" value="#{printLimitationSettingBean.prntRestrictions.percent}" size="4"/></td></tr>
<tr><td class="tbl_title">From address</td><td><h:inputText id="fromAddress" value="#{printLimitationSettingBean.prntRestrictions.fromAddress}" size="50"/></td></tr>
<tr><td class="tbl_title">Cc address</td><td><h:inputText id="ccAddress" value="#{printLimitationSettingBean.prntRestrictions.ccAddress}" size="50"/></td></tr>
<tr><td class="tbl_title">Reply address</td><td><h:inputText id="replyAddress" value="#{printLimitationSettingBean.prntRestrictions.replyAddress}" size="50"/></td></tr>
<tr><td class="tbl_title">Mail title</td><td><h:inputText id="mailTitle" value="#{printLimitationSettingBean.prntRestrictions.mailTitle}" size="50"/></td></tr>
<tr><td class="tbl_title">Near the limit</td><td><h:inputText id="warningUnderNumberMessage" value="#{printLimitationSettingBean.prntRestrictions.warningUnderNumberMessage}" size="50"/></td></tr>
<tr><td class="tbl_title">Limit reached</td><td><h:inputText id="warningNumberMessage" value="#{printLimitationSettingBean.prntRestrictions.warningNumberMessage}" size="50"/></td></tr>
<tr><td class="tbl_title">Outside the time periods</td><td><h:inputText id="warningTimerMessage" value="#{printLimitationSettingBean.prntRestrictions.warningTimerMessage}" size="50"/></td></tr>
<tr><td class="tbl_title">Job over the limit</td><td><h:inputText id="warningQuantityMessage" value="#{printLimitationSettingBean.prntRestrictions.warningQuantityMessage}" size="50"/></td></tr>
<tr><td class="tbl_title">Repeated printing</td><td><h:inputText id="warningRepeatMessage" value="#{printLimitationSettingBean.prntRestrictions.warningRepeatMessage}" size="50"/></td></tr>
</table>
<h:commandButton id="save" value="Save" action="#{printLimitationSettingBean.updateNotificationSettingsInfo}"/>
<h:commandButton id="reset" value="Reset" action="#{printLimitationSettingBean.resetRestrictionData}" immediate="true"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/List.jsf">Back to the user list</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
