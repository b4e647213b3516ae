/*
 * Environment error for a failed project creation; its getters return code 03-12 and fixed text.
 */
package exceptions.envExceptions;

public class CreateProjectError extends EnvExeption {

	private String errorCode = "03-12";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Create project error";
	public String getErrorMessage() {
		return errorMessage;
	}
}
