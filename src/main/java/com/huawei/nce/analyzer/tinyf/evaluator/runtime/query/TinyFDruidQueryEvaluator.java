/*
 * Translates a TinyF query formula into a Druid query request. parseQueryModel lexes and parses
 * the formula, then visits it. The group-by, order-by and limit clauses fill the stat list, the
 * order and the range. Each supported comparison in the test becomes a filter expression in the
 * inventory or data condition and is replaced by a one-letter placeholder, and the visit methods
 * join these placeholders into a criteria string such as "(P or P) and M". parseCriteria splits
 * that string into an inventory part and a data part and swaps in the expression IDs, then
 * fillQueryModel puts everything on the request; the state lives in fields that are never reset,
 * so one instance serves one parse.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.runtime.query;

import com.huawei.nce.analyzer.common.repository.EnumOrderType;
import com.huawei.nce.analyzer.inventory.query.EnumExpressionOperator;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryColumn;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryCondition;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryExpression;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryFilter;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryOrder;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryRange;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryRequest;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryStat;
import com.huawei.nce.analyzer.inventory.query.perf.druid.EnumColumnType;
import com.huawei.nce.analyzer.tinyf.TinyFBaseVisitor;
import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.evaluator.ThrowingErrorListener;
import com.huawei.nce.analyzer.tinyf.helper.lexer.TinyFLexerHelper;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Most visit methods return a StringBuffer of criteria text; an empty buffer or null means the
 * subtree gave no usable filter, and the parent leaves it out.
 */
public class TinyFDruidQueryEvaluator extends TinyFBaseVisitor<Object> {
    /**
     * Operator spellings searched for in an expression's raw text, to decide whether a lone
     * arithmetic expression may hold a comparison.
     */
    private final static String[] CMP_OP = {"<", ">", "==", ">=", "<=", "!=", "like"};

    private final static String AND = "and";

    private final static String OR = "or";

    /**
     * Placeholder written for each property comparison; parseCriteria counts this letter and
     * checks the count against the inventory expressions.
     */
    private final static String PROPERTY_FLAG = "P";

    /**
     * Placeholder written for each metric comparison, counted and checked against the data
     * expressions the same way.
     */
    private final static String METRIC_FLAG = "M";

    /**
     * Shared by all instances; incrementAndGet makes the first ID 101_filter and the next
     * 102_filter, so IDs stay distinct across concurrent parses.
     */
    private static AtomicInteger iGen = new AtomicInteger(100);

    private String solution;

    private String resourceType;

    private String tinyfFilter;

    private DruidQueryRequest queryModel;

    private DruidQueryFilter queryFilter = new DruidQueryFilter();

    private DruidQueryCondition invCond = new DruidQueryCondition();

    /**
     * Inventory criteria with its placeholders replaced by expression IDs, set by parseCriteria.
     */
    private String invCriteria;

    private DruidQueryCondition dataCond = new DruidQueryCondition();

    private String dataCriteria;

    /**
     * Operator joining the inventory part and the data part; it is set only when parseCriteria
     * splits a string that holds both kinds.
     */
    private EnumExpressionOperator invDataConj;

    private DruidQueryOrder order;

    /**
     * Set by the limit clause; stays null when the formula has no limit.
     */
    private DruidQueryRange range;

    /**
     * One entry for each metric named in group-by clauses.
     */
    private List<DruidQueryStat> stat = new ArrayList<>();

    /**
     * The request is built here with queryFilter, which later steps fill in; startTime, endTime
     * and properties go only to the request.
     */
    public TinyFDruidQueryEvaluator(String solution, String resourceType, String tinyfFilter, long startTime, long endTime, List<String> properties) {
        this.solution = solution;
        this.resourceType = resourceType;
        this.tinyfFilter = tinyfFilter;
        this.queryModel = new DruidQueryRequest(resourceType, startTime, endTime, properties, queryFilter);
    }

