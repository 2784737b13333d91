/*
 * Declares a pair of callbacks for each context type of TinyFParser, for use with ANTLR's
 * ParseTreeWalker. The walker calls enterX when it reaches a node, before walking the node's
 * children, and calls exitX after all of them. Control stays with the walker, so a listener can't
 * skip a subtree. Anything a parent needs from its children has to be gathered across calls and
 * read in the parent's exit method. A class implementing this interface directly must define every
 * method here, plus visitTerminal, visitErrorNode, enterEveryRule and exitEveryRule inherited from
 * ParseTreeListener.
 */
package com.huawei.nce.analyzer.tinyf;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface TinyFListener extends ParseTreeListener {
    /**
     * When the walk starts at a ParseContext, enterParse is the first rule-specific callback and
     * exitParse the last, so together they bracket all work on one tree. ParseTreeWalker calls
     * enterEveryRule just before each enter method and exitEveryRule just after each exit method.
     */
    void enterParse(TinyFParser.ParseContext ctx);
    void exitParse(TinyFParser.ParseContext ctx);

    void enterAssign(TinyFParser.AssignContext ctx);
    void exitAssign(TinyFParser.AssignContext ctx);

    void enterPrintExpr(TinyFParser.PrintExprContext ctx);
    void exitPrintExpr(TinyFParser.PrintExprContext ctx);

    void enterBlank(TinyFParser.BlankContext ctx);
    void exitBlank(TinyFParser.BlankContext ctx);

    void enterTestIf(TinyFParser.TestIfContext ctx);
    void exitTestIf(TinyFParser.TestIfContext ctx);

    /**
     * Callbacks for nested nodes nest like brackets. If a TestOrContext has a TestAndContext
     * child, the order is enterTestOr, enterTestAnd, exitTestAnd, exitTestOr, so an exit method
     * runs only after every callback for its subtree.
     */
    void enterTestOr(TinyFParser.TestOrContext ctx);
    void exitTestOr(TinyFParser.TestOrContext ctx);

    void enterTestAnd(TinyFParser.TestAndContext ctx);
    void exitTestAnd(TinyFParser.TestAndContext ctx);

    void enterTestNot(TinyFParser.TestNotContext ctx);
    void exitTestNot(TinyFParser.TestNotContext ctx);

    void enterTestCmp(TinyFParser.TestCmpContext ctx);
    void exitTestCmp(TinyFParser.TestCmpContext ctx);

    void enterComparison(TinyFParser.ComparisonContext ctx);
    void exitComparison(TinyFParser.ComparisonContext ctx);

    /**
     * An exit callback receives the same context object that its enter callback received, so state
     * a listener stores under that object on enter can be looked up with it again on exit.
     */
    void enterArithUnop(TinyFParser.ArithUnopContext ctx);
    void exitArithUnop(TinyFParser.ArithUnopContext ctx);

    void enterArithAtom(TinyFParser.ArithAtomContext ctx);
    void exitArithAtom(TinyFParser.ArithAtomContext ctx);

    void enterArithAddSub(TinyFParser.ArithAddSubContext ctx);
    void exitArithAddSub(TinyFParser.ArithAddSubContext ctx);

    void enterArithMulDivMod(TinyFParser.ArithMulDivModContext ctx);
    void exitArithMulDivMod(TinyFParser.ArithMulDivModContext ctx);

    void enterArithParen(TinyFParser.ArithParenContext ctx);
    void exitArithParen(TinyFParser.ArithParenContext ctx);

    void enterArithPower(TinyFParser.ArithPowerContext ctx);
    void exitArithPower(TinyFParser.ArithPowerContext ctx);

    void enterArithFunction(TinyFParser.ArithFunctionContext ctx);
    void exitArithFunction(TinyFParser.ArithFunctionContext ctx);

    void enterAtomList(TinyFParser.AtomListContext ctx);
    void exitAtomList(TinyFParser.AtomListContext ctx);

    void enterAtomTestParen(TinyFParser.AtomTestParenContext ctx);
    void exitAtomTestParen(TinyFParser.AtomTestParenContext ctx);

    void enterAtomNull(TinyFParser.AtomNullContext ctx);
    void exitAtomNull(TinyFParser.AtomNullContext ctx);

    void enterAtomName(TinyFParser.AtomNameContext ctx);
    void exitAtomName(TinyFParser.AtomNameContext ctx);

    void enterAtomNumber(TinyFParser.AtomNumberContext ctx);
    void exitAtomNumber(TinyFParser.AtomNumberContext ctx);

    void enterAtomString(TinyFParser.AtomStringContext ctx);
    void exitAtomString(TinyFParser.AtomStringContext ctx);

    void enterFuncPlaceHolder(TinyFParser.FuncPlaceHolderContext ctx);
    void exitFuncPlaceHolder(TinyFParser.FuncPlaceHolderContext ctx);

    void enterFuncBuiltin(TinyFParser.FuncBuiltinContext ctx);
    void exitFuncBuiltin(TinyFParser.FuncBuiltinContext ctx);

    void enterFuncQuery(TinyFParser.FuncQueryContext ctx);
    void exitFuncQuery(TinyFParser.FuncQueryContext ctx);

    void enterClauseLimit(TinyFParser.ClauseLimitContext ctx);
    void exitClauseLimit(TinyFParser.ClauseLimitContext ctx);

    void enterClauseOrderby(TinyFParser.ClauseOrderbyContext ctx);
    void exitClauseOrderby(TinyFParser.ClauseOrderbyContext ctx);

    void enterClauseGroupby(TinyFParser.ClauseGroupbyContext ctx);
    void exitClauseGroupby(TinyFParser.ClauseGroupbyContext ctx);

    void enterListmaker(TinyFParser.ListmakerContext ctx);
    void exitListmaker(TinyFParser.ListmakerContext ctx);

    void enterExprlist(TinyFParser.ExprlistContext ctx);
    void exitExprlist(TinyFParser.ExprlistContext ctx);

    void enterTestlist(TinyFParser.TestlistContext ctx);
    void exitTestlist(TinyFParser.TestlistContext ctx);

    void enterArglist(TinyFParser.ArglistContext ctx);
    void exitArglist(TinyFParser.ArglistContext ctx);

    void enterListiter(TinyFParser.ListiterContext ctx);
    void exitListiter(TinyFParser.ListiterContext ctx);

    void enterListfor(TinyFParser.ListforContext ctx);
    void exitListfor(TinyFParser.ListforContext ctx);

    void enterInteger(TinyFParser.IntegerContext ctx);
    void exitInteger(TinyFParser.IntegerContext ctx);

    void enterDouble(TinyFParser.DoubleContext ctx);
    void exitDouble(TinyFParser.DoubleContext ctx);

    void enterThreshold(TinyFParser.ThresholdContext ctx);
    void exitThreshold(TinyFParser.ThresholdContext ctx);

    void enterInputResource(TinyFParser.InputResourceContext ctx);
    void exitInputResource(TinyFParser.InputResourceContext ctx);

    void enterInputVar(TinyFParser.InputVarContext ctx);
    void exitInputVar(TinyFParser.InputVarContext ctx);

    void enterListobject(TinyFParser.ListobjectContext ctx);
    void exitListobject(TinyFParser.ListobjectContext ctx);

    /**
     * Like every pair here, these fire in depth-first, left-to-right tree order, so sibling nodes
     * are seen in the order they occupy in the source text.
     */
    void enterResource(TinyFParser.ResourceContext ctx);
    void exitResource(TinyFParser.ResourceContext ctx);

    void enterOutputResource(TinyFParser.OutputResourceContext ctx);
    void exitOutputResource(TinyFParser.OutputResourceContext ctx);

    void enterOutputVar(TinyFParser.OutputVarContext ctx);
    void exitOutputVar(TinyFParser.OutputVarContext ctx);
}
