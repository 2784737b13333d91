/*
 * Runs UpdateDbKey through KeyToolRun against a table it creates in the local MariaDB database
 * nce, with the app_conf.json settings and the cipher key those settings were encrypted with. Test
 * values are encrypted under that key in this JVM by withToolKey, written by fill, and read back
 * by rows after the tool has run. The tool gets a JSON input that names the table, its name and
 * value columns, and the names to re-encrypt. The tests check new cipher text for the same secrets
 * and untouched other rows, and that a single value that isn't cipher text fails the run and
 * leaves every row as it was.
 */
package com.huawei.nce.nbiapisdk.updatekey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.huawei.nce.nbiapisdk.ftp.CipherUtil;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * UpdateDbKey run from the command line, with the shipped connection settings
 * (src/main/resources/nbiapisdk/app_conf.json: database nce on the local MariaDB, its
 * password encrypted with the cipher key nbikey-local-key), on a table the run makes.
 */
class UpdateDbKeyTest {
    /**
     * Resolved against the working directory, so the tests must run from the project root; the
     * absolute path reaches the child JVM unchanged.
     */
    private static final Path APP_CONF = Path.of("src", "main", "resources", "nbiapisdk", "app_conf.json")
        .toAbsolutePath();

    private static final String CIPHER_KEY = "nbikey-local-key";

    /**
     * Host and port can be overridden by system properties; the defaults point at a local server.
     */
    private static final String HOST = System.getProperty("nce.db.host", "127.0.0.1");

    private static final String PORT = System.getProperty("nce.db.port", "3306");

    private static final String TABLE = "t_nbikey_demo";

    /**
     * query_condition lists the names whose values are re-encrypted; page_size isn't listed, so
     * its row must stay unchanged.
     */
    private static final String INPUT = "{\"dataBaseName\":\"nce\",\"tableName\":\"" + TABLE + "\","
        + "\"configNameColumn\":\"name\",\"configValueColumn\":\"value\","
        + "\"query_condition\":[\"ftp_password\",\"sftp_password\",\"empty_password\"],"
        + "\"update_condition\":[\"name\"]}";

    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://" + HOST + ":" + PORT + "/nce", "nce", "nce");
    }

    /**
     * The cipher works under the key of the setting nce.cipher.key; the values in the table are
     * encrypted under the key the tool runs with.
     */
    private static String withToolKey(boolean encrypt, String text) throws Exception {
        // The key is swapped only for the one cipher call and the previous value is restored, so
        // the rest of this JVM keeps its own key.
        String previous = System.getProperty("nce.cipher.key");
        System.setProperty("nce.cipher.key", CIPHER_KEY);
        try {
            return new String(encrypt ? CipherUtil.encrypt(text.toCharArray()) : CipherUtil.decrypt(text.toCharArray()));
        } finally {
            if (previous == null) {
                System.clearProperty("nce.cipher.key");
            } else {
                System.setProperty("nce.cipher.key", previous);
            }
        }
    }

    /**
     * Takes name and value pairs; an odd count fails on the last index.
     */
    private static void fill(String... nameValues) throws Exception {
        try (Connection conn = connect();
            PreparedStatement insert = conn.prepareStatement("INSERT INTO " + TABLE + " VALUES (?, ?)")) {
            for (int i = 0; i < nameValues.length; i += 2) {
                insert.setString(1, nameValues[i]);
                insert.setString(2, nameValues[i + 1]);
                insert.executeUpdate();
            }
        }
    }

    private static Map<String, String> rows() throws Exception {
        Map<String, String> rows = new HashMap<>();
        try (Connection conn = connect(); Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery("SELECT name, value FROM " + TABLE)) {
            while (rs.next()) {
                rows.put(rs.getString(1), rs.getString(2));
            }
        }
        return rows;
    }

    /**
     * No environment is added, and the input JSON is the tool's only argument.
     */
    private static KeyToolRun run(String input) throws Exception {
        return KeyToolRun.run(UpdateDbKey.class,
            List.of("-DAPP_CONF_FILE=" + APP_CONF, "-Dnce.cipher.key=" + CIPHER_KEY), Map.of(), input);
    }

    @BeforeEach
    void createTable() throws Exception {
        try (Connection conn = connect(); Statement st = conn.createStatement()) {
            // Dropping first means a table left by an earlier run can't break the create.
            st.execute("DROP TABLE IF EXISTS " + TABLE);
            st.execute("CREATE TABLE " + TABLE + " (name VARCHAR(64) PRIMARY KEY, value VARCHAR(512))");
        }
    }

    @AfterEach
    void dropTable() throws Exception {
        try (Connection conn = connect(); Statement st = conn.createStatement()) {
            st.execute("DROP TABLE IF EXISTS " + TABLE);
        }
    }

    @Test
    void reEncryptsTheNamedValuesOfATable() throws Exception {
        String ftp = withToolKey(true, "ftp-secret");
        String sftp = withToolKey(true, "sftp-secret");
        fill("ftp_password", ftp, "sftp_password", sftp, "empty_password", null, "page_size", "20");

        KeyToolRun run = run(INPUT);

        assertEquals(0, run.exitCode);
        Map<String, String> rows = rows();
        assertNotEquals(ftp, rows.get("ftp_password"));
        assertEquals("ftp-secret", withToolKey(false, rows.get("ftp_password")));
        assertEquals("sftp-secret", withToolKey(false, rows.get("sftp_password")));
        // The null value stays null rather than being turned into cipher text.
        assertNull(rows.get("empty_password"));
        assertEquals("20", rows.get("page_size"));
    }

    @Test
    void aValueThatIsNoCipherTextLeavesEveryRowUnchanged() throws Exception {
        String ftp = withToolKey(true, "ftp-secret");
        fill("ftp_password", ftp, "sftp_password", "plain");

        KeyToolRun run = run(INPUT);

        // sftp_password holds plain text, so the run fails, and even ftp_password, which is valid
        // cipher text, keeps its old value.
        assertEquals(1, run.exitCode);
        assertEquals(Map.of("ftp_password", ftp, "sftp_password", "plain"), rows());
    }
}
