<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/ViewMenuSelect.jsf"); %>
<html><head><title>Edit the user items</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Edit the user items</h1>
<h:form id="itemForm">
<%-- reading field1ForView loads the stored items into the bean first --%>
<h:panelGrid columns="2" rendered="#{systemUserItemSettingBean.field1ForView == null || true}">
<h:outputLabel for="field1" value="Item 1"/><h:inputText id="field1" value="#{systemUserItemSettingBean.field1}"/>
<h:outputLabel for="field2" value="Item 2"/><h:inputText id="field2" value="#{systemUserItemSettingBean.field2}"/>
<h:outputLabel for="field3" value="Item 3"/><h:inputText id="field3" value="#{systemUserItemSettingBean.field3}"/>
<h:outputLabel for="field4" value="Item 4"/><h:inputText id="field4" value="#{systemUserItemSettingBean.field4}"/>
</h:panelGrid>
<h:commandButton id="save" value="Save" actionListener="#{systemUserItemSettingBean.saveUserItemSettings}" action="saved"/>
<h:commandButton id="cancel" value="Cancel" action="saved" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
