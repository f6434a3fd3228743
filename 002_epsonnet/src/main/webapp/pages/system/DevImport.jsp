<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/DevImport.jsf"); %>
<html><head><title>Register devices from a file</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Register devices from a file</h1>
<p>A CSV file: a header line, then one device a line: device ID (empty for a new device), model name,
MAC address, IP address or port, nickname, host name.</p>
<h:form id="importForm" enctype="multipart/form-data">
<t:inputFileUpload id="file" value="#{systemDeviceGroupRegistrationBean.upFile}"/>
<p><h:selectBooleanCheckbox id="addToGroup" value="#{systemDeviceGroupRegistrationBean.addToGroup}"/>
<h:outputLabel for="addToGroup" value="Add the registered devices to groups"/></p>
<h:commandButton id="register" value="Register" action="#{batchDeviceRegistrationDelegator.registerDevice}"/>
<h:commandButton id="cancel" value="Cancel" action="#{batchDeviceRegistrationDelegator.cancelDevImport}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
