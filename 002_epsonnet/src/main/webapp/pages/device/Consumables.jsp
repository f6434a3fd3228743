<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/Consumables.jsf"); %>
<html><head><title>Devices - Consumables</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Consumables</h1>
<p><b><h:outputText id="title" value="#{consumablesDelegator.titleName}"/></b> <h:outputText id="c1" value="#{consumablesDelegator.nickName}"/>
 <h:outputText id="c2" value="#{consumablesDelegator.ipAddress}"/></p>
<p><a href="Details.jsf">Details</a> | <a href="Information.jsf">Information</a> |
<a href="Consumables.jsf">Consumables</a> | <a href="StatusInfo.jsf">Status and error log</a> |
<a href="LoadDevice.jsf">Load device</a></p>
<h:dataTable id="consumables" value="#{consumablesDelegator.consumableList}" var="r" styleClass="tbl">
<h:column id="c3"><f:facet name="header"><h:outputText id="c4" value="Consumable"/></f:facet><h:outputText id="c5" value="#{r.consumableDesc}"/></h:column>
<h:column id="c6"><f:facet name="header"><h:outputText id="c7" value="Color"/></f:facet><h:outputText id="c8" value="#{r.consumableColor}"/></h:column>
<h:column id="c9"><f:facet name="header"><h:outputText id="c10" value="Level"/></f:facet><h:outputText id="c11" value="#{r.consumableLevel}"/></h:column>
<h:column id="c12"><f:facet name="header"><h:outputText id="c13" value="Capacity"/></f:facet><h:outputText id="c14" value="#{r.consumableCapacity}"/></h:column>
</h:dataTable>
<h2>Counters</h2>
<h:dataTable id="markers" value="#{consumablesDelegator.markerList}" var="r" styleClass="tbl">
<h:column id="c15"><f:facet name="header"><h:outputText id="c16" value="Marker"/></f:facet><h:outputText id="c17" value="#{r.markerType}"/></h:column>
<h:column id="c18"><f:facet name="header"><h:outputText id="c19" value="Life count"/></f:facet><h:outputText id="c20" value="#{r.markerLifeCount}"/></h:column>
<h:column id="c21"><f:facet name="header"><h:outputText id="c22" value="Unit"/></f:facet><h:outputText id="c23" value="#{r.markerCountUnit}"/></h:column>
</h:dataTable>
<h:form id="backForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/><h:commandButton id="back" value="Back" action="#{consumablesDelegator.goTo}" immediate="true"/></h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
