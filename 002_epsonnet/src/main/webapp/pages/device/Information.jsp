<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/Information.jsf"); %>
<html><head><title>Devices - Device information</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Device information</h1>
<p><b><h:outputText id="title" value="#{deviceInformationDelegator.titleName}"/></b> <h:outputText id="c1" value="#{deviceInformationDelegator.nickName}"/>
 <h:outputText id="c2" value="#{deviceInformationDelegator.ipAddress}"/></p>
<p><a href="Details.jsf">Details</a> | <a href="Information.jsf">Information</a> |
<a href="Consumables.jsf">Consumables</a> | <a href="StatusInfo.jsf">Status and error log</a> |
<a href="LoadDevice.jsf">Load device</a></p>
<h:form id="infoForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:dataTable id="info" value="#{deviceInformationDelegator.informationList}" var="deviceBean" styleClass="tbl">
<h:column id="c3">
<h:panelGrid id="c4" columns="2" columnClasses="tbl_title,">
<h:outputText id="c5" value="Model"/> <h:outputText id="modelName" value="#{deviceBean.modelName}"/>
<h:outputText id="c6" value="IP address"/> <h:outputText id="ipAddress" value="#{deviceBean.ipAddress}"/>
<h:outputText id="c7" value="MAC address"/> <h:outputText id="macAddress" value="#{deviceBean.macAddress}"/>
<h:outputText id="c8" value="Serial number"/> <h:outputText id="serialNumber" value="#{deviceBean.serialNumber}"/>
<h:outputText id="c9" value="Groups"/> <h:outputText id="groupName" value="#{deviceBean.groupName}"/>
<h:outputLabel id="c10" for="nickName" value="Nickname"/> <h:inputText id="nickName" value="#{deviceBean.nickName}"/>
<h:outputLabel id="c11" for="description" value="Description"/> <h:inputText id="description" value="#{deviceBean.description}"/>
<h:outputLabel id="c12" for="controlNumber" value="Asset number"/> <h:inputText id="controlNumber" value="#{deviceBean.controlNumber}"/>
<h:outputLabel id="c13" for="netAdminName" value="Network administrator"/> <h:inputText id="netAdminName" value="#{deviceBean.netAdminName}"/>
<h:outputLabel id="c14" for="printAdminName" value="Printer administrator"/> <h:inputText id="printAdminName" value="#{deviceBean.printAdminName}"/>
<h:outputLabel id="c15" for="trapSet" value="Traps"/> <h:selectOneMenu id="trapSet" value="#{deviceBean.trapSet}">
  <f:selectItem id="c16" itemValue="On" itemLabel="On"/><f:selectItem id="c17" itemValue="Off" itemLabel="Off"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="update" value="Save" action="#{deviceInformationDelegator.updateDevice}"/>
</h:column>
</h:dataTable>
</h:form>
<h:form id="backForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/><h:commandButton id="back" value="Back" action="#{deviceInformationDelegator.goTo}" immediate="true"/></h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
