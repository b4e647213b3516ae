/*
 * Data error for an incorrect page in storage; it reports code 01-06 and a fixed message.
 */
package exceptions.dataExceptions;

public class IncorrectPage extends DataExeption {
	
	private String errorCode = "01-06";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Incorrect page in storage";
	public String getErrorMessage() {
		return errorMessage;
	}
}
