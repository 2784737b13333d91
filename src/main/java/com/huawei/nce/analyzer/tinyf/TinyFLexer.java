// Generated from TinyF.g4 by ANTLR 4.9.3
package com.huawei.nce.analyzer.tinyf;

import java.util.Collections;
import java.util.Set;

import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.*;
import org.antlr.v4.runtime.atn.*;
import org.antlr.v4.runtime.dfa.DFA;
import org.antlr.v4.runtime.misc.*;

/**
 * Turns TinyF source text into tokens for TinyFParser, using the lexer rules listed in ruleNames.
 * Any text matched by the NAME rule is then retyped by classifyName against the model sets passed
 * to the longer constructor, so identical text can become an object, metric, property, threshold,
 * builtin, undefined or variant token depending on those sets. Static tables (ATN, DFA cache,
 * vocabulary) are shared by all instances. Only the name sets belong to each instance.
 */
@SuppressWarnings({"all", "warnings", "unchecked", "unused", "cast"})
public class TinyFLexer extends Lexer {
	static { RuntimeMetaData.checkVersion("4.9.3", RuntimeMetaData.VERSION); }

	// Holds one DFA per ATN decision, created in the static block at the end. Because it is
	// static, every instance reuses the states that earlier inputs have already computed.
	protected static final DFA[] _decisionToDFA;
	// Shared by all instances together with _decisionToDFA and handed to each LexerATNSimulator.
	protected static final PredictionContextCache _sharedContextCache =
		new PredictionContextCache();
	// Token type numbers. Each one is an index into _LITERAL_NAMES and _SYMBOLIC_NAMES: IF=1 sits
	// at index 1, and index 0 is unused. The last four names in ruleNames, DIGIT through ID_CHAR,
	// get no type. The types that classifyName assigns are defined on TinyFParser, not here.
	public static final int
		IF=1, ELSE=2, OR=3, AND=4, NOT=5, FOR=6, IN=7, QUERY=8, LIMIT=9, ORDERBY=10, 
		GROUPBY=11, ASC=12, DESC=13, NULL=14, CMP_OP=15, ASSIGN=16, SEP=17, LPAREN=18, 
		RPAREN=19, LBRACK=20, RBRACK=21, POW=22, MUL=23, DIV=24, MOD=25, ADD=26, 
		SUB=27, DOUBLE=28, INTEGER=29, STRING=30, NAME=31, NEWLINE=32, COMMENT=33, 
		WS=34;
	// Indexed by channel number. Index 1 is the hidden channel, where a token is still produced
	// but the parser does not see it.
	public static String[] channelNames = {
		"DEFAULT_TOKEN_CHANNEL", "HIDDEN"
	};

	// The grammar has a single mode, so every rule is matched in DEFAULT_MODE.
	public static String[] modeNames = {
		"DEFAULT_MODE"
	};

	// Indexed by rule number, which is one less than the token type. NAME is rule 30 (type 31),
	// and that is why action() dispatches on case 30.
	private static String[] makeRuleNames() {
		return new String[] {
			"IF", "ELSE", "OR", "AND", "NOT", "FOR", "IN", "QUERY", "LIMIT", "ORDERBY", 
			"GROUPBY", "ASC", "DESC", "NULL", "CMP_OP", "ASSIGN", "SEP", "LPAREN", 
			"RPAREN", "LBRACK", "RBRACK", "POW", "MUL", "DIV", "MOD", "ADD", "SUB", 
			"DOUBLE", "INTEGER", "STRING", "NAME", "NEWLINE", "COMMENT", "WS", "DIGIT", 
			"EXPONENT", "ID_START", "ID_CHAR"
		};
	}
	public static final String[] ruleNames = makeRuleNames();

