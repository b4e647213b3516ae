/*
 * Environment error for lack of free space; it reports code 03-11 and fixed text.
 */
package exceptions.envExceptions;

public class NoFreeSpace extends EnvExeption {

	private String errorCode = "03-11";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "No free space";
	public String getErrorMessage() {
		return errorMessage;
	}
}
