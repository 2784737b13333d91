/*
 * Translates a parsed TinyF formula into TQL text by walking the ANTLR parse tree. Every visit
 * method returns a StringBuffer fragment built from its children's fragments, and most also store
 * a TinyFStmtBlock for their node in stmtBlockTree, formed by merging the children's blocks. A
 * parent must visit a child before reading that child's block, because the block is stored only
 * during the child's visit. Query conditions, group-by lists and order-by lists are not emitted
 * inline but pushed onto instance stacks. Statement-level visits hand each finished expression and
 * its block to the subclass through contructTQLByTest.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.designtime.tql.calculate;

import com.huawei.nce.analyzer.tinyf.TinyFBaseVisitor;
import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.evaluator.designtime.tql.model.TinyFStmtBlock;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.antlr.v4.runtime.tree.ParseTreeProperty;

/**
 * 具体Visitor的通用部分
 */
public abstract class TinyFTQLAbstractVisitor extends TinyFBaseVisitor<Object> {

    /**
     * 原子指标方案.
     */
    protected String solution;

    /**
     * 临时指标ID.
     */
    protected String tmpRawMetricId;

    /**
     * 已分配对象类型.
     */
    protected String assignedResourceType;

    /**
     * 阈值指标映射集合资源->[指标->阈值]
     */
    protected Map<String, Map<String, Set<String>>> thresholdNames = new HashMap<>();

    /**
     * 公式中可能存在多条查询条件，需要在该调用堆栈中备份所有查询条件.
     */
    protected Stack<String> conditionStack = new Stack<>();

    /**
     * 当公式中存在TQL聚合语法时，需要保存起groupBy的结果，
     * 由于一个公式可能包含多个TQL聚合语法，所以需要维护一个groupBy调用堆栈.
     */
    protected Stack<String> groupByStack = new Stack<>();

    /**
     * 当公式中存在TQL聚合语法时，需要保存起orderBy的结果，
     * 由于一个公式可能包含多个TQL聚合语法，所以需要维护一个orderBy调用堆栈.
     */
    protected Stack<String> orderByStack = new Stack<>();

    /**
     * 公式中存在的UDF(用户自定义函数)集合.
     */
    protected Set<String> udfs = new HashSet<>();

    /**
     * Returns null instead of throwing EmptyStackException when no condition has been pushed, so
     * visitTestIf can start a condition chain from nothing.
     */
    protected String conditonStackPop() {
        if (!conditionStack.isEmpty()) {
            return conditionStack.pop();
        }
        return null;
    }

    /**
     * Same empty-stack rule as conditonStackPop: null when no group-by list is pending.
     */
    protected String groupByStackPop() {
        if (!groupByStack.isEmpty()) {
            return groupByStack.pop();
        }
        return null;
    }

    /**
     * Null when no order-by list is pending; the entry is removed, so each pushed list can be
     * taken only once.
     */
    protected String orderByStackPop() {
        if (!orderByStack.isEmpty()) {
            return orderByStack.pop();
        }
        return null;
    }

    /**
     * Maps each visited parse node, by identity, to the block merged from its subtree; a node
     * whose visit stores nothing reads back as null.
     */
    protected ParseTreeProperty<TinyFStmtBlock> stmtBlockTree = new ParseTreeProperty<>();

    @Override
    public Object visitParse(TinyFParser.ParseContext ctx) {
        // Statement fragments are appended back to back with no separator, and the merged block of
        // all statements is stored on the root node.
        StringBuffer tql = new StringBuffer();
        TinyFStmtBlock parseStmtBlock = new TinyFStmtBlock();
        List<TinyFParser.StmtContext> stmts = ctx.stmt();
        for (TinyFParser.StmtContext stmt : stmts) {
            Object value = visit(stmt);
            // Read after visit(stmt), since the statement's block exists only once its visit has
            // stored it.
            TinyFStmtBlock stmBlock = stmtBlockTree.get(stmt);
            parseStmtBlock.mergeFrom(stmBlock);
            tql.append(value.toString());
        }
        stmtBlockTree.put(ctx, parseStmtBlock);
        return tql;
    }

