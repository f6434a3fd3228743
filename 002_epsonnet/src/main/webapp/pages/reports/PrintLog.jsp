<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<% request.setAttribute("selectedTab", "logTab"); request.setAttribute("pageUrl", "/pages/reports/PrintLog.jsf"); %>
<html><head><title>Print log</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%-- No tab header here: the page posts back to itself (Display, paging), which the header does not survive. --%>
<p><a href="<%= request.getContextPath() %>/pages/reports/LogSelection.jsf">Logs</a></p>
<div class="content">
<h1>Print log</h1>
<h:form id="logForm">
<table>
<tr><td class="tbl_title">From</td><td><h:selectOneMenu id="fromYear" value="#{printLogBean.fromSelectedYear}"><f:selectItems value="#{printLogBean.fromYear}"/></h:selectOneMenu> <h:selectOneMenu id="fromMonth" value="#{printLogBean.fromSelectedMonth}"><f:selectItems value="#{printLogBean.fromMonth}"/></h:selectOneMenu> <h:selectOneMenu id="fromDay" value="#{printLogBean.fromSelectedDay}"><f:selectItems value="#{printLogBean.fromDay}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">To</td><td><h:selectOneMenu id="toYear" value="#{printLogBean.toSelectedYear}"><f:selectItems value="#{printLogBean.toYear}"/></h:selectOneMenu> <h:selectOneMenu id="toMonth" value="#{printLogBean.toSelectedMonth}"><f:selectItems value="#{printLogBean.toMonth}"/></h:selectOneMenu> <h:selectOneMenu id="toDay" value="#{printLogBean.toSelectedDay}"><f:selectItems value="#{printLogBean.toDay}"/></h:selectOneMenu></td></tr>
</table>
<h:commandButton id="DisplayPrintLogReport" value="Display"><f:actionListener type="com.epson.epsonnet.webapp.reports.log.listener.GenerateLogReportListener"/></h:commandButton>
<h:panelGroup id="logPanel" rendered="#{printLogBean.renderPrintLog}">
<h:outputLink id="csvLink" value="#{facesContext.externalContext.requestContextPath}/EpsonnetReportServlet"><f:param name="reportCategory" value="34"/><h:outputText value="CSV"/></h:outputLink>
<t:dataScroller id="scroller1" binding="#{printLogBean.scroller1}" for="logTable" paginator="true" paginatorMaxPages="#{printLogBean.paginatorMaxLimit}" fastStep="#{printLogBean.paginatorFastStep}" actionListener="#{printLogBean.scrollDataList}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
<h:outputText id="firstRow" value="#{printLogBean.firstRowIndex}"/><h:outputText value=" - "/><h:outputText id="lastRow" value="#{printLogBean.lastRowIndex}"/><h:outputText value=" / "/><h:outputText id="totalRow" value="#{printLogBean.totalRow}"/>
<h:dataTable id="logTable" value="#{printLogBean.uiDataModel}" var="row" rows="#{printLogBean.rowsPerPage}" headerClass="tbl_title" columnClasses="tbl_body">
<h:column rendered="#{printLogBean.displayColumn[0] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[0]}"/></f:facet><h:outputText value="#{row.column0}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[1] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[1]}"/></f:facet><h:outputText value="#{row.column1}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[2] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[2]}"/></f:facet><h:outputText value="#{row.column2}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[3] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[3]}"/></f:facet><h:outputText value="#{row.column3}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[4] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[4]}"/></f:facet><h:outputText value="#{row.column4}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[5] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[5]}"/></f:facet><h:outputText value="#{row.column5}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[6] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[6]}"/></f:facet><h:outputText value="#{row.column6}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[7] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[7]}"/></f:facet><h:outputText value="#{row.column7}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[8] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[8]}"/></f:facet><h:outputText value="#{row.column8}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[9] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[9]}"/></f:facet><h:outputText value="#{row.column9}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[10] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[10]}"/></f:facet><h:outputText value="#{row.column10}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[11] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[11]}"/></f:facet><h:outputText value="#{row.column11}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[12] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[12]}"/></f:facet><h:outputText value="#{row.column12}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[13] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[13]}"/></f:facet><h:outputText value="#{row.column13}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[14] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[14]}"/></f:facet><h:outputText value="#{row.column14}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[15] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[15]}"/></f:facet><h:outputText value="#{row.column15}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[16] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[16]}"/></f:facet><h:outputText value="#{row.column16}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[17] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[17]}"/></f:facet><h:outputText value="#{row.column17}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[18] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[18]}"/></f:facet><h:outputText value="#{row.column18}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[19] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[19]}"/></f:facet><h:outputText value="#{row.column19}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[20] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[20]}"/></f:facet><h:outputText value="#{row.column20}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[21] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[21]}"/></f:facet><h:outputText value="#{row.column21}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[22] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[22]}"/></f:facet><h:outputText value="#{row.column22}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[23] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[23]}"/></f:facet><h:outputText value="#{row.column23}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[24] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[24]}"/></f:facet><h:outputText value="#{row.column24}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[25] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[25]}"/></f:facet><h:outputText value="#{row.column25}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[26] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[26]}"/></f:facet><h:outputText value="#{row.column26}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[27] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[27]}"/></f:facet><h:outputText value="#{row.column27}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[28] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[28]}"/></f:facet><h:outputText value="#{row.column28}"/></h:column>
<h:column rendered="#{printLogBean.displayColumn[29] != null}"><f:facet name="header"><h:outputText value="#{printLogBean.displayColumn[29]}"/></f:facet><h:outputText value="#{row.column29}"/></h:column>
</h:dataTable>
<t:dataScroller id="scroller2" binding="#{printLogBean.scroller2}" for="logTable" paginator="true" paginatorMaxPages="#{printLogBean.paginatorMaxLimit}" fastStep="#{printLogBean.paginatorFastStep}" actionListener="#{printLogBean.scrollDataList}">
<f:facet name="first"><h:outputText value="First"/></f:facet><f:facet name="previous"><h:outputText value="Previous"/></f:facet><f:facet name="next"><h:outputText value="Next"/></f:facet><f:facet name="last"><h:outputText value="Last"/></f:facet>
</t:dataScroller>
</h:panelGroup>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/reports/LogSelection.jsf">Back</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
