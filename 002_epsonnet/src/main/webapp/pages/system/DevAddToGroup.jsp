<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/DevAddToGroup.jsf"); %>
<html><head><title>Add devices to groups</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Add devices to groups</h1>
<h:form id="groupForm">
<t:saveState value="#{systemDeviceGroupRegistrationBean.deviceIds}"/>
<t:saveState value="#{systemDeviceGroupSortBean.sort}"/>
<t:saveState value="#{systemDeviceGroupSortBean.ascending}"/>
<p><h:outputText id="listSize" value="#{systemDeviceGroupSortBean.listSize}"/> groups</p>
<h:dataTable id="groups" value="#{systemDeviceGroupSortBean.listGroupBeans}" var="group" headerClass="tbl_title">
<h:column><f:facet name="header"><h:outputText value="Select"/></f:facet><h:selectBooleanCheckbox id="selected" value="#{group.selected}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sortGroupName" actionListener="#{systemDeviceGroupSortBean.sort}"><h:outputText value="Group name"/><f:param name="column" value="groupName"/></h:commandLink></f:facet><h:outputText id="groupName" value="#{group.groupName}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sortDescription" actionListener="#{systemDeviceGroupSortBean.sort}"><h:outputText value="Description"/><f:param name="column" value="description"/></h:commandLink></f:facet><h:outputText value="#{group.description}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sortCreatedBy" actionListener="#{systemDeviceGroupSortBean.sort}"><h:outputText value="Created by"/><f:param name="column" value="createdBy"/></h:commandLink></f:facet><h:outputText value="#{group.createdBy}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sortCreatedOn" actionListener="#{systemDeviceGroupSortBean.sort}"><h:outputText value="Created on"/><f:param name="column" value="createdOn"/></h:commandLink></f:facet><h:outputText value="#{group.createdOn}"/></h:column>
</h:dataTable>
<h:commandButton id="add" value="Add to the selected groups" actionListener="#{deviceGroupRegistrationDelegator.addDeviceToGroup}" action="deviceSetting"/>
<h:commandButton id="cancel" value="Cancel" action="deviceSetting" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
