/*
 * Data error for unreadable incoming data; its getters return code 01-12 and a fixed message.
 */
package exceptions.dataExceptions;

public class CannotReadData extends DataExeption {

	private String errorCode = "01-12";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Cannot read incoming data";
	public String getErrorMessage() {
		return errorMessage;
	}
}
