/*
 * Decrypts hybrid RSA/AES payloads with a private key read once from a PEM file in the
 * constructor. Each payload begins with an RSA-encrypted block holding an AES key and IV. That
 * block is followed by AES-CTR data carrying a SHA-256 hash of the plaintext and the ciphertext
 * itself. All three methods recompute the hash and throw HashSumException on a mismatch.
 * decryptUIFile handles a Base64 text form of this layout, decrypt the raw binary form held in
 * memory, and decryptFile the binary form streamed between two paths.
 */
package helpers;

import exceptions.dataExceptions.DecryptionError;
import exceptions.dataExceptions.FileNotFound;
import exceptions.dataExceptions.HashSumException;
import exceptions.dataExceptions.IncorrectPIN;
import exceptions.envExceptions.CannotReadPrivateKey;
import exceptions.envExceptions.PrivateKeyMissing;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.ClosedByInterruptException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMDecryptorProvider;
import org.bouncycastle.openssl.PEMEncryptedKeyPair;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.jcajce.JcePEMDecryptorProviderBuilder;

public class PemDecryptor {
    private static final Logger log = Logger.getLogger(PemDecryptor.class);

    /**
     * Chunk size in bytes for streaming file decryption: 1024000, slightly under 1 MiB.
     */
    private static final int buffer = 1024000;
    /**
     * Length in bytes of the RSA-encrypted header. RSA ciphertext is as long as the modulus, so
     * 256 bytes matches a 2048-bit key.
     */
    private static final int keySize = 256;
    /**
     * SHA-256 digest length in bytes.
     */
    private static final int hashSize = 32;
    private PrivateKey privateKey;

    /**
     * Transformation names passed to the JCA getInstance calls. Plain "RSA" uses the provider's
     * default mode and padding. AES in CTR mode needs no padding, so its output is as long as its
     * input.
     */
    private enum Algorithm {
        RSA("RSA"), AES("AES/CTR/NoPadding"), SHA256("SHA-256");

        private String algorithm;

        Algorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        public String getAlgorithm() {
            return algorithm;
        }
    }

    /**
     * Registers Bouncy Castle, which addProvider skips if it is already installed. It then loads
     * the private key shared by every decrypt method. A null key string fails with
     * NullPointerException before the file is opened.
     */
    public PemDecryptor(File privateKeyFile, String key)
            throws CannotReadPrivateKey, PrivateKeyMissing, IncorrectPIN {
        Security.addProvider(new BouncyCastleProvider());

        privateKey = generatePrivateKey(privateKeyFile, key.toCharArray());
    }

    /**
     * Reads only the first PEM object. An encrypted key pair is decrypted with the password;
     * otherwise the object is cast to an unencrypted PEMKeyPair and the password is not used.
     */
    private static PrivateKey generatePrivateKey(File privateKeyFile, char[] password)
            throws PrivateKeyMissing, CannotReadPrivateKey, IncorrectPIN {
        // read the PEM object
        Object object;
        try (PEMParser parser = new PEMParser(new FileReader(privateKeyFile))) {
            object = parser.readObject();
        } catch (FileNotFoundException e) {
            // This catch has to precede the IOException one, because FileNotFoundException is its
            // subclass and the compiler rejects the reverse order.
            throw new PrivateKeyMissing();
        } catch (IOException e) {
            throw new CannotReadPrivateKey();
        }
        // get decryption keys from PEM file
        PEMDecryptorProvider decProv =
                new JcePEMDecryptorProviderBuilder().setProvider("BC").build(password);
        // Both the decryptor and the converter name the "BC" provider that the constructor
        // registered.
        JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider("BC");
        KeyPair kp;
        try {
            if (object instanceof PEMEncryptedKeyPair) {
                kp = converter.getKeyPair(((PEMEncryptedKeyPair) object).decryptKeyPair(decProv));
            } else {
                kp = converter.getKeyPair((PEMKeyPair) object);
            }
        } catch (IOException e) {
            // A wrong password surfaces as an IOException from decryptKeyPair, which is why it is
            // reported as IncorrectPIN.
            throw new IncorrectPIN();
        }

        return kp.getPrivate();
    }

