<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "reportTab"); request.setAttribute("pageUrl", "/pages/reports/PrintCostEdit.jsf"); %>
<html><head><title>Unit costs of a paper size and type</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Unit costs of a paper size and type</h1>
<h:form id="costEditForm">
<table>
<tr><td class="tbl_title">Paper size</td><td class="tbl_body"><h:selectOneMenu id="paperSize" value="#{costInfoBean.paperSize}"><f:selectItem itemValue="0" itemLabel="(default)"/><f:selectItems value="#{paperSelectBean.paperSizes}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Paper type</td><td class="tbl_body"><h:selectOneMenu id="paperType" value="#{costInfoBean.paperType}"><f:selectItem itemValue="0" itemLabel="(default)"/><f:selectItems value="#{paperSelectBean.paperTypes}"/></h:selectOneMenu></td></tr>
<tr><td class="tbl_title">Paper (<h:outputText value="#{costInfoBean.currencySymbol}"/>)</td><td class="tbl_body"><h:inputText id="pricePP" value="#{costInfoBean.pricePP}"/></td></tr>
<tr><td class="tbl_title">Monochrome simplex (<h:outputText value="#{costInfoBean.currencySymbol}"/>)</td><td class="tbl_body"><h:inputText id="priceMS" value="#{costInfoBean.priceMS}"/></td></tr>
<tr><td class="tbl_title">Monochrome duplex (<h:outputText value="#{costInfoBean.currencySymbol}"/>)</td><td class="tbl_body"><h:inputText id="priceMD" value="#{costInfoBean.priceMD}"/></td></tr>
<tr><td class="tbl_title">Color simplex (<h:outputText value="#{costInfoBean.currencySymbol}"/>)</td><td class="tbl_body"><h:inputText id="priceCS" value="#{costInfoBean.priceCS}"/></td></tr>
<tr><td class="tbl_title">Color duplex (<h:outputText value="#{costInfoBean.currencySymbol}"/>)</td><td class="tbl_body"><h:inputText id="priceCD" value="#{costInfoBean.priceCD}"/></td></tr>
</table>
<h:commandButton id="save" value="Save" action="#{costInfoBean.update}"/>
<h:commandButton id="cancel" value="Cancel" action="#{costInfoBean.cancel}" immediate="true"/>
<h:messages styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="3"/>
