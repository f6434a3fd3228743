<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/UserMenuSelect.jsf"); %>
<html><head><title>User settings</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>User settings</h1>
<ul>
<li><a id="regist" href="<%= request.getContextPath() %>/pages/system/UserRegist.jsf">Register a user</a></li>
<li><a id="import" href="<%= request.getContextPath() %>/pages/system/UserImport.jsf">Register users from a file</a></li>
<li><a id="autoRegist" href="<%= request.getContextPath() %>/pages/system/UserAutoRegist.jsf">Register the users of the print log</a></li>
</ul>
<h2>Search and delete users</h2>
<h:form id="searchForm">
<table>
<tr><td class="tbl_title">User ID</td><td><h:inputText id="userId" value="#{systemSearchCriteriaBean.userId}" maxlength="#{systemSearchCriteriaBean.maxLength}"/></td></tr>
<tr><td class="tbl_title">Name</td><td><h:inputText id="name" value="#{systemSearchCriteriaBean.name}" maxlength="#{systemSearchCriteriaBean.maxLength}"/></td></tr>
<tr><td class="tbl_title">Nickname</td><td><h:inputText id="nickName" value="#{systemSearchCriteriaBean.nickName}" maxlength="#{systemSearchCriteriaBean.maxLength}"/></td></tr>
<tr><td class="tbl_title">Mail address</td><td><h:inputText id="mailAddress" value="#{systemSearchCriteriaBean.mailAddress}" maxlength="#{systemSearchCriteriaBean.maxLength}"/></td></tr>
<tr><td class="tbl_title">Group</td><td><h:selectOneMenu id="group" value="#{systemSearchCriteriaBean.selectedGroupId}"><f:selectItems value="#{systemDeleteUsersBean.userGroups}"/></h:selectOneMenu></td></tr>
</table>
<h:selectOneRadio id="searchCheck" value="#{systemSearchCriteriaBean.searchCheck}">
<f:selectItem itemValue="0" itemLabel="Match all conditions"/><f:selectItem itemValue="1" itemLabel="Match any condition"/>
</h:selectOneRadio>
<h:commandButton id="search" value="Search" action="#{systemDeleteUsersBean.onSearch}"/>
</h:form>
<h:form id="listForm">
<p><h:outputText id="dataSetSize" value="#{systemDeleteUsersBean.dataSetSize}"/> users</p>
<t:dataTable id="users" value="#{systemDeleteUsersBean.uiDataModel}" var="user" rows="#{systemDeleteUsersBean.rowsPerPage}" headerClass="tbl_title">
<h:column><f:facet name="header"><h:outputText value="Select"/></f:facet><h:selectBooleanCheckbox id="selected" value="#{user.selected}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sortUserId" actionListener="#{systemDeleteUsersBean.sortDataList}"><h:outputText value="User ID"/><f:param name="column" value="userId"/></h:commandLink></f:facet><h:outputText id="userId" value="#{user.userId}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sortName" actionListener="#{systemDeleteUsersBean.sortDataList}"><h:outputText value="Name"/><f:param name="column" value="name"/></h:commandLink></f:facet><h:outputText value="#{user.name}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sortNickName" actionListener="#{systemDeleteUsersBean.sortDataList}"><h:outputText value="Nickname"/><f:param name="column" value="nickName"/></h:commandLink></f:facet><h:outputText value="#{user.nickName}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="sortMailAddress" actionListener="#{systemDeleteUsersBean.sortDataList}"><h:outputText value="Mail address"/><f:param name="column" value="mailAddress"/></h:commandLink></f:facet><h:outputText value="#{user.mailAddress}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Groups"/></f:facet><h:outputText id="groups" value="#{user.affiliatedGroup}"/></h:column>
</t:dataTable>
<t:dataScroller id="scroller" for="users" paginator="true"
    paginatorMaxPages="#{systemDeleteUsersBean.paginatorMaxLimit}" fastStep="#{systemDeleteUsersBean.paginatorFastStep}">
<f:facet name="previous"><h:outputText value="Previous"/></f:facet>
<f:facet name="next"><h:outputText value="Next"/></f:facet>
</t:dataScroller>
<h:commandButton id="delete" value="Delete the selected users" action="#{systemDeleteUsersBean.onDelete}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
