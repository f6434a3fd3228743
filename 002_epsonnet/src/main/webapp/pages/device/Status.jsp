<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/Status.jsf"); %>
<%-- Without a fromPage parameter the list follows the page it is shown on. --%>
<% com.epson.epsonnet.webapp.device.beans.PageNavigationBean nav =
       (com.epson.epsonnet.webapp.device.beans.PageNavigationBean) session.getAttribute("pageNavigationBean");
   if (nav == null) { nav = new com.epson.epsonnet.webapp.device.beans.PageNavigationBean(); session.setAttribute("pageNavigationBean", nav); }
   if (request.getParameter("fromPage") == null) nav.setBackPage("status"); %>
<html><head><title>Devices - Device status</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/>
<%@ include file="/pages/device/Reload.jspf" %>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/device.js"></script></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Device status</h1>
<p>
<a href="Status.jsf?fromPage=status&groupId=<h:outputText value="#{pageNavigationBean.grpId}"/>">Status</a> |
<a href="List.jsf?fromPage=list&groupId=<h:outputText value="#{pageNavigationBean.grpId}"/>">List</a> |
<a href="Manage.jsf?fromPage=manage&groupId=<h:outputText value="#{pageNavigationBean.grpId}"/>">Manage</a> |
<a href="UserDefined.jsf?fromPage=usrdef&groupId=<h:outputText value="#{pageNavigationBean.grpId}"/>">User defined</a> |
<a href="Map.jsf?fromPage=map">Maps</a> |
<a href="failureInformation.jsf">Failure monitoring</a> |
<a href="consumableInformation.jsf">Consumable monitoring</a>
</p>
<p>Groups:
<a href="Status.jsf?fromPage=status&groupId=-1">All</a>
<t:dataList id="groups" value="#{deviceGroupDelegator.lstGroups}" var="g" layout="simple">
<h:outputText id="c5" value=" | "/><h:outputLink id="group" value="Status.jsf"><f:param id="gFrom" name="fromPage" value="status"/><f:param id="gId" name="groupId" value="#{g.groupId}"/><h:outputText id="gName" value="#{g.groupName}"/></h:outputLink>
</t:dataList>
</p>
<p>Group <b><h:outputText id="groupName" value="#{pageNavigationBean.groupName}"/></b>:
<a href="CreateGroup.jsf?fromPage=status">Create group</a> |
<a href="DeleteGroup.jsf?fromPage=status&refresh=refresh">Delete groups</a> |
<a href="MoveDevice.jsf?fromPage=status&refresh=refresh">Move or merge devices</a>
<h:panelGroup id="c6" rendered="#{pageNavigationBean.groupId > 0}"><h:outputText id="c7" value=" | "/>
<h:outputLink id="c8" value="GroupDetails.jsf?fromPage=status"><h:outputText id="c9" value="Group details"/></h:outputLink><h:outputText id="c10" value=" | "/>
<h:outputLink id="c11" value="AddDevice.jsf?fromPage=status&refresh=refresh"><h:outputText id="c12" value="Add devices"/></h:outputLink><h:outputText id="c13" value=" | "/>
<h:outputLink id="c14" value="DeleteDevice.jsf?fromPage=status&refresh=refresh"><h:outputText id="c15" value="Delete devices"/></h:outputLink></h:panelGroup>
</p>
<h:form id="deviceForm">
<t:saveState id="c16" value="#{deviceListStatusDelegator.sort}"/><t:saveState id="c17" value="#{deviceListStatusDelegator.ascending}"/>
<p>Devices: <h:outputText id="count" value="#{deviceListStatusDelegator.numOfDevices}"/> <h:outputText id="message" styleClass="error" value="#{deviceListStatusDelegator.tableMessage}"/></p>
<h:dataTable id="devices" value="#{deviceListStatusDelegator.deviceListForDisplay}" var="dev" rows="#{deviceListStatusDelegator.rowsPerPageInStatus}" styleClass="tbl">
<h:column id="c18"><f:facet name="header"><h:outputText id="c19" value=""/></f:facet><h:graphicImage id="c20" url="#{dev.imageURL}"/></h:column>
<h:column id="c21"><f:facet name="header"><h:commandLink id="sort_status" actionListener="#{deviceListStatusDelegator.sort}"><h:outputText id="c22" value="Status"/><f:param id="p_status" name="column" value="status"/></h:commandLink></f:facet><h:graphicImage id="c23" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.deviceId}"/></h:column>
<h:column id="c24"><f:facet name="header"><h:commandLink id="sort_modelName" actionListener="#{deviceListStatusDelegator.sort}"><h:outputText id="c25" value="Model"/><f:param id="p_modelName" name="column" value="modelName"/></h:commandLink></f:facet>
   <h:outputLink id="c26" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}" rendered="#{dev.toPage != null}">
    <f:param id="pDev" name="deviceId" value="#{dev.deviceId}"/><f:param id="pIp" name="ipAddress" value="#{dev.ipAddress}"/><f:param id="pFrom" name="fromPage" value="status"/>
    <h:outputText id="c27" value="#{dev.modelName}"/></h:outputLink>
   <h:outputText id="c28" value="#{dev.modelName}" rendered="#{dev.toPage == null}"/></h:column>
<h:column id="c29"><f:facet name="header"><h:commandLink id="sort_nickName" actionListener="#{deviceListStatusDelegator.sort}"><h:outputText id="c30" value="Nickname"/><f:param id="p_nickName" name="column" value="nickName"/></h:commandLink></f:facet><h:outputText id="c31" value="#{dev.nickName}"/></h:column>
<h:column id="c32"><f:facet name="header"><h:commandLink id="sort_ipAddress" actionListener="#{deviceListStatusDelegator.sort}"><h:outputText id="c33" value="IP address"/><f:param id="p_ipAddress" name="column" value="ipAddress"/></h:commandLink></f:facet><h:outputText id="c34" value="#{dev.ipAddress}"/></h:column>
</h:dataTable>
<t:dataScroller id="scroller" for="devices" paginator="true" paginatorMaxPages="#{deviceListStatusDelegator.maxPage}" fastStep="#{deviceListStatusDelegator.fastStep}"
    renderFacetsIfSinglePage="false" actionListener="#{deviceListStatusDelegator.scrollerAction}">
  <f:facet name="previous"><h:outputText id="c35" value="Previous"/></f:facet>
  <f:facet name="next"><h:outputText id="c36" value="Next"/></f:facet>
</t:dataScroller>
</h:form>
<script type="text/javascript">loadDeviceStatus("<%= request.getContextPath() %>");</script>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
