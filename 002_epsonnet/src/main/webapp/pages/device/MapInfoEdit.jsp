<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/MapInfoEdit.jsf"); %>
<html><head><title>Devices - Edit map</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Edit map</h1>
<h:form id="editForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:panelGrid id="c1" columns="2" columnClasses="tbl_title,">
<h:outputLabel id="c2" for="mapName" value="Name"/> <h:inputText id="mapName" value="#{selectedMap.mapName}" required="true"/>
<h:outputLabel id="c3" for="mapDescription" value="Description"/> <h:inputText id="mapDescription" value="#{selectedMap.mapDescription}"/>
</h:panelGrid>
<h:commandButton id="save" value="Save" action="#{mapDelegator.updateMap}"/>
<h:commandButton id="delete" value="Delete map" action="#{mapDelegator.deleteMap}" immediate="true"/>
<h:commandButton id="cancel" value="Cancel" action="#{mapDelegator.onCancel}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
