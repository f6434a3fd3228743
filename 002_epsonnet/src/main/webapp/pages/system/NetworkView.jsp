<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/NetworkView.jsf"); %>
<html><head><title>Network settings</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Network settings</h1>
<p>Devices in these networks send their traps to the trap address of their network.</p>
<h:dataTable id="networks" value="#{systemNetworkSettingAddressDetails.dataList}" var="net" headerClass="tbl_title">
<h:column><f:facet name="header"><h:outputText value="Network address"/></f:facet><h:outputText id="networkAddress" value="#{net.networkAddress}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Subnet mask"/></f:facet><h:outputText id="subnetMask" value="#{net.subnetMask}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Trap address"/></f:facet><h:outputText id="trapAddress" value="#{net.trapAddress}"/></h:column>
</h:dataTable>
<p><a id="edit" href="<%= request.getContextPath() %>/pages/system/NetworkEdit.jsf">Edit</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
