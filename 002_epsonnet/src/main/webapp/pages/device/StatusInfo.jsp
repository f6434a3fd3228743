<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/StatusInfo.jsf"); %>
<html><head><title>Devices - Status and error log</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Status and error log</h1>
<p><b><h:outputText id="title" value="#{deviceStatusInfoDelegator.modelName}"/></b> <h:outputText id="c1" value="#{deviceStatusInfoDelegator.nickName}"/>
 <h:outputText id="c2" value="#{deviceStatusInfoDelegator.ipAddress}"/></p>
<p><a href="Details.jsf">Details</a> | <a href="Information.jsf">Information</a> |
<a href="Consumables.jsf">Consumables</a> | <a href="StatusInfo.jsf">Status and error log</a> |
<a href="LoadDevice.jsf">Load device</a></p>
<p>Error log of the last <h:outputText id="c3" value="#{deviceStatusInfoDelegator.configuredDuration}"/> weeks</p>
<h:dataTable id="errorLog" value="#{deviceStatusInfoDelegator.errorLogsInfoFromDB}" var="r" styleClass="tbl">
<h:column id="c4"><f:facet name="header"><h:outputText id="c5" value="Date"/></f:facet><h:outputText id="c6" value="#{r.recordDate}"/></h:column>
<h:column id="c7"><f:facet name="header"><h:outputText id="c8" value="Level"/></f:facet><h:outputText id="c9" value="#{r.errorLevel}"/></h:column>
<h:column id="c10"><f:facet name="header"><h:outputText id="c11" value="Location"/></f:facet><h:outputText id="c12" value="#{r.location}"/></h:column>
<h:column id="c13"><f:facet name="header"><h:outputText id="c14" value="Error"/></f:facet><h:outputText id="c15" value="#{r.errorContents}"/></h:column>
</h:dataTable>
<h:form id="backForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/><h:commandButton id="back" value="Back" action="#{deviceStatusInfoDelegator.goTo}" immediate="true"/></h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
