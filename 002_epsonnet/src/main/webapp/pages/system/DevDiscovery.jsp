<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/DevDiscovery.jsf"); %>
<html><head><title>Search the network for devices</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Search the network for devices</h1>
<h:form id="searchForm">
<h:selectOneRadio id="searchLocal" value="#{deviceDiscoveryBean.searchLocal}" layout="pageDirection">
<f:selectItem itemValue="1" itemLabel="Search the local network"/>
<f:selectItem itemValue="0" itemLabel="Search the networks and addresses below"/>
</h:selectOneRadio>
<table>
<tr><td class="tbl_title">Network address</td><td class="tbl_title">Subnet mask</td><td class="tbl_title">IP address</td></tr>
<tr><td><h:inputText id="networkAddress1" value="#{deviceDiscoveryBean.networkAddress1}"/></td><td><h:inputText id="subnetMask1" value="#{deviceDiscoveryBean.subnetMask1}"/></td><td><h:inputText id="ipAddress1" value="#{deviceDiscoveryBean.ipAddress1}"/></td></tr>
<tr><td><h:inputText id="networkAddress2" value="#{deviceDiscoveryBean.networkAddress2}"/></td><td><h:inputText id="subnetMask2" value="#{deviceDiscoveryBean.subnetMask2}"/></td><td><h:inputText id="ipAddress2" value="#{deviceDiscoveryBean.ipAddress2}"/></td></tr>
<tr><td><h:inputText id="networkAddress3" value="#{deviceDiscoveryBean.networkAddress3}"/></td><td><h:inputText id="subnetMask3" value="#{deviceDiscoveryBean.subnetMask3}"/></td><td><h:inputText id="ipAddress3" value="#{deviceDiscoveryBean.ipAddress3}"/></td></tr>
<tr><td><h:inputText id="networkAddress4" value="#{deviceDiscoveryBean.networkAddress4}"/></td><td><h:inputText id="subnetMask4" value="#{deviceDiscoveryBean.subnetMask4}"/></td><td><h:inputText id="ipAddress4" value="#{deviceDiscoveryBean.ipAddress4}"/></td></tr>
<tr><td><h:inputText id="networkAddress5" value="#{deviceDiscoveryBean.networkAddress5}"/></td><td><h:inputText id="subnetMask5" value="#{deviceDiscoveryBean.subnetMask5}"/></td><td><h:inputText id="ipAddress5" value="#{deviceDiscoveryBean.ipAddress5}"/></td></tr>
</table>
<p><h:selectBooleanCheckbox id="unregistered" value="#{deviceDiscoveryBean.boolSearchUnRegDevice}"/>
<h:outputLabel for="unregistered" value="Unregistered devices only"/></p>
<h:commandButton id="searchButton" value="Search" actionListener="#{deviceDiscoveryDelegator.startDiscovery}" action="#{navigationBean.createRule}"/>
<h:messages styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
