<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html><head><title>Log in</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<h1>Log in</h1>
<h:form id="loginForm">
<table>
<tr><td class="tbl_title"><h:outputText value="User ID"/></td>
<td><h:inputText id="userId" value="#{loginBean.userId}" required="true"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="Password"/></td>
<td><h:inputSecret id="password" value="#{loginBean.password}"/></td></tr>
</table>
<h:commandButton id="login" value="Log in" action="#{loginBean.loginUser}"/>
<h:messages styleClass="error"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/support/SupportSelect.jsf">Support</a></p>
</f:view>
</body></html>
