/*
 * Singleton that loads keyword and function lists once from a classpath properties file and builds
 * TinyFLexer instances fed with per-solution vocabularies. The constructor fills the reserved
 * keyword, built-in function and external function sets from comma-separated values; if any of the
 * three keys is missing or empty, none of them is filled. The object, metric, property and
 * threshold name sets are computed on first request for a solution name, stored in grammaConf, and
 * returned as they are on later calls with the same name. createLexer gathers all nine sets and
 * passes them to the TinyFLexer constructor.
 */
package com.huawei.nce.analyzer.tinyf.helper.lexer;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.model.threshold.formula.FormulaThreshold;
import com.huawei.nce.analyzer.common.model.threshold.formula.FormulaThresholdSetting;
import com.huawei.nce.analyzer.tinyf.TinyFLexer;
import com.huawei.nce.analyzer.tinyf.conf.gramma.TinyFGrammaConf;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFRawMetric;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFRawProperty;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;
import com.huawei.nce.analyzer.tinyf.scanner.ModelPropertyScanner;
import com.huawei.nce.analyzer.tinyf.util.CaseInsensitiveSet;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.Lexer;
import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;

/**
 * Lexer creation and gramma.properties
 */
public class TinyFLexerHelper {
    /**
     * The leading slash makes getResourceAsStream resolve the path from the classpath root rather
     * than this class's package.
     */
    private static final String TINYF_GRAMMA_CONF_PATH = "/tinyf/gramma.properties";
    private static final String RESERVED_KEYWORDS_KEY = "reservedKeywords";
    private static final String BUILTIN_FUNCTIONS_KEY = "builtinFunctions";
    private static final String EXTERNAL_FUNCTIONS_KEY = "externalBuiltinFunctions";

    /**
     * Holds the global keyword sets and the per-solution maps keyed by solution name that the
     * getters below fill lazily.
     */
    private TinyFGrammaConf grammaConf = new TinyFGrammaConf();

    /**
     * Holder class: INSTANCE is created by class initialization on the first call to instance(),
     * so the properties file is read once.
     */
    private static class Singleton {
        private static final TinyFLexerHelper INSTANCE = new TinyFLexerHelper();
    }

    private TinyFLexerHelper() {
        Properties pps = new Properties();

        try (InputStream in = TinyFLexerHelper.class.getResourceAsStream(TINYF_GRAMMA_CONF_PATH)) {
            pps.load(in);

            Set<String> reservedKeywords = getProperty(RESERVED_KEYWORDS_KEY, pps);
            Set<String> builtinFunctions = getProperty(BUILTIN_FUNCTIONS_KEY, pps);
            Set<String> externalBuiltinFunctions = getProperty(EXTERNAL_FUNCTIONS_KEY, pps);
            // All or nothing: when any key is missing, the method returns before any addAll, so
            // all three sets keep their initial contents.
            if (reservedKeywords == null || builtinFunctions == null || externalBuiltinFunctions == null) {
                TinyFLogUtils.error("{} or {} or {} not found: ", RESERVED_KEYWORDS_KEY, BUILTIN_FUNCTIONS_KEY, EXTERNAL_FUNCTIONS_KEY);
                return;
            }

            grammaConf.getReservedKeywords().addAll(reservedKeywords);
            grammaConf.getBuiltinFunctions().addAll(builtinFunctions);
            grammaConf.getExternalBuiltinFunctions().addAll(externalBuiltinFunctions);
        } catch (IOException e) {
            TinyFLogUtils.error("{} not found: ", TINYF_GRAMMA_CONF_PATH);
        }
    }

    public static final TinyFLexerHelper instance() {
        return TinyFLexerHelper.Singleton.INSTANCE;
    }

    /**
     * Returns null only for a missing or empty value. Otherwise it splits on commas, trims each
     * word and drops blanks, so "if, else ,,max" gives {if, else, max} and ",," gives an empty
     * set.
     */
    private Set<String> getProperty(String key, Properties pps) {
        String value = pps.getProperty(key);
        if (StringUtils.isEmpty(value)) {
            TinyFLogUtils.error("invalid configuration: {} has no value", key);
            return null;
        }

        Set<String> set = new HashSet<>();
        String[] words = value.split(",");
        for (String word : words) {
            word = word.trim();
            if (!StringUtils.isEmpty(word)) {
                set.add(word);
            }
        }
        return set;
    }

