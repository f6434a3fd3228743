/*
 * Keeps a transmission-settings XML file in step with the managed bean named
 * serverMailSettingBean, using JAXB over the generated jaxb package. readXML unmarshals the file
 * and copies five fields into the bean, and writeIntoXML copies the same five fields from the bean
 * into a new TransmissionSettings and marshals it back to the same file. Both methods resolve the
 * bean through the current FacesContext, so they need a JSF request in progress. Any failure
 * inside their try blocks is wrapped as EpsonnetAppException with code SS100, sent to the
 * monitoring page's error handling, and rethrown.
 */
package com.epson.epsonnet.webapp.system.server.manager;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.server.beans.ServerMailSettingBean;
import com.epson.epsonnet.webapp.system.server.jaxb.ObjectFactory;
import com.epson.epsonnet.webapp.system.server.jaxb.TransmissionSettings;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * サーバモニタリング設定
 *
 */
public class ServerSettingManager {

	/**
	 * Unmarshal the content of emailtransmission.xml and
	 * set the values to ServerMailSettingBean
	 * @throws EpsonnetAppException 
	 */
	public void readXML() throws EpsonnetAppException {
		
		// These two calls sit outside the try, so if there is no current FacesContext the
		// resulting exception escapes without the SS100 wrapping.
		FacesContext fc = FacesContext.getCurrentInstance();
		VariableResolver resolver = fc.getApplication().getVariableResolver();
		
		TransmissionSettings transmission = null;
		
		try {
			// Get JAXBContext
			JAXBContext jaxbContext = JAXBContext.newInstance("com.epson.epsonnet.webapp.system.server.jaxb");
			// Create Unmarshaller
			Unmarshaller unMarshaller = jaxbContext.createUnmarshaller();
			// Get FileInputStream
			FileInputStream ios = new FileInputStream(getAbsolutePath());
			// Unmarshal emailtransmission.xml
			try {
				// The cast expects the file's root element to map to TransmissionSettings; any
				// other root fails here and is reported as SS100.
				transmission = (TransmissionSettings)unMarshaller.unmarshal(ios);
			} finally {
				// Closing in finally releases the file even when unmarshalling throws; that
				// exception still reaches the outer catch.
				ios.close();
			}
			
			//Get ServerMailSettingBean
			ServerMailSettingBean ms = (ServerMailSettingBean)resolver.resolveVariable(fc, "serverMailSettingBean");
			
			// The bean is only touched after a successful read, so a failed unmarshal leaves its
			// previous values intact.
			ms.setEmailTransmission(transmission.getEmailTransmission());
			ms.setSendSMU(transmission.getSendSMU());
			ms.setSendMU(transmission.getSendMU());
			ms.setSendToAddress(transmission.getSendToAddress());
			ms.setCcAddress(transmission.getCcAddress());
			
		}catch(Exception ex){
			// Every exception type, including a missing file, is mapped to the same SS100 code.
			EpsonnetAppException ea = new EpsonnetAppException("SS100",ex);
			EpsonnetAppUtil.gotoErrorPage(ea, "/pages/system/SrvMonitoring.jsp");
			throw ea;
		}
	}
	
	/**
	 * Marshal the content of ServerMailSettingBean
	 * and write the values into emailtransmission.xml
	 * @throws EpsonnetAppException 
	 */
	public void writeIntoXML() throws EpsonnetAppException {
		
		FacesContext fc = FacesContext.getCurrentInstance();
		VariableResolver resolver = fc.getApplication().getVariableResolver();		
		
		try {
			// Get JAXBContext
			JAXBContext jaxbContext = JAXBContext.newInstance("com.epson.epsonnet.webapp.system.server.jaxb");
			// create Marshaller
			Marshaller marshaller = jaxbContext.createMarshaller();
			// Set option for formatting the output
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
			// Create ObjectFactory
			ObjectFactory objFactory = new ObjectFactory();
			// create TransmissionSettings
			TransmissionSettings transmission = objFactory.createTransmissionSettings();
			//Get ServerMailSettingBean
			ServerMailSettingBean ms = (ServerMailSettingBean)resolver.resolveVariable(fc, "serverMailSettingBean");
			
			// Saving reads getEmailTransmissionForSave, not getEmailTransmission, so the stored
			// value comes from a different getter than the one readXML fills.
			transmission.setEmailTransmission(ms.getEmailTransmissionForSave());
			transmission.setSendSMU(ms.getSendSMU());
			transmission.setSendMU(ms.getSendMU());
			transmission.setSendToAddress(ms.getSendToAddress());
			transmission.setCcAddress(ms.getCcAddress());
			
			// Get FileOutputStream
			FileOutputStream fos = new FileOutputStream(getAbsolutePath());
			// Marshal transmission
			try {
				// The stream was opened in truncating mode, so if marshalling throws here the file
				// may be left empty or partly written.
				marshaller.marshal(transmission, fos);
			} finally {
				fos.close();
			}
			
		} catch (Exception ex) {
			EpsonnetAppException ea = new EpsonnetAppException("SS100",ex);
			EpsonnetAppUtil.gotoErrorPage(ea, "/pages/system/SrvMonitoring.jsp");
			throw ea;
		}
	}
	
	/**
	 * Return the absolute path of emailtransmission.xml
	 */
	private String getAbsolutePath() {
		// No separator is added, so the property must end with one: "/srv/root/" gives
		// "/srv/root/data/system/emailtransmission.xml"; if the property is unset, concatenation
		// yields a path starting with "null".
		String temp = System.getProperty("EPSONNET_ROOT");
		
		temp += "data/system/emailtransmission.xml";
		
		return temp;
	}
}
