/*
 * Environment error for a missing public key file; its getters return code 03-05 and fixed text.
 */
package exceptions.envExceptions;

public class PublicKeyMissing extends EnvExeption {

	private String errorCode = "03-05";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Public key file is missing";
	public String getErrorMessage() {
		return errorMessage;
	}
}
