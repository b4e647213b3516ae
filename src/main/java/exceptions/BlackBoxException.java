/*
 * Base error type whose subclasses give a code and a message through two getters; getMessage()
 * stays null because no message reaches Exception.
 */
package exceptions;

abstract public class BlackBoxException extends Exception {

	public abstract String getErrorCode();
	public abstract String getErrorMessage();
}
