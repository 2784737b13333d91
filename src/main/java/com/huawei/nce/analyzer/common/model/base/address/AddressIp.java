package com.huawei.nce.analyzer.common.model.base.address;

import com.huawei.nce.analyzer.common.model.metadata.annotation.ValueObject;

import java.util.Arrays;

@ValueObject
public abstract class AddressIp implements Comparable<AddressIp>, Cloneable {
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
     * Description: * check ipv4 or ipv6 by abstract function
     *
     * @return boolean
     */
    public abstract boolean isV4();

    public abstract boolean isV6();

    public abstract int hashCode();

    public abstract boolean equals(Object obj);

    public abstract int compareTo(AddressIp obj);

    public abstract String str();

    public abstract String ipStr();

    public abstract int byteCount();

    public abstract boolean hasMask();

    public abstract char getByte(int i);

    public abstract boolean bit(int i);

    public abstract boolean isZero();

    public abstract int maskLength();

    public abstract boolean setMaskLength(int maskLength);

    public abstract void maskIt();

    public abstract int bitCount();

    public abstract char[] bytes();

    public abstract AddressIp newWithMask(int maskLen);

    public abstract AddressIp newNoMask();

    public abstract boolean isPrefix();

    /**
     * An unmasked address is never a prefix, so it always counts as a host.
     */
    public boolean isHost() {
        return !isPrefix();
    }

    public abstract AddressIp prefix();

    public abstract long toUInt32();

    public abstract boolean contains(AddressIp addr);

    /**
     * Description: * check whether two ip address are in same subnet
     *
     * @param other one address of compared
     * @return boolean
     */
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

    /**
     * Description: * to equals address by parameter full match flag
     *
     * @param other     address
     * @param fullMatch if true is to check all value match between two address,
     *                  else false is to compare only the address bytes
     * @return boolean
     */
    public boolean match(AddressIp other, boolean fullMatch) {
        if (fullMatch) {
            return this.equals(other);
        }
        // Compares address bytes only, so a masked and an unmasked address with the same bytes
        // match. other must have at least byteCount() bytes.
        for (int i = 0; i < byteCount(); i++) {
            if (getByte(i) != other.getByte(i)) {
                return false;
            }
        }
        return true;
    }

    public AddressIp clone() throws CloneNotSupportedException {
        AddressIp addr = null;
        addr = (AddressIp) super.clone();
        // The unmasked IPv4 and IPv6 types replace the field-by-field copy with their copy
        // constructor. The masked types keep the result of super.clone().
        if (this instanceof AddressIpv4) {
            addr = new AddressIpv4((AddressIpv4) this);
        }
        if (this instanceof AddressIpv6) {
            addr = new AddressIpv6((AddressIpv6) this);
        }
        return addr;
    }

    /**
     * Description: * find the index of the first bit equal to matchBit,
     * scanning from the most significant bit of the first byte
     *
     * @param matchBit match bit
     * @return int
     */
    public int firstBitIndex(boolean matchBit) {
        for (int i = 0; i < bitCount(); i++) {
            boolean t = bit(i);
            if ((matchBit && t) || (!matchBit && !t)) {
                return i;
            }

        }

        return bitCount(); // each bit is not equals to the matchBit
    }

    /**
     * Description: *  parse ip and mask length
     *
     * @param ipStr ip string
     * @param masks mask in string
     * @return AddressIp
     */
    public static AddressIp parse(String ipStr, String masks) {
        if (null == ipStr || ipStr.trim().isEmpty()) {
            return null;
        }

        String strIp = ipStr.trim();

        // A separate mask is accepted only when ipStr has no "/len" of its own. If it does, the
        // result is null.
        if (null != masks && !masks.trim().isEmpty()) {
            int maskLen = parseMaskLength(masks.trim());
            if (-1 == maskLen) {
                return null;
            }

            AddressIp addrS = AddressIp.parse(strIp, "");
            if (null == addrS) {
                return null;
            }

            if (addrS.hasMask()) {
                return null;
            }

            return addrS.newWithMask((byte) maskLen);
        }

        return parseStr(strIp);
    }

