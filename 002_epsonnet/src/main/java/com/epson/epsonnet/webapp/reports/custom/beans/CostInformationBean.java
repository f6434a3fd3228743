package com.epson.epsonnet.webapp.reports.custom.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.CostManager;
import com.epson.epsonnet.webapp.system.display.beans.SystemOptionSettingBean;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Backing bean for the print cost setting page. It holds the unit prices for one paper size and
 * type: mono and color, simplex and duplex, plus the physical paper price. Display precision
 * follows the system setting's digit count.
 */
public class CostInformationBean {

   private double pricePP             = 0 ;

   private double priceMS             = 0 ;                      
   
   private double priceMD             = 0 ;

   private double priceCS             = 0 ;

   private double priceCD             = 0 ;
   
   private double priceMSTotal        = 0 ;

   private double priceMDTotal        = 0 ;                     

   private double priceCSTotal        = 0 ;

   private double priceCDTotal        = 0 ;
   
   private boolean cbPriceMD = true ;
      
   private boolean cbPriceCD = true ;
   
   private SystemOptionSettingBean sysBean = null ;
   
   private String currencySymbol = "" ;
   
   private int noOfDigits = 0 ;
   
   private String chMonoReverse           = "Y" ;
   
   private String chColorReverse          = "Y" ;
   
   private static Logger logger = Logger.getLogger(CostInformationBean.class);
   
   private int paperType              = 0 ;

   private int paperSize              = 0 ;
   
   private String strPaperType = null ;

   private String strPaperSize = null ;
   
   private ResourceBundle sizesBundle = null ;
    
   private ResourceBundle typesBundle = null ;
   
   /**
    * Flag which specifies whether the UI component is in the edit (true)
    *  or the create (false) state.
    */
   private boolean updateState = false;
     
   /**
    * Holds the last wrapped exception; each failure path that wraps an exception overwrites it.
    */
   private EpsonnetAppException appEx = null;
   
   /** Formatter for the cost values, using noOfDigits fraction digits */
   private DecimalFormat formatter ;  
   
   /**
    * Default constructor
    */
   public CostInformationBean() throws EpsonnetAppException {
       // Any failure here aborts construction. Application exceptions are rethrown as they are.
       // Everything else is wrapped with code RT157, including a non-numeric or null digit setting
       // rejected by parseInt. The error page is prepared before the exception is thrown.
       try{
           sysBean = new SystemOptionSettingBean();
           SystemDisplayManager obj = new SystemDisplayManager();
           obj.setOptionsSettingsForView(sysBean);
           currencySymbol = sysBean.getCurrencySymbol();
           // trim lets a padded setting such as " 2" parse.
           noOfDigits = Integer.parseInt(sysBean.getNoOfDigits().trim());
           formatter = new DecimalFormat();
           // Equal minimum and maximum give a fixed number of fraction digits. With 2 digits, 3
           // prints as "3.00". With the default locale pattern in an English locale, 1234.5 prints
           // as "1,234.50" because grouping is on.
           formatter.setMaximumFractionDigits( noOfDigits );
           formatter.setMinimumFractionDigits( noOfDigits );    
           
       } catch( EpsonnetAppException eae ){
        logger.error( "Error in the Cost Information Bean Constructor.", eae );
        EpsonnetAppUtil.gotoErrorPage(eae,"/pages/reports/PrintCostSetting.jsp");
        throw eae;                
    }
    catch( Exception ue ){
        logger.error( "Error in the Cost Information Bean Constructor.", ue );
        appEx =  new EpsonnetAppException("RT157", ue );
        EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/PrintCostSetting.jsp");
        throw appEx;
    }
   }//End of constructor

