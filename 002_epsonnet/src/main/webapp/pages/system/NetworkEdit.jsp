<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/NetworkView.jsf"); %>
<html><head><title>Edit the network settings</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Edit the network settings</h1>
<h:form id="networkForm">
<h:dataTable id="networks" value="#{systemNetworkSettingAddressDetails.listNetworkSettingAddress}" var="net" headerClass="tbl_title">
<h:column><f:facet name="header"><h:outputText value="Network address"/></f:facet><h:inputText id="networkAddress" value="#{net.networkAddress}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Subnet mask"/></f:facet><h:inputText id="subnetMask" value="#{net.subnetMask}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Trap address"/></f:facet><h:selectOneMenu id="trapAddress" value="#{net.trapAddress}"><f:selectItems value="#{net.listServerAddresses}"/></h:selectOneMenu></h:column>
</h:dataTable>
<h:commandButton id="save" value="Save" actionListener="#{systemNetworkSettingAddressDetails.saveNetworkSettingDetails}" action="saved"/>
<h:commandButton id="cancel" value="Cancel" action="saved" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
