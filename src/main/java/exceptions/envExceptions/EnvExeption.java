/*
 * Abstract base for environment errors; each subclass shown uses a code starting with 03-.
 */
package exceptions.envExceptions;

import exceptions.BlackBoxException;

public abstract class EnvExeption extends BlackBoxException {

}
