/*
 * Groups the settings for unregistered users: an int allow flag, a print function restriction bean
 * and a pages info bean. The fields are public as well as reachable through the getters and
 * setters, so both paths read and write the same values. The constructor creates nothing, so both
 * beans start null and the flag starts at 0.
 */
package com.epson.epsonnet.webapp.user.restrictions.beans;

public class UnregisteredUserBean {
    
    public int allowUnregisteredUsr;

    public PrintFunctionRestrictionBean printFunctionRestrictionBean;
    public PagesInfoBean pagesInfoBean;

    public UnregisteredUserBean() {        
    }

    public int getAllowUnregisteredUsr() {
        return allowUnregisteredUsr;
    }

    public void setAllowUnregisteredUsr(int allowUnregisteredUsr) {
        this.allowUnregisteredUsr = allowUnregisteredUsr;        
    }

    public PagesInfoBean getPagesInfoBean() {
        return pagesInfoBean;
    }

    public void setPagesInfoBean(PagesInfoBean pagesInfoBean) {
        this.pagesInfoBean = pagesInfoBean;
    }

    public PrintFunctionRestrictionBean getPrintFunctionRestrictionBean() {
        return printFunctionRestrictionBean;
    }

    public void setPrintFunctionRestrictionBean(PrintFunctionRestrictionBean printFunctionRestrictionBean) {
        this.printFunctionRestrictionBean = printFunctionRestrictionBean;
    }
}
