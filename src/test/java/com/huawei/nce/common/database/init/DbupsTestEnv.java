package com.huawei.nce.common.database.init;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The settings DBups reads once at class load (AppEnv), set the same way for every in-process
 * test: the shipped app root, MySQL dialect, a temporary log directory, service version 2.0.0
 * installed fresh (no old version).
 */
public final class DbupsTestEnv {
    public static final Path APP_ROOT = Path.of("src", "main", "resources", "dbups").toAbsolutePath();

    static {
        try {
            System.setProperty("init.approot", APP_ROOT.toString());
            System.setProperty("init.appconfig", APP_ROOT.resolve("conf").resolve("ncedbups-1.0.0.json").toString());
            System.setProperty("init.dbtype", "mysql");
            System.setProperty("init.dblang", "en_US");
            System.setProperty("log.dir", Files.createTempDirectory("dbups-log").toString());
            System.setProperty("service.new.version", "2.0.0");
            System.setProperty("service.old.version", "");
            System.setProperty("nce.cipher.key", "dbups-local-key");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private DbupsTestEnv() {
    }

    public static void init() {
        // the static block above does the work
    }
}
