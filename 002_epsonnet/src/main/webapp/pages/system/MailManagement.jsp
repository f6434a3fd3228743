<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/MailManagement.jsf"); %>
<html><head><title>Mail server</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Mail server</h1>
<h:form id="mailForm">
<table>
<tr><td class="tbl_title">SMTP server (host:port)</td><td class="tbl_body"><h:outputText id="smtpAddress" value="#{systemMailSettings.smtpAddress}"/></td></tr>
<tr><td class="tbl_title">Sender address</td><td class="tbl_body"><h:outputText id="senderAddress" value="#{systemMailSettings.senderAddress}"/></td></tr>
<tr><td class="tbl_title">Reply-to address</td><td class="tbl_body"><h:outputText id="replyToAddress" value="#{systemMailSettings.replyToAddress}"/></td></tr>
</table>
<h:commandButton id="edit" value="Edit" action="#{systemMailSettings.showMailSettingsForEdit}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
