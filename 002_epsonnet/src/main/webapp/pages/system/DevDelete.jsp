<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/DevDelete.jsf"); %>
<html><head><title>Search and delete devices</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Search and delete devices</h1>
<h:form id="searchForm">
<table>
<tr><td class="tbl_title">Model name</td><td><h:inputText id="modelName" value="#{systemDeviceSearchBean.modelName}" maxlength="#{systemDeviceSearchBean.maxLength}"/></td></tr>
<tr><td class="tbl_title">Nickname</td><td><h:inputText id="nickname" value="#{systemDeviceSearchBean.nickname}" maxlength="#{systemDeviceSearchBean.maxLength}"/></td></tr>
<tr><td class="tbl_title">IP address</td><td><h:inputText id="ipAddress" value="#{systemDeviceSearchBean.ipAddress}" maxlength="#{systemDeviceSearchBean.maxLength}"/></td></tr>
<tr><td class="tbl_title">Paper</td><td><h:inputText id="availablePaper" value="#{systemDeviceSearchBean.availablePaper}" maxlength="#{systemDeviceSearchBean.maxLength}"/></td></tr>
<tr><td class="tbl_title">Color / monochrome</td><td><h:selectOneMenu id="colorMonochrome" value="#{systemDeviceSearchBean.colorMonochrome}">
<f:selectItem itemValue="Not Specified" itemLabel="Not specified"/><f:selectItem itemValue="1" itemLabel="Color"/><f:selectItem itemValue="0" itemLabel="Monochrome"/>
</h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Group</td><td><h:selectOneMenu id="group" value="#{systemDeviceSearchBean.affliatedGroup}"><f:selectItems value="#{systemDeviceSearchBean.affliatedGroupList}"/></h:selectOneMenu></td></tr>
</table>
<h:selectOneRadio id="searchCondition" value="#{systemDeviceSearchBean.searchCondition}">
<f:selectItem itemValue="0" itemLabel="Match all conditions"/><f:selectItem itemValue="1" itemLabel="Match any condition"/>
</h:selectOneRadio>
<h:commandButton id="search" value="Search" action="#{deviceDeleteDelegator.deleteSearchActionDelegator}"/>
</h:form>
<h:form id="listForm">
<p><h:outputText id="listSize" value="#{deviceDeleteDelegator.listSize}"/> devices</p>
<t:dataTable id="devices" value="#{deviceDeleteDelegator.deviceBeanList}" var="device" rows="#{deviceDeleteDelegator.recordsPerPage}" headerClass="tbl_title">
<h:column><f:facet name="header"><h:outputText value="Select"/></f:facet><h:selectBooleanCheckbox id="selected" value="#{device.selected}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ID"/></f:facet><h:outputText id="deviceId" value="#{device.deviceId}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Model"/></f:facet><h:outputText id="modelName" value="#{device.modelName}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="IP address"/></f:facet><h:outputText value="#{device.ipAddress}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Nickname"/></f:facet><h:outputText value="#{device.nickName}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Color"/></f:facet><h:outputText value="#{device.color}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Groups"/></f:facet><h:outputText value="#{device.groupName}"/></h:column>
</t:dataTable>
<t:dataScroller id="scroller" for="devices" paginator="true"
    paginatorMaxPages="#{deviceDeleteDelegator.paginatorMaxLimit}" fastStep="#{deviceDeleteDelegator.fastStep}">
<f:facet name="previous"><h:outputText value="Previous"/></f:facet>
<f:facet name="next"><h:outputText value="Next"/></f:facet>
</t:dataScroller>
<h:commandButton id="delete" value="Delete the selected devices" action="#{deviceDeleteDelegator.deleteDevices}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
