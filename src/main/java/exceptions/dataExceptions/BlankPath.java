/*
 * Data error whose getters return the fixed code 01-04 and the blank-path message.
 */
package exceptions.dataExceptions;

public class BlankPath extends DataExeption {

	private String errorCode = "01-04";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Dossier return blank path";
	public String getErrorMessage() {
		return errorMessage;
	}
}
