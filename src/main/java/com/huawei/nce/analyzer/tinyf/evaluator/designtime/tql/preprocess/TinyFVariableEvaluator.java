package com.huawei.nce.analyzer.tinyf.evaluator.designtime.tql.preprocess;

import com.huawei.nce.analyzer.tinyf.TinyFBaseVisitor;
import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.evaluator.TinyFEvaluator;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Tiny-F Variable Evaluator. <br/>
 * The main task of the evaluator is to look for variable definition statement in the formula, and calculate the mapping
 * of the variable and its assignments.
 *
 */
public class TinyFVariableEvaluator extends TinyFBaseVisitor<Object> implements TinyFEvaluator {

    /**
     * Maps a variable name to the text of its right side. Assigning the same name again replaces
     * the earlier text.
     */
    private Map<String, String> variableMap = new HashMap<String, String>();

    /**
     * Visit a parse tree produced by the {@code assign}. <br/>
     * for example, temp1 = avamtmajsrvlp(zrochstp)
     */
    @Override
    public Object visitAssign(TinyFParser.AssignContext ctx) {
        // Only assignments to output variables are recorded. Any other left side returns an empty
        // buffer.
        StringBuffer assign = new StringBuffer();
        // assign_var
        // test('=' test)*
        if (ctx.assign_var() instanceof TinyFParser.OutputVarContext) {
            Object leftvar = visit(ctx.assign_var());
            assign.append(leftvar);
            assign.append('=');
            // count is the last index, so the separator goes between values and never after the
            // last one. For example, "t0, t1 = x, y" stores the key "t0" with the value "x , y".
            int count = ctx.test().size() - 1;
            List<TinyFParser.TestContext> tests = ctx.test();
            StringBuffer testValue = new StringBuffer();
            for (int i = 0; i < tests.size(); i++) {
                Object value = visit(ctx.test(i));
                testValue.append(value);
                if (i != count) {
                    testValue.append(" , ");
                }
            }
            variableMap.put(leftvar.toString(), testValue.toString());
            assign.append(testValue);
        }
        return assign;
    }

    /**
     * Visit a parse tree produced by the {@code print_expr}. <br/>
     */
    @Override
    public Object visitPrintExpr(TinyFParser.PrintExprContext ctx) {
        StringBuffer printExpr = new StringBuffer();
        printExpr.append(visit(ctx.test()));
        return printExpr.toString();
    }

    /**
     * Visit a parse tree produced by the {@code blank}. <br/>
     * visit return new StringBuffer("\r\n")
     */
    @Override
    public Object visitBlank(TinyFParser.BlankContext ctx) {
        return new StringBuffer("\r\n");
    }

    // test_if
    @Override
    public Object visitTestIf(TinyFParser.TestIfContext ctx) {
        StringBuffer testIF = new StringBuffer();
        // Only the single-branch form is copied as source text. With more than one or_test, the
        // result is empty.
        if (ctx.or_test().size() == 1) {
            testIF.append(ctx.getText());
        }
        return testIF;
    }

    // output_resource
    @Override
    public Object visitOutputResource(TinyFParser.OutputResourceContext ctx) {
        return visitChildren(ctx);
    }

    // output_var
    @Override
    public Object visitOutputVar(TinyFParser.OutputVarContext ctx) {
        StringBuffer outputVar = new StringBuffer();
        // Only the first variable name is used, even in a multi-assignment.
        outputVar.append(ctx.VARIANT().get(0).getText());
        return outputVar;
    }

    /**
     * The lifecycle hooks do nothing. Results are only available through getVariableMap.
     */
    @Override
    public TinyFContext preEvaluate(TinyFContext context) {
        // do nothing here.
        return null;
    }

    @Override
    public TinyFContext evaluate(TinyFContext context) {
        return null;
        // do nothing here.
    }

    @Override
    public TinyFContext postEvaluate(TinyFContext context) {
        // do nothing here.
        return null;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, String> getVariableMap() {
        return variableMap;
    }
}
