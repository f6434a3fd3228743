<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/DevMenuSelect.jsf"); %>
<html><head><title>Device settings</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Device settings</h1>
<ul>
<li><a id="discovery" href="<%= request.getContextPath() %>/pages/system/DevDiscovery.jsf">Search the network and register devices</a>
 (<a id="savedSearch" href="<%= request.getContextPath() %>/pages/system/DevDiscovery.jsf?search=saved">saved conditions</a>)</li>
<li><a id="import" href="<%= request.getContextPath() %>/pages/system/DevImport.jsf">Register devices from a file</a></li>
<li><a id="uncom" href="<%= request.getContextPath() %>/pages/system/DevUnComRegist.jsf">Register a device that cannot communicate</a></li>
<li><a id="delete" href="<%= request.getContextPath() %>/pages/system/DevDelete.jsf">Search and delete devices</a></li>
</ul>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
