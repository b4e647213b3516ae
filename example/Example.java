/*
 * Encrypts the fourth argument with the public key at the first path, then decrypts it with the
 * private key at the second path and the PIN in the third. It prints the text with its SHA-256 hex
 * digest. It then records two Lap_Cam files of service lap into a ProjectInfo and prints that as
 * JSON.
 */
import helpers.GsonHelper;
import helpers.PemDecryptor;
import helpers.PemEncryptor;
import helpers.Sha256Calculator;

import java.io.File;
import java.util.HexFormat;

import transfer.FileInfo;
import transfer.ProjectInfo;
import transfer.ServiceType;

/**
 * Usage: Example public.pem private.pem PIN "message"
 */
public class Example {
    public static void main(String[] args) throws Exception {
        byte[] encrypted = new PemEncryptor(args[0]).encrypt(args[3]);
        String decrypted = new PemDecryptor(new File(args[1]), args[2]).decrypt(encrypted);
        System.out.println("Decrypted: " + decrypted);
        // getBytes uses the platform default charset, so the digest of non-ASCII text can differ
        // between machines.
        System.out.println("SHA-256: " + HexFormat.of().formatHex(new Sha256Calculator().getStringChecksum(decrypted.getBytes())));

        ProjectInfo projectInfo = new ProjectInfo();
        projectInfo.setProjectStart("2026-12-12T10:00:00Z");
        ServiceType.Lap_Cam.projectInfo(projectInfo, fileInfo("lap", 0, 60));
        ServiceType.Lap_Cam.projectInfo(projectInfo, fileInfo("lap", 60, 125));
        System.out.println(new GsonHelper().toJson(projectInfo));
    }

    private static FileInfo fileInfo(String serviceName, long timeStart, long timeEnd) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setServiceName(serviceName);
        fileInfo.setTimeStart(timeStart);
        fileInfo.setTimeEnd(timeEnd);
        return fileInfo;
    }
}