   /**
    * A method to update the cost information details into the database.
    * This method invokes an operation of the cost manager to perform the
    * database interaction.
    * 
    * @return navigation string 
    * 
    * @see com.epson.epsonnet.webapp.reports.CostManager#updateCostInformation(CostInformationBean)
    */
   public String update()  throws EpsonnetAppException {
       // The inner try turns runtime failures into RT124 application exceptions. The outer catch
       // then logs them, prepares the error page and rethrows, so they reach the page as RT124.
       // UM50 is used only for other checked exceptions.
       try{
        try
        {
            CostManager costMgr = new CostManager();           
            boolean isSucc = costMgr.updateCostInformation(this);
            // The boolean result is only logged; the same outcome is returned whether it is true
            // or false.
            logger.debug("Insertion has occured : "+isSucc);
            return "PrintCostSettingPage";
        }
        catch( RuntimeException re )
        {
            logger.error("runtime exception has occured" + re.getMessage());
            throw new EpsonnetAppException( "RT124", re );
        }
    }
    catch( EpsonnetAppException eae )
    {
        logger.error("CostInformationBean.update : Error while updating the details." + eae.getMessage() );
        EpsonnetAppUtil.gotoErrorPage(eae,"/pages/reports/PrintCostSetting.jsp");
        throw eae;
    }
    catch( Exception ue )
    {
        logger.error("CostInformationBean.update : Error while updating the details." + ue.getMessage() );
        appEx =  new EpsonnetAppException("UM50", ue );
        EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/PrintCostSetting.jsp");
        throw appEx;
    }
   }//End of update

    public String cancel() throws EpsonnetAppException{
           
        return "PrintCostSettingPage";
    }
    
    /**
     * A bean method to insert the cost information details into the database.
     * This method invokes an operation of the cost manager to perform the
     * database interaction.
     * 
     * @return navigation string 
     * 
     * @see com.epson.epsonnet.webapp.reports.CostManager#insertCostInformation(CostInformationBean)
     */  
    public String save()  throws EpsonnetAppException {
        // Same error handling as update: runtime failures end as RT124, other checked exceptions
        // as UM50.
        try{
        try
        {
            CostManager costMgr = new CostManager();           
            boolean isSucc = costMgr.insertCostInformation(this);
            logger.debug("Insertion has occured : "+isSucc);
            return "PrintCostSettingPage";
        }
        catch( RuntimeException re )
        {
            logger.error("runtime exception has occured" + re.getMessage());
            throw new EpsonnetAppException( "RT124", re );
        }
    }
    catch( EpsonnetAppException eae )
    {
        logger.error("CostInformationBean.save : Error while saving the details." + eae.getMessage() );
        EpsonnetAppUtil.gotoErrorPage(eae,"/pages/reports/PrintCostSetting.jsp");
        throw eae;
    }
    catch( Exception ue )
    {
        logger.error("CostInformationBean.save : Error while saving the details." + ue.getMessage() );
        appEx =  new EpsonnetAppException("UM50", ue );
        EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/PrintCostSetting.jsp");
        throw appEx;
    }
   }//End of save
    
    /** A bean method which provides the value of the color duplex printing price.
     * This method is invoked while rendering the view page. The value is rounded
     * to noOfDigits decimal places.
     * 
     * @return priceCD The price of the color duplex printing.
     */    
    public double getPriceCD() {
        // new BigDecimal(double) takes the exact binary value before rounding half-even. With 2
        // digits, 0.125 becomes 0.12, while 0.135, stored slightly above, becomes 0.14. The field
        // itself keeps full precision.
        return ( new BigDecimal(this.priceCD))
                .setScale( noOfDigits, BigDecimal.ROUND_HALF_EVEN )
                .doubleValue();
    }
	//End of getPriceCD

    /** Setter method for the priceCD property.
     */ 
    public void setPriceCD(double priceCD) {
        this.priceCD = priceCD;
    }
	//End of setPriceCD

    /** A bean method which provides the value of the color simplex printing price.
     * This method is invoked while rendering the view page. The value is rounded
     * to noOfDigits decimal places.
     * 
     * @return priceCS The price of the color simplex printing.
     */    
    public double getPriceCS() {
        // Same rounding as getPriceCD.
        return ( new BigDecimal(this.priceCS))
                .setScale( noOfDigits, BigDecimal.ROUND_HALF_EVEN )
                .doubleValue();
    }
	//End of getPriceCS

    /** Setter method for the priceCS property.
     */ 
    public void setPriceCS(double priceCS) {
        this.priceCS = priceCS;
    }
	//End of setPriceCS

