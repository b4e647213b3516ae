/*
 * Checks PemEncryptor and PemDecryptor together with the key pair under src/test/resources, whose
 * private key opens only with PIN. Text and files must come back unchanged. A wrong PIN, a missing
 * key or input file, and altered ciphertext must each raise the matching exception. A last test
 * builds a UI file by hand to pin down its layout.
 */
package helpers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import exceptions.dataExceptions.DecryptionError;
import exceptions.dataExceptions.FileNotFound;
import exceptions.dataExceptions.HashSumException;
import exceptions.dataExceptions.IncorrectPIN;
import exceptions.envExceptions.PrivateKeyMissing;
import exceptions.envExceptions.PublicKeyMissing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PemEncryptionTest {
    private static final String PUBLIC_KEY = "src/test/resources/public.pem";
    private static final File PRIVATE_KEY = new File("src/test/resources/private.pem");
    private static final String PIN = "1234";

    @TempDir
    Path dir;

    @Test
    void messageEncryptedWithPublicKeyIsDecryptedWithPinProtectedPrivateKey() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured to prove encrypt prints nothing, and restored in finally so later
        // output reaches the console even if encrypt throws.
        System.setOut(new PrintStream(printed));
        byte[] encrypted;
        try {
            encrypted = new PemEncryptor(PUBLIC_KEY).encrypt("Procedure started");
        } finally {
            System.setOut(console);
        }

        assertEquals("", printed.toString());
        assertEquals("Procedure started", new PemDecryptor(PRIVATE_KEY, PIN).decrypt(encrypted));
    }

    @Test
    void keyAndMessageErrors() throws Exception {
        // A wrong PIN already fails in the constructor, so the private key is opened there.
        assertThrows(IncorrectPIN.class, () -> new PemDecryptor(PRIVATE_KEY, "0000"));
        assertThrows(PrivateKeyMissing.class, () -> new PemDecryptor(dir.resolve("none.pem").toFile(), PIN));
        assertThrows(PublicKeyMissing.class, () -> new PemEncryptor(dir.resolve("none.pem").toString()));

        byte[] encrypted = new PemEncryptor(PUBLIC_KEY).encrypt("Procedure started");
        // Flipping the low bit of byte 300 must be caught by the hash check, so the encrypted text
        // needs at least 301 bytes.
        encrypted[300] ^= 1;
        assertThrows(HashSumException.class, () -> new PemDecryptor(PRIVATE_KEY, PIN).decrypt(encrypted));
    }

    @Test
    void fileEncryptedAndDecryptedGivesTheSameBytes() throws Exception {
        byte[] content = new byte[3000];
        new SecureRandom().nextBytes(content);
        Path input = Files.write(dir.resolve("video.bin"), content);

        new PemEncryptor(PUBLIC_KEY).encryptFile(input, dir, "video.enc");
        new PemDecryptor(PRIVATE_KEY, PIN).decryptFile(dir.resolve("video.enc"), dir.resolve("video.out"));

        assertArrayEquals(content, Files.readAllBytes(dir.resolve("video.out")));
        byte[] damaged = Files.readAllBytes(dir.resolve("video.enc"));
        // One changed bit at byte 1000 must surface as HashSumException.
        damaged[1000] ^= 1;
        Files.write(dir.resolve("video.enc"), damaged);
        assertThrows(HashSumException.class, () -> new PemDecryptor(PRIVATE_KEY, PIN)
                .decryptFile(dir.resolve("video.enc"), dir.resolve("video.out")));
        // Byte 1000 stays altered, yet the added change at byte 10 gives DecryptionError, so that
        // fault is found before the hash check.
        damaged[10] ^= 1;
        Files.write(dir.resolve("video.enc"), damaged);
        assertThrows(DecryptionError.class, () -> new PemDecryptor(PRIVATE_KEY, PIN)
                .decryptFile(dir.resolve("video.enc"), dir.resolve("video.out")));
        assertThrows(FileNotFound.class,
                () -> new PemEncryptor(PUBLIC_KEY).encryptFile(dir.resolve("none.bin"), dir, "none.enc"));
    }

    @Test
    void uiFileInBase64IsDecrypted() throws Exception {
        String text = "{\"step\":\"Timeout\"}";
        // A 32-byte key and a 16-byte IV give AES-256 in CTR mode; their Base64 texts are 44 and
        // 24 characters, so the RSA block encrypts 68 ASCII bytes.
        byte[] key = new byte[32];
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(key);
        new SecureRandom().nextBytes(iv);
        Base64.Encoder base64 = Base64.getEncoder();

        // Strips the PEM header and footer lines and all whitespace so the rest decodes to the
        // X.509 public key bytes.
        String pem = Files.readString(Path.of(PUBLIC_KEY)).replaceAll("-----[A-Z ]+-----|\\s", "");
        Cipher rsa = Cipher.getInstance("RSA");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(pem))));
        byte[] rsaBlock = rsa.doFinal((base64.encodeToString(key) + base64.encodeToString(iv)).getBytes());

        Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes());
        // The AES plaintext is the 44-character Base64 SHA-256 of the text followed by the
        // 18-character text, 62 bytes, and CTR without padding keeps the block at 62 bytes.
        byte[] aesBlock = aes.doFinal((base64.encodeToString(hash) + text).getBytes());

        // The UI file is the Base64 RSA block directly followed by the Base64 AES block, with no
        // separator.
        byte[] uiFile = (base64.encodeToString(rsaBlock) + base64.encodeToString(aesBlock)).getBytes();
        assertEquals(text, new PemDecryptor(PRIVATE_KEY, PIN).decryptUIFile(uiFile));
    }
}