    /**
     * Decrypt a Base64 encoded file
     *
     * @param text byte array of ciphered text
     * @return string of deciphered text
     * @throws HashSumException - incorrect hash sum after decryption
     */
    public String decryptUIFile(byte[] text) throws HashSumException, DecryptionError {
        try {
            // Base64 turns n bytes into ceil(n/3)*4 characters, so the 256-byte RSA block takes
            // 344 characters and the 32-byte hash takes 44.
            int keySize64 = ((int) Math.ceil(keySize / 3.0)) * 4;
            int hashSize64 = ((int) Math.ceil(hashSize / 3.0)) * 4;
            // Derived from hashSize because a 32-byte AES key also encodes to 44 characters.
            int skSize64 = ((int) Math.ceil(hashSize / 3.0)) * 4;
            Cipher rsaCipher = Cipher.getInstance(Algorithm.RSA.getAlgorithm());
            Cipher aesCipher = Cipher.getInstance(Algorithm.AES.getAlgorithm());
            rsaCipher.init(Cipher.DECRYPT_MODE, privateKey);

            // The first 344 bytes of text are MIME Base64 of the RSA block. Its plaintext is
            // itself Base64 text: 44 characters of AES key, then the IV.
            byte[] secretKey = rsaCipher.doFinal(Base64.getMimeDecoder().decode(Arrays.copyOf(text, keySize64)));
            // Everything after the first 44 characters decodes to the IV. AES needs 16 bytes here,
            // otherwise init throws InvalidAlgorithmParameterException and the method reports
            // DecryptionError.
            IvParameterSpec iv = new IvParameterSpec(
                    Base64.getMimeDecoder().decode(Arrays.copyOfRange(secretKey, skSize64, secretKey.length)));
            // The first 44 characters decode to 32 bytes, giving an AES-256 key.
            SecretKeySpec skeySpec = new SecretKeySpec(
                    Base64.getMimeDecoder().decode(Arrays.copyOf(secretKey, skSize64)), "AES");
            aesCipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            // The rest of text is decoded with the basic Base64 decoder. Unlike the MIME decoder
            // it throws IllegalArgumentException on line breaks, and that exception is not caught
            // here. CTR output keeps the input length.
            byte[] aesData = aesCipher.doFinal(Base64.getDecoder().decode(Arrays.copyOfRange(text, keySize64, text.length)));
            // The decrypted data starts with 44 Base64 characters encoding the 32-byte SHA-256
            // hash; the raw plaintext follows them.
            byte[] hash = Base64.getDecoder().decode(Arrays.copyOfRange(aesData, 0, hashSize64));
            byte[] decrypted = Arrays.copyOfRange(aesData, hashSize64, aesData.length);

            MessageDigest digest = MessageDigest.getInstance(Algorithm.SHA256.getAlgorithm());
            if (!Arrays.equals(digest.digest(decrypted), hash)) {
                log.error("HashSum exception in decrypt string method");
                throw new HashSumException();
            }

            // Builds the string with the platform default charset.
            return new String(decrypted);
        } catch (NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            log.error(ExceptionUtils.getStackTrace(e));
            throw new DecryptionError();
        } catch (IllegalBlockSizeException e) {
            // RSA doFinal throws IllegalBlockSizeException when the input block does not fit the
            // key size.
            log.error("Bad string");
            // DecryptionError - wrong key for decryption
            throw new DecryptionError();
        }
    }