    /**
     * Description:* parse ip and mask length
     *
     * @param ip   ipv4 address
     * @param mask mask length, 0 for no mask
     * @return AddressIp
     */
    public static AddressIp parse(long ip, long mask) {
        char bytes[] = new char[AddressIpBytes.V4];
        long tmpIp = ip;
        int i = AddressIpBytes.V4;
        // Fills bytes from last to first, taking the low 8 bits each time. Only the low 32 bits of
        // ip are used: 0xC0A80001 becomes {0xC0, 0xA8, 0x00, 0x01}.
        do {
            char b = (char) (tmpIp & NUM_XFF);
            tmpIp >>= NUM_8;
            bytes[--i] = b;
        } while (0 != i);

        // A mask of 0 gives an unmasked address, not a /0 prefix.
        if (0 == mask) {
            return new AddressIpv4(bytes);
        }

        return new AddressIpv4Mask(bytes, (int) mask);
    }

    /**
     * Description: *parse other ipv4 string
     *
     * @param s ipv4 string
     * @return AddressIp
     */
    protected static AddressIp parseOtherStrIpv4(String s) {

        char[] bytes = new char[NUM_4];
        char octet = NUM_0;
        char i = NUM_0;

        boolean afterSlash = false;
        for (int j = NUM_0; j < s.length(); j++) {
            if (Character.isDigit(s.charAt(j))) {
                octet *= NUM_10;
                octet += s.charAt(j) - '0';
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

            // Before a slash, at most three dots are allowed. A slash must come right after the
            // fourth octet, so a second slash or an early slash gives null.
            if (!afterSlash && i >= NUM_4) {
                return null;
            } else if (afterSlash && i != NUM_4) {
                return null;
            }
        }

        if (!afterSlash) {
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
     * Description: * parse ipv4 string
     *
     * @param s ipv4 string
     * @return AddressIp
     */
    protected static AddressIp parseStrIpv4(String s) {
        char[] bytes;
        String[] ips = s.split("\\.");
        if (ips.length != NUM_4) {
            return null;
        }

        String[] ipEnds = ips[3].split("\\/");
        if (ipEnds.length >= NUM_3) {
            return null;
        }

        ips[3] = ipEnds[0];
        int octet = NUM_0;
        boolean mask = false;
        bytes = new char[NUM_4];
        try {
            if (ipEnds.length == 2) {
                octet = Integer.parseInt(ipEnds[1]);
                mask = true;
            }

            for (int i = 0; i < NUM_4; i++) {
                int ip = Integer.parseInt(ips[i]);
                if (ip < NUM_0 || ip > NUM_255) {
                    return null;
                }
                bytes[i] = (char) ip;
            }

            if (!mask) {
                return new AddressIpv4(bytes);
            }

            // The mask is not range-checked here. The constructor does not store a mask outside
            // 0..32, which leaves mask length 0.
            return new AddressIpv4Mask(bytes, octet);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Description: * parse ipv6 string
     *
     * @param s ipv6 string
     * @return AddressIp
     */
    protected static AddressIp parseStrIpv6(String s) {
        char bytes[] = new char[AddressIpBytes.V6];
        int octets = NUM_0;
        int i = NUM_0;
        int gap = -1;

        boolean afterSlash = false;
        for (int j = 0; j < s.length(); j++) {
            if (!Character.isDigit(s.charAt(j))
                    && !(s.charAt(j) >= 'a' && s.charAt(j) <= 'f')
                    && !(s.charAt(j) >= 'A' && s.charAt(j) <= 'F')) {
                // Each colon or slash closes one group and writes two bytes, high byte first. The
                // second colon of "::" writes nothing and marks where the zero groups go. More
                // than eight groups overflow the 16-byte array, and parseStr turns that into null.
                if (s.charAt(j) == ':') {
                    if (j > 0 && s.charAt(j - 1) == ':') {
                        gap = i;
                    } else {
                        bytes[i++] = (char) (octets >> NUM_8);
                        bytes[i++] = (char) (octets & NUM_XFF);
                        octets = 0;
                    }
                } else if (s.charAt(j) == '/') {
                    bytes[i++] = (char) (octets >> NUM_8);
                    bytes[i++] = (char) (octets & NUM_XFF);
                    octets = 0;
                    afterSlash = true;
                }
            } else {
                // Digits after the slash are the mask length in decimal, e.g. "/64" gives 64.
                // Before the slash they are hex.
                octets *= afterSlash ? NUM_10 : NUM_16;
                octets += Character.isDigit(s.charAt(j)) ? s.charAt(j) - '0'
                        : s.charAt(j) >= 'a' && s.charAt(j) <= 'f' ? s.charAt(j) - 'a' + NUM_10
                                : s.charAt(j) - 'A' + NUM_10;
            }
        }

        if (!afterSlash) {
            bytes[i++] = (char) (octets >> NUM_8);
            bytes[i++] = (char) (octets & 0xff);
            expandGap(bytes, gap, i);
            return new AddressIpv6(bytes);
        } else {
            expandGap(bytes, gap, i);
            return new AddressIpv6Mask(bytes, octets);
        }
    }

    private static void expandGap(char[] bytes, int gap, int end) {
        if (gap < 0) {
            return;
        }
        int tail = end - gap;
        System.arraycopy(bytes, gap, bytes, bytes.length - tail, tail);
        Arrays.fill(bytes, gap, bytes.length - tail, (char) 0);
    }

    /**
     * Description: * check ipv4 or ipv6 string format, and parse it by different format
     *
     * @param s ip string
     * @return AddressIp
     */
    protected static AddressIp parseStr(String s) {
        try {
            // Any dot selects IPv4 parsing, even in a string that also has colons.
            if (s.contains(".")) {
                return parseStrIpv4(s);
            }
            return parseStrIpv6(s);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Description: * check mask str return integer length of mask
     *
     * @param m mask str
     * @return int
     */
    protected static int parseMaskLength(String m) {
        AddressIp mask = AddressIp.parseStr(m);

        if (null == mask) {
            return -1;
        }

        if (mask.hasMask()) {
            return -1;
        }

        return mask.firstBitIndex(false);
    }

    /**
     * Description: * convert value to decimal buffer
     *
     * @param v   value
     * @param buf buffer
     */
    protected static void convert2DecimalBuf(char v, AddressIp.Buff buf) {
        char[] p = buf.getB();

        int index = buf.getIndex();

        char tmpv = v;
        // Zero needs its own case because the loop below writes nothing when every quotient is
        // zero.
        if (tmpv == NUM_0) {
            p[index] = '0';
            buf.setIndex(++index);
            p[index] = '\0';
            return;
        }

        boolean wrote = false;
        // Tries powers 100, 10 and 1 and skips leading zeros, so 7 gives "7" and 205 gives "205".
        // Only values below 1000 print correctly.
        for (int power = NUM_100; power != NUM_0; power /= NUM_10) {
            int q = tmpv / power;
            if (wrote || q > NUM_0) {
                p[index] = (char) (q + '0');
                buf.setIndex(++index);
                wrote = true;
            }

            tmpv %= power;
        }

        // The terminator is written but the index stays on it, so the next write overwrites it.
        p[buf.getIndex()] = '\0';
    }

    /**
     * Description: * convert value to hex string to buffer
     *
     * @param v   value
     * @param buf buffer
     */
    protected static void convert2HexStr(char v, AddressIp.Buff buf) {
        char[] p = buf.getB();

        int q;
        int r;
        int index = buf.getIndex();

        q = v / NUM_16;
        // Always writes two uppercase hex digits, e.g. 10 gives "0A". The index is left on the
        // terminator written after them.
        p[index] = (char) (q > NUM_9 ? q - NUM_10 + 'A' : q + '0');

        r = v % NUM_16;
        p[++index] = (char) (r > NUM_9 ? r - NUM_10 + 'A' : r + '0');

        p[++index] = '\0';
        buf.setIndex(index);
    }

    protected static class Buff {
        private char[] str;
        private int index;

        /**
         * Description: * set buf
         *
         * @param tstr char array of value
         */
        protected void setB(char[] tstr) {
            // Stores a copy, so callers must read the result through getB(), not through the array
            // they passed in.
            this.str = tstr.clone();
        }

        protected char[] getB() {
            return str;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int i) {
            index = i;
        }
    }
}
