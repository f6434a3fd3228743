/*
 * Links one server ID to one printer ID under its own id, with plain accessors and no check that
 * either ID exists. Its id accessor is getId, which gives the JavaBeans property id, unlike the ID
 * property of MonitorServer.
 */
package com.epson.epsonnet.lms.data;

/**
 * This is the persistence class for the PrtMonitor relating class
 * 
 */
public class PrtMonitor {
  private int      id;
  private int      serverID;
  private int      printerID;
  
  public PrtMonitor() {
  }
  
 
  public PrtMonitor(int id_, int serverID_, int printerID_) {
    id = id_;
    serverID = serverID_;
    printerID = printerID_;
  }
  
  public int getId(){
    return id;
  }
  
  public void setId(int id_){
    id = id_;
  }

    public int getServerID(){
        return serverID;
    }

    public void setServerID(int id){
        serverID = id;
    }

    public int getPrinterID(){
        return printerID;
    }

    public void setPrinterID(int id){
        printerID = id;
    }

}
