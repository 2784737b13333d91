/*
 * Parses formula strings into bracketed tokens, turns each token into an IndicatorByCollect and
 * builds IndicatorWithFormula objects that all share one JavaScript ScriptEngine. Control runs
 * from newFormulaIndicator to getTokens, then to getCollectIndicators, which calls
 * getCollectIndicator only for tokens not already cached. The cache lives as long as the factory,
 * so the same token text yields the same indicator instance across formulas, and
 * getCollectIndicators() exposes every indicator created so far.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorByCollect;
import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorWithFormula;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class IndicatorFactory {

    /**
     * Looked up by name once per factory; ScriptEngineManager returns null when no engine named
     * JavaScript is available, and that null is then handed to every formula indicator.
     */
    private final ScriptEngine scriptEngine;

    /**
     * Token text such as "[instance,1,2]" mapped to its indicator; only non-null results are
     * stored.
     */
    private final Map<String, IndicatorByCollect> indicatorCache = new HashMap<>();

    public IndicatorFactory() {
        this.scriptEngine = new ScriptEngineManager().getEngineByName("JavaScript");
    }

    public IndicatorWithFormula newFormulaIndicator(String formula, Pipeline pipeline) {
        return new IndicatorWithFormula(this.scriptEngine, formula,
                getCollectIndicators(getTokens(formula)), pipeline);
    }

    /**
     * Every token becomes a key, with null for text that is not bracketed; a token repeated in the
     * list collapses into a single key.
     */
    public Map<String, IndicatorByCollect> getCollectIndicators(List<String> tokens) {
        Map<String, IndicatorByCollect> result = new HashMap<>();
        for (String token : tokens) {
            IndicatorByCollect indicator = indicatorCache.get(token);
            if (null == indicator) {
                indicator = getCollectIndicator(token);
                // Null results are not cached, so such tokens are parsed again on each call.
                if (null != indicator) {
                    indicatorCache.put(token, indicator);
                }
            }
            result.put(token, indicator);
        }
        return result;
    }

    /**
     * Returns the HashMap's live values view rather than a copy, so it reflects later additions to
     * the cache.
     */
    public Collection<IndicatorByCollect> getCollectIndicators() {
        return indicatorCache.values();
    }

    public IndicatorByCollect getCollectIndicator(String token) {
        IndicatorByCollect result;
        String tokenText = token;
        // Example: "[instance, 1, 2]" gives tokenText "instance, 1, 2" and parms ["instance", "
        // 1", " 2"], with way "instance"; the parts stay untrimmed, so collectors trim them
        // themselves.
        if (tokenText.startsWith("[") && tokenText.endsWith("]")) {
            tokenText = tokenText.substring(1, tokenText.length() - 1);
            String[] parms = tokenText.split(",");
            // String.split drops trailing empty strings, so "[,]" yields zero parts and null,
            // while "[]" yields one empty part and an indicator whose way is "".
            if (0 == parms.length) {
                return null;
            }
            String way = parms[0].trim();
            result = new IndicatorByCollect(way, parms);
        } else {
            result = null;
        }

        return result;
    }

    public List<String> getTokens(String formula) {
        List<String> result = new ArrayList<>();
        StringBuilder buffer = new StringBuilder();
        boolean inside = false;
        // Each character is appended from '[' through the first ']' inclusive, then the buffer is
        // flushed; "[a,b]*2+[c]" gives ["[a,b]", "[c]"], text outside brackets is skipped, and an
        // unclosed trailing "[x" is dropped.
        for (char c : formula.toCharArray()) {
            inside = inside || '[' == c;
            if (inside) {
                buffer.append(c);
            }
            inside = inside && ']' != c;
            if (!inside && buffer.length() > 0) {
                result.add(buffer.toString());
                buffer.delete(0, buffer.length());
            }
        }
        return result;
    }

    public ScriptEngine getScriptEngine() {
        return this.scriptEngine;
    }
}
