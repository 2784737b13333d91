// Stand-in for the Baize resource library's properties helper (outside platform code): loads and
// stores .properties files from the local disk or the class path.
package com.huawei.baize.resource.properties;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public final class PropertiesUtils {
    private PropertiesUtils() {
    }

    public static Properties load(Path file, Charset charset) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file, charset)) {
            properties.load(reader);
        }
        return properties;
    }

    public static Properties load(Path file) throws IOException {
        return load(file, StandardCharsets.UTF_8);
    }

    /**
     * Loads the file at the given path; a name with no such file on disk is looked up on the class
     * path.
     */
    public static Properties load(String file) throws IOException {
        if (!Files.exists(Paths.get(file))) {
            try {
                return loadFromClasspath(file);
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        return load(Paths.get(file));
    }

    /**
     * Loads the named resource of the class path.
     *
     * @throws IOException when the resource is missing or unreadable
     */
    public static Properties loadFromClasspath(String resource) throws IOException, URISyntaxException {
        URL url = Thread.currentThread().getContextClassLoader().getResource(resource);
        if (url == null) {
            url = PropertiesUtils.class.getClassLoader().getResource(resource);
        }
        if (url == null) {
            throw new IOException("no class path resource " + resource);
        }
        if ("file".equals(url.getProtocol())) {
            return load(Paths.get(url.toURI()));
        }
        Properties properties = new Properties();
        try (InputStream in = url.openStream()) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return properties;
    }

    public static Map<String, String> propertiesToMap(Properties properties) {
        Map<String, String> map = new HashMap<>();
        if (properties != null) {
            for (String name : properties.stringPropertyNames()) {
                map.put(name, properties.getProperty(name));
            }
        }
        return map;
    }

    public static Map<String, String> loadToMap(Path file) throws IOException {
        return propertiesToMap(load(file));
    }

    public static Map<String, String> loadToMapFromClasspath(String resource) throws IOException, URISyntaxException {
        return propertiesToMap(loadFromClasspath(resource));
    }

    /**
     * Writes the map as a properties file (keys sorted), creating missing parent folders.
     */
    public static void write(Map<String, String> map, Path file) throws IOException {
        Properties properties = new Properties();
        new TreeMap<>(map).forEach(properties::setProperty);
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            properties.store(writer, null);
        }
    }
}
