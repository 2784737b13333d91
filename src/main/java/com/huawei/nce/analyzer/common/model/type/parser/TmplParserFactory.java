/*
 * At startup, finds every classpath entry ending in "_type.csv" under meta_data/TypeTemplate/ (or,
 * when that resource sits in a jar, anywhere in the jar) and groups them by the resource name
 * taken from the file name. It then parses them in two passes. Base files go through a parser
 * chosen by that resource name, and every other file goes through one SolutionTmplParser.
 * Afterwards BaseTypeCache is cleared and model.properties is loaded into TypeCommonCache.
 * Handlers are injected before init runs and are keyed by their lower-cased supportCsvName. A
 * second startup method hands the scanner's resource-type-to-classes map to RuntimeStartUp.
 */
package com.huawei.nce.analyzer.common.model.type.parser;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoScanner;
import com.huawei.nce.analyzer.common.model.type.parser.handler.BaseTypeHandler;
import com.huawei.nce.analyzer.tinyf.startup.RuntimeStartUp;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PathUtils;
import com.huawei.nce.analyzer.util.PropertiesUtils;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * 描述:解析n个型录文件，获取资源信息
 *
 */
@DependsOn("aggregateMetaInfoScanner")
@Component("tmplParserFactory")
public class TmplParserFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(TmplParserFactory.class);

    private static final String TYPE_TEMPLATE_PATH = "meta_data/TypeTemplate/";

    private static final String TYPEFILE_SUFFIX = "_type.csv";

    private static final String BASE_FILE_START = "BASE";

    /**
     * Maps the lower-cased supportCsvName of each injected handler to a parser wrapping it;
     * getParser reads it.
     */
    private final Map<String, TmplParser> tmplParsers = new HashMap<>();
    /**
     * key为文件名中组装的资源名
     */
    private final Map<String, List<File>> templateFiles = new HashMap<>();
    /**
     * Resource name to jar entry names (paths inside the jar); filled only when jarModel is true,
     * in place of templateFiles.
     */
    private final Map<String, List<String>> jarTemplateFiles = new HashMap<>();
    /**
     * Used for any resource name that no injected handler claims.
     */
    private final BaseTmplParser defaultParser = new BaseTmplParser(new BaseTypeHandler());

    /**
     * 判断为jar启动
     */
    private boolean jarModel = false;

    /**
     * resourceGroup的扫描注册
     */
    private AggregateMetaInfoScanner aggregateMetaInfoScanner;

    /**
     * 型录扫描
     *
     * @param aggregateMetaInfoScanner 型录类扫描bean
     */
    @Autowired
    public void setAggregateMetaInfoScanner(AggregateMetaInfoScanner aggregateMetaInfoScanner) {
        this.aggregateMetaInfoScanner = aggregateMetaInfoScanner;
    }

    @Autowired
    public void setTmplParsers(List<IBaseTypeHandler> handlers) {
        for (IBaseTypeHandler handler : handlers) {
            // Lower-casing makes keys match checkAndGetResourceType output, which is lower-cased
            // too; two handlers with the same name leave only the last one in the map.
            tmplParsers.put(handler.supportCsvName().toLowerCase(Locale.ENGLISH), new BaseTmplParser(handler));
        }
    }


    @PostConstruct
    public void init() {
        // initPath must run first because it sets jarModel and fills the file maps that startParse
        // reads.
        initPath();
        startParse();
        readModelProperties();
    }

    /**
     * 读取模型版本文件
     */
    private void readModelProperties() {
        PropertiesUtils config = new PropertiesUtils("model.properties");
        Iterator<String> itor = config.getKeys();
        while (itor.hasNext()) {
            String key = itor.next();
            String value = config.getString(key);
            // Keys whose value comes back null are skipped; other values overwrite any earlier
            // entry with the same key.
            if (null == value) {
                continue;
            }
            TypeCommonCache.instance().getModelProperties().put(key, value);
        }
        LOGGER.info("current model verison {}", TypeCommonCache.instance().getModelVersion());

    }

    /**
     * 初始化路径
     */
    private void initPath() {
        jarModel = false;
        // Null when the directory is not on the classpath; then both maps stay empty and the parse
        // passes do nothing.
        URL url = this.getClass().getClassLoader().getResource(TYPE_TEMPLATE_PATH);
        if (url == null) {
            LOGGER.error("init Path [{}] : get url fail!", TYPE_TEMPLATE_PATH);
            return;
        }
        String protocol = url.getProtocol();
        // An unpacked classpath directory: walk it recursively on disk.
        if ("file".equals(protocol)) {
            String path = PathUtils.getFilePathInResource(this.getClass(), TYPE_TEMPLATE_PATH);
            path = formatPath(path);
            iteratorPath(path, TYPEFILE_SUFFIX);
        } else if ("jar".equals(protocol)) {
            jarModel = true;
            try {
                JarURLConnection jarCon = (JarURLConnection) url.openConnection();
                JarFile jarFile = jarCon.getJarFile();
                Enumeration<JarEntry> jarEntrys = jarFile.entries();
                readJarFiles(jarEntrys);
            } catch (MalformedURLException e) {
                // On either failure the error is logged and startup goes on with whatever entries
                // were already collected.
                LOGGER.error("init jar path MalformedURLException :");
            } catch (IOException e) {
                LOGGER.error("init jar path IOException :");
            }
        }
    }

    /**
     * 读取jar文件
     *
     * @param jarEntrys 实体
     */
    private void readJarFiles(Enumeration<JarEntry> jarEntrys) {
        while (jarEntrys.hasMoreElements()) {
            JarEntry entry = jarEntrys.nextElement();
            String name = entry.getName();
            if (name.endsWith(TYPEFILE_SUFFIX) && !entry.isDirectory()) {
                String resourceName = checkAndGetResourceType(name.substring(name.lastIndexOf('/') + 1));
                // Names rejected by checkAndGetResourceType come back as "" and are dropped here.
                if (StringUtils.isNoneEmpty(resourceName)) {
                    jarTemplateFiles.computeIfAbsent(resourceName, v -> new ArrayList<>()).add(name);
                }
            }
        }
    }

    /**
     * Returns the text between the first two underscores, lower-cased, or "" when there are fewer
     * than two or the name starts with '_'. For example, "base_node_type.csv" gives "node"
     * (indexes 4 and 9). For jar entries only the part after the last '/' is passed, so
     * underscores in directory names are not counted.
     */
    private String checkAndGetResourceType(String name) {
        int firstIndex = name.indexOf('_');
        int secondIndex = name.indexOf('_', firstIndex + 1);
        if (firstIndex <= 0 || secondIndex <= 0) {
            LOGGER.error("nonstandard csv file:{}", name);
            return "";
        }
        return name.substring(firstIndex + 1, secondIndex).toLowerCase(Locale.ENGLISH);
    }

    private String formatPath(String path) {
        String osname = System.getProperties().getProperty("os.name").toLowerCase(Locale.ENGLISH);
        if (osname.contains("windows")) {
            return path;
        } else {
            // The regex "\\\\" matches one backslash, so on non-Windows systems "a\b" becomes
            // "a/b"; Windows paths are returned unchanged.
            return path.replaceAll("\\\\", File.separator);
        }
    }

    /**
     * 根据资源类型获取对应解析器
     *
     * @param name 资源类型
     * @return 解析器的引用类
     */
    private TmplParser getParser(String name) {
        // For example "node" returns the parser built around the "node" handler, while an
        // unclaimed name such as "port" returns defaultParser.
        TmplParser tmplParser = tmplParsers.get(name);
        return tmplParser == null ? defaultParser : tmplParser;
    }

    /**
     * Every base file is parsed before any solution file, and BaseTypeCache is cleared only after
     * both passes finish.
     */
    private void startParse() {
        initParse();
        parseBase();
        parseSolution();
        clearCache();
    }

    private void initParse() {
    }

    private void clearCache() {
        BaseTypeCache.instance().clear();
    }

    /**
     * 打散启动
     */
    @PostConstruct
    public void startDecompose() {
        // With no scanner injected, RuntimeStartUp still starts, with an empty map.
        Map<String, Set<Class<?>>> types;
        if (aggregateMetaInfoScanner == null) {
            types = Collections.emptyMap();
        } else {
            types = aggregateMetaInfoScanner.getResourceType2SonClasses();
        }
        RuntimeStartUp.getInstance().start(types);
    }

    /**
     * 解析基座
     */
    private void parseBase() {
        if (jarModel) {
            jarTemplateFiles.forEach((flag, jarFilePaths) -> {
                TmplParser parser = getParser(flag);
                jarFilePaths.forEach(jarPath -> {
                    // In jar mode the test is on the full entry path, so "base" anywhere in the
                    // path, including a directory name, marks the entry as base.
                    if (jarPath.contains(BASE_FILE_START.toLowerCase(Locale.ENGLISH))) {
                        parser.parse(jarPath, TmplFileFlag.BASE, jarModel);
                    }
                });
            });
        } else {
            templateFiles.forEach((flag, fileList) -> {
                TmplParser parser = getParser(flag);
                fileList.forEach(file -> {
                    // In file mode only the file name's start is tested, case-sensitively:
                    // "base_node_type.csv" matches, "BASE_node_type.csv" does not.
                    if (file.getName().startsWith(BASE_FILE_START.toLowerCase(Locale.ENGLISH))) {
                        try {
                            // If resolving the canonical path fails, the error is logged and only
                            // that file is skipped.
                            parser.parse(file.getCanonicalPath(), TmplFileFlag.BASE, jarModel);
                        } catch (IOException e) {
                            LOGGER.error("parseBase IOException:");
                        }
                    }
                });
            });
        }
    }

    /**
     * 解析接入型录
     */
    private void parseSolution() {
        // One SolutionTmplParser serves all resource names, so the per-name handler choice does
        // not apply in this pass.
        TmplParser parser = new SolutionTmplParser();
        if (jarModel) {
            jarTemplateFiles.values().forEach(jarFilePaths -> {
                jarFilePaths.forEach(jarPath -> {
                    // This is the exact negation of the parseBase test, so each collected file is
                    // parsed in exactly one of the two passes.
                    if (!jarPath.contains(BASE_FILE_START.toLowerCase(Locale.ENGLISH))) {
                        parser.parse(jarPath, TmplFileFlag.SOLUTION, jarModel);
                    }
                });
            });
        } else {
            templateFiles.values().forEach(fileList -> {
                fileList.forEach(file -> {
                    if (!file.getName().startsWith(BASE_FILE_START.toLowerCase(Locale.ENGLISH))) {
                        try {
                            parser.parse(file.getCanonicalPath(), TmplFileFlag.SOLUTION, jarModel);
                        } catch (IOException e) {
                            LOGGER.error("parseSolution IOException:");
                        }
                    }
                });
            });
        }
    }

    /**
     * 添加文件到本地文件路径
     *
     * @param file 文件实体
     */
    private void addTemplateFilePath(File file) {
        // Unlike jar entries, the resource name comes from the bare file name, so directory names
        // never affect it.
        String resourceName = checkAndGetResourceType(file.getName());
        if (StringUtils.isNoneEmpty(resourceName)) {
            templateFiles.computeIfAbsent(resourceName, v -> new ArrayList<>()).add(file);
        }
    }

    private void iteratorPath(String strPath, final String suffix) {
        File dir = new File(strPath);
        File[] files = dir.listFiles(new TmplFileFilter(suffix));
        // File.listFiles returns null when the path is not a directory or cannot be read.
        if (null == files) {
            LOGGER.error("{} not exist", dir);
            return;
        }
        Arrays.asList(files).forEach(file -> {
            if (file.isDirectory()) {
                try {
                    // Subdirectories are searched recursively, so templates at any depth below the
                    // root are collected.
                    iteratorPath(file.getCanonicalPath(), suffix);
                } catch (IOException e) {
                    LOGGER.error("iteratorPath IOException:");
                }
            } else {
                addTemplateFilePath(file);
            }
        });
    }
}
