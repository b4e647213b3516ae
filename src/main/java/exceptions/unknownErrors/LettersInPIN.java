/*
 * Exception that reports code 05-02 and the message "Letters in PIN on Viewer". It extends
 * DataExeption rather than this package's UnknownExeption.
 */
package exceptions.unknownErrors;

import exceptions.dataExceptions.DataExeption;

public class LettersInPIN extends DataExeption {
    private String errorCode = "05-02";
    @Override public String getErrorCode() {
        return errorCode;
    }
    private String errorMessage = "Letters in PIN on Viewer";
    @Override public String getErrorMessage() {
        return errorMessage;
    }
}
