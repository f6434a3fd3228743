<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvMenuSelect.jsf"); %>
<html><head><title>Servers and network</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Servers and network</h1>
<ul>
<li><a id="monitoring" href="<%= request.getContextPath() %>/pages/system/SrvMonitoring.jsf">Printer monitoring servers</a></li>
<li><a id="collection" href="<%= request.getContextPath() %>/pages/system/SrvCollection.jsf">Log collection servers</a></li>
<li><a id="schedule" href="<%= request.getContextPath() %>/pages/system/SrvPrintLogSchedule.jsf">Print log collection schedule</a></li>
<li><a id="network" href="<%= request.getContextPath() %>/pages/system/NetworkView.jsf">Network (trap) settings</a></li>
</ul>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
