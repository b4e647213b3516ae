/*
 * Data error for a wrong PIN entry; its getters return code 01-11 and a fixed message.
 */
package exceptions.dataExceptions;

public class IncorrectPIN extends DataExeption {

	private String errorCode = "01-11";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "User enter incorrect PIN";
	public String getErrorMessage() {
		return errorMessage;
	}
}
