/*
 * Turns the formula of each raw metric in a solution raw context into a TQL query. preEvaluate
 * stores the context and its solution on the visitor; evaluate then walks every metric in that
 * stored context, passes each one to parse and gathers the non-null results into a
 * TinyFSolutionTQL. parse works in two passes. The first parse lets TinyFVariableEvaluator collect
 * the variables, and convert drops the lines that define them and substitutes their values into
 * the other lines. The rewritten text is parsed again and walked by the one shared
 * TinyFTQLVisitor, whose solution, metric id and resource type are set just before each walk.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.designtime.tql.calculate;

import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.evaluator.ThrowingErrorListener;
import com.huawei.nce.analyzer.tinyf.evaluator.TinyFEvaluator;
import com.huawei.nce.analyzer.tinyf.evaluator.designtime.tql.model.TinyFStmtBlock;
import com.huawei.nce.analyzer.tinyf.evaluator.designtime.tql.preprocess.TinyFVariableEvaluator;
import com.huawei.nce.analyzer.tinyf.helper.lexer.TinyFLexerHelper;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;
import com.huawei.nce.analyzer.tinyf.model.processed.dataset.TinyFSolutionDataset;
import com.huawei.nce.analyzer.tinyf.model.processed.tql.TinyFSolutionTQL;
import com.huawei.nce.analyzer.tinyf.model.processed.tql.TinyFTQL;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFRawMetric;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.io.LineIterator;
import org.apache.commons.lang3.StringUtils;

public class TinyFTQLEvaluator implements TinyFEvaluator {
    /// <solution raw context>.
    private TinyFSolutionRawContext solutionRawContext;

    /// <tinyf visitor>.
    private final TinyFTQLVisitor visitor = new TinyFTQLVisitor();

    /**
     * The dataset is handed to the visitor, which reads schema field names from it when building
     * SELECT lists. The raw context starts with an empty solution so parse has a context to pass
     * to the lexer helper even if preEvaluate never stored one.
     */
    public TinyFTQLEvaluator(TinyFSolutionDataset solutionDataset) {
        visitor.setSolutionDataset(solutionDataset);
        solutionRawContext = new TinyFSolutionRawContext("");
    }

    @Override
    public TinyFContext preEvaluate(TinyFContext preContext) {
        // Only a TinyFSolutionRawContext replaces the stored context; any other argument is
        // ignored, and null is returned either way.
        if (preContext instanceof TinyFSolutionRawContext) {
            solutionRawContext = (TinyFSolutionRawContext) preContext;
            visitor.solution = solutionRawContext.getSolution();
        }

        return null;
    }

    @Override
    public TinyFContext evaluate(TinyFContext preContext) {
        // The argument is only type-checked here; the metrics read below come from the context
        // stored by preEvaluate or made by the constructor.
        if (!(preContext instanceof TinyFSolutionRawContext)) {
            TinyFLogUtils.error("invalid input context");
            return null;
        }

        // visitor.solution is whatever preEvaluate or the last parse call left on the visitor.
        TinyFSolutionTQL solutionTql = new TinyFSolutionTQL(visitor.solution);

        // Each value of the outer map holds metrics under keys that are looked up
        // case-insensitively.
        Map<String, CaseInsensitiveMap<String, TinyFRawMetric>> solutionMetrics = solutionRawContext
                .getMetrics();

        for (Map.Entry<String, CaseInsensitiveMap<String, TinyFRawMetric>> resourceMetrics : solutionMetrics.entrySet()) {
            Map<String, TinyFRawMetric> resourceMetric = resourceMetrics.getValue();

            for (Map.Entry<String, TinyFRawMetric> metric : resourceMetric.entrySet()) {
                TinyFRawMetric rawMetric = metric.getValue();

                // Metrics without a formula and formulas that fail parsing or conversion give null
                // and are left out of the result.
                TinyFTQL tinyFTQL = parse(rawMetric);
                if (tinyFTQL != null) {
                    solutionTql.add(tinyFTQL);
                }
            }
        }

        return solutionTql;
    }

    /**
     * Nothing runs after evaluation; null is always returned.
     */
    @Override
    public TinyFContext postEvaluate(TinyFContext preContext) {
        return null;
    }

    private TinyFTQL parse(TinyFRawMetric rawMetric) {
        String formula = rawMetric.getFormula();

        // StringUtils.isEmpty is true for both null and "", so such a metric is logged at debug
        // level as atomic and yields no TQL.
        if (StringUtils.isEmpty(formula)) {
            TinyFLogUtils.debug("atomic metric {}", rawMetric.getAnalyzerMetricID());
            return null;
        }

        TinyFTQL tinyFTQL = new TinyFTQL(rawMetric.getSolution());

        try {
            /** setup lexer. */
            Lexer lexer = TinyFLexerHelper.instance()
                    .createLexer(formula, solutionRawContext);

            TokenStream tokenStream = new CommonTokenStream(lexer);
            /** setup parser. */
            TinyFParser parser = new TinyFParser(tokenStream);
            // With the default listeners removed, ThrowingErrorListener is the only one left to
            // handle syntax errors; the catch below takes ParseCancellationException.
            parser.removeErrorListeners();
            parser.addErrorListener(ThrowingErrorListener.INSTANCE);
            TinyFParser.ParseContext parseTree = parser.parse();
            /** extract all variants. */
            TinyFVariableEvaluator extractVisitor = new TinyFVariableEvaluator();
            // The first tree is walked only to collect variables; its TQL output is not used.
            extractVisitor.visit(parseTree);
            Map<String, String> variableMap = extractVisitor.getVariableMap();
            // convert removes the variable definitions and inlines their values so the second
            // parse sees plain expressions.
            String finalFormulaTinyF = convert(formula, variableMap);

            /** setup lexer. */
            lexer = TinyFLexerHelper.instance()
                    .createLexer(finalFormulaTinyF, solutionRawContext);

            /** setup parser. */
            tokenStream = new CommonTokenStream(lexer);
            // The second parse needs its own error listener too, because each new TinyFParser
            // starts with the default listeners.
            parser = new TinyFParser(tokenStream);
            parser.removeErrorListeners();
            parser.addErrorListener(ThrowingErrorListener.INSTANCE);
            parseTree = parser.parse();

            // These must be set before the walk: the visitor builds dataset names from solution
            // and returns an empty query when assignedResourceType is null.
            visitor.solution = rawMetric.getSolution();
            visitor.tmpRawMetricId = rawMetric.getAnalyzerMetricID();
            visitor.assignedResourceType = rawMetric.getResourceType();
            Object tqlQuery = visitor.visit(parseTree);
            tinyFTQL.setAnalyzerMetricID(rawMetric.getAnalyzerMetricID());
            tinyFTQL.setResourceType(rawMetric.getResourceType());
            // toString is called on the walk result without a null check.
            tinyFTQL.setTqlQuery(tqlQuery.toString());
            // The visitor stores one block per node in stmtBlockTree; the root's entry lists the
            // inventory and metric resource types used. With no entry, the source resource types
            // stay unset.
            TinyFStmtBlock stmtBlock = (TinyFStmtBlock) visitor.stmtBlockTree.get(parseTree);
            if (stmtBlock != null) {
                tinyFTQL.setSrcPropResourceTypes(stmtBlock.getInventoryDatasets());
                tinyFTQL.setSrcMetricResourceTypes(stmtBlock.getMetricDatasets());
            }
            // UDFs and threshold names are read from the shared visitor after the walk.
            tinyFTQL.setUdfs(visitor.udfs);
            tinyFTQL.addThresholds(visitor.getThresholdNames());
            return tinyFTQL;
        } catch (IOException | ParseCancellationException e) {
            TinyFLogUtils.error("evaluate TQL from '{}' failed: ", formula);
            return null;
        }
    }

    /**
     * Reads the formula line by line and tests the variable entries in the map's iteration order.
     * A line that starts with a key is dropped, and keys tested earlier may already have been
     * replaced in it. Example: with {"K"→"7"}, the lines "K = 7" and "x + K" give "x + 7" plus a
     * line separator. Each kept line ends with the platform line separator, so the result always
     * ends with one.
     */
    private String convert(String formula, Map<String, String> variableMap) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                new ByteArrayInputStream(formula.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8));
        StringBuffer sb = new StringBuffer();
        LineIterator lineIterator = new LineIterator(bufferedReader);
        String tmpString = null;
        while (lineIterator.hasNext()) {
            tmpString = lineIterator.next();
            boolean variableLine = false;
            for (Map.Entry<String, String> entry : variableMap.entrySet()) {
                String key = entry.getKey();
                // lines defining a variable are dropped, other lines get the variables substituted
                if (tmpString.startsWith(key)) {
                    variableLine = true;
                    break;
                }
                // String.replaceAll treats the key as a regular expression, and `$` and `\` in the
                // value as replacement syntax.
                tmpString = tmpString.replaceAll(key, entry.getValue());
            }
            if (!variableLine) {
                sb.append(tmpString);
                sb.append(System.getProperty("line.separator"));
            }
        }
        // Both closes are needed because the reader wraps an in-memory stream.
        lineIterator.close();
        bufferedReader.close();
        return sb.toString();
    }
}