	// Gives the fixed spelling per token type, or null where a token has no single spelling. For
	// example, index 8 holds QUERY's 'q' and index 16 holds ASSIGN's '='.
	private static String[] makeLiteralNames() {
		return new String[] {
			null, null, null, null, null, null, null, null, "'q'", null, null, null, 
			null, null, null, null, "'='", "','", "'('", "')'", "'['", "']'", "'**'", 
			"'*'", "'/'", "'%'", "'+'", "'-'"
		};
	}
	private static final String[] _LITERAL_NAMES = makeLiteralNames();
	private static String[] makeSymbolicNames() {
		return new String[] {
			null, "IF", "ELSE", "OR", "AND", "NOT", "FOR", "IN", "QUERY", "LIMIT", 
			"ORDERBY", "GROUPBY", "ASC", "DESC", "NULL", "CMP_OP", "ASSIGN", "SEP", 
			"LPAREN", "RPAREN", "LBRACK", "RBRACK", "POW", "MUL", "DIV", "MOD", "ADD", 
			"SUB", "DOUBLE", "INTEGER", "STRING", "NAME", "NEWLINE", "COMMENT", "WS"
		};
	}
	// Gives the symbolic name per token type, with index 0 left null because no type 0 exists.
	private static final String[] _SYMBOLIC_NAMES = makeSymbolicNames();
	// Combines both arrays so each type can be shown by its literal spelling or its symbolic name.
	public static final Vocabulary VOCABULARY = new VocabularyImpl(_LITERAL_NAMES, _SYMBOLIC_NAMES);

