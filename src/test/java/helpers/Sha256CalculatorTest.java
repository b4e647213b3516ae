/*
 * Checks that Sha256Calculator gives the same digest for a file and for bytes holding the same
 * text, and that a missing file raises FileNotFound.
 */
package helpers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import exceptions.dataExceptions.FileNotFound;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Sha256CalculatorTest {
    /**
     * The well-known SHA-256 digest of the three bytes abc, used for both the file and the byte
     * check.
     */
    private static final byte[] ABC_DIGEST =
            HexFormat.of().parseHex("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad");

    @Test
    void fileAndByteChecksumsEqualTheKnownDigest(@TempDir Path dir) throws Exception {
        Sha256Calculator calculator = new Sha256Calculator();
        Path file = Files.writeString(dir.resolve("abc.txt"), "abc");

        assertArrayEquals(ABC_DIGEST, calculator.getFileChecksum(file));
        assertArrayEquals(ABC_DIGEST, calculator.getStringChecksum("abc".getBytes()));
        assertThrows(FileNotFound.class, () -> calculator.getFileChecksum(dir.resolve("none.txt")));
    }
}
