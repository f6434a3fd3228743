<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- Users of the group in groupBean found by the criteria; the selected ones are moved to another group or given the group's limits. A link (GET) starts a new search. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/SearchUser.jsf");
   if ("GET".equals(request.getMethod())) { session.removeAttribute("userSearch"); session.removeAttribute("searchCriteria"); } %>
<html><head><title>Search users</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Search users: <h:outputText value="#{groupBean.groupName}" rendered="#{groupBean.groupId gt 0}"/><h:outputText value="all users" rendered="#{groupBean.groupId le 0}"/></h1>
<h:form id="searchForm">
<table>
<tr><td class="tbl_title">User ID</td><td><h:inputText id="userId" value="#{searchCriteria.userId}" maxlength="#{searchCriteria.maxLength}"/></td></tr>
<tr><td class="tbl_title">Name</td><td><h:inputText id="name" value="#{searchCriteria.name}" maxlength="#{searchCriteria.maxLength}"/></td></tr>
<tr><td class="tbl_title">Nickname</td><td><h:inputText id="nickName" value="#{searchCriteria.nickName}" maxlength="#{searchCriteria.maxLength}"/></td></tr>
<tr><td class="tbl_title">Mail address</td><td><h:inputText id="mailAddress" value="#{searchCriteria.mailAddress}" maxlength="#{searchCriteria.maxLength}"/></td></tr>
<tr><td class="tbl_title">Match</td><td><h:selectOneRadio id="searchCheck" value="#{searchCriteria.searchCheck}"><f:selectItem itemValue="0" itemLabel="all conditions"/><f:selectItem itemValue="1" itemLabel="any condition"/></h:selectOneRadio></td></tr>
</table>
<p>A * at the start or end matches any text.</p>
<h:commandButton id="search" value="Search" action="#{userSearch.onSearch}"/>
<p><h:outputText id="count" value="#{userSearch.totalRow}"/> users</p>
<t:dataTable id="users" value="#{userSearch.uiDataModel}" var="u" rows="#{userSearch.rowsPerPage}" headerClass="tbl_title" columnClasses="tbl_body">
<h:column><f:facet name="header"><h:outputText value="Select"/></f:facet><h:selectBooleanCheckbox id="selected" value="#{u.selected}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_userId" actionListener="#{userSearch.sortDataList}"><h:outputText value="User ID"/><f:param name="column" value="userId"/></h:commandLink></f:facet><h:outputLink id="details" value="#{facesContext.externalContext.requestContextPath}/pages/user/UserDetails.jsf"><f:param name="userId" value="#{u.userId}"/><f:param name="from" value="/pages/user/SearchUser.jsp"/><f:param name="groupId" value="#{groupBean.groupId}"/><h:outputText value="#{u.userId}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_name" actionListener="#{userSearch.sortDataList}"><h:outputText value="Name"/><f:param name="column" value="name"/></h:commandLink></f:facet><h:outputText value="#{u.name}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_nickName" actionListener="#{userSearch.sortDataList}"><h:outputText value="Nickname"/><f:param name="column" value="nickName"/></h:commandLink></f:facet><h:outputText value="#{u.nickName}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sort_mailAddress" actionListener="#{userSearch.sortDataList}"><h:outputText value="Mail address"/><f:param name="column" value="mailAddress"/></h:commandLink></f:facet><h:outputText value="#{u.mailAddress}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Groups"/></f:facet><h:outputText value="#{u.affiliatedGroup}"/></h:column>
</t:dataTable>
<t:dataScroller id="scroller" for="users" paginator="true" paginatorMaxPages="#{userSearch.paginatorMaxLimit}" fastStep="#{userSearch.paginatorFastStep}" actionListener="#{userSearch.onScroll}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
<p><h:selectBooleanCheckbox id="allUsers" value="#{userSearch.allUsers}"/> all users found</p>
<h:commandButton id="move" value="Move to group" action="#{userSearch.onMove}"/>
<h:commandButton id="limit" value="Limit settings" action="#{userSearch.onLimitSet}" rendered="#{groupBean.groupId gt 0}"/>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/user/List.jsf">Back to the user list</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