    /**
     * Returns the filled request, or null when the formula is not a query function, when the visit
     * yields no criteria, or when a RuntimeException is thrown while parsing or visiting.
     */
    public DruidQueryRequest parseQueryModel(TinyFSolutionRawContext solutionRawContext) {
        Lexer lexer = TinyFLexerHelper.instance().createLexer(CharStreams.fromString(tinyfFilter), solutionRawContext);
        TokenStream tokenStream = new CommonTokenStream(lexer);
        try {
            TinyFParser parser = new TinyFParser(tokenStream);
            // With the default listeners removed, ThrowingErrorListener is the only listener for
            // syntax errors, and any RuntimeException that reaches the catch below is logged with
            // the formula and gives null.
            parser.removeErrorListeners();
            parser.addErrorListener(ThrowingErrorListener.INSTANCE);
            TinyFParser.FunctionContext function = parser.function();
            if (!(function instanceof TinyFParser.FuncQueryContext)) {
                return null;
            }
            TinyFParser.FuncQueryContext query = (TinyFParser.FuncQueryContext)function;

            // The visit fills the condition, stat, order and range fields; null here means the
            // test was empty or parseCriteria rejected it.
            Object res = this.visit(query);
            if (res == null) {
                return null;
            }

            fillQueryModel();
            return queryModel;
        } catch (RuntimeException e) {
            TinyFLogUtils.error("build query model by formula {} failed: ", tinyfFilter, e);
            return null;
        }
    }

    /**
     * Each filter is attached only when it holds at least one expression, so a formula with only
     * property comparisons yields no data filter; the operator stays unset unless both parts
     * exist. Order and range may be null.
     */
    private void fillQueryModel() {
        if (invCond != null && CollectionUtils.isNotEmpty(invCond.getCondList())) {
            invCond.setCriteria(invCriteria);
            queryFilter.setInvFilter(invCond);
        }
        if (dataCond != null && CollectionUtils.isNotEmpty(dataCond.getCondList())) {
            dataCond.setCriteria(dataCriteria);
            queryFilter.setDataFilter(dataCond);
        }
        if (invDataConj != null) {
            queryFilter.setOperator(invDataConj);
        }
        queryModel.setStat(stat);
        queryModel.setOrder(order);
        queryModel.setRange(range);
    }

