/*
 * Encrypts a string or a file for the holder of an RSA public key, which is loaded from a PEM file
 * when the object is built. Each call makes a new 256-bit AES key and a 16-byte IV from one
 * SecureRandom. It encrypts key followed by IV with RSA, and encrypts the SHA-256 hash of the
 * content followed by the content with AES in CTR mode without padding. The output is the RSA
 * block followed by the AES ciphertext. Both encrypt methods read the publicKey field set by the
 * constructor, so a failed constructor leaves nothing to call.
 */
package helpers;

import exceptions.dataExceptions.FileNotFound;
import exceptions.envExceptions.CannotReadPublicKey;
import exceptions.envExceptions.PublicKeyMissing;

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
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Arrays;
import java.util.Optional;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.log4j.Logger;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

/**
 * Instances hold only the loaded public key, and every encryption builds its own key, IV and
 * ciphers.
 */
public class PemEncryptor {

    private final static Logger log = Logger.getLogger(PemEncryptor.class);
    /**
     * Chunk size in bytes for reading the input file in encryptFile, so a large file is never held
     * in memory at once.
     */
    private final static int buffer = 1024000;
    /**
     * AES key length in bits; 256 bits gives a 32-byte encoded key.
     */
    private final static int keySize = 256;
    private final static int hashSize = 32;
    
    private PublicKey publicKey;

    /**
     * Maps short names to the JCA transformation strings passed to Cipher.getInstance and similar
     * factories.
     */
    private enum Algorithm {
        RSA("RSA"),
        AES("AES/CTR/NoPadding"),
        SHA256("SHA-256");

        private String algorithm;

        Algorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        public String getAlgorithm() {
            return algorithm;
        }
    }

    public PemEncryptor(String publicKeyFilename) throws CannotReadPublicKey, PublicKeyMissing {
        // Registers Bouncy Castle so the converter can look it up by the name "BC";
        // Security.addProvider returns -1 and adds nothing if it is already installed.
        Security.addProvider(new BouncyCastleProvider());
        publicKey = generatePublicKey(publicKeyFilename);

    }

    /**
     * Reads the first PEM object in the file and converts it as a SubjectPublicKeyInfo. A missing
     * file maps to PublicKeyMissing, and any other read error maps to CannotReadPublicKey; the
     * FileNotFoundException catch must come before IOException because it is a subclass.
     */
    private static PublicKey generatePublicKey(String filename) throws PublicKeyMissing, CannotReadPublicKey {

        File publicKeyFile = new File(filename);

        try (PEMParser parser = new PEMParser(new FileReader(publicKeyFile))) {
            Object object = parser.readObject();
            JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider("BC");
            return converter.getPublicKey(SubjectPublicKeyInfo.getInstance(object));
        } catch (FileNotFoundException e) {
            throw new PublicKeyMissing();
        } catch (IOException e) {
            throw new CannotReadPublicKey();
        }
    }

    /**
     * An empty provider uses the JCA default, and an empty rng lets the generator choose its own
     * source of randomness.
     */
    private static SecretKey createKey(String algorithm, int keysize, Optional<Provider> provider,
                                       Optional<SecureRandom> rng) throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator;

        if (provider.isPresent()) {
            keyGenerator = KeyGenerator.getInstance(algorithm, provider.get());
        } else {
            keyGenerator = KeyGenerator.getInstance(algorithm);
        }
        if (rng.isPresent()) {
            keyGenerator.init(keysize, rng.get());
        } else {
            keyGenerator.init(keysize);
        }

