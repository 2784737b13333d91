/*
 * TinyF: the formula and filter language of the analysis model. A formula is a list of
 * statements: "Res.metric = <expression>" defines a derived metric, "v1, v2 = e1, e2" assigns
 * temporary variables, a bare expression is the metric itself. A filter is one expression, for
 * example q(Node.deviceType == "PTN" && Node.name like "NE%", orderby Node.name desc, limit 10).
 *
 * Names are classified by the lexer from the solution's model (the sets given to TinyFLexer):
 * "Res" is an OBJECT, "Res.prop" an OBJECT_PROPERTY, "Res.metric" an OBJECT_METRIC,
 * "Res.metric.item" an OBJECT_METRIC_THRESHOLD, a configured function name BUILTIN or BUILTIN_EX;
 * any other dotted name is taken as an OBJECT_PROPERTY, any other name followed by "(" is an
 * UNDEF function and anything else a VARIANT.
 *
 * The parser and lexer (TinyFParser.java, TinyFLexer.java) are generated from this file with
 * ANTLR 4.9.3:
 *   java -cp antlr4-4.9.3-complete.jar org.antlr.v4.Tool -visitor -listener \
 *       -package com.huawei.nce.analyzer.tinyf TinyF.g4
 * The visitor and listener types (TinyFVisitor, TinyFBaseVisitor, TinyFListener,
 * TinyFBaseListener) are kept in the source tree as written, not regenerated.
 */
grammar TinyF;

tokens {
    OBJECT,
    OBJECT_PROPERTY,
    OBJECT_METRIC,
    OBJECT_METRIC_THRESHOLD,
    BUILTIN,
    BUILTIN_EX,
    UNDEF,
    VARIANT
}

@lexer::header {
import java.util.Collections;
import java.util.Set;
}

@lexer::members {
    private Set<String> objects = Collections.emptySet();

    private Set<String> objectMetrics = Collections.emptySet();

    private Set<String> objectProperties = Collections.emptySet();

    private Set<String> objectMetricThresholds = Collections.emptySet();

    private Set<String> reservedKeywords = Collections.emptySet();

    private Set<String> builtinFunctions = Collections.emptySet();

    private Set<String> externalBuiltinFunctions = Collections.emptySet();

    private Set<String> rdds = Collections.emptySet();

    private Set<String> tqls = Collections.emptySet();

    /**
     * A lexer that classifies names by the given model sets. rdds are taken as objects and tqls
     * as object metrics; a reserved keyword is never a variable.
     */
    public TinyFLexer(CharStream input, Set<String> objects, Set<String> objectMetrics,
        Set<String> objectProperties, Set<String> objectMetricThresholds, Set<String> reservedKeywords,
        Set<String> builtinFunctions, Set<String> externalBuiltinFunctions, Set<String> rdds,
        Set<String> tqls) {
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
        if (name.indexOf('.') > 0) {
            return TinyFParser.OBJECT_PROPERTY;
        }
        if (nextIsOpenParen()) {
            return TinyFParser.UNDEF;
        }
        return reservedKeywords.contains(name) ? TinyFParser.UNDEF : TinyFParser.VARIANT;
    }

    private boolean nextIsOpenParen() {
        for (int i = 1; ; i++) {
            int c = _input.LA(i);
            if (c == ' ' || c == '\t') {
                continue;
            }
            return c == '(';
        }
    }
}

parse
    : stmt* EOF
    ;

stmt
    : assign_var ASSIGN test (SEP test)*      # Assign
    | test                                   # PrintExpr
    | NEWLINE                                # Blank
    ;

test
    : or_test (IF or_test ELSE test)?        # TestIf
    ;

or_test
    : and_test (OR and_test)*                # TestOr
    ;

and_test
    : not_test (AND not_test)*               # TestAnd
    ;

not_test
    : NOT not_test                           # TestNot
    | comparison                             # TestCmp
    ;

comparison
    : arith_expr (CMP_OP arith_expr)*
    ;