    /** A bean method which provides the value of the mono duplex printing price.
     * This method is invoked while rendering the view page. The value is rounded
     * to noOfDigits decimal places.
     * 
     * @return priceMD The price of the mono duplex printing.
     */       
    public double getPriceMD() {
        // Same rounding as getPriceCD.
        return ( new BigDecimal(this.priceMD))
                .setScale( noOfDigits, BigDecimal.ROUND_HALF_EVEN )
                .doubleValue();
    }
	//End of getPriceMD

    /** Setter method for the priceMD property.
     */ 
    public void setPriceMD(double priceMD) {
        this.priceMD = priceMD;
    }
	//End of setPriceMD

    /** A bean method which provides the value of the mono simplex printing price.
     * This method is invoked while rendering the view page. The value is rounded
     * to noOfDigits decimal places.
     * 
     * @return priceMS The price of the mono simplex printing.
     */
    public double getPriceMS() {
        // Same rounding as getPriceCD.
        return ( new BigDecimal(this.priceMS))
                .setScale( noOfDigits, BigDecimal.ROUND_HALF_EVEN )
                .doubleValue();
    }
	//End of getPriceMS

    /** Setter method for the priceMS property.
     */ 
    public void setPriceMS(double priceMS) {
        this.priceMS = priceMS;
    }
	//End of setPriceMS

    /** A bean method which provides the value of the PPPrice value.
     * This method is invoked while rendering the view page.
     * 
     * @return pricePP The physical paper page price.
     */
    public double getPricePP() {
        // Same rounding as getPriceCD.
        return ( new BigDecimal(this.pricePP))
                .setScale( noOfDigits, BigDecimal.ROUND_HALF_EVEN )
                .doubleValue();
    }
	//End of getPricePP

    /** Setter method for the pricePP property.
     */ 
    public void setPricePP(double pricePP) {
        this.pricePP = pricePP;
    }
	//End of setPricePP

   /** A bean method which provides the value of the currency symbol.
    * This method is invoked while rendering the view page.
    * Rendering this value would display the symbol of the currency being
    *  used for the respective values.
    * 
    * @return currencySymbol The currency symbol used to represent the value.
    */    
    public String getCurrencySymbol() {
        return this.currencySymbol;
    }
	//End of getCurrencySymbol

    /** Setter method for the currencySymbol property.
     */ 
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
	//End of setCurrencySymbol

    /** A bean method which provides the value of the precision of the cost values.
     * This property specifies the number of decimal places upto which the 
     *  values of the costs have to be rendered on the views.
     * 
     * @return noOfDigits The number of digits to represent the decimal portion of cost values.
     */    
    public int getNoOfDigits() {
        return noOfDigits;
    }
	//End of getNoOfDigits

    /** Setter method for the noOfDigits property.
     */ 
    public void setNoOfDigits(int noOfDigits) {
        // A new count changes the rounding in the getPrice getters at once. It does not change
        // formatter, which keeps the count read in the constructor.
        this.noOfDigits = noOfDigits;
    }
	//End of setNoOfDigits

    /** A bean method which provides the value of the total color duplex cost.
     * This method is invoked while rendering the view page.
     * 
     * @return priceCDTotal The total cost due to duplex color printing.
     */    
    public double getPriceCDTotal() {
        return priceCDTotal;
    }
	//End of getPriceCDTotal

    /** Setter method for the priceCDTotal property.
     */ 
    public void setPriceCDTotal(double priceCDTotal) {
        this.priceCDTotal = priceCDTotal;
    }
	//End of setPriceCDTotal

    /** A bean method which provides the value of the total color simplex cost.
     * This method is invoked while rendering the view page.
     * 
     * @return priceCSTotal The total cost due to simplex color printing.
     */       
    public double getPriceCSTotal() {
        return priceCSTotal;
    }
	//End of getPriceCSTotal

    /** Setter method for the priceCSTotal property.
     */ 
    public void setPriceCSTotal(double priceCSTotal) {
        this.priceCSTotal = priceCSTotal;
    }
	//End of setPriceCSTotal

    /** A bean method which provides the value of the total mono duplex cost.
     * This method is invoked while rendering the view page.
     * 
     * @return priceMDTotal The total cost due to duplex mono printing.
     */       
    public double getPriceMDTotal() {
        return priceMDTotal;
    }
	//End of getPriceMDTotal

