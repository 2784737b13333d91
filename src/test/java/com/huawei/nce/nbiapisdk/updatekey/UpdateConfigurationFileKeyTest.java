/*
 * Runs UpdateConfigurationFileKey through KeyToolRun on temp files in two formats: properties
 * files in key-value mode and shell-style conf files in -conf mode. Values are encrypted here with
 * CipherUtil and the tool gets the same key, so the test can decrypt what the tool wrote. The
 * tests check that the named values get new cipher text for the same secret and that other lines
 * keep their exact text. They also check that a missing item, or a value that isn't cipher text,
 * fails the run with exit code 1 and leaves the file untouched.
 */
package com.huawei.nce.nbiapisdk.updatekey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.nbiapisdk.ftp.CipherUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * UpdateConfigurationFileKey run from the command line on a file the run makes, with the cipher
 * key of this JVM (setting nce.cipher.key).
 */
class UpdateConfigurationFileKeyTest {
    /**
     * The key this JVM's cipher uses, passed on to the tool so that both sides encrypt and decrypt
     * alike.
     */
    private static final String KEY = System.getProperty("nce.cipher.key");

    private static String encrypt(String plain) throws Exception {
        return new String(CipherUtil.encrypt(plain.toCharArray()));
    }

    private static String decrypt(String cipher) throws Exception {
        return new String(CipherUtil.decrypt(cipher.toCharArray()));
    }

    /**
     * The file is named through the NBI_CONFIG_FILE_PATH environment variable; args pick the mode
     * and list the items.
     */
    private static KeyToolRun run(Path file, String... args) throws Exception {
        return KeyToolRun.run(UpdateConfigurationFileKey.class, List.of("-Dnce.cipher.key=" + KEY),
            Map.of("NBI_CONFIG_FILE_PATH", file.toString()), args);
    }

    @Test
    void reEncryptsTheNamedItemsOfAPropertiesFile() throws Exception {
        String ftp = encrypt("ftp-secret");
        String sftp = encrypt("sftp-secret");
        Path file = Files.createTempDirectory("nbikey").resolve("nbi.properties");
        // A comment line, an item that isn't named, and a named item with spaces around = show
        // which text the tool keeps.
        Files.writeString(file, "# NBI settings\nftp.host=127.0.0.1\nftp.password = " + ftp + "\nsftp.password="
            + sftp + "\n", StandardCharsets.UTF_8);

        KeyToolRun run = run(file, "key-value", "ftp.password", "sftp.password");

        assertEquals(0, run.exitCode);
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        assertEquals("# NBI settings", lines.get(0));
        assertEquals("ftp.host=127.0.0.1", lines.get(1));
        // The spacing around = survives the rewrite.
        assertTrue(lines.get(2).startsWith("ftp.password = "));
        Properties props = new Properties();
        // The lines are reparsed as properties to read the values whatever the spacing.
        props.load(new java.io.StringReader(String.join("\n", lines)));
        // The new cipher text differs from the old one yet decrypts to the same secret.
        assertNotEquals(ftp, props.getProperty("ftp.password"));
        assertNotEquals(sftp, props.getProperty("sftp.password"));
        assertEquals("ftp-secret", decrypt(props.getProperty("ftp.password")));
        assertEquals("sftp-secret", decrypt(props.getProperty("sftp.password")));
    }

    @Test
    void reEncryptsTheItemsOfAConfFile() throws Exception {
        String keyPass = encrypt("key-secret");
        String storePass = encrypt("store-secret");
        Path file = Files.createTempDirectory("nbikey").resolve("nbi.conf");
        Files.writeString(file, "JAVA_OPTS=\"-keypass " + keyPass + " -storepass " + storePass + "\"\n",
            StandardCharsets.UTF_8);

        KeyToolRun run = run(file, "-conf", "keypass", "storepass");

        assertEquals(0, run.exitCode);
        // The whole file must still be this one line with its two tokens in place.
        Matcher m = Pattern.compile("JAVA_OPTS=\"-keypass (\\S+) -storepass (\\S+)\"\n")
            .matcher(Files.readString(file, StandardCharsets.UTF_8));
        assertTrue(m.matches());
        assertNotEquals(keyPass, m.group(1));
        assertEquals("key-secret", decrypt(m.group(1)));
        assertEquals("store-secret", decrypt(m.group(2)));
    }

    @Test
    void oneMissingItemLeavesTheWholeFileUnchanged() throws Exception {
        String content = "JAVA_OPTS=\"-keypass " + encrypt("key-secret") + "\"\n";
        Path file = Files.createTempDirectory("nbikey").resolve("nbi.conf");
        Files.writeString(file, content, StandardCharsets.UTF_8);

        // storepass is not in the file, so the run fails.
        KeyToolRun run = run(file, "-conf", "keypass", "storepass");

        assertEquals(1, run.exitCode);
        // Not even keypass, which was present, is rewritten.
        assertEquals(content, Files.readString(file, StandardCharsets.UTF_8));
    }

    @Test
    void aValueThatIsNoCipherTextLeavesThePropertiesFileUnchanged() throws Exception {
        // sftp.password holds plain text rather than cipher text.
        String content = "ftp.password=" + encrypt("ftp-secret") + "\nsftp.password=plain\n";
        Path file = Files.createTempDirectory("nbikey").resolve("nbi.properties");
        Files.writeString(file, content, StandardCharsets.UTF_8);

        KeyToolRun run = run(file, "key-value", "ftp.password", "sftp.password");

        assertEquals(1, run.exitCode);
        assertEquals(content, Files.readString(file, StandardCharsets.UTF_8));
    }
}
