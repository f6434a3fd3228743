package com.epson.epsonnet.webapp.reports.custom.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.CostManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * Paper Select Bean class.
 */
public class PaperSelectBean {

	private List paperTypes = null;
	private List paperSizes = null;
	/**
	 * This is built up in the constructor as "type-size" pairs joined by commas. For example,
	 * combinations (1,9) and (2,9) give typesBundle "1" + "-" + sizesBundle "9" + "," +
	 * typesBundle "2" + "-" + sizesBundle "9".
	 */
	private String availableSizeTypes = "";
	private List paperCombinations = null;
	private int selectedPaperType = 0;
	private int selectedPaperSize = 0;
	private String strPaperType = "";
	private String strPaperSize = "";
	private CostManager manager;
	private ResourceBundle sizesBundle = null;
	private ResourceBundle typesBundle = null;
	private static Logger logger = Logger.getLogger(PaperSelectBean.class);
	/**
	 * This holds the last wrapped exception and is overwritten by every failing call on this bean.
	 */
	private EpsonnetAppException appEx = null;

	/**
     * Loads the paper bundles, builds the string of the available paper
     * type and size combinations and sets the default selections.
     * 
	 */
	public PaperSelectBean()throws EpsonnetAppException {
		
			// Exceptions rethrown by the inner catches land in the first outer catch. It logs them
			// and calls gotoErrorPage again before rethrowing.
			try {
                // Get the resource bundle of PaperSizes and PaperTypes.
				sizesBundle = ResourceBundle
						.getBundle("com.epson.epsonnet.webapp.resources.reports.PaperSizes");
				typesBundle = ResourceBundle
						.getBundle("com.epson.epsonnet.webapp.resources.reports.PaperTypes");
				manager = new CostManager();
				// A null list fails at iterator() below. That line is outside the inner try, so
				// only the outer Exception catch sees it and wraps it as RT156.
				paperCombinations = manager.getPaperSizeTypes();
	
				Iterator iter = paperCombinations.iterator();
				String seperator = "-";
				String comma = ",";
	
				try {

					PaperSizeType combinations = null;
					int paperType = 1;
					int paperSize = 9;
					// Get the string for each combination.
					while (iter.hasNext()) {
						// Every element must be a PaperSizeType; anything else raises
						// ClassCastException, which becomes RT156.
						combinations = (PaperSizeType) iter.next();
						paperType = combinations.getPaperType();
						paperSize = combinations.getPaperSize();
						// Bundle keys are the integer codes written as decimal strings. A
						// combination whose type or size has no entry makes the whole constructor
						// fail with RT156.
						strPaperType = typesBundle.getString(""
								+ paperType + "");
						strPaperSize = sizesBundle.getString("" + paperSize
								+ "");
						availableSizeTypes = availableSizeTypes + strPaperType
								+ seperator + strPaperSize;
	
						// The comma goes only between entries, so there is none at the end. An
						// empty combination list leaves the string empty.
						if (iter.hasNext()) {
							availableSizeTypes = availableSizeTypes + comma;
						}
					}
					logger
							.debug("The available paper types and sizes string : "
									+ availableSizeTypes.toString());
                    // Store the string in a member variable.
					setAvailableSizeTypes(availableSizeTypes);
					// These defaults are set only after the string is built. Keys "9" and "1" must
					// exist in the bundles, or the first getStrPaperSize or getStrPaperType call
					// fails.
					selectedPaperSize = 9;
					selectedPaperType = 1;
				}// End try
				catch (NoSuchElementException nseEx) {
					logger.error("No more elements exist.", nseEx);
					appEx = new EpsonnetAppException("RT156", nseEx);
					EpsonnetAppUtil.gotoErrorPage(appEx,
							"/pages/reports/PrintCostSetting.jsp");
					throw appEx;
				}// End catch
				catch (NullPointerException nullEx) {
					logger.error("object is null.", nullEx);
					appEx = new EpsonnetAppException("RT156", nullEx);
					EpsonnetAppUtil.gotoErrorPage(appEx,
							"/pages/reports/PrintCostSetting.jsp");
					throw appEx;
				}// End catch
				catch (MissingResourceException mrEx) {
					logger.error("resource is missing.", mrEx);
					appEx = new EpsonnetAppException("RT156", mrEx);
					EpsonnetAppUtil.gotoErrorPage(appEx,
							"/pages/reports/PrintCostSetting.jsp");
					throw appEx;
				}// End catch
				catch (ClassCastException ccEx) {
					logger
							.error("The object found for the given key is not a string."
									+ ccEx.getMessage());
					appEx = new EpsonnetAppException("RT156", ccEx);
					EpsonnetAppUtil.gotoErrorPage(appEx,
							"/pages/reports/PrintCostSetting.jsp");
					throw appEx;
				}// End catch

		} catch (EpsonnetAppException e) {
				logger.error("Error while retrieving the paper information.", e);
				EpsonnetAppUtil.gotoErrorPage(e,
						"/pages/reports/PrintCostSetting.jsp");
				throw e;
		} catch (Exception e) {
				logger.error("Error while retrieving the paper information.", e);
				appEx = new EpsonnetAppException("RT156", e);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
		}

	}// end PaperSelectBean.

