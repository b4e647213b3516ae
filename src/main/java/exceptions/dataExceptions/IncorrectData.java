/*
 * Data error for incoming data that cannot be read; its getters return code 01-12 and fixed text.
 */
package exceptions.dataExceptions;

public class IncorrectData extends DataExeption {

	private String errorCode = "01-12";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Cannot read incoming data";
	public String getErrorMessage() {
		return errorMessage;
	}
}
