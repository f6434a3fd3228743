<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<% request.setAttribute("selectedTab", "logTab"); request.setAttribute("pageUrl", "/pages/reports/ErrorLog.jsf"); %>
<html><head><title>Failure log</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%-- No tab header here: the page posts back to itself (Display, paging), which the header does not survive. --%>
<p><a href="<%= request.getContextPath() %>/pages/reports/LogSelection.jsf">Logs</a></p>
<div class="content">
<h1>Failure log</h1>
<h:form id="logForm">
<table>
<tr><td class="tbl_title">From</td><td><h:selectOneMenu id="fromYear" value="#{errorLogBean.fromSelectedYear}"><f:selectItems value="#{errorLogBean.fromYear}"/></h:selectOneMenu> <h:selectOneMenu id="fromMonth" value="#{errorLogBean.fromSelectedMonth}"><f:selectItems value="#{errorLogBean.fromMonth}"/></h:selectOneMenu> <h:selectOneMenu id="fromDay" value="#{errorLogBean.fromSelectedDay}"><f:selectItems value="#{errorLogBean.fromDay}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">To</td><td><h:selectOneMenu id="toYear" value="#{errorLogBean.toSelectedYear}"><f:selectItems value="#{errorLogBean.toYear}"/></h:selectOneMenu> <h:selectOneMenu id="toMonth" value="#{errorLogBean.toSelectedMonth}"><f:selectItems value="#{errorLogBean.toMonth}"/></h:selectOneMenu> <h:selectOneMenu id="toDay" value="#{errorLogBean.toSelectedDay}"><f:selectItems value="#{errorLogBean.toDay}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Device group</td><td><h:selectOneMenu id="deviceGroup" value="#{errorLogBean.selectedDeviceGroup}"><f:selectItems value="#{errorLogBean.deviceGroup}"/></h:selectOneMenu></td></tr>
</table>
<h:commandButton id="DisplayErrorLogReport" value="Display"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.GenerateLogReportListener"/></h:commandButton>
<h:panelGroup id="logPanel" rendered="#{errorLogBean.renderErrorLog}">
<h:outputLink id="csvLink" value="#{facesContext.externalContext.requestContextPath}/EpsonnetReportServlet"><f:param name="reportCategory" value="37"/><h:outputText value="CSV"/></h:outputLink>
<t:dataScroller id="scroller1" binding="#{errorLogBean.scroller1}" for="logTable" paginator="true" paginatorMaxPages="#{errorLogBean.paginatorMaxLimit}" fastStep="#{errorLogBean.paginatorFastStep}" actionListener="#{errorLogBean.scrollDataList}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
<h:outputText id="firstRow" value="#{errorLogBean.firstRowIndex}"/><h:outputText value=" - "/><h:outputText id="lastRow" value="#{errorLogBean.lastRowIndex}"/><h:outputText value=" / "/><h:outputText id="totalRow" value="#{errorLogBean.totalRow}"/>
<h:dataTable id="logTable" value="#{errorLogBean.uiDataModel}" var="row" rows="#{errorLogBean.rowsPerPage}" headerClass="tbl_title" columnClasses="tbl_body">
<h:column><f:facet name="header"><h:outputText value="#{errorLogBean.displayColumn[0]}"/></f:facet><h:outputText value="#{row.errorTime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="#{errorLogBean.displayColumn[1]}"/></f:facet><h:outputText value="#{row.modelName}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="#{errorLogBean.displayColumn[2]}"/></f:facet><h:outputText value="#{row.ipAddress}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="#{errorLogBean.displayColumn[3]}"/></f:facet><h:outputText value="#{row.errorLevel}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="#{errorLogBean.displayColumn[4]}"/></f:facet><h:outputText value="#{row.errorLocation}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="#{errorLogBean.displayColumn[5]}"/></f:facet><h:outputText value="#{row.deviceStatus}"/></h:column>
</h:dataTable>
<t:dataScroller id="scroller2" binding="#{errorLogBean.scroller2}" for="logTable" paginator="true" paginatorMaxPages="#{errorLogBean.paginatorMaxLimit}" fastStep="#{errorLogBean.paginatorFastStep}" actionListener="#{errorLogBean.scrollDataList}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
</h:panelGroup>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/reports/LogSelection.jsf">Back</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
