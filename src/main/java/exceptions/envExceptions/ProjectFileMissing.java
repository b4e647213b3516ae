/*
 * Environment error for a missing project file; its getters return code 03-09 and fixed text.
 */
package exceptions.envExceptions;

public class ProjectFileMissing extends EnvExeption {

	private String errorCode = "03-09";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Project file is missing";
	public String getErrorMessage() {
		return errorMessage;
	}
}