    /**
     * Caches the key set of the solution's properties map, which gives the resource type names.
     * The check and the put run under the instance lock, so concurrent callers see one stored set
     * per solution.
     */
    public synchronized Set<String> getObjects(TinyFSolutionRawContext solutionContext) {
        Set<String> set = grammaConf.getObjects().get(solutionContext.getSolution());
        if (set == null) {
            set = solutionContext.getProperties().keySet();
            grammaConf.getObjects().put(solutionContext.getSolution(), set);
        }
        return set;
    }

    /**
     * Builds "resourceType.metricId" names from each resource type's metrics, so type "port" with
     * metric ID "rx" gives "port.rx". The plain HashSet compares names case-sensitively, and a
     * repeated name is logged as an error and kept once.
     */
    public synchronized Set<String> getObjectMetrics(TinyFSolutionRawContext solutionContext) {
        Set<String> set = grammaConf.getObjectMetrics().get(solutionContext.getSolution());
        if (set == null) {
            set = new HashSet<>();

            Map<String, CaseInsensitiveMap<String, TinyFRawMetric>> metrics = solutionContext.getMetrics();
            for (Map.Entry<String, CaseInsensitiveMap<String, TinyFRawMetric>> resourceTypeMetricMap : metrics.entrySet()) {
                String resourceType = resourceTypeMetricMap.getKey();
                CaseInsensitiveMap<String, TinyFRawMetric> rawMetrics = resourceTypeMetricMap.getValue();

                for (TinyFRawMetric rawMetric : rawMetrics.values()) {
                    String objectMetricName = resourceType + "." + rawMetric.getAnalyzerMetricID();
                    if (set.contains(objectMetricName)) {
                        TinyFLogUtils.error("duplicate object metric name: {}.{}", solutionContext.getSolution(), objectMetricName);
                    } else {
                        set.add(objectMetricName);
                    }
                }
            }
            grammaConf.getObjectMetrics().put(solutionContext.getSolution(), set);
        }
        return set;
    }

    /**
     * Merges three name sources per resource type, in order: the raw properties, TypeCommonCache
     * type properties and ModelPropertyScanner fields. Repeats from the first two are logged as
     * warnings; repeats from fields are skipped without a log. The set is a CaseInsensitiveSet,
     * unlike the HashSet used for metrics.
     */
    public synchronized Set<String> getObjectProperties(TinyFSolutionRawContext solutionContext) {
        Set<String> set = grammaConf.getObjectProperties().get(solutionContext.getSolution());
        if (set == null) {
            set = new CaseInsensitiveSet<>();

            Map<String, Map<String, TinyFRawProperty>> properties = solutionContext.getProperties();
            for (Map.Entry<String, Map<String, TinyFRawProperty>> resourceTypePropertyMap : properties.entrySet()) {
                String resourceType = resourceTypePropertyMap.getKey();
                Map<String, TinyFRawProperty> rawProperties = resourceTypePropertyMap.getValue();
                Set<String> propertyNames = rawProperties.keySet();
                for (String propertyName : propertyNames) {
                    String objectPropertyName = resourceType + "." + propertyName;
                    if (set.contains(objectPropertyName)) {
                        logDuplicateProperty(solutionContext.getSolution(), objectPropertyName);
                    } else {
                        set.add(objectPropertyName);
                    }
                }

                List<String> typeProperties = TypeCommonCache.instance().getTypePropertiesByResourceType(solutionContext.getSolution(), resourceType);
                for (String propertyName : typeProperties) {
                    String objectPropertyName = resourceType + "." + propertyName;
                    if (set.contains(objectPropertyName)) {
                        logDuplicateProperty(solutionContext.getSolution(), objectPropertyName);
                    } else {
                        set.add(objectPropertyName);
                    }
                }

                List<Field> classProperties = ModelPropertyScanner.instance().getClassProperties(solutionContext.getSolution(), resourceType);
                for (Field field : classProperties) {
                    String objectPropertyName = resourceType + "." + field.getName();
                    if (!set.contains(objectPropertyName)) {
                        set.add(objectPropertyName);
                    }
                }
                // Added for every resource type without a duplicate check, since adding an
                // existing name leaves the set unchanged.
                set.add(resourceType + ".res_ins_id");
            }
            grammaConf.getObjectProperties().put(solutionContext.getSolution(), set);
        }
        return set;
    }

