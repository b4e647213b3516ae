/*
 * Data error for a file absent from the timemap; it reports code 01-08 and a fixed message.
 */
package exceptions.dataExceptions;

public class FileNotFoundInTimemap extends DataExeption {

	private String errorCode = "01-08";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "File not remebered in timemap";
	public String getErrorMessage() {
		return errorMessage;
	}
}
