/*
 * Data error for a missing file, reporting the fixed code 01-03 and a message.
 */
package exceptions.dataExceptions;

public class FileNotFound extends DataExeption {

	private String errorCode = "01-03";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "File not found";
	public String getErrorMessage() {
		return errorMessage;
	}
}
