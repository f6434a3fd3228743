<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- The client agent installer for a log collection server, with the choices saved in data/InstallerSettings.properties. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/List.jsf"); %>
<html><head><title>Client installer</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Client installer</h1>
<h:form id="installerForm">
<table>
<tr><td class="tbl_title">Log collection server</td><td><h:selectOneMenu id="server" value="#{clientInstallerBean.selectedServer}"><f:selectItems value="#{clientInstallerBean.serversList}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Print restrictions</td><td><h:selectBooleanCheckbox id="printRestriction" value="#{clientInstallerBean.printRestriction}"/></td></tr>
<tr><td class="tbl_title">Send the log</td><td><h:selectOneRadio id="transmissionSetting" value="#{clientInstallerBean.transmissionSetting}"><f:selectItem itemValue="0" itemLabel="after each print job"/><f:selectItem itemValue="1" itemLabel="every (minutes)"/></h:selectOneRadio><h:inputText id="interval" value="#{clientInstallerBean.interval}" size="4"/></td></tr>
<tr><td class="tbl_title">Users may change settings</td><td><h:selectBooleanCheckbox id="userOperation" value="#{clientInstallerBean.userOperation}"/></td></tr>
<tr><td class="tbl_title">Write a log</td><td><h:selectBooleanCheckbox id="outputLog" value="#{clientInstallerBean.outputLog}"/></td></tr>
<tr><td class="tbl_title">Stay resident</td><td><h:selectBooleanCheckbox id="resident" value="#{clientInstallerBean.resident}"/></td></tr>
<tr><td class="tbl_title">Epson printers only</td><td><h:selectBooleanCheckbox id="epsonOnly" value="#{clientInstallerBean.epsonOnly}"/></td></tr>
<tr><td class="tbl_title">Install for every user</td><td><h:selectBooleanCheckbox id="permitUser" value="#{clientInstallerBean.permitUser}"/></td></tr>
<tr><td class="tbl_title">Output</td><td><h:selectOneRadio id="outputFileformat" value="#{clientInstallerBean.outputFileformat}"><f:selectItem itemValue="0" itemLabel="EXE"/><f:selectItem itemValue="1" itemLabel="INI"/><f:selectItem itemValue="2" itemLabel="install manager"/></h:selectOneRadio></td></tr>
</table>
<h:commandButton id="create" value="Create" action="#{clientInstallerBean.create}"/>
<h:panelGroup rendered="#{clientInstallerBean.filePath != ''}"><p>Created: <h:outputText id="filePath" value="#{clientInstallerBean.filePath}"/></p></h:panelGroup>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/List.jsf">Back to the user list</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
