<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/BatchErrorMessage.jsf"); %>
<html><head><title>Batch registration result</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Batch registration result</h1>
<h:form id="batchForm">
<t:saveState value="#{systemDeviceGroupRegistrationBean.deviceIds}"/>
<t:saveState value="#{systemBatchUserRegisterBean.userIds}"/>
<pre><h:outputText id="message" value="#{batchErrorMessageBean.detailedErrorMessage}"/></pre>
<h:commandButton id="ok" value="OK" action="#{batchErrorMessageBean.onOkClick}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
