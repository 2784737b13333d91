package com.huawei.nce.collector.plugin;

import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.util.PluginLoader;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

/**
 * Installs a pipeline plugin the way PluginLoader finds it: a jar named after the plugin in
 * <app root>/extendedlib/<plugin>/, whose META-INF/services entry for ICollectionPlugin names the
 * implementation class (the class itself comes from the program's class path).
 */
public final class PluginJars {
    private PluginJars() {
    }

    /**
     * PluginLoader fixes its folder when it is first used; the app root (nce.app.root) must point
     * at a scratch folder before that.
     *
     * @return the plugin's folder, to be removed with {@link #remove(Path)}
     */
    public static Path install(String pluginName, Class<? extends ICollectionPlugin> impl) throws IOException {
        Path dir = Paths.get(PluginLoader.getInstance().getSnmpConfigFilePath(pluginName)).getParent();
        Files.createDirectories(dir);
        try (OutputStream out = Files.newOutputStream(dir.resolve(pluginName + "-1.0.jar"));
            JarOutputStream jar = new JarOutputStream(out)) {
            jar.putNextEntry(new JarEntry("META-INF/services/" + ICollectionPlugin.class.getName()));
            jar.write(impl.getName().getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
        }
        return dir;
    }

    public static void remove(Path dir) throws IOException {
        if (dir == null || !Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }
}
