/*
 * Environment error for a missing private key file; its getters return code 03-06 and fixed text.
 */
package exceptions.envExceptions;

public class PrivateKeyMissing extends EnvExeption {

	private String errorCode = "03-06";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Private key file is missing";
	public String getErrorMessage() {
		return errorMessage;
	}
}
