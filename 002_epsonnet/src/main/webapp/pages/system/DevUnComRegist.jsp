<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/DevUnComRegist.jsf"); %>
<html><head><title>Register a device that cannot communicate</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Register a device that cannot communicate</h1>
<h:form id="uncomForm">
<table>
<tr><td class="tbl_title">Device type</td><td><h:selectOneMenu id="deviceType" value="#{nonCommucationDeviceBean.deviceType}">
<f:selectItem itemValue="20" itemLabel="Printer"/><f:selectItem itemValue="30" itemLabel="Scanner"/><f:selectItem itemValue="99" itemLabel="Other"/>
</h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Model name</td><td><h:inputText id="modelName" value="#{nonCommucationDeviceBean.modelName}" required="true"/></td></tr>
<tr><td class="tbl_title">Nickname</td><td><h:inputText id="nickName" value="#{nonCommucationDeviceBean.nickName}"/></td></tr>
<tr><td class="tbl_title">Port name</td><td><h:inputText id="portName" value="#{nonCommucationDeviceBean.portName}" required="true"/></td></tr>
</table>
<p><h:selectBooleanCheckbox id="addToGroup" value="#{nonCommucationDeviceBean.addToGroup}"/>
<h:outputLabel for="addToGroup" value="Add the device to groups"/></p>
<h:commandButton id="register" value="Register" actionListener="#{nonCommunicationDeviceDelegator.registerDevice}" action="#{navigationBean.createRule}"/>
<h:messages styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
