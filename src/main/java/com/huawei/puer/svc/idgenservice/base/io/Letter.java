/*
 * Character constants that CSVWriter uses to escape and separate fields.
 */
package com.huawei.puer.svc.idgenservice.base.io;

public class Letter {
    public final static char LF = '\n';
    public final static char CR = '\r';
    public final static char QUOT = '\"';
    public final static char COMMA = ',';
    public final static char TAB = '\t';
    public final static char SPACE = ' ';
}
