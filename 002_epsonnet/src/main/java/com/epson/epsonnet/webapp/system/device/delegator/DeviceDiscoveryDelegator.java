/*
 * Prepares a device network search from the discovery screen's form and hands it to a discovery
 * thread. startDiscovery resets the session's result bean, flags any earlier DiscoveryThread to
 * terminate, and picks a mode from the id of the pressed button. showDiscoveryResult then collects
 * up to five network address and mask rows and five IP addresses, builds a SearchParam, may save
 * the conditions through SystemDeviceManager, and attaches a new DiscoveryThread to the result
 * bean. Beans are looked up by name through the JSF variable resolver, so these calls must run
 * inside a faces request. A failure sets the device menu error page and is rethrown as an
 * EpsonnetAppException with code SS100.
 */
package com.epson.epsonnet.webapp.system.device.delegator;

import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.management.SearchParam;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.system.device.beans.DeviceDiscoveryBean;
import com.epson.epsonnet.webapp.system.device.beans.ResultBean;
import com.epson.epsonnet.webapp.system.device.manager.SystemDeviceManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Implementation of the Delegator pattern that interacts with DeviceDiscoveryResultScreen.
 * Decouples the Device Discovery screen from the JSF code.
 */
public class DeviceDiscoveryDelegator
{

	/**
	* Brings the <code>Logger</code> object associated with this class.				
	*/
	private static Logger logger = Logger
				.getLogger(DeviceDiscoveryDelegator.class);

	/**
	 * This method initiates the start of network discovery
	 * @param ae - action event that is passed on from the managed bean classes.
     * @throws EpsonnetAppException.
	 */
	public void startDiscovery( ActionEvent ae ) throws EpsonnetAppException
	{
		logger.debug("Inside startDiscovery method");

		FacesContext context = FacesContext.getCurrentInstance();
		UIComponent component = ae.getComponent();
		VariableResolver vr = context.getApplication().getVariableResolver();
		ResultBean resultBean = ( ResultBean ) vr.resolveVariable( context, "resultBean" );
		
		// The result bean is shared by name in the faces context; its list, status, sizes and
		// exception flag are reset so the result screen starts empty for the new search.
		resultBean.setListDeviceBean( new ArrayList<>());
		resultBean.setStatus(true);
		resultBean.setCurrentSize(0);
		resultBean.setPreviousSize(0);
		
		resultBean.setException(false);
		// A thread left by an earlier search is only flagged to terminate here, not waited for;
		// for a recognised button the call below stores a new thread in its place.
		DiscoveryThread myThread = resultBean.getDiscoveryThread();
		if(null != myThread)
		{
			myThread.setTerminationStatus(true);
		}
		
		/*
		 * Setting the  action value for the Navigation bean
		 */
		NavigationBean navBean = ( NavigationBean ) vr.resolveVariable( context, "navigationBean" );
		navBean.setActionValue( "startSearch" );
		DeviceDiscoveryBean deviceDiscoveryBean =  ( DeviceDiscoveryBean )vr.resolveVariable( context, "deviceDiscoveryBean" );
		// Each start stores a new DeviceManager on the discovery bean.
		DeviceManager deviceManager = new DeviceManager();
		deviceDiscoveryBean.setDeviceManager(deviceManager );
		try
		{
				// The button id picks the mode, ignoring case: searchButton gives index 0, which
				// saves the conditions, while SearchAgain or Refresh give index 2, which builds
				// the search without saving. Any other id sets up no search and no new thread.
				if ( component.getId().equalsIgnoreCase( "searchButton" ) )
				{
					logger.debug( "searchButton" );
					this.showDiscoveryResult( deviceDiscoveryBean, 0 );
				}
				else if ( component.getId().equalsIgnoreCase( "SearchAgain" ) || component.getId().equalsIgnoreCase( "Refresh" ) )
				{
					logger.debug( "SearchAgain" );
					this.showDiscoveryResult( deviceDiscoveryBean, 2 );
				}

		}
		catch (Exception e )
		{
			// Any failure, including one from showDiscoveryResult, is logged, set as the error
			// page with the device menu as return target, and rethrown with code SS100.
			logger.error( "Error Occurred ", e );
			EpsonnetAppException epsonnetAppExc = new EpsonnetAppException( "SS100", e );
			EpsonnetAppUtil.gotoErrorPage( epsonnetAppExc, "/pages/system/DevMenuSelect.jsp" );
			throw epsonnetAppExc;
		}		
	}

