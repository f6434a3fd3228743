<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/MapChange.jsf"); %>
<html><head><title>Devices - Change map image</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Change map image</h1>
<p><h:outputText id="c1" value="#{selectedMap.mapName}"/></p>
<h:form id="imageForm" enctype="multipart/form-data">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:outputLabel id="c2" for="upFile" value="Image"/> <t:inputFileUpload id="upFile" value="#{selectedMap.upFile}" storage="memory" required="true"/>
<h:commandButton id="upload" value="Upload" action="#{mapDelegator.uploadMapImage}"/>
<h:commandButton id="cancel" value="Cancel" action="#{mapDelegator.onCancel}" immediate="true"/>
<h:messages id="c3" styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
