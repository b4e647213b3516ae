/*
 * Data error for an incorrect status; its getters return code 01-10 and a fixed message.
 */
package exceptions.dataExceptions;

public class IncorrectStatus extends DataExeption {

	private String errorCode = "01-10";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Incorrect status got";
	public String getErrorMessage() {
		return errorMessage;
	}
}
