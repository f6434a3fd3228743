<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "myPageTab"); request.setAttribute("pageUrl", "/pages/user/MyPage.jsf"); %>
<html><head><title>Change password</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Change password</h1>
<h:form id="passwordChangeForm">
<table>
<tr><td class="tbl_title"><h:outputText value="Current password"/></td>
<td><h:inputSecret id="oldPassword" value="#{passwordChangeBean.oldPassword}"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="New password"/></td>
<td><h:inputSecret id="newPassword" value="#{passwordChangeBean.newPassword}"/></td></tr>
</table>
<h:commandButton id="change" value="Change" action="#{passwordChangeBean.passwordChange}"/>
<h:commandButton id="cancel" value="Cancel" action="#{passwordChangeBean.cancelPassword}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="4"/>