	/**
	 * This method starts the network discovery based on the search conditions specified.
	 * @param deviceDiscoveryBean
	 * @param $index - an index indicating if the search conditions have to be stored.
	 * @throws EpsonnetAppException
	 */
	public void showDiscoveryResult( DeviceDiscoveryBean deviceDiscoveryBean, int $index )
			throws EpsonnetAppException
	{
		logger
				.debug( "Inside showDiscoveryResult method" );

		List<String> listNetworkAddress = new ArrayList<String>();
		List<String> listSubnetMask = new ArrayList<String>();
		// A LinkedHashSet drops repeated IP addresses but keeps entry order, so inputs a, b, a
		// give [a, b].
		Set<String> setIPAddress = new LinkedHashSet<String>();
		String networkAddress1, networkAddress2, networkAddress3;
		String networkAddress4, networkAddress5;
		String subnetMask1, subnetMask2, subnetMask3;
		String subnetMask4, subnetMask5;
		String ipAddress1, ipAddress2, ipAddress3, ipAddress4, ipAddress5;
		boolean searchLocal = false;

		FacesContext context = FacesContext.getCurrentInstance();
		VariableResolver vr = context.getApplication().getVariableResolver();

		try
		{
			networkAddress1 = deviceDiscoveryBean.getNetworkAddress1();
			networkAddress2 = deviceDiscoveryBean.getNetworkAddress2();
			networkAddress3 = deviceDiscoveryBean.getNetworkAddress3();
			networkAddress4 = deviceDiscoveryBean.getNetworkAddress4();
			networkAddress5 = deviceDiscoveryBean.getNetworkAddress5();

			subnetMask1 = deviceDiscoveryBean.getSubnetMask1();
			subnetMask2 = deviceDiscoveryBean.getSubnetMask2();
			subnetMask3 = deviceDiscoveryBean.getSubnetMask3();
			subnetMask4 = deviceDiscoveryBean.getSubnetMask4();
			subnetMask5 = deviceDiscoveryBean.getSubnetMask5();

			ipAddress1 = deviceDiscoveryBean.getIpAddress1();
			ipAddress2 = deviceDiscoveryBean.getIpAddress2();
			ipAddress3 = deviceDiscoveryBean.getIpAddress3();
			ipAddress4 = deviceDiscoveryBean.getIpAddress4();
			ipAddress5 = deviceDiscoveryBean.getIpAddress5();

			// Null or empty fields are skipped. A mask is taken from each row whose network address
			// is filled, so the nth address and the nth mask come from the same row.
			if ( ( null != networkAddress1 ) && ( 0 < networkAddress1.length() ) )
			{
				listNetworkAddress.add( networkAddress1 );
			}
			if ( ( null != networkAddress2 ) && ( 0 < networkAddress2.length() ) )
			{
				listNetworkAddress.add( networkAddress2 );
			}
			if ( ( null != networkAddress3 ) && ( 0 < networkAddress3.length() ) )
			{
				listNetworkAddress.add( networkAddress3 );
			}
			if ( ( null != networkAddress4 ) && ( 0 < networkAddress4.length() ) )
			{
				listNetworkAddress.add( networkAddress4 );
			}
			if ( ( null != networkAddress5 ) && ( 0 < networkAddress5.length() ) )
			{
				listNetworkAddress.add( networkAddress5 );
			}

			// Masks follow the address rows, not their own content: with rows 1 and 3 filled, the
			// lists are [n1, n3] and [m1, m3], and a filled address with an empty mask still adds
			// that empty or null mask.
			if ( ( null != networkAddress1 ) && ( 0 < networkAddress1.length() ) )
			{
				listSubnetMask.add( subnetMask1 );
			}
			if ( ( null != networkAddress2 ) && ( 0 < networkAddress2.length() ) )
			{
				listSubnetMask.add( subnetMask2 );
			}
			if ( ( null != networkAddress3 ) && ( 0 < networkAddress3.length() ) )
			{
				listSubnetMask.add( subnetMask3 );
			}
			if ( ( null != networkAddress4 ) && ( 0 < networkAddress4.length() ) )
			{
				listSubnetMask.add( subnetMask4 );
			}
			if ( ( null != networkAddress5 ) && ( 0 < networkAddress5.length() ) )
			{
				listSubnetMask.add( subnetMask5 );
			}

			if ( ( null != ipAddress1 ) && ( 0 < ipAddress1.length() ) )
			{
				setIPAddress.add( ipAddress1 );
			}
			if ( ( null != ipAddress2 ) && ( 0 < ipAddress2.length() ) )
			{
				setIPAddress.add( ipAddress2 );
			}
			if ( ( null != ipAddress3 ) && ( 0 < ipAddress3.length() ) )
			{
				setIPAddress.add( ipAddress3 );
			}
			if ( ( null != ipAddress4 ) && ( 0 < ipAddress4.length() ) )
			{
				setIPAddress.add( ipAddress4 );
			}
			if ( ( null != ipAddress5 ) && ( 0 < ipAddress5.length() ) )
			{
				setIPAddress.add( ipAddress5 );
			}

			// Only a value of exactly 1 means the local network; every other value searches the
			// listed networks.
			if ( deviceDiscoveryBean.getSearchLocal() == 1 )
			{
				//SearchIn LocalNetwork
				searchLocal = true;
			}
			else
			{
				//SearchIn SpecifiedNetwork
				searchLocal = false;
			}

			SystemDeviceManager systemDeviceManager = new SystemDeviceManager();
			SearchParam searchParam;
			// Index 0 builds the search parameters, saves the conditions with index 0, and stores
			// the parameters on the bean for the thread.
			if( $index == 0)
			{
				logger.debug( "Previous search conditon saved");
				//Save the search conditions and set up the search parameters for the discovery thread

				searchParam = new SearchParam( searchLocal, deviceDiscoveryBean.getBoolSearchUnRegDevice(), "IP", listNetworkAddress,
						listSubnetMask, setIPAddress, 1 );
				systemDeviceManager.saveSearch( deviceDiscoveryBean.getSearchLocal(), deviceDiscoveryBean.getIntSearchUnRegDevice(), 
						listNetworkAddress, listSubnetMask, setIPAddress, $index );
				deviceDiscoveryBean.setSearchParam( searchParam );
			}
			// Index 2 builds the same parameters but saves nothing.
			if ( $index == 2)
			{
				searchParam = new SearchParam( searchLocal, deviceDiscoveryBean.getBoolSearchUnRegDevice(), "IP", listNetworkAddress,
						listSubnetMask, setIPAddress, 1 );
				deviceDiscoveryBean.setSearchParam( searchParam );
			}
			// Index 1 only saves the conditions and gets no thread; an index other than 0, 1 or 2
			// does nothing after the lists are built.
			if(($index != 0) && ($index != 2))
			{
				if( $index == 1)
				{
					logger.debug( "Saved search conditon saved");
					systemDeviceManager.saveSearch( deviceDiscoveryBean.getSearchLocal(), deviceDiscoveryBean.getIntSearchUnRegDevice(), 
							listNetworkAddress, listSubnetMask, setIPAddress, $index );
				}
			}
			else
			{
				 // For index 0 or 2 the new thread is bound to both beans and kept on the result
				 // bean, where the next startDiscovery finds it to flag for termination.
				 ResultBean resultBean = ( ResultBean ) vr.resolveVariable( context, "resultBean" );
				 DiscoveryThread discoveryThread = new DiscoveryThread();
				 discoveryThread.setResultBean( deviceDiscoveryBean, resultBean );
				 resultBean.setDiscoveryThread( discoveryThread );
			}				
		}
		catch (Exception e )
		{
			// Same handling as in startDiscovery: log, set the device menu error page, rethrow
			// with code SS100.
			logger.error( "Error Occurred ", e );
			EpsonnetAppException epsonnetAppExc = new EpsonnetAppException( "SS100", e );
			EpsonnetAppUtil.gotoErrorPage( epsonnetAppExc, "/pages/system/DevMenuSelect.jsp" );
			throw epsonnetAppExc;
		}
	}
	
