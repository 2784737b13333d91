/*
 * Turns a parsed TinyF expression tree into an SQL condition string. Each visit method builds a
 * StringBuffer or String fragment from its children's results, and most of them drop a child whose
 * result is null or empty, so parts that cannot be resolved vanish from the output. Property
 * references are resolved in visitResource in one of two modes chosen by flag: mode 0 keeps the
 * property text and records properties of other resource types, and any other value substitutes
 * mapper values or table.column names, collecting the tables. Both sets build up across visits and
 * are read afterwards through the getters.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.runtime.query;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.commoninterface.tinyf.IPropertyMapping;
import com.huawei.nce.analyzer.tinyf.TinyFBaseVisitor;
import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.evaluator.TinyFEvaluator;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * TinyFEvaluator for sql text
 */
public class TinyFSQLQueryEvaluator extends TinyFBaseVisitor<Object> implements TinyFEvaluator {
    private static final Logger LOGGER = LoggerFactory.getLogger(TinyFSQLQueryEvaluator.class);
    /**
     * Used both as the operand count of a two-sided comparison and as the minimum length of a
     * quoted string literal.
     */
    private static final int CONST_NUM_2 = 2;
    /**
     * Keys are property texts exactly as written in the expression, and values replace them in the
     * SQL. The first constructor leaves this map empty, so in mapped mode every property goes to
     * the table lookup.
     */
    private Map<String, Object> mapper = new HashMap<>();
    /**
     * Filled only in flag 0 mode, with property texts whose part before the first dot differs from
     * resourceType.
     */
    private Set<String> propListMapper = new HashSet<>();
    private String solution;
    /**
     * Set only by the first constructor. With the second constructor it stays null, so in flag 0
     * mode every property is recorded in propListMapper.
     */
    private String resourceType;
    /**
     * 0 keeps property names unmapped; any other value resolves them through mapper and
     * iPropertyMapping.
     */
    private int flag;
    private IPropertyMapping iPropertyMapping;
    /**
     * Table names that visitResource has resolved; duplicates collapse because this is a set.
     */
    private Set<String> datasets = new HashSet<>();

    /**
     * Constructor of TinyFSQLQueryEvaluator
     *
     * @param flag flag indicate query is built without mapping
     * @param resourceType resource type
     * @param solution dataset solution name
     * @param iPropertyMapping property mapping of resource type
     */
    public TinyFSQLQueryEvaluator(int flag, String resourceType, String solution, IPropertyMapping iPropertyMapping) {
        // Use with flag 0 when the caller only needs the raw condition and the list of properties
        // of other resource types.
        this.flag = flag;
        this.resourceType = resourceType;
        this.solution = solution;
        this.iPropertyMapping = iPropertyMapping;
    }

    /**
     * Constructor of TinyFSQLQueryEvaluator
     *
     * @param flag flag indicate query is built without mapping
     * @param mapper value item needed to replace
     * @param solution dataset solution name
     * @param iPropertyMapping property mapping of resource type
     */
    public TinyFSQLQueryEvaluator(int flag, Map<String, Object> mapper, String solution,
        IPropertyMapping iPropertyMapping) {
        // Use with a nonzero flag when some properties must be replaced by concrete values before
        // the table lookup.
        this.flag = flag;
        this.mapper = mapper;
        this.solution = solution;
        this.iPropertyMapping = iPropertyMapping;
    }

    @Override
    public Object visitFuncQuery(TinyFParser.FuncQueryContext ctx) {
        // The whole query's SQL is the result of its single test node, returned without wrapping.
        return visit(ctx.test());
    }

    @Override
    public Object visitTestIf(TinyFParser.TestIfContext ctx) {
        // Only the plain single-branch form is translated; with more than one or_test child the
        // result stays an empty buffer, so callers drop it.
        StringBuffer testIF = new StringBuffer();
        if (ctx.or_test().size() == 1) {
            Object res = visit(ctx.or_test(0));
            if (res != null && !res.toString().isEmpty()) {
                testIF.append(res);
            }
        }
        return testIF;
    }

    @Override
    public Object visitTestOr(TinyFParser.TestOrContext ctx) {
        // Joins the non-empty branches with " OR " and then strips the trailing separator. For
        // example, branches "a = 1", "" and "b = 2" give "a = 1 OR b = 2".
        StringBuffer testOr = new StringBuffer();
        for (int i = 0; i < ctx.and_test().size(); i++) {
            Object res = visit(ctx.and_test(i));
            if (res != null && !res.toString().isEmpty()) {
                testOr.append(res);
                testOr.append(" OR ");
            }
        }
        return StringUtils.removeEnd(testOr.toString(), " OR ");
    }

