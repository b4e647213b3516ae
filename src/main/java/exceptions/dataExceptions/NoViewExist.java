/*
 * Data error raised when no view exists; it reports code 01-09 and fixed text.
 */
package exceptions.dataExceptions;

public class NoViewExist extends DataExeption {

	private String errorCode = "01-09";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "No view exist";
	public String getErrorMessage() {
		return errorMessage;
	}
}
