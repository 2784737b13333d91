/*
 * Reads metric and property CSV configuration from a class path directory into a map of
 * per-solution raw contexts. loadFile resolves the resource to a File and walks the tree twice:
 * first for *_metric.csv files, then for *_property.csv files, skipping BASE directories. A file's
 * solution is the base name of its parent directory, so files in the same folder share one
 * context, created on first use. Each CSV row is read as GBK text, bound by header name to a raw
 * metric or property bean, and registered in that context.
 */
package com.huawei.nce.analyzer.tinyf.loader;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.analyzer.common.model.metadata.PropertyUtil;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFRawMetric;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFRawProperty;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Loads TinyF Configuration Files
 *
 **/
public class TinyFLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(TinyFLoader.class);

    /**
     * loads metric and property files below the given class path resource, grouped by solution
     **/
    public static Map<String, TinyFSolutionRawContext> loadFile(String rootPath) {
        // Keys ignore case, so folders named Core and core feed the same context. On any failure
        // the map is returned empty.
        Map<String, TinyFSolutionRawContext> solutionRawContext = new CaseInsensitiveMap<>();
        URL path = TinyFLoader.class.getClassLoader().getResource(rootPath);
        // A missing resource is logged and yields an empty map rather than an exception.
        if (path == null || path.getFile() == null) {
            LOGGER.error("invalid configuration path {}", new File(rootPath));
            return solutionRawContext;
        }

        String dirPath = path.getFile();
        File rootFile;
        try {
            // Going through the URI decodes escaped path characters such as %20. A resource inside
            // a jar is not a file URI, so the File constructor throws IllegalArgumentException,
            // which is caught here.
            rootFile = new File(path.toURI());
        } catch (URISyntaxException | IllegalArgumentException e) {
            LOGGER.error("invalid configuration path {}", dirPath);
            return solutionRawContext;
        }

        // Both passes fill the same map, and metrics are loaded before properties.
        loadMetricFile(rootFile, solutionRawContext);

        loadPropertyFile(rootFile, solutionRawContext);

        return solutionRawContext;
    }

    /**
     * Directories are expanded through the metric filter and recursed into. A non-directory is
     * parsed directly, so a root path that is itself a file is loaded whatever its suffix.
     */
    private static void loadMetricFile(File file, Map<String, TinyFSolutionRawContext> solutionRawContext) {
        File[] listFiles = null;
        if (file.isDirectory()) {
            listFiles = file.listFiles(new MetricFileFilter());
            // listFiles returns null on an I/O error, and that directory is then skipped.
            if (listFiles != null) {
                for (File subFile : listFiles) {
                    loadMetricFile(subFile, solutionRawContext);
                }
            }
        } else {
            loadMetric(file, solutionRawContext);
        }
    }

    private static void loadPropertyFile(File file, Map<String, TinyFSolutionRawContext> solutionRawContext) {
        File[] listFiles = null;
        if (file.isDirectory()) {
            listFiles = file.listFiles(new PropertyFileFilter());
            if (listFiles != null) {
                for (File subFile : listFiles) {
                    loadPropertyFile(subFile, solutionRawContext);
                }
            }
        } else {
            loadProperty(file, solutionRawContext);
        }
    }

    private static void loadMetric(File file, Map<String, TinyFSolutionRawContext> solutionRawContext) {
        // Example: for /conf/ipran/a_metric.csv the parent is /conf/ipran and the solution is
        // ipran. getBaseName also drops an extension, so a folder named x.v1 gives solution x.
        String parentName = FilenameUtils.getBaseName(file.getParent());
        String solution = parentName;

        TinyFSolutionRawContext solutionContext = solutionRawContext.get(solution);
        if (solutionContext == null) {
            solutionContext = new TinyFSolutionRawContext(solution);
            solutionRawContext.put(solution, solutionContext);
        }

        loadMetric(file, solutionContext);
    }

    private static void loadMetric(File metricConfigFile, TinyFSolutionRawContext solutionContext) {
        try (InputStreamReader fileReader = new InputStreamReader(Files.newInputStream(metricConfigFile.toPath()),
                "GBK")) {
            // The first record is taken as the header, so each row's values are keyed by column
            // name. An IOException opening or reading the file is logged without its details and
            // ends loading of that file only.
            Iterable<CSVRecord> records = CSVFormat.RFC4180.withFirstRecordAsHeader().parse(fileReader);
            for (CSVRecord record : records) {
                addMetric(solutionContext, record);
            }
        } catch (IOException e) {
            LOGGER.error("loadMetric exception: ");
        }
    }

    private static void loadProperty(File file, Map<String, TinyFSolutionRawContext> solutionRawContext) {
        String parentName = FilenameUtils.getBaseName(file.getParent());
        String solution = parentName;

        TinyFSolutionRawContext solutionContext = solutionRawContext.get(solution);
        if (solutionContext == null) {
            solutionContext = new TinyFSolutionRawContext(solution);
            solutionRawContext.put(solution, solutionContext);
        }

        loadProperty(file, solutionContext);
    }

    private static void loadProperty(File propertyConfigFile, TinyFSolutionRawContext solutionContext) {
        try (InputStreamReader fileReader = new InputStreamReader(Files.newInputStream(propertyConfigFile.toPath()),
                "GBK")) {
            Iterable<CSVRecord> records = CSVFormat.RFC4180.withFirstRecordAsHeader().parse(fileReader);
            for (CSVRecord record : records) {
                addProperty(solutionContext, record);
            }
        } catch (IOException e) {
            LOGGER.error("loadProperty exception: ");
        }
    }

    /**
     * Every row is registered as a metric. A row whose formula is missing or empty is also
     * registered as an atomic metric. The row goes through a JSON object so that fastjson binds
     * header names to bean properties.
     */
    private static void addMetric(TinyFSolutionRawContext solutionContext, CSVRecord record) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(record.toMap());
        TinyFRawMetric rawContext = jsonObject.toJavaObject(TinyFRawMetric.class);
        solutionContext.addMetric(rawContext);

        if (StringUtils.isEmpty(rawContext.getFormula())) {
            solutionContext.addAtomicMetric(rawContext);
        }
    }

    /**
     * The property name and group ID are normalised through PropertyUtil.getLowerName before the
     * property is registered, so later lookups see the normalised form.
     */
    private static void addProperty(TinyFSolutionRawContext solutionContext, CSVRecord record) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(record.toMap());
        TinyFRawProperty rawContext = jsonObject.toJavaObject(TinyFRawProperty.class);
        rawContext.setPropertyName(PropertyUtil.getLowerName(rawContext.getPropertyName()));
        rawContext.setPropertyGroupID(PropertyUtil.getLowerName(rawContext.getPropertyGroupID()));
        solutionContext.addProeprty(rawContext);
    }
}
