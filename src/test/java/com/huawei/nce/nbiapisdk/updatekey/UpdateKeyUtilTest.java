/*
 * Calls the two UpdateKeyUtil checks directly: checkInputJson on the JSON a database run takes,
 * and checkPath on the file a configuration run rewrites.
 */
package com.huawei.nce.nbiapisdk.updatekey;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The input checks the key tools rest on before they touch a file or a table.
 */
class UpdateKeyUtilTest {
    /**
     * A template whose first slot is the table name and whose second is the raw JSON of
     * query_condition, so a test can put a list, a scalar or anything else there.
     */
    private static final String INPUT = "{\"dataBaseName\":\"nce\",\"tableName\":\"%s\",\"configNameColumn\":\"name\","
        + "\"configValueColumn\":\"value\",\"query_condition\":%s,\"update_condition\":[\"name\"]}";

    @Test
    void inputJsonNamesOnlyWordIdentifiers() {
        assertTrue(UpdateKeyUtil.checkInputJson(String.format(INPUT, "t_demo", "[\"ftp_password\"]")));
        // a table name that reaches another schema, a name with SQL in it, a scalar condition
        assertFalse(UpdateKeyUtil.checkInputJson(String.format(INPUT, "nce.t_demo", "[\"ftp_password\"]")));
        assertFalse(UpdateKeyUtil.checkInputJson(String.format(INPUT, "t_demo", "[\"a' or '1'='1\"]")));
        assertFalse(UpdateKeyUtil.checkInputJson(String.format(INPUT, "t_demo", "\"ftp_password\"")));
        // An empty condition list, missing fields, and text that isn't JSON all give false rather
        // than an exception.
        assertFalse(UpdateKeyUtil.checkInputJson(String.format(INPUT, "t_demo", "[]")));
        assertFalse(UpdateKeyUtil.checkInputJson("{\"dataBaseName\":\"nce\"}"));
        assertFalse(UpdateKeyUtil.checkInputJson("not json"));
    }

    @Test
    void pathMustBeAnAbsoluteWritableFileUnderWordDirectories() throws Exception {
        Path dir = Files.createTempDirectory("nbikey");
        Path file = Files.createFile(dir.resolve("nbi.conf"));
        // An existing regular file under freshly made temp folders passes.
        assertTrue(UpdateKeyUtil.checkPath(file.toString()));
        assertFalse(UpdateKeyUtil.checkPath(null));
        assertFalse(UpdateKeyUtil.checkPath(dir.resolve("missing.conf").toString()));
        // A directory fails even though it exists.
        assertFalse(UpdateKeyUtil.checkPath(dir.toString()));
        Path hyphen = Files.createDirectories(dir.resolve("my-app"));
        // A hyphen in a folder name fails the check even for an existing file.
        assertFalse(UpdateKeyUtil.checkPath(Files.createFile(hyphen.resolve("nbi.conf")).toString()));
    }
}