    private void logDuplicateProperty(String solution, String objectPropertyName) {
        TinyFLogUtils.warn("duplicate object property name: {}.{}", solution, objectPropertyName);
    }

    /**
     * Scans the thresholds of every solution held by FormulaThresholdSetting, not only the given
     * one, yet caches the result under the given solution's name. Each item becomes
     * "resourceType.metricId.itemKey", so resource type port, metric rx and item key major give
     * "port.rx.major".
     */
    public synchronized Set<String> getObjectMetricThresholds(TinyFSolutionRawContext solutionContext) {
        Set<String> set = grammaConf.getObjectThresholds().get(solutionContext.getSolution());
        if (set == null) {
            set = new HashSet<>();

            Map<String, Map<String, Map<String, FormulaThreshold>>> thresholds = FormulaThresholdSetting.instance().getThresholds();
            for (Map.Entry<String, Map<String, Map<String, FormulaThreshold>>> entry : thresholds.entrySet()) {
                String solution = entry.getKey();

                for (Map.Entry<String, Map<String, FormulaThreshold>> entry2 : entry.getValue().entrySet()) {
                    String resourceType = entry2.getKey();

                    for (Map.Entry<String, FormulaThreshold> entry3 : entry2.getValue().entrySet()) {
                        String metricId = entry3.getKey();
                        FormulaThreshold threshold = entry3.getValue();
                        // Skips any threshold whose own solution, resource type or metric ID
                        // differs from the map keys it is stored under.
                        if (!solution.equals(threshold.getSolution()) || !resourceType.equals(threshold.getResourceType()) || !metricId.equals(threshold.getMetricId())) {
                            continue;
                        }

                        Map<String, String> items = threshold.getItems();
                        for (Map.Entry<String, String> item : items.entrySet()) {
                            String thresholdDef = String.join(".", resourceType, metricId, item.getKey());
                            if (set.contains(thresholdDef)) {
                                TinyFLogUtils.error("duplicate metric threshold: {}.{}", solutionContext.getSolution(), thresholdDef);
                            } else {
                                set.add(thresholdDef);
                            }
                        }
                    }
                }


            }
            grammaConf.getObjectThresholds().put(solutionContext.getSolution(), set);
        }
        return set;
    }

    public Set<String> getReservedKeywords() {
        return grammaConf.getReservedKeywords();
    }

    public Set<String> getBuiltinFunctions() {
        return grammaConf.getBuiltinFunctions();
    }

    public Set<String> getExternalBuiltinFunctions() {
        return grammaConf.getExternalBuiltinFunctions();
    }

    public Set<String> getRdds() {
        return grammaConf.getRdds();
    }

    public Set<String> getTqls() {
        return grammaConf.getTqls();
    }

    /**
     * Wraps the formula string in a CharStream and delegates to the overload below.
     */
    public Lexer createLexer(String formula, TinyFSolutionRawContext solutionRawContext) {
        return createLexer(CharStreams.fromString(formula), solutionRawContext);
    }

    /**
     * Each per-solution getter takes the instance lock separately, so the four sets are not read
     * as one atomic snapshot. The arguments must stay in the order the TinyFLexer constructor
     * declares them.
     */
    public Lexer createLexer(CharStream stream, TinyFSolutionRawContext solutionRawContext) {
        Set<String> objects = this.getObjects(solutionRawContext);
        Set<String> objectMetrics = this.getObjectMetrics(solutionRawContext);
        Set<String> objectProperties = this.getObjectProperties(solutionRawContext);
        Set<String> objectMetricThresholds = this.getObjectMetricThresholds(solutionRawContext);
        Set<String> reservedKeywords = this.getReservedKeywords();
        Set<String> builtinFunctions = this.getBuiltinFunctions();
        Set<String> externalBuiltinFunction = this.getExternalBuiltinFunctions();
        Set<String> rdds = this.getRdds();
        Set<String> tqls = this.getTqls();

        return new TinyFLexer(stream,
                objects, objectMetrics, objectProperties,
                objectMetricThresholds, reservedKeywords, builtinFunctions,
                externalBuiltinFunction, rdds, tqls);
    }
}
