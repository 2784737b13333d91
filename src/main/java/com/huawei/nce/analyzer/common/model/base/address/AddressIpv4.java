/*
 * Models an unmasked IPv4 address as four chars, one octet each, with bit 0 being the top bit of
 * the first octet. Every mask query reports no mask (length -1, no-op setters), and newWithMask
 * copies the bytes into an AddressIpv4Mask. Equality, hashing and ordering look only at the bytes.
 * str renders dotted decimal through AddressIp's Buff and convert2DecimalBuf.
 */
package com.huawei.nce.analyzer.common.model.base.address;

import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import java.util.Arrays;

public class AddressIpv4 extends AddressIp {
    @Property
    private char[] bytesChar = new char[AddressIpBytes.V4];

    /**
     * Copies only the first four elements, so a longer array is accepted, a shorter one throws,
     * and later changes to the caller's array don't reach this object.
     */
    public AddressIpv4(char[] bytes) {
        System.arraycopy(bytes, 0, bytesChar, 0, AddressIpBytes.V4);
    }

    /**
     * Used by AddressIp.clone; the byte array is copied, never shared.
     */
    public AddressIpv4(AddressIpv4 addr) {
        System.arraycopy(addr.bytesChar, 0, bytesChar, 0, bytesChar.length);
    }

    @Override
    public boolean isV4() {
        return true;
    }

    @Override
    public boolean isV6() {
        return false;
    }

    @Override
    public boolean hasMask() {
        return false;
    }

    @Override
    public int bitCount() {
        return AddressIpBytes.V4 * NUM_8;
    }

    @Override
    public boolean bit(int i) {
        // Bit i sits in byte i/8 under mask 0x80 shifted right by i%8; e.g. i=9 tests 0x40 of byte
        // 1.
        assert i >= NUM_0 && i < AddressIpBytes.V4 * NUM_8;
        return (bytesChar[i / NUM_8] & (NUM_X80 >> (i % NUM_8))) != 0;
    }

    @Override
    public int byteCount() {
        return AddressIpBytes.V4;
    }

    @Override
    public char getByte(int i) {
        assert i >= NUM_0 && i < AddressIpBytes.V4;
        return bytesChar[i];
    }

    @Override
    public String str() {
        return str4().trim();
    }

    @Override
    public String ipStr() {
        return this.str();
    }

    @Override
    public boolean isZero() {
        for (int i = NUM_0; i < AddressIpBytes.V4; i++) {
            if (bytesChar[i] != NUM_0) {
                return false;
            }
        }
        return true;

    }

    @Override
    public int maskLength() {
        // compareTo compares this value, so two unmasked addresses always pass that check.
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
        // Hands out a copy so callers cannot alter the stored octets.
        char[] b = new char[AddressIpBytes.V4];
        System.arraycopy(bytesChar, NUM_0, b, NUM_0, b.length);
        return b;
    }

    @Override
    public AddressIp newWithMask(int maskLen) {
        return new AddressIpv4Mask(this.bytes(), maskLen);
    }

    @Override
    public AddressIp newNoMask() {
        return new AddressIpv4(this.bytes());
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
        long val = NUM_0;
        int power = this.byteCount();
        for (int i = 0; i < this.byteCount(); i++) {
            val += this.getByte(i);
            if (--power > 0) {
                val <<= NUM_8;
            }
        }

        return val;
    }

    @Override
    public boolean contains(AddressIp addr) {
        return false;
    }

    protected void setBit(int i, boolean b) {
        // Out-of-range indexes are ignored silently.
        if (i < NUM_0 || i >= AddressIpBytes.V4 * NUM_8) {
            return;
        }

        if (b) {
            bytesChar[i / NUM_8] |= (NUM_X80 >> (i % NUM_8));
        } else {
            bytesChar[i / NUM_8] &= ~(NUM_X80 >> (i % NUM_8));
        }
    }

    private String str4() {
        int i;
        char[] str = new char[(AddressIpBytes.V4 * NUM_4)];
        AddressIp.Buff buf = new AddressIp.Buff();
        int length = 0;
        // setB stores a clone, so all writes go through buf.getB() and not str.
        buf.setB(str);
        buf.setIndex(NUM_0);

        i = NUM_0;
        while (i < AddressIpBytes.V4) {
            convert2DecimalBuf(bytesChar[i++], buf);
            if (i != AddressIpBytes.V4) {
                int index = buf.getIndex();
                buf.getB()[index] = '.';
                buf.setIndex(++index);
            } else {
                length = buf.getIndex();
            }
        }

        return new String(buf.getB()).substring(NUM_0, length);
    }

    @Override
    public int compareTo(AddressIp obj) {
        // Gives 2 whenever families or mask lengths differ, whichever side is called; otherwise
        // the first differing byte decides -1 or 1.
        if (this == obj) {
            return NUM_0;
        }

        if (this.isV4() != obj.isV4()) {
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
        } else if (!(o instanceof AddressIpv4)) {
            return false;
        }
        final AddressIpv4 other = (AddressIpv4) o;
        // The argument's canEqual gets a veto, so a subclass overriding it can refuse equality
        // with a plain AddressIpv4.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!Arrays.equals(this.bytesChar, other.bytesChar)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AddressIpv4;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Hash comes from the bytes alone, matching what equals compares.
        result = result * PRIME + Arrays.hashCode(this.bytesChar);
        return result;
    }
}
