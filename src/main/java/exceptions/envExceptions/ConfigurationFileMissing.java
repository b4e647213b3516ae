/*
 * Environment error for a missing configuration file; its getters return code 03-07 and fixed
 * text.
 */
package exceptions.envExceptions;

public class ConfigurationFileMissing extends EnvExeption {

	private String errorCode = "03-07";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Configuration file is missing";
	public String getErrorMessage() {
		return errorMessage;
	}
}
