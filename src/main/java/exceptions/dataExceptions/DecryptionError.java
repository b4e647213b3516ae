/*
 * Data error for a file that cannot be decrypted; its getters return code 01-05 and fixed text.
 */
package exceptions.dataExceptions;

public class DecryptionError extends DataExeption {

	private String errorCode = "01-05";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "File cant be decrypted";
	public String getErrorMessage() {
		return errorMessage;
	}
}
