/*
 * Contract for producing a checksum of a file's contents or of a byte array.
 */
package interfaces;

import exceptions.dataExceptions.FileNotFound;

import java.io.IOException;
import java.nio.file.Path;

public interface IHashCalculator {

    byte[] getFileChecksum(Path path) throws IOException, FileNotFound;
    byte[] getStringChecksum(byte[] string);
}
