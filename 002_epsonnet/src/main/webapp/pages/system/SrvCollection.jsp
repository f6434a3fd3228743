<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvCollection.jsf"); %>
<html><head><title>Log collection servers</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Log collection servers</h1>
<f:loadBundle basename="com.epson.epsonnet.webapp.resources.system.Screen_Label" var="ss"/>
<p><h:outputText id="serverSize" value="#{serverCollectionBean.serverSize}"/> servers</p>
<h:dataTable id="servers" value="#{serverCollectionBean.serverList}" var="row" headerClass="tbl_title">
<h:column><f:facet name="header"><h:outputText value="Server"/></f:facet><h:outputText id="name" value="#{row.listItem}"/></h:column>
</h:dataTable>
<h:form id="serverForm"><h:commandButton id="edit" value="Edit" action="#{serverCollectionDelegator.showCollectionServerDetailsForEdit}"/></h:form>
<h2>Log save period</h2>
<p><h:outputText id="savePeriod" value="#{serverSavePeriodBean.strMessageLCS}"/>
<h:outputText value=" days" rendered="#{serverSavePeriodBean.intRadioOptionLCS == 1}"/>
<h:outputText value="#{serverCollectionBean.strLogSavePeriod}" rendered="#{serverSavePeriodBean.intRadioOptionLCS == 0}"/></p>
<h:form id="periodForm"><h:commandButton id="edit" value="Edit" action="#{serverCollectionDelegator.showLogSavingPeriodDetailsForEdit}"/></h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
