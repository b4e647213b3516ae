/*
 * Package-private holder for key, IV and file bytes. It keeps references to the passed arrays and
 * does not copy them.
 */
package helpers;

import java.beans.ConstructorProperties;

class EncryptionData {
    private byte[] key;
    private byte[] iv;
    private byte[] file;

    /**
     * Maps the constructor parameters to the property names key, iv and file, so bean-aware
     * tooling can build instances by name.
     */
    @ConstructorProperties({ "key", "iv", "file" })
    EncryptionData(byte[] key, byte[] iv, byte[] file) {
        this.key = key;
        this.iv = iv;
        this.file = file;
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getFile() {
        return file;
    }
}
