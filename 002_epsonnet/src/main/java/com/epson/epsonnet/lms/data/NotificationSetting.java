/*
 * Carries one notification setup: an integer send value and To, From, CC and Reply-To address
 * strings. Values are set through the five-argument constructor or the setters and read back
 * unchanged, and no address is checked or split here.
 */
package com.epson.epsonnet.lms.data;

public class NotificationSetting {
  private int send;
  private String toAddress;
  private String fromAddress;
  private String cCAddress;
  private String replyAddress;

  public NotificationSetting() {
  }
  public NotificationSetting(int send_,
                             String toAddress_,
                             String fromAddress_,
                             String cCAddress_,
                             String replyAddress_) {
    
    send = send_;
    toAddress = toAddress_;
    fromAddress = fromAddress_;
    cCAddress = cCAddress_;
    replyAddress = replyAddress_;
    
  }
  
  public int getSend(){
        return send;
    }

  public void setSend(int send_){
        send = send_;
    }

  public String getToAddress(){
        return toAddress;
    }

  public void setToAddress(String toAddress_){
        toAddress = toAddress_;
    }    


  public String getFromAddress(){
    return fromAddress;
  }
  
  public void setFromAddress(String fromAddress_){
        fromAddress = fromAddress_;
    }
  /**
   * The accessor pair getCCAddress/setCCAddress yields a JavaBeans property named CCAddress while
   * the field is cCAddress, so any name-based mapping must use CCAddress.
   */
  public String getCCAddress(){
      return cCAddress;
  }   
  
  public void setCCAddress(String cCAddress_){
      cCAddress = cCAddress_;
  }      

  public String getReplyAddress(){
    return replyAddress;
  }

  public void setReplyAddress(String replyAddress_){
    replyAddress = replyAddress_;
  }  
}
