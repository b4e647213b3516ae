/*
 * Security error for a user with insufficient rights; its getters return code 04-03 and fixed
 * text.
 */
package exceptions.securityExceptions;

public class InsufficientRights extends SecurityExeption {

	private String errorCode = "04-03";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "User has insufficient rights";
	public String getErrorMessage() {
		return errorMessage;
	}
}
