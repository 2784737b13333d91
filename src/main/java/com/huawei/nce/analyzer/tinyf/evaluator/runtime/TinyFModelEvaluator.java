/*
 * Turns the formulas of a solution's raw metrics into statements collected in one solution
 * statement. preEvaluate must run first: it stores the raw context and starts an empty solution
 * statement. evaluate then parses every formula with the ANTLR lexer and parser and visits each
 * tree to build a statement, which is checked against its metric before being added. The visit
 * methods share currentStatement: visitParse sets it, and visitListfor and visitResource record
 * query contexts, variables and decomposed metrics into it while the tree is walked. postEvaluate
 * clears the stored context, so another preEvaluate is needed before the next evaluate.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.runtime;

import com.huawei.nce.analyzer.tinyf.TinyFBaseVisitor;
import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.evaluator.ThrowingErrorListener;
import com.huawei.nce.analyzer.tinyf.evaluator.TinyFEvaluator;
import com.huawei.nce.analyzer.tinyf.helper.lexer.TinyFLexerHelper;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;
import com.huawei.nce.analyzer.tinyf.model.processing.TinyFSolutionStatement;
import com.huawei.nce.analyzer.tinyf.model.processing.TinyFStatement;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFRawMetric;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;

public class TinyFModelEvaluator extends TinyFBaseVisitor implements TinyFEvaluator {

    /**
     * These empty placeholders keep the fields non-null until preEvaluate replaces the raw context
     * and the solution statement.
     */
    private TinyFSolutionRawContext solutionRawContext = new TinyFSolutionRawContext("");

    private TinyFSolutionStatement solutionStatement = new TinyFSolutionStatement("");

    private TinyFStatement currentStatement = new TinyFStatement("", "");

    /**
     * check input Context. <br/>
     * @param context
     * @return return context if success, or null if fail
     */
    @Override
    public TinyFContext preEvaluate(TinyFContext context) {
        if (!(context instanceof TinyFSolutionRawContext)) {
            TinyFLogUtils.error("invalid input context");
            return null;
        }

        // Stored here because evaluate and visitResource read this field and ignore the context
        // passed to them.
        solutionRawContext = (TinyFSolutionRawContext) context;
        solutionStatement = new TinyFSolutionStatement(solutionRawContext.getSolution());

        return context;
    }

    /**
     * See {@link com.huawei.nce.analyzer.tinyf.evaluator.TinyFEvaluator#evaluate(TinyFContext)}
     *
     * @return TinyFContext
     */
    @Override
    public TinyFContext evaluate(TinyFContext context) {
        // The argument is only type-checked; the metrics come from the context stored by
        // preEvaluate.
        if (!(context instanceof TinyFSolutionRawContext)) {
            TinyFLogUtils.error("invalid input context");
            return null;
        }

        Map<String, CaseInsensitiveMap<String, TinyFRawMetric>> solutionMetrics = solutionRawContext.getMetrics();
        for (Entry<String, CaseInsensitiveMap<String, TinyFRawMetric>> resourceMetrics : solutionMetrics.entrySet()) {
            Map<String, TinyFRawMetric> resourceMetric = resourceMetrics.getValue();
            for (Entry<String, TinyFRawMetric> metric : resourceMetric.entrySet()) {
                TinyFRawMetric rawMetric = metric.getValue();
                parse(rawMetric);
            }
        }

        // Each parsed statement is added to the same object, so repeated calls keep adding to it
        // until preEvaluate creates a new one.
        return solutionStatement;
    }

    /**
     * clear context. <br/>
     *
     * @param context
     * @return null
     */
    @Override
    public TinyFContext postEvaluate(TinyFContext context) {
        solutionRawContext = null;
        currentStatement = null;
        return null;
    }

    /**
     * parse metric statement. <br/>
     *
     * @param rawMetric
     */
    private void parse(TinyFRawMetric rawMetric) {
        String metric = rawMetric.getAnalyzerMetricID();
        String formula = rawMetric.getFormula();

        // A metric without a formula is atomic: there is nothing to parse, so it adds no
        // statement.
        if (StringUtils.isEmpty(formula)) {
            TinyFLogUtils.info("{}.{}.{} is atomic metric", rawMetric.getSolution(), rawMetric.getResourceType(), metric);
            return;
        }

        Lexer lexer = TinyFLexerHelper.instance().createLexer(formula, solutionRawContext);
        TokenStream tokenStream = new CommonTokenStream(lexer);
        TinyFParser parser = new TinyFParser(tokenStream);
        // The default listeners are replaced by the throwing one, so syntax errors raise a
        // RuntimeException, which the catch below logs before skipping this metric.
        parser.removeErrorListeners();
        parser.addErrorListener(ThrowingErrorListener.INSTANCE);
        TinyFParser.ParseContext parseContext;
        try {
            parseContext = parser.parse();
        } catch (RuntimeException e) {
            TinyFLogUtils.error("parse formula exception", e);
            return;
        }
        if (parseContext.exception != null) {
            TinyFLogUtils.error("parseContext exception", parseContext.exception);
            return;
        }

        // visitParse returns null when a formula defines more than one derived metric or a
        // malformed derived-metric assignment; such a formula adds nothing.
        TinyFStatement statement = (TinyFStatement) visit(parseContext);
        String solution = rawMetric.getSolution();
        String resourceType = rawMetric.getResourceType();

        if (statement != null) {
            // A resource type or metric named inside the formula must equal the outer values; when
            // the formula leaves them empty, the outer values are filled in below.
            if (!StringUtils.isEmpty(statement.getResourceType()) && !statement.getResourceType().equals(resourceType)) {
                TinyFLogUtils.error("resource type in formula not match outer resource-type");
                return;
            }
            if (!StringUtils.isEmpty(statement.getMetric()) && !statement.getMetric().equals(metric)) {
                TinyFLogUtils.error("derived metric in formula not match outer analyzer-metric-id");
                return;
            }
            statement.setSolution(solution);
            statement.setResourceType(resourceType);
            statement.setMetric(metric);

            solutionStatement.add(statement);
        }
    }

    /**
     * visit formula. <br/>
     *
     * @param ctx ParseContext
     * @return TinyFStatement
     */
    @Override
    public Object visitParse(TinyFParser.ParseContext ctx) {

        TinyFStatement statement = new TinyFStatement("", "");
        // Published before any child is visited, so visitResource and walkTestCmpContext write
        // into the statement being built for this formula.
        currentStatement = statement;

        List<TinyFParser.StmtContext> stmts = ctx.stmt();

        int metricStatementCount = 0;
        for (TinyFParser.StmtContext stmt : stmts) {
            // Only the right side of the derived-metric assignment or the print expression is
            // visited; temp-variable right sides are stored unvisited in the temp-variable map.
            if (stmt instanceof TinyFParser.AssignContext) {
                TinyFParser.AssignContext ac = (TinyFParser.AssignContext) stmt;
                List<TinyFParser.TestContext> tests = ((TinyFParser.AssignContext) stmt).test();
                int stmtSize = tests.size();

                TinyFParser.Assign_varContext assignVar = ac.assign_var();
                if (assignVar instanceof TinyFParser.OutputResourceContext) {
                    // At most one metric-defining statement, an assignment or a print expression,
                    // is allowed; a second one rejects the whole formula.
                    if (metricStatementCount > 0) {
                        TinyFLogUtils.error("more than one derived metric is defined in a formula");
                        return null;
                    }
                    TinyFParser.OutputResourceContext oc = (TinyFParser.OutputResourceContext) assignVar;
                    List<TinyFParser.ResourceContext> resources = oc.resource();
                    int resourceSize = resources.size();

                    if (resourceSize != stmtSize) {
                        TinyFLogUtils.error("left variables not match the statements");
                        return null;
                    }

                    // Counts are already equal here, so any count above one is rejected; only a
                    // single assignment passes, which is what get(0) below relies on.
                    if (resourceSize > 1 || stmtSize > 1) {
                        TinyFLogUtils.error("derived metric should not be multi-assign statement");
                        return null;
                    }

                    TinyFParser.ResourceContext resource = resources.get(0);
                    TinyFParser.TestContext tc = tests.get(0);

                    // For "obj.m" the resource type is "obj" while the metric keeps the full text
                    // "obj.m", and that full text is what parse compares with the analyzer metric
                    // id.
                    String resourceType = resource.getText().split("\\.")[0];
                    String leftMetric = resource.getText();

                    visit(tc);

                    statement.setResourceType(resourceType);
                    statement.setMetric(leftMetric);
                    // The right-hand expression is kept as the statement's defining expression.
                    statement.setMetricAssignContext(tc); // left = right
                    metricStatementCount++;
                } else if (assignVar instanceof TinyFParser.OutputVarContext) {
                    // temp0 = asd, temp1 = zfaf], temp0, temp1 = ssd, htr
                    TinyFParser.OutputVarContext oc = (TinyFParser.OutputVarContext) assignVar;
                    List<TerminalNode> vars = oc.VARIANT();
                    int varSize = vars.size();

                    // A temp-variable multi-assignment with mismatched counts skips only that
                    // statement and the rest of the formula is still processed; for "a, b = x, y"
                    // the loop below maps a to x and b to y.
                    if (varSize != stmtSize) {
                        TinyFLogUtils.error("invalid multi-assign statement");
                        continue;
                    }

                    for (int i = 0; i < varSize; i++) {
                        TerminalNode var = vars.get(i);
                        TinyFParser.TestContext test = tests.get(i);

                        String leftVar = var.getText();
                        // right is test, right="resource" || right="number"
                        statement.getTmpVarMap().put(leftVar, test);
                    }
                }
            } else if (stmt instanceof TinyFParser.PrintExprContext) {
                if (metricStatementCount > 0) {
                    TinyFLogUtils.error("more than one derived metric is defined in a formula");
                    return null;
                }
                TinyFParser.PrintExprContext pc = (TinyFParser.PrintExprContext) stmt;
                TinyFParser.TestContext tc = pc.test();
                visit(tc);
                statement.setMetricAssignContext(tc);
                metricStatementCount++;
            }
        }

        return statement;
    }

    /**
     * visit list query expression. <br/>
     *
     * @param ctx ListforContext
     * @return Object
     */
    @Override
    public Object visitListfor(TinyFParser.ListforContext ctx) {
        // Query objects and their filter expressions are paired by position, so both lists must be
        // the same length.
        List<TerminalNode> objects = ctx.listobject().OBJECT();
        List<TinyFParser.TestContext> tests = ctx.testlist().test();

        if (objects.size() != tests.size()) {
            TinyFLogUtils.error("query object not match query expression");
            return null;
        }

        int index = 0;
        for (TinyFParser.TestContext tc : tests) {
            String queryObjectType = objects.get(index).getText();
            // Follows only the first alternative at each level (test_if, or, and, not) down to a
            // comparison, and inspects that comparison's left operand; other shapes record
            // nothing.
            if (tc instanceof TinyFParser.TestIfContext) {
                TinyFParser.TestIfContext tic = (TinyFParser.TestIfContext) tc;
                TinyFParser.Or_testContext otc = tic.or_test(0);
                if (otc instanceof TinyFParser.TestOrContext) {
                    TinyFParser.TestOrContext toc = (TinyFParser.TestOrContext) otc;
                    TinyFParser.And_testContext atc = toc.and_test(0);
                    if (atc instanceof TinyFParser.TestAndContext) {
                        TinyFParser.TestAndContext tac = (TinyFParser.TestAndContext) atc;
                        TinyFParser.Not_testContext ntc = tac.not_test(0);
                        if (ntc instanceof TinyFParser.TestCmpContext) {
                            TinyFParser.TestCmpContext tcc = (TinyFParser.TestCmpContext) ntc;
                            TinyFParser.ComparisonContext cc = tcc.comparison();

                            TinyFParser.Arith_exprContext aec = cc.arith_expr(0);
                            walkTestCmpContext(aec, queryObjectType);
                        }
                    }
                }
            }
            index++;
        }

        // Default traversal continues so that resources nested in the expressions still reach
        // visitResource; a count mismatch above returns before that.
        return super.visitListfor(ctx);
    }

    /**
     * Records against the query object type either the query function on the left of the
     * comparison or the input variable named there.
     */
    private void walkTestCmpContext(TinyFParser.Arith_exprContext aec, String queryObjectType) {
        if (aec instanceof TinyFParser.ArithFunctionContext) {
            TinyFParser.ArithFunctionContext afc = (TinyFParser.ArithFunctionContext) aec;
            TinyFParser.FunctionContext fc = afc.function();
            if (fc instanceof TinyFParser.FuncQueryContext) {
                TinyFParser.FuncQueryContext fqc = (TinyFParser.FuncQueryContext) fc;
                currentStatement.getTmpQueryObjectTypeQueryContext().put(queryObjectType, fqc);
            }
        } else if (aec instanceof TinyFParser.ArithAtomContext) {
            TinyFParser.ArithAtomContext aac = (TinyFParser.ArithAtomContext) aec;
            TinyFParser.AtomContext ac = aac.atom();
            if (ac instanceof TinyFParser.AtomNameContext) {
                TinyFParser.AtomNameContext anc = (TinyFParser.AtomNameContext) ac;
                TinyFParser.NameContext name = anc.name();
                if (name instanceof TinyFParser.InputVarContext) {
                    TinyFParser.InputVarContext ivc = (TinyFParser.InputVarContext) name;
                    currentStatement.getTmpQueryObjectTypeVar().put(queryObjectType, ivc.VARIANT());
                }
            }
        }
    }

    /**
     * Only two-part names are inspected. A known object with a known metric adds the full text to
     * the decomposed metrics, and an unknown object is logged. Names with another part count are
     * passed over, and the children are visited in every case.
     */
    @Override
    public Object visitResource(TinyFParser.ResourceContext ctx) {
        String[] ids = ctx.getText().split("\\.");
        int size = ids.length;
        if (size == 2) {
            String objectType = ids[0];
            if (solutionRawContext.isObject(objectType)) {
                String name = ids[1];
                if (solutionRawContext.isMetric(objectType, name)) {
                    currentStatement.getDecomposedMetrics().add(ctx.getText());
                }
            } else {
                TinyFLogUtils.error("invalid object type : {}", objectType);
            }
        }

        return super.visitResource(ctx);
    }
}
