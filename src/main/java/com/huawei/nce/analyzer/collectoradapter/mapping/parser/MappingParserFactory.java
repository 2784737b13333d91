/*
 * Finds metric mapping CSV files and feeds each one to the parser for its measurable type. The
 * constructor registers six MetricMappingParser instances keyed by filename suffix. It then walks
 * the TypeTemplate resource directory for files whose names start with "metric_mapping_", groups
 * them by suffix, and records the field names of classes found under a source directory. Parsing
 * itself happens only in startParse, which the container calls after construction through
 * @PostConstruct. instance() returns a separate holder-created object whose files are scanned but
 * not parsed until startParse is called on it.
 */
package com.huawei.nce.analyzer.collectoradapter.mapping.parser;

import com.huawei.nce.analyzer.common.model.constant.EnumMeasurableType;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Component;

/**
 * CSV映射文件解析器工厂，持有各Measureable的解析器
 *
 */
@Component
public class MappingParserFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(MappingParserFactory.class);

    /**
     * Filename suffixes that select the parser; a file goes to each parser whose suffix appears
     * anywhere in its name.
     */
    private static final String NODEPARSERFLAG = "_node.csv";
    private static final String INTERFACEPARSERFLAG = "_interface.csv";
    private static final String LINKPARSERFLAG = "_link.csv";
    private static final String COMPONENTPARSERFLAG = "_component.csv";
    private static final String REGIONPARSERFLAG = "_region.csv";
    private static final String SERVICEPARSERFLAG = "_service.csv";
    private static final String TYPETEMPLATEPATH = "meta_data/TypeTemplate/";
    private static final String MAPPINGFILESUFFIX = "metric_mapping_";
    /**
     * Length of the ".java" extension, which listMethodNames strips from source file names.
     */
    public static final int INT = 5;

    private final Map<String, MappingParser> mappingParsers = new HashMap<>();

    /**
     * Source tree scanned by scanAllClass, resolved against the working directory; when that
     * directory does not exist, listFiles returns null and the scan finds nothing.
     */
    private final String baseDir = System.getProperty("user.dir") + "/src/main/java/com/huawei/nce/analyzer/commom/model/base/";

    /**
     * Maps each suffix to the mapping files found for it, filled by iteratorPath before any
     * parsing.
     */
    private final Map<String, List<File>> templateFiles = new HashMap<>();

    private final List<String> fileFlags = new ArrayList<>();

    /**
     * Maps each fully qualified class name to the names of all fields declared in that class and
     * its superclasses.
     */
    private final Map<String, List<String>> classInfo = new HashMap<>();

    static class Inner {
        private static MappingParserFactory instance = new MappingParserFactory();
    }

    /**
     * Order matters: parsers must be registered and fileFlags filled before initPath, because
     * addTemplateFilePath matches file names against fileFlags.
     */
    public MappingParserFactory() {
        mappingParsers.put(NODEPARSERFLAG, new MetricMappingParser(EnumMeasurableType.NODE));
        mappingParsers.put(INTERFACEPARSERFLAG, new MetricMappingParser(EnumMeasurableType.INTERFACE));
        mappingParsers.put(LINKPARSERFLAG, new MetricMappingParser(EnumMeasurableType.LINK));
        mappingParsers.put(COMPONENTPARSERFLAG, new MetricMappingParser(EnumMeasurableType.COMPONENT));
        mappingParsers.put(REGIONPARSERFLAG, new MetricMappingParser(EnumMeasurableType.REGION));
        mappingParsers.put(SERVICEPARSERFLAG, new MetricMappingParser(EnumMeasurableType.SERVICE));
        for (String key : mappingParsers.keySet()) {
            fileFlags.add(key);
        }
        initPath();
    }

    private void initPath() {
        String path = PathUtils.getFilePathInResource(getClass(), TYPETEMPLATEPATH);
        iteratorPath(path);
        scanAllClass();
    }


    public static MappingParserFactory instance() {
        return MappingParserFactory.Inner.instance;
    }

    /**
     * Returns a new list, so callers cannot change the registered parsers through it; its order
     * follows the HashMap and is unspecified.
     */
    public List<MappingParser> getDataParserList() {
        return new ArrayList<>(mappingParsers.values());
    }

    private MappingParser getParser(String name) {
        return mappingParsers.get(name);
    }

    @PostConstruct
    public void startParse() {
        parseMapping();
    }

    /**
     * Every key in templateFiles came from fileFlags, which mirrors the parser keys, so getParser
     * finds a parser. HashMap and listFiles order are unspecified, so when two files map the same
     * metric, whichever is parsed last wins in the caches.
     */
    private void parseMapping() {
        for (Map.Entry<String, List<File>> kv : templateFiles.entrySet()) {
            MappingParser parser = MappingParserFactory.this.getParser(kv.getKey());
            for (File file : kv.getValue()) {
                try {
                    parser.run(file.getCanonicalPath());
                } catch (IOException e) {
                    LOGGER.error("parseMapping error: ");
                }
            }
        }
    }

    /**
     * Uses contains, not endsWith, so "metric_mapping_x_link.csv.bak" is also filed under
     * _link.csv.
     */
    private void addTemplateFilePath(File file) {
        for (String fileFlag : fileFlags) {
            if (file.getName().contains(fileFlag)) {
                if (templateFiles.containsKey(fileFlag)) {
                    templateFiles.get(fileFlag).add(file);
                } else {
                    templateFiles.put(fileFlag, new ArrayList<>(Arrays.asList(file)));
                }
            }
        }
    }

    /**
     * Recurses into subdirectories. A missing or unreadable directory makes listFiles return null,
     * which is logged and ends that branch.
     */
    private void iteratorPath(String strPath) {
        File dir = new File(strPath);
        File[] files = dir.listFiles(); // 该文件目录下文件全部放入数组
        if (files == null) {
            LOGGER.error("{} not exist", dir);
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) { // 判断是文件还是文件夹
                try {
                    iteratorPath(file.getCanonicalPath()); // 获取文件规范路径
                } catch (IOException e) {
                    LOGGER.error("parseMapping error: ");
                }
            } else if (file.getName().startsWith(MAPPINGFILESUFFIX)) { // 判断文件名是否以metric_mapping_开头
                addTemplateFilePath(file);
            }
        }
    }

    /**
     * Walks the folder depth-first, extending the package name with each subdirectory name; e.g.
     * folder sub gives the prefix pkg.sub for its files.
     */
    private void loop(File folder, final String packageName) {
        File[] files = folder.listFiles();
        if (null == files) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                loop(file, packageName + "." + file.getName());
            } else {
                listMethodNames(file.getName(), packageName);
            }
        }
    }

    private void scanAllClass() {
        File folder = FileUtils.getFile(baseDir);
        if (folder == null) {
            LOGGER.error("Get baseDir is null");
            return;
        }
        String packageName = "com.huawei.nce.analyzer.model.core.base";

        loop(folder, packageName);
    }

    /**
     * Strips the last five characters, so Foo.java becomes Foo, then loads the class and collects
     * declared field names from it and from each superclass up to Object. The map entry is created
     * before loading, so a class that cannot be found still leaves an empty list.
     */
    private void listMethodNames(String filename, String packageName) {
        try {
            String name = filename.substring(0, filename.length() - INT);
            String className = packageName + "." + name;
            classInfo.put(className, new ArrayList<>());

            Class<?> clazz = Class.forName(className);
            while (clazz != Object.class) {
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    classInfo.get(className).add(field.getName());
                }
                clazz = clazz.getSuperclass();
            }
        } catch (ClassNotFoundException e) {
            LOGGER.error("listMethodNames error. ", e);
        }
    }
}
