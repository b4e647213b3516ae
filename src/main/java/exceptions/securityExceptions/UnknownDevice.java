/*
 * Security error for an unknown device; its getters return code 04-01 and a fixed message.
 */
package exceptions.securityExceptions;

public class UnknownDevice extends SecurityExeption {

	private String errorCode = "04-01";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Unknown device";
	public String getErrorMessage() {
		return errorMessage;
	}
}
