/*
 * Abstract base under BlackBoxException for this package; it adds no fields or methods.
 */
package exceptions.unknownErrors;

import exceptions.BlackBoxException;

public abstract class UnknownExeption extends BlackBoxException {}
