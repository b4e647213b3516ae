/*
 * Data error for a hash mismatch; its getters return code 01-02 and a fixed message.
 */
package exceptions.dataExceptions;

public class HashSumException extends DataExeption {
	
	private String errorCode = "01-02";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Hash does not match";
	public String getErrorMessage() {
		return errorMessage;
	}
}
