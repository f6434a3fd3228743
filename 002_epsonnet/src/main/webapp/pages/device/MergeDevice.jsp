<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/MergeDevice.jsf"); %>
<html><head><title>Devices - Merge devices</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Merge devices</h1>
<h:form id="mergeForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<t:saveState id="c1" value="#{mergeDeviceDelegator.deviceBeanList}"/>
<h:inputHidden id="mergeSelect" value="#{mergeDeviceDelegator.mergeSelect}"/>
<script type="text/javascript">function setStandard(v) { document.getElementById("mergeForm:mergeSelect").value = v; }</script>
<p>The device chosen below stays; the others are merged into it.</p>
<h:dataTable id="devices" value="#{mergeDeviceDelegator.deviceBeanList}" var="dev" styleClass="tbl">
<h:column id="c2"><h:outputText id="c3" escape="false" value="<input type='radio' name='standard' value='#{dev.elementId}' onclick='setStandard(this.value)'/>"/></h:column>
<h:column id="c4"><f:facet name="header"><h:outputText id="c5" value="Model"/></f:facet><h:outputText id="c6" value="#{dev.modelName}"/></h:column>
<h:column id="c7"><f:facet name="header"><h:outputText id="c8" value="IP address"/></f:facet><h:outputText id="c9" value="#{dev.ipAddress}"/></h:column>
<h:column id="c10"><f:facet name="header"><h:outputText id="c11" value="Nickname"/></f:facet><h:outputText id="c12" value="#{dev.nickName}"/></h:column>
</h:dataTable>
<table>
<tr><td class="tbl_title"><h:outputLabel id="c13" for="parentNickName" value="Nickname"/></td><td><h:inputText id="parentNickName" value="#{mergeDeviceDelegator.parentNickName}"/></td></tr>
<tr><td class="tbl_title"><h:outputLabel id="c14" for="parentDescription" value="Description"/></td><td><h:inputText id="parentDescription" value="#{mergeDeviceDelegator.parentDescription}"/></td></tr>
</table>
<h:commandButton id="merge" value="Merge" action="#{mergeDeviceDelegator.mergeDevices}"/>
<h:commandButton id="back" value="Back" action="#{mergeDeviceDelegator.goTo}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
