<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- The logged-in user's details, which the user updates, the print quota of the current period, and the links to the column settings of the lists. --%>
<% request.setAttribute("selectedTab", "myPageTab"); request.setAttribute("pageUrl", "/pages/user/MyPage.jsf"); %>
<html><head><title>My page</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>My page</h1>
<h:form id="myPageForm">
<table>
<tr><td class="tbl_title">User ID</td><td><h:outputText id="userId" value="#{myPageDetailsBean.userInfo.userId}"/></td></tr>
<tr><td class="tbl_title">Name</td><td><h:inputText id="name" value="#{myPageDetailsBean.userInfo.name}"/></td></tr>
<tr><td class="tbl_title">Nickname</td><td><h:inputText id="nickName" value="#{myPageDetailsBean.userInfo.nickName}"/></td></tr>
<tr><td class="tbl_title">Mail address</td><td><h:inputText id="mailAddress" value="#{myPageDetailsBean.userInfo.mailAddress}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="#{myPageDetailsBean.systemUserItemSettingBean.field1}"/></td><td><h:inputText id="fieldOne" value="#{myPageDetailsBean.userInfo.fieldOne}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="#{myPageDetailsBean.systemUserItemSettingBean.field2}"/></td><td><h:inputText id="fieldTwo" value="#{myPageDetailsBean.userInfo.fieldTwo}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="#{myPageDetailsBean.systemUserItemSettingBean.field3}"/></td><td><h:inputText id="fieldThree" value="#{myPageDetailsBean.userInfo.fieldThree}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="#{myPageDetailsBean.systemUserItemSettingBean.field4}"/></td><td><h:inputText id="fieldFour" value="#{myPageDetailsBean.userInfo.fieldFour}"/></td></tr>
<tr><td class="tbl_title">Role</td><td><h:outputText id="role" value="#{myPageDetailsBean.userInfo.roleName}"/></td></tr>
<tr><td class="tbl_title">Groups</td><td><h:outputText id="groups" value="#{myPageDetailsBean.userInfo.affiliatedGroup}"/></td></tr>
</table>
<h:commandButton id="update" value="Update" actionListener="#{myPageDetailsBean.updateDetails}"/>
<h:panelGroup id="quota" rendered="#{myPageDetailsBean.userRole gt 1}">
<h2>Print quota</h2>
<table>
<tr><td class="tbl_title">Period</td><td><h:outputText id="startDate" value="#{myPageDetailsBean.startDate}"/> - <h:outputText id="endDate" value="#{myPageDetailsBean.endDate}"/></td></tr>
<tr><td class="tbl_title">Printed pages (total / color / monochrome)</td><td><h:outputText id="printed" value="#{myPageDetailsBean.printedPages.totalPages} / #{myPageDetailsBean.printedPages.colorPages} / #{myPageDetailsBean.printedPages.monoPages}"/></td></tr>
<tr><td class="tbl_title">Carried forward (total / color / monochrome)</td><td><h:outputText id="carriedForward" value="#{myPageDetailsBean.carryForwardPages.totalPages} / #{myPageDetailsBean.carryForwardPages.colorPages} / #{myPageDetailsBean.carryForwardPages.monoPages}"/></td></tr>
<tr><td class="tbl_title">Page limits (total / color / monochrome; -1 no limit)</td><td><h:outputText id="limits" value="#{myPageDetailsBean.functionRestrictionBean.pagesInfo.totalPages} / #{myPageDetailsBean.functionRestrictionBean.pagesInfo.colorPages} / #{myPageDetailsBean.functionRestrictionBean.pagesInfo.monoPages}"/></td></tr>
<tr><td class="tbl_title">Copies / repeated printing / carry forward</td><td><h:outputText id="functions" value="#{myPageDetailsBean.functionRestrictionBean.copiesPrint} / #{myPageDetailsBean.functionRestrictionBean.repetitivePrint} / #{myPageDetailsBean.functionRestrictionBean.carryForward}"/></td></tr>
<tr><td class="tbl_title">Restrictions of the current period only</td><td><h:outputText id="currentPeriod" value="#{myPageDetailsBean.currentPeriod}"/></td></tr>
<tr><td class="tbl_title">Printing time periods</td><td><h:outputText id="timePeriods" value="#{myPageDetailsBean.restrictionTimeZoneBean.strTimeZones}"/></td></tr>
</table>
</h:panelGroup>
<h2>Columns of the lists</h2>
<ul>
<li><h:commandLink id="userListItems" action="displayItems"><f:param name="linkId" value="UserList"/><f:param name="itemId" value="userList"/><f:actionListener type="com.epson.epsonnet.webapp.user.listeners.DisplayItemActionListener"/><h:outputText value="User list"/></h:commandLink></li>
<li><h:commandLink id="deviceListItems" action="displayItems"><f:param name="linkId" value="DeviceList"/><f:param name="itemId" value="deviceList"/><f:actionListener type="com.epson.epsonnet.webapp.user.listeners.DisplayItemActionListener"/><h:outputText value="Device list"/></h:commandLink></li>
<li><h:commandLink id="printLogItems" action="displayItems"><f:param name="linkId" value="PrintLog"/><f:param name="itemId" value="printLog"/><f:actionListener type="com.epson.epsonnet.webapp.user.listeners.DisplayItemActionListener"/><h:outputText value="Print log"/></h:commandLink></li>
<li><h:commandLink id="scanLogItems" action="displayItems"><f:param name="linkId" value="ScanLog"/><f:param name="itemId" value="scanLog"/><f:actionListener type="com.epson.epsonnet.webapp.user.listeners.DisplayItemActionListener"/><h:outputText value="Scanner log"/></h:commandLink></li>
</ul>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/ChangePassword.jsf">Change password</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="4"/>
