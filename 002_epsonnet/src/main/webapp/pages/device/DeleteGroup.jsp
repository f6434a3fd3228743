<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/DeleteGroup.jsf"); %>
<html><head><title>Devices - Delete groups</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Delete groups</h1>
<h:form id="groupForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<p>Groups: <h:outputText id="count" value="#{deleteGroupDelegator.numberOfGroups}"/>
 <h:outputText id="c1" styleClass="error" value="#{deleteGroupDelegator.tableMessage}"/></p>
<h:dataTable id="groups" value="#{deleteGroupDelegator.listGroupBeans}" var="g" styleClass="tbl">
<h:column id="c2"><h:selectBooleanCheckbox id="selected" value="#{g.selected}"/></h:column>
<h:column id="c3"><f:facet name="header"><h:commandLink id="sortName" actionListener="#{deleteGroupDelegator.sort}"><h:outputText id="c4" value="Group name"/><f:param id="pName" name="column" value="groupName"/></h:commandLink></f:facet><h:outputText id="c5" value="#{g.groupName}"/></h:column>
<h:column id="c6"><f:facet name="header"><h:outputText id="c7" value="Description"/></f:facet><h:outputText id="c8" value="#{g.description}"/></h:column>
<h:column id="c9"><f:facet name="header"><h:outputText id="c10" value="Created by"/></f:facet><h:outputText id="c11" value="#{g.createdBy}"/></h:column>
<h:column id="c12"><f:facet name="header"><h:outputText id="c13" value="Created on"/></f:facet><h:outputText id="c14" value="#{g.createdOn}"/></h:column>
</h:dataTable>
<h:commandButton id="delete" value="Delete" action="#{deleteGroupDelegator.deleteGroup}"/>
<h:commandButton id="back" value="Back" action="#{deleteGroupDelegator.goTo}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