    /**
     * Walks the criteria one character at a time and replaces each placeholder with the ID of the
     * next expression in list order. Expressions are added left to right during the visit, so "(P
     * or P)" with IDs 101_filter and 102_filter becomes "(101_filter or 102_filter)". Callers must
     * ensure the placeholder count equals the list size, or get throws.
     */
    private String fillPlaceholder(String criteria, List<DruidQueryExpression> exprLst, String placeHolder) {
        int count = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < criteria.length(); i++) {
            char c = criteria.charAt(i);
            if (c == placeHolder.charAt(0)) {
                sb.append(exprLst.get(count).getId());
                count++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Checks that the placeholder counts match the stored expressions, then splits the string at
     * one top-level and/or into a property part and a metric part. Returns the input on success
     * and null after logging on any mismatch.
     */
    private String parseCriteria(String testStr) {
        int propCount = StringUtils.countMatches(testStr, PROPERTY_FLAG);
        if (invCond.getCondList().size() != propCount) {
            TinyFLogUtils.error("properties count not match criteria {}", testStr);
            return null;
        }
        int metricCount = StringUtils.countMatches(testStr, METRIC_FLAG);
        if (dataCond.getCondList().size() != metricCount) {
            TinyFLogUtils.error("metrics count not match criteria {}", testStr);
            return null;
        }
        // p1 matches a property part ending in P and any closing parentheses, then the joiner,
        // then a metric part starting with optional opening parentheses and M; p2 is the same with
        // the two kinds swapped. The greedy first group makes the split fall at the last joiner
        // that fits.
        Pattern p1 = Pattern.compile("(.*" + PROPERTY_FLAG + "\\s*\\)*)\\s*(" + AND + "|" + OR + ")\\s*(\\(*\\s*" + METRIC_FLAG + ".*)");
        Pattern p2 = Pattern.compile("(.*" + METRIC_FLAG + "\\s*\\)*)\\s*(" + AND + "|" + OR + ")\\s*(\\(*\\s*" + PROPERTY_FLAG + ".*)");

        Matcher matcher1 = p1.matcher(testStr);
        Matcher matcher2 = p2.matcher(testStr);
        // For "P and P and M", p1 gives "P and P", "and" and "M". Both parts pass isSeparatedPart,
        // so every P lies in the first part and every M in the second, which keeps each
        // fillPlaceholder count exact.
        if (matcher1.matches() && isSeparatedPart(matcher1.group(1).trim(), METRIC_FLAG, matcher1.group(2).trim())
                && isSeparatedPart(matcher1.group(3).trim(), PROPERTY_FLAG, matcher1.group(2).trim())) {
            invCriteria = fillPlaceholder(matcher1.group(1).trim(), invCond.getCondList(), PROPERTY_FLAG);
            invDataConj = parseInvDataConj(matcher1.group(2).trim());
            dataCriteria = fillPlaceholder(matcher1.group(3).trim(), dataCond.getCondList(), METRIC_FLAG);
            return testStr;
        }
        // Metric part first, as in "M or (P and P)"; the groups are assigned to the data and
        // inventory sides the other way round.
        if (matcher2.matches() && isSeparatedPart(matcher2.group(1).trim(), PROPERTY_FLAG, matcher2.group(2).trim())
                && isSeparatedPart(matcher2.group(3).trim(), METRIC_FLAG, matcher2.group(2).trim())) {
            invCriteria = fillPlaceholder(matcher2.group(3).trim(), invCond.getCondList(), PROPERTY_FLAG);
            invDataConj = parseInvDataConj(matcher2.group(2).trim());
            dataCriteria = fillPlaceholder(matcher2.group(1).trim(), dataCond.getCondList(), METRIC_FLAG);
            return testStr;
        }
        // With only one kind present, the whole string is that kind's criteria and no joining
        // operator is set.
        if (propCount != 0 && metricCount == 0) {
            invCriteria = fillPlaceholder(testStr.trim(), invCond.getCondList(), PROPERTY_FLAG);
            return testStr;
        } else if (propCount == 0 && metricCount != 0) {
            dataCriteria = fillPlaceholder(testStr.trim(), dataCond.getCondList(), METRIC_FLAG);
            return testStr;
        } else if (propCount != 0 && metricCount != 0) {
            TinyFLogUtils.error("properties and metrics expressions not seperated {}", testStr);
        } else if (propCount == 0 && metricCount == 0) {
            TinyFLogUtils.error("neither properties nor metrics found {}", testStr);
        }

        return null;
    }

    /**
     * A part can stand alone only if it holds none of the other kind's placeholders and its
     * parentheses balance without ever closing more than were opened.
     */
    private boolean isSeparatedPart(String part, String otherFlag, String conj) {
        if (part.contains(otherFlag)) {
            return false;
        }
        int depth = 0;
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (depth == 0 && AND.equals(conj) && part.startsWith(" " + OR + " ", i)) {
                return false;
            }
            // A negative depth means the part closes a parenthesis opened in the other part, as in
            // "P) and (M".
            if (depth < 0) {
                return false;
            }
        }
        return depth == 0;
    }

    /**
     * Gives the operator that keeps the meaning when the two sides of a comparison are swapped: "5
     * < x" is the same as "x > 5". Equality, inequality and like are symmetric and pass through.
     */
    private String mirrorCmpOp(String cmpOp) {
        switch (cmpOp) {
            case "<": return ">";
            case ">": return "<";
            case "<=": return ">=";
            case ">=": return "<=";
            default: return cmpOp;
        }
    }

    /**
     * Returns null for anything other than exactly "and" or "or".
     */
    private EnumExpressionOperator parseInvDataConj(String conj) {
        if (AND.equals(conj)) {
            return EnumExpressionOperator.AND;
        } else if (OR.equals(conj)) {
            return EnumExpressionOperator.OR;
        } else {
            return null;
        }

    }

    /**
     * Visits the group-by, order-by and limit clauses for their side effects on the fields, then
     * the test. A null or empty test string is logged and gives null; otherwise the result of
     * parseCriteria is returned.
     */
    @Override
    public Object visitFuncQuery(TinyFParser.FuncQueryContext ctx) {
        List<TinyFParser.Q_clauseContext> qClauses = ctx.q_clause();
        for (TinyFParser.Q_clauseContext qClause : qClauses) {
            visit(qClause);
        }
        Object test = this.visit(ctx.test());
        if (test == null || "".equals(test.toString())) {
            TinyFLogUtils.error("invalid tinyf filter expression {}", ctx.getText());
            return null;
        }

        return parseCriteria(test.toString());
    }

    /**
     * Metric tokens become DATA columns and property tokens INVENTORY columns, named by the token
     * text; a resource with neither gives null.
     */
    @Override public DruidQueryColumn visitResource(TinyFParser.ResourceContext ctx) {
        TerminalNode metric = ctx.OBJECT_METRIC();
        TerminalNode property = ctx.OBJECT_PROPERTY();
        if (metric != null) {
            return new DruidQueryColumn(EnumColumnType.DATA, metric.getText());
        } else if (property != null) {
            return new DruidQueryColumn(EnumColumnType.INVENTORY, property.getText());
        } else {
            return null;
        }
    }

    /**
     * Only the first or_test is visited; any other part of the test is ignored.
     */
    @Override
    public Object visitTestIf(TinyFParser.TestIfContext ctx) {
        TinyFParser.Or_testContext orTest = ctx.or_test(0);
        if (orTest != null) {
            return this.visit(orTest);
        }
        return null;
    }

    /**
     * Joins the non-empty results of the and_test children with " or ". Empty children are
     * skipped, so "P or <unsupported>" yields "P", and the trailing joiner is removed.
     */
    @Override
    public Object visitTestOr(TinyFParser.TestOrContext ctx) {
        StringBuffer testOr = new StringBuffer();
        for (int i = 0; i < ctx.and_test().size(); i++) {
            Object res = this.visit(ctx.and_test(i));
            if (res != null && !"".equals(res.toString())) {
                testOr.append(res);
                testOr.append(" or ");
            }
        }
        return StringUtils.removeEnd(testOr.toString(), " or ");
    }

    /**
     * Joins the non-empty results of the not_test children with " and ", removing the trailing
     * joiner.
     */
    @Override
    public Object visitTestAnd(TinyFParser.TestAndContext ctx) {
        StringBuffer testAnd = new StringBuffer();
        for (int i = 0; i < ctx.not_test().size(); i++) {
            TinyFParser.Not_testContext notTest = ctx.not_test(i);
            // Only comparison children add text; any other not_test form adds nothing to the
            // criteria.
            if (notTest instanceof TinyFParser.TestCmpContext) {
                Object res = this.visit(notTest);
                if (res != null && !"".equals(res.toString())) {
                    testAnd.append(res);
                    testAnd.append(" and ");
                }
            }
        }
        return StringUtils.removeEnd(testAnd.toString(), " and ");
    }

    /**
     * Returns an empty buffer rather than null when the comparison gives nothing.
     */
    @Override
    public Object visitTestCmp(TinyFParser.TestCmpContext ctx) {
        StringBuffer testCmp = new StringBuffer();
        Object res = this.visit(ctx.comparison());
        if (res != null && !"".equals(res.toString())) {
            testCmp.append(res);
        }
        return testCmp;
    }

    /**
     * A plain substring test on the raw text, so any operator spelling anywhere in it counts.
     */
    private boolean isComparison(String comparison) {
        for (String s : CMP_OP) {
            if (comparison.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a comparison with a single arithmetic expression, which occurs when a parenthesised
     * test sits in that position: "(a == 1 or b == 2)" reaches visitAtomTestParen and gives "(P or
     * P)".
     */
    private Object parseArithExpr(TinyFParser.Arith_exprContext arithExpr) {
        String comparisonStr = arithExpr.getText();
        if (!isComparison(comparisonStr)) {
            return null;
        }

        // Other arithmetic forms give null and drop out of the criteria.
        if (arithExpr instanceof TinyFParser.ArithAtomContext || arithExpr instanceof TinyFParser.ArithParenContext) {
            StringBuffer comparison = new StringBuffer();
            Object res = this.visit(arithExpr);

            if (res != null && !"".equals(res.toString())) {
                return comparison.append(res);
            }
        }

        return null;
    }

    /**
     * The grammar spells equality "==", which is mapped to EQUALS directly; any other operator
     * must match an operator string of the enum exactly, or null is returned.
     */
    private EnumExpressionOperator parseCmpOp(String cmpOp) {
        if ("==".equals(cmpOp)) {
            return EnumExpressionOperator.EQUALS;
        }

        for (EnumExpressionOperator value : EnumExpressionOperator.values()) {
            if (value.getOperStr ().equals(cmpOp)) {
                return value;
            }
        }

        return null;
    }

    /**
     * Builds one filter expression from a resource on the first side and a literal on the second,
     * stores it in the matching condition and returns that kind's placeholder.
     */
    private Object parseComparisonAtom(TinyFParser.AtomContext atom1, TinyFParser.AtomContext atom2,
                                       EnumExpressionOperator enumCmpOp) {
        if (!(atom1 instanceof TinyFParser.AtomNameContext)) {
            return null;
        }
        TinyFParser.NameContext name = ((TinyFParser.AtomNameContext)atom1).name();
        if (!(name instanceof TinyFParser.InputResourceContext)) {
            return null;
        }
        // A name, list or parenthesised test on the value side is not a literal, so such
        // comparisons give no filter.
        if (atom2 instanceof TinyFParser.AtomNameContext || atom2 instanceof TinyFParser.AtomListContext ||
                atom2 instanceof TinyFParser.AtomTestParenContext) {
            return null;
        }

        TinyFParser.ResourceContext resource = ((TinyFParser.InputResourceContext) name).resource();
        DruidQueryColumn key = (DruidQueryColumn)this.visit(resource);
        Object value = this.visit(atom2);
        if (key == null || value == null || "".equals(value.toString())) {
            return null;
        }

        // The column name drops everything up to the first dot: "a.b" gives "b", and a name with
        // no dot is kept whole because indexOf returns -1.
        DruidQueryExpression druidQueryExpression = new DruidQueryExpression(
                iGen.incrementAndGet() + "_filter",
                key.getName().substring(key.getName().indexOf(".") + 1),
                enumCmpOp,
                value.toString());

        // The column type picks which condition holds the expression, and the returned letter
        // later ties the placeholder back to it.
        if (key.getType() == EnumColumnType.DATA) {
            dataCond.addExpression(druidQueryExpression);
            return METRIC_FLAG;
        } else if (key.getType() == EnumColumnType.INVENTORY) {
            invCond.addExpression(druidQueryExpression);
            return PROPERTY_FLAG;
        }
        return null;
    }

    /**
     * Both sides must be plain atoms; an unknown operator or a compound side gives null.
     */
    private Object parseComparison(TinyFParser.ComparisonContext ctx) {
        String op = ctx.CMP_OP(0).toString();
        EnumExpressionOperator enumCmpOp = parseCmpOp(op);
        if (enumCmpOp == null) {
            return null;
        }
        TinyFParser.Arith_exprContext expr1 = ctx.arith_expr(0);
        TinyFParser.Arith_exprContext expr2 = ctx.arith_expr(1);
        if (!(expr1 instanceof TinyFParser.ArithAtomContext) || !(expr2 instanceof TinyFParser.ArithAtomContext)) {
            return null;
        }

        TinyFParser.AtomContext atom1 = ((TinyFParser.ArithAtomContext)expr1).atom();
        TinyFParser.AtomContext atom2 = ((TinyFParser.ArithAtomContext)expr2).atom();

        // The resource may sit on either side. It is always passed first, so "5 < x" is built
        // as "x > 5" with the operator mirrored.
        if (atom1 instanceof TinyFParser.AtomNameContext) {
            return parseComparisonAtom(atom1, atom2, enumCmpOp);
        } else if (atom2 instanceof TinyFParser.AtomNameContext) {
            return parseComparisonAtom(atom2, atom1, parseCmpOp(mirrorCmpOp(op)));
        }
        return null;
    }

    /**
     * One arithmetic expression goes to parseArithExpr and two to parseComparison; chained
     * comparisons such as "1 < x < 5" are logged and give null.
     */
    @Override
    public Object visitComparison(TinyFParser.ComparisonContext ctx) {
        int count = ctx.arith_expr().size();
        if (count == 1) {
            return parseArithExpr(ctx.arith_expr(0));
        } else if (count == 2) {
            return parseComparison(ctx);
        } else {
            TinyFLogUtils.error("invalid comparison formula {}. only var=val, var!=val is supported", ctx.getText());
            return null;
        }
    }

    /**
     * List atoms give null; other atoms give their text, or an empty buffer when the visit gives
     * nothing.
     */
    @Override
    public Object visitArithAtom(TinyFParser.ArithAtomContext ctx) {
        TinyFParser.AtomContext atom = ctx.atom();
        if (atom instanceof TinyFParser.AtomListContext) {
            return null;
        }

        StringBuffer arithAtom = new StringBuffer();
        Object res = this.visit(atom);
        if (res != null && !"".equals(res.toString())) {
            arithAtom.append(res);
        }

        return arithAtom;
    }

    /**
     * Only an atom or a nested parenthesis inside is wrapped; an empty inner result gives an empty
     * buffer with no parentheses.
     */
    @Override
    public Object visitArithParen(TinyFParser.ArithParenContext ctx) {
        TinyFParser.Arith_exprContext arithExpr = ctx.arith_expr();
        if (!(arithExpr instanceof TinyFParser.ArithAtomContext) && !(arithExpr instanceof TinyFParser.ArithParenContext)) {
            return null;
        }

        StringBuffer arithParen = new StringBuffer();
        Object res = this.visit(arithExpr);
        if (res != null && !"".equals(res.toString())) {
            arithParen.append('(');
            arithParen.append(res);
            arithParen.append(')');
        }
        return arithParen;
    }

    /**
     * The literal text is kept as written and becomes the filter value.
     */
    @Override
    public Object visitInteger(TinyFParser.IntegerContext ctx) {
        StringBuffer value = new StringBuffer();
        value.append(ctx.getText());
        return value;
    }

    /**
     * Same as visitInteger for decimal literals.
     */
    @Override
    public Object visitDouble(TinyFParser.DoubleContext ctx) {
        StringBuffer value = new StringBuffer();
        value.append(ctx.getText());
        return value;
    }

    @Override
    public Object visitAtomTestParen(TinyFParser.AtomTestParenContext ctx) {
        StringBuffer atomTestParen = new StringBuffer();
        Object res = this.visit(ctx.test());
        if (res != null && !"".equals(res.toString())) {
            atomTestParen.append('(');
            atomTestParen.append(res);
            atomTestParen.append(')');
        }
        return atomTestParen;
    }

    /**
     * The null literal's token text is used as the filter value.
     */
    @Override
    public Object visitAtomNull(TinyFParser.AtomNullContext ctx) {
        StringBuffer atomNull = new StringBuffer();
        atomNull.append(ctx.NULL().toString());
        return atomNull;
    }

    /**
     * Delegates to visitInteger or visitDouble and wraps the result.
     */
    @Override
    public Object visitAtomNumber(TinyFParser.AtomNumberContext ctx) {
        StringBuffer atomNumber = new StringBuffer();
        atomNumber.append(visit(ctx.number()));
        return atomNumber;
    }

    /**
     * Double quotes in the token are replaced with single quotes, so the literal "abc" becomes
     * 'abc' in the filter value.
     */
    @Override
    public Object visitAtomString(TinyFParser.AtomStringContext ctx) {
        StringBuffer atomStringBuffer= new StringBuffer();
        atomStringBuffer.append(ctx.STRING().toString());
        String atomString = atomStringBuffer.toString()
                .replaceAll("\"", "'");
        atomStringBuffer=new StringBuffer(atomString);
        return atomStringBuffer;
    }

    /**
     * Only metric resources become stat entries; properties in a group-by clause are ignored.
     */
    private void createGroupbys(List<TinyFParser.ResourceContext> resources) {
        for (TinyFParser.ResourceContext resource : resources) {
            TerminalNode metric = resource.OBJECT_METRIC();
            if (metric != null) {
                DruidQueryStat druidQueryStat = new DruidQueryStat(metric.getText(), null);
                stat.add(druidQueryStat);
            } 
        }
    }

    /**
     * Returns a column for the first resource that is a metric or a property, ignoring the rest;
     * null when none is.
     */
    private DruidQueryColumn createOrderbys(List<TinyFParser.ResourceContext> resources) {
        DruidQueryColumn column = null;
        for (TinyFParser.ResourceContext resource : resources) {
            TerminalNode metric = resource.OBJECT_METRIC();
            TerminalNode property = resource.OBJECT_PROPERTY();
            if (metric != null) {
                column = new DruidQueryColumn(EnumColumnType.DATA, metric.getText());
                break;
            } else if (property != null) {
                column = new DruidQueryColumn(EnumColumnType.INVENTORY, property.getText());
                break;
            }
        }
        return column;
    }

    @Override
    public Object visitClauseGroupby(TinyFParser.ClauseGroupbyContext ctx) {
        TinyFParser.ExprlistContext exprlist = ctx.exprlist();
        List<TinyFParser.ResourceContext> resources = exprlist.resource();
        createGroupbys(resources);
        return null;
    }

    /**
     * The order is set only when a column is found, with DESC when that token is present and ASC
     * otherwise; a later order-by clause replaces an earlier one.
     */
    @Override
    public Object visitClauseOrderby(TinyFParser.ClauseOrderbyContext ctx) {
        TinyFParser.ExprlistContext exprlist = ctx.exprlist();
        List<TinyFParser.ResourceContext> resources = exprlist.resource();
        DruidQueryColumn orderby = createOrderbys(resources);
        if (orderby != null) {
            order = new DruidQueryOrder();
            order.setColumn(orderby);
            TerminalNode desc = ctx.DESC();
            if (desc != null) {
                order.setType(EnumOrderType.DESC);
            } else {
                order.setType(EnumOrderType.ASC);
            }
        }
        return null;
    }

    /**
     * The range starts at 0 and ends at limit minus one, so "limit 10" gives (0, 9).
     */
    @Override
    public Object visitClauseLimit(TinyFParser.ClauseLimitContext ctx) {
        TerminalNode integer = ctx.INTEGER();
        if (integer != null) {
            String text = integer.getText();
            // A value too large for int makes parseInt throw NumberFormatException, which
            // parseQueryModel catches and turns into null.
            int limit = Integer.parseInt(text);
            range = new DruidQueryRange(0, limit - 1);
        }
        return null;
    }

    public String getSolution() {
        return solution;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getTinyfFilter() {
        return tinyfFilter;
    }
}
