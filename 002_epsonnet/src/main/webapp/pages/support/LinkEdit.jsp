<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "supportTab"); request.setAttribute("pageUrl", "/pages/support/SupportSelect.jsf"); %>
<html><head><title>Edit links</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Edit links</h1>
<h:form id="linksForm">
<h:dataTable id="links" value="#{supportBean.linkList}" var="link" headerClass="tbl_title">
<h:column><f:facet name="header"><h:outputText value="Select"/></f:facet><h:selectBooleanCheckbox id="selected" value="#{link.selected}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Name"/></f:facet><h:inputText id="linkName" value="#{link.linkName}" size="30"/></h:column>
<h:column><f:facet name="header"><h:outputText value="URL"/></f:facet><h:inputText id="linkURL" value="#{link.linkURL}" size="50"/></h:column>
</h:dataTable>
<h:commandButton id="save" value="Save" actionListener="#{supportLinkDelegator.editLink}"/>
<h:commandButton id="delete" value="Delete selected" actionListener="#{supportLinkDelegator.editLink}"/>
<h:commandButton id="cancel" value="Back" action="#{supportLinkDelegator.onCancel}" immediate="true"/>
</h:form>
<h2>New link</h2>
<h:form id="newLinkForm">
<table>
<tr><td class="tbl_title"><h:outputText value="Name"/></td><td><h:inputText id="linkName" value="#{supportLinkBean.linkName}" required="true" size="30"/></td></tr>
<tr><td class="tbl_title"><h:outputText value="URL"/></td><td><h:inputText id="linkURL" value="#{supportLinkBean.linkURL}" required="true" size="50"/></td></tr>
</table>
<h:commandButton id="save" value="Add" actionListener="#{supportLinkDelegator.addLink}"/>
<h:messages styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