arith_expr
    : <assoc = right> arith_expr op = POW arith_expr       # ArithPower
    | op = (ADD | SUB) arith_expr                          # ArithUnop
    | arith_expr op = (MUL | DIV | MOD) arith_expr         # ArithMulDivMod
    | arith_expr op = (ADD | SUB) arith_expr               # ArithAddSub
    | LPAREN arith_expr RPAREN                             # ArithParen
    | function                                             # ArithFunction
    | atom                                                 # ArithAtom
    ;

atom
    : LBRACK listmaker RBRACK                # AtomList
    | LPAREN test RPAREN                     # AtomTestParen
    | NULL                                   # AtomNull
    | name                                   # AtomName
    | number                                 # AtomNumber
    | STRING                                 # AtomString
    ;

function
    : UNDEF LPAREN arglist RPAREN                            # FuncPlaceHolder
    | builtin = (BUILTIN | BUILTIN_EX) LPAREN arglist RPAREN # FuncBuiltin
    | QUERY LPAREN test (SEP q_clause)* RPAREN               # FuncQuery
    ;

q_clause
    : LIMIT (INTEGER | VARIANT)              # ClauseLimit
    | ORDERBY exprlist (ASC | DESC)?         # ClauseOrderby
    | GROUPBY exprlist                       # ClauseGroupby
    ;

listmaker
    : test (listfor | (SEP test)*)
    ;

exprlist
    : resource (SEP resource)*
    ;

testlist
    : test (SEP test)*
    ;

arglist
    : test (SEP test)*
    ;

listiter
    : listfor
    | IF test
    ;

listfor
    : FOR listobject IN (OBJECT | testlist) listiter?
    ;

number
    : INTEGER                                # Integer
    | DOUBLE                                 # Double
    | OBJECT_METRIC_THRESHOLD                # Threshold
    ;

name
    : resource                               # InputResource
    | VARIANT                                # InputVar
    ;

listobject
    : OBJECT (SEP OBJECT)*
    ;

resource
    : OBJECT_PROPERTY
    | OBJECT_METRIC
    ;

assign_var
    : resource (SEP resource)*               # OutputResource
    | VARIANT (SEP VARIANT)*                 # OutputVar
    ;

IF      : 'if' | 'IF';
ELSE    : 'else' | 'ELSE';
OR      : 'or' | 'OR' | '||';
AND     : 'and' | 'AND' | '&&';
NOT     : 'not' | 'NOT' | '!';
FOR     : 'for' | 'FOR';
IN      : 'in' | 'IN';
QUERY   : 'q';
LIMIT   : 'limit' | 'LIMIT';
ORDERBY : 'orderby' | 'ORDERBY';
GROUPBY : 'groupby' | 'GROUPBY';
ASC     : 'asc' | 'ASC';
DESC    : 'desc' | 'DESC';
NULL    : 'null' | 'NULL';

CMP_OP  : '==' | '!=' | '<>' | '<=' | '>=' | '<' | '>' | 'like' | 'LIKE';

ASSIGN  : '=';
SEP     : ',';
LPAREN  : '(';
RPAREN  : ')';
LBRACK  : '[';
RBRACK  : ']';
POW     : '**';
MUL     : '*';
DIV     : '/';
MOD     : '%';
ADD     : '+';
SUB     : '-';

DOUBLE
    : DIGIT+ '.' DIGIT* EXPONENT?
    | '.' DIGIT+ EXPONENT?
    | DIGIT+ EXPONENT
    ;

INTEGER : DIGIT+;

STRING
    : '"' (~["\\\r\n] | '\\' .)* '"'
    | '\'' (~['\\\r\n] | '\\' .)* '\''
    ;

NAME
    : ID_START ID_CHAR* ('.' ID_CHAR+)* { setType(classifyName(getText())); }
    ;

NEWLINE : '\r'? '\n' | '\r';

COMMENT : '#' ~[\r\n]* -> skip;

WS      : [ \t\f]+ -> skip;

fragment DIGIT    : [0-9];
fragment EXPONENT : [eE] [+-]? DIGIT+;
fragment ID_START : [a-zA-Z_];
fragment ID_CHAR  : [a-zA-Z_0-9];
