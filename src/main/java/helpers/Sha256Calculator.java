/*
 * Computes SHA-256 digests of byte arrays or whole files with one MessageDigest per instance. The
 * digest carries state between update calls, so one instance must not be used by several threads
 * at once. Each digest call returns the result and resets the state for the next use.
 */
package helpers;

import exceptions.dataExceptions.FileNotFound;

import interfaces.IHashCalculator;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

public class Sha256Calculator implements IHashCalculator {


    private static final Logger log = Logger.getLogger(Sha256Calculator.class);
    /**
     * 1,048,576 bytes, used as the read buffer size for file hashing.
     */
    private final static int Mb = 1024 * 1024;

    private MessageDigest digest;

    public enum Algorithm {
        SHA256("SHA-256");
        private String algorithm;

        Algorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        public String getAlgorithm() {
            return algorithm;
        }
    }

    public Sha256Calculator() {
        try {
            // If SHA-256 is unavailable, the stack trace is printed and digest stays null, so
            // later calls throw NullPointerException.
            digest = MessageDigest.getInstance(Algorithm.SHA256.getAlgorithm());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] getFileChecksum(Path path) throws FileNotFound {

        try (FileInputStream fis = new FileInputStream(path.toFile())) {

            byte[] byteArray = new byte[Mb];
            int bytesCount;

            //Read file data and update in message digest
            while ((bytesCount = fis.read(byteArray)) > 0) {
                digest.update(byteArray, 0, bytesCount);
            }

            return digest.digest();

        } catch (IOException e) {
            digest.reset();
            throw new FileNotFound();
        }
    }

    @Override
    public byte[] getStringChecksum(byte[] string) {
        return digest.digest(string);
    }

}
