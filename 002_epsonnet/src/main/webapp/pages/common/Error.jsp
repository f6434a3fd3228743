<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html><head><title>Error</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<h1>Error</h1>
<h:form id="errorForm">
<p><h:outputText id="errorMessage" styleClass="error" value="#{errorMessageBean.errorMessage}"/></p>
<h:commandButton id="back" value="Back" actionListener="#{errorMessageBean.onBack}" immediate="true"
    rendered="#{errorMessageBean.backAction != null}"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/login.jsf">Log in</a></p>
</f:view>
</body></html>
