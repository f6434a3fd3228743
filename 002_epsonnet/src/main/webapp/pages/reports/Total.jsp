<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "reportTab"); request.setAttribute("pageUrl", "/pages/reports/Total.jsf"); %>
<html><head><title>Total report</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Total report</h1>
<h:form id="conditionForm">
<table>
<tr><td class="tbl_title">Condition</td><td class="tbl_body"><h:selectOneMenu id="editedCondition" value="#{totalBean.selectedCondition}"><f:selectItems value="#{totalBean.conditions}"/></h:selectOneMenu> <h:commandButton id="editCondition" value="Edit" actionListener="#{totalBean.getConditionInfo}" action="#{totalBean.editCondition}"/> <h:commandButton id="createCondition" value="New" action="#{totalBean.createCondition}"/></td></tr>
</table>
<p><h:commandLink id="printCostSetting" action="#{totalBean.printCostSetting}"><h:outputText value="Unit costs"/></h:commandLink></p>
</h:form>
<%-- The report servlet reads these selects, JSF never: a conditionForm post does not carry them, so they are disabled then. --%>
<form id="totalForm" method="get" target="_blank" action="<%= request.getContextPath() %>/EpsonnetReportServlet">
<input type="hidden" name="reportCategory" value="8"/>
<table>
<tr><td class="tbl_title">Condition</td><td class="tbl_body"><h:selectOneMenu id="condition" value="#{totalBean.selectedCondition}" disabled="#{!empty param['conditionForm:editedCondition']}"><f:selectItem itemValue="-1" itemLabel="(none)"/><f:selectItems value="#{totalBean.conditions}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">From</td><td class="tbl_body"><h:selectOneMenu id="fromYear" value="#{totalBean.fromYear}" disabled="#{!empty param['conditionForm:editedCondition']}"><f:selectItems value="#{totalBean.years}"/></h:selectOneMenu> <h:selectOneMenu id="fromMonth" value="#{totalBean.fromMonth}" disabled="#{!empty param['conditionForm:editedCondition']}"><f:selectItems value="#{totalBean.months}"/></h:selectOneMenu> <h:selectOneMenu id="fromDay" value="#{totalBean.fromDay}" disabled="#{!empty param['conditionForm:editedCondition']}"><f:selectItems value="#{totalBean.days}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">To</td><td class="tbl_body"><h:selectOneMenu id="toYear" value="#{totalBean.toYear}" disabled="#{!empty param['conditionForm:editedCondition']}"><f:selectItems value="#{totalBean.years}"/></h:selectOneMenu> <h:selectOneMenu id="toMonth" value="#{totalBean.toMonth}" disabled="#{!empty param['conditionForm:editedCondition']}"><f:selectItems value="#{totalBean.months}"/></h:selectOneMenu> <h:selectOneMenu id="toDay" value="#{totalBean.toDay}" disabled="#{!empty param['conditionForm:editedCondition']}"><f:selectItems value="#{totalBean.days}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Format</td><td class="tbl_body"><h:selectOneMenu id="format" value="#{totalBean.selectedFormat}" disabled="#{!empty param['conditionForm:editedCondition']}"><f:selectItems value="#{totalBean.formats}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Costs</td><td class="tbl_body"><select name="includeCost"><option value="false">Without costs</option><option value="true">With costs</option></select></td></tr>
<tr><td class="tbl_title">Output</td><td class="tbl_body"><select name="reportType"><option value="HTML">HTML</option><option value="CSV">CSV</option></select></td></tr>
</table>
<input type="submit" id="create" value="Create"/>
</form>
<p><a href="<%= request.getContextPath() %>/pages/reports/ReportSelection.jsf">Back</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
