/*
 * Models an unmasked IPv6 address as sixteen chars, one byte each, with bit 0 being the top bit of
 * the first byte. It mirrors AddressIpv4: mask queries report none, newWithMask copies the bytes
 * into an AddressIpv6Mask, and equality, hashing and ordering go by the bytes alone. str writes
 * eight colon-separated groups of four uppercase hex digits without zero compression, using
 * AddressIp's convert2HexStr. toUInt32 gives 0, prefix gives null and contains gives false.
 */
package com.huawei.nce.analyzer.common.model.base.address;

import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import java.util.Arrays;

public class AddressIpv6 extends AddressIp {

    @Property
    private char[] bytesChar = new char[AddressIpBytes.V6];

    public AddressIpv6(char[] bytes) {
        // Copies only the first sixteen elements; a shorter array throws and the caller's array
        // stays separate.
        System.arraycopy(bytes, NUM_0, bytesChar, NUM_0, AddressIpBytes.V6);
    }

    public AddressIpv6(AddressIpv6 addr) {
        System.arraycopy(addr.bytesChar, NUM_0, this.bytesChar, NUM_0, this.bytesChar.length);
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
        return (AddressIpBytes.V6 * NUM_8);
    }

    @Override
    public boolean bit(int i) {
        // Same layout as IPv4; e.g. i=127 tests 0x01 of byte 15.
        assert i >= NUM_0 && i < (AddressIpBytes.V6 * NUM_8);
        return (bytesChar[i / NUM_8] & (NUM_X80 >> (i % NUM_8))) != NUM_0;
    }

    @Override
    public int byteCount() {
        return (AddressIpBytes.V6);
    }

    @Override
    public char getByte(int i) {
        assert i >= NUM_0 && i < (AddressIpBytes.V6);
        return this.bytesChar[i];
    }

    @Override
    public String str() {
        return str6().trim();
    }

    @Override
    public String ipStr() {
        return this.str();
    }

    @Override
    public boolean isZero() {
        for (int i = NUM_0; i < AddressIpBytes.V6; i++) {
            if (this.bytesChar[i] != NUM_0) {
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
        return;
    }

    @Override
    public char[] bytes() {
        // Returns a copy so the stored bytes cannot be changed from outside.
        char[] b = new char[AddressIpBytes.V6];
        System.arraycopy(bytesChar, NUM_0, b, NUM_0, AddressIpBytes.V6);
        return b;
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
    public AddressIp prefix() {
        return null;
    }

    @Override
    public long toUInt32() {
        // 128 bits don't fit, so every IPv6 address yields 0.
        return NUM_0;
    }

    @Override
    public boolean contains(AddressIp addr) {
        return false;
    }

    /**
     * Without fullMatch, only the sixteen bytes are compared via getByte, so other must have
     * sixteen bytes; an IPv4 argument breaks at index 4, not with false.
     */
    @Override
    public boolean match(AddressIp other, boolean fullMatch) {
        if (fullMatch) {
            return this.equals(other);
        }
        for (int i = 0; i < this.byteCount(); i++) {
            if (this.getByte(i) != other.getByte(i)) {
                return false;
            }
        }
        return true;
    }

    protected void setBit(int i, boolean b) {
        // Out-of-range indexes are ignored silently.
        if (i < NUM_0 || i >= (AddressIpBytes.V6 * NUM_8)) {
            return;
        }

        if (b) {
            this.bytesChar[i / NUM_8] |= NUM_X80 >> (i % NUM_8);
        } else {
            this.bytesChar[i / NUM_8] &= ~(NUM_X80 >> (i % NUM_8));
        }
    }

    private String str6() {
        // 80 chars leave room for the 39-char text plus the '\0' that convert2HexStr leaves after
        // each byte. Each call leaves the index on that terminator, so the next write replaces it.
        char[] str = new char[(AddressIpBytes.V6 * NUM_5)];
        AddressIp.Buff buf = new AddressIp.Buff();
        buf.setB(str);
        buf.setIndex(NUM_0);
        int length = 0;

        int i = 0;
        // Each pass consumes two bytes, one group; e.g. 0x20,0x01 writes "2001". The colon follows
        // every group but the eighth, whose end index becomes the cut length.
        while (i < AddressIpBytes.V6) {
            convert2HexStr(bytesChar[i++], buf);
            convert2HexStr(bytesChar[i++], buf);
            if (i != AddressIpBytes.V6) {
                int index = buf.getIndex();
                buf.getB()[index] = ':';
                buf.setIndex(++index);
            } else {
                length = buf.getIndex();
            }
        }

        return new String(buf.getB()).substring(0, length);
    }

    @Override
    public int compareTo(AddressIp obj) {
        if (this == obj) {
            return NUM_0;
        }

        // Gives 2 whenever families or mask lengths differ, from either side; otherwise the first
        // differing byte gives -1 or 1.
        if (this.isV6() != obj.isV6()) {
            return NUM_2;
        }

        if (this.maskLength() != obj.maskLength()) {
            return NUM_2;
        }

        for (int i = NUM_0; i < this.byteCount(); i++) {
            if (this.getByte(i) > obj.getByte(i)) {
                return 1;
            } else if (this.getByte(i) < obj.getByte(i)) {
                return -1;
            }
        }
        return NUM_0;

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AddressIpv6)) {
            return false;
        }
        final AddressIpv6 other = (AddressIpv6) o;
        // The argument's canEqual can veto, letting a subclass refuse equality with a plain
        // AddressIpv6.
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
        // Hash uses only the bytes, consistent with equals.
        result = result * PRIME + Arrays.hashCode(this.bytesChar);
        return result;
    }

}
