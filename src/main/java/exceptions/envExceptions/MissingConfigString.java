/*
 * Environment error with code 03-04 whose message names the missing configuration string.
 */
package exceptions.envExceptions;

public class MissingConfigString extends EnvExeption {

	private String errorCode = "03-04";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage;
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * Concatenation appends the argument as given, so a null argument ends the message with the
	 * text null.
	 */
	public MissingConfigString(String config) {
		errorMessage = "Configuration file is missing configuration string " + config;
	}
}
