<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/MapDeviceList.jsf"); %>
<html><head><title>Devices - Devices of the map</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Devices of the map</h1>
<p><b><h:outputText id="c1" value="#{selectedMap.mapName}"/></b> <a href="Map.jsf">Back to the map</a></p>
<h:form id="mapDevicesForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<p>Devices: <h:outputText id="inMapCount" value="#{mapListDelegator.listSize}"/> <h:outputText id="c2" styleClass="error" value="#{mapListDelegator.tableMessage}"/></p>
<h:dataTable id="inMap" value="#{mapListDelegator.deviceBeanList}" var="dev" styleClass="tbl">
<h:column id="c3"><h:selectBooleanCheckbox id="selected" value="#{dev.selected}"/></h:column>
<h:column id="c4"><f:facet name="header"><h:outputText id="c5" value="Model"/></f:facet><h:outputText id="modelName" value="#{dev.modelName}"/></h:column>
<h:column id="c6"><f:facet name="header"><h:outputText id="c7" value="IP address"/></f:facet><h:outputText id="ipAddress" value="#{dev.ipAddress}"/></h:column>
<h:column id="c8"><f:facet name="header"><h:outputText id="c9" value="Nickname"/></f:facet><h:outputText id="c10" value="#{dev.nickName}"/></h:column>
</h:dataTable>
<h:commandButton id="remove" value="Remove from the map" action="#{mapListDelegator.deleteMap}"/>
</h:form>
<h2>Add devices</h2>
<h:form id="addForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<t:saveState id="c11" value="#{searchBean.modelName}"/><t:saveState id="c12" value="#{searchBean.ipAddress}"/><t:saveState id="c13" value="#{searchBean.nickName}"/>
<t:saveState id="c14" value="#{searchBean.availablePaper}"/><t:saveState id="c15" value="#{searchBean.colorMonochrome}"/><t:saveState id="c16" value="#{searchBean.searchCheck}"/>
<table>
<tr><td class="tbl_title"><h:outputLabel id="c17" for="modelName" value="Model"/></td><td><h:inputText id="modelName" value="#{searchBean.modelName}"/></td>
<td class="tbl_title"><h:outputLabel id="c18" for="ipAddress" value="IP address"/></td><td><h:inputText id="ipAddress" value="#{searchBean.ipAddress}"/></td></tr>
<tr><td class="tbl_title"><h:outputLabel id="c19" for="nickName" value="Nickname"/></td><td><h:inputText id="nickName" value="#{searchBean.nickName}"/></td>
<td class="tbl_title"><h:outputLabel id="c20" for="availablePaper" value="Paper"/></td><td><h:inputText id="availablePaper" value="#{searchBean.availablePaper}"/></td></tr>
<tr><td class="tbl_title"><h:outputLabel id="c21" for="colorMonochrome" value="Color/Monochrome"/></td>
<td><h:selectOneMenu id="colorMonochrome" value="#{searchBean.colorMonochrome}">
  <f:selectItem id="c22" itemValue="Not Specified" itemLabel="Not specified"/><f:selectItem id="c23" itemValue="1" itemLabel="Color"/><f:selectItem id="c24" itemValue="0" itemLabel="Monochrome"/></h:selectOneMenu></td>
<td class="tbl_title"><h:outputLabel id="c25" for="searchCheck" value="Match"/></td>
<td><h:selectOneMenu id="searchCheck" value="#{searchBean.searchCheck}">
  <f:selectItem id="c26" itemValue="0" itemLabel="All conditions"/><f:selectItem id="c27" itemValue="1" itemLabel="Any condition"/></h:selectOneMenu></td></tr>
</table>
<h:commandButton id="search" value="Search" action="#{addDeviceMapDelegator.addSearchActionDelegator}"/>
<p>Devices: <h:outputText id="toAddCount" value="#{addDeviceMapDelegator.listSize}"/> <h:outputText id="c28" styleClass="error" value="#{addDeviceMapDelegator.tableMessage}"/></p>
<h:dataTable id="toAdd" value="#{addDeviceMapDelegator.addDeviceBeanList}" var="dev" styleClass="tbl">
<h:column id="c29"><h:selectBooleanCheckbox id="selected" value="#{dev.selected}"/></h:column>
<h:column id="c30"><f:facet name="header"><h:outputText id="c31" value="Model"/></f:facet><h:outputText id="modelName" value="#{dev.modelName}"/></h:column>
<h:column id="c32"><f:facet name="header"><h:outputText id="c33" value="IP address"/></f:facet><h:outputText id="ipAddress" value="#{dev.ipAddress}"/></h:column>
<h:column id="c34"><f:facet name="header"><h:outputText id="c35" value="Nickname"/></f:facet><h:outputText id="c36" value="#{dev.nickName}"/></h:column>
</h:dataTable>
<h:commandButton id="add" value="Add to the map" action="#{addDeviceMapDelegator.addMap}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
