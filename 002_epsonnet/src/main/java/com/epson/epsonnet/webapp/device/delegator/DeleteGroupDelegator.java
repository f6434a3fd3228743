package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceGroupBean;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.manager.DeviceGroupManager;
import com.epson.epsonnet.webapp.device.util.SortableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

/*****************************************************************
 * Class DeleteGroupDelegator
 *
 * This class loads the groups that has to be deleted
 * in the delete groups screen. It also implements
 * the delete group functionality.
 * On clicking of cancel in the delete group screen,
 * user is redirected to manage devices screen.
 ****************************************************************/
public class DeleteGroupDelegator extends SortableList
{
	/** The logger for logging messages */
	private static Logger logger = Logger.getLogger(DeleteGroupDelegator.class.getName());

	/** The String List to hold the deviceGroupBeans */
	private List listGroupBeans;
	/** The String List to Hold all the List of DeviceBeans */
	private List LstAllGroupBeans;
	/** The Object of DeviceGroupManager */
	private DeviceGroupManager deviceGroupManager;
	/** The Object of DeviceGroupBean */
	private DeviceGroupBean deviceGroupBean;
	/** The message string to be displayed to user */
	private String tableMessage;
	/** The size of the list of beans */
	private int listSize;
	/**The backPage String*/
	private String backPage;
	/**Flag set to determine if the group is deleted properly or not*/
	String flag = "";
	/** An instance of the PageNavigationBean */
	PageNavigationBean pgNav;
	/** Current FacesContext instance */
	FacesContext facesContext;
	/** Object of variable resolver */
	VariableResolver vr;

	/** The private field to determine if the value is set */
	private boolean isGroupListAlreadyCalled;
	/** The Data Scroller variable */
	public HtmlDataScroller scroller1;
	public HtmlDataScroller scroller2;
	/** Resource bundle instance */
	private ResourceBundle bundle =
			ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");
        private  int numberOfGroups;
        private int selectedListSize;
	/**
	 * Returns selectedListSize.
	 * @return int selectedListSize
	 */
	public int getSelectedListSize()
	{
		// Only the number of selected beans is used. The count is rebuilt on every call, and 0
		// when the list is null or empty.
		List listSelectedDeviceId = new ArrayList();
		if(listGroupBeans != null && listGroupBeans.size() > 0)
		{
			DeviceGroupBean tempDeviceGroupBean = null;
			Iterator iterator = listGroupBeans.iterator();
			while (iterator.hasNext())
			{
				tempDeviceGroupBean = (DeviceGroupBean)iterator.next();
				if(tempDeviceGroupBean.isSelected())
				{
					listSelectedDeviceId.add(tempDeviceGroupBean );
				}
			}
		}
		setSelectedListSize(listSelectedDeviceId.size());
		return selectedListSize;
	}
	/**
	 * Sets the selectedListSize variable.
	 * @param selectedListSize
	 */
	public void setSelectedListSize(int selectedListSize)
	{
		this.selectedListSize = selectedListSize;
	}
         /****************************************************************
          * The constructor, which populates the group list.
          ****************************************************************/
        public DeleteGroupDelegator() throws EpsonnetAppException
          {
           // The list is loaded as soon as the bean is built. "groupName" is the starting sort
           // column.
           super("groupName");
           getGroupsList();
           this.isGroupListAlreadyCalled = true;
          }
	/********************************************************************
	 Method:		private void getGroupsList(void)
	 Description: 	The below method populates the group beans list
	 ********************************************************************
	 */
	private void getGroupsList() throws EpsonnetAppException
	{
		try
		{
			deviceGroupManager = new DeviceGroupManager();
			if(deviceGroupManager!=null)
			{
				// After loading, LstAllGroupBeans and listGroupBeans are the same list object, so
				// sorting or selecting through one shows in the other.
				this.listGroupBeans = deviceGroupManager.getGroups();
				LstAllGroupBeans = this.listGroupBeans ;

				/** If the group list is empty*/
				if(this.listGroupBeans.isEmpty() )
				{

					// An empty result sets the DM230 message and resets listSize to 0.
					EpsonnetAppException epsonnetAppException = new EpsonnetAppException("DM230");
					setTableMessage(epsonnetAppException.getMessage("DM230"));
					setListSize(0);
				}

				else
				{
					/** Setting the varible tableMessage to empty string*/
					setTableMessage("");
					setListSize(this.listGroupBeans.size() );
				}
			}
		}
		//Catching the Exception because of Application Server.
		catch(EpsonnetAppException epsonnetAppException)
		{
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;
		}
		//Catching the Exception like Null pointer Exception.
		catch(Exception exeption)
		{
			// Any other exception is logged, wrapped under code DM211 and sent to the error page
			// before being rethrown.
			EpsonnetAppException e =new EpsonnetAppException("DM211", exeption);
			logger.error(exeption.getMessage());
			EpsonnetAppUtil.gotoErrorPage(e, backPageURL());
			throw e;
		}
	}
	/****************************************************************
	 Method:		public List getListGroupBeans()
	 Description: 	The below method returns the list containing the devicegroup bean
	 return		:	The listGroupBeans
	 *****************************************************************/
	