    /**
     * Decrypt a message
     *
     * @param text byte array of ciphered text
     * @return string of deciphered text
     * @throws HashSumException - incorrect hash sum after decryption
     */
    public String decrypt(byte[] text) throws HashSumException, DecryptionError {
        try {
            Cipher rsaCipher = Cipher.getInstance(Algorithm.RSA.getAlgorithm());
            Cipher aesCipher = Cipher.getInstance(Algorithm.AES.getAlgorithm());
            rsaCipher.init(Cipher.DECRYPT_MODE, privateKey);

            // The first 256 raw bytes are the RSA block, whose plaintext is a 32-byte AES key
            // followed by the IV. Arrays.copyOf pads a shorter input with zeros.
            byte[] secretKey = rsaCipher.doFinal(Arrays.copyOf(text, keySize));
            // The IV is every byte after the first 32, so a 48-byte RSA plaintext gives a 16-byte
            // IV.
            IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(secretKey, 32, secretKey.length));
            SecretKeySpec skeySpec = new SecretKeySpec(Arrays.copyOf(secretKey, 32), "AES");
            aesCipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            // The hash and the body pass through the same cipher with update, in this order. The
            // CTR keystream therefore runs on from the hash's 32 bytes into the body; decrypting
            // them separately or swapped gives wrong bytes.
            byte[] hash = aesCipher.update(Arrays.copyOfRange(text, keySize, keySize + hashSize));
            byte[] decrypted = aesCipher.update(Arrays.copyOfRange(text, keySize + hashSize, text.length));

            MessageDigest digest = MessageDigest.getInstance(Algorithm.SHA256.getAlgorithm());
            System.out.println(Arrays.equals(digest.digest(decrypted), hash));
            if (!Arrays.equals(digest.digest(decrypted), hash)) {
                log.error("HashSum exception in decrypt string method");
                throw new HashSumException();
            }

            return new String(decrypted);
        } catch (NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            log.error(ExceptionUtils.getStackTrace(e));
            throw new DecryptionError();
        } catch (IllegalBlockSizeException e) {
            log.error("Bad string");
            // DecryptionError - wrong key for decryption
            throw new DecryptionError();
        }
    }

    /**
     * Decrypt a file
     *
     * @param inputFile  path to already ciphered file
     * @param outputFile path to deciphered file
     * @throws IOException      - cant read the file
     * @throws HashSumException - incorrect hash sum after decryption
     */
    public void decryptFile(Path inputFile, Path outputFile)
            throws IOException, HashSumException, DecryptionError, FileNotFound {
        // The streams are closed by hand in the finally block, so out is closed even when
        // decryption fails partway through the file.
        InputStream stream = null;
        OutputStream out = null;
        try {
            try {
                stream = Files.newInputStream(inputFile);
            } catch (IOException e) {
                log.error("Cannot read file");
                // Only a failure to open the input becomes FileNotFound; failing to open the
                // output propagates as IOException.
                throw new FileNotFound();
            }
            out = Files.newOutputStream(outputFile);

            byte[] chunks = new byte[buffer];
            byte[] secretKey = new byte[keySize];
            byte[] fileHash = new byte[hashSize];
            MessageDigest digest = MessageDigest.getInstance(Algorithm.SHA256.getAlgorithm());
            Cipher rsaCipher = Cipher.getInstance(Algorithm.RSA.getAlgorithm());
            Cipher aesCipher = Cipher.getInstance(Algorithm.AES.getAlgorithm());
            rsaCipher.init(Cipher.DECRYPT_MODE, privateKey);

            // The header layout matches decrypt: a 256-byte RSA block, then a 32-byte encrypted
            // hash, then the body.
            stream.read(secretKey);
            secretKey = rsaCipher.doFinal(secretKey);
            IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(secretKey, 32, secretKey.length));
            SecretKeySpec skeySpec = new SecretKeySpec(Arrays.copyOf(secretKey, 32), "AES");
            aesCipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            stream.read(fileHash);
            // Decrypting the hash first moves the CTR keystream 32 bytes forward, and the body
            // decryption depends on that position.
            fileHash = aesCipher.update(fileHash);

            int x;
            // Each chunk of up to 1024000 bytes is decrypted and written at once, so memory use
            // stays bounded whatever the file size.
            while ((x = stream.read(chunks, 0, chunks.length)) != -1) {
                byte[] dec = aesCipher.update(Arrays.copyOfRange(chunks, 0, x));

                // The digest covers the decrypted bytes. CTR update returns as many bytes as it
                // takes in, so x is also the length of dec.
                digest.update(dec, 0, x);
                out.write(dec);
            }
            // The hash is checked only after the whole output has been written, so a mismatch
            // leaves the written file in place.
            if (!Arrays.equals(digest.digest(), fileHash)) {
                throw new HashSumException();
            }
        } catch (ClosedByInterruptException ex) {
            // Interrupting a thread that reads a channel-backed stream closes it. That case is
            // logged at info and rethrown unchanged instead of being wrapped.
            log.info("decryption been stopped");
            throw ex;
        } catch (NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            log.error(ExceptionUtils.getStackTrace(e));
            throw new DecryptionError();
        } catch (IllegalBlockSizeException e) {
            log.error("Bad string");
            // DecryptionError - wrong key for decryption
            throw new DecryptionError();
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
