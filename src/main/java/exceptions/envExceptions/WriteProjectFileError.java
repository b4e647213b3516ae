/*
 * Environment error for a project file that cannot be written; its getters return code 03-13 and
 * fixed text.
 */
package exceptions.envExceptions;

public class WriteProjectFileError extends EnvExeption {

	private String errorCode = "03-13";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Cannot write to project file";
	public String getErrorMessage() {
		return errorMessage;
	}
}
