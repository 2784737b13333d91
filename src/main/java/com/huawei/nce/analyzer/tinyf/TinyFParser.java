// Generated from TinyF.g4 by ANTLR 4.9.3
package com.huawei.nce.analyzer.tinyf;
import org.antlr.v4.runtime.atn.*;
import org.antlr.v4.runtime.dfa.DFA;
import org.antlr.v4.runtime.*;
import org.antlr.v4.runtime.misc.*;
import org.antlr.v4.runtime.tree.*;
import java.util.List;
import java.util.Iterator;
import java.util.ArrayList;

/**
 * Turns a token stream into a parse tree for a small language of statements and expressions:
 * parse() reads statements until end of input, and each statement is an assignment, a bare
 * expression or a blank line. Expressions descend through test, or_test, and_test, not_test,
 * comparison and arith_expr down to atoms, function calls, query calls with limit, order and group
 * clauses, and bracketed lists or list comprehensions. Each rule method creates a context node,
 * makes it the parser's current _ctx through enterRule, matches tokens or calls sub-rules, and
 * restores the caller's context in a finally block. Choices that one token can't settle go to an
 * ATN simulator whose DFA cache is static and shared by all instances. Syntax errors are reported
 * and recovered inside each rule, so a faulty input still yields a tree with partial nodes.
 */
@SuppressWarnings({"all", "warnings", "unchecked", "unused", "cast"})
public class TinyFParser extends Parser {
	static { RuntimeMetaData.checkVersion("4.9.3", RuntimeMetaData.VERSION); }

	// Holds one DFA per prediction decision, filled in by the last static block once _ATN exists;
	// because it is static, every parser instance reuses and extends the same cached predictions.
	protected static final DFA[] _decisionToDFA;
	// Shared by all instances along with _decisionToDFA, so prediction contexts built during one
	// parse can be reused by later parses instead of being rebuilt.
	protected static final PredictionContextCache _sharedContextCache =
		new PredictionContextCache();
	// Token type numbers, which must agree with the lexer that feeds this parser; the 64-bit mask
	// tests below depend on every type being under 64, and the largest here is VARIANT at 42.
	public static final int
		IF=1, ELSE=2, OR=3, AND=4, NOT=5, FOR=6, IN=7, QUERY=8, LIMIT=9, ORDERBY=10, 
		GROUPBY=11, ASC=12, DESC=13, NULL=14, CMP_OP=15, ASSIGN=16, SEP=17, LPAREN=18, 
		RPAREN=19, LBRACK=20, RBRACK=21, POW=22, MUL=23, DIV=24, MOD=25, ADD=26, 
		SUB=27, DOUBLE=28, INTEGER=29, STRING=30, NAME=31, NEWLINE=32, COMMENT=33, 
		WS=34, OBJECT=35, OBJECT_PROPERTY=36, OBJECT_METRIC=37, OBJECT_METRIC_THRESHOLD=38, 
		BUILTIN=39, BUILTIN_EX=40, UNDEF=41, VARIANT=42;
	// Rule indices passed to enterRule and returned by getRuleIndex; they index ruleNames, so the
	// two must keep the same order, e.g. RULE_arith_expr = 7 names "arith_expr" and is the value
	// sempred switches on.
	public static final int
		RULE_parse = 0, RULE_stmt = 1, RULE_test = 2, RULE_or_test = 3, RULE_and_test = 4, 
		RULE_not_test = 5, RULE_comparison = 6, RULE_arith_expr = 7, RULE_atom = 8, 
		RULE_function = 9, RULE_q_clause = 10, RULE_listmaker = 11, RULE_exprlist = 12, 
		RULE_testlist = 13, RULE_arglist = 14, RULE_listiter = 15, RULE_listfor = 16, 
		RULE_number = 17, RULE_name = 18, RULE_listobject = 19, RULE_resource = 20, 
		RULE_assign_var = 21;
	// Rule names in RULE_* order; the runtime uses them in error messages and when printing a tree
	// with toStringTree.
	private static String[] makeRuleNames() {
		return new String[] {
			"parse", "stmt", "test", "or_test", "and_test", "not_test", "comparison", 
			"arith_expr", "atom", "function", "q_clause", "listmaker", "exprlist", 
			"testlist", "arglist", "listiter", "listfor", "number", "name", "listobject", 
			"resource", "assign_var"
		};
	}
	// Returned by getRuleNames; an array shared by all instances, so callers must not change its
	// entries.
	public static final String[] ruleNames = makeRuleNames();

	// Fixed spellings indexed by token type, null where a token has no fixed text; the array ends
	// at index 27 (SUB), so e.g. index 8 is QUERY spelled 'q' and index 17 is SEP spelled ','.
	private static String[] makeLiteralNames() {
		return new String[] {
			null, null, null, null, null, null, null, null, "'q'", null, null, null, 
			null, null, null, null, "'='", "','", "'('", "')'", "'['", "']'", "'**'", 
			"'*'", "'/'", "'%'", "'+'", "'-'"
		};
	}
	private static final String[] _LITERAL_NAMES = makeLiteralNames();
	// Symbolic names indexed by token type, with a leading null for type 0, giving 43 entries that
	// cover types 0 through 42.
	private static String[] makeSymbolicNames() {
		return new String[] {
			null, "IF", "ELSE", "OR", "AND", "NOT", "FOR", "IN", "QUERY", "LIMIT", 
			"ORDERBY", "GROUPBY", "ASC", "DESC", "NULL", "CMP_OP", "ASSIGN", "SEP", 
			"LPAREN", "RPAREN", "LBRACK", "RBRACK", "POW", "MUL", "DIV", "MOD", "ADD", 
			"SUB", "DOUBLE", "INTEGER", "STRING", "NAME", "NEWLINE", "COMMENT", "WS", 
			"OBJECT", "OBJECT_PROPERTY", "OBJECT_METRIC", "OBJECT_METRIC_THRESHOLD", 
			"BUILTIN", "BUILTIN_EX", "UNDEF", "VARIANT"
		};
	}
	private static final String[] _SYMBOLIC_NAMES = makeSymbolicNames();
	// Combines both tables; error messages name a token by its literal spelling when one exists
	// and by its symbolic name otherwise.
	public static final Vocabulary VOCABULARY = new VocabularyImpl(_LITERAL_NAMES, _SYMBOLIC_NAMES);

	/**
	 * @deprecated Use {@link #VOCABULARY} instead.
	 */
	@Deprecated
	public static final String[] tokenNames;
	static {
		// Gives the deprecated table one slot per symbolic entry, 43 in all, so every token type
		// from 0 to 42 has a name.
		tokenNames = new String[_SYMBOLIC_NAMES.length];
		for (int i = 0; i < tokenNames.length; i++) {
			// VocabularyImpl returns null for types past the 28-entry literal table, so e.g. type
			// 31 falls through to the symbolic name "NAME", while type 8 keeps "'q'".
			tokenNames[i] = VOCABULARY.getLiteralName(i);
			if (tokenNames[i] == null) {
				tokenNames[i] = VOCABULARY.getSymbolicName(i);
			}

			// Type 0 is null in both tables, so it ends up as "<INVALID>".
			if (tokenNames[i] == null) {
				tokenNames[i] = "<INVALID>";
			}
		}
	}

	@Override
	@Deprecated
	public String[] getTokenNames() {
		return tokenNames;
	}

	@Override

	public Vocabulary getVocabulary() {
		return VOCABULARY;
	}

	@Override
	public String getGrammarFileName() { return "TinyF.g4"; }

	@Override
	public String[] getRuleNames() { return ruleNames; }

	@Override
	public String getSerializedATN() { return _serializedATN; }

	@Override
	public ATN getATN() { return _ATN; }

	// The superclass stores the token stream; the simulator is built over the static _ATN, DFA
	// array and context cache, so a new parser starts with whatever predictions earlier instances
	// have cached. Parsing starts by calling a rule method, normally parse().
	public TinyFParser(TokenStream input) {
		super(input);
		// Must be set before any rule method runs, because every adaptivePredict call goes through
		// getInterpreter().
		_interp = new ParserATNSimulator(this,_ATN,_decisionToDFA,_sharedContextCache);
	}

