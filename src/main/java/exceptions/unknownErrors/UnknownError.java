/*
 * Exception that reports code 05-01 and "Unknown error". Inside this package its simple name
 * refers to this class rather than java.lang.UnknownError.
 */
package exceptions.unknownErrors;

import exceptions.dataExceptions.DataExeption;

public class UnknownError extends DataExeption {
    private String errorCode = "05-01";
    @Override public String getErrorCode() {
        return errorCode;
    }
    private String errorMessage = "Unknown error";
    @Override public String getErrorMessage() {
        return errorMessage;
    }
}
