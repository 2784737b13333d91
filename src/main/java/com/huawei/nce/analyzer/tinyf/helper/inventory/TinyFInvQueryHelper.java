/*
 * Turns an inventory filter formula into a TinyFQuerySQL holding source tables, a where clause and
 * the target resource type. The filter first loses each "mobilecarrier_" occurrence found after
 * position 0. It is then tokenized by a TinyF lexer built for the solution, parsed by TinyFParser
 * with syntax errors raised as exceptions, and evaluated by TinyFSQLQueryEvaluator, whose
 * collected datasets become the tables. An empty filter yields an empty result, a missing
 * configuration yields null, and a parse or evaluation failure yields a where clause that matches
 * nothing.
 */
package com.huawei.nce.analyzer.tinyf.helper.inventory;

import com.huawei.nce.analyzer.common.model.metadata.PropertyUtil;
import com.huawei.nce.analyzer.commoninterface.tinyf.IPropertyMapping;
import com.huawei.nce.analyzer.commoninterface.tinyf.ITinyFInvQuery;
import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.builder.runtime.TinyFRuntimeBuilder;
import com.huawei.nce.analyzer.tinyf.evaluator.ThrowingErrorListener;
import com.huawei.nce.analyzer.tinyf.evaluator.runtime.query.TinyFSQLQueryEvaluator;
import com.huawei.nce.analyzer.tinyf.helper.lexer.TinyFLexerHelper;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Lexer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Inventory层查询帮助类
 */

@Component
public class TinyFInvQueryHelper implements ITinyFInvQuery {


    /**
     * Injected mapping handed to each TinyFSQLQueryEvaluator this helper creates.
     */
    @Autowired
    private IPropertyMapping iPropertyMapping;

    @Override
    public TinyFQuerySQL parseQuerySql(String solution, String queryObjectType, String filter) {
        // A null or empty filter returns an empty TinyFQuerySQL before any configuration is read.
        if (AnlyStringUtils.isEmpty(filter)) {
            return new TinyFQuerySQL();
        }

        String expression = filter;
        String lower = PropertyUtil.getLowerName(expression);
        int idx = lower.indexOf("mobilecarrier_");
        // The search runs on the getLowerName form, but the cut is applied to the original at the
        // same index, so both strings must line up character for character. With idx > 0, a match
        // at index 0 ends the loop and stays, along with any later ones. For example,
        // "site.mobilecarrier_name" finds idx 5 and becomes "site.name".
        while (idx > 0) {
            expression = expression.substring(0, idx) + expression.substring(idx + "mobilecarrier_".length());
            // Positions shift after each cut, so the lowered copy and index are recomputed.
            lower = PropertyUtil.getLowerName(expression);
            idx = lower.indexOf("mobilecarrier_");
        }

        Map<String, TinyFSolutionRawContext> rawContext = TinyFRuntimeBuilder.instance().getRawContext();
        if (rawContext.isEmpty()) {
            TinyFLogUtils.error("TOMP configuration was not loaded properly");
            return null;
        }

        // The lexer uses the requested solution's context, or the first context the map yields
        // when that solution has none. The evaluator below gets the requested solution.
        Lexer lexer = TinyFLexerHelper.instance().createLexer(CharStreams.fromString(expression),
            rawContext.getOrDefault(solution, rawContext.values().iterator().next()));
        CommonTokenStream commonTokenStream = new CommonTokenStream(lexer);
        TinyFQuerySQL tinFQuerySql = new TinyFQuerySQL();
        try {
            TinyFParser parser = new TinyFParser(commonTokenStream);
            // The default listeners only report errors, so they are swapped for one that throws,
            // letting the catch below handle bad syntax.
            parser.removeErrorListeners();
            parser.addErrorListener(ThrowingErrorListener.INSTANCE);
            TinyFParser.TestContext testContext = parser.test();
            TinyFSQLQueryEvaluator tinFSQLQueryEvaluator = new TinyFSQLQueryEvaluator(1, new HashMap<>(), solution, iPropertyMapping);
            Object evaluate = tinFSQLQueryEvaluator.visit(testContext);
            // The evaluator's datasets are collected while visit runs, so they can only be read
            // after it.
            List<String> fromTables = new ArrayList<>(tinFSQLQueryEvaluator.getDatasets());
            tinFQuerySql.setFromTables(fromTables);
            // A null evaluation result throws NullPointerException here, which the
            // RuntimeException handler also catches.
            tinFQuerySql.setWhereClause(evaluate.toString());
            tinFQuerySql.setTargetResourceType(queryObjectType);
            return tinFQuerySql;
        } catch (RuntimeException e) {
            TinyFLogUtils.error("evaluate model from formula failed.", e);
        }
        // A filter that fails matches no row; an empty where clause would match every row.
        tinFQuerySql.setWhereClause("1 = 0");
        return tinFQuerySql;

    }

}
