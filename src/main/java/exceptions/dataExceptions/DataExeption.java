/*
 * Abstract base for data errors; each subclass shown uses a code starting with 01-.
 */
package exceptions.dataExceptions;

import exceptions.BlackBoxException;

public abstract class DataExeption extends BlackBoxException {

}
