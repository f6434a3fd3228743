<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvCollection.jsf"); %>
<html><head><title>Edit the log collection servers</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Edit the log collection servers</h1>
<script type="text/javascript">
function addServer() {
    var s = document.getElementById('editForm:servers'), ip = document.getElementById('newServer');
    if (ip.value != '') s.options[s.options.length] = new Option(ip.value, ip.value);
    ip.value = '';
}
function removeServers() {
    var s = document.getElementById('editForm:servers');
    for (var i = s.options.length - 1; i >= 0; i--) if (s.options[i].selected) s.remove(i);
}
/* The servers of the list (ids of registered ones, addresses of new ones) go in serverIds. */
function beforeSave() {
    var s = document.getElementById('editForm:servers'), ids = [];
    for (var i = 0; i < s.options.length; i++) { ids.push(s.options[i].value); s.options[i].selected = false; }
    document.getElementById('editForm:serverIds').value = ids.join(',');
    return true;
}
</script>
<h:form id="editForm" onsubmit="return beforeSave();">
<%-- reading str_hid_ips loads the servers of the list --%>
<h:inputHidden id="serverIds" value="#{serverCollectionBean.str_hid_ips}"/>
<h:selectManyListbox id="servers" size="6"><f:selectItems value="#{serverCollectionBean.serverList}"/></h:selectManyListbox>
<input type="button" id="remove" value="Remove" onclick="removeServers()"/>
<p>New server (address:port) <input type="text" id="newServer"/> <input type="button" id="add" value="Add" onclick="addServer()"/></p>
<h:commandButton id="save" value="Save" action="#{serverCollectionDelegator.saveCollectionServerDetails}"/>
<h:commandButton id="cancel" value="Cancel" action="#{serverCollectionDelegator.cancel}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
