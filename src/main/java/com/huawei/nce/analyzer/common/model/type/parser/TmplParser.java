/*
 * Drives the loading of one template set from the path of its type CSV file: parse filters that
 * path, derives the sibling metric, property and command file paths from it, and then calls the
 * subclass read and parse hooks in a fixed order. Subclasses reach the resolved files and the jar
 * flag through the getters and read columns through getColumn. Each parse call starts with
 * preClear, so one parser instance can be reused for another file.
 */
package com.huawei.nce.analyzer.common.model.type.parser;

import com.huawei.nce.analyzer.common.model.type.parser.util.CsvUtils;

import java.io.File;

import org.apache.commons.csv.CSVRecord;

public abstract class TmplParser {
    /**
     * Endings swapped within the type file path to locate its siblings, so net_type.csv becomes
     * net_metric.csv.
     */
    private static final String TYPE_SUFFIX = "_type.csv";
    private static final String METRIC_SUFFIX = "_metric.csv";
    private static final String PROPERTY_SUFFIX = "_property.csv";
    private static final String COMMAND_SUFFIX = "_command.csv";

    private boolean jarModel;
    private File typeFile;
    private File metricFile;
    private File propertyFile;
    private File commandFile;

    protected abstract void preClear();

    protected abstract void readTypeDatas();
    protected abstract void parseTypes();

    protected abstract void readMetricDatas();
    protected abstract void parseMetrics();

    protected abstract void readPropertyDatas();
    protected abstract void parseProperties();

    protected abstract void readCommandDatas();
    protected abstract void parseCommands();

    /**
     * BASE resolves only the type file and a metric file whose path also has every "base_"
     * replaced by "collector_", e.g. base_net_type.csv becomes collector_net_metric.csv; SOLUTION
     * resolves the metric, property and command files beside the type file.
     */
    public void parse(String tmplPath, TmplFileFlag flag, boolean jarModel) {
        preClear();

        this.jarModel = jarModel;
        typeFile = new File(checkFileInput(tmplPath));
        if (TmplFileFlag.BASE.equals(flag)) {
            String metricFilePath = tmplPath.replace(TYPE_SUFFIX, METRIC_SUFFIX)
                .replace("base_", "collector_");
            metricFile = new File(checkFileInput(metricFilePath));
        }else {
            metricFile = new File(checkFileInput(tmplPath.replace(TYPE_SUFFIX, METRIC_SUFFIX)));
            propertyFile = new File(checkFileInput(tmplPath.replace(TYPE_SUFFIX, PROPERTY_SUFFIX)));
            commandFile = new File(checkFileInput(tmplPath.replace(TYPE_SUFFIX, COMMAND_SUFFIX)));
        }

        readTypeDatas();
        parseTypes();

        // Properties are read and parsed before metrics because metric parsing checks mapping
        // properties against them.
        readPropertyDatas();
        parseProperties();

        readMetricDatas();
        parseMetrics();

        readCommandDatas();
        parseCommands();
    }

    /**
     * Keeps only letters, digits, hyphen, underscore, dot, slash, backslash and colon, dropping
     * every other character, so "my file_type.csv" becomes "myfile_type.csv"; null stays null.
     */
    private static String checkFileInput(String filePath) {
        if (filePath == null) {
            return null;
        }

        String pathWhiteList = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890-_./\\:";
        StringBuilder tmpStrBuf = new StringBuilder();
        for (int i = 0; i < filePath.length(); i++) {
            for (int j = 0; j < pathWhiteList.length(); j++) {
                if (filePath.charAt(i) == pathWhiteList.charAt(j)) {
                    tmpStrBuf.append(pathWhiteList.charAt(j));
                    break;
                }
            }
        }
        return tmpStrBuf.toString();
    }

    protected String getColumn(String fileName, CSVRecord csvRecord, String name) {
        return CsvUtils.getColumn(fileName, csvRecord, name);
    }

    public boolean isJarModel() {
        return jarModel;
    }

    public File getTypeFile() {
        return typeFile;
    }

    public File getMetricFile() {
        return metricFile;
    }

    public File getPropertyFile() {
        return propertyFile;
    }

    public File getCommandFile() {
        return commandFile;
    }

}
