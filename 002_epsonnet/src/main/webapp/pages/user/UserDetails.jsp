<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- One user (the userId, from and groupId parameters of the link; later requests take them from userInfo): details, role, print quota and restrictions. Back returns to the page named by from. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/List.jsf"); %>
<html><head><title>User details</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>User details: <h:outputText id="userId" value="#{userDetailsBean.userInfo.userId}"/></h1>
<h:form id="detailsForm">
<table>
<tr><td class="tbl_title">Name</td><td><h:inputText id="name" value="#{userDetailsBean.userInfo.name}"/></td></tr>
<tr><td class="tbl_title">Nickname</td><td><h:inputText id="nickName" value="#{userDetailsBean.userInfo.nickName}"/></td></tr>
<tr><td class="tbl_title">Mail address</td><td><h:inputText id="mailAddress" value="#{userDetailsBean.userInfo.mailAddress}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="#{userDetailsBean.systemUserItemSettingBean.field1}"/></td><td><h:inputText id="fieldOne" value="#{userDetailsBean.userInfo.fieldOne}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="#{userDetailsBean.systemUserItemSettingBean.field2}"/></td><td><h:inputText id="fieldTwo" value="#{userDetailsBean.userInfo.fieldTwo}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="#{userDetailsBean.systemUserItemSettingBean.field3}"/></td><td><h:inputText id="fieldThree" value="#{userDetailsBean.userInfo.fieldThree}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="#{userDetailsBean.systemUserItemSettingBean.field4}"/></td><td><h:inputText id="fieldFour" value="#{userDetailsBean.userInfo.fieldFour}"/></td></tr>
<tr><td class="tbl_title">Role</td><td><h:selectOneMenu id="role" value="#{userDetailsBean.userInfo.roleId}"><f:selectItems value="#{userDetailsBean.userRoles}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Groups</td><td><h:outputText id="groups" value="#{userDetailsBean.userInfo.affiliatedGroup}"/></td></tr>
</table>
<h2>Print quota</h2>
<table>
<tr><td class="tbl_title">Period</td><td><h:outputText id="startDate" value="#{userDetailsBean.startDate}"/> - <h:outputText id="endDate" value="#{userDetailsBean.endDate}"/></td></tr>
<tr><td class="tbl_title">Printed pages (total / color / monochrome)</td><td><h:outputText id="printed" value="#{userDetailsBean.printedPages.totalPages} / #{userDetailsBean.printedPages.colorPages} / #{userDetailsBean.printedPages.monoPages}"/></td></tr>
<tr><td class="tbl_title">Carried forward (total / color / monochrome)</td><td><h:outputText id="carriedForward" value="#{userDetailsBean.carryForwardPages.totalPages} / #{userDetailsBean.carryForwardPages.colorPages} / #{userDetailsBean.carryForwardPages.monoPages}"/></td></tr>
<tr><td class="tbl_title">Restrictions of the current period only</td><td><h:outputText id="currentPeriod" value="#{userDetailsBean.currentPeriod}"/></td></tr>
<tr><td class="tbl_title">Print restrictions</td><td><h:selectOneRadio id="restrSetting" value="#{userDetailsBean.restrSetting}"><f:selectItem itemValue="-1" itemLabel="the defaults"/><f:selectItem itemValue="0" itemLabel="the group's:"/><f:selectItem itemValue="1" itemLabel="own"/></h:selectOneRadio><h:selectOneMenu id="restrGroup" value="#{userDetailsBean.functionRestrictionBean.functionRestSettingBean.groupId}"><f:selectItems value="#{userDetailsBean.groupList}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Copies</td><td><h:selectOneRadio id="copies" value="#{userDetailsBean.functionRestrictionBean.copiesPrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Repeated printing</td><td><h:selectOneRadio id="repetitive" value="#{userDetailsBean.functionRestrictionBean.repetitivePrint}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Carry forward unused pages</td><td><h:selectOneRadio id="carryForward" value="#{userDetailsBean.functionRestrictionBean.carryForward}"><f:selectItem itemValue="Y" itemLabel="allowed"/><f:selectItem itemValue="N" itemLabel="not allowed"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">Total pages</td><td><h:selectOneRadio id="totalPagesInfo" value="#{userDetailsBean.functionRestrictionBean.totalPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="totalPages" value="#{userDetailsBean.totalPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Color pages</td><td><h:selectOneRadio id="colorPagesInfo" value="#{userDetailsBean.functionRestrictionBean.colorPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="colorPages" value="#{userDetailsBean.colorPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Monochrome pages</td><td><h:selectOneRadio id="monoPagesInfo" value="#{userDetailsBean.functionRestrictionBean.monoPagesInfo}"><f:selectItem itemValue="-1" itemLabel="no limit"/><f:selectItem itemValue="0" itemLabel="limit"/></h:selectOneRadio><h:inputText id="monoPages" value="#{userDetailsBean.monoPages}" size="8"/></td></tr>
<tr><td class="tbl_title">Time periods</td><td><h:selectOneRadio id="restrTimeSetting" value="#{userDetailsBean.restrTimeSetting}"><f:selectItem itemValue="-1" itemLabel="the defaults"/><f:selectItem itemValue="0" itemLabel="the group's:"/><f:selectItem itemValue="1" itemLabel="own"/></h:selectOneRadio><h:selectOneMenu id="timeGroup" value="#{userDetailsBean.restrictionTimeZoneBean.timeZoneRestrictionSetting.groupId}"><f:selectItems value="#{userDetailsBean.groupList}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Printing time periods</td><td><h:inputText id="chosenItem" value="#{userDetailsBean.chosenItem}" size="40"/> (e.g. 9:00-12:00, 13:00-17:30; empty: any time)
<h:outputText id="chosenItemNow" value="#{userDetailsBean.restrictionTimeZoneBean.strTimeZones}" style="display:none"/>
<script type="text/javascript">var p = document.getElementById("detailsForm:chosenItem"); if (p.value == "") p.value = document.getElementById("detailsForm:chosenItemNow").innerHTML;</script></td></tr>
</table>
<h:commandButton id="update" value="Update" actionListener="#{userDetailsBean.updateDetails}"><f:actionListener type="com.epson.epsonnet.webapp.user.listeners.UserDetailsListener"/></h:commandButton>
<h:commandButton id="cancel" value="Cancel" action="#{userDetailsBean.onCancel}" immediate="true"/>
<h:commandButton id="back" value="Back" action="#{userDetailsBean.onBack}" immediate="true"/>
</h:form>
<p><a id="resetPassword" href="<%= request.getContextPath() %>/pages/user/ResetPassword.jsf">Reset the password of this user</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
