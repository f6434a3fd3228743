<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/UserDefined.jsf"); %>
<%-- Without a fromPage parameter the list follows the page it is shown on. --%>
<% com.epson.epsonnet.webapp.device.beans.PageNavigationBean nav =
       (com.epson.epsonnet.webapp.device.beans.PageNavigationBean) session.getAttribute("pageNavigationBean");
   if (nav == null) { nav = new com.epson.epsonnet.webapp.device.beans.PageNavigationBean(); session.setAttribute("pageNavigationBean", nav); }
   if (request.getParameter("fromPage") == null) nav.setBackPage("usrdef"); %>
<html><head><title>Devices - Devices</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/>
<%@ include file="/pages/device/Reload.jspf" %>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/device.js"></script></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Devices</h1>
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
<a href="UserDefined.jsf?fromPage=usrdef&groupId=-1">All</a>
<t:dataList id="groups" value="#{deviceGroupDelegator.lstGroups}" var="g" layout="simple">
<h:outputText id="c5" value=" | "/><h:outputLink id="group" value="UserDefined.jsf"><f:param id="gFrom" name="fromPage" value="usrdef"/><f:param id="gId" name="groupId" value="#{g.groupId}"/><h:outputText id="gName" value="#{g.groupName}"/></h:outputLink>
</t:dataList>
</p>
<p>Group <b><h:outputText id="groupName" value="#{pageNavigationBean.groupName}"/></b>:
<a href="CreateGroup.jsf?fromPage=usrdef">Create group</a> |
<a href="DeleteGroup.jsf?fromPage=usrdef&refresh=refresh">Delete groups</a> |
<a href="MoveDevice.jsf?fromPage=usrdef&refresh=refresh">Move or merge devices</a>
<h:panelGroup id="c6" rendered="#{pageNavigationBean.groupId > 0}"><h:outputText id="c7" value=" | "/>
<h:outputLink id="c8" value="GroupDetails.jsf?fromPage=usrdef"><h:outputText id="c9" value="Group details"/></h:outputLink><h:outputText id="c10" value=" | "/>
<h:outputLink id="c11" value="AddDevice.jsf?fromPage=usrdef&refresh=refresh"><h:outputText id="c12" value="Add devices"/></h:outputLink><h:outputText id="c13" value=" | "/>
<h:outputLink id="c14" value="DeleteDevice.jsf?fromPage=usrdef&refresh=refresh"><h:outputText id="c15" value="Delete devices"/></h:outputLink></h:panelGroup>
</p>
<h:form id="deviceForm">
<t:saveState id="c16" value="#{deviceListUserDefDelegator.sort}"/><t:saveState id="c17" value="#{deviceListUserDefDelegator.ascending}"/>
<p>Devices: <h:outputText id="count" value="#{deviceListUserDefDelegator.numOfDevices}"/> <h:outputText id="message" styleClass="error" value="#{deviceListUserDefDelegator.tableMessage}"/></p>
<h:dataTable id="devices" value="#{deviceListUserDefDelegator.deviceListForDisplay}" var="dev" rows="#{deviceListUserDefDelegator.rowsPerPageInUserDefined}" styleClass="tbl">
<h:column id="col0" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[0] != null}"><f:facet name="header"><h:commandLink id="sort0" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c18" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[0]}"/><f:param id="p0" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[0]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c19" url="#{dev.column0[1]}" rendered="#{dev.column0[0] == 'imageURL'}"/>
 <h:graphicImage id="c20" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column0[6]}" rendered="#{dev.column0[7] == '1'}"/>
 <h:outputLink id="c21" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column0[6]}" rendered="#{dev.column0[5] == '1' && dev.toPage != null}"><h:outputText id="c22" value="#{dev.column0[1]}"/></h:outputLink>
 <h:outputText id="c23" value="#{dev.column0[1]}" rendered="#{dev.column0[0] != 'imageURL' && dev.column0[7] != '1' && (dev.column0[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col1" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[1] != null}"><f:facet name="header"><h:commandLink id="sort1" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c24" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[1]}"/><f:param id="p1" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[1]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c25" url="#{dev.column1[1]}" rendered="#{dev.column1[0] == 'imageURL'}"/>
 <h:graphicImage id="c26" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column1[6]}" rendered="#{dev.column1[7] == '1'}"/>
 <h:outputLink id="c27" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column1[6]}" rendered="#{dev.column1[5] == '1' && dev.toPage != null}"><h:outputText id="c28" value="#{dev.column1[1]}"/></h:outputLink>
 <h:outputText id="c29" value="#{dev.column1[1]}" rendered="#{dev.column1[0] != 'imageURL' && dev.column1[7] != '1' && (dev.column1[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col2" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[2] != null}"><f:facet name="header"><h:commandLink id="sort2" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c30" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[2]}"/><f:param id="p2" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[2]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c31" url="#{dev.column2[1]}" rendered="#{dev.column2[0] == 'imageURL'}"/>
 <h:graphicImage id="c32" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column2[6]}" rendered="#{dev.column2[7] == '1'}"/>
 <h:outputLink id="c33" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column2[6]}" rendered="#{dev.column2[5] == '1' && dev.toPage != null}"><h:outputText id="c34" value="#{dev.column2[1]}"/></h:outputLink>
 <h:outputText id="c35" value="#{dev.column2[1]}" rendered="#{dev.column2[0] != 'imageURL' && dev.column2[7] != '1' && (dev.column2[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col3" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[3] != null}"><f:facet name="header"><h:commandLink id="sort3" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c36" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[3]}"/><f:param id="p3" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[3]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c37" url="#{dev.column3[1]}" rendered="#{dev.column3[0] == 'imageURL'}"/>
 <h:graphicImage id="c38" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column3[6]}" rendered="#{dev.column3[7] == '1'}"/>
 <h:outputLink id="c39" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column3[6]}" rendered="#{dev.column3[5] == '1' && dev.toPage != null}"><h:outputText id="c40" value="#{dev.column3[1]}"/></h:outputLink>
 <h:outputText id="c41" value="#{dev.column3[1]}" rendered="#{dev.column3[0] != 'imageURL' && dev.column3[7] != '1' && (dev.column3[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col4" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[4] != null}"><f:facet name="header"><h:commandLink id="sort4" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c42" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[4]}"/><f:param id="p4" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[4]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c43" url="#{dev.column4[1]}" rendered="#{dev.column4[0] == 'imageURL'}"/>
 <h:graphicImage id="c44" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column4[6]}" rendered="#{dev.column4[7] == '1'}"/>
 <h:outputLink id="c45" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column4[6]}" rendered="#{dev.column4[5] == '1' && dev.toPage != null}"><h:outputText id="c46" value="#{dev.column4[1]}"/></h:outputLink>
 <h:outputText id="c47" value="#{dev.column4[1]}" rendered="#{dev.column4[0] != 'imageURL' && dev.column4[7] != '1' && (dev.column4[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col5" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[5] != null}"><f:facet name="header"><h:commandLink id="sort5" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c48" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[5]}"/><f:param id="p5" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[5]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c49" url="#{dev.column5[1]}" rendered="#{dev.column5[0] == 'imageURL'}"/>
 <h:graphicImage id="c50" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column5[6]}" rendered="#{dev.column5[7] == '1'}"/>
 <h:outputLink id="c51" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column5[6]}" rendered="#{dev.column5[5] == '1' && dev.toPage != null}"><h:outputText id="c52" value="#{dev.column5[1]}"/></h:outputLink>
 <h:outputText id="c53" value="#{dev.column5[1]}" rendered="#{dev.column5[0] != 'imageURL' && dev.column5[7] != '1' && (dev.column5[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col6" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[6] != null}"><f:facet name="header"><h:commandLink id="sort6" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c54" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[6]}"/><f:param id="p6" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[6]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c55" url="#{dev.column6[1]}" rendered="#{dev.column6[0] == 'imageURL'}"/>
 <h:graphicImage id="c56" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column6[6]}" rendered="#{dev.column6[7] == '1'}"/>
 <h:outputLink id="c57" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column6[6]}" rendered="#{dev.column6[5] == '1' && dev.toPage != null}"><h:outputText id="c58" value="#{dev.column6[1]}"/></h:outputLink>
 <h:outputText id="c59" value="#{dev.column6[1]}" rendered="#{dev.column6[0] != 'imageURL' && dev.column6[7] != '1' && (dev.column6[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col7" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[7] != null}"><f:facet name="header"><h:commandLink id="sort7" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c60" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[7]}"/><f:param id="p7" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[7]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c61" url="#{dev.column7[1]}" rendered="#{dev.column7[0] == 'imageURL'}"/>
 <h:graphicImage id="c62" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column7[6]}" rendered="#{dev.column7[7] == '1'}"/>
 <h:outputLink id="c63" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column7[6]}" rendered="#{dev.column7[5] == '1' && dev.toPage != null}"><h:outputText id="c64" value="#{dev.column7[1]}"/></h:outputLink>
 <h:outputText id="c65" value="#{dev.column7[1]}" rendered="#{dev.column7[0] != 'imageURL' && dev.column7[7] != '1' && (dev.column7[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col8" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[8] != null}"><f:facet name="header"><h:commandLink id="sort8" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c66" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[8]}"/><f:param id="p8" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[8]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c67" url="#{dev.column8[1]}" rendered="#{dev.column8[0] == 'imageURL'}"/>
 <h:graphicImage id="c68" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column8[6]}" rendered="#{dev.column8[7] == '1'}"/>
 <h:outputLink id="c69" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column8[6]}" rendered="#{dev.column8[5] == '1' && dev.toPage != null}"><h:outputText id="c70" value="#{dev.column8[1]}"/></h:outputLink>
 <h:outputText id="c71" value="#{dev.column8[1]}" rendered="#{dev.column8[0] != 'imageURL' && dev.column8[7] != '1' && (dev.column8[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col9" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[9] != null}"><f:facet name="header"><h:commandLink id="sort9" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c72" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[9]}"/><f:param id="p9" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[9]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c73" url="#{dev.column9[1]}" rendered="#{dev.column9[0] == 'imageURL'}"/>
 <h:graphicImage id="c74" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column9[6]}" rendered="#{dev.column9[7] == '1'}"/>
 <h:outputLink id="c75" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column9[6]}" rendered="#{dev.column9[5] == '1' && dev.toPage != null}"><h:outputText id="c76" value="#{dev.column9[1]}"/></h:outputLink>
 <h:outputText id="c77" value="#{dev.column9[1]}" rendered="#{dev.column9[0] != 'imageURL' && dev.column9[7] != '1' && (dev.column9[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col10" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[10] != null}"><f:facet name="header"><h:commandLink id="sort10" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c78" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[10]}"/><f:param id="p10" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[10]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c79" url="#{dev.column10[1]}" rendered="#{dev.column10[0] == 'imageURL'}"/>
 <h:graphicImage id="c80" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column10[6]}" rendered="#{dev.column10[7] == '1'}"/>
 <h:outputLink id="c81" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column10[6]}" rendered="#{dev.column10[5] == '1' && dev.toPage != null}"><h:outputText id="c82" value="#{dev.column10[1]}"/></h:outputLink>
 <h:outputText id="c83" value="#{dev.column10[1]}" rendered="#{dev.column10[0] != 'imageURL' && dev.column10[7] != '1' && (dev.column10[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col11" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[11] != null}"><f:facet name="header"><h:commandLink id="sort11" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c84" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[11]}"/><f:param id="p11" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[11]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c85" url="#{dev.column11[1]}" rendered="#{dev.column11[0] == 'imageURL'}"/>
 <h:graphicImage id="c86" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column11[6]}" rendered="#{dev.column11[7] == '1'}"/>
 <h:outputLink id="c87" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column11[6]}" rendered="#{dev.column11[5] == '1' && dev.toPage != null}"><h:outputText id="c88" value="#{dev.column11[1]}"/></h:outputLink>
 <h:outputText id="c89" value="#{dev.column11[1]}" rendered="#{dev.column11[0] != 'imageURL' && dev.column11[7] != '1' && (dev.column11[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col12" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[12] != null}"><f:facet name="header"><h:commandLink id="sort12" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c90" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[12]}"/><f:param id="p12" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[12]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c91" url="#{dev.column12[1]}" rendered="#{dev.column12[0] == 'imageURL'}"/>
 <h:graphicImage id="c92" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column12[6]}" rendered="#{dev.column12[7] == '1'}"/>
 <h:outputLink id="c93" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column12[6]}" rendered="#{dev.column12[5] == '1' && dev.toPage != null}"><h:outputText id="c94" value="#{dev.column12[1]}"/></h:outputLink>
 <h:outputText id="c95" value="#{dev.column12[1]}" rendered="#{dev.column12[0] != 'imageURL' && dev.column12[7] != '1' && (dev.column12[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col13" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[13] != null}"><f:facet name="header"><h:commandLink id="sort13" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c96" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[13]}"/><f:param id="p13" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[13]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c97" url="#{dev.column13[1]}" rendered="#{dev.column13[0] == 'imageURL'}"/>
 <h:graphicImage id="c98" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column13[6]}" rendered="#{dev.column13[7] == '1'}"/>
 <h:outputLink id="c99" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column13[6]}" rendered="#{dev.column13[5] == '1' && dev.toPage != null}"><h:outputText id="c100" value="#{dev.column13[1]}"/></h:outputLink>
 <h:outputText id="c101" value="#{dev.column13[1]}" rendered="#{dev.column13[0] != 'imageURL' && dev.column13[7] != '1' && (dev.column13[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col14" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[14] != null}"><f:facet name="header"><h:commandLink id="sort14" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c102" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[14]}"/><f:param id="p14" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[14]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c103" url="#{dev.column14[1]}" rendered="#{dev.column14[0] == 'imageURL'}"/>
 <h:graphicImage id="c104" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column14[6]}" rendered="#{dev.column14[7] == '1'}"/>
 <h:outputLink id="c105" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column14[6]}" rendered="#{dev.column14[5] == '1' && dev.toPage != null}"><h:outputText id="c106" value="#{dev.column14[1]}"/></h:outputLink>
 <h:outputText id="c107" value="#{dev.column14[1]}" rendered="#{dev.column14[0] != 'imageURL' && dev.column14[7] != '1' && (dev.column14[5] != '1' || dev.toPage == null)}"/></h:column>
