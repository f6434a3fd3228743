<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "systemTab"); request.setAttribute("pageUrl", "/pages/system/SrvMonitoring.jsf"); %>
<html><head><title>E-mail transmission of the monitoring servers</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<%@ include file="/pages/system/Menu.jspf" %>
<div class="content">
<h1>E-mail transmission of the monitoring servers</h1>
<h:form id="mailForm">
<table>
<tr><td class="tbl_title">Send e-mail</td><td><h:selectOneRadio id="emailTransmission" value="#{serverMailSettingBean.emailTransmission}"><f:selectItems value="#{serverMailSettingBean.sendRadioButtonList}"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">To the system administrator</td><td><h:selectOneRadio id="sendSMU" value="#{serverMailSettingBean.sendSMU}"><f:selectItems value="#{serverMailSettingBean.sendRadioButtonList}"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">To the administrators</td><td><h:selectOneRadio id="sendMU" value="#{serverMailSettingBean.sendMU}"><f:selectItems value="#{serverMailSettingBean.sendRadioButtonList}"/></h:selectOneRadio></td></tr>
<tr><td class="tbl_title">To</td><td><h:inputText id="sendToAddress" value="#{serverMailSettingBean.sendToAddress}" size="50"/></td></tr>
<tr><td class="tbl_title">Cc</td><td><h:inputText id="ccAddress" value="#{serverMailSettingBean.ccAddress}" size="50"/></td></tr>
</table>
<h:commandButton id="save" value="Save" action="#{serverMailSettingDelegator.saveMailSettingDetails}"/>
<h:commandButton id="cancel" value="Cancel" action="#{serverMailSettingDelegator.cancel}" immediate="true"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
