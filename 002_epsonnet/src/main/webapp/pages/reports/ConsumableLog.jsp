<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<% request.setAttribute("selectedTab", "logTab"); request.setAttribute("pageUrl", "/pages/reports/ConsumableLog.jsf"); %>
<html><head><title>Consumable log</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%-- No tab header here: the page posts back to itself (Display, paging), which the header does not survive. --%>
<p><a href="<%= request.getContextPath() %>/pages/reports/LogSelection.jsf">Logs</a></p>
<div class="content">
<h1>Consumable log</h1>
<h:form id="logForm">
<table>
<tr><td class="tbl_title">From</td><td><h:selectOneMenu id="fromYear" value="#{consumableLogBean.fromSelectedYear}"><f:selectItems value="#{consumableLogBean.fromYear}"/></h:selectOneMenu> <h:selectOneMenu id="fromMonth" value="#{consumableLogBean.fromSelectedMonth}"><f:selectItems value="#{consumableLogBean.fromMonth}"/></h:selectOneMenu> <h:selectOneMenu id="fromDay" value="#{consumableLogBean.fromSelectedDay}"><f:selectItems value="#{consumableLogBean.fromDay}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">To</td><td><h:selectOneMenu id="toYear" value="#{consumableLogBean.toSelectedYear}"><f:selectItems value="#{consumableLogBean.toYear}"/></h:selectOneMenu> <h:selectOneMenu id="toMonth" value="#{consumableLogBean.toSelectedMonth}"><f:selectItems value="#{consumableLogBean.toMonth}"/></h:selectOneMenu> <h:selectOneMenu id="toDay" value="#{consumableLogBean.toSelectedDay}"><f:selectItems value="#{consumableLogBean.toDay}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Device group</td><td><h:selectOneMenu id="deviceGroup" value="#{consumableLogBean.selectedDeviceGroup}"><f:selectItems value="#{consumableLogBean.deviceGroup}"/></h:selectOneMenu></td></tr>
</table>
<h:commandButton id="DisplayConsumableLogReport" value="Display"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.GenerateLogReportListener"/></h:commandButton>
<h:panelGroup id="logPanel" rendered="#{consumableLogBean.renderConsumableLog}">
<h:outputLink id="csvLink" value="#{facesContext.externalContext.requestContextPath}/EpsonnetReportServlet"><f:param name="reportCategory" value="36"/><h:outputText value="CSV"/></h:outputLink>
<t:dataScroller id="scroller1" binding="#{consumableLogBean.scroller1}" for="logTable" paginator="true" paginatorMaxPages="#{consumableLogBean.paginatorMaxLimit}" fastStep="#{consumableLogBean.paginatorFastStep}" actionListener="#{consumableLogBean.scrollDataList}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
<h:outputText id="firstRow" value="#{consumableLogBean.firstRowIndex}"/><h:outputText value=" - "/><h:outputText id="lastRow" value="#{consumableLogBean.lastRowIndex}"/><h:outputText value=" / "/><h:outputText id="totalRow" value="#{consumableLogBean.totalRow}"/>
<h:dataTable id="logTable" value="#{consumableLogBean.uiDataModel}" var="row" rows="#{consumableLogBean.rowsPerPage}" headerClass="tbl_title" columnClasses="tbl_body">
<h:column><f:facet name="header"><h:commandLink id="header1" actionListener="#{consumableLogBean.sortDataList}"><h:outputText value="#{consumableLogBean.displayColumn[0]}"/></h:commandLink></f:facet><h:outputText value="#{row.monitorTime}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="header2" actionListener="#{consumableLogBean.sortDataList}"><h:outputText value="#{consumableLogBean.displayColumn[1]}"/></h:commandLink></f:facet><h:outputText value="#{row.modelName}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="header3" actionListener="#{consumableLogBean.sortDataList}"><h:outputText value="#{consumableLogBean.displayColumn[2]}"/></h:commandLink></f:facet><h:outputText value="#{row.ipAddress}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="header4" actionListener="#{consumableLogBean.sortDataList}"><h:outputText value="#{consumableLogBean.displayColumn[3]}"/></h:commandLink></f:facet><h:outputText value="#{row.consumableItem}"/></h:column>
<h:column><f:facet name="header"><h:commandLink id="header5" actionListener="#{consumableLogBean.sortDataList}"><h:outputText value="#{consumableLogBean.displayColumn[4]}"/></h:commandLink></f:facet><h:outputText value="#{row.remainingQuantity}"/></h:column>
</h:dataTable>
<t:dataScroller id="scroller2" binding="#{consumableLogBean.scroller2}" for="logTable" paginator="true" paginatorMaxPages="#{consumableLogBean.paginatorMaxLimit}" fastStep="#{consumableLogBean.paginatorFastStep}" actionListener="#{consumableLogBean.scrollDataList}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
</h:panelGroup>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/reports/LogSelection.jsf">Back</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
