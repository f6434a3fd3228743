<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvMonitoring.jsf"); %>
<html><head><title>Delete printer monitoring servers</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Delete printer monitoring servers</h1>
<h:form id="deleteForm">
<h:dataTable id="servers" value="#{serverMonitorCreateDeleteBean.monitorServerList}" var="row" headerClass="tbl_title">
<h:column><f:facet name="header"><h:outputText value="Select"/></f:facet><h:selectBooleanCheckbox id="selected" value="#{row.monitorServerselected}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Server"/></f:facet><h:outputText id="name" value="#{row.monitorServerName}"/></h:column>
</h:dataTable>
<h:commandButton id="delete" value="Delete" action="#{serverMonitorCreateDeleteDelegator.deleteMonitoringServers}"/>
<h:commandButton id="cancel" value="Cancel" action="#{serverMonitorCreateDeleteDelegator.cancel}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
