<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/List.jsf"); %>
<html><head><title>Reset password</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Reset password</h1>
<h:form id="resetPasswordForm">
<table>
<tr><td class="tbl_title"><h:outputText value="User ID"/></td>
<td><h:inputText id="userId" value="#{initializePasswordBean.userId}" required="true"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="Your password"/></td>
<td><h:inputSecret id="mgrPassword" value="#{initializePasswordBean.mgrPassword}"/></td></tr>
</table>
<h:commandButton id="reset" value="Reset password" action="#{initializePasswordBean.initializePassword}"/>
<h:messages styleClass="error"/>
<p><h:outputText value="New password of " rendered="#{initializePasswordBean.userPassword != null}"/>
<h:outputText value="#{initializePasswordBean.userId}: " rendered="#{initializePasswordBean.userPassword != null}"/>
<h:outputText id="newPassword" styleClass="error" value="#{initializePasswordBean.userPassword}"/></p>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