	/**
	 * Copies the search data from the given bean to the deviceDiscoveryBean used by the view.
	 * @param deviceDiscoveryBean
	 */
	private void setSearchData( DeviceDiscoveryBean deviceDiscoveryBean )
	{
		// Copies field for field, nulls and empty values included, with none of the filtering that
		// showDiscoveryResult applies.
		logger.debug( "Inside setSearchData method" );
		
		FacesContext context = FacesContext.getCurrentInstance();
		VariableResolver vr = context.getApplication().getVariableResolver();
		DeviceDiscoveryBean deviceDiscoveryBeanForView = (  DeviceDiscoveryBean ) vr.resolveVariable( context, "deviceDiscoveryBean" );
		
		deviceDiscoveryBeanForView.setSearchLocal( deviceDiscoveryBean.getSearchLocal( ) );
		deviceDiscoveryBeanForView.setBoolSearchUnRegDevice( deviceDiscoveryBean.getBoolSearchUnRegDevice() );

		deviceDiscoveryBeanForView.setNetworkAddress1( deviceDiscoveryBean.getNetworkAddress1( ) );
		deviceDiscoveryBeanForView.setNetworkAddress2( deviceDiscoveryBean.getNetworkAddress2( ) );
		deviceDiscoveryBeanForView.setNetworkAddress3( deviceDiscoveryBean.getNetworkAddress3( ));
		deviceDiscoveryBeanForView.setNetworkAddress4( deviceDiscoveryBean.getNetworkAddress4( ));
		deviceDiscoveryBeanForView.setNetworkAddress5( deviceDiscoveryBean.getNetworkAddress5( ));
		
		deviceDiscoveryBeanForView.setSubnetMask1( deviceDiscoveryBean.getSubnetMask1( ));
		deviceDiscoveryBeanForView.setSubnetMask2( deviceDiscoveryBean.getSubnetMask2( ));
		deviceDiscoveryBeanForView.setSubnetMask3( deviceDiscoveryBean.getSubnetMask3( ));
		deviceDiscoveryBeanForView.setSubnetMask4( deviceDiscoveryBean.getSubnetMask4( ));
		deviceDiscoveryBeanForView.setSubnetMask5( deviceDiscoveryBean.getSubnetMask5( ));
		
		deviceDiscoveryBeanForView.setIpAddress1( deviceDiscoveryBean.getIpAddress1( ));
		deviceDiscoveryBeanForView.setIpAddress2( deviceDiscoveryBean.getIpAddress2( ));
		deviceDiscoveryBeanForView.setIpAddress3( deviceDiscoveryBean.getIpAddress3( ));
		deviceDiscoveryBeanForView.setIpAddress4( deviceDiscoveryBean.getIpAddress4( ));
		deviceDiscoveryBeanForView.setIpAddress5( deviceDiscoveryBean.getIpAddress5( ));
	}

}
