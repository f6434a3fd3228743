<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "supportTab"); request.setAttribute("pageUrl", "/pages/support/SupportSelect.jsf"); %>
<html><head><title>Support</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Support</h1>
<table>
<tr><td class="tbl_title">Version</td><td class="tbl_body"><a href="<%= request.getContextPath() %>/pages/support/VersionInfo.jsf"><h:outputText id="toolVersion" value="#{supportBean.toolVersion}"/></a></td></tr>
<tr><td class="tbl_title">Home page</td><td class="tbl_body"><h:outputLink id="homePage" value="#{supportBean.epsonNetHomePage}"><h:outputText value="#{supportBean.epsonNetHomePage}"/></h:outputLink></td></tr>
<tr><td class="tbl_title">Frequently asked questions</td><td class="tbl_body"><h:outputLink id="faq" value="#{supportBean.epsonFaqURL}"><h:outputText value="#{supportBean.epsonFaqURL}"/></h:outputLink></td></tr>
<tr><td class="tbl_title">Driver download</td><td class="tbl_body"><h:outputLink id="drivers" value="#{supportBean.driverDownloadPage}"><h:outputText value="#{supportBean.driverDownloadPage}"/></h:outputLink></td></tr>
<tr><td class="tbl_title">Web site</td><td class="tbl_body"><h:outputLink id="linkUrl" value="#{supportBean.epsonNetLinkURL}"><h:outputText value="#{supportBean.epsonNetLinkURL}"/></h:outputLink></td></tr>
<tr><td class="tbl_title">System administrator</td><td class="tbl_body">
<h:outputLink id="adminMail" value="#{supportBean.sysAdminEmail}" rendered="#{supportBean.sysAdminEmail != null}"><h:outputText id="sysAdmin" value="#{supportBean.sysAdminData}"/></h:outputLink>
<h:outputText id="sysAdminName" value="#{supportBean.sysAdminData}" rendered="#{supportBean.sysAdminEmail == null}"/></td></tr>
<tr><td class="tbl_title">Administrators</td><td class="tbl_body">
<h:dataTable id="managers" value="#{supportBean.adminData}" var="manager">
<h:column id="manager"><h:outputText id="separator" value="#{manager.fieldSeperator}"/>
<h:outputLink id="managerMail" value="#{manager.email}" rendered="#{manager.email != null}"><h:outputText id="managerLink" value="#{manager.adminInfo}"/></h:outputLink>
<h:outputText id="managerName" value="#{manager.adminInfo}" rendered="#{manager.email == null}"/></h:column>
</h:dataTable></td></tr>
</table>
<h2>Links</h2>
<h:dataTable id="links" value="#{supportBean.linkList}" var="link">
<h:column id="link"><h:outputLink id="linkURL" value="#{link.linkURL}"><h:outputText id="linkName" value="#{link.linkName}"/></h:outputLink></h:column>
</h:dataTable>
<% if (tabsRole == 1 || tabsRole == 2) { %>
<p><a id="editLinks" href="<%= request.getContextPath() %>/pages/support/LinkEdit.jsf">Edit links</a></p>
<% } %>
</div>
</f:view>
</body></html>
