/*
 * An IPv4 address without a mask, held as four octets. Bit 0 is the top bit of the first octet,
 * and bit, setBit and firstBitIndex all use this order. Lombok builds equals and hashCode from the
 * octet array contents. Text comes from dottedDecimal, which writes each octet through decimalBuf,
 * and toUInt32 packs the octets big-endian.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base.address;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class AddressIpv4 extends AddressIp {
    /**
     * Each entry holds one octet, 0..255, in address order.
     */
    private char[] bytesChar = new char[NUM_4];

    /**
     * Copies the first four entries, so a shorter array throws and a longer one has its extra
     * entries ignored.
     */
    public AddressIpv4(char[] bytes) {
        System.arraycopy(bytes, 0, this.bytesChar, 0, NUM_4);
    }

    public AddressIpv4(AddressIpv4 addr) {
        System.arraycopy(addr.bytesChar, 0, this.bytesChar, 0, bytesChar.length);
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
        return NUM_32;
    }

    @Override
    public boolean bit(int i) {
        assert i >= 0 && i < NUM_32;
        // Bit i is in octet i/8 under mask 0x80 shifted right by i%8, e.g. i=9 tests 0x40 of the
        // second octet.
        return (bytesChar[i / NUM_8] & NUM_X80 >> i % NUM_8) != 0;

    }

    @Override
    public int byteCount() {
        return NUM_4;
    }

    @Override
    public char getByte(int i) {
        assert i >= 0 && i < NUM_4;
        return bytesChar[i];
    }

    @Override
    public int firstBitIndex(boolean b) {
        for (int i = 0; i < bitCount(); i++) {
            boolean t = bit(i);
            if ((b && t) || (!b && !t)) {
                return i;
            }
        }
        return bitCount();
    }

    @Override
    public String str() {
        return dottedDecimal().trim();
    }

    @Override
    public AddressIpv4 clone() throws CloneNotSupportedException {
        return (AddressIpv4) super.clone();
    }

    @Override
    public boolean isZero() {
        for (int i = 0; i < NUM_4; i++) {
            if (bytesChar[i] != NUM_0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Without a mask the length is -1, setMaskLength refuses, and maskIt does nothing.
     */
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
    }

    /**
     * Returns a fresh array, so callers cannot change this address through it.
     */
    @Override
    public char[] bytes() {
        char[] bytes = new char[AddressIpBytes.V4];
        System.arraycopy(bytesChar, 0, bytes, 0, bytes.length);
        return bytes;
    }

    @Override
    public AddressIp newWithMask(int maskLen) {
        return new AddressIpv4Mask(bytes(), maskLen);
    }

    @Override
    public AddressIp newNoMask() {
        return new AddressIpv4(bytes());
    }

    @Override
    public boolean isPrefix() {
        return false;
    }

    @Override
    public boolean isHost() {
        return !isPrefix();
    }

    @Override
    public AddressIp prefix() {
        return null;
    }

    @Override
    public long toUInt32() {
        int power = byteCount();
        long val = 0;
        for (int i = 0; i < byteCount(); i++) {
            val += getByte(i);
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

    @Override
    public boolean match(AddressIp other, boolean matchAll) {
        // matchAll uses the generated equals; otherwise only the four octets are compared through
        // getByte.
        if (matchAll) {
            return equals(other);
        }
        for (int i = 0; i < byteCount(); i++) {
            if (getByte(i) != other.getByte(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int memsize() {
        return bytesChar.length;
    }

    /**
     * Out-of-range indexes are ignored; setBit(0, true) sets 0x80 in the first octet.
     */
    protected void setBit(int i, boolean b) {
        if (i < 0 || i >= NUM_32) {
            return;
        }
        if (b) {
            bytesChar[i / NUM_8] |= NUM_X80 >> i % NUM_8;
        } else {
            bytesChar[i / NUM_8] &= ~(NUM_X80 >> i % NUM_8);
        }
    }

    private String dottedDecimal() {
        char[] str = new char[NUM_16];
        Buff buf = new Buff();
        buf.setB(str);
        buf.setIndex(0);
        int length = 0;
        for (int i = 0; i < NUM_4; ) {
            decimalBuf(bytesChar[i++], buf);
            // A dot follows every octet but the last, and the length is taken after the last octet
            // is written.
            if (i != NUM_4) {
                int index = buf.getIndex();
                buf.getB()[index] = '.';
                buf.setIndex(index + 1);
            } else {
                length = buf.getIndex();
            }
        }
        // the buffer was copied by setB, so the source array keeps its initial content
        return new String(str).substring(0, length);
    }

    @Override
    public int compareTo(AddressIp obj) {
        if (this == obj) {
            return 0;
        }
        if (isV4() != obj.isV4()) {
            return 2;
        }
        if (maskLength() != obj.maskLength()) {
            return 2;
        }
        for (int i = 0; i < byteCount(); i++) {
            if (getByte(i) > obj.getByte(i)) {
                return 1;
            } else if (getByte(i) < obj.getByte(i)) {
                return -1;
            }
        }
        return 0;
    }

    public String ipDotDecimalStr() {
        return dottedDecimal();
    }

    public String maskDotDecimalStr() {
        return "";
    }

}
