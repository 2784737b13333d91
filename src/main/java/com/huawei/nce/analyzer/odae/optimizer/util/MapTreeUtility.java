/*
 * Converts between YAML text or files and MapTree using SnakeYAML. Reading uses a Yaml with
 * SafeConstructor, which builds only standard types such as maps, lists, strings and numbers, and
 * casts the top-level node to a String-keyed map. Writing dumps the root map in block style. Each
 * call builds a new Yaml instance.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class MapTreeUtility {
    private static final Logger LOGGER = OssLogFactory.getLog(MapTreeUtility.class);

    private MapTreeUtility() {
    }

    public static <T> MapTree<T> read(String yamlText) {
        // A top-level list throws ClassCastException here, and empty text gives a tree whose root
        // is null.
        return new MapTree<>((Map<String, Object>) getLoaderYaml().load(yamlText));
    }

    public static <T> MapTree<T> read(final File file) throws IOException {
        MapTree<T> mapTree = new MapTree<>();
        try (final BufferedReader in = Files.newBufferedReader(Paths.get(file.getCanonicalPath()))) {
            mapTree.setMap((Map<String, Object>) getLoaderYaml().load(in));
        }
        return mapTree;
    }

    public static <T> String write(MapTree<T> mapTree) {
        return getYaml().dump(mapTree.getMap());
    }

    public static <T> void write(MapTree<T> mapTree, final File file) throws IOException {
        // A bare file name has no parent, so it is logged and nothing is written.
        File dir = file.getParentFile();
        if (null == dir) {
            LOGGER.error("getParentFile is null.");
            return;
        }
        // If the directories can't be created, the method returns without writing or throwing.
        if (dir.isDirectory() || dir.mkdirs()) {
            try (final BufferedWriter writer = Files.newBufferedWriter(Paths.get(file.getCanonicalPath()))) {
                getYaml().dump(mapTree.getMap(), writer);
                writer.flush();
            }
        }
    }

    private static Yaml getLoaderYaml() {
        return new Yaml(new SafeConstructor());
    }

    private static Yaml getYaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setPrettyFlow(true);
        return new Yaml(options);
    }
}
