<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- Users of the group in groupBean (or of the group named by the groupId parameter). Coming here
     by a link or a redirect (a GET) starts the list afresh: the session's list bean is dropped and
     "refresh" makes groupListBean reload the group. --%>
<% request.setAttribute("selectedTab", "userTab"); request.setAttribute("pageUrl", "/pages/user/List.jsf");
   if ("GET".equals(request.getMethod())) { session.removeAttribute("userListBean"); session.setAttribute("refresh", "true"); } %>
<html><head><title>Users</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<f:loadBundle basename="com.epson.epsonnet.webapp.resources.user.usermanagement" var="um"/>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Users</h1>
<h:form id="listForm">
<table><tr><td valign="top">
<h2>Groups</h2>
<h:outputLink id="allUsers" value="#{facesContext.externalContext.requestContextPath}/pages/user/List.jsf"><f:param name="groupId" value="-1"/><h:outputText value="#{um['common.groups.all']}"/></h:outputLink>
<t:dataList id="groups" value="#{groupListBean.groupBeanList}" var="grp" layout="unorderedList">
<h:outputLink id="group" value="#{facesContext.externalContext.requestContextPath}/pages/user/List.jsf"><f:param name="groupId" value="#{grp.groupId}"/><h:outputText value="#{grp.groupName}"/></h:outputLink>
</t:dataList>
<p><h:outputLink id="createGroup" value="#{facesContext.externalContext.requestContextPath}/pages/user/GroupCreate.jsf"><h:outputText value="Create group"/></h:outputLink><br/>
<h:outputLink id="deleteGroups" value="#{facesContext.externalContext.requestContextPath}/pages/user/GroupDelete.jsf"><h:outputText value="Delete groups"/></h:outputLink><br/>
<h:outputLink id="printLimitation" value="#{facesContext.externalContext.requestContextPath}/pages/user/PrintLimitation.jsf"><h:outputText value="Print limitation settings"/></h:outputLink><br/>
<h:outputLink id="clientInstaller" value="#{facesContext.externalContext.requestContextPath}/pages/user/CreateInstaller.jsf"><h:outputText value="Client installer"/></h:outputLink></p>
</td><td valign="top">
<h2><h:outputText id="groupName" value="#{groupListBean.selectedGroupName}"/></h2>
<p><h:outputLink id="searchUsers" value="#{facesContext.externalContext.requestContextPath}/pages/user/SearchUser.jsf"><h:outputText value="Search users"/></h:outputLink>
<h:panelGroup rendered="#{groupBean.groupId gt 0}"><h:outputText value=" | "/>
<h:outputLink id="groupDetails" value="#{facesContext.externalContext.requestContextPath}/pages/user/GroupDetails.jsf"><h:outputText value="Group details"/></h:outputLink><h:outputText value=" | "/>
<h:outputLink id="addUsers" value="#{facesContext.externalContext.requestContextPath}/pages/user/AddUsers.jsf"><h:outputText value="Add users"/></h:outputLink><h:outputText value=" | "/>
<h:outputLink id="removeUsers" value="#{facesContext.externalContext.requestContextPath}/pages/user/DeleteUsers.jsf"><h:outputText value="Remove users"/></h:outputLink></h:panelGroup><h:outputText value=" | "/>
<h:commandLink id="displayItems" action="displayItems"><f:param name="linkId" value="UserList"/><f:param name="itemId" value="userList"/><f:actionListener type="com.epson.epsonnet.webapp.user.listeners.DisplayItemActionListener"/><h:outputText value="Columns"/></h:commandLink></p>
<p><h:outputText id="count" value="#{userListBean.totalRow}"/> users</p>
<t:dataTable id="users" value="#{userListBean.uiDataModel}" var="row" rows="#{userListBean.rowsPerPage}" headerClass="tbl_title" columnClasses="tbl_body">
<h:column rendered="#{userListBean.displayColumn[0] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort0" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[0] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[0]}"/><h:outputText value="#{userListBean.displayColumn[0]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[0]}" rendered="#{userListBean.sortColumns[0] != '1'}"/></h:panelGroup></f:facet>
<h:outputLink id="details" value="#{facesContext.externalContext.requestContextPath}/pages/user/UserDetails.jsf" rendered="#{userListBean.displayColumn[0] == um.userlist_item_1}"><f:param name="userId" value="#{row.column0[0]}"/><f:param name="from" value="/pages/user/List.jsp"/><f:param name="groupId" value="#{userListBean.groupId}"/><h:outputText value="#{row.column0[0]}"/></h:outputLink>
<t:dataList value="#{row.column0}" var="v" layout="simple" rendered="#{userListBean.displayColumn[0] != um.userlist_item_1}"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[1] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort1" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[1] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[1]}"/><h:outputText value="#{userListBean.displayColumn[1]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[1]}" rendered="#{userListBean.sortColumns[1] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column1}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[2] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort2" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[2] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[2]}"/><h:outputText value="#{userListBean.displayColumn[2]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[2]}" rendered="#{userListBean.sortColumns[2] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column2}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[3] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort3" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[3] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[3]}"/><h:outputText value="#{userListBean.displayColumn[3]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[3]}" rendered="#{userListBean.sortColumns[3] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column3}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[4] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort4" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[4] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[4]}"/><h:outputText value="#{userListBean.displayColumn[4]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[4]}" rendered="#{userListBean.sortColumns[4] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column4}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[5] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort5" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[5] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[5]}"/><h:outputText value="#{userListBean.displayColumn[5]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[5]}" rendered="#{userListBean.sortColumns[5] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column5}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[6] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort6" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[6] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[6]}"/><h:outputText value="#{userListBean.displayColumn[6]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[6]}" rendered="#{userListBean.sortColumns[6] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column6}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[7] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort7" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[7] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[7]}"/><h:outputText value="#{userListBean.displayColumn[7]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[7]}" rendered="#{userListBean.sortColumns[7] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column7}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[8] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort8" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[8] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[8]}"/><h:outputText value="#{userListBean.displayColumn[8]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[8]}" rendered="#{userListBean.sortColumns[8] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column8}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[9] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort9" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[9] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[9]}"/><h:outputText value="#{userListBean.displayColumn[9]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[9]}" rendered="#{userListBean.sortColumns[9] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column9}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[10] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort10" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[10] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[10]}"/><h:outputText value="#{userListBean.displayColumn[10]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[10]}" rendered="#{userListBean.sortColumns[10] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column10}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[11] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort11" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[11] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[11]}"/><h:outputText value="#{userListBean.displayColumn[11]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[11]}" rendered="#{userListBean.sortColumns[11] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column11}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
<h:column rendered="#{userListBean.displayColumn[12] != null}">
<f:facet name="header"><h:panelGroup><h:commandLink id="sort12" actionListener="#{userListBean.sortList}" rendered="#{userListBean.sortColumns[12] == '1'}"><f:param name="column" value="#{userListBean.displayColumn[12]}"/><h:outputText value="#{userListBean.displayColumn[12]}"/></h:commandLink><h:outputText value="#{userListBean.displayColumn[12]}" rendered="#{userListBean.sortColumns[12] != '1'}"/></h:panelGroup></f:facet>
<t:dataList value="#{row.column12}" var="v" layout="simple"><h:outputText value="#{v}"/><f:verbatim><br/></f:verbatim></t:dataList>
</h:column>
</t:dataTable>
<t:dataScroller id="scroller" for="users" paginator="true" paginatorMaxPages="#{userListBean.paginatorMaxLimit}" fastStep="#{userListBean.paginatorFastStep}" actionListener="#{userListBean.onScroll}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
</td></tr></table>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