    /**
     * 对卫星指标进行计算的表达式，该表达式对应了一段TQL SQL脚本
     */
    @Override
    public Object visitAssign(TinyFParser.AssignContext ctx) {
        StringBuffer assign = new StringBuffer();
        TinyFStmtBlock assignStmtBlock = new TinyFStmtBlock();
        // count is the last index, so the separator goes only between tests: three tests give 'A ,
        // B , C'.
        int count = ctx.test().size() - 1;
        List<TinyFParser.TestContext> tests = ctx.test();
        for (int i = 0; i < tests.size(); i++) {
            String value = visit(ctx.test(i)).toString();
            // Every test is aliased with the same tmpRawMetricId, so that id must be set before
            // the walk; value 'x + y' with id m1 becomes 'x + y AS m1'.
            value = value + " AS " + tmpRawMetricId;
            TinyFStmtBlock stmBlock = stmtBlockTree.get(ctx.test(i));
            assignStmtBlock.mergeFrom(stmBlock);
            // The subclass receives only this test's block, while the merged block of all tests is
            // stored for the assign node.
            assign.append(contructTQLByTest(stmBlock, value));
            if (i != count) {
                assign.append(" , ");
            }
        }
        stmtBlockTree.put(ctx, assignStmtBlock);

        TinyFLogUtils.debug("\nOriginal formula:\n    {}", ctx.getText());
        TinyFLogUtils.debug("Result TQL statement:\n    {}", assign.toString());
        return assign;
    }

    /**
     * 根据stmtBlock的类型构造出对应的TQL语句.
     *
     * @param stmtBlock stmtBlock对象
     * @param value stmtBlock最终value
     * @return 最终TQL
     */
    protected abstract StringBuffer contructTQLByTest(TinyFStmtBlock stmtBlock, String value);

    @Override
    public Object visitPrintExpr(TinyFParser.PrintExprContext ctx) {
        StringBuffer printExpr = new StringBuffer();
        TinyFStmtBlock assignStmtBlock = new TinyFStmtBlock();
        TinyFParser.TestContext test = ctx.test();
        // Same handling as a single-test assign, but the formula and the result are logged at info
        // level rather than debug.
        String value = visit(test).toString();
        value = value + " AS " + tmpRawMetricId;
        TinyFStmtBlock stmBlock = stmtBlockTree.get(test);
        assignStmtBlock.mergeFrom(stmBlock);
        printExpr.append(contructTQLByTest(stmBlock, value));
        stmtBlockTree.put(ctx, assignStmtBlock);
        TinyFLogUtils.info("\nOriginal formula:\n    {}", ctx.getText());
        TinyFLogUtils.info("Result TQL statement:\n    {}", printExpr.toString());
        return printExpr;
    }