    @Override
    public Object visitTestAnd(TinyFParser.TestAndContext ctx) {
        // Same joining as visitTestOr but with " AND ". No parentheses are added, so grouping
        // relies on SQL giving AND higher precedence than OR.
        StringBuffer testAnd = new StringBuffer();
        for (int i = 0; i < ctx.not_test().size(); i++) {
            Object res = visit(ctx.not_test(i));
            if (res != null && !res.toString().isEmpty()) {
                testAnd.append(res);
                testAnd.append(" AND ");
            }
        }
        return StringUtils.removeEnd(testAnd.toString(), " AND ");
    }

    @Override
    public Object visitTestNot(TinyFParser.TestNotContext ctx) {
        // The operand is wrapped as NOT (...); an empty operand gives an empty buffer, so the
        // enclosing AND or OR skips it.
        StringBuffer testNot = new StringBuffer();
        Object res = visit(ctx.not_test());
        if (res != null && !res.toString().isEmpty()) {
            testNot.append("NOT (");
            testNot.append(res);
            testNot.append(')');
        }
        return testNot;
    }

    @Override
    public Object visitTestCmp(TinyFParser.TestCmpContext ctx) {
        StringBuffer testCmp = new StringBuffer();
        Object res = visit(ctx.comparison());
        if (res != null && !res.toString().isEmpty()) {
            testCmp.append(res);
        }
        return testCmp;
    }

    @Override
    public Object visitComparison(TinyFParser.ComparisonContext ctx) {
        // Returns null when an operand resolves to nothing, which makes visitTestCmp yield an
        // empty fragment. A single operand passes through unchanged; with two operands the result
        // is left, operator, right, with "==" rewritten to SQL "=".
        StringBuffer comparison = new StringBuffer();
        Object res = visit(ctx.arith_expr(0));
        if (res != null && !res.toString().isEmpty()) {
            comparison.append(res);
            int count = ctx.arith_expr().size();
            if (count == CONST_NUM_2) {
                Object res2 = visit(ctx.arith_expr(1));
                if (res2 != null && !res2.toString().isEmpty()) {
                    String op = ctx.CMP_OP(0).getText();
                    comparison.append(' ');
                    String str;
                    String newOp = "==".equals(op) ? "=" : op;
                    comparison.append(newOp);
                    comparison.append(' ');
                    // For LIKE, underscores in the pattern are escaped so they match literally:
                    // '%a_b%' becomes '%a\_b%' escape '\'. Only one rewrite applies, so a pattern
                    // with an underscore never has its "%%%" rewritten.
                    if (res2.toString().contains("_") && "like".equals(op.toLowerCase(Locale.ENGLISH))) {
                        str = res2.toString().replaceAll("_", "\\\\_");
                        comparison.append(str);
                        comparison.append(" escape '\\'");
                    } else if (res2.toString().contains("%%%") && "like".equals(op.toLowerCase(Locale.ENGLISH))) {
                        str = res2.toString().replaceAll("%%%", "%\\\\%%");
                        comparison.append(str);
                        comparison.append(" escape '\\'");
                    } else {
                        comparison.append(res2);
                    }
                } else {
                    return null;
                }
            } else if (count > CONST_NUM_2) {
                TinyFLogUtils.error("invalid comparison formula {}", ctx.getText());
                return null;
            }
        } else {
            return null;
        }
        return comparison;
    }

    @Override
    public Object visitArithUnop(TinyFParser.ArithUnopContext ctx) {
        // Places the operator text directly before the operand, so "-" and "x" give "-x".
        StringBuffer arithUnop = new StringBuffer();
        Object res = visit(ctx.arith_expr());
        if (res != null && !res.toString().isEmpty()) {
            arithUnop.append(ctx.op.getText());
            arithUnop.append(res);
        }
        return arithUnop;
    }

    @Override
    public Object visitArithAtom(TinyFParser.ArithAtomContext ctx) {
        StringBuffer arithAtom = new StringBuffer();
        Object res = visit(ctx.atom());
        if (res != null && !res.toString().isEmpty()) {
            arithAtom.append(res);
        }
        return arithAtom;
    }

    @Override
    public Object visitArithAddSub(TinyFParser.ArithAddSubContext ctx) {
        // The result is parenthesised so the grouping of the source tree survives in SQL: a + b
        // becomes "(a + b)". If either side is empty the whole fragment is empty.
        StringBuffer arithAddSub = new StringBuffer();
        Object res = visit(ctx.arith_expr(0));
        Object res2 = visit(ctx.arith_expr(1));
        if (res != null && !res.toString().isEmpty() && res2 != null && !res2.toString().isEmpty()) {
            arithAddSub.append('(');
            arithAddSub.append(res);
            arithAddSub.append(' ');
            arithAddSub.append(ctx.op.getText());
            arithAddSub.append(' ');
            arithAddSub.append(res2);
            arithAddSub.append(')');
        }
        return arithAddSub;
    }

