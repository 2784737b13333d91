/*
 * Builds, for each resource type and metric of one solution, a tree of decomposed metric models,
 * and records which object properties each sub metric's query filter reads. preEvaluate must run
 * first, because evaluate reads the statement and result model that it stores rather than its own
 * argument. evaluate first maps each object type to the query function bound to its variable. It
 * then expands decomposed metrics recursively into child models and drops any tree found
 * interdependent. For the remaining trees it visits each filter's query function, and the visitor
 * callback writes into whichever model currentDecomposedModel holds at that moment.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.runtime.decompose;

import com.huawei.nce.analyzer.tinyf.TinyFBaseVisitor;
import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.evaluator.TinyFEvaluator;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;
import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFDecomposedModel;
import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFSolutionDecomposedModel;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFilter;
import com.huawei.nce.analyzer.tinyf.model.processing.TinyFSolutionStatement;
import com.huawei.nce.analyzer.tinyf.model.processing.TinyFStatement;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.util.Map;
import java.util.Set;

import org.antlr.v4.runtime.tree.TerminalNode;

public class TinyFDecomposeEvaluator extends TinyFBaseVisitor implements TinyFEvaluator {

    /**
     * Holds an empty-solution placeholder until preEvaluate replaces it; evaluate iterates over
     * this field, not over its argument.
     */
    private TinyFSolutionStatement solutionStatement = new TinyFSolutionStatement("");

    /**
     * Result being filled; preEvaluate recreates it for each solution, and evaluate returns it
     * after removing rejected metrics.
     */
    private TinyFSolutionDecomposedModel solutionDecomposedModel = new TinyFSolutionDecomposedModel("");

    /**
     * Target of visitInputResource, reassigned just before each visit so properties land on the
     * sub model whose filter is being walked.
     */
    private TinyFDecomposedModel currentDecomposedModel;

    @Override
    public TinyFContext preEvaluate(TinyFContext preContext) {
        // Only a solution statement carries the statements grouped by resource type and metric;
        // any other context yields null.
        if (preContext instanceof TinyFSolutionStatement == false) {
            TinyFLogUtils.error("invalid input context");
            return null;
        }

        this.solutionStatement = (TinyFSolutionStatement)preContext;
        // A fresh model per call keeps results of an earlier solution out of this one.
        this.solutionDecomposedModel = new TinyFSolutionDecomposedModel(preContext.getSolution());

        return preContext;
    }

    @Override
    public TinyFContext evaluate(TinyFContext preContext) {
        if (preContext instanceof TinyFSolutionStatement == false) {
            TinyFLogUtils.error("invalid input context");
            return null;
        }

        String solution = preContext.getSolution();

        // Only the solution name comes from the argument; the statements come from the context
        // stored by preEvaluate.
        Map<String, Map<String, TinyFStatement>> statements = solutionStatement.getStatements();

        for (Map.Entry<String, Map<String, TinyFStatement>> solutionMap : statements.entrySet()) {
            String resourceType = solutionMap.getKey();
            Map<String, TinyFStatement> metricStatements = solutionMap.getValue();

            for (Map.Entry<String, TinyFStatement> metricStatement : metricStatements.entrySet()) {
                String metric = metricStatement.getKey();
                TinyFStatement statement = metricStatement.getValue();

                // Skips statements filed under keys that differ from their own fields or that have
                // nothing to decompose.
                if (checkStatement(statement, solution, resourceType, metric) == false) {
                    continue;
                }

                // Must come before the tree build, which looks up each sub metric's filter by
                // resource type in the map this fills.
                setObjectQueryByVariable(statement);

                TinyFDecomposedModel decomposedModel = solutionDecomposedModel.create(resourceType, metric);

                boolean interdependent = buildDecomposedModelTree(statement, decomposedModel);

                // A cycle anywhere in the expansion removes the whole metric, so only acyclic
                // trees get query properties.
                if (interdependent || decomposedModel.isInterdependent()) {
                    solutionDecomposedModel.remove(resourceType, metric);
                } else {
                    buildDecomposeQueryProperties(decomposedModel);
                }
            }
        }

        return solutionDecomposedModel;
    }

    private boolean checkStatement(TinyFStatement statement, String solution, String resourceType, String metric) {
        if (solution.equals(statement.getSolution()) == false
                || resourceType.equals(statement.getResourceType()) == false
                || metric.equals(statement.getMetric()) == false) {
            TinyFLogUtils.error("solution/resource type/metric name is invalid");
            return false;
        }

        Set<String> decomposedMetrics = statement.getDecomposedMetrics();
        if (decomposedMetrics.isEmpty()) {
            TinyFLogUtils.error("{}.{}.{} no decomposed metrics found", solution, resourceType, metric);
            return false;
        }

        return true;
    }

    private void setObjectQueryByVariable(TinyFStatement statement) {
        // Each object type maps to a variable token; the test expression bound to that variable
        // supplies the query function.
        for (Map.Entry<String, TerminalNode> entry : statement.getTmpQueryObjectTypeVar().entrySet()) {
            String ot = entry.getKey();
            String var = entry.getValue().getText();

            TinyFParser.TestContext tc = (TinyFParser.TestContext)statement.getTmpVarMap().get(var);
            if (tc == null) {
                TinyFLogUtils.error("no query context found for resource type {}:{}", ot, var);
                continue;
            }

            TinyFParser.FuncQueryContext qc = getQueryContextFromTestContext(tc);
            if (qc == null) {
                TinyFLogUtils.error("no query context defined in test context for resource type {}:{}", ot, var);
                continue;
            }

            // Object types skipped above get no entry here, so their sub metrics later get no
            // filter.
            statement.getTmpQueryObjectTypeQueryContext().put(ot, qc);
        }
    }

    /**
     * Depth-first walk over the tree built by buildDecomposedModelTree, collecting properties per
     * sub model.
     */
    private void buildDecomposeQueryProperties(TinyFDecomposedModel decomposedModel) {
        Set<TinyFDecomposedModel> postMetricModels = decomposedModel.getPostMetricModels();
        for (TinyFDecomposedModel subDecomposedModel : postMetricModels) {
            TinyFilter tf = subDecomposedModel.getFilter();
            if (tf == null) {
                // A sub model without a filter or query context is skipped together with all its
                // descendants, since the recursion below is never reached.
                continue;
            }

            TinyFParser.FuncQueryContext fqc = tf.getContext();
            if (fqc == null) {
                continue;
            }

            // Set before visit and only reassigned after it returns, so callbacks during this
            // visit all write to this sub model.
            currentDecomposedModel = subDecomposedModel;

            visit(fqc);

            // build sub metric
            buildDecomposeQueryProperties(subDecomposedModel);
        }
    }

    // Returns true when a derived sub metric depends on itself through the chain above it, so the
    // expansion stops there instead of recursing without end.
    private boolean buildDecomposedModelTree(TinyFStatement statement, TinyFDecomposedModel dstParent) {
        String solution = dstParent.getSolution();

        Set<String> srcSubs = statement.getDecomposedMetrics();
        for (String srcSub : srcSubs) {
            // For example "a.b" gives resource type a and metric b; a name without a dot is
            // rejected, and text after a second dot is ignored.
            String[] om = srcSub.split("\\.");
            if (om.length <= 1) {
                TinyFLogUtils.error("invalid object metric {}", srcSub);
                continue;
            }

            String subResourceType = om[0];
            String subMetric = om[1];

            TinyFDecomposedModel dstSub = new TinyFDecomposedModel(solution, subResourceType, subMetric);
            // Attached before any check, so sub metrics that are atomic, lack a statement or lack
            // a formula stay in the tree as leaves.
            dstParent.addPostMertric(dstSub);

            TinyFParser.FuncQueryContext fqc = (TinyFParser.FuncQueryContext)statement.getTmpQueryObjectTypeQueryContext()
                    .get(subResourceType);
            if (fqc != null) {
                dstSub.setFilter(new TinyFilter(solution, subResourceType, subMetric, fqc));
            } else {
                TinyFLogUtils.info("{}.{} has no query filter", solution, srcSub);
            }

            // Atomic sub metrics are leaves and are not expanded further.
            if (solutionStatement.isAtomicMetric(subResourceType, subMetric) == true) {
                TinyFLogUtils.info("{}.{}.{}'s sub metric {} is atomic metric", dstParent.getSolution(), dstParent.getResourceType(),
                        dstParent.getMetric(), srcSub);
            } else {
                TinyFLogUtils.info("{}.{}.{}'s sub metric {} is derived metric", dstParent.getSolution(), dstParent.getResourceType(),
                        dstParent.getMetric(), srcSub);

                TinyFStatement derivedMetricStatement = solutionStatement.getStatement(subResourceType, subMetric);
                // A derived metric with no statement of its own is left as a leaf.
                if (derivedMetricStatement != null) {
                    if (derivedMetricStatement.getDecomposedMetrics().isEmpty()) {
                        TinyFLogUtils.error("derived metric {}.{} has no formula definition", solution, srcSub);
                        continue;
                    }

                    // The check comes before recursing; a true result climbs back through every
                    // level and abandons the remaining siblings.
                    if (dstSub.isInterdependent()) {
                        return true;
                    }

                    // The derived statement's own variables must be resolved before its children
                    // can be given filters.
                    setObjectQueryByVariable(derivedMetricStatement);
                    if (buildDecomposedModelTree(derivedMetricStatement, dstSub)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public TinyFContext postEvaluate(TinyFContext preContext) {
        // This stage produces no context.
        return null;
    }

    // Takes the query function from the left operand of the first comparison in an if-test.
    private TinyFParser.FuncQueryContext getQueryContextFromTestContext(TinyFParser.TestContext tc) {
        // Each step accepts only one node shape and returns null for anything else, so callers log
        // the variable and leave it without a filter.
        if (tc instanceof TinyFParser.TestIfContext == false) {
            return null;
        }

        TinyFParser.TestIfContext tic = (TinyFParser.TestIfContext)tc;
        // Only the first or-branch, the first and-branch and the left operand of the comparison
        // are inspected; any further clauses are ignored.
        TinyFParser.Or_testContext otc = tic.or_test(0);
        if (otc instanceof TinyFParser.TestOrContext == false) {
            return null;
        }

        TinyFParser.TestOrContext toc = (TinyFParser.TestOrContext)otc;
        TinyFParser.And_testContext atc = toc.and_test(0);
        if (atc instanceof TinyFParser.TestAndContext == false) {
            return null;
        }

        TinyFParser.TestAndContext tac = (TinyFParser.TestAndContext)atc;
        TinyFParser.Not_testContext ntc = tac.not_test(0);
        if (ntc instanceof TinyFParser.TestCmpContext == false) {
            return null;
        }

        TinyFParser.TestCmpContext tcc = (TinyFParser.TestCmpContext)ntc;
        TinyFParser.ComparisonContext cc = tcc.comparison();
        TinyFParser.Arith_exprContext aec = cc.arith_expr(0);
        if (aec instanceof TinyFParser.ArithFunctionContext == false) {
            return null;
        }

        TinyFParser.ArithFunctionContext afc = (TinyFParser.ArithFunctionContext)aec;
        TinyFParser.FunctionContext fc = afc.function();
        if (fc instanceof TinyFParser.FuncQueryContext == false) {
            return null;
        }

        return (TinyFParser.FuncQueryContext)fc;
    }

    @Override
    public Object visitInputResource(TinyFParser.InputResourceContext ctx) {
        TinyFParser.ResourceContext rc = ctx.resource();
        TerminalNode op = rc.OBJECT_PROPERTY();

        // Relies on currentDecomposedModel being set by buildDecomposeQueryProperties before visit
        // is called.
        currentDecomposedModel.addQueryObjectProperty(op.getText());

        // Lets the base visitor continue the traversal below this resource.
        return super.visitInputResource(ctx);

    }
}
