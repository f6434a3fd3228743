<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<%-- The columns of one list (displayitems.itemType, chosen by the link that opened this page) and their order; saving returns to the outcome that link named. --%>
<% request.setAttribute("selectedTab", "myPageTab"); request.setAttribute("pageUrl", "/pages/user/MyPage.jsf"); %>
<html><head><title>Columns</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Columns</h1>
<h:form id="itemsForm">
<table><tr><td class="tbl_title">Not shown</td><td></td><td class="tbl_title">Shown, in this order</td><td></td></tr>
<tr><td><h:selectManyListbox id="notDisplayed" value="#{displayitems.selectedNotDisplay}" size="15"><f:selectItems value="#{displayitems.itemsNotDisplayed}"/></h:selectManyListbox></td>
<td><input type="button" id="add" value="Show &gt;" onclick="moveItems('itemsForm:notDisplayed', 'itemsForm:displayed')"/><br/><input type="button" id="remove" value="&lt; Hide" onclick="moveItems('itemsForm:displayed', 'itemsForm:notDisplayed')"/></td>
<td><h:selectManyListbox id="displayed" value="#{displayitems.selectedDisplay}" size="15"><f:selectItems value="#{displayitems.itemsDisplayed}"/></h:selectManyListbox></td>
<td><input type="button" id="up" value="Up" onclick="moveUp(-1)"/><br/><input type="button" id="down" value="Down" onclick="moveUp(1)"/></td></tr></table>
<h:inputHidden id="enabled" value="#{displayitems.enabled}"/>
<h:commandButton id="save" value="Save" action="#{displayitems.onSave}" onclick="return collectItems()"/>
<h:commandButton id="cancel" value="Cancel" action="#{displayitems.onCancel}" immediate="true"/>
</h:form>
<script type="text/javascript">
function moveItems(from, to) {
  var f = document.getElementById(from), t = document.getElementById(to);
  for (var i = 0; i < f.options.length; i++) { var o = f.options[i]; if (o.selected) { o.selected = false; t.appendChild(o); i--; } }
}
function moveUp(step) {
  var l = document.getElementById("itemsForm:displayed"), i = l.selectedIndex, j = i + step;
  if (i < 0 || j < 0 || j >= l.options.length) return;
  var o = l.options[i]; l.removeChild(o); l.insertBefore(o, j < l.options.length ? l.options[j] : null); o.selected = true;
}
<%-- The shown items in their order go in "enabled"; the lists are sent with nothing selected.
     A list needs one column at least: the stored items are read back as numbers. --%>
function collectItems() {
  var l = document.getElementById("itemsForm:displayed"), n = document.getElementById("itemsForm:notDisplayed"), v = [];
  if (l.options.length == 0) { alert("Choose one column at least."); return false; }
  for (var i = 0; i < l.options.length; i++) { v.push(l.options[i].value); l.options[i].selected = false; }
  for (var i = 0; i < n.options.length; i++) { n.options[i].selected = false; }
  document.getElementById("itemsForm:enabled").value = v.join(",");
  return true;
}
</script>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="4"/>
