/*
 * Holds one monitored server's row: an id, a name, mirror and attribute integers, and a
 * last-access date with an integer offset. Values pass through the six-argument constructor or the
 * setters unchanged, with no range checks, so a negative offset or a null name is stored as given.
 */
package com.epson.epsonnet.lms.data;

import java.util.Date;

/**
 * This is the persistence class for the Server Object
 * 
 */
public class MonitorServer {
    private int      id;
    private String   serverName;
    private int      mirror;
    private int      attribute;
    private Date     lastAccessDate;
    private int      offset;
  
  public MonitorServer() {
  }
  public MonitorServer(int id_,
                       String serverName_,
                       int mirror_,
                       int attribute_,
                       Date lastAccessDate_,
                       int offset_) {
    
    id = id_;
    serverName = serverName_;
    mirror = mirror_;
    attribute = attribute_;
    // The caller's Date object is kept by reference, so changing that object later also changes
    // what getLastAccessDate returns.
    lastAccessDate = lastAccessDate_;
    offset = offset_;
  }
  
  public int getID(){
    return id;
  }
  
  public void setID(int id_){
    id = id_;
  }

  public String getServerName(){
        return serverName;
    }

  public void setServerName(String server_Name){
        serverName = server_Name;
    }

  public int getMirror(){
        return mirror;
    }

  public void setMirror(int mirr){
        mirror = mirr;
    }    

  public int getAttribute(){
    return attribute;
  }
  
  public void setAttribute(int attribute_){
    attribute = attribute_;
  }
  
  public Date getLastAccessDate(){
      return lastAccessDate;
  }   
  
  public void setLastAccessDate(Date lastAccessDate_){
      lastAccessDate = lastAccessDate_;
  }      
  public int getOffset(){
    return offset;
  }

  public void setOffset(int offset_){
    offset = offset_;
  }
  
}
