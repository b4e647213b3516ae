/*
 * Environment error raised when a device returns an error; it reports code 03-01 and fixed text.
 */
package exceptions.envExceptions;

public class DeviceError extends EnvExeption {

	private String errorCode = "03-01";
	public String getErrorCode() {		
		return errorCode;
	}
	
	private String errorMessage = "Device return error";
	public String getErrorMessage() {
		return errorMessage;
	}
}
