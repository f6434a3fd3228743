<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/Map.jsf"); %>
<html><head><title>Devices - Maps</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/>
<%@ include file="/pages/device/Reload.jspf" %>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/device.js"></script></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Maps</h1>
<p><a href="UserDefined.jsf?fromPage=usrdef">Device list</a></p>
<h:form id="mapsForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:dataTable id="maps" value="#{mapDelegator.maps}" var="m" styleClass="tbl">
<h:column id="c1"><f:facet name="header"><h:outputText id="c2" value="Map"/></f:facet>
 <h:commandLink id="select" actionListener="#{mapDelegator.processSelection}"><h:outputText id="c3" value="#{m.mapName}"/><f:param id="mapId" name="mapId" value="#{m.mapId}"/></h:commandLink></h:column>
<h:column id="c4"><f:facet name="header"><h:outputText id="c5" value="Description"/></f:facet><h:outputText id="c6" value="#{m.mapDescription}"/></h:column>
</h:dataTable>
</h:form>
<h:panelGroup id="c7" rendered="#{selectedMap.mapId > 0}">
<f:verbatim><h2></f:verbatim><h:outputText id="mapName" value="#{selectedMap.mapName}"/><f:verbatim></h2>
<p></f:verbatim><h:outputText id="c8" value="#{selectedMap.mapDescription}"/><f:verbatim> (</f:verbatim><h:outputText id="mapSize" value="#{mapDelegator.mapSize}"/><f:verbatim> devices)
 <a href="MapInfoEdit.jsf">Edit</a> | <a href="MapChange.jsf">Change image</a> | <a href="MapDeviceList.jsf?refresh=refresh">Devices</a></p>
<pre id="mapData"></pre>
<script type="text/javascript">loadMapData("<%= request.getContextPath() %>", "</f:verbatim><h:outputText value="#{selectedMap.mapId}"/><f:verbatim>", "mapData");</script></f:verbatim>
</h:panelGroup>
<h2>New map</h2>
<h:form id="createForm" enctype="multipart/form-data">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:panelGrid id="c10" columns="2" columnClasses="tbl_title,">
<h:outputLabel id="c11" for="mapName" value="Name"/> <h:inputText id="mapName" value="#{mapBean.mapName}" required="true"/>
<h:outputLabel id="c12" for="mapDescription" value="Description"/> <h:inputText id="mapDescription" value="#{mapBean.mapDescription}"/>
<h:outputLabel id="c13" for="upFile" value="Image"/> <t:inputFileUpload id="upFile" value="#{mapBean.upFile}" storage="memory" required="true"/>
</h:panelGrid>
<h:commandButton id="create" value="Create" action="#{mapDelegator.createMap}"/>
<h:messages id="c14" styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
