/*
 * Holds a 128-bit IPv6 address without a mask as sixteen chars, each treated as one octet, and
 * answers the AddressIp queries over them. Bit tests, byte access, comparison, equality and
 * hashing all read the same array. The constructors, clone and bytes() copy it, so objects made by
 * them never share storage. Mask-related calls return fixed answers or do nothing, and newWithMask
 * passes a copy of the octets to AddressIpv6Mask when a mask is needed.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base.address;

import java.util.Arrays;

/**
 * ipv6 address without mask
 */
public class AddressIpv6 extends AddressIp {
    /**
     * Octets in network order: index 0 holds the most significant byte, and bit 0 is that byte's
     * top bit.
     */
    private char[] bytesChar = new char[16];

    public AddressIpv6(char[] bytes) {
        // Copies the first 16 entries, so later changes to the caller's array do not reach this
        // address; an array shorter than 16 makes arraycopy throw.
        System.arraycopy(bytes, 0, this.bytesChar, 0, 16);
    }

    public AddressIpv6(AddressIpv6 addr) {
        System.arraycopy(addr.bytesChar, 0, this.bytesChar, 0, this.bytesChar.length);
    }

    @Override
    public boolean isV4() {
        return false;
    }

    @Override
    public boolean isV6() {
        return true;
    }

    @Override
    public boolean hasMask() {
        return false;
    }

    @Override
    public int bitCount() {
        return 128;
    }

    @Override
    public boolean bit(int i) {
        assert ((i >= 0) && (i < 128));
        // Bit i lives in octet i / 8, with bit 0 as that octet's top bit: for i = 9 the test is
        // octet 1 against 128 >> 1 = 64.
        return ((this.bytesChar[i / 8] & (128 >> (i % 8))) != 0);
    }

    @Override
    public int byteCount() {
        return 16;
    }

    @Override
    public char getByte(int i) {
        assert ((i >= 0) && (i < 16));
        return this.bytesChar[i];
    }

    @Override
    public int firstBitIndex(boolean b) {
        // Scans from the most significant bit for the first bit equal to b; if none matches it
        // returns 128, as an all-zero address does when asked for a set bit.
        for (int i = 0; i < this.bitCount(); i++) {
            boolean t = this.bit(i);
            if ((b && t) || (!b && !t)) {
                return i;
            }
        }

        return this.bitCount();
    }

    @Override
    public String str() {
        return str6().trim();
    }

    @Override
    public AddressIpv6 clone() throws CloneNotSupportedException {
        AddressIpv6 copy = (AddressIpv6) super.clone();
        // the clone must not share the byte array with the original
        copy.bytesChar = this.bytesChar.clone();
        return copy;
    }

    @Override
    public boolean isZero() {
        for (int i = 0; i < 16; i++) {
            if (this.bytesChar[i] != 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int maskLength() {
        return -1;
    }

    @Override
    public boolean setMaskLength(int maskLength) {
        return false;
    }

    @Override
    public void maskIt() {
        // nothing to do
    }

    @Override
    public char[] bytes() {
        // Returns a fresh copy, so callers cannot alter this address through the result.
        char[] bytes = new char[16];
        System.arraycopy(this.bytesChar, 0, bytes, 0, 16);
        return bytes;
    }

    @Override
    public AddressIp newWithMask(int maskLen) {
        return new AddressIpv6Mask(this.bytes(), maskLen);
    }

    @Override
    public AddressIp newNoMask() {
        return new AddressIpv6(this.bytes());
    }

    @Override
    public boolean isPrefix() {
        return false;
    }

    @Override
    public boolean isHost() {
        return !this.isPrefix();
    }

    @Override
    public AddressIp prefix() {
        return null;
    }

    @Override
    public long toUInt32() {
        return 0L;
    }

    @Override
    public boolean contains(AddressIp addr) {
        return false;
    }

    @Override
    public boolean match(AddressIp other, boolean matchAll) {
        if (matchAll) {
            // With matchAll, equals also requires the other object to be an AddressIpv6; otherwise
            // only the 16 octets read through getByte are compared.
            return this.equals(other);
        }

        for (int i = 0; i < this.byteCount(); i++) {
            if (this.getByte(i) != other.getByte(i)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int memsize() {
        return this.bytesChar.length;
    }

    protected void setBit(int i, boolean b) {
        // Out-of-range indexes are silently ignored here, unlike bit(), which asserts.
        if ((i < 0) || (i >= 128)) {
            return;
        }

        if (b) {
            this.bytesChar[i / 8] |= (128 >> (i % 8));
        } else {
            this.bytesChar[i / 8] &= ~(128 >> (i % 8));
        }
    }

    private String str6() {
        char[] str = new char[80];
        AddressIp.Buff buf = new AddressIp.Buff();
        buf.setB(str);
        buf.setIndex(0);
        int length = 0;

        int i = 0;
        // Each pass writes one group from two octets through hexStr and adds a colon after every
        // group but the last, giving eight groups and seven colons; length is taken after the last
        // group, so the substring drops the unused tail of the 80-char buffer.
        while (i < 16) {
            this.hexStr(this.bytesChar[i++], buf);
            this.hexStr(this.bytesChar[i++], buf);
            if (i != 16) {
                // add ':' char
                int index = buf.getIndex();
                buf.getB()[index] = ':';
                buf.setIndex(index + 1);
            } else {
                length = buf.getIndex();
            }
        }

        return new String(str).substring(0, length);
    }

    @Override
    public int compareTo(AddressIp obj) {
        if (this == obj) {
            return 0;
        }

        // A differing family or mask length yields 2 rather than an ordering sign, so callers must
        // test for it before reading the result as less, equal or greater.
        if (this.isV6() != obj.isV6()) {
            return 2;
        }

        if (this.maskLength() != obj.maskLength()) {
            return 2;
        }

        // Otherwise octets are compared from the most significant one, and the first that differs
        // decides.
        for (int i = 0; i < this.byteCount(); i++) {
            if (this.getByte(i) > obj.getByte(i)) {
                return 1;
            }

            if (this.getByte(i) < obj.getByte(i)) {
                return -1;
            }
        }

        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof AddressIpv6)) {
            return false;
        }

        AddressIpv6 other = (AddressIpv6) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain AddressIpv6,
        // keeping equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }

        if (!Arrays.equals(this.bytesChar, other.bytesChar)) {
            return false;
        }

        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AddressIpv6;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Hashes the same array that equals compares, so equal addresses hash alike.
        result = result * PRIME + java.util.Arrays.hashCode(this.bytesChar);
        return result;
    }
}
