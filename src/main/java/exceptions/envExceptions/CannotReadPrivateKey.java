/*
 * Environment error for a private key that cannot be read; its getters return code 03-13 and fixed
 * text.
 */
package exceptions.envExceptions;

public class CannotReadPrivateKey extends EnvExeption {

	private String errorCode = "03-13";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Cannot read private key";
	public String getErrorMessage() {
		return errorMessage;
	}
}