	/**
     * Gets the list of available Paper Sizes.
     * The order of the keys is read from the application resources and the
     * display strings from the PaperSizes bundle.
     * 
     * @return List List of paper sizes.
     * @throws EpsonnetAppException On any failure.
	 */
	public List getPaperSizes() throws EpsonnetAppException {
		try {
			// Create the list on first use.
			if(paperSizes == null) {
				// The list is created only once and then kept across calls, refilled on each call.
				paperSizes = new ArrayList();
			}
			paperSizes.clear();
			
			// Get the resource bundle string to get the order of the paper sizes.
			String tempKey = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.RP_RES,
					"reports.paperSize.order");
			// Split the resource string into the keys.
			String[] keys = tempKey.split(",");
			// The keys are not trimmed, so "1, 2" looks up " 2" and fails with RT156. String.split
			// drops trailing empty strings but keeps a leading one.
			int length = keys.length;
			try {

				for (int i = 0; i < length; i++) {
					// The value of each item is the key string and its label is the bundle text.
					// Display order follows the resource string, not the bundle.
					paperSizes.add(new SelectItem(keys[i], sizesBundle
							.getString(keys[i])));
				}
				logger.debug("The size of the list of PaperSizes : "
						+ paperSizes.size());
			}// End try
			catch (NullPointerException nullEx) {
				logger.error("object is null.", nullEx);
				appEx = new EpsonnetAppException("RT156", nullEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch
			catch (MissingResourceException mrEx) {
				logger.error("resource is missing.", mrEx);
				appEx = new EpsonnetAppException("RT156", mrEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch
			catch (NoSuchElementException nseEx) {
				logger.error("No more elements exist.", nseEx);
				appEx = new EpsonnetAppException("RT156", nseEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch
			catch (ClassCastException ccEx) {
				logger
						.error(
								"The object found for the given key is not a string.",
								ccEx);
				appEx = new EpsonnetAppException("RT156", ccEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch

		} catch (EpsonnetAppException e) {
			logger.error("Error while retrieving the paper information.", e);
			EpsonnetAppUtil.gotoErrorPage(e,
					"/pages/reports/PrintCostSetting.jsp");
			throw e;
		} catch (Exception e) {
			logger.error("Error while retrieving the paper information.", e);
			appEx = new EpsonnetAppException("RT156", e);
			EpsonnetAppUtil.gotoErrorPage(appEx,
					"/pages/reports/PrintCostSetting.jsp");
			throw appEx;
		}

		return paperSizes;

	}// End getPaperSizes.

	/**
     * Gets the list of available PaperTypes.
     * The order of the keys is read from the application resources and the
     * display strings from the PaperTypes bundle.
     * 
     * @return List : List of paper types.
	 * @throws EpsonnetAppException On any failure.
	 */
	public List getPaperTypes() throws EpsonnetAppException {

		try {
			// Create the list on first use.
			if(paperTypes == null) {
				paperTypes = new ArrayList();
			}
			paperTypes.clear();
			// Get the resource bundle string to get the order of the paper types.
			String tempKey = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.RP_RES,
					"reports.paperType.order");
			// Split the resource string into the keys.
			String[] keys = tempKey.split(",");
			// Same key rules as in getPaperSizes: the keys are not trimmed, and any key missing
			// from the PaperTypes bundle fails with RT156.
			int length = keys.length;
			try {

				for (int i = 0; i < length; i++) {
					paperTypes.add(new SelectItem(keys[i], typesBundle
							.getString(keys[i])));
				}// End for
				logger.debug("The size of the list of PaperTypes : "
						+ paperTypes.size());

			}// End try
			catch (NullPointerException nullEx) {
				logger.error("object is null.", nullEx);
				appEx = new EpsonnetAppException("RT156", nullEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch
			catch (MissingResourceException mrEx) {
				logger.error("resource is missing.", mrEx);
				appEx = new EpsonnetAppException("RT156", mrEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch
			catch (NoSuchElementException nseEx) {
				logger.error("No more elements exist.", nseEx);
				appEx = new EpsonnetAppException("RT156", nseEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch
			catch (ClassCastException ccEx) {
				logger
						.error(
								"The object found for the given key is not a string.",
								ccEx);
				appEx = new EpsonnetAppException("RT156", ccEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch
		} catch (EpsonnetAppException e) {
			logger.error("Error while retrieving the paper information.", e);
			EpsonnetAppUtil.gotoErrorPage(e,
					"/pages/reports/PrintCostSetting.jsp");
			throw e;
		} catch (Exception e) {
			logger.error("Error while retrieving the paper information.", e);
			appEx = new EpsonnetAppException("RT156", e);
			EpsonnetAppUtil.gotoErrorPage(appEx,
					"/pages/reports/PrintCostSetting.jsp");
			throw appEx;
		}
		return paperTypes;

	}// End getPaperTypes.

	/*************************************************************************/
	// Getters and setters.
	/**
	 * @return Returns the selectedPaperSize.
	 */
	public int getSelectedPaperSize() {
		return selectedPaperSize;
	}

	/**
	 * @param selectedPaperSize
	 *            The selectedPaperSize to set.
	 */
	public void setSelectedPaperSize(int selectedPaperSize) {
		this.selectedPaperSize = selectedPaperSize;
	}

	/**
	 * @return Returns the selectedPaperType.
	 */
	public int getSelectedPaperType() {
		return selectedPaperType;
	}

	/**
	 * @param selectedPaperType
	 *            The selectedPaperType to set.
	 */
	public void setSelectedPaperType(int selectedPaperType) {
		this.selectedPaperType = selectedPaperType;
	}

	/**
	 * @return Returns the availableSizeTypes.
	 */
	public String getAvailableSizeTypes() {
		return availableSizeTypes;
	}

	/**
	 * @param availableSizeTypes
	 *            The availableSizeTypes to set.
	 */
	public void setAvailableSizeTypes(String availableSizeTypes) {
		this.availableSizeTypes = availableSizeTypes;
	}

	/**
	 * @return Returns the strPaperSize.
	 */
	public String getStrPaperSize() throws EpsonnetAppException {
		try {

			// Reading this property overwrites the field with the bundle text for the selected
			// size. A value given to setStrPaperSize lasts only until the next read.
			try {
				// Form the key for the paper size.
				strPaperSize = sizesBundle.getString(getSelectedPaperSize()
						+ "");
				logger
						.debug("The value of the PaperSize as in Resource bundle : "
								+ strPaperSize);
			} catch (NullPointerException nullEx) {
				logger.error("object is null.", nullEx);
				appEx = new EpsonnetAppException("RT156", nullEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch
			catch (MissingResourceException mrEx) {
				logger.error("resource is missing.", mrEx);
				appEx = new EpsonnetAppException("RT156", mrEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch
			catch (ClassCastException ccEx) {
				logger
						.error(
								"The object found for the given key is not a string.",
								ccEx);
				appEx = new EpsonnetAppException("RT156", ccEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch

		} catch (EpsonnetAppException e) {
			logger.error("Error while retrieving the paper information.", e);
			EpsonnetAppUtil.gotoErrorPage(e,
					"/pages/reports/PrintCostSetting.jsp");
			throw e;
		} catch (Exception e) {
			logger.error("Error while retrieving the paper information.", e);
			appEx = new EpsonnetAppException("RT156", e);
			EpsonnetAppUtil.gotoErrorPage(appEx,
					"/pages/reports/PrintCostSetting.jsp");
			throw appEx;
		}
		return strPaperSize;
	}

	/**
	 * @param strPaperSize
	 *            The strPaperSize to set.
	 */
	public void setStrPaperSize(String strPaperSize) {
		this.strPaperSize = strPaperSize;
	}

	/**
	 * @return Returns the strPaperType.
	 */
	public String getStrPaperType() throws EpsonnetAppException {
		try {
			// Reading this property overwrites the field with the bundle text for the selected
			// type. If the lookup fails, the field keeps its previous value.
			try {
				// Form the key for the paper type.
				strPaperType = typesBundle.getString(getSelectedPaperType()
						+ "");
				logger
						.debug("The value of the PaperType as in Resource bundle : "
								+ strPaperType);
			} catch (NullPointerException nullEx) {
				logger.error("object is null.", nullEx);
				appEx = new EpsonnetAppException("RT156", nullEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch1
			catch (MissingResourceException mrEx) {
				logger.error("resource is missing.", mrEx);
				appEx = new EpsonnetAppException("RT156", mrEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch2
			catch (ClassCastException ccEx) {
				logger
						.error("The object found for the given key is not a string.",
								ccEx);
				appEx = new EpsonnetAppException("RT156", ccEx);
				EpsonnetAppUtil.gotoErrorPage(appEx,
						"/pages/reports/PrintCostSetting.jsp");
				throw appEx;
			}// End catch3
		} catch (EpsonnetAppException e) {
			logger.error("Error while retrieving the paper information.", e);
			EpsonnetAppUtil.gotoErrorPage(e,
					"/pages/reports/PrintCostSetting.jsp");
			throw e;
		} catch (Exception e) {
			logger.error("Error while retrieving the paper information.", e);
			appEx = new EpsonnetAppException("RT156", e);
			EpsonnetAppUtil.gotoErrorPage(appEx,
					"/pages/reports/PrintCostSetting.jsp");
			throw appEx;
		}

		return strPaperType;
	}

	/**
	 * @param strPaperType
	 *            The strPaperType to set.
	 */
	public void setStrPaperType(String strPaperType) {
		this.strPaperType = strPaperType;
	}

}// End class PaperSelectBean.
