package com.epson.epsonnet.webapp.common;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

/**
 * Error Message backing bean to be used on the Error page.
 */

public class ErrorMessageBean {
	/** Exception that occurred */
	private EpsonnetAppException exception;
	
	/** Error Message to be displayed on the Error View/Page */
	private String errorMessage;
	
	/** Normally will be null, unless instantiated (via setException) */
	private String detailedErrorMessage;

	/** 
	 * View to navigate to when the user chooses to go back to the page where the operation failed
	 */
	private String backAction;
	
	
	/**
	 * Call exception.getMessage() to resolve the string to be displayed. Also
	 * sets the detailed error message string from the exception details
	 */
	public void setException(EpsonnetAppException ex) {
		// ex must not be null. The message is resolved from the bundle by the exception's code, so
		// an unknown code throws here.
		exception = ex;
		errorMessage = exception.getMessage(ex.getErrorCode());
		detailedErrorMessage = exception.getDetails();
	}

	/**
	 * @return the detailedErrorMessage
	 */
	public String getDetailedErrorMessage() {
		return detailedErrorMessage;
	}

	/**
	 * @param detailedErrorMessage the detailedErrorMessage to set
	 */
	public void setDetailedErrorMessage(String detailedErrorMessage) {
		this.detailedErrorMessage = detailedErrorMessage;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		// With no message and no back action, the ISE001 text is used; with only a back action,
		// the UM50 text is used. The text is cached, so later calls return it unchanged.
		if ((errorMessage == null || errorMessage.trim().equals(""))
				&&(backAction == null || backAction.trim().equals(""))) {
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("ISE001");
			errorMessage = epsonnetAppException.getMessage("ISE001");	
		} else if (errorMessage == null || errorMessage.trim().equals("")) {
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("UM50");
			errorMessage = epsonnetAppException.getMessage("UM50");
		}
		return errorMessage;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the backAction
	 */
	public String getBackAction() {
		return backAction;
	}

	/**
	 * @param backAction the backAction to set
	 */
	public void setBackAction(String backAction) {
		this.backAction = backAction;
	}
	
	/**
	 * On clicking the Back button, clears the current error state
	 * and switches to the view set as back action
	 * @param event		Event Masked as an Action performed by the user
	 */
	public void onBack(ActionEvent event) {

		// Clearing the exception matters because ErrorNavigatorServlet only stores a new exception
		// while getException returns null.
		errorMessage = null;
		detailedErrorMessage = null;
		exception = null;
		
		FacesContext context = FacesContext.getCurrentInstance();

		// backAction must name a view; it is cleared only after the new view root is set.
		UIViewRoot newView = context.getApplication().getViewHandler().createView(context, backAction);

		
		context.setViewRoot(newView);
		setBackAction(null);
		
	}

	/**
	 * @return the exception
	 */
	public EpsonnetAppException getException() {
		return exception;
	}
	
}