<h:column id="col15" rendered="#{deviceListUserDefDelegator.deviceListDisplayColumn[15] != null}"><f:facet name="header"><h:commandLink id="sort15" actionListener="#{deviceListUserDefDelegator.sort}">
  <h:outputText id="c108" value="#{deviceListUserDefDelegator.deviceListDisplayColumn[15]}"/><f:param id="p15" name="column" value="#{deviceListUserDefDelegator.deviceListSortColumn[15]}"/></h:commandLink></f:facet>
 <h:graphicImage id="c109" url="#{dev.column15[1]}" rendered="#{dev.column15[0] == 'imageURL'}"/>
 <h:graphicImage id="c110" url="/images/device/connection.gif" styleClass="devStatus" title="d#{dev.column15[6]}" rendered="#{dev.column15[7] == '1'}"/>
 <h:outputLink id="c111" value="#{facesContext.externalContext.requestContextPath}#{dev.toPage}?fromPage=usrdef&deviceId=#{dev.column15[6]}" rendered="#{dev.column15[5] == '1' && dev.toPage != null}"><h:outputText id="c112" value="#{dev.column15[1]}"/></h:outputLink>
 <h:outputText id="c113" value="#{dev.column15[1]}" rendered="#{dev.column15[0] != 'imageURL' && dev.column15[7] != '1' && (dev.column15[5] != '1' || dev.toPage == null)}"/></h:column>
</h:dataTable>
<t:dataScroller id="scroller" for="devices" paginator="true" paginatorMaxPages="#{deviceListUserDefDelegator.maxPage}" fastStep="#{deviceListUserDefDelegator.fastStep}"
    renderFacetsIfSinglePage="false" actionListener="#{deviceListUserDefDelegator.scrollerAction}">
  <f:facet name="previous"><h:outputText id="c114" value="Previous"/></f:facet>
  <f:facet name="next"><h:outputText id="c115" value="Next"/></f:facet>
</t:dataScroller>
</h:form>
<script type="text/javascript">loadDeviceStatus("<%= request.getContextPath() %>");</script>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
