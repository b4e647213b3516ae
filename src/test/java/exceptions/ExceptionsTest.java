/*
 * Checks that each exception family returns its fixed error code and message through getErrorCode
 * and getErrorMessage, and that exceptions built from a name put that name into the message.
 */
package exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import exceptions.dataExceptions.FileNotFound;
import exceptions.envExceptions.IncorrectURI;
import exceptions.envExceptions.MissingConfigString;
import exceptions.envExceptions.PrivateKeyMissing;
import exceptions.envExceptions.ServiceError;
import exceptions.securityExceptions.UnknownDevice;
import exceptions.swExceptions.IncorrectState;
import exceptions.unknownErrors.UnknownError;

import org.junit.jupiter.api.Test;

class ExceptionsTest {

    private static void assertError(String code, String message, BlackBoxException e) {
        assertEquals(code, e.getErrorCode());
        assertEquals(message, e.getErrorMessage());
    }

    @Test
    void eachFamilyGivesItsFixedCodeAndMessage() {
        // The part of each code before the dash follows the package: 01 dataExceptions, 02
        // swExceptions, 03 envExceptions, 04 securityExceptions, 05 unknownErrors.
        assertError("01-03", "File not found", new FileNotFound());
        assertError("02-01", "Incorrect state", new IncorrectState());
        assertError("03-06", "Private key file is missing", new PrivateKeyMissing());
        assertError("04-01", "Unknown device", new UnknownDevice());
        // The single-type import of exceptions.unknownErrors.UnknownError shadows
        // java.lang.UnknownError here.
        assertError("05-01", "Unknown error", new UnknownError());
    }

    @Test
    void namedErrorsPutTheNameIntoTheirMessage() {
        assertError("03-10", "Incorrect URI for service auth", new IncorrectURI("auth"));
        assertError("03-04", "Configuration file is missing configuration string db", new MissingConfigString("db"));
        // Messages are compared character for character.
        assertError("03-02", "Service db is not responce", new ServiceError("db"));
    }
}
