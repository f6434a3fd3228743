<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html><head><title>Change password</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<h1>Change password</h1>
<p>Please change your password before you continue.</p>
<h:form id="changePasswordForm">
<table>
<tr><td class="tbl_title"><h:outputText value="Current password"/></td>
<td><h:inputSecret id="oldPassword" value="#{changePasswordBean.oldPassword}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="New password"/></td>
<td><h:inputSecret id="newPassword" value="#{changePasswordBean.newPassword}"/></td></tr>
</table>
<h:commandButton id="change" value="Change" action="#{changePasswordBean.passwordChange}"/>
<h:commandButton id="cancel" value="Cancel" action="#{changePasswordBean.cancelPassword}" immediate="true"/>
</h:form>
</f:view>
</body></html>
