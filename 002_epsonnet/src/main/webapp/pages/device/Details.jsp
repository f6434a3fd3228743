<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/Details.jsf"); %>
<html><head><title>Devices - Device details</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Device details</h1>
<p><b><h:outputText id="title" value="#{deviceDetailsDelegator.titleName}"/></b> <h:outputText id="c1" value="#{deviceDetailsDelegator.nickName}"/>
 <h:outputText id="c2" value="#{deviceDetailsDelegator.ipAddress}"/></p>
<p><a href="Details.jsf">Details</a> | <a href="Information.jsf">Information</a> |
<a href="Consumables.jsf">Consumables</a> | <a href="StatusInfo.jsf">Status and error log</a> |
<a href="LoadDevice.jsf">Load device</a></p>
<h2>General</h2>
<h:dataTable id="general" value="#{deviceDetailsDelegator.deviceDetails}" var="r" styleClass="tbl">
<h:column id="c3"><f:facet name="header"><h:outputText id="c4" value="Model"/></f:facet><h:outputText id="c5" value="#{r.modelName}"/></h:column>
<h:column id="c6"><f:facet name="header"><h:outputText id="c7" value="Serial number"/></f:facet><h:outputText id="c8" value="#{r.serial}"/></h:column>
<h:column id="c9"><f:facet name="header"><h:outputText id="c10" value="Description"/></f:facet><h:outputText id="c11" value="#{r.sysDesc}"/></h:column>
<h:column id="c12"><f:facet name="header"><h:outputText id="c13" value="Up time"/></f:facet><h:outputText id="c14" value="#{r.sysUptime}"/></h:column>
<h:column id="c15"><f:facet name="header"><h:outputText id="c16" value="Administrator"/></f:facet><h:outputText id="c17" value="#{r.sysAdminName}"/></h:column>
<h:column id="c18"><f:facet name="header"><h:outputText id="c19" value="Printer administrator"/></f:facet><h:outputText id="c20" value="#{r.deviceAdminName}"/></h:column>
</h:dataTable>
<h2>Paper input</h2>
<h:dataTable id="input" value="#{deviceDetailsDelegator.inputList}" var="r" styleClass="tbl">
<h:column id="c21"><f:facet name="header"><h:outputText id="c22" value="Name"/></f:facet><h:outputText id="c23" value="#{r.inputName}"/></h:column>
<h:column id="c24"><f:facet name="header"><h:outputText id="c25" value="Type"/></f:facet><h:outputText id="c26" value="#{r.inputType}"/></h:column>
<h:column id="c27"><f:facet name="header"><h:outputText id="c28" value="Capacity"/></f:facet><h:outputText id="c29" value="#{r.inputCapacity}"/></h:column>
<h:column id="c30"><f:facet name="header"><h:outputText id="c31" value="Remaining"/></f:facet><h:outputText id="c32" value="#{r.inputRemaining}"/></h:column>
<h:column id="c33"><f:facet name="header"><h:outputText id="c34" value="Paper"/></f:facet><h:outputText id="c35" value="#{r.inputPaperSizeVal}"/></h:column>
</h:dataTable>
<h2>Paper output</h2>
<h:dataTable id="output" value="#{deviceDetailsDelegator.outputList}" var="r" styleClass="tbl">
<h:column id="c36"><f:facet name="header"><h:outputText id="c37" value="Name"/></f:facet><h:outputText id="c38" value="#{r.outputName}"/></h:column>
<h:column id="c39"><f:facet name="header"><h:outputText id="c40" value="Type"/></f:facet><h:outputText id="c41" value="#{r.outputType}"/></h:column>
<h:column id="c42"><f:facet name="header"><h:outputText id="c43" value="Capacity"/></f:facet><h:outputText id="c44" value="#{r.outputCapacity}"/></h:column>
<h:column id="c45"><f:facet name="header"><h:outputText id="c46" value="Remaining"/></f:facet><h:outputText id="c47" value="#{r.outputRemaining}"/></h:column>
</h:dataTable>
<h:form id="backForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/><h:commandButton id="back" value="Back" action="#{deviceDetailsDelegator.goTo}" immediate="true"/></h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
