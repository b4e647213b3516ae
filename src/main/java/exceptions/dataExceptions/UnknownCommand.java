/*
 * Unknown-command error with code 01-01 that extends Exception directly, so handlers for
 * BlackBoxException do not catch it.
 */
package exceptions.dataExceptions;

public class UnknownCommand extends Exception{
	
	private String errorCode = "01-01";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Unknown command";
	public String getErrorMessage() {
		return errorMessage;
	}

}
