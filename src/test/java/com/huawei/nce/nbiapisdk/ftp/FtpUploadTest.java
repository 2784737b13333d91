/*
 * Runs an in-process Apache FtpServer on loopback and checks FileUpload and FtpClientImpl against
 * it. The server starts once for the class and keeps one user whose home is a temp folder, so each
 * test reads what reached the server straight from that folder. Every connection goes through
 * ftpInfo, which hands the client the password as cipher text.
 */
package com.huawei.nce.nbiapisdk.ftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.hfs.api.HFSFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * FileUpload to an FTP server on this machine (Apache FtpServer on a free port), with the password
 * of the FTPInfo encrypted by the platform cipher as callers hold it.
 */
class FtpUploadTest {
    /**
     * Shared by all tests; it is started before the first test and stopped after the last.
     */
    private static FtpServer server;

    private static Path home;

    private static int port;

    @BeforeAll
    static void startServer() throws Exception {
        home = Files.createTempDirectory("ftphome");
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port, so a fixed port can't clash with another
        // process.
        listener.setPort(0);
        serverFactory.addListener("default", listener.createListener());
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        // Stored passwords are compared as plain text, so the user's password must match the
        // decrypted value the client sends.
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager userManager = users.createUserManager();
        BaseUser user = new BaseUser();
        user.setName("nbi");
        user.setPassword("ftp-pass");
        user.setHomeDirectory(home.toString());
        // Without write permission the user could log in but could not create folders or files.
        user.setAuthorities(List.of(new WritePermission()));
        userManager.save(user);
        serverFactory.setUserManager(userManager);
        server = serverFactory.createServer();
        server.start();
        // The bound port is only known once the server has started; the cast reaches the listener
        // by the name it was added under.
        port = ((DefaultFtpServer) server).getListener("default").getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    private static FTPInfo ftpInfo(String password) throws Exception {
        // The plain password is encrypted with CipherUtil, so the upload code receives cipher text
        // and has to decrypt it; a wrong password still encrypts and fails only at login.
        return new FTPInfo("127.0.0.1", port, "nbi", new String(CipherUtil.encrypt(password.toCharArray())));
    }

    @Test
    void uploadsAnHfsFileIntoANewFolder() throws Exception {
        Path hfsRoot = Files.createTempDirectory("hfs");
        Files.createDirectories(hfsRoot.resolve("nbi"));
        Files.writeString(hfsRoot.resolve("nbi/export.csv"), "ne,state\nne-1,up\n", StandardCharsets.UTF_8);
        // The previous value is kept so that the finally block can restore it for other tests in
        // this JVM.
        String previous = System.getProperty("hfs.root");
        // Points the HFS root at the temp folder, so that the HFS path below names the file
        // written above.
        System.setProperty("hfs.root", hfsRoot.toString());
        try {
            HFSFile hfsFile = new HFSFile("nbi/export.csv");

            // The upload succeeds into /export/, a folder the server did not have yet.
            assertTrue(FileUpload.uploadFile2RemoteFTP(hfsFile, ftpInfo("ftp-pass"), "/export/"));
            assertEquals("ne,state\nne-1,up\n", Files.readString(home.resolve("export/export.csv")));

            // the HFS upload needs a folder path ending with "/"
            assertFalse(FileUpload.uploadFile2RemoteFTP(hfsFile, ftpInfo("ftp-pass"), "/other"));
            // A refused call must not create the folder either.
            assertFalse(Files.exists(home.resolve("other")));
        } finally {
            if (previous == null) {
                System.clearProperty("hfs.root");
            } else {
                System.setProperty("hfs.root", previous);
            }
        }
    }

    @Test
    void uploadsALocalFile() throws Exception {
        File local = Files.createTempFile("alarms", ".txt").toFile();
        Files.writeString(local.toPath(), "alarm-1", StandardCharsets.UTF_8);

        // Only the file on the server is checked; it lands under its own temp name inside /local.
        FileUpload.uploadFile2RemoteFTP(local, ftpInfo("ftp-pass"), "/local");

        assertEquals("alarm-1", Files.readString(home.resolve("local").resolve(local.getName())));
    }

    @Test
    void aFolderUploadPutsAllItsFilesIntoTheRelativeFolder() throws Exception {
        Path folder = Files.createTempDirectory("exports");
        Files.writeString(folder.resolve("a.csv"), "a", StandardCharsets.UTF_8);
        Files.writeString(folder.resolve("b.csv"), "b", StandardCharsets.UTF_8);
        // The client is driven directly: connect must succeed before upload, and disconnect ends
        // the session.
        FtpClientImpl client = new FtpClientImpl(ftpInfo("ftp-pass"));
        assertTrue(client.connect());

        // The remote folder is relative, so it is created under the user's home, and each file of
        // the local folder keeps its name.
        client.upload(folder.toString(), "batch");
        client.disconnect();

        assertEquals("a", Files.readString(home.resolve("batch/a.csv")));
        assertEquals("b", Files.readString(home.resolve("batch/b.csv")));
    }

    @Test
    void aWrongPasswordFailsTheUpload() throws Exception {
        File local = Files.createTempFile("alarms", ".txt").toFile();

        // A failed FTP login surfaces as NBISftpException, the same type the SFTP tests expect,
        // and no folder is created.
        assertThrows(NBISftpException.class,
            () -> FileUpload.uploadFile2RemoteFTP(local, ftpInfo("wrong-pass"), "/denied"));
        assertFalse(Files.exists(home.resolve("denied")));
    }
}