	// Root node: zero or more stmt children followed by the EOF terminal; stmt(i) returns the i-th
	// statement, or null past the end.
	public static class ParseContext extends ParserRuleContext {
		/**
		 * Non-null only when the final match succeeded; after a recovered error at the end the EOF
		 * child may be missing.
		 */
		public TerminalNode EOF() { return getToken(TinyFParser.EOF, 0); }
		public List<StmtContext> stmt() {
			return getRuleContexts(StmtContext.class);
		}
		public StmtContext stmt(int i) {
			return getRuleContext(StmtContext.class,i);
		}
		public ParseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_parse; }
		/**
		 * Dispatch happens only for a TinyFListener; any other ParseTreeListener passed to a tree
		 * walker gets no call for this node, and every context class below follows the same
		 * pattern.
		 */
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterParse(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitParse(this);
		}
		/**
		 * A TinyFVisitor gets visitParse; any other visitor falls back to visitChildren, which
		 * visits the stmt nodes and the EOF terminal in order.
		 */
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitParse(this);
			else return visitor.visitChildren(this);
		}
	}

	// Entry rule: reads statements while the next token can begin one, then requires EOF. An empty
	// stream gives a ParseContext holding only the EOF terminal; a token that can't start a
	// statement ends the loop early and becomes an error at the EOF match.
	public final ParseContext parse() throws RecognitionException {
		ParseContext _localctx = new ParseContext(_ctx, getState());
		enterRule(_localctx, 0, RULE_parse);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			// setState records the ATN state the parser is in; the error handler and prediction
			// use it to work out which tokens are expected, so these numbers must stay paired with
			// _serializedATN.
			setState(47);
			// Lets the default error strategy report or delete a stray token at the loop boundary
			// before the membership test, so recovery happens here rather than deep inside stmt.
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Set test in one step: the first check rejects types of 64 or more and negative ones
			// such as EOF (-1), so the shift is never out of range; then the bit for _la must be
			// in the mask. For NEWLINE (32), 1L << 32 is in the mask, so the loop reads a Blank
			// statement; for EOF the first check fails and the loop ends.
			while ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << NOT) | (1L << QUERY) | (1L << NULL) | (1L << LPAREN) | (1L << LBRACK) | (1L << ADD) | (1L << SUB) | (1L << DOUBLE) | (1L << INTEGER) | (1L << STRING) | (1L << NEWLINE) | (1L << OBJECT_PROPERTY) | (1L << OBJECT_METRIC) | (1L << OBJECT_METRIC_THRESHOLD) | (1L << BUILTIN) | (1L << BUILTIN_EX) | (1L << UNDEF) | (1L << VARIANT))) != 0)) {
				{
				{
				setState(44);
				stmt();
				}
				}
				setState(49);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			setState(50);
			// Anything left that can't start a statement, such as a stray RPAREN, fails here and
			// is reported as extraneous input before EOF.
			match(EOF);
			}
		}
		catch (RecognitionException re) {
			// The exception stays on the node so a consumer can check it; the handler reports it
			// to the parser's error listeners, then consumes tokens until one that can follow this
			// rule, so the method returns a partial tree instead of throwing.
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			// Restores _ctx to the caller's context and fires exit events for listeners added to
			// the parser; being in finally, the context chain stays balanced whether the rule
			// matched or recovered.
			exitRule();
		}
		// Returns the labeled subclass when one was chosen; every rule method below follows this
		// shape of create, enter, match, recover, exit.
		return _localctx;
	}

	// Base type for statements: stmt() first creates this plain node, then swaps in the labeled
	// subclass for the chosen alternative.
	public static class StmtContext extends ParserRuleContext {
		public StmtContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_stmt; }
	 
		/**
		 * Used only by subclasses, which then take parent link, invoking state and start and stop
		 * tokens from the placeholder through copyFrom.
		 */
		public StmtContext() { }
		public void copyFrom(StmtContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// Statement made of a single NEWLINE token.
	public static class BlankContext extends StmtContext {
		public TerminalNode NEWLINE() { return getToken(TinyFParser.NEWLINE, 0); }
		public BlankContext(StmtContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterBlank(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitBlank(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitBlank(this);
			else return visitor.visitChildren(this);
		}
	}
	// Assignment: targets in assign_var, then one or more values separated by SEP (','). For "a, b
	// = 1, 2" the comma between a and b belongs to the assign_var child, so this node's SEP() list
	// holds only the comma between 1 and 2, and test() holds two values.
	public static class AssignContext extends StmtContext {
		public Assign_varContext assign_var() {
			return getRuleContext(Assign_varContext.class,0);
		}
		/**
		 * Null only if recovery skipped the '=' token.
		 */
		public TerminalNode ASSIGN() { return getToken(TinyFParser.ASSIGN, 0); }
		public List<TestContext> test() {
			return getRuleContexts(TestContext.class);
		}
		public TestContext test(int i) {
			return getRuleContext(TestContext.class,i);
		}
		/**
		 * SEP(i) returns the i-th comma that is a direct child, or null when i is past the end.
		 */
		public List<TerminalNode> SEP() { return getTokens(TinyFParser.SEP); }
		public TerminalNode SEP(int i) {
			return getToken(TinyFParser.SEP, i);
		}
		public AssignContext(StmtContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterAssign(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitAssign(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitAssign(this);
			else return visitor.visitChildren(this);
		}
	}
	// An expression on its own as a statement; test() is its only rule child.
	public static class PrintExprContext extends StmtContext {
		public TestContext test() {
			return getRuleContext(TestContext.class,0);
		}
		public PrintExprContext(StmtContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterPrintExpr(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitPrintExpr(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitPrintExpr(this);
			else return visitor.visitChildren(this);
		}
	}

	// Picks one of three statement forms with full adaptive prediction, because a target token
	// (OBJECT_PROPERTY, OBJECT_METRIC, VARIANT) can also begin an expression; prediction looks
	// ahead for ASSIGN, so "v = 1" becomes Assign and "v + 1" PrintExpr. The NEWLINE after a
	// statement isn't consumed here; parse() reads it as a separate Blank statement.
	public final StmtContext stmt() throws RecognitionException {
		StmtContext _localctx = new StmtContext(_ctx, getState());
		enterRule(_localctx, 2, RULE_stmt);
		int _la;
		try {
			setState(64);
			_errHandler.sync(this);
			// Returns alternative 1, 2 or 3; no default branch is needed because a failed
			// prediction throws NoViableAltException, which the catch below handles.
			switch ( getInterpreter().adaptivePredict(_input,2,_ctx) ) {
			case 1:
				// Swapping in the subclass before enterOuterAlt matters: enterOuterAlt replaces
				// the placeholder among the parent's children with this node and makes it _ctx, so
				// the tree and listeners see the labeled type.
				_localctx = new AssignContext(_localctx);
				enterOuterAlt(_localctx, 1);
				{
				setState(52);
				assign_var();
				setState(53);
				match(ASSIGN);
				setState(54);
				test();
				setState(59);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// Each further comma pulls in one more value; the loop stops at the first token
				// that isn't SEP.
				while (_la==SEP) {
					{
					{
					setState(55);
					match(SEP);
					setState(56);
					test();
					}
					}
					setState(61);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				}
				break;
			case 2:
				_localctx = new PrintExprContext(_localctx);
				enterOuterAlt(_localctx, 2);
				{
				setState(62);
				test();
				}
				break;
			case 3:
				// A lone NEWLINE; an empty line therefore becomes its own statement node.
				_localctx = new BlankContext(_localctx);
				enterOuterAlt(_localctx, 3);
				{
				setState(63);
				match(NEWLINE);
				}
				break;
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for test; test() always builds a TestIfContext, so every test node has that subclass
	// even when no IF appears.
	public static class TestContext extends ParserRuleContext {
		public TestContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_test; }
	 
		public TestContext() { }
		public void copyFrom(TestContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// Conditional expression shaped or_test IF or_test ELSE test: or_test(0) comes before IF,
	// or_test(1) between IF and ELSE, and test() after ELSE. Without IF it holds a single or_test
	// child, and IF(), ELSE() and test() return null.
	public static class TestIfContext extends TestContext {
		public List<Or_testContext> or_test() {
			return getRuleContexts(Or_testContext.class);
		}
		public Or_testContext or_test(int i) {
			return getRuleContext(Or_testContext.class,i);
		}
		public TerminalNode IF() { return getToken(TinyFParser.IF, 0); }
		public TerminalNode ELSE() { return getToken(TinyFParser.ELSE, 0); }
		public TestContext test() {
			return getRuleContext(TestContext.class,0);
		}
		public TestIfContext(TestContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterTestIf(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitTestIf(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitTestIf(this);
			else return visitor.visitChildren(this);
		}
	}

	// The test() after ELSE recurses into this rule, so "a if b else c if d else e" nests the
	// second conditional inside the first one's else branch.
	public final TestContext test() throws RecognitionException {
		TestContext _localctx = new TestContext(_ctx, getState());
		enterRule(_localctx, 4, RULE_test);
		try {
			_localctx = new TestIfContext(_localctx);
			enterOuterAlt(_localctx, 1);
			{
			setState(66);
			or_test();
			setState(72);
			_errHandler.sync(this);
			// Uses prediction rather than a plain LA(1)==IF check because inside a list
			// comprehension an IF after the iterable may start a listiter filter instead;
			// prediction looks for the matching ELSE. In "[x for o in y if z]" no ELSE follows, so
			// alternative 1 isn't chosen and the IF is left for listiter.
			switch ( getInterpreter().adaptivePredict(_input,3,_ctx) ) {
			case 1:
				{
				setState(67);
				match(IF);
				setState(68);
				or_test();
				setState(69);
				match(ELSE);
				setState(70);
				test();
				}
				break;
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for or_test; the rule method always builds the TestOrContext subclass.
	public static class Or_testContext extends ParserRuleContext {
		public Or_testContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_or_test; }
	 
		public Or_testContext() { }
		public void copyFrom(Or_testContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// Flat list of and_test operands with OR tokens between: "a or b or c" gives three and_test
	// children and two OR terminals rather than nested nodes, so any grouping is up to the
	// consumer.
	public static class TestOrContext extends Or_testContext {
		public List<And_testContext> and_test() {
			return getRuleContexts(And_testContext.class);
		}
		public And_testContext and_test(int i) {
			return getRuleContext(And_testContext.class,i);
		}
		public List<TerminalNode> OR() { return getTokens(TinyFParser.OR); }
		public TerminalNode OR(int i) {
			return getToken(TinyFParser.OR, i);
		}
		public TestOrContext(Or_testContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterTestOr(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitTestOr(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitTestOr(this);
			else return visitor.visitChildren(this);
		}
	}

	// Loops on LA(1)==OR; a single operand still yields a TestOrContext wrapping one and_test.
	public final Or_testContext or_test() throws RecognitionException {
		Or_testContext _localctx = new Or_testContext(_ctx, getState());
		enterRule(_localctx, 6, RULE_or_test);
		int _la;
		try {
			_localctx = new TestOrContext(_localctx);
			enterOuterAlt(_localctx, 1);
			{
			setState(74);
			and_test();
			setState(79);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==OR) {
				{
				{
				setState(75);
				match(OR);
				setState(76);
				and_test();
				}
				}
				setState(81);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for and_test; the rule method always builds TestAndContext.
	public static class And_testContext extends ParserRuleContext {
		public And_testContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_and_test; }
	 
		public And_testContext() { }
		public void copyFrom(And_testContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// Same flat shape one level down: not_test operands joined by AND tokens. Because each OR
	// operand is an and_test, "a or b and c" groups the AND first.
	public static class TestAndContext extends And_testContext {
		public List<Not_testContext> not_test() {
			return getRuleContexts(Not_testContext.class);
		}
		public Not_testContext not_test(int i) {
			return getRuleContext(Not_testContext.class,i);
		}
		public List<TerminalNode> AND() { return getTokens(TinyFParser.AND); }
		public TerminalNode AND(int i) {
			return getToken(TinyFParser.AND, i);
		}
		public TestAndContext(And_testContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterTestAnd(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitTestAnd(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitTestAnd(this);
			else return visitor.visitChildren(this);
		}
	}

	// Loops while the next token is AND; with none, the node has one not_test child and an empty
	// AND() list.
	public final And_testContext and_test() throws RecognitionException {
		And_testContext _localctx = new And_testContext(_ctx, getState());
		enterRule(_localctx, 8, RULE_and_test);
		int _la;
		try {
			_localctx = new TestAndContext(_localctx);
			enterOuterAlt(_localctx, 1);
			{
			setState(82);
			not_test();
			setState(87);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==AND) {
				{
				{
				setState(83);
				match(AND);
				setState(84);
				not_test();
				}
				}
				setState(89);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for not_test, with a negated and a plain form.
	public static class Not_testContext extends ParserRuleContext {
		public Not_testContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_not_test; }
	 
		public Not_testContext() { }
		public void copyFrom(Not_testContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// Plain branch: its only child is a comparison.
	public static class TestCmpContext extends Not_testContext {
		public ComparisonContext comparison() {
			return getRuleContext(ComparisonContext.class,0);
		}
		public TestCmpContext(Not_testContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterTestCmp(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitTestCmp(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitTestCmp(this);
			else return visitor.visitChildren(this);
		}
	}
	// NOT followed by another not_test, so "not not x" nests two TestNotContext nodes.
	public static class TestNotContext extends Not_testContext {
		public TerminalNode NOT() { return getToken(TinyFParser.NOT, 0); }
		public Not_testContext not_test() {
			return getRuleContext(Not_testContext.class,0);
		}
		public TestNotContext(Not_testContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterTestNot(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitTestNot(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitTestNot(this);
			else return visitor.visitChildren(this);
		}
	}

	// Chooses by the next token alone: NOT gives negation, any token that can begin an arithmetic
	// expression gives a comparison, and anything else throws NoViableAltException, reported by
	// the catch below.
	public final Not_testContext not_test() throws RecognitionException {
		Not_testContext _localctx = new Not_testContext(_ctx, getState());
		enterRule(_localctx, 10, RULE_not_test);
		try {
			setState(93);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case NOT:
				_localctx = new TestNotContext(_localctx);
				enterOuterAlt(_localctx, 1);
				{
				setState(90);
				match(NOT);
				setState(91);
				not_test();
				}
				break;
			case QUERY:
			case NULL:
			case LPAREN:
			case LBRACK:
			case ADD:
			case SUB:
			case DOUBLE:
			case INTEGER:
			case STRING:
			case OBJECT_PROPERTY:
			case OBJECT_METRIC:
			case OBJECT_METRIC_THRESHOLD:
			case BUILTIN:
			case BUILTIN_EX:
			case UNDEF:
			case VARIANT:
				_localctx = new TestCmpContext(_localctx);
				enterOuterAlt(_localctx, 2);
				{
				setState(92);
				comparison();
				}
				break;
			default:
				// Reached for e.g. RPAREN in "f()" with empty parentheses, since arglist demands
				// an argument; the error is reported here and this rule recovers.
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Chain of arith_expr operands with CMP_OP tokens between: "a < b < c" stays flat with three
	// operands and two CMP_OP terminals. A single operand gives one child and an empty CMP_OP()
	// list.
	public static class ComparisonContext extends ParserRuleContext {
		public List<Arith_exprContext> arith_expr() {
			return getRuleContexts(Arith_exprContext.class);
		}
		public Arith_exprContext arith_expr(int i) {
			return getRuleContext(Arith_exprContext.class,i);
		}
		public List<TerminalNode> CMP_OP() { return getTokens(TinyFParser.CMP_OP); }
		public TerminalNode CMP_OP(int i) {
			return getToken(TinyFParser.CMP_OP, i);
		}
		public ComparisonContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_comparison; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterComparison(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitComparison(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitComparison(this);
			else return visitor.visitChildren(this);
		}
	}

	// Each operand starts a fresh precedence climb at level 0, so an operand may hold any mix of
	// arithmetic operators.
	public final ComparisonContext comparison() throws RecognitionException {
		ComparisonContext _localctx = new ComparisonContext(_ctx, getState());
		enterRule(_localctx, 12, RULE_comparison);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(95);
			arith_expr(0);
			setState(100);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==CMP_OP) {
				{
				{
				setState(96);
				match(CMP_OP);
				setState(97);
				arith_expr(0);
				}
				}
				setState(102);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for arithmetic nodes; its subclasses rank, tightest first, power (7), unary sign
	// (operand parsed at 6), multiply/divide/modulo (5) and add/subtract (4).
	public static class Arith_exprContext extends ParserRuleContext {
		public Arith_exprContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_arith_expr; }
	 
		public Arith_exprContext() { }
		public void copyFrom(Arith_exprContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// Wraps one atom.
	public static class ArithAtomContext extends Arith_exprContext {
		public AtomContext atom() {
			return getRuleContext(AtomContext.class,0);
		}
		public ArithAtomContext(Arith_exprContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterArithAtom(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitArithAtom(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitArithAtom(this);
			else return visitor.visitChildren(this);
		}
	}
	// Parenthesized arithmetic only; a parenthesized boolean or conditional expression parses as
	// AtomTestParenContext through atom instead.
	public static class ArithParenContext extends Arith_exprContext {
		public TerminalNode LPAREN() { return getToken(TinyFParser.LPAREN, 0); }
		public Arith_exprContext arith_expr() {
			return getRuleContext(Arith_exprContext.class,0);
		}
		public TerminalNode RPAREN() { return getToken(TinyFParser.RPAREN, 0); }
		public ArithParenContext(Arith_exprContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterArithParen(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitArithParen(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitArithParen(this);
			else return visitor.visitChildren(this);
		}
	}
	// Binary power: arith_expr(0) is the left operand and arith_expr(1) the right one.
	public static class ArithPowerContext extends Arith_exprContext {
		/**
		 * Holds the matched POW token, the same one POW() returns.
		 */
		public Token op;
		public List<Arith_exprContext> arith_expr() {
			return getRuleContexts(Arith_exprContext.class);
		}
		public Arith_exprContext arith_expr(int i) {
			return getRuleContext(Arith_exprContext.class,i);
		}
		public TerminalNode POW() { return getToken(TinyFParser.POW, 0); }
		public ArithPowerContext(Arith_exprContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterArithPower(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitArithPower(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitArithPower(this);
			else return visitor.visitChildren(this);
		}
	}
	// Binary add or subtract with the left operand at arith_expr(0) and the right at
	// arith_expr(1).
	public static class ArithAddSubContext extends Arith_exprContext {
		/**
		 * Set to whichever of ADD or SUB was matched; op.getType() tells them apart, while ADD()
		 * and SUB() return the token or null.
		 */
		public Token op;
		public List<Arith_exprContext> arith_expr() {
			return getRuleContexts(Arith_exprContext.class);
		}
		public Arith_exprContext arith_expr(int i) {
			return getRuleContext(Arith_exprContext.class,i);
		}
		public TerminalNode ADD() { return getToken(TinyFParser.ADD, 0); }
		public TerminalNode SUB() { return getToken(TinyFParser.SUB, 0); }
		public ArithAddSubContext(Arith_exprContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterArithAddSub(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitArithAddSub(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitArithAddSub(this);
			else return visitor.visitChildren(this);
		}
	}
	// Binary multiply, divide or modulo; op holds the operator token, and exactly one of MUL(),
	// DIV(), MOD() is non-null on a clean parse.
	public static class ArithMulDivModContext extends Arith_exprContext {
		public Token op;
		public List<Arith_exprContext> arith_expr() {
			return getRuleContexts(Arith_exprContext.class);
		}
		public Arith_exprContext arith_expr(int i) {
			return getRuleContext(Arith_exprContext.class,i);
		}
		public TerminalNode MUL() { return getToken(TinyFParser.MUL, 0); }
		public TerminalNode DIV() { return getToken(TinyFParser.DIV, 0); }
		public TerminalNode MOD() { return getToken(TinyFParser.MOD, 0); }
		public ArithMulDivModContext(Arith_exprContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterArithMulDivMod(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitArithMulDivMod(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitArithMulDivMod(this);
			else return visitor.visitChildren(this);
		}
	}
	// Leading sign applied to one operand; op is the ADD or SUB token in front of it.
	public static class ArithUnopContext extends Arith_exprContext {
		public Token op;
		public Arith_exprContext arith_expr() {
			return getRuleContext(Arith_exprContext.class,0);
		}
		public TerminalNode ADD() { return getToken(TinyFParser.ADD, 0); }
		public TerminalNode SUB() { return getToken(TinyFParser.SUB, 0); }
		public ArithUnopContext(Arith_exprContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterArithUnop(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitArithUnop(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitArithUnop(this);
			else return visitor.visitChildren(this);
		}
	}
	// Wraps a function, builtin or query call used as an operand.
	public static class ArithFunctionContext extends Arith_exprContext {
		public FunctionContext function() {
			return getRuleContext(FunctionContext.class,0);
		}
		public ArithFunctionContext(Arith_exprContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterArithFunction(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitArithFunction(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitArithFunction(this);
			else return visitor.visitChildren(this);
		}
	}

	// Public entry, starting at precedence 0 so that any operator may follow the first operand.
	public final Arith_exprContext arith_expr() throws RecognitionException {
		return arith_expr(0);
	}

	// Precedence climbing: reads one primary operand, then keeps absorbing operators whose level
	// is at least _p, wrapping the tree built so far as each new operator's left operand.
	// Recursive calls pass a higher floor so the right operand stops at weaker operators.
	private Arith_exprContext arith_expr(int _p) throws RecognitionException {
		ParserRuleContext _parentctx = _ctx;
		int _parentState = getState();
		Arith_exprContext _localctx = new Arith_exprContext(_ctx, _parentState);
		Arith_exprContext _prevctx = _localctx;
		int _startState = 14;
		// Pushes _p onto the parser's precedence stack, which precpred reads;
		// unrollRecursionContexts pops it again. Unlike enterRule, the node isn't attached to the
		// parent yet.
		enterRecursionRule(_localctx, 14, RULE_arith_expr, _p);
		int _la;
		try {
			int _alt;
			enterOuterAlt(_localctx, 1);
			{
			setState(112);
			_errHandler.sync(this);
			// Picks the primary operand. The parenthesized-arithmetic alternative and atom both
			// accept a leading LPAREN, so prediction must look inside the parentheses: "(a and b)"
			// can only be an atom.
			switch ( getInterpreter().adaptivePredict(_input,8,_ctx) ) {
			case 1:
				{
				_localctx = new ArithUnopContext(_localctx);
				// Recursive rules set _ctx directly because the node isn't a child of the parent
				// yet; it is attached only when unrollRecursionContexts runs.
				_ctx = _localctx;
				_prevctx = _localctx;

				// Unary sign: the operand is parsed at level 6, so it still takes ** (level 7) but
				// stops before *, /, %, + and -: "-2**2" is -(2**2), while "-a*b" is (-a)*b.
				setState(104);
				((ArithUnopContext)_localctx).op = _input.LT(1);
				_la = _input.LA(1);
				// Inline set match: a token other than ADD or SUB goes to recoverInline, which
				// either returns a conjured missing token, stored in op, or throws
				// InputMismatchException.
				if ( !(_la==ADD || _la==SUB) ) {
					((ArithUnopContext)_localctx).op = (Token)_errHandler.recoverInline(this);
				}
				else {
					if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
					_errHandler.reportMatch(this);
					consume();
				}
				setState(105);
				arith_expr(6);
				}
				break;
			case 2:
				{
				_localctx = new ArithParenContext(_localctx);
				_ctx = _localctx;
				_prevctx = _localctx;
				setState(106);
				match(LPAREN);
				setState(107);
				arith_expr(0);
				setState(108);
				match(RPAREN);
				}
				break;
			case 3:
				{
				_localctx = new ArithFunctionContext(_localctx);
				_ctx = _localctx;
				_prevctx = _localctx;
				setState(110);
				function();
				}
				break;
			case 4:
				{
				_localctx = new ArithAtomContext(_localctx);
				_ctx = _localctx;
				_prevctx = _localctx;
				setState(111);
				atom();
				}
				break;
			}
			// Fixes the primary's stop token before the loop, so a node that later becomes a left
			// operand already spans the right tokens.
			_ctx.stop = _input.LT(-1);
			setState(125);
			_errHandler.sync(this);
			// Decision 10 returns 1 to continue or 2 to leave the operator loop; it evaluates the
			// precpred guards through sempred, so an operator below the current floor ends the
			// loop here and is left for an outer call.
			_alt = getInterpreter().adaptivePredict(_input,10,_ctx);
			while ( _alt!=2 && _alt!=org.antlr.v4.runtime.atn.ATN.INVALID_ALT_NUMBER ) {
				if ( _alt==1 ) {
					// Fires exit for the subtree built so far before it becomes the left child of
					// a new operator node, so listeners see each operand closed before its parent.
					if ( _parseListeners!=null ) triggerExitRuleEvent();
					_prevctx = _localctx;
					{
					setState(123);
					_errHandler.sync(this);
					// Chooses which binary operator follows; only the operators whose precpred
					// guard holds can be predicted.
					switch ( getInterpreter().adaptivePredict(_input,9,_ctx) ) {
					case 1:
						{
						// The new node takes the original parent and invoking state;
						// pushNewRecursionContext makes the current _ctx its first child and
						// installs it as _ctx. For "1-2-3" this gives ((1-2)-3): after 1-2 is
						// built, the second minus wraps that whole node.
						_localctx = new ArithPowerContext(new Arith_exprContext(_parentctx, _parentState));
						pushNewRecursionContext(_localctx, _startState, RULE_arith_expr);
						setState(114);
						// Same check as sempred predIndex 0. Recursing at level 7 itself lets the
						// right operand take another **, so power groups to the right: in
						// "2**3**2" the inner call at floor 7 still accepts ** and builds
						// 2**(3**2).
						if (!(precpred(_ctx, 7))) throw new FailedPredicateException(this, "precpred(_ctx, 7)");
						setState(115);
						((ArithPowerContext)_localctx).op = match(POW);
						setState(116);
						arith_expr(7);
						}
						break;
					case 2:
						{
						_localctx = new ArithMulDivModContext(new Arith_exprContext(_parentctx, _parentState));
						pushNewRecursionContext(_localctx, _startState, RULE_arith_expr);
						setState(117);
						// Level 5 with the right operand parsed at 6, so the next * or / stops the
						// inner call: "8/4/2" becomes (8/4)/2.
						if (!(precpred(_ctx, 5))) throw new FailedPredicateException(this, "precpred(_ctx, 5)");
						setState(118);
						((ArithMulDivModContext)_localctx).op = _input.LT(1);
						_la = _input.LA(1);
						if ( !((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << MUL) | (1L << DIV) | (1L << MOD))) != 0)) ) {
							((ArithMulDivModContext)_localctx).op = (Token)_errHandler.recoverInline(this);
						}
						else {
							if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
							_errHandler.reportMatch(this);
							consume();
						}
						setState(119);
						// The floor of 6 still admits ** in the right operand: "2*3**2" is
						// 2*(3**2).
						arith_expr(6);
						}
						break;
					case 3:
						{
						_localctx = new ArithAddSubContext(new Arith_exprContext(_parentctx, _parentState));
						pushNewRecursionContext(_localctx, _startState, RULE_arith_expr);
						setState(120);
						// Level 4 with the right operand at 5, which still accepts *, /, % (5 >=
						// 5): "1+2*3" gives 1+(2*3), while "2*3+1" gives (2*3)+1 because + fails
						// the floor of 6 inside the multiply's right operand.
						if (!(precpred(_ctx, 4))) throw new FailedPredicateException(this, "precpred(_ctx, 4)");
						setState(121);
						((ArithAddSubContext)_localctx).op = _input.LT(1);
						_la = _input.LA(1);
						if ( !(_la==ADD || _la==SUB) ) {
							((ArithAddSubContext)_localctx).op = (Token)_errHandler.recoverInline(this);
						}
						else {
							if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
							_errHandler.reportMatch(this);
							consume();
						}
						setState(122);
						// A floor of 5 rejects another + or - inside the right operand, which is
						// what makes "1-2-3" group from the left.
						arith_expr(5);
						}
						break;
					}
					} 
				}
				setState(127);
				_errHandler.sync(this);
				_alt = getInterpreter().adaptivePredict(_input,10,_ctx);
			}
			}
		}
		catch (RecognitionException re) {
			// The exception is stored on whichever node is current when the error occurs, which
			// may be an operator node rather than the first one created.
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			// Pops the precedence stack, fires exit events up to the parent, restores _ctx and
			// attaches the outermost node to the parent; in finally because skipping it would
			// leave both stacks unbalanced after an error.
			unrollRecursionContexts(_parentctx);
		}
		// Returns the outermost node, e.g. the second ArithAddSubContext for "1-2-3", not the
		// placeholder created at the start.
		return _localctx;
	}

	// Base for atoms; each subclass matches one kind of leaf or bracketed form.
	public static class AtomContext extends ParserRuleContext {
		public AtomContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_atom; }
	 
		public AtomContext() { }
		public void copyFrom(AtomContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// Square-bracketed list or comprehension; listmaker holds the contents.
	public static class AtomListContext extends AtomContext {
		public TerminalNode LBRACK() { return getToken(TinyFParser.LBRACK, 0); }
		public ListmakerContext listmaker() {
			return getRuleContext(ListmakerContext.class,0);
		}
		public TerminalNode RBRACK() { return getToken(TinyFParser.RBRACK, 0); }
		public AtomListContext(AtomContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterAtomList(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitAtomList(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitAtomList(this);
			else return visitor.visitChildren(this);
		}
	}
	// Reference to a resource or a variable through a name node.
	public static class AtomNameContext extends AtomContext {
		public NameContext name() {
			return getRuleContext(NameContext.class,0);
		}
		public AtomNameContext(AtomContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterAtomName(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitAtomName(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitAtomName(this);
			else return visitor.visitChildren(this);
		}
	}
	// Integer, double or threshold literal through a number node.
	public static class AtomNumberContext extends AtomContext {
		public NumberContext number() {
			return getRuleContext(NumberContext.class,0);
		}
		public AtomNumberContext(AtomContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterAtomNumber(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitAtomNumber(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitAtomNumber(this);
			else return visitor.visitChildren(this);
		}
	}
	// A full test in parentheses, which lets boolean and conditional expressions appear as
	// arithmetic operands.
	public static class AtomTestParenContext extends AtomContext {
		public TerminalNode LPAREN() { return getToken(TinyFParser.LPAREN, 0); }
		public TestContext test() {
			return getRuleContext(TestContext.class,0);
		}
		public TerminalNode RPAREN() { return getToken(TinyFParser.RPAREN, 0); }
		public AtomTestParenContext(AtomContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterAtomTestParen(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitAtomTestParen(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitAtomTestParen(this);
			else return visitor.visitChildren(this);
		}
	}
	// The NULL keyword as a value.
	public static class AtomNullContext extends AtomContext {
		public TerminalNode NULL() { return getToken(TinyFParser.NULL, 0); }
		public AtomNullContext(AtomContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterAtomNull(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitAtomNull(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitAtomNull(this);
			else return visitor.visitChildren(this);
		}
	}
	// A STRING token; its text is kept as the lexer produced it.
	public static class AtomStringContext extends AtomContext {
		public TerminalNode STRING() { return getToken(TinyFParser.STRING, 0); }
		public AtomStringContext(AtomContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterAtomString(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitAtomString(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitAtomString(this);
			else return visitor.visitChildren(this);
		}
	}

	// Chooses by the first token alone, since the start tokens of the alternatives don't overlap.
	// Call heads (UNDEF, BUILTIN, BUILTIN_EX, QUERY) aren't accepted here; they reach arith_expr
	// through function().
	public final AtomContext atom() throws RecognitionException {
		AtomContext _localctx = new AtomContext(_ctx, getState());
		enterRule(_localctx, 16, RULE_atom);
		try {
			setState(140);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case LBRACK:
				_localctx = new AtomListContext(_localctx);
				enterOuterAlt(_localctx, 1);
				{
				setState(128);
				match(LBRACK);
				setState(129);
				listmaker();
				setState(130);
				match(RBRACK);
				}
				break;
			case LPAREN:
				_localctx = new AtomTestParenContext(_localctx);
				enterOuterAlt(_localctx, 2);
				{
				setState(132);
				match(LPAREN);
				setState(133);
				test();
				setState(134);
				match(RPAREN);
				}
				break;
			case NULL:
				_localctx = new AtomNullContext(_localctx);
				enterOuterAlt(_localctx, 3);
				{
				setState(136);
				match(NULL);
				}
				break;
			// Resource and variable tokens both go through name(), which splits them again.
			case OBJECT_PROPERTY:
			case OBJECT_METRIC:
			case VARIANT:
				_localctx = new AtomNameContext(_localctx);
				enterOuterAlt(_localctx, 4);
				{
				setState(137);
				name();
				}
				break;
			// OBJECT_METRIC_THRESHOLD counts as a number here, not as a name.
			case DOUBLE:
			case INTEGER:
			case OBJECT_METRIC_THRESHOLD:
				_localctx = new AtomNumberContext(_localctx);
				enterOuterAlt(_localctx, 5);
				{
				setState(138);
				number();
				}
				break;
			case STRING:
				_localctx = new AtomStringContext(_localctx);
				enterOuterAlt(_localctx, 6);
				{
				setState(139);
				match(STRING);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for calls; the first token picks the subclass.
	public static class FunctionContext extends ParserRuleContext {
		public FunctionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_function; }
	 
		public FunctionContext() { }
		public void copyFrom(FunctionContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// An UNDEF token applied to a parenthesized argument list.
	public static class FuncPlaceHolderContext extends FunctionContext {
		public TerminalNode UNDEF() { return getToken(TinyFParser.UNDEF, 0); }
		public TerminalNode LPAREN() { return getToken(TinyFParser.LPAREN, 0); }
		public ArglistContext arglist() {
			return getRuleContext(ArglistContext.class,0);
		}
		public TerminalNode RPAREN() { return getToken(TinyFParser.RPAREN, 0); }
		public FuncPlaceHolderContext(FunctionContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterFuncPlaceHolder(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitFuncPlaceHolder(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitFuncPlaceHolder(this);
			else return visitor.visitChildren(this);
		}
	}
	// A BUILTIN or BUILTIN_EX head applied to a parenthesized argument list.
	public static class FuncBuiltinContext extends FunctionContext {
		/**
		 * Holds the head token whichever kind it is, so callers can read its type and text in one
		 * place instead of checking BUILTIN() and BUILTIN_EX().
		 */
		public Token builtin;
		public TerminalNode LPAREN() { return getToken(TinyFParser.LPAREN, 0); }
		public ArglistContext arglist() {
			return getRuleContext(ArglistContext.class,0);
		}
		public TerminalNode RPAREN() { return getToken(TinyFParser.RPAREN, 0); }
		public TerminalNode BUILTIN() { return getToken(TinyFParser.BUILTIN, 0); }
		public TerminalNode BUILTIN_EX() { return getToken(TinyFParser.BUILTIN_EX, 0); }
		public FuncBuiltinContext(FunctionContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterFuncBuiltin(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitFuncBuiltin(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitFuncBuiltin(this);
			else return visitor.visitChildren(this);
		}
	}
	// QUERY ('q') call: one test, then any number of comma-separated clauses before ')';
	// q_clause(i) follows source order and SEP() holds the commas between.
	public static class FuncQueryContext extends FunctionContext {
		public TerminalNode QUERY() { return getToken(TinyFParser.QUERY, 0); }
		public TerminalNode LPAREN() { return getToken(TinyFParser.LPAREN, 0); }
		public TestContext test() {
			return getRuleContext(TestContext.class,0);
		}
		public TerminalNode RPAREN() { return getToken(TinyFParser.RPAREN, 0); }
		public List<TerminalNode> SEP() { return getTokens(TinyFParser.SEP); }
		public TerminalNode SEP(int i) {
			return getToken(TinyFParser.SEP, i);
		}
		public List<Q_clauseContext> q_clause() {
			return getRuleContexts(Q_clauseContext.class);
		}
		public Q_clauseContext q_clause(int i) {
			return getRuleContext(Q_clauseContext.class,i);
		}
		public FuncQueryContext(FunctionContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterFuncQuery(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitFuncQuery(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitFuncQuery(this);
			else return visitor.visitChildren(this);
		}
	}

	// Dispatches on the head token. Argument lists need at least one argument, because arglist
	// starts with a test; empty parentheses therefore produce a reported error.
	public final FunctionContext function() throws RecognitionException {
		FunctionContext _localctx = new FunctionContext(_ctx, getState());
		enterRule(_localctx, 18, RULE_function);
		int _la;
		try {
			setState(164);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case UNDEF:
				_localctx = new FuncPlaceHolderContext(_localctx);
				enterOuterAlt(_localctx, 1);
				{
				setState(142);
				match(UNDEF);
				setState(143);
				match(LPAREN);
				setState(144);
				arglist();
				setState(145);
				match(RPAREN);
				}
				break;
			case BUILTIN:
			case BUILTIN_EX:
				_localctx = new FuncBuiltinContext(_localctx);
				enterOuterAlt(_localctx, 2);
				{
				setState(147);
				((FuncBuiltinContext)_localctx).builtin = _input.LT(1);
				_la = _input.LA(1);
				// Same inline-set pattern as the unary sign: a mismatch goes to recoverInline, and
				// builtin may end up holding a conjured token.
				if ( !(_la==BUILTIN || _la==BUILTIN_EX) ) {
					((FuncBuiltinContext)_localctx).builtin = (Token)_errHandler.recoverInline(this);
				}
				else {
					if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
					_errHandler.reportMatch(this);
					consume();
				}
				setState(148);
				match(LPAREN);
				setState(149);
				arglist();
				setState(150);
				match(RPAREN);
				}
				break;
			case QUERY:
				_localctx = new FuncQueryContext(_localctx);
				enterOuterAlt(_localctx, 3);
				{
				setState(152);
				match(QUERY);
				setState(153);
				match(LPAREN);
				setState(154);
				test();
				// After the query's test, each comma must be followed by a clause keyword: "q(x,
				// y)" fails because y isn't LIMIT, ORDERBY or GROUPBY.
				setState(159);
				_errHandler.sync(this);
				_la = _input.LA(1);
				while (_la==SEP) {
					{
					{
					setState(155);
					match(SEP);
					setState(156);
					q_clause();
					}
					}
					setState(161);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				setState(162);
				match(RPAREN);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for query clauses, one subclass per leading keyword.
	public static class Q_clauseContext extends ParserRuleContext {
		public Q_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_q_clause; }
	 
		public Q_clauseContext() { }
		public void copyFrom(Q_clauseContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// LIMIT followed by one INTEGER or VARIANT token that isn't stored in a field; on a clean
	// parse exactly one of INTEGER() and VARIANT() is non-null.
	public static class ClauseLimitContext extends Q_clauseContext {
		public TerminalNode LIMIT() { return getToken(TinyFParser.LIMIT, 0); }
		public TerminalNode INTEGER() { return getToken(TinyFParser.INTEGER, 0); }
		public TerminalNode VARIANT() { return getToken(TinyFParser.VARIANT, 0); }
		public ClauseLimitContext(Q_clauseContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterClauseLimit(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitClauseLimit(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitClauseLimit(this);
			else return visitor.visitChildren(this);
		}
	}
	// GROUPBY followed by one or more resources.
	public static class ClauseGroupbyContext extends Q_clauseContext {
		public TerminalNode GROUPBY() { return getToken(TinyFParser.GROUPBY, 0); }
		public ExprlistContext exprlist() {
			return getRuleContext(ExprlistContext.class,0);
		}
		public ClauseGroupbyContext(Q_clauseContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterClauseGroupby(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitClauseGroupby(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitClauseGroupby(this);
			else return visitor.visitChildren(this);
		}
	}
	// ORDERBY followed by one or more resources and an optional direction; ASC() and DESC() both
	// return null when none is written.
	public static class ClauseOrderbyContext extends Q_clauseContext {
		public TerminalNode ORDERBY() { return getToken(TinyFParser.ORDERBY, 0); }
		public ExprlistContext exprlist() {
			return getRuleContext(ExprlistContext.class,0);
		}
		public TerminalNode ASC() { return getToken(TinyFParser.ASC, 0); }
		public TerminalNode DESC() { return getToken(TinyFParser.DESC, 0); }
		public ClauseOrderbyContext(Q_clauseContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterClauseOrderby(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitClauseOrderby(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitClauseOrderby(this);
			else return visitor.visitChildren(this);
		}
	}

	// Chooses the clause by its keyword; any other token throws NoViableAltException.
	public final Q_clauseContext q_clause() throws RecognitionException {
		Q_clauseContext _localctx = new Q_clauseContext(_ctx, getState());
		enterRule(_localctx, 20, RULE_q_clause);
		int _la;
		try {
			setState(175);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case LIMIT:
				_localctx = new ClauseLimitContext(_localctx);
				enterOuterAlt(_localctx, 1);
				{
				setState(166);
				match(LIMIT);
				setState(167);
				_la = _input.LA(1);
				// The limit value is matched as a token set; recoverInline may insert a missing
				// token or throw.
				if ( !(_la==INTEGER || _la==VARIANT) ) {
				_errHandler.recoverInline(this);
				}
				else {
					if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
					_errHandler.reportMatch(this);
					consume();
				}
				}
				break;
			case ORDERBY:
				_localctx = new ClauseOrderbyContext(_localctx);
				enterOuterAlt(_localctx, 2);
				{
				setState(168);
				match(ORDERBY);
				setState(169);
				exprlist();
				setState(171);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// The direction is optional, so it is read only when ASC or DESC comes next;
				// otherwise the clause ends after its resources.
				if (_la==ASC || _la==DESC) {
					{
					setState(170);
					_la = _input.LA(1);
					if ( !(_la==ASC || _la==DESC) ) {
					_errHandler.recoverInline(this);
					}
					else {
						if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
						_errHandler.reportMatch(this);
						consume();
					}
					}
				}

				}
				break;
			case GROUPBY:
				_localctx = new ClauseGroupbyContext(_localctx);
				enterOuterAlt(_localctx, 3);
				{
				setState(173);
				match(GROUPBY);
				setState(174);
				exprlist();
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Either a comprehension (one test plus listfor) or a comma-separated list of tests; listfor()
	// is null for a plain list, and test() has one entry for a comprehension.
	public static class ListmakerContext extends ParserRuleContext {
		public List<TestContext> test() {
			return getRuleContexts(TestContext.class);
		}
		public TestContext test(int i) {
			return getRuleContext(TestContext.class,i);
		}
		public ListforContext listfor() {
			return getRuleContext(ListforContext.class,0);
		}
		public List<TerminalNode> SEP() { return getTokens(TinyFParser.SEP); }
		public TerminalNode SEP(int i) {
			return getToken(TinyFParser.SEP, i);
		}
		public ListmakerContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_listmaker; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterListmaker(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitListmaker(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitListmaker(this);
			else return visitor.visitChildren(this);
		}
	}

	// "[a, b, c]" gives three tests; "[x for o in OBJECT]" gives one test and a listfor. An empty
	// "[]" fails because a test is required, and "[a, b for ...]" fails because after the comma
	// loop only ']' may follow in atom.
	public final ListmakerContext listmaker() throws RecognitionException {
		ListmakerContext _localctx = new ListmakerContext(_ctx, getState());
		enterRule(_localctx, 22, RULE_listmaker);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(177);
			test();
			setState(186);
			_errHandler.sync(this);
			// The token after the first test decides: FOR starts a comprehension, SEP or RBRACK a
			// plain list, and any other token throws NoViableAltException.
			switch (_input.LA(1)) {
			case FOR:
				{
				setState(178);
				listfor();
				}
				break;
			case SEP:
			case RBRACK:
				{
				setState(183);
				_errHandler.sync(this);
				_la = _input.LA(1);
				while (_la==SEP) {
					{
					{
					setState(179);
					match(SEP);
					setState(180);
					test();
					}
					}
					setState(185);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Comma-separated resources; only OBJECT_PROPERTY and OBJECT_METRIC tokens are allowed.
	public static class ExprlistContext extends ParserRuleContext {
		public List<ResourceContext> resource() {
			return getRuleContexts(ResourceContext.class);
		}
		public ResourceContext resource(int i) {
			return getRuleContext(ResourceContext.class,i);
		}
		public List<TerminalNode> SEP() { return getTokens(TinyFParser.SEP); }
		public TerminalNode SEP(int i) {
			return getToken(TinyFParser.SEP, i);
		}
		public ExprlistContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_exprlist; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterExprlist(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitExprlist(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitExprlist(this);
			else return visitor.visitChildren(this);
		}
	}

	// Reads resources for ORDERBY and GROUPBY clauses.
	public final ExprlistContext exprlist() throws RecognitionException {
		ExprlistContext _localctx = new ExprlistContext(_ctx, getState());
		enterRule(_localctx, 24, RULE_exprlist);
		try {
			int _alt;
			enterOuterAlt(_localctx, 1);
			{
			setState(188);
			resource();
			setState(193);
			_errHandler.sync(this);
			// Uses prediction rather than LA(1)==SEP because a comma may instead start the query's
			// next clause: in "q(x, orderby m1, m2, limit 5)" the comma before m2 continues the
			// list, but the one before limit ends it.
			_alt = getInterpreter().adaptivePredict(_input,18,_ctx);
			while ( _alt!=2 && _alt!=org.antlr.v4.runtime.atn.ATN.INVALID_ALT_NUMBER ) {
				if ( _alt==1 ) {
					{
					{
					setState(189);
					match(SEP);
					setState(190);
					resource();
					}
					} 
				}
				setState(195);
				_errHandler.sync(this);
				_alt = getInterpreter().adaptivePredict(_input,18,_ctx);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Comma-separated tests forming the iterable after IN in a comprehension.
	public static class TestlistContext extends ParserRuleContext {
		public List<TestContext> test() {
			return getRuleContexts(TestContext.class);
		}
		public TestContext test(int i) {
			return getRuleContext(TestContext.class,i);
		}
		public List<TerminalNode> SEP() { return getTokens(TinyFParser.SEP); }
		public TerminalNode SEP(int i) {
			return getToken(TinyFParser.SEP, i);
		}
		public TestlistContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_testlist; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterTestlist(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitTestlist(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitTestlist(this);
			else return visitor.visitChildren(this);
		}
	}

	// Takes commas greedily; inside brackets the tokens that can follow are IF, FOR or ']', so no
	// prediction is needed.
	public final TestlistContext testlist() throws RecognitionException {
		TestlistContext _localctx = new TestlistContext(_ctx, getState());
		enterRule(_localctx, 26, RULE_testlist);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(196);
			test();
			setState(201);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==SEP) {
				{
				{
				setState(197);
				match(SEP);
				setState(198);
				test();
				}
				}
				setState(203);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Comma-separated call arguments, at least one.
	public static class ArglistContext extends ParserRuleContext {
		public List<TestContext> test() {
			return getRuleContexts(TestContext.class);
		}
		public TestContext test(int i) {
			return getRuleContext(TestContext.class,i);
		}
		public List<TerminalNode> SEP() { return getTokens(TinyFParser.SEP); }
		public TerminalNode SEP(int i) {
			return getToken(TinyFParser.SEP, i);
		}
		public ArglistContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_arglist; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterArglist(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitArglist(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitArglist(this);
			else return visitor.visitChildren(this);
		}
	}

	// Reads the first argument unconditionally, then one more test after each comma.
	public final ArglistContext arglist() throws RecognitionException {
		ArglistContext _localctx = new ArglistContext(_ctx, getState());
		enterRule(_localctx, 28, RULE_arglist);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(204);
			test();
			setState(209);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==SEP) {
				{
				{
				setState(205);
				match(SEP);
				setState(206);
				test();
				}
				}
				setState(211);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Either a nested listfor or an IF filter; the accessor for the other form returns null.
	public static class ListiterContext extends ParserRuleContext {
		public ListforContext listfor() {
			return getRuleContext(ListforContext.class,0);
		}
		public TerminalNode IF() { return getToken(TinyFParser.IF, 0); }
		public TestContext test() {
			return getRuleContext(TestContext.class,0);
		}
		public ListiterContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_listiter; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterListiter(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitListiter(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitListiter(this);
			else return visitor.visitChildren(this);
		}
	}

	// Because listfor may end with a listiter that is itself a listfor, several for clauses chain;
	// an IF filter ends the chain, so "[x for a in y if c for b in z]" fails at the second FOR.
	public final ListiterContext listiter() throws RecognitionException {
		ListiterContext _localctx = new ListiterContext(_ctx, getState());
		enterRule(_localctx, 30, RULE_listiter);
		try {
			setState(215);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case FOR:
				enterOuterAlt(_localctx, 1);
				{
				setState(212);
				listfor();
				}
				break;
			case IF:
				enterOuterAlt(_localctx, 2);
				{
				setState(213);
				match(IF);
				setState(214);
				test();
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// FOR targets IN source, with an optional listiter; OBJECT() is non-null when the source is a
	// lone OBJECT token, otherwise testlist() holds it.
	public static class ListforContext extends ParserRuleContext {
		public TerminalNode FOR() { return getToken(TinyFParser.FOR, 0); }
		public ListobjectContext listobject() {
			return getRuleContext(ListobjectContext.class,0);
		}
		public TerminalNode IN() { return getToken(TinyFParser.IN, 0); }
		public TerminalNode OBJECT() { return getToken(TinyFParser.OBJECT, 0); }
		public TestlistContext testlist() {
			return getRuleContext(TestlistContext.class,0);
		}
		public ListiterContext listiter() {
			return getRuleContext(ListiterContext.class,0);
		}
		public ListforContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_listfor; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterListfor(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitListfor(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitListfor(this);
			else return visitor.visitChildren(this);
		}
	}

	// Reads loop targets, IN and the source, then an optional filter or nested loop.
	public final ListforContext listfor() throws RecognitionException {
		ListforContext _localctx = new ListforContext(_ctx, getState());
		enterRule(_localctx, 32, RULE_listfor);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(217);
			match(FOR);
			setState(218);
			listobject();
			setState(219);
			match(IN);
			setState(222);
			_errHandler.sync(this);
			// An OBJECT token can't begin a test, so one token is enough to choose between the two
			// source forms.
			switch (_input.LA(1)) {
			case OBJECT:
				{
				setState(220);
				match(OBJECT);
				}
				break;
			case NOT:
			case QUERY:
			case NULL:
			case LPAREN:
			case LBRACK:
			case ADD:
			case SUB:
			case DOUBLE:
			case INTEGER:
			case STRING:
			case OBJECT_PROPERTY:
			case OBJECT_METRIC:
			case OBJECT_METRIC_THRESHOLD:
			case BUILTIN:
			case BUILTIN_EX:
			case UNDEF:
			case VARIANT:
				{
				setState(221);
				testlist();
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
			setState(225);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// The listiter is read only when IF or FOR comes next; otherwise the comprehension
			// ends here.
			if (_la==IF || _la==FOR) {
				{
				setState(224);
				listiter();
				}
			}

			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for numeric literals, one subclass per token kind.
	public static class NumberContext extends ParserRuleContext {
		public NumberContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_number; }
	 
		public NumberContext() { }
		public void copyFrom(NumberContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// An INTEGER literal.
	public static class IntegerContext extends NumberContext {
		public TerminalNode INTEGER() { return getToken(TinyFParser.INTEGER, 0); }
		public IntegerContext(NumberContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterInteger(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitInteger(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitInteger(this);
			else return visitor.visitChildren(this);
		}
	}
	// A DOUBLE literal.
	public static class DoubleContext extends NumberContext {
		public TerminalNode DOUBLE() { return getToken(TinyFParser.DOUBLE, 0); }
		public DoubleContext(NumberContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterDouble(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitDouble(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitDouble(this);
			else return visitor.visitChildren(this);
		}
	}
	// An OBJECT_METRIC_THRESHOLD token placed where a number may appear.
	public static class ThresholdContext extends NumberContext {
		public TerminalNode OBJECT_METRIC_THRESHOLD() { return getToken(TinyFParser.OBJECT_METRIC_THRESHOLD, 0); }
		public ThresholdContext(NumberContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterThreshold(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitThreshold(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitThreshold(this);
			else return visitor.visitChildren(this);
		}
	}

	// Chooses by token type; no conversion of the text to a value happens here.
	public final NumberContext number() throws RecognitionException {
		NumberContext _localctx = new NumberContext(_ctx, getState());
		enterRule(_localctx, 34, RULE_number);
		try {
			setState(230);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case INTEGER:
				_localctx = new IntegerContext(_localctx);
				enterOuterAlt(_localctx, 1);
				{
				setState(227);
				match(INTEGER);
				}
				break;
			case DOUBLE:
				_localctx = new DoubleContext(_localctx);
				enterOuterAlt(_localctx, 2);
				{
				setState(228);
				match(DOUBLE);
				}
				break;
			case OBJECT_METRIC_THRESHOLD:
				_localctx = new ThresholdContext(_localctx);
				enterOuterAlt(_localctx, 3);
				{
				setState(229);
				match(OBJECT_METRIC_THRESHOLD);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for names read in expressions: resources or variables.
	public static class NameContext extends ParserRuleContext {
		public NameContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_name; }
	 
		public NameContext() { }
		public void copyFrom(NameContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// A resource read in an expression; resource() holds the token.
	public static class InputResourceContext extends NameContext {
		public ResourceContext resource() {
			return getRuleContext(ResourceContext.class,0);
		}
		public InputResourceContext(NameContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterInputResource(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitInputResource(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitInputResource(this);
			else return visitor.visitChildren(this);
		}
	}
	// A VARIANT token read in an expression.
	public static class InputVarContext extends NameContext {
		public TerminalNode VARIANT() { return getToken(TinyFParser.VARIANT, 0); }
		public InputVarContext(NameContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterInputVar(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitInputVar(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitInputVar(this);
			else return visitor.visitChildren(this);
		}
	}

	// Splits name tokens the same way assign_var splits targets: resource tokens through
	// resource(), VARIANT matched directly.
	public final NameContext name() throws RecognitionException {
		NameContext _localctx = new NameContext(_ctx, getState());
		enterRule(_localctx, 36, RULE_name);
		try {
			setState(234);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case OBJECT_PROPERTY:
			case OBJECT_METRIC:
				_localctx = new InputResourceContext(_localctx);
				enterOuterAlt(_localctx, 1);
				{
				setState(232);
				resource();
				}
				break;
			case VARIANT:
				_localctx = new InputVarContext(_localctx);
				enterOuterAlt(_localctx, 2);
				{
				setState(233);
				match(VARIANT);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Comprehension loop targets, all OBJECT tokens; OBJECT(i) returns them in source order.
	public static class ListobjectContext extends ParserRuleContext {
		public List<TerminalNode> OBJECT() { return getTokens(TinyFParser.OBJECT); }
		public TerminalNode OBJECT(int i) {
			return getToken(TinyFParser.OBJECT, i);
		}
		public List<TerminalNode> SEP() { return getTokens(TinyFParser.SEP); }
		public TerminalNode SEP(int i) {
			return getToken(TinyFParser.SEP, i);
		}
		public ListobjectContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_listobject; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterListobject(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitListobject(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitListobject(this);
			else return visitor.visitChildren(this);
		}
	}

	// "for a, b in ..." gives two OBJECT tokens; commas are taken greedily, which works because IN
	// must come next.
	public final ListobjectContext listobject() throws RecognitionException {
		ListobjectContext _localctx = new ListobjectContext(_ctx, getState());
		enterRule(_localctx, 38, RULE_listobject);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(236);
			match(OBJECT);
			setState(241);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==SEP) {
				{
				{
				setState(237);
				match(SEP);
				setState(238);
				match(OBJECT);
				}
				}
				setState(243);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// A single OBJECT_PROPERTY or OBJECT_METRIC token; on a clean parse one accessor returns it
	// and the other returns null.
	public static class ResourceContext extends ParserRuleContext {
		public TerminalNode OBJECT_PROPERTY() { return getToken(TinyFParser.OBJECT_PROPERTY, 0); }
		public TerminalNode OBJECT_METRIC() { return getToken(TinyFParser.OBJECT_METRIC, 0); }
		public ResourceContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_resource; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterResource(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitResource(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitResource(this);
			else return visitor.visitChildren(this);
		}
	}

	// Matches the token as a two-member set; a mismatch goes to recoverInline, which may insert a
	// missing token or throw.
	public final ResourceContext resource() throws RecognitionException {
		ResourceContext _localctx = new ResourceContext(_ctx, getState());
		enterRule(_localctx, 40, RULE_resource);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(244);
			_la = _input.LA(1);
			if ( !(_la==OBJECT_PROPERTY || _la==OBJECT_METRIC) ) {
			_errHandler.recoverInline(this);
			}
			else {
				if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
				_errHandler.reportMatch(this);
				consume();
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Base for assignment targets: a list of resources or a list of variables.
	public static class Assign_varContext extends ParserRuleContext {
		public Assign_varContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_assign_var; }
	 
		public Assign_varContext() { }
		public void copyFrom(Assign_varContext ctx) {
			super.copyFrom(ctx);
		}
	}
	// One or more resources separated by commas, on the left of '='.
	public static class OutputResourceContext extends Assign_varContext {
		public List<ResourceContext> resource() {
			return getRuleContexts(ResourceContext.class);
		}
		public ResourceContext resource(int i) {
			return getRuleContext(ResourceContext.class,i);
		}
		public List<TerminalNode> SEP() { return getTokens(TinyFParser.SEP); }
		public TerminalNode SEP(int i) {
			return getToken(TinyFParser.SEP, i);
		}
		public OutputResourceContext(Assign_varContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterOutputResource(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitOutputResource(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitOutputResource(this);
			else return visitor.visitChildren(this);
		}
	}
	// One or more VARIANT tokens separated by commas, on the left of '='.
	public static class OutputVarContext extends Assign_varContext {
		public List<TerminalNode> VARIANT() { return getTokens(TinyFParser.VARIANT); }
		public TerminalNode VARIANT(int i) {
			return getToken(TinyFParser.VARIANT, i);
		}
		public List<TerminalNode> SEP() { return getTokens(TinyFParser.SEP); }
		public TerminalNode SEP(int i) {
			return getToken(TinyFParser.SEP, i);
		}
		public OutputVarContext(Assign_varContext ctx) { copyFrom(ctx); }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).enterOutputVar(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof TinyFListener ) ((TinyFListener)listener).exitOutputVar(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof TinyFVisitor ) return ((TinyFVisitor<? extends T>)visitor).visitOutputVar(this);
			else return visitor.visitChildren(this);
		}
	}

	// The first token decides the kind, and every later target must be the same kind: in "a, m =
	// ..." with a a VARIANT and m an OBJECT_METRIC, match(VARIANT) fails on m.
	public final Assign_varContext assign_var() throws RecognitionException {
		Assign_varContext _localctx = new Assign_varContext(_ctx, getState());
		enterRule(_localctx, 42, RULE_assign_var);
		int _la;
		try {
			setState(262);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case OBJECT_PROPERTY:
			case OBJECT_METRIC:
				_localctx = new OutputResourceContext(_localctx);
				enterOuterAlt(_localctx, 1);
				{
				setState(246);
				resource();
				setState(251);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// Commas are taken greedily; in a statement the next token must be ASSIGN.
				while (_la==SEP) {
					{
					{
					setState(247);
					match(SEP);
					setState(248);
					resource();
					}
					}
					setState(253);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				}
				break;
			case VARIANT:
				_localctx = new OutputVarContext(_localctx);
				enterOuterAlt(_localctx, 2);
				{
				setState(254);
				match(VARIANT);
				setState(259);
				_errHandler.sync(this);
				_la = _input.LA(1);
				while (_la==SEP) {
					{
					{
					setState(255);
					match(SEP);
					setState(256);
					match(VARIANT);
					}
					}
					setState(261);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Called by the runtime when prediction or matching evaluates a semantic predicate; it handles
	// only rule index 7 (RULE_arith_expr) and returns true for all others.
	public boolean sempred(RuleContext _localctx, int ruleIndex, int predIndex) {
		switch (ruleIndex) {
		case 7:
			return arith_expr_sempred((Arith_exprContext)_localctx, predIndex);
		}
		return true;
	}
	// predIndex 0, 1 and 2 match, in order, the POW, MUL/DIV/MOD and ADD/SUB guards inside
	// arith_expr and must keep the same levels 7, 5 and 4; precpred is true when the given level
	// is at least the floor on top of the precedence stack.
	private boolean arith_expr_sempred(Arith_exprContext _localctx, int predIndex) {
		switch (predIndex) {
		case 0:
			return precpred(_ctx, 7);
		case 1:
			return precpred(_ctx, 5);
		case 2:
			return precpred(_ctx, 4);
		}
		return true;
	}

	// Serialized state network for every rule, turned into _ATN once at class load; the setState
	// numbers, the decision numbers given to adaptivePredict and the rule indices above all refer
	// to it, so it can't be changed apart from the rule methods.
	public static final String _serializedATN =
		"\3\u608b\ua72a\u8133\ub9ed\u417c\u3be7\u7786\u5964\3,\u010b\4\2\t\2\4"+
		"\3\t\3\4\4\t\4\4\5\t\5\4\6\t\6\4\7\t\7\4\b\t\b\4\t\t\t\4\n\t\n\4\13\t"+
		"\13\4\f\t\f\4\r\t\r\4\16\t\16\4\17\t\17\4\20\t\20\4\21\t\21\4\22\t\22"+
		"\4\23\t\23\4\24\t\24\4\25\t\25\4\26\t\26\4\27\t\27\3\2\7\2\60\n\2\f\2"+
		"\16\2\63\13\2\3\2\3\2\3\3\3\3\3\3\3\3\3\3\7\3<\n\3\f\3\16\3?\13\3\3\3"+
		"\3\3\5\3C\n\3\3\4\3\4\3\4\3\4\3\4\3\4\5\4K\n\4\3\5\3\5\3\5\7\5P\n\5\f"+
		"\5\16\5S\13\5\3\6\3\6\3\6\7\6X\n\6\f\6\16\6[\13\6\3\7\3\7\3\7\5\7`\n\7"+
		"\3\b\3\b\3\b\7\be\n\b\f\b\16\bh\13\b\3\t\3\t\3\t\3\t\3\t\3\t\3\t\3\t\3"+
		"\t\5\ts\n\t\3\t\3\t\3\t\3\t\3\t\3\t\3\t\3\t\3\t\7\t~\n\t\f\t\16\t\u0081"+
		"\13\t\3\n\3\n\3\n\3\n\3\n\3\n\3\n\3\n\3\n\3\n\3\n\3\n\5\n\u008f\n\n\3"+
		"\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3"+
		"\13\7\13\u00a0\n\13\f\13\16\13\u00a3\13\13\3\13\3\13\5\13\u00a7\n\13\3"+
		"\f\3\f\3\f\3\f\3\f\5\f\u00ae\n\f\3\f\3\f\5\f\u00b2\n\f\3\r\3\r\3\r\3\r"+
		"\7\r\u00b8\n\r\f\r\16\r\u00bb\13\r\5\r\u00bd\n\r\3\16\3\16\3\16\7\16\u00c2"+
		"\n\16\f\16\16\16\u00c5\13\16\3\17\3\17\3\17\7\17\u00ca\n\17\f\17\16\17"+
		"\u00cd\13\17\3\20\3\20\3\20\7\20\u00d2\n\20\f\20\16\20\u00d5\13\20\3\21"+
		"\3\21\3\21\5\21\u00da\n\21\3\22\3\22\3\22\3\22\3\22\5\22\u00e1\n\22\3"+
		"\22\5\22\u00e4\n\22\3\23\3\23\3\23\5\23\u00e9\n\23\3\24\3\24\5\24\u00ed"+
		"\n\24\3\25\3\25\3\25\7\25\u00f2\n\25\f\25\16\25\u00f5\13\25\3\26\3\26"+
		"\3\27\3\27\3\27\7\27\u00fc\n\27\f\27\16\27\u00ff\13\27\3\27\3\27\3\27"+
		"\7\27\u0104\n\27\f\27\16\27\u0107\13\27\5\27\u0109\n\27\3\27\2\3\20\30"+
		"\2\4\6\b\n\f\16\20\22\24\26\30\32\34\36 \"$&(*,\2\b\3\2\34\35\3\2\31\33"+
		"\3\2)*\4\2\37\37,,\3\2\16\17\3\2&\'\2\u011d\2\61\3\2\2\2\4B\3\2\2\2\6"+
		"D\3\2\2\2\bL\3\2\2\2\nT\3\2\2\2\f_\3\2\2\2\16a\3\2\2\2\20r\3\2\2\2\22"+
		"\u008e\3\2\2\2\24\u00a6\3\2\2\2\26\u00b1\3\2\2\2\30\u00b3\3\2\2\2\32\u00be"+
		"\3\2\2\2\34\u00c6\3\2\2\2\36\u00ce\3\2\2\2 \u00d9\3\2\2\2\"\u00db\3\2"+
		"\2\2$\u00e8\3\2\2\2&\u00ec\3\2\2\2(\u00ee\3\2\2\2*\u00f6\3\2\2\2,\u0108"+
		"\3\2\2\2.\60\5\4\3\2/.\3\2\2\2\60\63\3\2\2\2\61/\3\2\2\2\61\62\3\2\2\2"+
		"\62\64\3\2\2\2\63\61\3\2\2\2\64\65\7\2\2\3\65\3\3\2\2\2\66\67\5,\27\2"+
		"\678\7\22\2\28=\5\6\4\29:\7\23\2\2:<\5\6\4\2;9\3\2\2\2<?\3\2\2\2=;\3\2"+
		"\2\2=>\3\2\2\2>C\3\2\2\2?=\3\2\2\2@C\5\6\4\2AC\7\"\2\2B\66\3\2\2\2B@\3"+
		"\2\2\2BA\3\2\2\2C\5\3\2\2\2DJ\5\b\5\2EF\7\3\2\2FG\5\b\5\2GH\7\4\2\2HI"+
		"\5\6\4\2IK\3\2\2\2JE\3\2\2\2JK\3\2\2\2K\7\3\2\2\2LQ\5\n\6\2MN\7\5\2\2"+
		"NP\5\n\6\2OM\3\2\2\2PS\3\2\2\2QO\3\2\2\2QR\3\2\2\2R\t\3\2\2\2SQ\3\2\2"+
		"\2TY\5\f\7\2UV\7\6\2\2VX\5\f\7\2WU\3\2\2\2X[\3\2\2\2YW\3\2\2\2YZ\3\2\2"+
		"\2Z\13\3\2\2\2[Y\3\2\2\2\\]\7\7\2\2]`\5\f\7\2^`\5\16\b\2_\\\3\2\2\2_^"+
		"\3\2\2\2`\r\3\2\2\2af\5\20\t\2bc\7\21\2\2ce\5\20\t\2db\3\2\2\2eh\3\2\2"+
		"\2fd\3\2\2\2fg\3\2\2\2g\17\3\2\2\2hf\3\2\2\2ij\b\t\1\2jk\t\2\2\2ks\5\20"+
		"\t\blm\7\24\2\2mn\5\20\t\2no\7\25\2\2os\3\2\2\2ps\5\24\13\2qs\5\22\n\2"+
		"ri\3\2\2\2rl\3\2\2\2rp\3\2\2\2rq\3\2\2\2s\177\3\2\2\2tu\f\t\2\2uv\7\30"+
		"\2\2v~\5\20\t\twx\f\7\2\2xy\t\3\2\2y~\5\20\t\bz{\f\6\2\2{|\t\2\2\2|~\5"+
		"\20\t\7}t\3\2\2\2}w\3\2\2\2}z\3\2\2\2~\u0081\3\2\2\2\177}\3\2\2\2\177"+
		"\u0080\3\2\2\2\u0080\21\3\2\2\2\u0081\177\3\2\2\2\u0082\u0083\7\26\2\2"+
		"\u0083\u0084\5\30\r\2\u0084\u0085\7\27\2\2\u0085\u008f\3\2\2\2\u0086\u0087"+
		"\7\24\2\2\u0087\u0088\5\6\4\2\u0088\u0089\7\25\2\2\u0089\u008f\3\2\2\2"+
		"\u008a\u008f\7\20\2\2\u008b\u008f\5&\24\2\u008c\u008f\5$\23\2\u008d\u008f"+
		"\7 \2\2\u008e\u0082\3\2\2\2\u008e\u0086\3\2\2\2\u008e\u008a\3\2\2\2\u008e"+
		"\u008b\3\2\2\2\u008e\u008c\3\2\2\2\u008e\u008d\3\2\2\2\u008f\23\3\2\2"+
		"\2\u0090\u0091\7+\2\2\u0091\u0092\7\24\2\2\u0092\u0093\5\36\20\2\u0093"+
		"\u0094\7\25\2\2\u0094\u00a7\3\2\2\2\u0095\u0096\t\4\2\2\u0096\u0097\7"+
		"\24\2\2\u0097\u0098\5\36\20\2\u0098\u0099\7\25\2\2\u0099\u00a7\3\2\2\2"+
		"\u009a\u009b\7\n\2\2\u009b\u009c\7\24\2\2\u009c\u00a1\5\6\4\2\u009d\u009e"+
		"\7\23\2\2\u009e\u00a0\5\26\f\2\u009f\u009d\3\2\2\2\u00a0\u00a3\3\2\2\2"+
		"\u00a1\u009f\3\2\2\2\u00a1\u00a2\3\2\2\2\u00a2\u00a4\3\2\2\2\u00a3\u00a1"+
		"\3\2\2\2\u00a4\u00a5\7\25\2\2\u00a5\u00a7\3\2\2\2\u00a6\u0090\3\2\2\2"+
		"\u00a6\u0095\3\2\2\2\u00a6\u009a\3\2\2\2\u00a7\25\3\2\2\2\u00a8\u00a9"+
		"\7\13\2\2\u00a9\u00b2\t\5\2\2\u00aa\u00ab\7\f\2\2\u00ab\u00ad\5\32\16"+
		"\2\u00ac\u00ae\t\6\2\2\u00ad\u00ac\3\2\2\2\u00ad\u00ae\3\2\2\2\u00ae\u00b2"+
		"\3\2\2\2\u00af\u00b0\7\r\2\2\u00b0\u00b2\5\32\16\2\u00b1\u00a8\3\2\2\2"+
		"\u00b1\u00aa\3\2\2\2\u00b1\u00af\3\2\2\2\u00b2\27\3\2\2\2\u00b3\u00bc"+
		"\5\6\4\2\u00b4\u00bd\5\"\22\2\u00b5\u00b6\7\23\2\2\u00b6\u00b8\5\6\4\2"+
		"\u00b7\u00b5\3\2\2\2\u00b8\u00bb\3\2\2\2\u00b9\u00b7\3\2\2\2\u00b9\u00ba"+
		"\3\2\2\2\u00ba\u00bd\3\2\2\2\u00bb\u00b9\3\2\2\2\u00bc\u00b4\3\2\2\2\u00bc"+
		"\u00b9\3\2\2\2\u00bd\31\3\2\2\2\u00be\u00c3\5*\26\2\u00bf\u00c0\7\23\2"+
		"\2\u00c0\u00c2\5*\26\2\u00c1\u00bf\3\2\2\2\u00c2\u00c5\3\2\2\2\u00c3\u00c1"+
		"\3\2\2\2\u00c3\u00c4\3\2\2\2\u00c4\33\3\2\2\2\u00c5\u00c3\3\2\2\2\u00c6"+
		"\u00cb\5\6\4\2\u00c7\u00c8\7\23\2\2\u00c8\u00ca\5\6\4\2\u00c9\u00c7\3"+
		"\2\2\2\u00ca\u00cd\3\2\2\2\u00cb\u00c9\3\2\2\2\u00cb\u00cc\3\2\2\2\u00cc"+
		"\35\3\2\2\2\u00cd\u00cb\3\2\2\2\u00ce\u00d3\5\6\4\2\u00cf\u00d0\7\23\2"+
		"\2\u00d0\u00d2\5\6\4\2\u00d1\u00cf\3\2\2\2\u00d2\u00d5\3\2\2\2\u00d3\u00d1"+
		"\3\2\2\2\u00d3\u00d4\3\2\2\2\u00d4\37\3\2\2\2\u00d5\u00d3\3\2\2\2\u00d6"+
		"\u00da\5\"\22\2\u00d7\u00d8\7\3\2\2\u00d8\u00da\5\6\4\2\u00d9\u00d6\3"+
		"\2\2\2\u00d9\u00d7\3\2\2\2\u00da!\3\2\2\2\u00db\u00dc\7\b\2\2\u00dc\u00dd"+
		"\5(\25\2\u00dd\u00e0\7\t\2\2\u00de\u00e1\7%\2\2\u00df\u00e1\5\34\17\2"+
		"\u00e0\u00de\3\2\2\2\u00e0\u00df\3\2\2\2\u00e1\u00e3\3\2\2\2\u00e2\u00e4"+
		"\5 \21\2\u00e3\u00e2\3\2\2\2\u00e3\u00e4\3\2\2\2\u00e4#\3\2\2\2\u00e5"+
		"\u00e9\7\37\2\2\u00e6\u00e9\7\36\2\2\u00e7\u00e9\7(\2\2\u00e8\u00e5\3"+
		"\2\2\2\u00e8\u00e6\3\2\2\2\u00e8\u00e7\3\2\2\2\u00e9%\3\2\2\2\u00ea\u00ed"+
		"\5*\26\2\u00eb\u00ed\7,\2\2\u00ec\u00ea\3\2\2\2\u00ec\u00eb\3\2\2\2\u00ed"+
		"\'\3\2\2\2\u00ee\u00f3\7%\2\2\u00ef\u00f0\7\23\2\2\u00f0\u00f2\7%\2\2"+
		"\u00f1\u00ef\3\2\2\2\u00f2\u00f5\3\2\2\2\u00f3\u00f1\3\2\2\2\u00f3\u00f4"+
		"\3\2\2\2\u00f4)\3\2\2\2\u00f5\u00f3\3\2\2\2\u00f6\u00f7\t\7\2\2\u00f7"+
		"+\3\2\2\2\u00f8\u00fd\5*\26\2\u00f9\u00fa\7\23\2\2\u00fa\u00fc\5*\26\2"+
		"\u00fb\u00f9\3\2\2\2\u00fc\u00ff\3\2\2\2\u00fd\u00fb\3\2\2\2\u00fd\u00fe"+
		"\3\2\2\2\u00fe\u0109\3\2\2\2\u00ff\u00fd\3\2\2\2\u0100\u0105\7,\2\2\u0101"+
		"\u0102\7\23\2\2\u0102\u0104\7,\2\2\u0103\u0101\3\2\2\2\u0104\u0107\3\2"+
		"\2\2\u0105\u0103\3\2\2\2\u0105\u0106\3\2\2\2\u0106\u0109\3\2\2\2\u0107"+
		"\u0105\3\2\2\2\u0108\u00f8\3\2\2\2\u0108\u0100\3\2\2\2\u0109-\3\2\2\2"+
		" \61=BJQY_fr}\177\u008e\u00a1\u00a6\u00ad\u00b1\u00b9\u00bc\u00c3\u00cb"+
		"\u00d3\u00d9\u00e0\u00e3\u00e8\u00ec\u00f3\u00fd\u0105\u0108";
	// Static initializers run in source order, so _ATN exists before the next block sizes
	// _decisionToDFA from it.
	public static final ATN _ATN =
		new ATNDeserializer().deserialize(_serializedATN.toCharArray());
	static {
		// One empty DFA per decision state, growing as prediction runs; index i matches the
		// decision number passed to adaptivePredict, e.g. 10 for the operator loop in arith_expr.
		_decisionToDFA = new DFA[_ATN.getNumberOfDecisions()];
		for (int i = 0; i < _ATN.getNumberOfDecisions(); i++) {
			_decisionToDFA[i] = new DFA(_ATN.getDecisionState(i), i);
		}
	}
}