    @Override
    public Object visitArithMulDivMod(TinyFParser.ArithMulDivModContext ctx) {
        // Same rule as visitArithAddSub: "(a * b)", or empty when either side is empty.
        StringBuffer arithMulDivMod = new StringBuffer();
        Object res = visit(ctx.arith_expr(0));
        Object res2 = visit(ctx.arith_expr(1));
        if (res != null && !res.toString().isEmpty() && res2 != null && !res2.toString().isEmpty()) {
            arithMulDivMod.append('(');
            arithMulDivMod.append(res);
            arithMulDivMod.append(' ');
            arithMulDivMod.append(ctx.op.getText());
            arithMulDivMod.append(' ');
            arithMulDivMod.append(res2);
            arithMulDivMod.append(')');
        }
        return arithMulDivMod;
    }

    @Override
    public Object visitArithParen(TinyFParser.ArithParenContext ctx) {
        StringBuffer arithParen = new StringBuffer();
        Object res = visit(ctx.arith_expr());
        if (res != null && !res.toString().isEmpty()) {
            arithParen.append('(');
            arithParen.append(res);
            arithParen.append(')');
        }
        return arithParen;
    }

    @Override
    public Object visitArithPower(TinyFParser.ArithPowerContext ctx) {
        // Rewritten to the SQL function form power(base, exponent); empty if either side is empty.
        StringBuffer arithPower = new StringBuffer();
        Object res = visit(ctx.arith_expr(0));
        Object res2 = visit(ctx.arith_expr(1));
        if (res != null && !res.toString().isEmpty() && res2 != null && !res2.toString().isEmpty()) {
            arithPower.append("power(");
            arithPower.append(res);
            arithPower.append(", ");
            arithPower.append(res2);
            arithPower.append(')');
        }
        return arithPower;
    }

    @Override
    public Object visitArithFunction(TinyFParser.ArithFunctionContext ctx) {
        StringBuffer arithFunction = new StringBuffer();
        Object res = visit(ctx.function());
        if (res != null && !res.toString().isEmpty()) {
            arithFunction.append(res);
        }
        return arithFunction;
    }

    @Override
    public Object visitAtomList(TinyFParser.AtomListContext ctx) {
        StringBuffer atomList = new StringBuffer();
        Object res = visit(ctx.listmaker());
        if (res != null && !res.toString().isEmpty()) {
            atomList.append(res);
        }
        return atomList;
    }

    @Override
    public Object visitAtomTestParen(TinyFParser.AtomTestParenContext ctx) {
        StringBuffer atomTestParen = new StringBuffer();
        Object res = visit(ctx.test());
        if (res != null && !res.toString().isEmpty()) {
            atomTestParen.append('(');
            atomTestParen.append(res);
            atomTestParen.append(')');
        }
        return atomTestParen;
    }

    @Override
    public Object visitAtomNull(TinyFParser.AtomNullContext ctx) {
        StringBuffer atomNull = new StringBuffer();
        // The null token's text is emitted as written in the source.
        atomNull.append(ctx.NULL().toString());
        return atomNull;
    }

    @Override
    public Object visitAtomName(TinyFParser.AtomNameContext ctx) {
        StringBuffer atomName = new StringBuffer();
        Object res = visit(ctx.name());
        if (res != null && !res.toString().isEmpty()) {
            atomName.append(res);
        }
        return atomName;
    }

    @Override
    public Object visitAtomNumber(TinyFParser.AtomNumberContext ctx) {
        StringBuffer atomNumber = new StringBuffer();
        // The number text comes from visitInteger or visitDouble, appended without the empty check
        // the other atoms use.
        atomNumber.append(visit(ctx.number()));
        return atomNumber;
    }

    @Override
    public Object visitAtomString(TinyFParser.AtomStringContext ctx) {
        // The STRING token text still includes its surrounding quote characters; toSqlLiteral
        // strips and requotes it.
        String text = ctx.STRING().toString();
        StringBuffer atomStringBuffer = new StringBuffer();
        atomStringBuffer.append(toSqlLiteral(text));
        return atomStringBuffer;
    }

