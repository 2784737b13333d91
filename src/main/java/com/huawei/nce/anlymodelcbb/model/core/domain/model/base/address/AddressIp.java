/*
 * Models IP addresses and turns text or a 32-bit number into IPv4 or IPv6 addresses, with or
 * without a mask. Text goes through parseStr, which picks IPv4 when a '.' appears and IPv6
 * otherwise, and turns out-of-range array writes into null. parse(String, String) converts a
 * separate mask string to a prefix length with parseMaskLength and attaches it to the parsed
 * address. Subclasses supply the bit and byte access that inSameSubnet and parseMaskLength build
 * on. decimalBuf and hexStr write digits into a shared Buff and keep its text null-terminated.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base.address;

import java.util.Arrays;

public abstract class AddressIp extends Address implements Comparable<AddressIp>, Cloneable {
    /**
     * Numeric constants shared with the subclasses and AddressIpBytes in this package.
     */
    static final int NUM_8 = 8;

    static final int NUM_4 = 4;

    static final int NUM_2 = 2;

    static final int NUM_31 = 31;

    static final int NUM_32 = 32;

    static final int NUM_255 = 255;

    static final int NUM_X80 = 0x80;

    static final int NUM_XFF = 0xff;

    static final int NUM_3 = 3;

    static final int NUM_0 = 0;

    static final int NUM_10 = 10;

    static final int NUM_16 = 16;

    static final int NUM_9 = 9;

    static final int NUM_5 = 5;

    static final int NUM_100 = 100;

    /**
     * Character buffer with a write position, filled with null-terminated text.
     */
    protected static class Buff {
        
        /**
         * Target array, written through getB; the writers keep a '\0' just after the written text.
         */
        private char[] chars;
        
        /**
         * Next write position; decimalBuf and hexStr leave it on the terminator they write.
         */
        private int index;

        /**
         * Copies the array, so later writes go to the copy reachable through getB, not to the
         * array passed in.
         */
        protected void setB(char[] tStr) {
            this.chars = Arrays.copyOf(tStr, tStr.length);
        }

        protected char[] getB() {
            return chars;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    @Override
    public boolean isIp() {
        return true;
    }

    public abstract boolean isV4();

    public abstract boolean isV6();

    public abstract boolean hasMask();

    @Override
    public abstract int hashCode();

    @Override
    public abstract boolean equals(Object other);

    /**
     * super.clone gives a shallow copy, so for the two known subclasses it is replaced by a new
     * instance built through the matching constructor, and the result does not share this
     * address's byte storage.
     */
    @Override
    public AddressIp clone() throws CloneNotSupportedException {
        AddressIp addr = null;
        addr = (AddressIp) super.clone();
        if (this instanceof AddressIpv4) {
            addr = new AddressIpv4((AddressIpv4) this);
        }
        if (this instanceof AddressIpv6) {
            addr = new AddressIpv6((AddressIpv6) this);
        }
        return addr;
    }

    public abstract int bitCount();

    public abstract boolean bit(int i);

    public abstract int byteCount();

    public abstract char getByte(int i);

    public abstract int firstBitIndex(boolean b);

    public abstract boolean isZero();

    public abstract int maskLength();

    public abstract boolean setMaskLength(int maskLength);

    public abstract void maskIt();

    public abstract char[] bytes();

    public abstract AddressIp newWithMask(int maskLen);

    public abstract AddressIp newNoMask();

    public abstract boolean isPrefix();

    public abstract boolean isHost();

    public abstract AddressIp prefix();

    public abstract long toUInt32();

    public abstract boolean contains(AddressIp addr);

    public boolean inSameSubnet(AddressIp other) {
        if (!hasMask() || !other.hasMask()) {
            return false;
        }
        if (maskLength() != other.maskLength()) {
            return false;
        }
        if (byteCount() != other.byteCount()) {
            return false;
        }
        for (int i = 0; i < maskLength(); i++) {
            if (bit(i) != other.bit(i)) {
                return false;
            }
        }
        return true;
    }

    public abstract boolean match(AddressIp other, boolean matchAll);

    public abstract int memsize();

    /**
     * Both strings are trimmed; an empty address gives null and an empty mask parses the address
     * alone.
     */
    public static AddressIp parse(String str, String mask) {
        String trimStr = str.trim();
        if (trimStr.isEmpty()) {
            return null;
        }
        String trimMask = mask.trim();
        if (trimMask.isEmpty()) {
            return parseStr(trimStr);
        }
        int maskLen = parseMaskLength(trimMask);
        if (-1 == maskLen) {
            return null;
        }
        AddressIp addrS = parse(trimStr, "");
        if (null == addrS) {
            return null;
        }
        // An address that already has "/n" cannot take a second mask.
        if (addrS.hasMask()) {
            return null;
        }
        return addrS.newWithMask((byte) maskLen);
    }

    public static AddressIp parse(long ipValue, long mask) {
        long ip = ipValue;
        int i = AddressIpBytes.V4;
        char[] bytes = new char[AddressIpBytes.V4];
        // lowest byte of the value becomes the last octet
        do {
            char bChar = (char) (int) (ip & NUM_255);
            ip >>= NUM_8;
            bytes[--i] = bChar;
        } while (NUM_0 != i);
        if (mask == 0) {
            return new AddressIpv4(bytes);
        } else {
            return new AddressIpv4Mask(bytes, (int) mask);
        }
    }

    /**
     * Digits build each octet in decimal; '.' stores it, and '/' stores the fourth octet and
     * switches to reading the mask length. Any other character gives null.
     */
    protected static AddressIp parseOtherStrIpv4(String s) {
        char octet = NUM_0;
        char i = NUM_0;
        boolean afterSlash = false;
        char[] bytes = new char[AddressIpBytes.V4];
        for (int j = 0; j < s.length(); j++) {
            if (Character.isDigit(s.charAt(j))) {
                octet *= NUM_10;
                octet += (char) (s.charAt(j) - '0');
            } else if (s.charAt(j) == '.') {
                bytes[i++] = octet;
                octet = NUM_0;
            } else if (s.charAt(j) == '/') {
                bytes[i++] = octet;
                octet = NUM_0;
                afterSlash = true;
            } else {
                return null;
            }
            if (!afterSlash && i >= NUM_4 || afterSlash && i != NUM_4) {
                return null;
            }
        }
        if (!afterSlash) {
            // Without '/', exactly three dots must have been seen; the last octet is stored here
            // because no separator follows it.
            if (i != NUM_3) {
                return null;
            }
            bytes[i] = octet;
            return new AddressIpv4(bytes);
        } else {
            return new AddressIpv4Mask(bytes, octet);
        }
    }

    /**
     * Splits on '.', needs four parts, and lets the last part carry one "/n" suffix; parts that
     * are not numbers give null through the catch, e.g. "1..2.3".
     */
    protected static AddressIp parseStrIpv4(String s) {
        String[] ips = s.split("\\.");
        if (ips.length != AddressIpBytes.V4) {
            return null;
        }
        String[] ipEnds = ips[NUM_3].split("\\/");
        if (ipEnds.length >= 3) {
            return null;
        }
        ips[NUM_3] = ipEnds[NUM_0];
        int octet = 0;
        boolean mask = false;
        char[] bytes = new char[AddressIpBytes.V4];
        try {
            if (ipEnds.length == 2) {
                octet = Integer.parseInt(ipEnds[1]);
                mask = true;
            }
            for (int i = 0; i < AddressIpBytes.V4; i++) {
                int ip = Integer.parseInt(ips[i]);
                if (ip < 0 || ip > NUM_255) {
                    return null;
                }
                bytes[i] = (char) ip;
            }
            if (!mask) {
                return new AddressIpv4(bytes);
            } else {
                return new AddressIpv4Mask(bytes, octet);
            }
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    /**
     * Each ':' or '/' stores the current group as two bytes, high byte first; the second ':' of
     * "::" stores nothing and marks where the zero groups go. More than 16 bytes throws
     * ArrayIndexOutOfBoundsException, which parseStr turns into null.
     */
    protected static AddressIp parseStrIpv6(String s) {
        char[] bytes = new char[AddressIpBytes.V6];
        int octets = 0;
        int i = 0;
        // Byte index where "::" stood, or -1 when there was none.
        int gap = -1;
        boolean afterSlash = false;
        // groups are hexadecimal, the mask length after '/' is decimal; other characters are skipped
        for (int j = 0; j < s.length(); j++) {
            if (Character.isDigit(s.charAt(j))
                || (s.charAt(j) >= 'a' && s.charAt(j) <= 'f')
                || (s.charAt(j) >= 'A' && s.charAt(j) <= 'F')) {
                octets *= afterSlash ? NUM_10 : NUM_16;
                octets += Character.isDigit(s.charAt(j)) ? s.charAt(j) - '0'
                    : (s.charAt(j) >= 'a' && s.charAt(j) <= 'f') ? s.charAt(j) - 'a' + NUM_10
                        : s.charAt(j) - 'A' + NUM_10;
            } else if (s.charAt(j) == ':' && j > 0 && s.charAt(j - 1) == ':') {
                // Only the second ':' of "::" gets here, because the first one has already stored
                // its group.
                gap = i;
            } else if (s.charAt(j) == ':') {
                bytes[i++] = (char) (octets >> NUM_8);
                bytes[i++] = (char) (octets & NUM_255);
                octets = 0;
            } else if (s.charAt(j) == '/') {
                bytes[i++] = (char) (octets >> NUM_8);
                bytes[i++] = (char) (octets & NUM_255);
                octets = 0;
                afterSlash = true;
            }
        }
        // The group after the last ':' is stored here; with '/', the last group was stored at '/'
        // and octets holds the mask length instead.
        if (!afterSlash) {
            bytes[i++] = (char) (octets >> NUM_8);
            bytes[i++] = (char) (octets & NUM_255);
            expandGap(bytes, gap, i);
            return new AddressIpv6(bytes);
        } else {
            expandGap(bytes, gap, i);
            return new AddressIpv6Mask(bytes, octets);
        }
    }

    /**
     * Moves the bytes written after the gap to the end of the array and zero-fills the space
     * between, e.g. "fe80::1" writes fe 80 00 01 with gap 2, which becomes fe 80, twelve zero
     * bytes, 00 01.
     */
    private static void expandGap(char[] bytes, int gap, int end) {
        if (gap < 0) {
            return;
        }
        int tail = end - gap;
        System.arraycopy(bytes, gap, bytes, bytes.length - tail, tail);
        Arrays.fill(bytes, gap, bytes.length - tail, (char) 0);
    }

    /**
     * Out-of-range writes into the fixed-size byte arrays, such as too many IPv6 groups, surface
     * here and give null.
     */
    protected static AddressIp parseStr(String s) {
        try {
            if (s.contains(".")) {
                return parseStrIpv4(s);
            } else {
                return parseStrIpv6(s);
            }
        } catch (ArrayIndexOutOfBoundsException exception) {
            return null;
        }
    }

    protected static int parseMaskLength(String maskStr) {
        AddressIp mask = parseStr(maskStr);
        if (null == mask) {
            return -1;
        }
        if (mask.hasMask()) {
            return -1;
        }
        return mask.firstBitIndex(false);
    }

    /**
     * Writes value in decimal without leading zeros, e.g. 5 as "5" and 172 as "172", and leaves
     * the index on the '\0' after the last digit.
     */
    protected static void decimalBuf(char value, Buff buf) {
        char[] p = buf.getB();
        int index = buf.getIndex();
        char vChar = value;
        // Zero is handled apart because the loop below writes nothing until it sees a non-zero
        // digit.
        if (vChar == '\0') {
            p[index] = '0';
            buf.setIndex(index + 1);
            p[index + 1] = '\0';
            return;
        }
        boolean wrote = false;
        // Powers 100, 10, 1 cover one byte; a digit is written once any earlier digit was
        // non-zero, so 105 gives "105" and keeps its middle zero.
        for (int power = NUM_100; power != 0; power /= NUM_10) {
            int q = vChar / power;
            if (wrote || q > 0) {
                p[index] = (char) (q + '0');
                buf.setIndex(++index);
                wrote = true;
            }
            vChar %= power;
        }
        p[buf.getIndex()] = '\0';
    }

    /**
     * Writes exactly two upper-case hex digits, e.g. 171 as "AB" and 10 as "0A", then a
     * terminator, and leaves the index on the terminator.
     */
    protected static void hexStr(char vChar, Buff buf) {
        char[] p = buf.getB();
        int index = buf.getIndex();
        int qNum = vChar / NUM_16;
        p[index++] = (char) (qNum > NUM_9 ? qNum - NUM_10 + 'A' : qNum + '0');
        int rNum = vChar % NUM_16;
        p[index++] = (char) (rNum > NUM_9 ? rNum - NUM_10 + 'A' : rNum + '0');
        p[index] = '\0';
        buf.setIndex(index);
    }
}
