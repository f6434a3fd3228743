<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/DevDiscoveryResult.jsf"); %>
<html><head><title>Devices found</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>Devices found</h1>
<script type="text/javascript">
var ctx = '<%= request.getContextPath() %>';
function text(node, name) {
    var e = node.getElementsByTagName(name);
    return e.length > 0 && e[0].firstChild != null ? e[0].firstChild.nodeValue : '';
}
function cell(row, content) {
    var td = document.createElement('td');
    if (typeof content == 'string') td.appendChild(document.createTextNode(content)); else td.appendChild(content);
    row.appendChild(td);
}
function addDevice(d) {
    var id = text(d, 'deviceId');
    var row = document.createElement('tr');
    var box = document.createElement('input');
    box.type = 'checkbox'; box.name = 'device'; box.value = id; box.id = 'device' + id;
    cell(row, box);
    cell(row, text(d, 'modelName'));
    cell(row, text(d, 'ipAddress'));
    cell(row, text(d, 'macAddress'));
    var nick = document.createElement('input');
    nick.type = 'text'; nick.id = 'nick' + id;
    cell(row, nick);
    document.getElementById('deviceRows').appendChild(row);
}
function poll() {
    var req = new XMLHttpRequest();
    req.open('GET', ctx + '/DeviceDiscoveryServlet?t=' + new Date().getTime(), true);
    req.onreadystatechange = function() {
        if (req.readyState != 4) return;
        if (req.status != 200) { location.href = ctx + '/pages/common/Error.jsf'; return; }
        var devices = req.responseXML.getElementsByTagName('device');
        var running = true;
        for (var i = 0; i < devices.length; i++) {
            if (text(devices[i], 'deviceId') != '0') addDevice(devices[i]);
            running = text(devices[i], 'running') == 'true';
        }
        if (running) setTimeout(poll, 1000);
        else document.getElementById('status').innerHTML = 'Search finished.';
    };
    req.send(null);
}
/* The chosen devices as "id=nickname,..." (a blank nickname is sent as one space). */
function collectDevices() {
    var boxes = document.getElementsByName('device'), chosen = [];
    for (var i = 0; i < boxes.length; i++) {
        if (boxes[i].checked) {
            var nick = document.getElementById('nick' + boxes[i].value).value;
            chosen.push(boxes[i].value + '=' + (nick == '' ? ' ' : nick));
        }
    }
    document.getElementById('resultForm:selectedDevices').value = chosen.join(',');
    return true;
}
window.onload = poll;
</script>
<h:form id="resultForm" onsubmit="return collectDevices();">
<table id="devices">
<thead><tr><td class="tbl_title">Select</td><td class="tbl_title">Model</td><td class="tbl_title">IP address</td><td class="tbl_title">MAC address</td><td class="tbl_title">Nickname</td></tr></thead>
<tbody id="deviceRows"></tbody>
</table>
<p id="status">Searching...</p>
<h:inputHidden id="selectedDevices" value="#{deviceDiscoveryResultBean.selectedDevices}"/>
<p><h:selectBooleanCheckbox id="saveSearchCondition" value="#{deviceDiscoveryResultBean.saveSearchCondition}"/>
<h:outputLabel for="saveSearchCondition" value="Save the search conditions"/><br/>
<h:selectBooleanCheckbox id="addToGroup" value="#{deviceDiscoveryResultBean.addToGroup}"/>
<h:outputLabel for="addToGroup" value="Add the registered devices to groups"/></p>
<h:commandButton id="register" value="Register" actionListener="#{deviceDiscoveryResultDelegator.registerDevice}" action="#{navigationBean.createRule}"/>
<h:commandButton id="SearchAgain" value="Search again" actionListener="#{deviceDiscoveryDelegator.startDiscovery}" action="#{navigationBean.createRule}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
