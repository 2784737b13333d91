/*
 * Evaluates a parsed filter expression against one object's property values and decides whether
 * that object passes the filter. filter() takes the parse tree from the decomposed model and hands
 * it to the ANTLR visitor methods below. Logical nodes, comparison nodes, arithmetic nodes and
 * atom nodes each return a Boolean, a number, a String, a list or null, and the parent node
 * combines these. Property atoms are resolved from the map given at construction or through the
 * setter. Any node that cannot produce the value its parent needs logs an error and returns null.
 * That null travels upward until filter() turns it into false.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.runtime.filter;

import com.huawei.nce.analyzer.tinyf.TinyFBaseVisitor;
import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.evaluator.TinyFEvaluator;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;
import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFDecomposedModel;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFilter;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.apache.commons.lang3.StringUtils;

public class TinyFilterEvaluator extends TinyFBaseVisitor<Object> implements TinyFEvaluator {

    /**
     * Operators that compare by numeric order; compare() tests this group first.
     */
    private static final List<String> NUMERIC_CMP = Arrays.asList("<", ">", "<=", ">=");

    /**
     * Equality operators; these compare numerically when both sides look numeric and fall back to
     * text equality otherwise.
     */
    private static final List<String> STR_CMP = Arrays.asList("==", "!=");

    /**
     * Operators that test only against a null literal; see compareIs and compareIsNot.
     */
    private static final List<String> BOOL_NULL_CMP = Arrays.asList("is", "is not");

    /**
     * The three spellings below are the only texts treated as a null literal, on either side of an
     * "is" or "is not" test.
     */
    private static final String NULL_STR_ALL_CAPS = "NULL";

    private static final String NULL_STR_FIRST_CAPS = "Null";

    private static final String NULL_STR_NO_CAPS = "null";

    /**
     * Shared log template taking solution, resource type, metric and the offending value, used
     * when a logical operand is not a Boolean.
     */
    private static final String FORMULA_EVALUATE_LOG =
            "{}.{}.{} formula evaluate comparison error: {} is not boolean";

    /**
     * Supplies the filter parse tree and the solution, resource type and metric names used in
     * every log message.
     */
    private TinyFDecomposedModel decomposedModel;

    /**
     * Property name to current value for the object being filtered, read by visitInputResource.
     */
    private Map<String, Object> objectPropertyValues;

    /**
     * Both arguments are stored as given; the setters below can replace them so one instance can
     * be reused for another object before calling filter() again.
     */
    public TinyFilterEvaluator(TinyFDecomposedModel decomposedModel, Map<String, Object> objectProeprtyValues) {
        this.decomposedModel = decomposedModel;
        this.objectPropertyValues = objectProeprtyValues;
    }

    /**
     * 返回过滤结果
     *
     * @return 过滤结果
     */
    public boolean filter() {
        // A missing filter, or a filter with no context or no text, means nothing excludes the
        // object, so both early exits return true.
        TinyFilter filter = decomposedModel.getFilter();
        if (filter == null) {
            TinyFLogUtils.info("object metric {}.{} has no filter", decomposedModel.getResourceType(),
                    decomposedModel.getMetric());
            return true;
        }

        TinyFParser.FuncQueryContext fqc = filter.getContext();
        String filterStr = filter.getFilter();
        if (fqc == null || StringUtils.isEmpty(filterStr)) {
            TinyFLogUtils.info("filter for object metric {}.{} is empty",
                    decomposedModel.getResourceType(), decomposedModel.getMetric());
            return true;
        }

        // Only the top-level test node is evaluated; a null or non-Boolean result, for example a
        // bare string atom, is logged and the object is rejected with false.
        Object res = this.visit(fqc.test());
        if (res != null && res instanceof Boolean) {
            return (Boolean) res;
        }

        TinyFLogUtils.error("{}.{}.{} evaluate error: {} is not boolean", decomposedModel.getSolution(),
                decomposedModel.getResourceType(), decomposedModel.getMetric(), res);
        return false;
    }

    /**
     * The three TinyFEvaluator lifecycle hooks do no work here and return null; evaluation happens
     * only through filter().
     */
    @Override
    public TinyFContext preEvaluate(TinyFContext preContext) {
        return null;
    }

    @Override
    public TinyFContext evaluate(TinyFContext context) {
        return null;
    }

    @Override
    public TinyFContext postEvaluate(TinyFContext preContext) {
        return null;
    }

    /**
     * Operators outside the four ordering symbols give false.
     */
    private boolean compareNumeric(double l, double r, String cmp) {
        if (">".equals(cmp)) {
            return l > r;
        } else if ("<".equals(cmp)) {
            return l < r;
        } else if (">=".equals(cmp)) {
            return l >= r;
        } else if ("<=".equals(cmp)) {
            return l <= r;
        }

        return false;
    }

    /**
     * Both sides must have digit-only text (StringUtils.isNumeric) to be parsed as doubles; a
     * Boolean on one side counts as 1 or 0. Example: true > 0 becomes 1.0 > 0.0, which is true.
     * Any other pairing, such as text against a number, gives false rather than an error.
     */
    private boolean compareNumeric(Object left, Object right, String cmp) {
        if (StringUtils.isNumeric(left.toString())
                && StringUtils.isNumeric(right.toString())) {
            double l = Double.parseDouble(left.toString());
            double r = Double.parseDouble(right.toString());
            return compareNumeric(l, r, cmp);
        } else if (left instanceof Boolean
                && StringUtils.isNumeric(right.toString())) {
            double l = (Boolean) left ? 1 : 0;
            double r = Double.parseDouble(right.toString());
            return compareNumeric(l, r, cmp);
        } else if (right instanceof Boolean
                && StringUtils.isNumeric(left.toString())) {
            double l = Double.parseDouble(left.toString());
            double r = (Boolean) right ? 1 : 0;
            return compareNumeric(l, r, cmp);
        }

        return false;
    }

    /**
     * Tries numeric equality first, then Boolean-against-number, then Boolean-against-Boolean, and
     * only then compares toString() text. Example: "007" == 7 parses both to 7.0 and is true,
     * while a text comparison would give false. The tolerance of 0.000000 makes the numeric test
     * exact equality.
     */
    private boolean compareEqual(Object left, Object right) {
        if (StringUtils.isNumeric(left.toString())
                && StringUtils.isNumeric(right.toString())) {
            double l = Double.parseDouble(left.toString());
            double r = Double.parseDouble(right.toString());
            return Math.abs(l - r) <= 0.000000;
        } else if (left instanceof Boolean
                && StringUtils.isNumeric(right.toString())) {
            double l = (Boolean) left ? 1 : 0;
            double r = Double.parseDouble(right.toString());
            return Math.abs(l - r) <= 0.000000;
        } else if (right instanceof Boolean
                && StringUtils.isNumeric(left.toString())) {
            double l = Double.parseDouble(left.toString());
            double r = (Boolean) right ? 1 : 0;
            return Math.abs(l - r) <= 0.000000;
        } else if (left instanceof Boolean
                && right instanceof Boolean) {
            boolean l = (Boolean) left;
            boolean r = (Boolean) right;
            return l == r;
        }

        return left.toString().equals(right.toString());
    }

    /**
     * Mirrors compareEqual branch by branch with each result negated, so a != b is always the
     * opposite of a == b for the same operands.
     */
    private boolean compareNotEqual(Object left, Object right) {
        if (StringUtils.isNumeric(left.toString())
                && StringUtils.isNumeric(right.toString())) {
            double l = Double.parseDouble(left.toString());
            double r = Double.parseDouble(right.toString());
            return Math.abs(l - r) > 0.000000;
        } else if (left instanceof Boolean
                && StringUtils.isNumeric(right.toString())) {
            double l = (Boolean) left ? 1 : 0;
            double r = Double.parseDouble(right.toString());
            return Math.abs(l - r) > 0.000000;
        } else if (right instanceof Boolean
                && StringUtils.isNumeric(left.toString())) {
            double l = Double.parseDouble(left.toString());
            double r = (Boolean) right ? 1 : 0;
            return Math.abs(l - r) > 0.000000;
        } else if (left instanceof Boolean
                && right instanceof Boolean) {
            boolean l = (Boolean) left;
            boolean r = (Boolean) right;
            return l != r;
        }

        return !left.toString().equals(right.toString());
    }

    /**
     * Called only for the two STR_CMP operators, so the trailing false is reached only if that
     * list and these branches stop matching.
     */
    private boolean compareStr(Object left, Object right, String cmp) {
        if ("==".equals(cmp)) {
            return compareEqual(left, right);
        } else if ("!=".equals(cmp)) {
            return compareNotEqual(left, right);
        }

        return false;
    }

    /**
     * The right side must be one of the three null spellings; any other right side, such as "x is
     * 5", gives false. The left side counts as null when its text is empty or is one of those
     * spellings, so a property whose value is the string "NULL" matches too.
     */
    private boolean compareIs(Object left, Object right) {
        if (right.toString().equals(NULL_STR_NO_CAPS)
                || right.toString().equals(NULL_STR_ALL_CAPS)
                || right.toString().equals(NULL_STR_FIRST_CAPS)) {
            return (left.toString().isEmpty()
                    || left.toString().equals(NULL_STR_NO_CAPS)
                    || left.toString().equals(NULL_STR_ALL_CAPS)
                    || left.toString().equals(NULL_STR_FIRST_CAPS));
        }

        return false;
    }

    /**
     * Negates the left-side null test, but a right side that is not a null spelling still gives
     * false, so "x is not 5" is false just like "x is 5".
     */
    private boolean compareIsNot(Object left, Object right) {
        if (right.toString().equals(NULL_STR_NO_CAPS)
                || right.toString().equals(NULL_STR_ALL_CAPS)
                || right.toString().equals(NULL_STR_FIRST_CAPS)) {
            return !(left.toString().isEmpty()
                    || left.toString().equals(NULL_STR_NO_CAPS)
                    || left.toString().equals(NULL_STR_ALL_CAPS)
                    || left.toString().equals(NULL_STR_FIRST_CAPS));
        }

        return false;
    }

    /**
     * Every operator other than "is" is handled as "is not"; this holds because compare() only
     * calls here with members of BOOL_NULL_CMP.
     */
    private boolean compareBoolNull(Object left, Object right, String cmp) {
        if ("is".equals(cmp)) {
            return compareIs(left, right);
        } else {
            return compareIsNot(left, right);
        }
    }

    /**
     * A null operand, such as a missing property or a failed sub-expression, is logged and makes
     * the comparison false instead of throwing. Operators that belong to no group also give false.
     */
    private boolean compare(Object left, Object right, String cmp) {
        if (left == null || right == null) {
            TinyFLogUtils.error("{}.{}.{} formula evaluate comparison error: null comparison",
                    decomposedModel.getSolution(), decomposedModel.getResourceType(), decomposedModel.getMetric());
            return false;
        }
        if (NUMERIC_CMP.contains(cmp)) {
            return compareNumeric(left, right, cmp);
        } else if (STR_CMP.contains(cmp)) {
            return compareStr(left, right, cmp);
        } else if (BOOL_NULL_CMP.contains(cmp)) {
            return compareBoolNull(left, right, cmp);
        }

        return false;
    }

    /**
     * Evaluates the first and-test; a true left side, or a lone operand, is returned without
     * visiting the right side. Otherwise the right side's Boolean is the result. A non-Boolean on
     * either visited side logs and yields null. Only the first two children are read.
     */
    @Override
    public Object visitTestOr(TinyFParser.TestOrContext ctx) {
        List<TinyFParser.And_testContext> atc = ctx.and_test();
        TinyFParser.And_testContext left = atc.get(0);
        Object leftResRaw = this.visit(left);
        if (!(leftResRaw instanceof Boolean)) {
            TinyFLogUtils.error(FORMULA_EVALUATE_LOG, decomposedModel.getSolution(),
                    decomposedModel.getResourceType(), decomposedModel.getMetric(), leftResRaw);
            return null;
        }
        boolean leftRes = (Boolean) leftResRaw;
        if (leftRes || atc.size() <= 1) {
            return leftRes;
        }

        TinyFParser.And_testContext right = atc.get(1);
        Object rightResRaw = this.visit(right);
        if (!(rightResRaw instanceof Boolean)) {
            TinyFLogUtils.error(FORMULA_EVALUATE_LOG, decomposedModel.getSolution(),
                    decomposedModel.getResourceType(), decomposedModel.getMetric(), rightResRaw);
            return null;
        }

        return rightResRaw;
    }

    /**
     * The right operand is visited whenever it is present, even when the left is false. A
     * non-Boolean result on either side logs and yields null. Only the first two children are
     * read.
     */
    @Override
    public Object visitTestAnd(TinyFParser.TestAndContext ctx) {
        List<TinyFParser.Not_testContext> ntc = ctx.not_test();
        TinyFParser.Not_testContext left = ntc.get(0);
        Object leftResRaw = this.visit(left);
        if (!(leftResRaw instanceof Boolean)) {
            TinyFLogUtils.error("{}.{}.{} formula evaluate comparison error: {} is not boolean", decomposedModel.getSolution(),
                    decomposedModel.getResourceType(), decomposedModel.getMetric(), leftResRaw);
            return null;
        }
        boolean leftRes = (Boolean) leftResRaw;
        if (ntc.size() <= 1) {
            return leftRes;
        }

        TinyFParser.Not_testContext right = ntc.get(1);
        Object rightResRaw = this.visit(right);
        if (!(rightResRaw instanceof Boolean)) {
            TinyFLogUtils.error(FORMULA_EVALUATE_LOG, decomposedModel.getSolution(),
                    decomposedModel.getResourceType(), decomposedModel.getMetric(), rightResRaw);
            return null;
        }
        boolean rightRes = (Boolean) rightResRaw;

        return leftRes && rightRes;
    }

    /**
     * Inverts the Boolean of the nested not-test; a non-Boolean operand is logged and becomes
     * null.
     */
    @Override
    public Object visitTestNot(TinyFParser.TestNotContext ctx) {
        TinyFParser.Not_testContext ntc = ctx.not_test();
        if (ntc != null) {
            Object res = this.visit(ntc);
            if (!(res instanceof Boolean)) {
                TinyFLogUtils.error(FORMULA_EVALUATE_LOG, decomposedModel.getSolution(),
                        decomposedModel.getResourceType(), decomposedModel.getMetric(), res);
                return null;
            }
            return !(Boolean) res;
        }

        return this.visit(ntc);
    }

    /**
     * With two arithmetic operands, the first CMP_OP token selects the comparison. With one
     * operand, the value is turned into a truth value instead.
     */
    @Override
    public Object visitTestCmp(TinyFParser.TestCmpContext ctx) {
        TinyFParser.ComparisonContext cc = ctx.comparison();
        List<TinyFParser.Arith_exprContext> aec = cc.arith_expr();
        TinyFParser.Arith_exprContext left = aec.get(0);
        Object leftRes = this.visit(left);
        if (aec.size() > 1) {
            TerminalNode cmpOp = cc.CMP_OP(0);
            TinyFParser.Arith_exprContext right = aec.get(1);
            Object rightRes = this.visit(right);
            return compare(leftRes, rightRes, cmpOp.getText());
        }
        // A single operand's truthiness: a Boolean is returned as is, and digit-only text counts
        // as true when it is greater than zero. Example: a property value "5" gives true and "0"
        // gives false. Any other value is logged as neither boolean nor number.
        if (leftRes == null) {
            return null;
        }
        if (leftRes instanceof Boolean) {
            return leftRes;
        }
        if (StringUtils.isNumeric(leftRes.toString())) {
            if (leftRes instanceof Double) {
                return Double.parseDouble(leftRes.toString()) > 0;
            } else {
                return Integer.parseInt(leftRes.toString()) > 0;
            }
        }
        TinyFLogUtils.error("{}.{}.{} formula evaluate comparison error: {} is not boolean or number",
                decomposedModel.getSolution(), decomposedModel.getResourceType(), decomposedModel.getMetric(),
                leftRes);
        return null;
    }

    /**
     * Unary plus returns the operand unchanged with no numeric check. Unary minus first converts
     * the operand with toNumber, then negates it while keeping its Integer or Double type.
     * Example: -(7) gives Integer -7.
     */
    @Override
    public Object visitArithUnop(TinyFParser.ArithUnopContext ctx) {
        Token op = ctx.op;
        if (op.getText().equals("+")) {
            return this.visit(ctx.arith_expr());
        } else {
            Object num = toNumber(this.visit(ctx.arith_expr()));
            if (num == null || !StringUtils.isNumeric(num.toString())) {
                TinyFLogUtils.error("{}.{}.{} formula evaluate comparison error: {} is not number",
                        decomposedModel.getSolution(), decomposedModel.getResourceType(), decomposedModel.getMetric(),
                        num);
                return null;
            }
            if (num instanceof Integer) {
                return -1 * (Integer) num;
            } else {
                return -1.0 * (Double) num;
            }
        }
    }

    /**
     * Both operands go through toNumber, so digit-only text from a property map, such as "12", is
     * added as Integer 12. Integer plus Integer stays Integer; otherwise the Double branch is
     * taken. A null or non-numeric operand is logged and yields null.
     */
    @Override
    public Object visitArithAddSub(TinyFParser.ArithAddSubContext ctx) {
        TinyFParser.Arith_exprContext l = ctx.arith_expr(0);
        TinyFParser.Arith_exprContext r = ctx.arith_expr(1);
        Object lRes = toNumber(this.visit(l));
        Object rRes = toNumber(this.visit(r));
        if (lRes == null || rRes == null || !StringUtils.isNumeric(lRes.toString())
                || !StringUtils.isNumeric(rRes.toString())) {
            TinyFLogUtils.error("{}.{}.{} formula evaluate comparison error: {} or {} is not number",
                    decomposedModel.getSolution(), decomposedModel.getResourceType(), decomposedModel.getMetric(),
                    lRes, rRes);
            return null;
        }
        String op = ctx.op.getText();
        if ("+".equals(op)) {
            if (lRes instanceof Double || rRes instanceof Double) {
                return (Double) lRes + (Double) rRes;
            } else {
                return (Integer) lRes + (Integer) rRes;
            }
        } else if ("-".equals(op)) {
            if (lRes instanceof Double || rRes instanceof Double) {
                return (Double) lRes - (Double) rRes;
            } else {
                return (Integer) lRes - (Integer) rRes;
            }
        }
        // Reached only when the operator token is neither "+" nor "-".
        TinyFLogUtils.error("invalid operator {}", op);

        return null;
    }

    /**
     * Null, Integer and Double values, and text that is not digit-only, are returned unchanged so
     * the caller's isNumeric check can reject them. Digit text is parsed to Integer. Digit text
     * too large for an int, such as "99999999999", throws NumberFormatException and becomes null.
     */
    private Object toNumber(Object value) {
        if (value == null || value instanceof Integer || value instanceof Double
                || !StringUtils.isNumeric(value.toString())) {
            return value;
        }
        try {
            return Integer.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The Integer branch uses int arithmetic, so a product beyond the int range wraps around
     * instead of failing.
     */
    private Object computeMultiple(Object lRes, Object rRes) {
        if (lRes instanceof Double || rRes instanceof Double) {
            return (Double) lRes * (Double) rRes;
        } else {
            return (Integer) lRes * (Integer) rRes;
        }
    }

    /**
     * A zero divisor yields 0.0 rather than an exception or an infinity. Integer division
     * truncates: 7 / 2 gives 3. The zero-divisor case in the Integer branch returns a Double 0.0,
     * not an Integer.
     */
    private Object computeDivide(Object lRes, Object rRes) {
        if (lRes instanceof Double || rRes instanceof Double) {
            if ((Double) rRes != 0.0) {
                return (Double) lRes / (Double) rRes;
            } else {
                return 0.0;
            }
        } else {
            if ((Integer) rRes != 0) {
                return (Integer) lRes / (Integer) rRes;
            } else {
                return 0.0;
            }
        }
    }

    /**
     * A zero divisor yields 0; otherwise Java remainder rules apply, so the sign follows the
     * dividend.
     */
    private Object computeMod(Object lRes, Object rRes) {
        if ((Integer) rRes != 0) {
            return (Integer) lRes % (Integer) rRes;
        } else {
            return 0;
        }
    }

    /**
     * Uses the same operand conversion and validation as visitArithAddSub; any operator other than
     * "*" or "/" is treated as "%".
     */
    @Override
    public Object visitArithMulDivMod(TinyFParser.ArithMulDivModContext ctx) {
        TinyFParser.Arith_exprContext l = ctx.arith_expr(0);
        TinyFParser.Arith_exprContext r = ctx.arith_expr(1);
        Object lRes = toNumber(this.visit(l));
        Object rRes = toNumber(this.visit(r));
        if (lRes == null || rRes == null || !StringUtils.isNumeric(lRes.toString())
                || !StringUtils.isNumeric(rRes.toString())) {
            TinyFLogUtils.error("{}.{}.{} formula evaluate comparison error: {} or {} is not number",
                    decomposedModel.getSolution(), decomposedModel.getResourceType(), decomposedModel.getMetric(),
                    lRes, rRes);
            return null;
        }
        String op = ctx.op.getText();
        if ("*".equals(op)) {
            return computeMultiple(lRes, rRes);
        } else if ("/".equals(op)) {
            return computeDivide(lRes, rRes);
        } else {
            return computeMod(lRes, rRes);
        }
    }

    /**
     * Math.pow always returns a double, so even 2 ** 3 with Integer operands yields Double 8.0.
     */
    @Override
    public Object visitArithPower(TinyFParser.ArithPowerContext ctx) {
        Object l = toNumber(this.visit(ctx.arith_expr(0)));
        Object r = toNumber(this.visit(ctx.arith_expr(1)));
        if (l == null || r == null || !StringUtils.isNumeric(l.toString())
                || !StringUtils.isNumeric(r.toString())) {
            TinyFLogUtils.error("{}.{}.{} formula evaluate comparison error: {} or {} is not number",
                    decomposedModel.getSolution(), decomposedModel.getResourceType(), decomposedModel.getMetric(), l, r);
            return null;
        }
        if (l instanceof Double) {
            if (r instanceof Double) {
                return Math.pow((Double) l, (Double) r);
            } else {
                return Math.pow((Double) l, (Integer) r);
            }
        } else {
            if (r instanceof Double) {
                return Math.pow((Integer) l, (Double) r);
            } else {
                return Math.pow((Integer) l, (Integer) r);
            }
        }
    }

    /**
     * Each element's visited value is added in order, including nulls from elements that failed.
     * An empty listmaker returns an empty list. This path builds the list directly and does not
     * call visitListmaker.
     */
    @Override
    public Object visitAtomList(TinyFParser.AtomListContext ctx) {
        List<Object> lst = new ArrayList<>();
        TinyFParser.ListmakerContext lmc = ctx.listmaker();
        List<TinyFParser.TestContext> tcs = lmc.test();
        if (tcs.isEmpty()) {
            return lst;
        }
        for (TinyFParser.TestContext tc : tcs) {
            lst.add(this.visit(tc));
        }
        return lst;
    }

    /**
     * Drops the first and last characters, the surrounding quotes, so 'abc' becomes abc; the text
     * between them is not otherwise unescaped.
     */
    @Override
    public Object visitAtomString(TinyFParser.AtomStringContext ctx) {
        String str = ctx.STRING().getText();
        return str.substring(1, str.length() - 1);
    }

    /**
     * For a plain list, elements are stringified and null results are skipped, so the list can be
     * shorter than its source. A list comprehension form is left to the generated base visitor.
     */
    @Override
    public Object visitListmaker(TinyFParser.ListmakerContext ctx) {
        TinyFParser.ListforContext lfc = ctx.listfor();
        if (lfc == null) {
            List<TinyFParser.TestContext> tcs = ctx.test();
            ArrayList<String> arrayList = new ArrayList<>();
            for (TinyFParser.TestContext tc : tcs) {
                Object res = this.visit(tc);
                if (res == null) {
                    continue;
                }
                arrayList.add(res.toString());
            }
            return arrayList;
        }
        return super.visitListmaker(ctx);
    }

    @Override
    public Object visitInteger(TinyFParser.IntegerContext ctx) {
        // Integer.parseInt throws NumberFormatException for a literal beyond the int range;
        // nothing here catches it.
        return Integer.parseInt(ctx.getText());
    }

    @Override
    public Object visitDouble(TinyFParser.DoubleContext ctx) {
        return Double.parseDouble(ctx.getText());
    }

    /**
     * The OBJECT_PROPERTY token text is the map key. A missing key or a null value is logged and
     * returned as null, which compare() later turns into false.
     */
    @Override
    public Object visitInputResource(TinyFParser.InputResourceContext ctx) {
        TinyFParser.ResourceContext rc = ctx.resource();
        TerminalNode op = rc.OBJECT_PROPERTY();
        Object res = objectPropertyValues.get(op.getText());
        if (res == null) {
            TinyFLogUtils.error("{}.{}.{} formula's property {} can not be initialized",
                    decomposedModel.getSolution(), decomposedModel.getResourceType(), decomposedModel.getMetric(),
                    op.getText());
        }
        return res;
    }

    @Override
    public Object visitAtomNull(TinyFParser.AtomNullContext ctx) {
        // Returns the literal's own spelling; compareIs and compareIsNot recognise it only if it
        // is one of the three constants above.
        return ctx.NULL().getText();
    }

    public void setDecomposedModel(TinyFDecomposedModel decomposedModel) {
        this.decomposedModel = decomposedModel;
    }

    public void setObjectPropertyValues(Map<String, Object> objectPropertyValues) {
        this.objectPropertyValues = objectPropertyValues;
    }

    public TinyFDecomposedModel getDecomposedModel() {
        return decomposedModel;
    }
}
