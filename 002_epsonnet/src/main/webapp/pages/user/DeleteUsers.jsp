<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- Users of the group in groupBean; the selected ones are removed from the group. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/DeleteUsers.jsf");
   if ("GET".equals(request.getMethod())) { session.removeAttribute("searchCriteria"); session.removeAttribute("deleteUsersBean"); } %>
<html><head><title>Remove users</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Remove users from <h:outputText value="#{groupBean.groupName}"/></h1>
<h:form id="deleteForm">
<p><h:outputText id="count" value="#{deleteUsersBean.totalRow}"/> users</p>
<t:dataTable id="users" value="#{deleteUsersBean.uiDataModel}" var="u" rows="#{deleteUsersBean.rowsPerPage}" headerClass="tbl_title" columnClasses="tbl_body">
<h:column><f:facet name="header"><h:outputText value="Select"/></f:facet><h:selectBooleanCheckbox id="selected" value="#{u.selected}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="User ID"/></f:facet><h:outputLink id="details" value="#{facesContext.externalContext.requestContextPath}/pages/user/UserDetails.jsf"><f:param name="userId" value="#{u.userId}"/><f:param name="from" value="/pages/user/List.jsp"/><f:param name="groupId" value="#{groupBean.groupId}"/><h:outputText value="#{u.userId}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="Name"/></f:facet><h:outputText value="#{u.name}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Nickname"/></f:facet><h:outputText value="#{u.nickName}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Mail address"/></f:facet><h:outputText value="#{u.mailAddress}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Groups"/></f:facet><h:outputText value="#{u.affiliatedGroup}"/></h:column>
</t:dataTable>
<t:dataScroller id="scroller" for="users" paginator="true" paginatorMaxPages="#{deleteUsersBean.paginatorMaxLimit}" fastStep="#{deleteUsersBean.paginatorFastStep}" actionListener="#{deleteUsersBean.onScroll}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
<h:commandButton id="delete" value="Remove from group" action="#{deleteUsersBean.onDelete}"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/List.jsf">Back to the user list</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
