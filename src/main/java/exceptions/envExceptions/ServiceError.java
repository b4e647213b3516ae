/*
 * Environment error with code 03-02 that names the unresponsive service in its message.
 */
package exceptions.envExceptions;

public class ServiceError extends EnvExeption {

	private String errorCode = "03-02";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage;
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * %s takes the argument, so ServiceError("db") yields "Service db is not responce".
	 */
	public ServiceError(String config) {
		errorMessage = String.format("Service %s is not responce", config);
	}
}