	/**
	 * @deprecated Use {@link #VOCABULARY} instead.
	 */
	@Deprecated
	public static final String[] tokenNames;
	static {
		tokenNames = new String[_SYMBOLIC_NAMES.length];
		// Prefers the literal name, then the symbolic name, then "<INVALID>". So type 8 shows as
		// 'q', type 1 as IF, and type 0 as <INVALID>.
		for (int i = 0; i < tokenNames.length; i++) {
			tokenNames[i] = VOCABULARY.getLiteralName(i);
			if (tokenNames[i] == null) {
				tokenNames[i] = VOCABULARY.getSymbolicName(i);
			}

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


	    // Each set defaults to empty, so a lexer built only from a CharStream matches no set
	    // lookup. Every NAME then falls through to the dot, parenthesis and reserved checks in
	    // classifyName, yielding OBJECT_PROPERTY, UNDEF or VARIANT.
	    private Set<String> objects = Collections.emptySet();

	    private Set<String> objectMetrics = Collections.emptySet();

	    private Set<String> objectProperties = Collections.emptySet();

	    private Set<String> objectMetricThresholds = Collections.emptySet();

	    // Consulted only in the last step of classifyName, after every model set, the dot test and
	    // the parenthesis test.
	    private Set<String> reservedKeywords = Collections.emptySet();

	    private Set<String> builtinFunctions = Collections.emptySet();

	    private Set<String> externalBuiltinFunctions = Collections.emptySet();

	    // Checked together with objects at the same priority, so a name in either set yields
	    // OBJECT.
	    private Set<String> rdds = Collections.emptySet();

	    // Checked together with objectMetrics, so a name in either set yields OBJECT_METRIC ahead
	    // of any property or object match.
	    private Set<String> tqls = Collections.emptySet();

	    /**
	     * A lexer that classifies names by the given model sets. rdds are taken as objects and tqls
	     * as object metrics; a reserved keyword is never a variable.
	     */
	    public TinyFLexer(CharStream input, Set<String> objects, Set<String> objectMetrics,
	        Set<String> objectProperties, Set<String> objectMetricThresholds, Set<String> reservedKeywords,
	        Set<String> builtinFunctions, Set<String> externalBuiltinFunctions, Set<String> rdds,
	        Set<String> tqls) {
	        // this(input) runs first, so the ATN simulator exists before the sets are stored. The
	        // sets are kept by reference, not copied, so later changes by the caller affect
	        // classification. A null set throws NullPointerException once a NAME reaches its
	        // check.
	        this(input);
	        this.objects = objects;
	        this.objectMetrics = objectMetrics;
	        this.objectProperties = objectProperties;
	        this.objectMetricThresholds = objectMetricThresholds;
	        this.reservedKeywords = reservedKeywords;
	        this.builtinFunctions = builtinFunctions;
	        this.externalBuiltinFunctions = externalBuiltinFunctions;
	        this.rdds = rdds;
	        this.tqls = tqls;
	    }

	    // Returns the first match in a fixed priority, not the most specific one. A name in both
	    // objects and objectMetricThresholds becomes OBJECT_METRIC_THRESHOLD. A name in both
	    // builtinFunctions and externalBuiltinFunctions becomes BUILTIN. A known builtin stays
	    // BUILTIN even when "(" follows it. Every path returns a TinyFParser type, so no NAME
	    // token keeps type 31.
	    private int classifyName(String name) {
	        if (objectMetricThresholds.contains(name)) {
	            return TinyFParser.OBJECT_METRIC_THRESHOLD;
	        }
	        if (objectMetrics.contains(name) || tqls.contains(name)) {
	            return TinyFParser.OBJECT_METRIC;
	        }
	        if (objectProperties.contains(name)) {
	            return TinyFParser.OBJECT_PROPERTY;
	        }
	        if (objects.contains(name) || rdds.contains(name)) {
	            return TinyFParser.OBJECT;
	        }
	        if (builtinFunctions.contains(name)) {
	            return TinyFParser.BUILTIN;
	        }
	        if (externalBuiltinFunctions.contains(name)) {
	            return TinyFParser.BUILTIN_EX;
	        }
	        // Applies only when a dot appears after the first character. In "ne.x", indexOf gives
	        // 2, so the name becomes OBJECT_PROPERTY; a leading dot (0) or no dot (-1) falls
	        // through. This test runs before the call test, so "a.b(" is still a property.
	        if (name.indexOf('.') > 0) {
	            return TinyFParser.OBJECT_PROPERTY;
	        }
	        // An unknown name followed by "(" is a call to a function in neither builtin set, so
	        // it is UNDEF whether or not it is reserved.
	        if (nextIsOpenParen()) {
	            return TinyFParser.UNDEF;
	        }
	        // With reservedKeywords {"sum"}, a bare "sum" gives UNDEF while "total" gives VARIANT.
	        return reservedKeywords.contains(name) ? TinyFParser.UNDEF : TinyFParser.VARIANT;
	    }

	    // Peeks from LA(1) onward without consuming input, so the token boundary stays unchanged.
	    // It skips only spaces and tabs, so "f  (" returns true while "f\n(" returns false. The
	    // loop ends at the first other character, including EOF (-1), which never equals "(".
	    private boolean nextIsOpenParen() {
	        for (int i = 1; ; i++) {
	            int c = _input.LA(i);
	            if (c == ' ' || c == '\t') {
	                continue;
	            }
	            return c == '(';
	        }
	    }


	// Each instance gets its own simulator, built over the static _ATN, _decisionToDFA and
	// _sharedContextCache. Those must be initialised first, which the static order of this class
	// ensures.
	public TinyFLexer(CharStream input) {
		super(input);
		_interp = new LexerATNSimulator(this,_ATN,_decisionToDFA,_sharedContextCache);
	}

	@Override
	public String getGrammarFileName() { return "TinyF.g4"; }

	@Override
	public String[] getRuleNames() { return ruleNames; }

	// The same string is deserialized into _ATN, so both describe one state machine.
	@Override
	public String getSerializedATN() { return _serializedATN; }

	@Override
	public String[] getChannelNames() { return channelNames; }

	@Override
	public String[] getModeNames() { return modeNames; }

	@Override
	public ATN getATN() { return _ATN; }

	// Invoked by the simulator for embedded actions. Only rule 30 (NAME) has one, so every other
	// rule index does nothing here.
	@Override
	public void action(RuleContext _localctx, int ruleIndex, int actionIndex) {
		switch (ruleIndex) {
		case 30:
			NAME_action((RuleContext)_localctx, actionIndex);
			break;
		}
	}
	private void NAME_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 0:
			 // getText() is the matched name. setType replaces NAME's own type with the classified
			 // one before the token reaches the parser.
			 setType(classifyName(getText())); 
			break;
		}
	}

