<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/GroupDetails.jsf"); %>
<html><head><title>Devices - Group details</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Group details</h1>
<h:dataTable id="details" value="#{deviceGroupDelegator.gpDetails}" var="g" styleClass="tbl">
<h:column id="c1"><f:facet name="header"><h:outputText id="c2" value="Group name"/></f:facet><h:outputText id="c3" value="#{g.groupName}"/></h:column>
<h:column id="c4"><f:facet name="header"><h:outputText id="c5" value="Description"/></f:facet><h:outputText id="c6" value="#{g.description}"/></h:column>
<h:column id="c7"><f:facet name="header"><h:outputText id="c8" value="Created by"/></f:facet><h:outputText id="c9" value="#{g.createdBy}"/></h:column>
<h:column id="c10"><f:facet name="header"><h:outputText id="c11" value="Created on"/></f:facet><h:outputText id="c12" value="#{g.createdOn}"/></h:column>
</h:dataTable>
<h2>Edit</h2>
<h:form id="groupForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:inputHidden id="createdBy" value="#{deviceGroupBean.createdBy}"/>
<h:inputHidden id="imageUrl" value="#{deviceGroupBean.imageUrl}"/>
<table>
<tr><td class="tbl_title"><h:outputLabel id="c13" for="groupName" value="Group name"/></td>
<td><h:inputText id="groupName" value="#{deviceGroupBean.groupName}"/></td></tr>
<tr><td class="tbl_title"><h:outputLabel id="c14" for="description" value="Description"/></td>
<td><h:inputText id="description" value="#{deviceGroupBean.description}"/></td></tr>
</table>
<h:commandButton id="save" value="Save" action="#{deviceGroupDelegator.editGroup}"/>
<h:commandButton id="back" value="Back" action="#{deviceGroupDelegator.goTo}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
