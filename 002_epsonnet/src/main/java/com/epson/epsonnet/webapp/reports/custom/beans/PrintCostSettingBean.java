package com.epson.epsonnet.webapp.reports.custom.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.CostManager;
import com.epson.epsonnet.webapp.system.display.beans.SystemOptionSettingBean;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;

import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Bean class for the Print Cost Setting.
 */
public class PrintCostSettingBean {

	private CostInformationBean defaultCost = null;
	private List allCosts = null;
	private SystemOptionSettingBean sysBean = null;
	private String currencySymbol = "";
	private int noOfDigits = 0;
	private static Logger logger = Logger.getLogger(PrintCostSettingBean.class);
	private EpsonnetAppException appEx = null;

	/**
	 * Default constructor.
	 * 
	 * @throws EpsonnetAppException
	 *             On any failure.
	 */
	public PrintCostSettingBean() throws EpsonnetAppException {
		try {
            // Get the system display settings information.
			sysBean = new SystemOptionSettingBean();
			SystemDisplayManager manager = new SystemDisplayManager();
			manager.setOptionsSettingsForView(sysBean);
			currencySymbol = sysBean.getCurrencySymbol();
			// A null or non-numeric digit setting throws here. It is wrapped as RT157 by the
			// constructor and as UM50 by populate.
			noOfDigits = Integer.parseInt(sysBean.getNoOfDigits().trim());

            // Get the cost informations from the CostManager.
			CostManager costManager = new CostManager();
            // Get the default cost.
			defaultCost = costManager.getDefaultCost();
			// Get all costs except the default cost.
			allCosts = costManager.getAllCosts();
		} catch (EpsonnetAppException e) {
			logger.error("Getting the default cost.", e);
			EpsonnetAppUtil.gotoErrorPage(e, "/pages/reports/Total.jsp");
			throw e;
		} catch (Exception e) {
			logger.error("Getting the default cost.", e);
			appEx = new EpsonnetAppException("RT157", e);
			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/Total.jsp");
			throw appEx;
		}
	}// End PrintCostSettingBean.

	/**
	 * This method is used to delete the checked cost informations.
	 * 
	 * @return String The navigation outcome of the print cost setting page.
	 * @throws EpsonnetAppException
	 *             On any failure.
	 */
	public String delete() throws EpsonnetAppException {
		try {
			try {
				// Create an instance of the CostManager.
				CostManager manager = new CostManager();

				FacesContext context = FacesContext.getCurrentInstance();

				// Without a FacesContext nothing is deleted, but the cost list below is still
				// reloaded.
				if (context != null) {

					// Getting HTTP request using FacesContext object.
					HttpServletRequest request = (HttpServletRequest) context
							.getExternalContext().getRequest();

					// Getting checked values as single string.
					String deleteString = request.getParameter("deletevalue");

					// Parsing the query parameter String based on ',' and
					// storing them as tokens in a String[].
					String[] deletePrintCosts = deleteString
							.split(",");

					// To iterate through print costs information.
					String[] paperSizeTypes;
					// The request must carry "deletevalue". A null parameter fails at split with a
					// RuntimeException, which becomes RT124.
					int lenOfPType = deletePrintCosts.length;
					boolean isSucc = false;
					for (int i = 0; i < lenOfPType; i++) {
						// This skips empty tokens, such as the leading one in ",1:9" or the one in
						// "1:9,,2:9".
						if (deletePrintCosts[i] == null || deletePrintCosts[i].length() <= 0) {
							continue;
						}// End if
						
						// Each entry has the form "type:size".
						paperSizeTypes = deletePrintCosts[i].split(":");
						
										
						// An entry "type:size" is passed as size first, then type: "1:9" calls
						// deleteCostInformation(9, 1). A token without ':' or with a non-number
						// fails as a RuntimeException and becomes RT124. Entries already deleted
						// stay deleted.
						isSucc = manager.deleteCostInformation(Integer
								.parseInt(paperSizeTypes[1].trim()), Integer
								.parseInt(paperSizeTypes[0].trim()));

						// A false result does not stop the loop; it is only logged.
						logger.debug("Insertion has occured : " + isSucc);

					}

				}// End if( context != null )

				// Get all costs excluding the default cost.
				this.setAllCosts(manager.getAllCosts());
				logger.debug("The size of the costs list is:"
						+ allCosts.size());

			}// End try
			catch (RuntimeException runtimeEx) {
				// The RT124 thrown below is caught again by the outer catch, which logs it and
				// opens the error page.
				logger.error("runtime exception has occured"
						+ runtimeEx.getMessage());
				throw new EpsonnetAppException("RT124", runtimeEx);

			}
		} catch (EpsonnetAppException e) {
			logger.error("PrintCostSettingBean.save : Error while saving the "
					+ "details." + e.getMessage());
			EpsonnetAppUtil.gotoErrorPage(e, "/pages/reports/Total.jsp");
			throw e;
		} catch (Exception e) {
			logger.error("PrintCostSettingBean.save : Error while saving the "
					+ "details." + e.getMessage());
			appEx = new EpsonnetAppException("UM50", e);
			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/Total.jsp");
			throw appEx;

		}

		// This outcome must match the navigation rule for the print cost setting page.
		return "PrintCostSettingPage";
	}// End delete.

	// Getters and Setters.
	public List getAllCosts() {

		return allCosts;
	}

	/**
	 * @return Returns the currencySymbol.
	 */
	public String getCurrencySymbol() {
		return currencySymbol;
	}

	/**
	 * @param currencySymbol
	 *            The currencySymbol to set.
	 */
	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	/**
	 * @return Returns the noOfDigits.
	 */
	public int getNoOfDigits() {
		return noOfDigits;
	}

	/**
	 * @param noOfDigits
	 *            The noOfDigits to set.
	 */
	public void setNoOfDigits(int noOfDigits) {
		this.noOfDigits = noOfDigits;
	}

	public void setAllCosts(List allCosts) {
		this.allCosts = allCosts;
	}

	public CostInformationBean getDefaultCost() {
		return defaultCost;
	}

	public void setDefaultCost(CostInformationBean defaultCost) {
		this.defaultCost = defaultCost;
	}

	/**
	 * The populate method is to update both the default and all costs list.
	 * 
	 * @throws EpsonnetAppException
	 *             On any failure.
	 */
	public void populate() throws EpsonnetAppException {
		// This repeats the constructor's loading, but unexpected errors are wrapped as UM50
		// instead of RT157.
		try {
            // Get the system display settings information.
			sysBean = new SystemOptionSettingBean();
			SystemDisplayManager manager = new SystemDisplayManager();
			manager.setOptionsSettingsForView(sysBean);
			currencySymbol = sysBean.getCurrencySymbol();
			noOfDigits = Integer.parseInt(sysBean.getNoOfDigits().trim());

            // Get the cost informations from the CostManager.
			CostManager costManager = new CostManager();
            // Get the default cost.
			defaultCost = costManager.getDefaultCost();
			// Get all costs except the default cost.
			allCosts = costManager.getAllCosts();
		} catch (EpsonnetAppException e) {
			logger.error("Getting the default cost.", e);
			EpsonnetAppUtil.gotoErrorPage(e, "/pages/reports/Total.jsp");
			throw e;
		} catch (Exception e) {
			logger.error("Getting the default cost.", e);
			appEx = new EpsonnetAppException("UM50", e);
			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/Total.jsp");
			throw appEx;
		}
	}

}// End class.
