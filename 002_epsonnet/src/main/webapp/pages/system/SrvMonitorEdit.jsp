<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvMonitoring.jsf"); %>
<html><head><title>Edit a printer monitoring server</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Edit a printer monitoring server</h1>
<script type="text/javascript">
function move(from, to) {
    var f = document.getElementById('editForm:' + from), t = document.getElementById('editForm:' + to);
    for (var i = f.options.length - 1; i >= 0; i--) {
        if (f.options[i].selected) {
            t.options[t.options.length] = new Option(f.options[i].text, f.options[i].value);
            f.remove(i);
        }
    }
}
/* The printers of the monitored list go in printerIds, the chosen backup in backupId. */
function beforeSave() {
    var m = document.getElementById('editForm:monitored'), o = document.getElementById('editForm:others'), ids = [];
    for (var i = 0; i < m.options.length; i++) { ids.push(m.options[i].value); m.options[i].selected = false; }
    for (var i = 0; i < o.options.length; i++) o.options[i].selected = false;
    document.getElementById('editForm:printerIds').value = ids.join(',');
    document.getElementById('editForm:backupId').value = document.getElementById('editForm:backup').value;
    return true;
}
</script>
<h:form id="editForm" onsubmit="return beforeSave();">
<p>Server: <h:outputText id="server" value="#{serverMonitorEditBean.strPMSServerIP}"/></p>
<h:selectOneRadio id="operate" value="#{serverMonitorEditBean.intOperateType}"><f:selectItems value="#{serverMonitorEditBean.operateTypeList}"/></h:selectOneRadio>
<table>
<tr><td class="tbl_title">Backup server</td><td><h:selectOneMenu id="backup" value="#{serverMonitorEditBean.strBackupServerIP}"><f:selectItems value="#{serverMonitorEditBean.backupServerIPList}"/></h:selectOneMenu>
 or a new one (address:port) <h:inputText id="newBackup" value="#{serverMonitorEditBean.strNewBackupServerIP}"/></td></tr>
<tr><td class="tbl_title">Monitored printers</td><td>
<h:selectManyListbox id="monitored" value="#{serverMonitorEditBean.selectedMonitorPrinters}" size="6"><f:selectItems value="#{serverMonitorEditBean.monitoringPrinterList}"/></h:selectManyListbox>
<input type="button" id="addPrinter" value="&lt; Add" onclick="move('others', 'monitored')"/>
<input type="button" id="removePrinter" value="Remove &gt;" onclick="move('monitored', 'others')"/>
<h:selectManyListbox id="others" value="#{serverMonitorEditBean.selectedNonNMonitorPrinters}" size="6"><f:selectItems value="#{serverMonitorEditBean.nonMonitoringPrinterList}"/></h:selectManyListbox>
</td></tr>
</table>
<h:inputHidden id="backupId" value="#{serverMonitorEditBean.strBackupServerID}"/>
<h:inputHidden id="oldBackup" value="#{serverMonitorEditBean.strOldBackupServerID}"/>
<h:inputHidden id="printerIds" value="#{serverMonitorEditBean.hid_moniterPrinterIDs}"/>
<h:commandButton id="save" value="Save" action="#{serverMonitorEditDelegator.saveMonitorServerDetails}"/>
<h:commandButton id="cancel" value="Cancel" action="#{serverMonitorEditDelegator.cancelServerDetails}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
