<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- All user groups; the checked ones are deleted. The bean is kept in the session, so the checks and the sort order span the pages; a link (GET) starts afresh. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/List.jsf");
   if ("GET".equals(request.getMethod())) { session.removeAttribute("groupDeleteBean"); } %>
<html><head><title>Delete groups</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Delete groups</h1>
<h:form id="deleteForm">
<p><h:outputText id="count" value="#{groupDeleteBean.size}"/> groups</p>
<t:dataTable id="groups" value="#{groupDeleteBean.groupList}" var="g" rows="#{groupDeleteBean.rowsPerPage}" headerClass="tbl_title" columnClasses="tbl_body">
<h:column><f:facet name="header"><h:outputText value="Delete"/></f:facet><h:selectBooleanCheckbox id="selected" value="#{g.selected}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_name" actionListener="#{groupDeleteBean.sort}"><h:outputText value="Name"/><f:param name="column" value="name"/></h:commandLink></f:facet><h:outputText value="#{g.groupName}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_descr" actionListener="#{groupDeleteBean.sort}"><h:outputText value="Description"/><f:param name="column" value="descr"/></h:commandLink></f:facet><h:outputText value="#{g.description}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_createdBy" actionListener="#{groupDeleteBean.sort}"><h:outputText value="Created by"/><f:param name="column" value="createdBy"/></h:commandLink></f:facet><h:outputText value="#{g.createdBy}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_createdOn" actionListener="#{groupDeleteBean.sort}"><h:outputText value="Created on"/><f:param name="column" value="createdOn"/></h:commandLink></f:facet><h:outputText value="#{g.createdOn}"/></h:column>
</t:dataTable>
<t:dataScroller id="scroller" for="groups" paginator="true" actionListener="#{groupDeleteBean.scrollerAction}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
<h:commandButton id="delete" value="Delete" action="#{groupDeleteBean.deleteSelectedGroups}" onclick="return confirm('Delete the selected groups?')"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/List.jsf">Back to the user list</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
