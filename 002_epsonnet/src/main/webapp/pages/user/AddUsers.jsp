<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- Users not in the group of groupBean; the selected ones are added to it. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/AddUsers.jsf");
   if ("GET".equals(request.getMethod())) { session.removeAttribute("searchCriteria"); session.removeAttribute("addUsersBean"); } %>
<html><head><title>Add users</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Add users to <h:outputText value="#{groupBean.groupName}"/></h1>
<h:form id="addForm">
<table>
<tr><td class="tbl_title">User ID</td><td><h:inputText id="userId" value="#{searchCriteria.userId}" maxlength="#{searchCriteria.maxLength}"/></td></tr>
<tr><td class="tbl_title">Name</td><td><h:inputText id="name" value="#{searchCriteria.name}" maxlength="#{searchCriteria.maxLength}"/></td></tr>
<tr><td class="tbl_title">Nickname</td><td><h:inputText id="nickName" value="#{searchCriteria.nickName}" maxlength="#{searchCriteria.maxLength}"/></td></tr>
<tr><td class="tbl_title">Mail address</td><td><h:inputText id="mailAddress" value="#{searchCriteria.mailAddress}" maxlength="#{searchCriteria.maxLength}"/></td></tr>
<tr><td class="tbl_title">Match</td><td><h:selectOneRadio id="searchCheck" value="#{searchCriteria.searchCheck}"><f:selectItem itemValue="0" itemLabel="all conditions"/><f:selectItem itemValue="1" itemLabel="any condition"/></h:selectOneRadio></td></tr>
</table>
<p>A * at the start or end matches any text.</p>
<h:commandButton id="search" value="Search" action="#{addUsersBean.onSearch}"/>
<p><h:outputText id="count" value="#{addUsersBean.totalRow}"/> users</p>
<t:dataTable id="users" value="#{addUsersBean.uiDataModel}" var="u" rows="#{addUsersBean.rowsPerPage}" headerClass="tbl_title" columnClasses="tbl_body">
<h:column><f:facet name="header"><h:outputText value="Select"/></f:facet><h:selectBooleanCheckbox id="selected" value="#{u.selected}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_userId" actionListener="#{addUsersBean.sortDataList}"><h:outputText value="User ID"/><f:param name="column" value="userId"/></h:commandLink></f:facet><h:outputLink id="details" value="#{facesContext.externalContext.requestContextPath}/pages/user/UserDetails.jsf"><f:param name="userId" value="#{u.userId}"/><f:param name="from" value="/pages/user/List.jsp"/><f:param name="groupId" value="#{groupBean.groupId}"/><h:outputText value="#{u.userId}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_name" actionListener="#{addUsersBean.sortDataList}"><h:outputText value="Name"/><f:param name="column" value="name"/></h:commandLink></f:facet><h:outputText value="#{u.name}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_nickName" actionListener="#{addUsersBean.sortDataList}"><h:outputText value="Nickname"/><f:param name="column" value="nickName"/></h:commandLink></f:facet><h:outputText value="#{u.nickName}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_mailAddress" actionListener="#{addUsersBean.sortDataList}"><h:outputText value="Mail address"/><f:param name="column" value="mailAddress"/></h:commandLink></f:facet><h:outputText value="#{u.mailAddress}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Groups"/></f:facet><h:outputText value="#{u.affiliatedGroup}"/></h:column>
</t:dataTable>
<t:dataScroller id="scroller" for="users" paginator="true" paginatorMaxPages="#{addUsersBean.paginatorMaxLimit}" fastStep="#{addUsersBean.paginatorFastStep}" actionListener="#{addUsersBean.onScroll}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
<h:commandButton id="add" value="Add to group" action="#{addUsersBean.onAdd}"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/List.jsf">Back to the user list</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
