/*
 * Decodes a dotted index suffix into typed values, one value per nextIndex call. The parser keeps
 * its place in pos, so successive calls read consecutive index parts, and the type codes must be
 * given in the order the parts appear. Every value is built from dot-separated decimal tokens
 * taken by nextToken.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.math.BigInteger;

public final class IndexParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IndexParser.class);
    private final String indexSuffix;
    private int pos;

    /**
     * Throws IllegalArgumentException for a code with no case. nextToken and the number parsers
     * also throw IllegalArgumentException or its subclass NumberFormatException, so one catch
     * covers bad types, short input and non-numeric tokens.
     */
    public Object nextIndex(byte type) {
        Object prefix = null;
        switch (type) {
            case -4:
                prefix = this.parseIPv6();
                break;
            case -2:
                prefix = this.parseMAC();
                break;
            case 2:
                // Code 2 is parsed as a long and then narrowed to int by the cast.
                prefix = (int)this.parseLong();
                break;
            case 4:
            case 6:
            case 68:
                // Strings are length-prefixed: ".3.97.98.99" reads length 3, then three
                // character-code tokens, giving "abc".
                int strLength = this.parseInteger();
                prefix = this.parseString(strLength);
                break;
            case 64:
                prefix = this.parseIP();
                break;
            case 65:
            case 66:
            case 67:
                prefix = this.parseLong();
                break;
            case 70:
                prefix = this.parseBigInteger();
                break;
            default:
                throw new IllegalArgumentException("wrong type");
        }

        return prefix;
    }

    private String parseString(int charCount) {
        StringBuilder sb = new StringBuilder(charCount);

        for(int i = 0; i < charCount; ++i) {
            sb.append((char)this.parseInteger());
        }

        return sb.toString();
    }

    private String parseIP() {
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < 4; ++i) {
            sb.append(this.parseInteger());
            if (i < 3) {
                sb.append('.');
            }
        }

        return sb.toString();
    }

    private String parseIPv6() {
        StringBuilder sb = new StringBuilder();

        // Each of the 16 tokens becomes two hex digits, with a colon after every second one,
        // giving eight four-digit groups with no zero compression; for example, tokens 32 and 1
        // give "2001".
        for(int i = 0; i < 16; ++i) {
            String value = this.nextToken();
            int convertValue = Integer.parseInt(value);
            String temp = Integer.toHexString(convertValue);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }

            sb.append(temp);
            if ((i & 1) == 1 && i != 15) {
                sb.append(':');
            }
        }

        return sb.toString();
    }

    private String parseMAC() {
        int macNumSize = 6;
        byte[] macNum = new byte[6];

        for(int i = 0; i < 6; ++i) {
            Integer intMac = this.parseInteger();
            // A value above 255 is logged and leaves that byte at 0, and parsing continues with
            // the next token.
            if (intMac <= 255) {
                macNum[i] = intMac.byteValue();
            } else {
                LOGGER.error("The value exceeds the maximum value of a MAC octet.");
            }
        }

        return DataConvertUtil.int2MacStr(macNum);
    }

    private BigInteger parseBigInteger() {
        // BigInteger accepts tokens beyond the long range.
        return new BigInteger(this.nextToken());
    }

    private long parseLong() {
        return Long.parseLong(this.nextToken());
    }

    private int parseInteger() {
        return Integer.parseInt(this.nextToken());
    }

    /**
     * Skips a dot at pos, returns the text up to the next dot, and leaves pos on that dot for the
     * next call to skip; on ".1.2" the first call returns "1" with pos at 2.
     */
    private String nextToken() {
        if (this.pos >= this.indexSuffix.length()) {
            throw new IllegalArgumentException("out of range");
        } else {
            if (this.indexSuffix.startsWith(".", this.pos)) {
                ++this.pos;
            }

            String strValue;
            // 46 is the character code of '.'
            int nextPos = this.indexSuffix.indexOf(46, this.pos);
            if (nextPos >= 0) {
                strValue = this.indexSuffix.substring(this.pos, nextPos);
            } else {
                strValue = this.indexSuffix.substring(this.pos);
            }

            this.pos = nextPos;
            return strValue;
        }
    }

    public IndexParser(String indexSuffix) {
        this.indexSuffix = indexSuffix;
    }
}
