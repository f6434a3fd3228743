package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;

/**
 * <p>Overrides the action method so that after a password change, the user
 * is returned to the "My Page".</p>
 */
public class PasswordChangeBean
  extends ChangePasswordBean {
  // *****************************************************************************
  // * Method passwordChange() changes the password of the current user and
  // * returns "myPage" if the password is changed successfully.
  // *****************************************************************************
  @Override
  public String passwordChange() throws EpsonnetAppException {
    // Uses the logged-in id, so only the current user's password changes; a failure sets
    // ChangePassword.jsp as the back page and rethrows.
    String userId = EpsonnetAppUtil.getLoggedinUserId();
    try {
      super.changePassword(userId);
      return "myPage";
    }
    catch (EpsonnetAppException ex) {
      EpsonnetAppUtil.gotoErrorPage(ex, "/pages/user/ChangePassword.jsp");
      throw ex;
    }
  }
}
