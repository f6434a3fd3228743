<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/AddDevice.jsf"); %>
<html><head><title>Devices - Add devices to group</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Add devices to group</h1>
<p>Group <b><h:outputText id="c1" value="#{pageNavigationBean.groupName}"/></b></p>
<h:form id="deviceForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<t:saveState id="c2" value="#{searchBean.modelName}"/><t:saveState id="c3" value="#{searchBean.ipAddress}"/><t:saveState id="c4" value="#{searchBean.nickName}"/>
<t:saveState id="c5" value="#{searchBean.availablePaper}"/><t:saveState id="c6" value="#{searchBean.colorMonochrome}"/><t:saveState id="c7" value="#{searchBean.searchCheck}"/>
<table>
<tr><td class="tbl_title"><h:outputLabel id="c8" for="modelName" value="Model"/></td><td><h:inputText id="modelName" value="#{searchBean.modelName}"/></td>
<td class="tbl_title"><h:outputLabel id="c9" for="ipAddress" value="IP address"/></td><td><h:inputText id="ipAddress" value="#{searchBean.ipAddress}"/></td></tr>
<tr><td class="tbl_title"><h:outputLabel id="c10" for="nickName" value="Nickname"/></td><td><h:inputText id="nickName" value="#{searchBean.nickName}"/></td>
<td class="tbl_title"><h:outputLabel id="c11" for="availablePaper" value="Paper"/></td><td><h:inputText id="availablePaper" value="#{searchBean.availablePaper}"/></td></tr>
<tr><td class="tbl_title"><h:outputLabel id="c12" for="colorMonochrome" value="Color/Monochrome"/></td>
<td><h:selectOneMenu id="colorMonochrome" value="#{searchBean.colorMonochrome}">
  <f:selectItem id="c13" itemValue="Not Specified" itemLabel="Not specified"/><f:selectItem id="c14" itemValue="1" itemLabel="Color"/><f:selectItem id="c15" itemValue="0" itemLabel="Monochrome"/></h:selectOneMenu></td>
<td class="tbl_title"><h:outputLabel id="c16" for="searchCheck" value="Match"/></td>
<td><h:selectOneMenu id="searchCheck" value="#{searchBean.searchCheck}">
  <f:selectItem id="c17" itemValue="0" itemLabel="All conditions"/><f:selectItem id="c18" itemValue="1" itemLabel="Any condition"/></h:selectOneMenu></td></tr>
</table>
<h:commandButton id="search" value="Search" action="#{addDeviceDelegator.addSearchActionDelegator}"/>
<p>Devices: <h:outputText id="count" value="#{addDeviceDelegator.numberOfRecords}"/> <h:outputText id="message" styleClass="error" value="#{addDeviceDelegator.tableMessage}"/></p>
<h:dataTable id="devices" value="#{addDeviceDelegator.deviceBeanList}" var="dev" styleClass="tbl">
<h:column id="c19"><h:selectBooleanCheckbox id="selected" value="#{dev.selected}"/></h:column>
<h:column id="c20"><f:facet name="header"><h:commandLink id="sort_modelName" actionListener="#{addDeviceDelegator.sort}"><h:outputText id="c21" value="Model"/><f:param id="p_modelName" name="column" value="modelName"/></h:commandLink></f:facet><h:outputText id="modelName" value="#{dev.modelName}"/></h:column>
<h:column id="c22"><f:facet name="header"><h:commandLink id="sort_ipAddress" actionListener="#{addDeviceDelegator.sort}"><h:outputText id="c23" value="IP address"/><f:param id="p_ipAddress" name="column" value="ipAddress"/></h:commandLink></f:facet><h:outputText id="ipAddress" value="#{dev.ipAddress}"/></h:column>
<h:column id="c24"><f:facet name="header"><h:commandLink id="sort_nickName" actionListener="#{addDeviceDelegator.sort}"><h:outputText id="c25" value="Nickname"/><f:param id="p_nickName" name="column" value="nickName"/></h:commandLink></f:facet><h:outputText id="nickName" value="#{dev.nickName}"/></h:column>
<h:column id="c26"><f:facet name="header"><h:commandLink id="sort_color" actionListener="#{addDeviceDelegator.sort}"><h:outputText id="c27" value="Color/Monochrome"/><f:param id="p_color" name="column" value="color"/></h:commandLink></f:facet><h:outputText id="color" value="#{dev.color}"/></h:column>
</h:dataTable>
<h:commandButton id="add" value="Add" action="#{addDeviceDelegator.addDevices}"/>
<h:commandButton id="back" value="Back" action="#{addDeviceDelegator.goTo}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
