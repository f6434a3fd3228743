package com.epson.epsonnet.webapp.support.manager;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.support.beans.SupportBean;
import com.epson.epsonnet.webapp.support.beans.SupportLinkBean;
import com.epson.epsonnet.webapp.system.device.beans.DeviceSearhData;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 *         This class as all methods necessary for the SupportManager
 *         functionalities. For example Adding ,Updating, Deleting and Retrieve
 *         record from the database. This class is responsible for Support
 *         section. This class also requires a constructor which Initializes the
 *         sqlMap using EpsonNetSqlMap.java. This public class will interact with
 *         SqlMap and do some Record Maintenance activities.
 */
public class SupportManager {

	private SqlMapClient sqlMap = null;
	private static Logger logger = Logger.getLogger(SupportManager.class);
	/**
	 * If the shared sql map cannot be obtained, no manager is built and the caller gets an SS100
	 * exception instead.
	 */
	public SupportManager() throws EpsonnetAppException {

		try {
			logger.debug("Inside SupportManager Constructor");
			sqlMap = EpsonNetSqlMap.getSqlMap();
		} catch (Exception ex) {
			logger.error("Exception Occurred ", ex);
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100");
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/support/SupportSelect.jsp");
			throw epsonnetEx;
		}
	}

	/**
	 * Returns the support information; currently always null.
	 */
	public SupportBean getSupportInformation() {
		return null;
	}

	/**
	 * This method adds link in linksData table by using MaxLinkId +1.
	 * 
	 * @param SupportLinkBean supportLinkBean
	 *            this is the SupportLinkBean which is to be added.
	 * @throws EpsonnetAppException
	 */
	public void addLink(SupportLinkBean supportLinkBean) throws EpsonnetAppException {
		logger.debug("Inside addLink Method");
		try {
			// The new id is the current maximum plus one, so an empty table starts at 1. A failed
			// max lookup is reported as SS100 and nothing is inserted.
			Integer maxLinkId = (Integer) sqlMap.queryForObject("selectMaxLinkId", null);
			supportLinkBean.setLinkId((maxLinkId != null ? maxLinkId.intValue() : 0) + 1);
			sqlMap.insert("insertLinksData", supportLinkBean);
		} catch (SQLException ex) {
			logger.error("SQLException Occurred ", ex);
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100");
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/support/SupportSelect.jsp");
			throw epsonnetEx;

		}
	}

	/**
	 * This method is use to update the links in Links table..
	 * 
	 * @param List
	 *            listSupportLinkBean
	 * @throws EpsonnetAppException
	 */
	public void updateLink(List listSupportLinkBean) throws EpsonnetAppException {
		logger.debug("Inside updateLink Method");
		SupportLinkBean supportLinkBean = null;
		// A null list throws here, before any transaction starts. An empty list commits an empty
		// transaction.
		Iterator SupportLinkBeanIterator = listSupportLinkBean.iterator();
		try {
			// All updates share one transaction, so either every bean is written or, on an SQL
			// error, none are.
			sqlMap.startTransaction();
			while (SupportLinkBeanIterator.hasNext()) {
				supportLinkBean = (SupportLinkBean) SupportLinkBeanIterator.next();
				sqlMap.update("updateLinkData", supportLinkBean);
			}
			sqlMap.commitTransaction();
			sqlMap.endTransaction();
		} catch (SQLException ex) {
			logger.error("SQLException Occurred ", ex);
			// Ending without a commit discards the partial updates. If ending fails, its own SS100
			// exception is thrown instead of the one below.
			endTransaction();
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100");
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/support/SupportSelect.jsp");
			throw epsonnetEx;
		}

	}

	/**
	 * This method is use to end the transaction.
	 * 
	 * @throws EpsonnetAppException
	 */
	private void endTransaction() throws EpsonnetAppException{
	    try{
	        sqlMap.endTransaction();
	      }catch(Exception exception){
	        logger.error(EpsonNetLogger.getStackTrace(exception));
	        EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100",exception);
	        EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,"/pages/support/SupportSelect.jsp");
	        throw epsonnetAppException;
	      }
	   }

	/**
	 * This method deletes link from the Links table for the provided LinkId.
	 * 
	 * @param List
	 *            linkBean
	 * @throws EpsonnetAppException
	 */
	public void deleteLinks(List linkBean) throws EpsonnetAppException {
		logger.debug("Inside deleteLinks Method");
		try {
			// Null and empty lists skip the statement. Otherwise the whole list is passed as the
			// single parameter of one delete.
			if (linkBean != null && linkBean.size() != 0) {
				sqlMap.delete("deleteLinksData", linkBean);
			}
		} catch (SQLException ex) {
			logger.error("SQLException Occurred ", ex);
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100");
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/support/SupportSelect.jsp");
			throw epsonnetEx;
		}
	}

	/**
	 * This method will retrieve link from Links table and return List of
	 * links.
	 * 
	 * @throws EpsonnetAppException
	 */
	public List getLinksData() throws EpsonnetAppException{
	    logger.debug("Inside getLinksData Method");
	    List linkList = null;
	    DeviceSearhData deviceSearhData = null;
	    try{
	      linkList = sqlMap.queryForList("selectLinksData", null);
	    }catch(SQLException ex){
	      logger.error("SQLException Occurred ",ex);
	      EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100");
	      EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/support/SupportSelect.jsp");
	      // No exception is thrown on failure. Callers get null and must check for it.
	      return linkList;
	    }
	  
	    return linkList;
	}
	
	/**
	 * This method will get the MaxIndex of LinkId from Links table.
	 * return int count
	 */
	public int getMaxLinkIdValue(){
	    Integer result;
	    int count = 0;
	    try{
	      result = (Integer)sqlMap.queryForObject("selectMaxLinkId",null);
	      // A table with no rows yields a null maximum, which maps to 0.
	      if (result !=null){
	        count = result;
	      }
	    }catch(SQLException ex){
	      logger.error("SQLException Occurred ",ex);
	      EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100");
	      EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/support/SupportSelect.jsp");
	    }
	    // This is also 0 when the query fails, so callers cannot tell an empty table from an
	    // error.
	    return count;
	}

}
