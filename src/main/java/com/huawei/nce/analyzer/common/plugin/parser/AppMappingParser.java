/*
 * Builds the app-to-resource-type mapping when Spring creates this bean, after the bean named
 * tmplParserFactory. startParse scans the plugin/app/ resource directory recursively for .csv
 * files and turns each row into an AppMappingRecord kept in appMappingRecords. It then groups the
 * records by solution and app, keeps only the resource types that TypeCommonCache lists for that
 * solution, and publishes the result to AppMappingCache.
 */
package com.huawei.nce.analyzer.common.plugin.parser;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.model.type.parser.util.CsvUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

@Component
@DependsOn("tmplParserFactory")
public class AppMappingParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(AppMappingParser.class);

    private static final String PLUGIN_APP_PATH = "plugin/app/";

    //记录csv文件的表头
    private static final String SOLUTION_COLUMN = "Solution";

    private static final String RESOURCETYPE_COLUMN = "ResourceType";

    private static final String APP_COLUMN = "App";

    private static final String APP_FILE_SUFFIX = ".csv";

    /**
     * Collects rows from every file read during startParse; grouping runs over the whole list once
     * all files are read.
     */
    private final List<AppMappingRecord> appMappingRecords = new ArrayList<>();

    public AppMappingParser() {
        startParse();
    }

    public void startParse() {
        // 获取插件应用映射配置目录
        String path = PathUtils.getFilePathInResource(getClass(), PLUGIN_APP_PATH);
        File directory = new File(path);
        // When the resource path is not a directory, nothing is published and the cache keeps the
        // map it already held.
        if (!directory.isDirectory()) {
            LOGGER.error("Invalid path {}", PLUGIN_APP_PATH);
            return;
        }
        List<File> fileLst;
        // 支持递归解析
        fileLst = filterFileBySuffix(directory, APP_FILE_SUFFIX, true);
        for (File file : fileLst) {
            readAppMapping(file);
        }

        Map<String, Map<String, List<String>>> cache = new HashMap<>();
        appMappingRecords.stream()
                .collect(Collectors.groupingBy(AppMappingRecord::getSolution))
                .forEach((solution, solutionRecords) -> {
                    List<String> resourceTypes = TypeCommonCache.instance().getResourceTypes(solution);
                    cache.computeIfAbsent(solution, v -> new HashMap<>());
                    solutionRecords.stream()
                            .collect(Collectors.groupingBy(AppMappingRecord::getApp))
                            .forEach((app, appRecords) -> {
                                List<String> resRecoreds =
                                        appRecords.stream().map(item -> item.getResourceType()).collect(Collectors.toList());
                                cache.computeIfAbsent(solution, v -> new HashMap<>())
                                        .computeIfAbsent(app, v -> {
                                                    // retainAll drops resource types the solution does
                                                    // not list and keeps CSV order and duplicates: rows
                                                    // X, Y, X with known types [X] give [X, X]. Each app
                                                    // key is new within its solution group, so this
                                                    // function runs once per app.
                                                    resRecoreds.retainAll(resourceTypes);
                                                    return resRecoreds;
                                                }
                                        );
                            });
                });

        AppMappingCache.instance().setAppCache(cache);
    }


    private void readAppMapping(File file) {
        String fileName = file.getName();
        // Passing false reads the file from the file system rather than as a resource. A missing
        // column becomes an empty string, so such rows group under an empty solution or app.
        CsvUtils.processCsvFile(file, csvParser -> csvParser.forEach(csvRecord -> {
            AppMappingRecord record = new AppMappingRecord();
            record.setSolution(CsvUtils.getColumn(fileName, csvRecord, SOLUTION_COLUMN));
            record.setResourceType(CsvUtils.getColumn(fileName, csvRecord, RESOURCETYPE_COLUMN));
            record.setApp(CsvUtils.getColumn(fileName, csvRecord, APP_COLUMN));
            appMappingRecords.add(record);
        }), false);
    }

    /**
     * 获取路径下的文件
     *
     * @param directory 要扫描的目录
     * @param suffix 文件后缀（忽略大小写）
     * @param includeSub 是否递归扫描子目录
     * @return 匹配后缀的文件列表
     */
    private List<File> filterFileBySuffix(File directory, String suffix, boolean includeSub) {
        // 初始化要返回的文件列表
        List<File> fileLst = new ArrayList<>();
        // 验证参数
        if (null == directory || !directory.isDirectory()) {
            return fileLst;
        }
        // 获取子文件和子目录
        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error, which gives an empty result.
        if (null == files) {
            return new ArrayList<>();
        }
        for (File file : files) {
            if (file.isFile()) {
                String fileName = file.getName();
                // The compared suffix includes the dot and ignores case: "map.CSV" gives ".CSV"
                // and matches, "map.csv.bak" gives ".bak" and does not, and a name without a dot
                // is skipped.
                int dotIndex = fileName.lastIndexOf(".");
                if (dotIndex < 0) {
                    continue;
                }
                String suffixStr = fileName.substring(dotIndex);
                if (suffixStr.equalsIgnoreCase(suffix)) {
                    fileLst.add(file);
                }
            } else if (includeSub) {
                // Entries that are not regular files recurse; for anything that is not a
                // directory, the guard above returns an empty list.
                fileLst.addAll(this.filterFileBySuffix(file, suffix, includeSub));
            }
        }
        return fileLst;
    }

}
