<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/ViewMenuSelect.jsf"); %>
<html><head><title>Edit the display options</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Edit the display options</h1>
<h:form id="optionForm">
<%-- reading reloadIntervalList loads the stored options and the three lists into the bean first --%>
<h:panelGrid columns="2" rendered="#{systemOptionSettingBean.reloadIntervalList != null}">
<h:outputLabel for="reloadInterval" value="Reload interval (minutes)"/>
<h:selectOneMenu id="reloadInterval" value="#{systemOptionSettingBean.reloadInterval}"><f:selectItems value="#{systemOptionSettingBean.reloadIntervalList}"/></h:selectOneMenu>
<h:outputLabel for="selectedRadio" value="Currency symbol"/>
<h:panelGroup>
<h:selectOneRadio id="selectedRadio" value="#{systemOptionSettingBean.selectedRadio}">
<f:selectItem itemValue="1" itemLabel="From the list"/><f:selectItem itemValue="2" itemLabel="Other"/>
</h:selectOneRadio>
<h:selectOneMenu id="currencySymbol" value="#{systemOptionSettingBean.currencySymbol}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{systemOptionSettingBean.currencySymbolList}"/></h:selectOneMenu>
<h:inputText id="newCurrencySymbol" value="#{systemOptionSettingBean.newCurrencySymbol}"/>
</h:panelGroup>
<h:outputLabel for="noOfDigits" value="Decimal digits"/>
<h:selectOneMenu id="noOfDigits" value="#{systemOptionSettingBean.noOfDigits}"><f:selectItems value="#{systemOptionSettingBean.noOfDigitsList}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="save" value="Save" actionListener="#{systemOptionSettingBean.saveOptionSettings}" action="saved"/>
<h:commandButton id="cancel" value="Cancel" action="saved" immediate="true"/>
<h:messages styleClass="error"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