	// The encoded state machine of all lexer rules. It must agree with ruleNames and the token
	// numbers above, and is read only when _ATN is built.
	public static final String _serializedATN =
		"\3\u608b\ua72a\u8133\ub9ed\u417c\u3be7\u7786\u5964\2$\u0176\b\1\4\2\t"+
		"\2\4\3\t\3\4\4\t\4\4\5\t\5\4\6\t\6\4\7\t\7\4\b\t\b\4\t\t\t\4\n\t\n\4\13"+
		"\t\13\4\f\t\f\4\r\t\r\4\16\t\16\4\17\t\17\4\20\t\20\4\21\t\21\4\22\t\22"+
		"\4\23\t\23\4\24\t\24\4\25\t\25\4\26\t\26\4\27\t\27\4\30\t\30\4\31\t\31"+
		"\4\32\t\32\4\33\t\33\4\34\t\34\4\35\t\35\4\36\t\36\4\37\t\37\4 \t \4!"+
		"\t!\4\"\t\"\4#\t#\4$\t$\4%\t%\4&\t&\4\'\t\'\3\2\3\2\3\2\3\2\5\2T\n\2\3"+
		"\3\3\3\3\3\3\3\3\3\3\3\3\3\3\3\5\3^\n\3\3\4\3\4\3\4\3\4\3\4\3\4\5\4f\n"+
		"\4\3\5\3\5\3\5\3\5\3\5\3\5\3\5\3\5\5\5p\n\5\3\6\3\6\3\6\3\6\3\6\3\6\3"+
		"\6\5\6y\n\6\3\7\3\7\3\7\3\7\3\7\3\7\5\7\u0081\n\7\3\b\3\b\3\b\3\b\5\b"+
		"\u0087\n\b\3\t\3\t\3\n\3\n\3\n\3\n\3\n\3\n\3\n\3\n\3\n\3\n\5\n\u0095\n"+
		"\n\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3\13\3"+
		"\13\5\13\u00a5\n\13\3\f\3\f\3\f\3\f\3\f\3\f\3\f\3\f\3\f\3\f\3\f\3\f\3"+
		"\f\3\f\5\f\u00b5\n\f\3\r\3\r\3\r\3\r\3\r\3\r\5\r\u00bd\n\r\3\16\3\16\3"+
		"\16\3\16\3\16\3\16\3\16\3\16\5\16\u00c7\n\16\3\17\3\17\3\17\3\17\3\17"+
		"\3\17\3\17\3\17\5\17\u00d1\n\17\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20"+
		"\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20\5\20\u00e6\n\20"+
		"\3\21\3\21\3\22\3\22\3\23\3\23\3\24\3\24\3\25\3\25\3\26\3\26\3\27\3\27"+
		"\3\27\3\30\3\30\3\31\3\31\3\32\3\32\3\33\3\33\3\34\3\34\3\35\6\35\u0102"+
		"\n\35\r\35\16\35\u0103\3\35\3\35\7\35\u0108\n\35\f\35\16\35\u010b\13\35"+
		"\3\35\5\35\u010e\n\35\3\35\3\35\6\35\u0112\n\35\r\35\16\35\u0113\3\35"+
		"\5\35\u0117\n\35\3\35\6\35\u011a\n\35\r\35\16\35\u011b\3\35\3\35\5\35"+
		"\u0120\n\35\3\36\6\36\u0123\n\36\r\36\16\36\u0124\3\37\3\37\3\37\3\37"+
		"\7\37\u012b\n\37\f\37\16\37\u012e\13\37\3\37\3\37\3\37\3\37\3\37\7\37"+
		"\u0135\n\37\f\37\16\37\u0138\13\37\3\37\5\37\u013b\n\37\3 \3 \7 \u013f"+
		"\n \f \16 \u0142\13 \3 \3 \6 \u0146\n \r \16 \u0147\7 \u014a\n \f \16"+
		" \u014d\13 \3 \3 \3!\5!\u0152\n!\3!\3!\5!\u0156\n!\3\"\3\"\7\"\u015a\n"+
		"\"\f\"\16\"\u015d\13\"\3\"\3\"\3#\6#\u0162\n#\r#\16#\u0163\3#\3#\3$\3"+
		"$\3%\3%\5%\u016c\n%\3%\6%\u016f\n%\r%\16%\u0170\3&\3&\3\'\3\'\2\2(\3\3"+
		"\5\4\7\5\t\6\13\7\r\b\17\t\21\n\23\13\25\f\27\r\31\16\33\17\35\20\37\21"+
		"!\22#\23%\24\'\25)\26+\27-\30/\31\61\32\63\33\65\34\67\359\36;\37= ?!"+
		"A\"C#E$G\2I\2K\2M\2\3\2\f\4\2>>@@\6\2\f\f\17\17$$^^\6\2\f\f\17\17))^^"+
		"\4\2\f\f\17\17\5\2\13\13\16\16\"\"\3\2\62;\4\2GGgg\4\2--//\5\2C\\aac|"+
		"\6\2\62;C\\aac|\2\u019f\2\3\3\2\2\2\2\5\3\2\2\2\2\7\3\2\2\2\2\t\3\2\2"+
		"\2\2\13\3\2\2\2\2\r\3\2\2\2\2\17\3\2\2\2\2\21\3\2\2\2\2\23\3\2\2\2\2\25"+
		"\3\2\2\2\2\27\3\2\2\2\2\31\3\2\2\2\2\33\3\2\2\2\2\35\3\2\2\2\2\37\3\2"+
		"\2\2\2!\3\2\2\2\2#\3\2\2\2\2%\3\2\2\2\2\'\3\2\2\2\2)\3\2\2\2\2+\3\2\2"+
		"\2\2-\3\2\2\2\2/\3\2\2\2\2\61\3\2\2\2\2\63\3\2\2\2\2\65\3\2\2\2\2\67\3"+
		"\2\2\2\29\3\2\2\2\2;\3\2\2\2\2=\3\2\2\2\2?\3\2\2\2\2A\3\2\2\2\2C\3\2\2"+
		"\2\2E\3\2\2\2\3S\3\2\2\2\5]\3\2\2\2\7e\3\2\2\2\to\3\2\2\2\13x\3\2\2\2"+
		"\r\u0080\3\2\2\2\17\u0086\3\2\2\2\21\u0088\3\2\2\2\23\u0094\3\2\2\2\25"+
		"\u00a4\3\2\2\2\27\u00b4\3\2\2\2\31\u00bc\3\2\2\2\33\u00c6\3\2\2\2\35\u00d0"+
		"\3\2\2\2\37\u00e5\3\2\2\2!\u00e7\3\2\2\2#\u00e9\3\2\2\2%\u00eb\3\2\2\2"+
		"\'\u00ed\3\2\2\2)\u00ef\3\2\2\2+\u00f1\3\2\2\2-\u00f3\3\2\2\2/\u00f6\3"+
		"\2\2\2\61\u00f8\3\2\2\2\63\u00fa\3\2\2\2\65\u00fc\3\2\2\2\67\u00fe\3\2"+
		"\2\29\u011f\3\2\2\2;\u0122\3\2\2\2=\u013a\3\2\2\2?\u013c\3\2\2\2A\u0155"+
		"\3\2\2\2C\u0157\3\2\2\2E\u0161\3\2\2\2G\u0167\3\2\2\2I\u0169\3\2\2\2K"+
		"\u0172\3\2\2\2M\u0174\3\2\2\2OP\7k\2\2PT\7h\2\2QR\7K\2\2RT\7H\2\2SO\3"+
		"\2\2\2SQ\3\2\2\2T\4\3\2\2\2UV\7g\2\2VW\7n\2\2WX\7u\2\2X^\7g\2\2YZ\7G\2"+
		"\2Z[\7N\2\2[\\\7U\2\2\\^\7G\2\2]U\3\2\2\2]Y\3\2\2\2^\6\3\2\2\2_`\7q\2"+
		"\2`f\7t\2\2ab\7Q\2\2bf\7T\2\2cd\7~\2\2df\7~\2\2e_\3\2\2\2ea\3\2\2\2ec"+
		"\3\2\2\2f\b\3\2\2\2gh\7c\2\2hi\7p\2\2ip\7f\2\2jk\7C\2\2kl\7P\2\2lp\7F"+
		"\2\2mn\7(\2\2np\7(\2\2og\3\2\2\2oj\3\2\2\2om\3\2\2\2p\n\3\2\2\2qr\7p\2"+
		"\2rs\7q\2\2sy\7v\2\2tu\7P\2\2uv\7Q\2\2vy\7V\2\2wy\7#\2\2xq\3\2\2\2xt\3"+
		"\2\2\2xw\3\2\2\2y\f\3\2\2\2z{\7h\2\2{|\7q\2\2|\u0081\7t\2\2}~\7H\2\2~"+
		"\177\7Q\2\2\177\u0081\7T\2\2\u0080z\3\2\2\2\u0080}\3\2\2\2\u0081\16\3"+
		"\2\2\2\u0082\u0083\7k\2\2\u0083\u0087\7p\2\2\u0084\u0085\7K\2\2\u0085"+
		"\u0087\7P\2\2\u0086\u0082\3\2\2\2\u0086\u0084\3\2\2\2\u0087\20\3\2\2\2"+
		"\u0088\u0089\7s\2\2\u0089\22\3\2\2\2\u008a\u008b\7n\2\2\u008b\u008c\7"+
		"k\2\2\u008c\u008d\7o\2\2\u008d\u008e\7k\2\2\u008e\u0095\7v\2\2\u008f\u0090"+
		"\7N\2\2\u0090\u0091\7K\2\2\u0091\u0092\7O\2\2\u0092\u0093\7K\2\2\u0093"+
		"\u0095\7V\2\2\u0094\u008a\3\2\2\2\u0094\u008f\3\2\2\2\u0095\24\3\2\2\2"+
		"\u0096\u0097\7q\2\2\u0097\u0098\7t\2\2\u0098\u0099\7f\2\2\u0099\u009a"+
		"\7g\2\2\u009a\u009b\7t\2\2\u009b\u009c\7d\2\2\u009c\u00a5\7{\2\2\u009d"+
		"\u009e\7Q\2\2\u009e\u009f\7T\2\2\u009f\u00a0\7F\2\2\u00a0\u00a1\7G\2\2"+
		"\u00a1\u00a2\7T\2\2\u00a2\u00a3\7D\2\2\u00a3\u00a5\7[\2\2\u00a4\u0096"+
		"\3\2\2\2\u00a4\u009d\3\2\2\2\u00a5\26\3\2\2\2\u00a6\u00a7\7i\2\2\u00a7"+
		"\u00a8\7t\2\2\u00a8\u00a9\7q\2\2\u00a9\u00aa\7w\2\2\u00aa\u00ab\7r\2\2"+
		"\u00ab\u00ac\7d\2\2\u00ac\u00b5\7{\2\2\u00ad\u00ae\7I\2\2\u00ae\u00af"+
		"\7T\2\2\u00af\u00b0\7Q\2\2\u00b0\u00b1\7W\2\2\u00b1\u00b2\7R\2\2\u00b2"+
		"\u00b3\7D\2\2\u00b3\u00b5\7[\2\2\u00b4\u00a6\3\2\2\2\u00b4\u00ad\3\2\2"+
		"\2\u00b5\30\3\2\2\2\u00b6\u00b7\7c\2\2\u00b7\u00b8\7u\2\2\u00b8\u00bd"+
		"\7e\2\2\u00b9\u00ba\7C\2\2\u00ba\u00bb\7U\2\2\u00bb\u00bd\7E\2\2\u00bc"+
		"\u00b6\3\2\2\2\u00bc\u00b9\3\2\2\2\u00bd\32\3\2\2\2\u00be\u00bf\7f\2\2"+
		"\u00bf\u00c0\7g\2\2\u00c0\u00c1\7u\2\2\u00c1\u00c7\7e\2\2\u00c2\u00c3"+
		"\7F\2\2\u00c3\u00c4\7G\2\2\u00c4\u00c5\7U\2\2\u00c5\u00c7\7E\2\2\u00c6"+
		"\u00be\3\2\2\2\u00c6\u00c2\3\2\2\2\u00c7\34\3\2\2\2\u00c8\u00c9\7p\2\2"+
		"\u00c9\u00ca\7w\2\2\u00ca\u00cb\7n\2\2\u00cb\u00d1\7n\2\2\u00cc\u00cd"+
		"\7P\2\2\u00cd\u00ce\7W\2\2\u00ce\u00cf\7N\2\2\u00cf\u00d1\7N\2\2\u00d0"+
		"\u00c8\3\2\2\2\u00d0\u00cc\3\2\2\2\u00d1\36\3\2\2\2\u00d2\u00d3\7?\2\2"+
		"\u00d3\u00e6\7?\2\2\u00d4\u00d5\7#\2\2\u00d5\u00e6\7?\2\2\u00d6\u00d7"+
		"\7>\2\2\u00d7\u00e6\7@\2\2\u00d8\u00d9\7>\2\2\u00d9\u00e6\7?\2\2\u00da"+
		"\u00db\7@\2\2\u00db\u00e6\7?\2\2\u00dc\u00e6\t\2\2\2\u00dd\u00de\7n\2"+
		"\2\u00de\u00df\7k\2\2\u00df\u00e0\7m\2\2\u00e0\u00e6\7g\2\2\u00e1\u00e2"+
		"\7N\2\2\u00e2\u00e3\7K\2\2\u00e3\u00e4\7M\2\2\u00e4\u00e6\7G\2\2\u00e5"+
		"\u00d2\3\2\2\2\u00e5\u00d4\3\2\2\2\u00e5\u00d6\3\2\2\2\u00e5\u00d8\3\2"+
		"\2\2\u00e5\u00da\3\2\2\2\u00e5\u00dc\3\2\2\2\u00e5\u00dd\3\2\2\2\u00e5"+
		"\u00e1\3\2\2\2\u00e6 \3\2\2\2\u00e7\u00e8\7?\2\2\u00e8\"\3\2\2\2\u00e9"+
		"\u00ea\7.\2\2\u00ea$\3\2\2\2\u00eb\u00ec\7*\2\2\u00ec&\3\2\2\2\u00ed\u00ee"+
		"\7+\2\2\u00ee(\3\2\2\2\u00ef\u00f0\7]\2\2\u00f0*\3\2\2\2\u00f1\u00f2\7"+
		"_\2\2\u00f2,\3\2\2\2\u00f3\u00f4\7,\2\2\u00f4\u00f5\7,\2\2\u00f5.\3\2"+
		"\2\2\u00f6\u00f7\7,\2\2\u00f7\60\3\2\2\2\u00f8\u00f9\7\61\2\2\u00f9\62"+
		"\3\2\2\2\u00fa\u00fb\7\'\2\2\u00fb\64\3\2\2\2\u00fc\u00fd\7-\2\2\u00fd"+
		"\66\3\2\2\2\u00fe\u00ff\7/\2\2\u00ff8\3\2\2\2\u0100\u0102\5G$\2\u0101"+
		"\u0100\3\2\2\2\u0102\u0103\3\2\2\2\u0103\u0101\3\2\2\2\u0103\u0104\3\2"+
		"\2\2\u0104\u0105\3\2\2\2\u0105\u0109\7\60\2\2\u0106\u0108\5G$\2\u0107"+
		"\u0106\3\2\2\2\u0108\u010b\3\2\2\2\u0109\u0107\3\2\2\2\u0109\u010a\3\2"+
		"\2\2\u010a\u010d\3\2\2\2\u010b\u0109\3\2\2\2\u010c\u010e\5I%\2\u010d\u010c"+
		"\3\2\2\2\u010d\u010e\3\2\2\2\u010e\u0120\3\2\2\2\u010f\u0111\7\60\2\2"+
		"\u0110\u0112\5G$\2\u0111\u0110\3\2\2\2\u0112\u0113\3\2\2\2\u0113\u0111"+
		"\3\2\2\2\u0113\u0114\3\2\2\2\u0114\u0116\3\2\2\2\u0115\u0117\5I%\2\u0116"+
		"\u0115\3\2\2\2\u0116\u0117\3\2\2\2\u0117\u0120\3\2\2\2\u0118\u011a\5G"+
		"$\2\u0119\u0118\3\2\2\2\u011a\u011b\3\2\2\2\u011b\u0119\3\2\2\2\u011b"+
		"\u011c\3\2\2\2\u011c\u011d\3\2\2\2\u011d\u011e\5I%\2\u011e\u0120\3\2\2"+
		"\2\u011f\u0101\3\2\2\2\u011f\u010f\3\2\2\2\u011f\u0119\3\2\2\2\u0120:"+
		"\3\2\2\2\u0121\u0123\5G$\2\u0122\u0121\3\2\2\2\u0123\u0124\3\2\2\2\u0124"+
		"\u0122\3\2\2\2\u0124\u0125\3\2\2\2\u0125<\3\2\2\2\u0126\u012c\7$\2\2\u0127"+
		"\u012b\n\3\2\2\u0128\u0129\7^\2\2\u0129\u012b\13\2\2\2\u012a\u0127\3\2"+
		"\2\2\u012a\u0128\3\2\2\2\u012b\u012e\3\2\2\2\u012c\u012a\3\2\2\2\u012c"+
		"\u012d\3\2\2\2\u012d\u012f\3\2\2\2\u012e\u012c\3\2\2\2\u012f\u013b\7$"+
		"\2\2\u0130\u0136\7)\2\2\u0131\u0135\n\4\2\2\u0132\u0133\7^\2\2\u0133\u0135"+
		"\13\2\2\2\u0134\u0131\3\2\2\2\u0134\u0132\3\2\2\2\u0135\u0138\3\2\2\2"+
		"\u0136\u0134\3\2\2\2\u0136\u0137\3\2\2\2\u0137\u0139\3\2\2\2\u0138\u0136"+
		"\3\2\2\2\u0139\u013b\7)\2\2\u013a\u0126\3\2\2\2\u013a\u0130\3\2\2\2\u013b"+
		">\3\2\2\2\u013c\u0140\5K&\2\u013d\u013f\5M\'\2\u013e\u013d\3\2\2\2\u013f"+
		"\u0142\3\2\2\2\u0140\u013e\3\2\2\2\u0140\u0141\3\2\2\2\u0141\u014b\3\2"+
		"\2\2\u0142\u0140\3\2\2\2\u0143\u0145\7\60\2\2\u0144\u0146\5M\'\2\u0145"+
		"\u0144\3\2\2\2\u0146\u0147\3\2\2\2\u0147\u0145\3\2\2\2\u0147\u0148\3\2"+
		"\2\2\u0148\u014a\3\2\2\2\u0149\u0143\3\2\2\2\u014a\u014d\3\2\2\2\u014b"+
		"\u0149\3\2\2\2\u014b\u014c\3\2\2\2\u014c\u014e\3\2\2\2\u014d\u014b\3\2"+
		"\2\2\u014e\u014f\b \2\2\u014f@\3\2\2\2\u0150\u0152\7\17\2\2\u0151\u0150"+
		"\3\2\2\2\u0151\u0152\3\2\2\2\u0152\u0153\3\2\2\2\u0153\u0156\7\f\2\2\u0154"+
		"\u0156\7\17\2\2\u0155\u0151\3\2\2\2\u0155\u0154\3\2\2\2\u0156B\3\2\2\2"+
		"\u0157\u015b\7%\2\2\u0158\u015a\n\5\2\2\u0159\u0158\3\2\2\2\u015a\u015d"+
		"\3\2\2\2\u015b\u0159\3\2\2\2\u015b\u015c\3\2\2\2\u015c\u015e\3\2\2\2\u015d"+
		"\u015b\3\2\2\2\u015e\u015f\b\"\3\2\u015fD\3\2\2\2\u0160\u0162\t\6\2\2"+
		"\u0161\u0160\3\2\2\2\u0162\u0163\3\2\2\2\u0163\u0161\3\2\2\2\u0163\u0164"+
		"\3\2\2\2\u0164\u0165\3\2\2\2\u0165\u0166\b#\3\2\u0166F\3\2\2\2\u0167\u0168"+
		"\t\7\2\2\u0168H\3\2\2\2\u0169\u016b\t\b\2\2\u016a\u016c\t\t\2\2\u016b"+
		"\u016a\3\2\2\2\u016b\u016c\3\2\2\2\u016c\u016e\3\2\2\2\u016d\u016f\5G"+
		"$\2\u016e\u016d\3\2\2\2\u016f\u0170\3\2\2\2\u0170\u016e\3\2\2\2\u0170"+
		"\u0171\3\2\2\2\u0171J\3\2\2\2\u0172\u0173\t\n\2\2\u0173L\3\2\2\2\u0174"+
		"\u0175\t\13\2\2\u0175N\3\2\2\2\'\2S]eox\u0080\u0086\u0094\u00a4\u00b4"+
		"\u00bc\u00c6\u00d0\u00e5\u0103\u0109\u010d\u0113\u0116\u011b\u011f\u0124"+
		"\u012a\u012c\u0134\u0136\u013a\u0140\u0147\u014b\u0151\u0155\u015b\u0163"+
		"\u016b\u0170\4\3 \2\b\2\2";
	// Built once when the class loads. Static initialisers run in text order, so _ATN already
	// exists when the next block sizes _decisionToDFA from it.
	public static final ATN _ATN =
		new ATNDeserializer().deserialize(_serializedATN.toCharArray());
	static {
		// Gives each decision state one empty DFA, which matching fills in over time. Index i
		// corresponds to decision i of _ATN.
		_decisionToDFA = new DFA[_ATN.getNumberOfDecisions()];
		for (int i = 0; i < _ATN.getNumberOfDecisions(); i++) {
			_decisionToDFA[i] = new DFA(_ATN.getDecisionState(i), i);
		}
	}
}
