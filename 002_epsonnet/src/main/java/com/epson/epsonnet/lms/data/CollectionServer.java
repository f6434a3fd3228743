/*
 * Holds one collection server's identity and two separate log-reading positions: a last-access
 * date and an integer offset for the main log, and a second date and offset pair for the scan log.
 * Each constructor and setter assigns its argument directly with no checks. The no-argument
 * constructor leaves the ints at 0 and the dates null.
 */
package com.epson.epsonnet.lms.data;

import java.util.Date;

public class CollectionServer {
  private int id;
  private String serverName;
  private Date lastAccessDate;
  private int offset;
  private Date lastAccessDateScan; // scan log
  private int offsetScan; // scan log

  public CollectionServer() {
  }
  public CollectionServer(
    int id_,
    String serverName_,
    Date lastAccessDate_,
    int offset_,
    Date lastAccessDateScan_,
    int offsetScan_) {
    
    this.id = id_;
    this.serverName = serverName_;
    this.lastAccessDate = lastAccessDate_;
    this.offset = offset_;
    this.lastAccessDateScan = lastAccessDateScan_;
    this.offsetScan = offsetScan_;
  }
  
  /**
   * getID and setID form a JavaBeans property named ID, not id, because a name whose first two
   * letters are capitals keeps its case.
   */
  public int getID(){
    return id;
  }
  
  public void setID(int id_){
    this.id = id_;
  }

  public String getServerName(){
        return serverName;
    }

  public void setServerName(String server_Name){
        this.serverName = server_Name;
    }
    public Date getLastAccessDate(){
        return lastAccessDate;
    }   
  public int getOffset(){
    return offset;
  }

    public void setLastAccessDate(Date lastAccessDate_){
        this.lastAccessDate = lastAccessDate_;
    }      
  public void setOffset(int offset_){
    this.offset = offset_;
  }  
  
  // scan log
  public Date getLastAccessDateScan()
	{
	  return lastAccessDateScan;
	}
  
  public void setLastAccessDateScan(Date lastAccessDateScan_)
	{
		this.lastAccessDateScan = lastAccessDateScan_;
	}

  // scan log
  public int getOffsetScan()
	{
	  return offsetScan;
	}

  // scan log
  public void setOffsetScan(int offsetScan_)
	{
    this.offsetScan = offsetScan_;
	}
}