    /**
     * test: or_test ('IF' or_test 'ELSE' test)?
     */
    @Override
    public Object visitTestIf(TinyFParser.TestIfContext ctx) {
        StringBuffer testIF = new StringBuffer();
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        // A single or_test means there is no IF part, so the child's text passes through
        // unchanged.
        if (ctx.or_test().size() == 1) {
            testIF.append(visit(ctx.or_test(0)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.or_test(0)));
        } else if (ctx.getParent() instanceof TinyFParser.TestlistContext) {
            // 条件查询语句上下文
            visit(ctx.or_test(0));
            // Inside a testlist the IF part acts as a filter: the first or_test is visited only
            // for its block and its text is dropped. The pending condition is popped, extended
            // with ' AND (filter)' and pushed back. For pending 'a > 1' and filter 'b < 2' the
            // stack top becomes 'a > 1 AND (b < 2)'; with nothing pending it becomes ' AND (b <
            // 2)'.
            StringBuffer currentCondition = new StringBuffer();
            String condition = conditonStackPop();
            if (condition != null) {
                currentCondition.append(condition);
            }

            currentCondition.append(" AND (");
            currentCondition.append(visit(ctx.or_test(1)).toString());
            currentCondition.append(")");

            // testIF stays empty in this branch, so the filter reaches the output only through the
            // condition stack.
            conditionStack.push(currentCondition.toString());
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.or_test(0)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.or_test(1)));
        } else { // 条件判断公式上下文
            // The 'a IF c ELSE b' form is reordered to IF(condition, then, else): 'x IF y > 0 ELSE
            // 0' becomes 'IF((y > 0), (x), (0))'.
            testIF.append("IF((" + visit(ctx.or_test(1)) + "), ");
            testIF.append("(" + visit(ctx.or_test(0)) + "), (");
            testIF.append(visit(ctx.test()) + "))");
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.or_test(0)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.or_test(1)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.test()));
        }
        // All three branches store a block, even the filter branch whose returned text is empty.
        stmtBlockTree.put(ctx, stmtBlock);
        return testIF;
    }

    /**
     * or_test: and_test ('OR' and_test)*;
     */
    @Override
    public Object visitTestOr(TinyFParser.TestOrContext ctx) {
        StringBuffer testOr = new StringBuffer();
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        // Operands are joined with ' OR ' without added parentheses; grouping comes from the parse
        // tree and from parenthesized atoms.
        int count = ctx.and_test().size() - 1;
        for (int i = 0; i < ctx.and_test().size(); i++) {
            testOr.append(visit(ctx.and_test(i)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.and_test(i)));
            if (i != count) {
                testOr.append(" OR ");
            }
        }
        stmtBlockTree.put(ctx, stmtBlock);
        return testOr;
    }

    /**
     * and_test: not_test ('AND' not_test)*;
     */
    @Override
    public Object visitTestAnd(TinyFParser.TestAndContext ctx) {
        StringBuffer testAnd = new StringBuffer();
        // Same joining as visitTestOr, with ' AND ' between the not_test operands.
        int count = ctx.not_test().size() - 1;
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        for (int i = 0; i < ctx.not_test().size(); i++) {
            testAnd.append(visit(ctx.not_test(i)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.not_test(i)));
            if (i != count) {
                testAnd.append(" AND ");
            }
        }
        stmtBlockTree.put(ctx, stmtBlock);
        return testAnd;
    }

    /**
     * not_test: 'NOT' not_test | comparison;
     */
    @Override
    public Object visitTestNot(TinyFParser.TestNotContext ctx) {
        StringBuffer testNot = new StringBuffer();
        testNot.append("NOT (");
        testNot.append(visit(ctx.not_test()));
        testNot.append(")");
        // The child's block instance is stored for this node as well, not a merged copy.
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.not_test()));
        return testNot;
    }

    @Override
    public Object visitTestCmp(TinyFParser.TestCmpContext ctx) {
        StringBuffer testCmp = new StringBuffer();
        testCmp.append(visit(ctx.comparison()));
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.comparison()));
        return testCmp;
    }

    @Override
    public Object visitComparison(TinyFParser.ComparisonContext ctx) {
        StringBuffer comparison = new StringBuffer();
        int count = ctx.arith_expr().size() - 1;
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        for (int i = 0; i < ctx.arith_expr().size(); i++) {
            comparison.append(visit(ctx.arith_expr(i)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.arith_expr(i)));
            if (i != count) {
                // CMP_OP(i) is the operator between operand i and operand i+1; '==' is rewritten
                // to '=' and other operators pass through, so 'a == b' gives 'a = b'.
                String op = ctx.CMP_OP(i).getText();
                comparison.append(" ");
                comparison.append("==".equals(op) ? "=" : op);
                comparison.append(" ");
            }
        }
        stmtBlockTree.put(ctx, stmtBlock);
        return comparison;
    }

    @Override
    public Object visitArithUnop(TinyFParser.ArithUnopContext ctx) {
        StringBuffer arithUnop = new StringBuffer();
        // The operator token is prefixed with no space between it and the operand.
        arithUnop.append(ctx.op.getText());
        arithUnop.append(visit(ctx.arith_expr()));
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        stmtBlock.mergeFrom(stmtBlockTree.get(ctx.arith_expr()));
        stmtBlockTree.put(ctx, stmtBlock);
        return arithUnop;
    }

    @Override
    public Object visitArithAtom(TinyFParser.ArithAtomContext ctx) {
        StringBuffer arithAtom = new StringBuffer();
        arithAtom.append(visit(ctx.atom()));
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.atom()));
        return arithAtom;
    }

    @Override
    public Object visitArithAddSub(TinyFParser.ArithAddSubContext ctx) {
        StringBuffer arithAddSub = new StringBuffer();
        // Every binary result is parenthesized, so precedence from the parse tree survives in the
        // text: 'a + b * c' parsed as a + (b * c) becomes '(a + (b * c))'.
        arithAddSub.append("(");
        arithAddSub.append(visit(ctx.arith_expr(0)));
        arithAddSub.append(" ");
        arithAddSub.append(ctx.op.getText());
        arithAddSub.append(" ");
        arithAddSub.append(visit(ctx.arith_expr(1)));
        arithAddSub.append(")");
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        stmtBlock.mergeFrom(stmtBlockTree.get(ctx.arith_expr(0)));
        stmtBlock.mergeFrom(stmtBlockTree.get(ctx.arith_expr(1)));
        stmtBlockTree.put(ctx, stmtBlock);
        return arithAddSub;
    }

    @Override
    public Object visitArithMulDivMod(TinyFParser.ArithMulDivModContext ctx) {
        // Same parenthesized form as visitArithAddSub, applied to the multiplicative operators.
        StringBuffer arithMulDivMod = new StringBuffer();
        arithMulDivMod.append("(");
        arithMulDivMod.append(visit(ctx.arith_expr(0)));
        arithMulDivMod.append(" ");
        arithMulDivMod.append(ctx.op.getText());
        arithMulDivMod.append(" ");
        arithMulDivMod.append(visit(ctx.arith_expr(1)));
        arithMulDivMod.append(")");
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        stmtBlock.mergeFrom(stmtBlockTree.get(ctx.arith_expr(0)));
        stmtBlock.mergeFrom(stmtBlockTree.get(ctx.arith_expr(1)));
        stmtBlockTree.put(ctx, stmtBlock);
        return arithMulDivMod;
    }

    @Override
    public Object visitArithParen(TinyFParser.ArithParenContext ctx) {
        StringBuffer arithParen = new StringBuffer();
        arithParen.append("(");
        arithParen.append(visit(ctx.arith_expr()));
        arithParen.append(")");
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        stmtBlock.mergeFrom(stmtBlockTree.get(ctx.arith_expr()));
        stmtBlockTree.put(ctx, stmtBlock);
        return arithParen;
    }

    @Override
    public Object visitArithPower(TinyFParser.ArithPowerContext ctx) {
        StringBuffer arithPower = new StringBuffer();
        // Exponentiation is emitted as the call power(base, exponent), so base a and exponent 2
        // give 'power(a, 2)'.
        arithPower.append("power(");
        arithPower.append(visit(ctx.arith_expr(0)));
        arithPower.append(", ");
        arithPower.append(visit(ctx.arith_expr(1)));
        arithPower.append(")");
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        stmtBlock.mergeFrom(stmtBlockTree.get(ctx.arith_expr(0)));
        stmtBlock.mergeFrom(stmtBlockTree.get(ctx.arith_expr(1)));
        stmtBlockTree.put(ctx, stmtBlock);
        return arithPower;
    }

    @Override
    public Object visitArithFunction(TinyFParser.ArithFunctionContext ctx) {
        StringBuffer arithFunction = new StringBuffer();
        arithFunction.append(visit(ctx.function()));
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.function()));
        return arithFunction;
    }

    @Override
    public Object visitAtomList(TinyFParser.AtomListContext ctx) {
        StringBuffer atomList = new StringBuffer();
        atomList.append(visit(ctx.listmaker()));
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.listmaker()));
        return atomList;
    }

    @Override
    public Object visitAtomTestParen(TinyFParser.AtomTestParenContext ctx) {
        StringBuffer atomTestParen = new StringBuffer();
        // The test is wrapped in parentheses again, and the node shares the test's block.
        atomTestParen.append("(");
        atomTestParen.append(visit(ctx.test()));
        atomTestParen.append(")");
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.test()));
        return atomTestParen;
    }

    @Override
    public Object visitAtomNull(TinyFParser.AtomNullContext ctx) {
        StringBuffer atomNull = new StringBuffer();
        // No block is stored for a null literal, so a parent's lookup of this node yields null.
        atomNull.append(ctx.NULL().toString());
        return atomNull;
    }

    @Override
    public Object visitAtomName(TinyFParser.AtomNameContext ctx) {
        StringBuffer atomName = new StringBuffer();
        atomName.append(visit(ctx.name()));
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.name()));
        return atomName;
    }

    @Override
    public Object visitAtomNumber(TinyFParser.AtomNumberContext ctx) {
        StringBuffer atomNumber = new StringBuffer();
        // Numbers store no block either; only the text is passed up.
        atomNumber.append(visit(ctx.number()));
        return atomNumber;
    }

    @Override
    public Object visitFuncBuiltin(TinyFParser.FuncBuiltinContext ctx) {
        StringBuffer funcBuiltin = new StringBuffer();
        // A BUILTIN_EX function name is also recorded in udfs, which is a set, so repeated calls
        // to the same function are kept once.
        if (ctx.BUILTIN() != null) {
            funcBuiltin.append(ctx.BUILTIN().getText());
        } else {
            funcBuiltin.append(ctx.BUILTIN_EX().getText());
            udfs.add(ctx.BUILTIN_EX().getText());
        }
        funcBuiltin.append("(");
        funcBuiltin.append(visit(ctx.arglist()));
        funcBuiltin.append(")");
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.arglist()));
        return funcBuiltin;
    }

    @Override
    public Object visitFuncQuery(TinyFParser.FuncQueryContext ctx) {
        StringBuffer funcQuery = new StringBuffer();
        // The query's test is rendered and pushed as a condition before the clauses are visited,
        // so the condition is already on the stack while group-by or order-by clauses run. The
        // returned text holds only what the clauses return.
        Object condition = visit(ctx.test());
        conditionStack.push(condition.toString());
        List<TinyFParser.Q_clauseContext> clauses = ctx.q_clause();
        for (TinyFParser.Q_clauseContext clause : clauses) {
            funcQuery.append(visit(clause));
        }
        // The node's block comes from the test alone; the blocks of the clauses are not merged in.
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.test()));
        return funcQuery;
    }

    @Override
    public Object visitFuncPlaceHolder(TinyFParser.FuncPlaceHolderContext ctx) {
        StringBuffer funcPlaceHolder = new StringBuffer();
        // The UNDEF token is copied as is, and no block is stored for this node, so its argument
        // blocks do not reach the parent.
        funcPlaceHolder.append(ctx.UNDEF());
        funcPlaceHolder.append("(");
        funcPlaceHolder.append(visit(ctx.arglist()));
        funcPlaceHolder.append(")");
        return funcPlaceHolder;
    }

    @Override
    public Object visitClauseOrderby(TinyFParser.ClauseOrderbyContext ctx) {
        StringBuffer clauseOrderby = new StringBuffer();
        // The rendered resource list goes onto orderByStack and an empty buffer is returned, so
        // the list does not appear in the returned text.
        orderByStack.push(visit(ctx.exprlist()).toString());
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.exprlist()));
        return clauseOrderby;
    }

    @Override
    public Object visitClauseGroupby(TinyFParser.ClauseGroupbyContext ctx) {
        StringBuffer clauseGroupby = new StringBuffer();
        // Group-by lists go onto groupByStack, which getGroupByStack exposes, and nothing is
        // emitted inline.
        groupByStack.push(visit(ctx.exprlist()).toString());
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.exprlist()));
        return clauseGroupby;
    }

    @Override
    public Object visitListmaker(TinyFParser.ListmakerContext ctx) {
        StringBuffer listmaker = new StringBuffer();
        int count = ctx.test().size() - 1;
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        for (int i = 0; i < ctx.test().size(); i++) {
            listmaker.append(visit(ctx.test(i)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.test(i)));
            if (i != count) {
                // Here a space precedes the separator, so 'a,b' renders as 'a ,b', unlike the
                // lists below, which put the space after it.
                listmaker.append(" ");
                listmaker.append(ctx.SEP(i).getText());
            }
        }
        // A trailing listfor contributes its block, but its text is always an empty buffer.
        if (ctx.listfor() != null) {
            listmaker.append(visit(ctx.listfor()));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.listfor()));
        }
        stmtBlockTree.put(ctx, stmtBlock);
        return listmaker;
    }

    @Override
    public Object visitExprlist(TinyFParser.ExprlistContext ctx) {
        StringBuffer exprlist = new StringBuffer();
        int count = ctx.resource().size() - 1;
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        for (int i = 0; i < ctx.resource().size(); i++) {
            exprlist.append(visit(ctx.resource(i)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.resource(i)));
            if (i != count) {
                // The separator comes first and then a space: resources 'a' and 'b' separated by
                // ',' give 'a, b'.
                exprlist.append(ctx.SEP(i).getText());
                exprlist.append(" ");
            }
        }
        stmtBlockTree.put(ctx, stmtBlock);
        return exprlist;
    }

    @Override
    public Object visitTestlist(TinyFParser.TestlistContext ctx) {
        StringBuffer testList = new StringBuffer();
        int count = ctx.test().size() - 1;
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        // Tests here are query conditions, so an IF inside them is treated by visitTestIf as a
        // filter rather than rendered as IF(...).
        for (int i = 0; i < ctx.test().size(); i++) {
            testList.append(visit(ctx.test(i)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.test(i)));
            if (i != count) {
                testList.append(ctx.SEP(i).getText());
                testList.append(" ");
            }
        }
        stmtBlockTree.put(ctx, stmtBlock);
        return testList;
    }

    @Override
    public Object visitArglist(TinyFParser.ArglistContext ctx) {
        StringBuffer arglist = new StringBuffer();
        int count = ctx.test().size() - 1;
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();
        for (int i = 0; i < ctx.test().size(); i++) {
            arglist.append(visit(ctx.test(i)));
            stmtBlock.mergeFrom(stmtBlockTree.get(ctx.test(i)));
            if (i != count) {
                arglist.append(ctx.SEP(i).getText());
                arglist.append(" ");
            }
        }
        stmtBlockTree.put(ctx, stmtBlock);
        return arglist;
    }

    @Override
    public Object visitListiter(TinyFParser.ListiterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Object visitListfor(TinyFParser.ListforContext ctx) {
        // With an OBJECT token present the testlist is not visited here, so its block is read only
        // if an earlier visit stored one; otherwise null is stored.
        if (ctx.OBJECT() == null) {
            visit(ctx.testlist());
        }
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.testlist()));
        return new StringBuffer();
    }

    @Override
    public Object visitInputResource(TinyFParser.InputResourceContext ctx) {
        StringBuffer inputResource = new StringBuffer();
        inputResource.append(visit(ctx.resource()));
        stmtBlockTree.put(ctx, stmtBlockTree.get(ctx.resource()));
        return inputResource;
    }

    @Override
    public Object visitInputVar(TinyFParser.InputVarContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Object visitOutputResource(TinyFParser.OutputResourceContext ctx) {
        return visitChildren(ctx);
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Must be set before visiting assign or print statements, because every result column is
     * aliased with this id.
     */
    public void setTmpRawMetricId(String tmpRawMetricId) {
        this.tmpRawMetricId = tmpRawMetricId;
    }

    public void setAssignedResourceType(String assignedResourceType) {
        this.assignedResourceType = assignedResourceType;
    }

    /**
     * Replaces the whole map rather than merging into the one created with the instance.
     */
    public void setThresholdNames(Map<String, Map<String, Set<String>>> thresholdNames) {
        this.thresholdNames = thresholdNames;
    }

    public Map<String, Map<String, Set<String>>> getThresholdNames() {
        return thresholdNames;
    }

    /**
     * Returns the live stack, so a caller that pops from it consumes entries the visitor pushed.
     */
    public Stack<String> getGroupByStack() {
        return groupByStack;
    }
}