	public List getListGroupBeans() throws  EpsonnetAppException
	{
		// This returns LstAllGroupBeans, which sort and deleteGroup work on. setListGroupBeans
		// replaces only listGroupBeans.
		return LstAllGroupBeans ;
	}
	public int getNumberOfGroups() throws EpsonnetAppException 
	{
        
        boolean flag = false;
            FacesContext context = FacesContext.getCurrentInstance();
            Map paramMap = context.getExternalContext().getRequestParameterMap();
            String refresh = (String) paramMap.get("refresh");
            HttpSession session = (HttpSession)context.getExternalContext().getSession(false); 
            String refreshAttribute = (String) session.getAttribute("refresh"); 
             // The session "refresh" flag is consumed once, so only this request reloads because
             // of it.
             if((refreshAttribute != null) && (refreshAttribute.equals("true"))){
             flag = true;
             // Remove session variable
            session.removeAttribute("refresh");}
         if(flag)
              getGroupsList(); 
            
	     // The request parameter is checked on its own. With both it and the session flag present,
	     // the list is loaded twice.
	     if((refresh != null) && (refresh.equalsIgnoreCase("refresh"))) 
            getGroupsList();  
             isGroupListAlreadyCalled = false;
              // The list is re-sorted on every read of the count, so a newly chosen column takes
              // effect on the next render.
              this.sort(getSort(), isAscending());
        numberOfGroups=LstAllGroupBeans.size();
        return numberOfGroups;
    }
    public void setNumberOfGroups(int numberOfGroups)
	{
		this.numberOfGroups = numberOfGroups;
	}
	/********************************************************************
	 Method:		public String deleteGroup()
	 Description: 	The below method deletes the selected group from list
	 return		:	The backPage String
	 ********************************************************************
	 */
	public String deleteGroup()throws EpsonnetAppException
	{
		logger.debug("Delete Group");

		/** Retrieving beans from the list */
		List listSelectedGroups = new ArrayList();
                
                
		try
		{
			FacesContext facesContext = FacesContext.getCurrentInstance();
			VariableResolver vr = facesContext.getApplication().getVariableResolver();
			pgNav = (PageNavigationBean) vr.resolveVariable(
					facesContext,"pageNavigationBean");
			
			backPage = pgNav.toPage();

			/** Fall back to the default page when no back page is set */
			if (backPage == null || backPage.trim().equals("")) {
				backPage = "usrdef";
			}

			/** Getting an object of the DeviceGroupManager*/
			deviceGroupManager = new DeviceGroupManager();
			if(deviceGroupManager!=null)
			{
                                /** Retrieving the DeviceGroupBean through the variable resolver */
				vr = facesContext.getApplication().getVariableResolver();
				deviceGroupBean = (DeviceGroupBean) vr.resolveVariable(
						facesContext,"deviceGroupBean");

				// Selection is read from the beans' isSelected flags. This loop also records
				// whether the group the navigation bean currently points at is among those being
				// deleted.
				Iterator itr = LstAllGroupBeans.iterator();
                                 boolean bSameGroupSelected = false;
				while(itr.hasNext())
				{
					  DeviceGroupBean temp = (DeviceGroupBean)itr.next();
					  if(temp.isSelected())
					  {
						  listSelectedGroups.add(temp);
						  if(temp.getGroupId() == pgNav.getGroupId()) {
						  	bSameGroupSelected = true;
						  }  
						
						  logger.debug("size of selected list  "+listSelectedGroups.size());
					  }

				}
				// The manager reports its result as a string. "failure" is turned into a plain
				// Exception below, which the generic catch reports as DM211.
				flag = deviceGroupManager.deleteGroup(listSelectedGroups);
                                 // Navigation is moved to group id -1 with the "dm.list.all" label
                                 // so it no longer points at a deleted group. This runs before the
                                 // failure check, so it applies even when the manager reports
                                 // failure.
                                 if(bSameGroupSelected)
                              {
                                   pgNav.setGroupId(-1);
                                   pgNav.setGroupName(bundle.getString("dm.list.all"));
                               } 
				if (flag.equals("failure"))
				{
					throw new Exception();
				}
			}
		}
		//Catching the Exception because of Application server.
		catch(EpsonnetAppException epsonnetAppException)
		{
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;
		}
		//Catching the exception like Null Pointer Exception.
		catch(Exception exeption)
		{
			EpsonnetAppException e =new EpsonnetAppException("DM211", exeption);
			logger.error(exeption.getMessage());
			EpsonnetAppUtil.gotoErrorPage(e, backPageURL());
			throw e;
		}

		return backPage;
	}

