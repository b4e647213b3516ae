/*
 * Environment error for a public key that cannot be read; its getters return code 03-14 and fixed
 * text.
 */
package exceptions.envExceptions;

public class CannotReadPublicKey extends EnvExeption {

	private String errorCode = "03-14";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Cannot read public key";
	public String getErrorMessage() {
		return errorMessage;
	}
}
