<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "reportTab"); request.setAttribute("pageUrl", "/pages/reports/PrintCostSetting.jsf"); %>
<html><head><title>Unit costs</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Unit costs</h1>
<h:form id="costForm">
<p>Currency: <h:outputText id="currency" value="#{printCostSettingBean.currencySymbol}"/></p>
<h2>Default</h2>
<table>
<tr><td class="tbl_title">Paper</td><td class="tbl_body"><h:outputText value="#{printCostSettingBean.defaultCost.pricePP}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></td></tr>
<tr><td class="tbl_title">Monochrome simplex</td><td class="tbl_body"><h:outputText value="#{printCostSettingBean.defaultCost.priceMS}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></td></tr>
<tr><td class="tbl_title">Monochrome duplex</td><td class="tbl_body"><h:outputText value="#{printCostSettingBean.defaultCost.priceMD}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></td></tr>
<tr><td class="tbl_title">Color simplex</td><td class="tbl_body"><h:outputText value="#{printCostSettingBean.defaultCost.priceCS}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></td></tr>
<tr><td class="tbl_title">Color duplex</td><td class="tbl_body"><h:outputText value="#{printCostSettingBean.defaultCost.priceCD}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></td></tr>
</table>
<h:commandLink id="editDefault" action="#{costInfoBean.navigateToEdit}"><f:param name="paperSize" value="0"/><f:param name="paperType" value="0"/><h:outputText value="Edit the default costs"/></h:commandLink>
<h2>By paper size and type</h2>
<h:dataTable id="costs" value="#{printCostSettingBean.allCosts}" var="cost" headerClass="tbl_title" columnClasses="tbl_body">
<h:column><f:facet name="header"><h:outputText value="Paper size"/></f:facet><h:outputText value="#{cost.strPaperSize}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Paper type"/></f:facet><h:outputText value="#{cost.strPaperType}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Paper"/></f:facet><h:outputText value="#{cost.pricePP}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></h:column>
<h:column><f:facet name="header"><h:outputText value="Monochrome simplex"/></f:facet><h:outputText value="#{cost.priceMS}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></h:column>
<h:column><f:facet name="header"><h:outputText value="Monochrome duplex"/></f:facet><h:outputText value="#{cost.priceMD}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></h:column>
<h:column><f:facet name="header"><h:outputText value="Color simplex"/></f:facet><h:outputText value="#{cost.priceCS}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></h:column>
<h:column><f:facet name="header"><h:outputText value="Color duplex"/></f:facet><h:outputText value="#{cost.priceCD}"><f:convertNumber minFractionDigits="#{printCostSettingBean.noOfDigits}" maxFractionDigits="#{printCostSettingBean.noOfDigits}"/></h:outputText></h:column>
<h:column><h:commandLink id="edit" action="#{costInfoBean.navigateToEdit}"><f:param name="paperSize" value="#{cost.paperSize}"/><f:param name="paperType" value="#{cost.paperType}"/><h:outputText value="Edit"/></h:commandLink></h:column>
<h:column><h:commandLink id="delete" action="#{printCostSettingBean.delete}"><f:param name="deletevalue" value="#{cost.paperType}:#{cost.paperSize}"/><h:outputText value="Delete"/></h:commandLink></h:column>
</h:dataTable>
</h:form>
<%-- A form of its own: costForm posts the empty paperSize and paperType fields of its Edit links. --%>
<h:form id="createForm">
<p><h:commandLink id="create" action="#{costInfoBean.navigateToCreate}"><h:outputText value="Add unit costs for a paper size and type"/></h:commandLink></p>
</h:form>
<p><a href="<%= request.getContextPath() %>/pages/reports/Total.jsf">Back</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
