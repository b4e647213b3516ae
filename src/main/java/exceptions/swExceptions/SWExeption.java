/*
 * Abstract grouping type under BlackBoxException that declares no members of its own.
 */
package exceptions.swExceptions;

import exceptions.BlackBoxException;

public abstract class SWExeption extends BlackBoxException {}
