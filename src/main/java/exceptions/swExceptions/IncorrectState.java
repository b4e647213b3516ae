/*
 * Exception variant that reports error code 02-01 and the message "Incorrect state" through its
 * overridden accessors.
 */
package exceptions.swExceptions;

public class IncorrectState extends SWExeption {
    private String errorCode = "02-01";
    @Override public String getErrorCode() {
        return errorCode;
    }
    private String errorMessage = "Incorrect state";
    @Override public String getErrorMessage() {
        return errorMessage;
    }
}