    /** Setter method for the priceMDTotal property.
     */ 
    public void setPriceMDTotal(double priceMDTotal) {
        this.priceMDTotal = priceMDTotal;
    }
	//End of setPriceMDTotal

    /** A bean method which provides the value of the total mono simplex cost.
     * This method is invoked while rendering the view page.
     * 
     * @return priceMSTotal The total cost due to simplex mono printing.
     */       
    public double getPriceMSTotal() {
        return priceMSTotal;
    }
	//End of getPriceMSTotal

    /** Setter method for the priceMSTotal property.
     */ 
    public void setPriceMSTotal(double priceMSTotal) {
        this.priceMSTotal = priceMSTotal;
    }
	//End of setPriceMSTotal

    /** A bean method which helps in controlling the rendering of the checkbox
     * which is used for specifying reversal of color duplex cost.
     * This method is invoked while rendering the view page, and depending 
     *  on the evaluated value of the result, the UI component may or may not be
     *   rendered. This in turn helps in displaying/hiding the UI components.
     * @return true if the ChkColorReverse property is set to Y else false.
     */    
    public boolean isCbPriceCD() {

        // The string is the source of truth. Null counts as false, and any value whose first
        // non-blank character is Y or y counts as true.
        if( chColorReverse == null || chColorReverse.trim().length() == 0 )
        {
            cbPriceCD = false;
        }
        else if( (chColorReverse.trim().charAt(0)=='Y') || (chColorReverse.trim().charAt(0)=='y') )
        {
            cbPriceCD = true;
        }
        else
        {
            cbPriceCD = false;
        }
            
        return cbPriceCD;
    }
	//End of isCbPriceCD

    /** Setter method for the cbPriceCD property.
     */
    public void setCbPriceCD(boolean cbPriceCD) {
        
        // Writes "Y" or "N" back, so the next isCbPriceCD call returns the value set here.
        if(cbPriceCD)
        {
           this.chColorReverse = "Y";
        }
        else
        {
           this.chColorReverse = "N";
        }
        //Update the bean property
        this.cbPriceCD = cbPriceCD;
    }
	//End of setCbPriceCD
    
   /**
    * A bean method which helps in controlling the rendering of the UI component
    * which is used for specifying reversal of mono duplex cost.
    * This method is invoked while rendering the view page, and depending on the 
    * evaluated value of the result, the UI component may or may not be rendered.
    * This in turn helps in displaying/hiding the UI components.
    * @return true if the ChkMonoReverse property is set to Y else false.
    */
    public boolean isCbPriceMD() {

        // Same rule as isCbPriceCD, applied to chMonoReverse.
        if( chMonoReverse == null || chMonoReverse.trim().length() == 0 )
        {
            cbPriceMD = false;
        }
        else if( (chMonoReverse.trim().charAt(0)=='Y') || (chMonoReverse.trim().charAt(0)=='y') )
        {
            cbPriceMD = true;
        }
        else
        {
            cbPriceMD = false;
        }
            
        return cbPriceMD;
    }
	//End of isCbPriceMD

    /**
     * Setter method for the cbPriceMD property which is used to specify 
     * whether the feature is enabled or not
     */ 
    public void setCbPriceMD(boolean cbPriceMD) {
        // Writes "Y" or "N" back, so the next isCbPriceMD call returns the value set here.
        if(cbPriceMD)
        {
           this.chMonoReverse = "Y";
        }
        else
        {
           this.chMonoReverse = "N";
        }
        //Update the bean property.
        this.cbPriceMD = cbPriceMD;
    }

    /**Getter method for chColorReverse property
     */
    public String getChColorReverse() {
        return chColorReverse;
    }

    /** Setter method for chColorReverse property
     */
    public void setChColorReverse(String chColorReverse) {
        this.chColorReverse = chColorReverse;
    }

    /**
     * Getter method for chMonoReverse property
     */
    public String getChMonoReverse() {
        return chMonoReverse;
    }

    /** Setter method for chMonoReverse property
     */
    public void setChMonoReverse(String chMonoReverse) {
        this.chMonoReverse = chMonoReverse;
    }
    