    /**
     * Produces a single-quoted SQL literal. Matching outer quotes are stripped first. Inside,
     * double quotes become single quotes, and every single quote is then doubled, so "it's"
     * becomes 'it''s' and a"b becomes 'a''b'. Text without matching outer quotes is quoted whole.
     */
    private static String toSqlLiteral(String text) {
        if (text.length() >= CONST_NUM_2) {
            char first = text.charAt(0);
            char last = text.charAt(text.length() - 1);
            if ((first == '"' || first == '\'') && first == last) {
                String inner = text.substring(1, text.length() - 1).replace("\"", "'").replace("'", "''");
                return "'" + inner + "'";
            }
        }
        return "'" + text.replace("\"", "'").replace("'", "''") + "'";
    }

    @Override
    public Object visitFuncBuiltin(TinyFParser.FuncBuiltinContext ctx) {
        // Emits name(args) using the builtin token's text. An empty argument list makes the whole
        // call empty, so a zero-argument call is dropped.
        StringBuffer funcBuiltin = new StringBuffer();
        Object res = visit(ctx.arglist());
        if (res != null && !res.toString().isEmpty()) {
            funcBuiltin.append(ctx.builtin.getText());
            funcBuiltin.append('(');
            funcBuiltin.append(res);
            funcBuiltin.append(')');
        }
        return funcBuiltin;
    }

    @Override
    public Object visitFuncPlaceHolder(TinyFParser.FuncPlaceHolderContext ctx) {
        // Same shape as visitFuncBuiltin, using the UNDEF token's text as the function name.
        StringBuffer funcPlaceHolder = new StringBuffer();
        Object res = visit(ctx.arglist());
        if (res != null && !res.toString().isEmpty()) {
            funcPlaceHolder.append(ctx.UNDEF().getText());
            funcPlaceHolder.append('(');
            funcPlaceHolder.append(res);
            funcPlaceHolder.append(')');
        }
        return funcPlaceHolder;
    }

    @Override
    public Object visitListmaker(TinyFParser.ListmakerContext ctx) {
        // Each kept item is followed by a space and its separator: items a and b with "," give "a
        // ,b ,", and removeEnd then yields "a ,b". A skipped item also skips its separator,
        // because SEP is looked up by the item's index.
        StringBuffer listmaker = new StringBuffer();
        for (int i = 0; i < ctx.test().size(); i++) {
            Object res = visit(ctx.test(i));
            if (res != null && !res.toString().isEmpty()) {
                listmaker.append(res);
                if (ctx.SEP(i) != null) {
                    listmaker.append(' ');
                    listmaker.append(ctx.SEP(i).getText());
                }
            }
        }
        // visitListfor always returns an empty buffer, so a comprehension tail adds no text.
        // Visiting it still lets visitResource record properties and datasets.
        if (ctx.listfor() != null) {
            Object res = visit(ctx.listfor());
            if (res != null && !res.toString().isEmpty()) {
                listmaker.append(res);
            }
        }
        return StringUtils.removeEnd(listmaker.toString(), " ,");
    }

    @Override
    public Object visitTestlist(TinyFParser.TestlistContext ctx) {
        // Separator then space, the reverse of visitListmaker: "a, b, " is trimmed to "a, b".
        StringBuffer testList = new StringBuffer();
        for (int i = 0; i < ctx.test().size(); i++) {
            Object res = visit(ctx.test(i));
            if (res != null && !res.toString().isEmpty()) {
                testList.append(res);
                if (ctx.SEP(i) != null) {
                    testList.append(ctx.SEP(i).getText());
                    testList.append(' ');
                }
            }
        }
        return StringUtils.removeEnd(testList.toString(), ", ");
    }

    @Override
    public Object visitArglist(TinyFParser.ArglistContext ctx) {
        // Same joining as visitTestlist, giving function arguments as "x, y".
        StringBuffer arglist = new StringBuffer();
        for (int i = 0; i < ctx.test().size(); i++) {
            Object res = visit(ctx.test(i));
            if (res != null && !res.toString().isEmpty()) {
                arglist.append(res);
                if (ctx.SEP(i) != null) {
                    arglist.append(ctx.SEP(i).getText());
                    arglist.append(' ');
                }
            }
        }
        return StringUtils.removeEnd(arglist.toString(), ", ");
    }

