<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<% request.setAttribute("selectedTab", "logTab"); request.setAttribute("pageUrl", "/pages/reports/ScanLog.jsf"); %>
<html><head><title>Scanner log</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%-- No tab header here: the page posts back to itself (Display, paging), which the header does not survive. --%>
<p><a href="<%= request.getContextPath() %>/pages/reports/LogSelection.jsf">Logs</a></p>
<div class="content">
<h1>Scanner log</h1>
<h:form id="logForm">
<table>
<tr><td class="tbl_title">From</td><td><h:selectOneMenu id="fromYear" value="#{scanLogBean.fromSelectedYear}"><f:selectItems value="#{scanLogBean.fromYear}"/></h:selectOneMenu> <h:selectOneMenu id="fromMonth" value="#{scanLogBean.fromSelectedMonth}"><f:selectItems value="#{scanLogBean.fromMonth}"/></h:selectOneMenu> <h:selectOneMenu id="fromDay" value="#{scanLogBean.fromSelectedDay}"><f:selectItems value="#{scanLogBean.fromDay}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">To</td><td><h:selectOneMenu id="toYear" value="#{scanLogBean.toSelectedYear}"><f:selectItems value="#{scanLogBean.toYear}"/></h:selectOneMenu> <h:selectOneMenu id="toMonth" value="#{scanLogBean.toSelectedMonth}"><f:selectItems value="#{scanLogBean.toMonth}"/></h:selectOneMenu> <h:selectOneMenu id="toDay" value="#{scanLogBean.toSelectedDay}"><f:selectItems value="#{scanLogBean.toDay}"/></h:selectOneMenu></td></tr>
</table>
<h:commandButton id="DisplayScanLogReport" value="Display"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.GenerateLogReportListener"/></h:commandButton>
<h:panelGroup id="logPanel" rendered="#{scanLogBean.renderScanLog}">
<h:outputLink id="csvLink" value="#{facesContext.externalContext.requestContextPath}/EpsonnetReportServlet"><f:param name="reportCategory" value="35"/><h:outputText value="CSV"/></h:outputLink>
<t:dataScroller id="scroller1" binding="#{scanLogBean.scroller1}" for="logTable" paginator="true" paginatorMaxPages="#{scanLogBean.paginatorMaxLimit}" fastStep="#{scanLogBean.paginatorFastStep}" actionListener="#{scanLogBean.scrollDataList}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
<h:outputText id="firstRow" value="#{scanLogBean.firstRowIndex}"/><h:outputText value=" - "/><h:outputText id="lastRow" value="#{scanLogBean.lastRowIndex}"/><h:outputText value=" / "/><h:outputText id="totalRow" value="#{scanLogBean.totalRow}"/>
<h:dataTable id="logTable" value="#{scanLogBean.uiDataModel}" var="row" rows="#{scanLogBean.rowsPerPage}" headerClass="tbl_title" columnClasses="tbl_body">
<h:column rendered="#{scanLogBean.displayColumn[0] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[0]}"/></f:facet><h:outputText value="#{row.column0}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[1] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[1]}"/></f:facet><h:outputText value="#{row.column1}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[2] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[2]}"/></f:facet><h:outputText value="#{row.column2}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[3] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[3]}"/></f:facet><h:outputText value="#{row.column3}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[4] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[4]}"/></f:facet><h:outputText value="#{row.column4}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[5] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[5]}"/></f:facet><h:outputText value="#{row.column5}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[6] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[6]}"/></f:facet><h:outputText value="#{row.column6}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[7] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[7]}"/></f:facet><h:outputText value="#{row.column7}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[8] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[8]}"/></f:facet><h:outputText value="#{row.column8}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[9] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[9]}"/></f:facet><h:outputText value="#{row.column9}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[10] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[10]}"/></f:facet><h:outputText value="#{row.column10}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[11] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[11]}"/></f:facet><h:outputText value="#{row.column11}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[12] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[12]}"/></f:facet><h:outputText value="#{row.column12}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[13] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[13]}"/></f:facet><h:outputText value="#{row.column13}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[14] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[14]}"/></f:facet><h:outputText value="#{row.column14}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[15] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[15]}"/></f:facet><h:outputText value="#{row.column15}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[16] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[16]}"/></f:facet><h:outputText value="#{row.column16}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[17] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[17]}"/></f:facet><h:outputText value="#{row.column17}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[18] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[18]}"/></f:facet><h:outputText value="#{row.column18}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[19] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[19]}"/></f:facet><h:outputText value="#{row.column19}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[20] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[20]}"/></f:facet><h:outputText value="#{row.column20}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[21] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[21]}"/></f:facet><h:outputText value="#{row.column21}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[22] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[22]}"/></f:facet><h:outputText value="#{row.column22}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[23] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[23]}"/></f:facet><h:outputText value="#{row.column23}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[24] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[24]}"/></f:facet><h:outputText value="#{row.column24}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[25] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[25]}"/></f:facet><h:outputText value="#{row.column25}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[26] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[26]}"/></f:facet><h:outputText value="#{row.column26}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[27] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[27]}"/></f:facet><h:outputText value="#{row.column27}"/></h:column>
<h:column rendered="#{scanLogBean.displayColumn[28] != null}"><f:facet name="header"><h:outputText value="#{scanLogBean.displayColumn[28]}"/></f:facet><h:outputText value="#{row.column28}"/></h:column>
</h:dataTable>
<t:dataScroller id="scroller2" binding="#{scanLogBean.scroller2}" for="logTable" paginator="true" paginatorMaxPages="#{scanLogBean.paginatorMaxLimit}" fastStep="#{scanLogBean.paginatorFastStep}" actionListener="#{scanLogBean.scrollDataList}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
</h:panelGroup>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/reports/LogSelection.jsf">Back</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
