<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvCollection.jsf"); %>
<html><head><title>Log save period of the collection servers</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Log save period of the collection servers</h1>
<h:form id="periodForm">
<h:selectOneRadio id="option" value="#{serverSavePeriodBean.intRadioOptionLCS}" layout="pageDirection"><f:selectItems value="#{serverSavePeriodBean.saveOptionsList}"/></h:selectOneRadio>
<p><h:outputLabel for="days" value="Days "/><h:inputText id="days" value="#{serverSavePeriodBean.noofDaysLCS}"/></p>
<h:commandButton id="save" value="Save" action="#{serverCollectionDelegator.saveLogSavePeriodDetails}"/>
<h:commandButton id="cancel" value="Cancel" action="#{serverCollectionDelegator.cancel}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
