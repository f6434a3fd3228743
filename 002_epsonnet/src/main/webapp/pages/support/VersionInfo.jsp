<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "supportTab"); request.setAttribute("pageUrl", "/pages/support/SupportSelect.jsf"); %>
<html><head><title>Version</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Version</h1>
<table>
<tr><td class="tbl_title">Version</td><td class="tbl_body"><h:outputText id="toolVersion" value="#{supportBean.toolVersion}"/></td></tr>
<tr><td class="tbl_title">Installed</td><td class="tbl_body"><h:outputText id="installationDate" value="#{supportBean.installaltionDate}"/></td></tr>
</table>
<p><h:outputText id="copyright" value="#{supportBean.copyRightInfo}"/></p>
</div>
</f:view>
</body></html>
