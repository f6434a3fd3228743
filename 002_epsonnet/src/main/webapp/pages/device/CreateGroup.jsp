<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/CreateGroup.jsf"); %>
<html><head><title>Devices - Create group</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Create group</h1>
<h:form id="groupForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<table>
<tr><td class="tbl_title"><h:outputLabel id="c1" for="groupName" value="Group name"/></td>
<td><h:inputText id="groupName" value="#{deviceGroupBean.groupName}"/></td></tr>
<tr><td class="tbl_title"><h:outputLabel id="c2" for="description" value="Description"/></td>
<td><h:inputText id="description" value="#{deviceGroupBean.description}"/></td></tr>
</table>
<h:commandButton id="create" value="Create" action="#{deviceGroupDelegator.createGroup}"/>
<h:commandButton id="cancel" value="Cancel" action="#{deviceGroupDelegator.goTo}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
