<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- A new user group with its print restrictions (the defaults to start with). --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/List.jsf"); %>
<html><head><title>Create group</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Create group</h1>
<h:form id="createForm">
<table>
<tr><td class="tbl_title">Name</td><td><h:inputText id="groupName" value="#{createGroupBean.groupInfo.groupName}" required="true"/><h:message for="groupName" styleClass="error"/></td></tr>
<tr><td class="tbl_title">Description</td><td><h:inputText id="description" value="#{createGroupBean.groupInfo.description}" size="40"/></td></tr>
<tr><td class="tbl_title">Print restrictions</td><td><h:selectOneRadio id="restrSetting" value="#{createGroupBean.printFunctionRestBean.functionRestSettingBean.restrictionSetting}"><f:selectItem itemValue="-1" itemLabel="the defaults"/><f:selectItem itemValue="1" itemLabel="own"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Copies</td><td><h:selectOneRadio id="copies" value="#{createGroupBean.printFunctionRestBean.copiesPrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Repeated printing</td><td><h:selectOneRadio id="repetitive" value="#{createGroupBean.printFunctionRestBean.repetitivePrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Carry forward unused pages</td><td><h:selectOneRadio id="carryForward" value="#{createGroupBean.printFunctionRestBean.carryForward}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Total pages</td><td><h:selectOneRadio id="totalPagesInfo" value="#{createGroupBean.printFunctionRestBean.totalPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="totalPages" value="#{createGroupBean.totalPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Color pages</td><td><h:selectOneRadio id="colorPagesInfo" value="#{createGroupBean.printFunctionRestBean.colorPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="colorPages" value="#{createGroupBean.colorlPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Monochrome pages</td><td><h:selectOneRadio id="monoPagesInfo" value="#{createGroupBean.printFunctionRestBean.monoPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="monoPages" value="#{createGroupBean.monoPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Time periods</td><td><h:selectOneRadio id="restrTimeSetting" value="#{createGroupBean.timePeriodRestrictionBean.timeZoneRestrictionSetting.restrictionSetting}"><f:selectItem itemValue="-1" itemLabel="the defaults"/><f:selectItem itemValue="1" itemLabel="own"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Printing time periods</td><td><h:inputText id="chosenItem" value="#{createGroupBean.chosenItem}" size="40"/> (e.g. 9:00-12:00, 13:00-17:30; empty: any time)
<h:outputText id="chosenItemNow" value="#{createGroupBean.timePeriodRestrictionBean.strTimeZones}" style="display:none"/>
<script type="text/javascript">var p = document.getElementById("createForm:chosenItem"); if (p.value == "") p.value = document.getElementById("createForm:chosenItemNow").innerHTML;</script></td></tr>
</table>
<h:commandButton id="create" value="Create" action="#{createGroupBean.createGroup}"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/List.jsf">Back to the user list</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