	/**
	 * Function to set the default sort ascending
	 * @param sortColumn
	 * @return boolean
	 */
	@Override
	protected boolean isDefaultAscending(String sortColumn)
	{
		return true;
	}
	/*
	 * Function to sort the table.
	 * @param column
	 * @param ascending
	 */
	@Override
	protected void sort(final String column, final boolean ascending)
	{
		Comparator comparator = new Comparator()
		{
			@Override
			public int compare(Object o1, Object o2)
			{
				// Any exception while comparing, such as a null name, makes the pair compare equal
				// rather than aborting the sort. An unrecognised column also leaves a at 0.
				try
				{
					DeviceGroupBean deviceGroupBean1 	= (DeviceGroupBean) o1;
					DeviceGroupBean deviceGroupBean2	= (DeviceGroupBean) o2;
					int a=0;
					if (column == null)
						return 0;

					else if (column.equals("groupName"))
						a = ascending ? deviceGroupBean1.getGroupName().compareToIgnoreCase(deviceGroupBean2.getGroupName()) : deviceGroupBean2.getGroupName().compareToIgnoreCase(deviceGroupBean1.getGroupName());

					else if (column.equals("createdBy"))
						a = ascending ? deviceGroupBean1.getCreatedBy().compareToIgnoreCase(deviceGroupBean2.getCreatedBy()) : deviceGroupBean2.getCreatedBy().compareToIgnoreCase(deviceGroupBean1.getCreatedBy());

					else if (column.equals("createdOn"))
						a = ascending ? deviceGroupBean1.getCreatedOn().compareToIgnoreCase(deviceGroupBean2.getCreatedOn()) : deviceGroupBean2.getCreatedOn().compareToIgnoreCase(deviceGroupBean1.getCreatedOn());
					// createdOn is compared as a string, so the order follows its text form, not a
					// parsed date.
					return a;
				}
				catch(Exception e)
				{
					return 0;
				}
			}
		};
		// The sort works in place on LstAllGroupBeans, the same object as listGroupBeans after a
		// load.
		Collections.sort(LstAllGroupBeans, comparator);
	}

	/********************************************************************
	 Function:		getTableMessage(void)
	 Description:	Getter for the variable tableMessage.
	 return		:	String
	 ********************************************************************
	 */
	public String getTableMessage()
	{
		return tableMessage;
	}
	/********************************************************************
	 Function:		setTableMessage
	 Description:	Sets the variable tableMessage.
	 param			"String"
	 return          :  void
	 ********************************************************************
	 */
	public void setTableMessage(String tableMessage)
	{
		this.tableMessage = tableMessage;
	}

	/********************************************************************
	 Function:		setListGroupBeans
	 Description:	Setter for variable listGroupBeans.
	 param			List
	 return          void
	 ********************************************************************
	 */
	public void setListGroupBeans(List listGroupBeans)
			throws EpsonnetAppException
	{
			logger.debug("Set List of Group Beans");
			this.listGroupBeans = listGroupBeans;
	}
	/********************************************************************
	 Function:		getListSize(void)
	 Description:	This getter of the variable size.
	 return		:	int
	 ********************************************************************
	 */
	public int getListSize()
	{
		return listSize;
	}
	/********************************************************************
	 Function:		setListSize(int size)
	 Description:	This sets the variable size.
	 return		:	void
	 ********************************************************************
	 */
	public void setListSize(int listSize)
	{
		this.listSize = listSize;
	}

	/** 
	 * Returns the user control to the back page. if user click on module name in breadcrumb.
	 */
	public String goTo(){
		logger.debug("goTo");
		facesContext = FacesContext.getCurrentInstance();
		vr = facesContext.getApplication().getVariableResolver();
		pgNav = (PageNavigationBean) vr.resolveVariable(
				facesContext,"pageNavigationBean");
		// The local backPage hides the field, so goTo leaves the field unchanged. The fallback is
		// "usrdef".
		String backPage = pgNav.toPage();
		if (backPage == null || backPage.trim().equals("")) {
			backPage = "usrdef";
		}
		return backPage;
	}
	
	
        /**
	     * Function to get the back page url and the corresponding navigation value
	     * @return backPageURL
	     * 
	     */
	     private  String backPageURL(){
	      
	      FacesContext facesContext = FacesContext.getCurrentInstance();
	      //Get a reference to the VariableResolver
	      VariableResolver vr = facesContext.getApplication().getVariableResolver();
	      PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
	      
	      return pageNavigationBean.getBackPageURL();
	     }
}
