<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvMonitoring.jsf"); %>
<html><head><title>Printer monitoring servers</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Printer monitoring servers</h1>
<f:loadBundle basename="com.epson.epsonnet.webapp.resources.system.Screen_Label" var="ss"/>
<h:dataTable id="servers" value="#{serverMonitorListBean.monitorServerList}" var="row" headerClass="tbl_title">
<h:column><f:facet name="header"><h:outputText value="Status"/></f:facet><h:outputText id="status" value="#{row.pmsStatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Server"/></f:facet>
<h:outputLink id="editOperating" value="SrvMonitorEdit.jsf" rendered="#{row.pmsStatus == ss['ss.srvmonitor.operating']}"><h:outputText value="#{row.pmsServerName}"/>
<f:param name="pmsid" value="#{row.pmsServerID}"/><f:param name="pmsname" value="#{row.pmsServerName}"/><f:param name="pmsstatus" value="0"/></h:outputLink>
<h:outputLink id="editAvailable" value="SrvMonitorEdit.jsf" rendered="#{row.pmsStatus != ss['ss.srvmonitor.operating']}"><h:outputText value="#{row.pmsServerName}"/>
<f:param name="pmsid" value="#{row.pmsServerID}"/><f:param name="pmsname" value="#{row.pmsServerName}"/><f:param name="pmsstatus" value="1"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="Backup server"/></f:facet><h:outputText id="backup" value="#{row.pmsBackupServer}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Monitored printers"/></f:facet><h:outputText id="printers" value="#{row.pmsMonitorPrinters}"/></h:column>
</h:dataTable>
<h:form id="serverForm">
<h:outputLabel for="serverIP" value="New server (address:port) "/><h:inputText id="serverIP" value="#{serverMonitorCreateDeleteBean.strServerIP}"/>
<h:commandButton id="add" value="Add" action="#{serverMonitorCreateDeleteDelegator.saveMonitoringServer}"/>
<h:commandButton id="delete" value="Delete servers..." action="#{serverMonitorCreateDeleteDelegator.showMonitoringServerForDelete}"/>
</h:form>
<h2>E-mail transmission</h2>
<table>
<tr><td class="tbl_title">Send e-mail</td><td class="tbl_body"><h:outputText id="emailTransmission" value="#{serverMailSettingBean.strEmailTransmission}"/></td></tr>
<tr><td class="tbl_title">To the system administrator</td><td class="tbl_body"><h:outputText id="sendSMU" value="#{serverMailSettingBean.strSystemManagerUser}"/></td></tr>
<tr><td class="tbl_title">To the administrators</td><td class="tbl_body"><h:outputText id="sendMU" value="#{serverMailSettingBean.strManagerUser}"/></td></tr>
<tr><td class="tbl_title">To</td><td class="tbl_body"><h:outputText id="sendToAddress" value="#{serverMailSettingBean.sendToAddress}"/></td></tr>
<tr><td class="tbl_title">Cc</td><td class="tbl_body"><h:outputText id="ccAddress" value="#{serverMailSettingBean.ccAddress}"/></td></tr>
</table>
<h:form id="mailForm"><h:commandButton id="edit" value="Edit" action="#{serverMailSettingDelegator.viewMailSettingDetails}"/></h:form>
<h2>Log save period</h2>
<p><h:outputText id="savePeriod" value="#{serverSavePeriodBean.strMessagePMS}"/>
<h:outputText value=" days" rendered="#{serverSavePeriodBean.intRadioOptionPMS == 1}"/>
<h:outputText value="#{ss['ss.server.donotdelete']}" rendered="#{serverSavePeriodBean.intRadioOptionPMS == 0}"/></p>
<h:form id="periodForm"><h:commandButton id="edit" value="Edit" action="#{serverMonitorSavePeriodDelegator.showLogSavingPeriodDetailsForEdit}"/></h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
