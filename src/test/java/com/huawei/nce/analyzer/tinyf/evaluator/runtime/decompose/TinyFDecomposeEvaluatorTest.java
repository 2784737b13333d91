/*
 * Builds a set of solution statements in which the derived metrics a and b use each other, c and d
 * reach only the atomic cpu, and b also uses c. It then runs the decompose evaluator's preEvaluate
 * and evaluate in that order. The test checks that the two metrics on the cycle get no decomposed
 * model while c and d do.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.runtime.decompose;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFSolutionDecomposedModel;
import com.huawei.nce.analyzer.tinyf.model.processing.TinyFSolutionStatement;
import com.huawei.nce.analyzer.tinyf.model.processing.TinyFStatement;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The decomposition of a solution's metrics into trees of the sub metrics their formulas use.
 */
class TinyFDecomposeEvaluatorTest {
    /**
     * Makes a statement for the given metric on the fixed network element type ne, with subs as
     * the qualified metrics its formula uses. Set.of throws on a duplicate, so each call must list
     * distinct sub metrics.
     */
    private static TinyFStatement statement(String metric, String... subs) {
        TinyFStatement statement = new TinyFStatement("s", "ne");
        statement.setMetric(metric);
        statement.setDecomposedMetrics(Set.of(subs));
        return statement;
    }

    @Test
    void interdependentDerivedMetricsAreLeftOutOfTheResult() {
        TinyFSolutionStatement statements = new TinyFSolutionStatement("s");
        // a uses b, b uses c and a; d uses the atomic cpu alone.
        statements.add(statement("a", "ne.b"));
        statements.add(statement("b", "ne.c", "ne.a"));
        statements.add(statement("c", "ne.cpu"));
        statements.add(statement("d", "ne.cpu"));
        TinyFDecomposeEvaluator evaluator = new TinyFDecomposeEvaluator();
        evaluator.preEvaluate(statements);

        TinyFSolutionDecomposedModel result = (TinyFSolutionDecomposedModel) evaluator.evaluate(statements);

        assertNull(result.getDecomposedModel("ne", "a"));
        assertNull(result.getDecomposedModel("ne", "b"));
        // c lies below the cycle, since b uses it, yet it keeps its model. So a metric is left out
        // for being on the cycle, not for being used by a metric that is.
        assertNotNull(result.getDecomposedModel("ne", "c"));
        assertEquals(1, result.getDecomposedModel("ne", "d").getPostMetricModels().size());
    }
}
