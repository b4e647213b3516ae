/*
 * Abstract base for security errors; each subclass shown uses a code starting with 04-.
 */
package exceptions.securityExceptions;

import exceptions.BlackBoxException;

public abstract class SecurityExeption extends BlackBoxException {

}