    @Override
    public Object visitListiter(TinyFParser.ListiterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Object visitListfor(TinyFParser.ListforContext ctx) {
        // The testlist is visited only for its side effects on propListMapper and datasets. Its
        // text is discarded, and an empty buffer is returned.
        StringBuffer listFor = new StringBuffer();
        visit(ctx.testlist());
        return listFor;
    }

    @Override
    public Object visitInteger(TinyFParser.IntegerContext ctx) {
        // Numbers are copied verbatim from the source text.
        StringBuffer value = new StringBuffer();
        value.append(ctx.getText());
        return value;
    }

    @Override
    public Object visitDouble(TinyFParser.DoubleContext ctx) {
        StringBuffer value = new StringBuffer();
        value.append(ctx.getText());
        return value;
    }

    @Override
    public Object visitInputResource(TinyFParser.InputResourceContext ctx) {
        StringBuffer inputResource = new StringBuffer();
        Object res = visit(ctx.resource());
        if (res != null && !res.toString().isEmpty()) {
            inputResource.append(res);
        }
        return inputResource;
    }

    @Override
    public Object visitInputVar(TinyFParser.InputVarContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Object visitResource(TinyFParser.ResourceContext ctx) {
        // In flag 0 mode the property is kept as written. With resourceType "port", "device.name"
        // is recorded in propListMapper but "port.speed" is not. A node without an OBJECT_PROPERTY
        // gives an empty buffer in either mode.
        StringBuffer resource = new StringBuffer();
        if (flag == 0 && ctx.OBJECT_PROPERTY() != null) {
            final String property = ctx.OBJECT_PROPERTY().getText();
            String[] propertyList = property.split("\\.");
            if (!propertyList[0].equals(resourceType)) {
                propListMapper.add(property);
            }
            resource.append(property);
            return resource;
        }
        if (ctx.OBJECT_PROPERTY() != null) {
            final String property = ctx.OBJECT_PROPERTY().getText();
            // A key mapped to null counts as absent and falls through to the table lookup.
            if (mapper.get(property) != null) {
                Object propValue = mapper.get(property);
                // string values are quoted as sql literals, with embedded quotes doubled
                if (propValue instanceof String) {
                    // A String value O'Brien becomes 'O''Brien'; other values are appended through
                    // their toString.
                    resource.append("'" + ((String) propValue).replace("'", "''") + "'");
                } else {
                    resource.append(propValue);
                }
            } else {
                // The property must contain a dot, because the second segment is read as the
                // column name; segments after the second are ignored.
                String[] propertyList = property.split("\\.");
                String measurableType = TypeCommonCache.instance().getMeasurableTypeByPropertyGroup(solution,
                    propertyList[0]);
                // When the cache knows no measurable type for the group, the group name itself is
                // used as the type.
                if (StringUtils.isEmpty(measurableType)
                    && StringUtils.isNoneEmpty(propertyList[0])) {
                    measurableType = propertyList[0];
                }
                // Only a property with nothing before its first dot reaches here; it yields no
                // SQL, and no dataset is recorded.
                if (StringUtils.isEmpty(measurableType)) {
                    return resource;
                }
                // For example, "port.speed" resolves to the mapped table name, a dot and the
                // mapped column name, and the table is added to datasets.
                String tableName = iPropertyMapping.getPmTableName(measurableType, solution);
                String propertyName = iPropertyMapping.getPmPropertyName(measurableType, solution, propertyList[1]);
                resource.append(tableName);
                resource.append('.');
                resource.append(propertyName);
                datasets.add(tableName);
            }
        }
        return resource;
    }

    @Override
    public Object visitListobject(TinyFParser.ListobjectContext ctx) {
        StringBuffer listSymbol = new StringBuffer();
        // Joins OBJECT tokens with the separator that follows each one and omits it after the
        // last. An empty list leaves count at -1, so the loop does not run.
        int count = ctx.OBJECT().size() - 1;
        for (int i = 0; i < ctx.OBJECT().size(); i++) {
            listSymbol.append(ctx.OBJECT(i).getText());
            if (i != count) {
                listSymbol.append(ctx.SEP(i).getText());
            }
        }
        return listSymbol;
    }

    /**
     * All three lifecycle methods return null, so for this class the SQL text comes only from
     * visiting the parse tree.
     */
    @Override
    public TinyFContext preEvaluate(TinyFContext preContext) {
        return null;
    }

    @Override
    public TinyFContext evaluate(TinyFContext preContext) {
        return null;
    }

    @Override
    public TinyFContext postEvaluate(TinyFContext preContext) {
        return null;
    }

    /**
     * Returns the live map given to the constructor, or the empty one created here.
     */
    public Map<String, Object> getMapper() {
        return mapper;
    }

    /**
     * Holds every unmapped foreign property seen by visits made through this instance; it is never
     * cleared.
     */
    public Set<String> getPropListMapper() {
        return propListMapper;
    }

    /**
     * Holds every table resolved by visits made through this instance; it is never cleared.
     */
    public Set<String> getDatasets() {
        return datasets;
    }
}
