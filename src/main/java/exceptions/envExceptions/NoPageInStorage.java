/*
 * Environment error for a page absent from checklist storage; it reports code 03-08 and fixed
 * text.
 */
package exceptions.envExceptions;

public class NoPageInStorage extends EnvExeption {

	private String errorCode = "03-08";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "No page in checklist storage";
	public String getErrorMessage() {
		return errorMessage;
	}
}
