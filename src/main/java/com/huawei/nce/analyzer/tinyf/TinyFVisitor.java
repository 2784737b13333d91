/*
 * Declares one visit method per TinyFParser context type, each returning a result of type T, for
 * walking a TinyF parse tree under the caller's control. Unlike the listener, nothing here
 * descends on its own: a visit method sees a node's children only if it calls visit or
 * visitChildren from ParseTreeVisitor on them. A node's value is whatever its method returns, so a
 * parent's result can be built from the values its calls return. Visitors that produce no value
 * can use Void for T and return null.
 */
package com.huawei.nce.analyzer.tinyf;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public interface TinyFVisitor<T> extends ParseTreeVisitor<T> {
    /**
     * When the walk starts at the root ParseContext, the value returned here is the result of the
     * whole walk.
     */
    T visitParse(TinyFParser.ParseContext ctx);

    T visitAssign(TinyFParser.AssignContext ctx);

    T visitPrintExpr(TinyFParser.PrintExprContext ctx);

    T visitBlank(TinyFParser.BlankContext ctx);

    /**
     * If a method skips visiting one child subtree, such as one branch of a node, no visit method
     * runs for any node in that subtree.
     */
    T visitTestIf(TinyFParser.TestIfContext ctx);

    T visitTestOr(TinyFParser.TestOrContext ctx);

    T visitTestAnd(TinyFParser.TestAndContext ctx);

    T visitTestNot(TinyFParser.TestNotContext ctx);

    T visitTestCmp(TinyFParser.TestCmpContext ctx);

    T visitComparison(TinyFParser.ComparisonContext ctx);

    T visitArithUnop(TinyFParser.ArithUnopContext ctx);

    T visitArithAtom(TinyFParser.ArithAtomContext ctx);

    T visitArithAddSub(TinyFParser.ArithAddSubContext ctx);

    T visitArithMulDivMod(TinyFParser.ArithMulDivModContext ctx);

    T visitArithParen(TinyFParser.ArithParenContext ctx);

    T visitArithPower(TinyFParser.ArithPowerContext ctx);

    T visitArithFunction(TinyFParser.ArithFunctionContext ctx);

    T visitAtomList(TinyFParser.AtomListContext ctx);

    T visitAtomTestParen(TinyFParser.AtomTestParenContext ctx);

    T visitAtomNull(TinyFParser.AtomNullContext ctx);

    T visitAtomName(TinyFParser.AtomNameContext ctx);

    T visitAtomNumber(TinyFParser.AtomNumberContext ctx);

    T visitAtomString(TinyFParser.AtomStringContext ctx);

    T visitFuncPlaceHolder(TinyFParser.FuncPlaceHolderContext ctx);

    T visitFuncBuiltin(TinyFParser.FuncBuiltinContext ctx);

    T visitFuncQuery(TinyFParser.FuncQueryContext ctx);

    T visitClauseLimit(TinyFParser.ClauseLimitContext ctx);

    T visitClauseOrderby(TinyFParser.ClauseOrderbyContext ctx);

    T visitClauseGroupby(TinyFParser.ClauseGroupbyContext ctx);

    T visitListmaker(TinyFParser.ListmakerContext ctx);

    T visitExprlist(TinyFParser.ExprlistContext ctx);

    T visitTestlist(TinyFParser.TestlistContext ctx);

    T visitArglist(TinyFParser.ArglistContext ctx);

    T visitListiter(TinyFParser.ListiterContext ctx);

    T visitListfor(TinyFParser.ListforContext ctx);

    T visitInteger(TinyFParser.IntegerContext ctx);

    T visitDouble(TinyFParser.DoubleContext ctx);

    T visitThreshold(TinyFParser.ThresholdContext ctx);

    T visitInputResource(TinyFParser.InputResourceContext ctx);

    T visitInputVar(TinyFParser.InputVarContext ctx);

    T visitListobject(TinyFParser.ListobjectContext ctx);

    T visitResource(TinyFParser.ResourceContext ctx);

    T visitOutputResource(TinyFParser.OutputResourceContext ctx);

    T visitOutputVar(TinyFParser.OutputVarContext ctx);
}
