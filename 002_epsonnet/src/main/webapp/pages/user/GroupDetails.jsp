<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- The group in groupBean: name, description and print restrictions. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/List.jsf"); %>
<html><head><title>Group details</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Group details</h1>
<h:form id="groupForm">
<table>
<tr><td class="tbl_title">Name</td><td><h:inputText id="groupName" value="#{groupDetailsInfoBean.groupInfo.groupName}" required="true"/><h:message for="groupName" styleClass="error"/></td></tr>
<tr><td class="tbl_title">Description</td><td><h:inputText id="description" value="#{groupDetailsInfoBean.groupInfo.description}" size="40"/></td></tr>
<tr><td class="tbl_title">Created by</td><td><h:outputText id="createdBy" value="#{groupDetailsInfoBean.groupInfo.createdBy}"/></td></tr>
<tr><td class="tbl_title">Created on</td><td><h:outputText id="createdOn" value="#{groupDetailsInfoBean.groupInfo.createdOn}"/></td></tr>
<tr><td class="tbl_title">Period</td><td><h:outputText id="startDate" value="#{groupDetailsInfoBean.startDate}"/> - <h:outputText id="endDate" value="#{groupDetailsInfoBean.endDate}"/></td></tr>
<tr><td class="tbl_title">Restrictions of the current period only</td><td><h:outputText id="currentPeriod" value="#{groupDetailsInfoBean.currentPeriod}"/></td></tr>
<tr><td class="tbl_title">Print restrictions</td><td><h:selectOneRadio id="restrSetting" value="#{groupDetailsInfoBean.functionRestBean.functionRestSettingBean.restrictionSetting}"><f:selectItem itemValue="-1" itemLabel="the defaults"/><f:selectItem itemValue="1" itemLabel="own"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Copies</td><td><h:selectOneRadio id="copies" value="#{groupDetailsInfoBean.functionRestBean.copiesPrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Repeated printing</td><td><h:selectOneRadio id="repetitive" value="#{groupDetailsInfoBean.functionRestBean.repetitivePrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Carry forward unused pages</td><td><h:selectOneRadio id="carryForward" value="#{groupDetailsInfoBean.functionRestBean.carryForward}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Total pages</td><td><h:selectOneRadio id="totalPagesInfo" value="#{groupDetailsInfoBean.functionRestBean.totalPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="totalPages" value="#{groupDetailsInfoBean.totalPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Color pages</td><td><h:selectOneRadio id="colorPagesInfo" value="#{groupDetailsInfoBean.functionRestBean.colorPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="colorPages" value="#{groupDetailsInfoBean.colorlPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Monochrome pages</td><td><h:selectOneRadio id="monoPagesInfo" value="#{groupDetailsInfoBean.functionRestBean.monoPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="monoPages" value="#{groupDetailsInfoBean.monoPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Time periods</td><td><h:selectOneRadio id="restrTimeSetting" value="#{groupDetailsInfoBean.timePeriodRestrictionBean.timeZoneRestrictionSetting.restrictionSetting}"><f:selectItem itemValue="-1" itemLabel="the defaults"/><f:selectItem itemValue="1" itemLabel="own"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Printing time periods</td><td><h:inputText id="chosenItem" value="#{groupDetailsInfoBean.chosenItem}" size="40"/> (e.g. 9:00-12:00, 13:00-17:30; empty: any time)
<h:outputText id="chosenItemNow" value="#{groupDetailsInfoBean.timePeriodRestrictionBean.strTimeZones}" style="display:none"/>
<script type="text/javascript">var p = document.getElementById("groupForm:chosenItem"); if (p.value == "") p.value = document.getElementById("groupForm:chosenItemNow").innerHTML;</script></td></tr>
</table>
<h:commandButton id="save" value="Save" action="#{groupDetailsInfoBean.editGroupDetails}"/>
<h:commandButton id="cancel" value="Cancel" action="#{groupDetailsInfoBean.onCancel}" immediate="true"/>
<h:commandButton id="back" value="Back" action="#{groupDetailsInfoBean.onBack}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
