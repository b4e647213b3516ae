/*
 * Environment error for closed ports or a server that is not running; it reports code 03-03 and
 * fixed text.
 */
package exceptions.envExceptions;

public class ClosedPorts extends EnvExeption {

	private String errorCode = "03-03";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Closed ports/server not runned";
	public String getErrorMessage() {
		return errorMessage;
	}
}