        return keyGenerator.generateKey();
    }

    /**
     * Create random bytes for initialization vector
     */
    public IvParameterSpec createIV(int ivSizeBytes, Optional<SecureRandom> rng) {
        byte[] iv = new byte[ivSizeBytes];
        // Optional.orElse evaluates its argument eagerly, so a new SecureRandom is built even when
        // rng is present, though it is used only when rng is empty.
        SecureRandom theRNG = rng.orElse(new SecureRandom());
        theRNG.nextBytes(iv);
        return new IvParameterSpec(iv);
    }


    /**
     * Returns encryptedKey followed by AES(hash followed by text). CTR mode keeps the ciphertext
     * length equal to the plaintext length, so with a 2048-bit RSA key, "abc" gives 256 + (32 + 3)
     * = 291 bytes. Returns null when any crypto exception is caught, after logging it.
     */
    public byte[] encrypt(String text) {

        try {
            SecureRandom random = new SecureRandom();

            //init AES algorithm
            byte[] key = createKey("AES", keySize, Optional.empty(), Optional.of(random)).getEncoded();
            // 16 bytes matches the AES block size, which CTR uses as the initial counter block.
            byte[] initVector = createIV(16, Optional.of(random)).getIV();
            IvParameterSpec iv = new IvParameterSpec(initVector);
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

            //init cipher  
            Cipher aesCipher = Cipher.getInstance(Algorithm.AES.getAlgorithm());
            Cipher rsaCipher = Cipher.getInstance(Algorithm.RSA.getAlgorithm());
            aesCipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // The RSA cipher encrypts only the 48-byte key and IV pair, which fits in a single RSA
            // block.
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            //get message hash
            Sha256Calculator sha256Calculator = new Sha256Calculator();

            aesCipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // String.getBytes() uses the platform default charset, and the same bytes are both
            // hashed and encrypted, so hash and content stay consistent.
            byte[] hash = sha256Calculator.getStringChecksum(text.getBytes());

            //encrypt message
            byte[] encrypted = aesCipher.doFinal(ArrayUtils.addAll(hash, text.getBytes()));
            // The key and IV are concatenated in this order, 32 bytes then 16, so the receiver
            // must split the RSA plaintext at byte 32.
            byte[] encryptedKey = rsaCipher.doFinal(ArrayUtils.addAll(key, initVector));
            return ArrayUtils.addAll(encryptedKey, encrypted);

        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            log.error(ExceptionUtils.getStackTrace(e));
            return null;
        }
    }

    /**
     * Writes the same layout as encrypt to outputFolder/fileName, streaming the content. An
     * unreadable input becomes FileNotFound before any output file is created, while failures to
     * create the output propagate as IOException. Crypto exceptions and interruption are logged
     * and not rethrown, which can leave a partly written file.
     */
    public void encryptFile(Path inputFile, Path outputFolder, String fileName) throws FileNotFound, IOException {
        InputStream stream = null;
        OutputStream out = null;
        try {
            try {
                stream = Files.newInputStream(inputFile);
            } catch (IOException e) {
                log.error("Cannot read file");
                throw new FileNotFound();
            }

            // Opens the output with the default Files.newOutputStream options, so an existing file
            // with the same name is truncated.
            out = Files.newOutputStream(outputFolder.resolve(fileName));

            SecureRandom random = new SecureRandom();
            byte[] chunks = new byte[buffer];
            Sha256Calculator sha256Calculator = new Sha256Calculator();
            //init AES algorithm
            byte[] key = createKey("AES", keySize, Optional.empty(), Optional.of(random)).getEncoded();
            byte[] initVector = createIV(16, Optional.of(random)).getIV();
            IvParameterSpec iv = new IvParameterSpec(initVector);
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");


            //init cipher for encrypting
            Cipher aesCipher = Cipher.getInstance(Algorithm.AES.getAlgorithm());
            Cipher rsaCipher = Cipher.getInstance(Algorithm.RSA.getAlgorithm());
            aesCipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            aesCipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            //encrypt message

            byte[] encryptedKey = rsaCipher.doFinal(ArrayUtils.addAll(key, initVector));
            out.write(encryptedKey);
            // The input is read twice: once in full by getFileChecksum for the 32-byte hash placed
            // first in the plaintext, then again chunk by chunk below.
            out.write(aesCipher.update(sha256Calculator.getFileChecksum(inputFile)));
            int x;

            // Copies only the first x bytes so the last, shorter read does not encrypt stale data
            // left in the buffer from the previous chunk.
            while ((x = stream.read(chunks, 0, chunks.length)) != -1) {
                byte[] enc = aesCipher.update(Arrays.copyOfRange(chunks, 0, x));
                out.write(enc);
            }
        } catch (ClosedByInterruptException ex) {
            // Files.newInputStream returns a channel-backed stream, so an interrupted thread
            // surfaces here as ClosedByInterruptException.
            log.info("encryption been stopped");
        } catch (NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | InvalidKeyException
                | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            log.error(ExceptionUtils.getStackTrace(e));
        } finally {
            // Null checks cover an input that failed to open, in which case out was never
            // assigned.
            if (stream != null) {
                stream.close();
            }
            if (out != null) {
                out.close();
            }
        }

    }
}
