/*
 * Environment error with code 03-10 whose message names the service given to it.
 */
package exceptions.envExceptions;

public class IncorrectURI extends EnvExeption {

	private String errorCode = "03-10";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage;
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * Builds the message once, so IncorrectURI("auth") gives "Incorrect URI for service auth".
	 */
	public IncorrectURI(String config) {
		errorMessage = "Incorrect URI for service " + config;
	}
}
