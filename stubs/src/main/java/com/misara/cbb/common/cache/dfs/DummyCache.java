/*
 * Stand-in for the common building block's file cache (outside code): set copies a file into the
 * shared cache folder (setting nce.dfs.root, default <share dir>/dfs from DefaultEnvUtil) under a
 * new unique name and answers the copy's absolute path, which other services of this program read.
 */
package com.misara.cbb.common.cache.dfs;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.deploy.util.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

public final class DummyCache {
    private static final DummyCache INSTANCE = new DummyCache();

    private DummyCache() {
    }

    public static DummyCache getInstance() {
        return INSTANCE;
    }

    public String set(String filePath) throws IOException {
        Path source = Paths.get(filePath);
        if (!Files.isRegularFile(source)) {
            throw new IOException("no file " + filePath);
        }
        Path root = Paths.get(SystemUtil.getSetting("nce.dfs.root", "NCE_DFS_ROOT",
            DefaultEnvUtil.getAppShareDir() + File.separator + "dfs"));
        Files.createDirectories(root);
        Path target = root.resolve(UUID.randomUUID() + "_" + source.getFileName());
        Files.copy(source, target);
        return target.toAbsolutePath().toString();
    }
}
