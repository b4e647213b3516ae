/*
 * Security error for unknown keys; its getters return code 04-02 and a fixed message.
 */
package exceptions.securityExceptions;

public class UnknownKey extends SecurityExeption {

	private String errorCode = "04-02";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Unknown keys";
	public String getErrorMessage() {
		return errorMessage;
	}
}
