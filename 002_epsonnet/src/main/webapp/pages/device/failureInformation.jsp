<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.epsonnet.epson.com/custom" prefix="epson" %>
<% request.setAttribute("selectedTab", "deviceTab"); request.setAttribute("pageUrl", "/pages/device/failureInformation.jsf"); %>
<html><head><title>Devices - Failure monitoring</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/epsonnet.css"/></head>
<body>
<f:view>
<%@ include file="/pages/common/Tabs.jspf" %>
<div class="content">
<h1>Failure monitoring</h1>
<p><a href="UserDefined.jsf?fromPage=usrdef">Device list</a> | <a href="consumableInformation.jsf">Consumable monitoring</a></p>
<h:form id="statusForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<p>Notification: <h:outputText id="notification" value="#{monitoringBean.conditionSetting.notificationValue}"/>
<h:commandButton id="FailureNotification" value="#{monitoringBean.conditionSetting.changeButtonLabel}" actionListener="#{monitoringDelegator.changeNotificationStatus}"/></p>
</h:form>
<h2>Notify from level</h2>
<h:form id="conditionForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:panelGrid id="c1" columns="2" columnClasses="tbl_title,">
<h:outputLabel id="c2" for="cover" value="Cover open"/> <h:selectOneMenu id="cover" value="#{monitoringBean.conditionSetting.cover}"><f:selectItems id="c3" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c4" for="paperJam" value="Paper jam"/> <h:selectOneMenu id="paperJam" value="#{monitoringBean.conditionSetting.paperJam}"><f:selectItems id="c5" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c6" for="printingUnit" value="Print unit"/> <h:selectOneMenu id="printingUnit" value="#{monitoringBean.conditionSetting.printingUnit}"><f:selectItems id="c7" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c8" for="consumablesLife" value="Consumable life"/> <h:selectOneMenu id="consumablesLife" value="#{monitoringBean.conditionSetting.consumablesLife}"><f:selectItems id="c9" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c10" for="consumablesOthers" value="Other consumable errors"/> <h:selectOneMenu id="consumablesOthers" value="#{monitoringBean.conditionSetting.consumablesOthers}"><f:selectItems id="c11" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c12" for="operationPanel" value="Operation panel"/> <h:selectOneMenu id="operationPanel" value="#{monitoringBean.conditionSetting.operationPanel}"><f:selectItems id="c13" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c14" for="remainingPaper" value="Paper low"/> <h:selectOneMenu id="remainingPaper" value="#{monitoringBean.conditionSetting.remainingPaper}"><f:selectItems id="c15" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c16" for="paperDelivery" value="Paper supply"/> <h:selectOneMenu id="paperDelivery" value="#{monitoringBean.conditionSetting.paperDelivery}"><f:selectItems id="c17" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c18" for="settingConfigurationChange" value="Configuration change"/> <h:selectOneMenu id="settingConfigurationChange" value="#{monitoringBean.conditionSetting.settingConfigurationChange}"><f:selectItems id="c19" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c20" for="others" value="Other errors"/> <h:selectOneMenu id="others" value="#{monitoringBean.conditionSetting.others}"><f:selectItems id="c21" value="#{monitoringBean.conditionSetting.errorItems}"/></h:selectOneMenu>
<h:outputLabel id="c22" for="notificationError" value="Communication error"/> <h:selectOneMenu id="notificationError" value="#{monitoringBean.conditionSetting.notificationError}"><f:selectItems id="c23" value="#{monitoringBean.conditionSetting.communicationErrorItems}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="saveCondition" value="Save" action="#{monitoringDelegator.updateNotificationCondtion}"/>
</h:form>
<h2>Notification mail</h2>
<h:form id="mailForm">
<h:inputHidden id="backPage" value="#{pageNavigationBean.backPage}"/>
<h:panelGrid id="c24" columns="2" columnClasses="tbl_title,">
<h:outputLabel id="c25" for="mailSubject" value="Subject"/> <h:inputText id="mailSubject" value="#{monitoringBean.mailSettings.mailSubject}"/>
<h:outputLabel id="c26" for="notificationText" value="Text"/> <h:inputTextarea id="notificationText" value="#{monitoringBean.mailSettings.notificationText}"/>
<h:outputLabel id="c27" for="toAddress" value="To (comma separated)"/> <h:inputText id="toAddress" value="#{monitoringBean.mailSettings.toAddress}"/>
<h:outputLabel id="c28" for="ccAddress" value="Cc (comma separated)"/> <h:inputText id="ccAddress" value="#{monitoringBean.mailSettings.ccAddress}"/>
<h:outputLabel id="c29" for="toAdmins" value="Mail the administrators"/> <h:selectOneMenu id="toAdmins" value="#{monitoringBean.mailSettings.mailToSystemManagementUser}">
  <f:selectItem id="c30" itemValue="0" itemLabel="Yes"/><f:selectItem id="c31" itemValue="1" itemLabel="No"/></h:selectOneMenu>
<h:outputLabel id="c32" for="toManagers" value="Mail the system administrators"/> <h:selectOneMenu id="toManagers" value="#{monitoringBean.mailSettings.mailToManagementUser}">
  <f:selectItem id="c33" itemValue="0" itemLabel="Yes"/><f:selectItem id="c34" itemValue="1" itemLabel="No"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="saveMail" value="Save" action="#{monitoringDelegator.updateNotificationMailSettings}"/>
</h:form>
</div>
</f:view>
</body></html>
<epson:securityManager id="securityManager" redirect="/pages/login.jsf" required="2"/>