    /** Getter method for paperType property
     */
    public int getPaperType() {
        return paperType;
    }
  
    /** setter method for paperType property
     */
    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    /** Getter method for paperSize property
     */
    public int getPaperSize() {
        return paperSize;
    }

    /** Setter method for paperSize property
     */
    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }
    
  /**
   * A method used to get the description of papersize from the ResourceBundle
   *
   * @return strPaperSize   descripition of the papersize
   */
    public String getStrPaperSize() throws EpsonnetAppException {

        try{
        try
        {
            sizesBundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.reports.PaperSizes");
            // The key is the paper size as a decimal string; size 3 looks up "3".
            strPaperSize = sizesBundle.getString(getPaperSize()+"");
            logger.debug("The value of the PaperSize as in Resource bundle : "+strPaperSize);
        }
        catch(NullPointerException npe)
        {
            logger.error("bundle object is null."+npe.getMessage());
            // Exceptions thrown from these inner handlers are caught again by the outer catch.
            // Every failure therefore ends as a new RT123 exception with the error page prepared.
            throw new EpsonnetAppException("RT123", npe );
        }
        catch(MissingResourceException mre)
        {
            logger.error("resource is missing."+mre.getMessage());
            // An unknown size falls back to the entry under "-1". If that entry is missing too,
            // the exception leaves this handler and the outer catch wraps it as RT123.
            strPaperSize = sizesBundle.getString("-1");
        }
        catch(ClassCastException cce)
        {
            logger.error("The object found for the given key is not a string."+cce.getMessage());
            throw new EpsonnetAppException("RT123", cce );
        }
        }
        catch( Exception eae ){
        logger.error( "CostInformationBean.getPaperSizes : Error while retrieving the paper sizes." + eae.getMessage() );
        appEx =  new EpsonnetAppException("RT123", eae );
        EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/PrintCostSetting.jsp");
        throw appEx;
      }

        return strPaperSize;
    }

   /**
    * Setter method for the strPaperSize property
    */
    public void setStrPaperSize(String strPaperSize) {
        // Takes a numeric key, not a description. It parses first, so a non-numeric or null value
        // throws before strPaperSize is stored. The getter later returns the bundle text, not this
        // value.
        setPaperSize(Integer.parseInt(strPaperSize.trim()));
        this.strPaperSize = strPaperSize;
    }
    
  /**
   * A method used to get the description of papertype from the ResourceBundle
   *
   * @return strPaperType   descripition of the papertype
   */
    public String getStrPaperType() throws EpsonnetAppException {
        try{
        try
        {
            typesBundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.reports.PaperTypes");
            // The key is the paper type as a decimal string; unknown types fall back to the "-1"
            // entry, as for sizes.
            strPaperType = typesBundle.getString(getPaperType()+"");
            logger.debug("The value of the PaperType as in Resource bundle : "+strPaperType);
        }
        catch(NullPointerException npe)
        {
            logger.error("bundle object is null."+npe.getMessage());
            throw new EpsonnetAppException("RT123", npe );
        }
        catch(MissingResourceException mre)
        {
            strPaperType = typesBundle.getString("-1");
        }
        catch(ClassCastException cce)
        {
            logger.error("The object found for the given key is not a string."+cce.getMessage());
            throw new EpsonnetAppException("RT123", cce );
        }
        }
        catch( Exception eae ){
        logger.error( "CostInformationBean.getPaperTypes : Error while retrieving the paper types." , eae );
        appEx = new EpsonnetAppException("RT123", eae );
        EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/PrintCostSetting.jsp");
        throw appEx;
    }
        return strPaperType;
    }

  /** 
   * Setter method for the strPaperType property
   */
    public void setStrPaperType(String strPaperType) {
        // Same parsing rule as setStrPaperSize: the paper type is updated before the string is
        // stored.
        setPaperType(Integer.parseInt(strPaperType.trim()));
        this.strPaperType = strPaperType;
    }
    
   /** 
    * Getter method for the state of the UI component.
    * This property specifies which operation has bee invoked on the UI component.
    * A true value for this property specifies that the Edit feature has been 
    * performed. A false value indicates that the Create feature has been requested.
    * 
    * @return updateState which indicates the state of the UI component.
    */
    public boolean isUpdateState() {
        return updateState;
    }

    /**
     * Setter method for the state of the UI component.
    * This property specifies which operation has bee invoked on the UI component.
    * A true value for this property specifies that the Edit feature has been 
    * performed. A false value indicates that the Create feature has been requested.
    *
    * @param updateState The status of the current UI component state.
    */
    public void setUpdateState(boolean updateState) {
        this.updateState = updateState;
    }

    /**This method affects the navigation flow of the app. 
     * It is used to perform the required action when the create action 
     * has been triggered from the PrintCostDefault View
     * @return navigation string
     */
    public String navigateToCreate() throws EpsonnetAppException {
        // Both create and edit load with flag false. The size and type come from the request or
        // from paperSelectBean, never from costInfoBean.
        populate(false);
        return "forward";
    }

    /**This method affects the navigation flow of the app. 
     * It is used to perform the required action when the edit action 
     * has been triggered from the PrintCostDefault View
     * @return navigation string
     */
    public String navigateToEdit() throws EpsonnetAppException {
        populate(false);
        // Same loading as create; only the outcome differs.
        return "PrintCostDefault";
    }

  /** 
   * This method is used to populate all the required details of the view from
   *  the database depending on the paperSize and paperType from PaperSelectBean 
   *  and fills the values into the costInfoBean.
   * The populated details are reflected in the view
   *
   * @param flag    specifies whether to take the paper size and type from the
   *              cost info bean or from the paper select bean.
   */
    public void populate(boolean flag)  throws EpsonnetAppException {
        try{
        FacesContext context = FacesContext.getCurrentInstance();
        // Without a FacesContext nothing is loaded and the bean keeps its current values.
        if( context != null )
        {
            HttpServletRequest request = (HttpServletRequest)context.getExternalContext().getRequest();
            
            strPaperType = request.getParameter("paperType");
            strPaperSize = request.getParameter("paperSize");
            
            CostManager costMgr = new CostManager();
            CostInformationBean costInf = null;
            // Request parameters are used only when both are present; if just one is present, both
            // are ignored and the lookup below runs.
            if( strPaperType != null && strPaperSize != null )
            {
                // A non-numeric parameter fails in parseInt and ends as RT157. This branch has no
                // default-cost fallback, so when no record exists the prices stay as they were.
                costInf = costMgr.getCostInformation( Integer.parseInt(strPaperSize.trim()) , Integer.parseInt(strPaperType.trim()) );
                if( costInf != null )
                {
                    // Size and type are copied only when a stored record exists.
                    setPaperSize(costInf.getPaperSize());
                    setPaperType(costInf.getPaperType());
                }
            }
            else
            {
                //To check whether the populate method is called from 'Reset' or Create/Edit
                if( flag )
                {
                    // The Reset path reads costInfoBean. If either its size or its type is
                    // negative, this bean keeps its current size and type.
                    CostInformationBean costInfBean = (CostInformationBean)context.getApplication().getVariableResolver().resolveVariable(context,"costInfoBean");
                    // Use the bean's paper size and type only when both are valid
                    if( costInfBean.getPaperSize() >= 0 && costInfBean.getPaperType() >= 0 )
                    {   
                        paperSize = costInfBean.getPaperSize();
                        paperType = costInfBean.getPaperType();
                    }
                }
                else
                {
                    PaperSelectBean paperBean = (PaperSelectBean)context.getApplication().getVariableResolver().resolveVariable(context,"paperSelectBean");                
                    paperSize = paperBean.getSelectedPaperSize();
                    paperType = paperBean.getSelectedPaperType();
                }
                // The default cost is used when no record exists for this size and type.
                costInf = costMgr.getCostInformation( paperSize , paperType );
                //If there are no data available in the database for the paper type 
                // and paper size, then get the default data from the database.
                if( costInf == null ){
                    costInf = costMgr.getDefaultCost();
                }
            }
            if( costInf != null )
            {
                // Only digits, currency, the reverse flags and the five unit prices are copied;
                // the totals are left unchanged. formatter is not rebuilt, so the getStr methods
                // keep the constructor's digit count.
                setNoOfDigits(costInf.getNoOfDigits());
                setCurrencySymbol(costInf.getCurrencySymbol());
                setChMonoReverse(costInf.getChMonoReverse());
                setChColorReverse(costInf.getChColorReverse());
                setPricePP(costInf.getPricePP());
                setPriceMS(costInf.getPriceMS());
                setPriceMD(costInf.getPriceMD());
                setPriceCS(costInf.getPriceCS());
                setPriceCD(costInf.getPriceCD());
            }
        }
    } catch( EpsonnetAppException eae ){
        logger.error( "CostInformationBean.save : Error while saving the details.", eae );
        EpsonnetAppUtil.gotoErrorPage(eae,"/pages/reports/PrintCostSetting.jsp");
        throw eae;        
    }
    catch( Exception ue ){
        logger.error( "CostInformationBean.save : Error while saving the details.", ue );
        appEx =  new EpsonnetAppException("RT157", ue );
        EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/PrintCostSetting.jsp");
        throw appEx;
    }
 }//End of populate

    /**This method provides the string value of the cost of a duplex color page.
     * This cost does not take into account the cost of the physical paper page.
     * This value is merely used for rendering on the UI.
     * 
     * @return The value of priceCD formatted as a string.
     */
    public String getStrPriceCD() {
        // Formats the raw field with the fixed fraction digits of formatter, not the rounded value
        // of getPriceCD.
        return formatter.format( priceCD );
    }

    /**This method provides the string value of the cost of a duplex color page
     * and includes the cost of the physical paper page.
     * This value is merely used for rendering on the UI.
     * 
     * @return The value of priceCD plus pricePP formatted as a string.
     */
    public String getStrPriceCDPP() {
        // The sum is formatted, not stored; with 2 digits, priceCD 0.05 and pricePP 0.02 print as
        // "0.07".
        return formatter.format(priceCD + pricePP);
    }

    /**This method provides the string value of the cost of a simplex color page.
     * This cost does not include the cost of the physical paper page.
     * This value is merely used for rendering on the UI.
     * 
     * @return The value of priceCS formatted as a string.
     */
    public String getStrPriceCS() {
        return formatter.format( priceCS );
    }

    /**This method provides the string value of the cost of a simplex color page.
     * This cost includes the cost of the physical paper page.
     * This value is merely used for rendering on the UI.
     * 
     * @return The value of priceCS plus pricePP formatted as a string.
     */
    public String getStrPriceCSPP() {
        return formatter.format(priceCS + pricePP);
    }

    /**This method provides the string value of the cost of a duplex mono page.
     * This cost does not include the cost of the physical paper page.
     * This value is merely used for rendering on the UI.
     * 
     * @return The value of priceMD formatted as a string.
     */
    public String getStrPriceMD() {
        return formatter.format(priceMD);
    }

    /**This method provides the string value of the cost of a duplex mono page.
     * This cost includes the cost of the physical paper page.
     * This value is merely used for rendering on the UI.
     * 
     * @return The value of priceMD plus pricePP formatted as a string.
     */
    public String getStrPriceMDPP() {
        return formatter.format(priceMD + pricePP );
    }

    /**This method provides the string value of the cost of a simplex mono page.
     * This cost does not include the cost of the physical paper page.
     * This value is merely used for rendering on the UI.
     * 
     * @return The value of priceMS formatted as a string.
     */
    public String getStrPriceMS() {
        return formatter.format(priceMS);
    }

    /**This method provides the string value of the cost of a simplex mono page.
     * This cost includes the cost of the physical paper page.
     * This value is merely used for rendering on the UI.
     * 
     * @return The value of priceMS plus pricePP formatted as a string.
     */
    public String getStrPriceMSPP() {
        return formatter.format(priceMS + pricePP);
    }

    /**A bean method to obtain the value of the physical paper page's cost  
     * This value is merely used for rendering on the UI.
     * The value is formatted as a string.
     * 
     * @return pricePP The value of the physical paper page's cost.
     */
    public String getStrPricePP() {
        return formatter.format( pricePP );
    }

} //end of Bean class CostInformationBean.java
