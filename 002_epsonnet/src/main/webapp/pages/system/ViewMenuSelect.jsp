<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/ViewMenuSelect.jsf"); %>
<html><head><title>Display settings</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Display settings</h1>
<h2>Options</h2>
<table>
<tr><td class="tbl_title">Reload interval (minutes)</td><td class="tbl_body"><h:outputText id="reloadInterval" value="#{systemOptionSettingBean.reloadIntervalForView}"/></td></tr>
<tr><td class="tbl_title">Currency symbol</td><td class="tbl_body"><h:outputText id="currencySymbol" value="#{systemOptionSettingBean.currencySymbol}"/></td></tr>
<tr><td class="tbl_title">Decimal digits</td><td class="tbl_body"><h:outputText id="noOfDigits" value="#{systemOptionSettingBean.noOfDigits}"/></td></tr>
</table>
<p><a id="editOptions" href="<%= request.getContextPath() %>/pages/system/ViewOptionEdit.jsf">Edit the options</a></p>
<h2>User items</h2>
<table>
<tr><td class="tbl_title">Item 1</td><td class="tbl_body"><h:outputText id="field1" value="#{systemUserItemSettingBean.field1ForView}"/></td></tr>
<tr><td class="tbl_title">Item 2</td><td class="tbl_body"><h:outputText id="field2" value="#{systemUserItemSettingBean.field2}"/></td></tr>
<tr><td class="tbl_title">Item 3</td><td class="tbl_body"><h:outputText id="field3" value="#{systemUserItemSettingBean.field3}"/></td></tr>
<tr><td class="tbl_title">Item 4</td><td class="tbl_body"><h:outputText id="field4" value="#{systemUserItemSettingBean.field4}"/></td></tr>
</table>
<p><a id="editItems" href="<%= request.getContextPath() %>/pages/system/ViewItemEdit.jsf">Edit the user items</a></p>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
