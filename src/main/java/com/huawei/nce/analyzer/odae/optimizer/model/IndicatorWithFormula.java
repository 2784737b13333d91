/*
 * Evaluates a formula after putting collected input values and the pipeline's indicator value into
 * its text. Keys from the input map are replaced as literal text in map iteration order, so a key
 * contained in another key can change it. The script engine then computes the result, which is
 * kept in the value field.
 */
package com.huawei.nce.analyzer.odae.optimizer.model;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;

import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class IndicatorWithFormula implements Indicator {
    private static final Logger LOGGER = OssLogFactory.getLog(IndicatorWithFormula.class);

    private final String formula;
    private final Map<String, IndicatorByCollect> inputMap;
    private final ScriptEngine engine;
    private String repalcedFormula;
    // default value, also marks an input that could not be collected
    private String value = "-1879048191";
    private final Pipeline pipeline;

    public IndicatorWithFormula(ScriptEngine engine, String formula, Map<String, IndicatorByCollect> inputMap,
            Pipeline pipeline) {
        this.formula = formula;
        this.inputMap = inputMap;
        this.engine = engine;
        this.pipeline = pipeline;
    }

    @Override
    public String getValue() {
        // The replacement restarts from the original formula on each call, so fresh input values
        // are picked up.
        repalcedFormula = formula;
        boolean isError = false;
        if (repalcedFormula != null) {
            for (Map.Entry<String, IndicatorByCollect> entry : inputMap.entrySet()) {
                IndicatorByCollect indicator = entry.getValue();
                String valueStr = indicator.getValue();
                // Any input still holding the marker skips evaluation, and value is returned
                // unchanged: the marker until the first successful evaluation.
                if ("-1879048191".equals(valueStr)) {
                    isError = true;
                }
                repalcedFormula = replaceAll(repalcedFormula, entry.getKey(), valueStr);
            }
            if (pipeline != null && pipeline.getIndicator() != null) {
                String indicator = pipeline.getIndicator().getValue();
                // This is a regex replace of every "indicator" text, including inside longer
                // words.
                repalcedFormula = repalcedFormula.replaceAll("indicator", indicator);
            }

            if (!isError) {
                try {
                    value = engine.eval(repalcedFormula).toString();
                } catch (NumberFormatException | ScriptException e) {
                    LOGGER.error("EnvaluateFormula: formula=" + formula + ", repalcedFormula=" + repalcedFormula, e);
                }
            }
        }

        return value;
    }

    /**
     * A null value leaves the key in the text. The replacement is literal, with no regex. For
     * example "a+a" with a -> "10" gives "10+a", then the search resumes at index 2 and gives
     * "10+10".
     */
    private static String replaceAll(String input, String key, String value) {
        if (value == null) {
            return input;
        }

        StringBuilder builder = new StringBuilder(input);
        final int keyLen = key.length();
        final int valueLen = value.length();
        for (int fromIndex = 0; fromIndex <= builder.length() - keyLen; fromIndex += valueLen - keyLen) {
            // find first occurrence of the key starting at fromIndex, if not found we are done
            int start = builder.indexOf(key, fromIndex);
            if (start < 0) {
                break;
            }
            // replace the key with the value
            builder.replace(start, start + keyLen, value);
            // continue searching after the inserted value
            fromIndex = start + keyLen;
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "[formula=" + formula + ", repalcedFormula=" + repalcedFormula + ", value=" + value + "]";
    }
}
