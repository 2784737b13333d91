// Stand-in for the platform's localized-text registry (com.huawei.cloudsop.sys.util.i18n): holds
// the texts of the property files (name_<lang>_<COUNTRY>.properties, UTF-8) found under the
// folders that the services register and the app root's pub/i18n, and looks keys up by locale.
package com.huawei.cloudsop.sys.util.i18n;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ResourceMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceMgr.class);

    private static final Pattern LOCALE_FILE = Pattern.compile(".*_([a-z]{2})_([A-Z]{2})\\.properties");

    /**
     * Registered folder -> (locale tag -> texts), so registering a folder again reloads it.
     */
    private static final Map<String, Map<String, Properties>> FOLDERS = new ConcurrentHashMap<>();

    static {
        addAppProperties(DefaultEnvUtil.getAppRoot() + "/pub/i18n", DefaultEnvUtil.getAppName());
    }

    private ResourceMgr() {
    }

    /**
     * Loads (again) every localized property file under the folder.
     */
    public static void addAppProperties(String folder, String appName) {
        Path root = Paths.get(folder);
        Map<String, Properties> byLocale = new HashMap<>();
        if (Files.isDirectory(root)) {
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
            } catch (IOException e) {
                LOGGER.error("cannot list i18n folder {} of {}", folder, appName, e);
                return;
            }
            for (Path file : files) {
                Matcher matcher = LOCALE_FILE.matcher(file.getFileName().toString());
                if (!matcher.matches()) {
                    continue;
                }
                Properties texts = byLocale.computeIfAbsent(matcher.group(1) + "_" + matcher.group(2),
                    tag -> new Properties());
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    texts.load(reader);
                } catch (IOException | IllegalArgumentException e) {
                    LOGGER.error("cannot read i18n file {}", file, e);
                }
            }
        }
        FOLDERS.put(root.toAbsolutePath().normalize().toString(), byLocale);
        LOGGER.info("i18n folder {} of {} registered, locales {}", folder, appName, byLocale.keySet());
    }

    /**
     * The text of the key for the locale, else for en_US, else for any locale; null when no
     * registered file has the key.
     */
    static String find(String key, Locale locale) {
        if (key == null) {
            return null;
        }
        String[] tags = {locale == null ? "" : locale.getLanguage() + "_" + locale.getCountry(), "en_US"};
        for (String tag : tags) {
            for (Map<String, Properties> byLocale : FOLDERS.values()) {
                Properties texts = byLocale.get(tag);
                if (texts != null && texts.getProperty(key) != null) {
                    return texts.getProperty(key);
                }
            }
        }
        for (Map<String, Properties> byLocale : FOLDERS.values()) {
            for (Properties texts : byLocale.values()) {
                if (texts.getProperty(key) != null) {
                    return texts.getProperty(key);
                }
            }
        }
        return null;
    }
}
