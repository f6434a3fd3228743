<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/UserImport.jsf"); %>
<html><head><title>Register users from a file</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Register users from a file</h1>
<p>A CSV file: a header line, then one user a line: user ID, password, name, nickname, role,
designation, code, mail address, telephone, description.</p>
<h:form id="importForm" enctype="multipart/form-data">
<t:inputFileUpload id="file" value="#{systemBatchUserRegisterBean.upFile}"/>
<p><h:selectBooleanCheckbox id="addToGroup" value="#{systemBatchUserRegisterBean.addToGrpCheckStatus}"/>
<h:outputLabel for="addToGroup" value="Add the registered users to groups"/></p>
<h:commandButton id="register" value="Register" action="#{batchUserRegisterDelegator.batchUserRegistration}"/>
<h:commandButton id="cancel" value="Cancel" action="#{batchUserRegisterDelegator.cancelUserImport}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
