/*
 * Models an IPv6 address together with a prefix length, kept in one 17-slot char array. The first
 * 16 slots hold the address bytes in network order and the last slot holds the mask length.
 * Masking, prefix tests and containment all read bits most-significant first through bit and
 * setBit, so bit 0 is the top bit of byte 0. Text output builds the colon-separated hex form in
 * str6 and adds "/len" in str. bytes, newWithMask, newNoMask and prefix each return a new object
 * and leave this one unchanged.
 */
package com.huawei.nce.analyzer.common.model.base.address;

import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import lombok.EqualsAndHashCode;

/**
 * IPv6地址(带前缀)
 * <p>
 */
@EqualsAndHashCode
public class AddressIpv6Mask extends AddressIp {
    /**
     * 地址字节
     */
    @Property
    private char[] bytesChar = new char[17];

    /**
     * 构造方法
     *
     * @param bytes      地址字节[16]网络字节序
     * @param maskLength 掩码位数
     */
    public AddressIpv6Mask(char[] bytes, int maskLength) {
        // Only the first 16 elements of bytes are read, so a shorter array makes arraycopy throw.
        // If maskLength is outside 0 to 128, setMaskLength rejects it and slot 16 keeps its
        // default of 0; for example, maskLength 129 gives a /0 prefix.
        System.arraycopy(bytes, 0, bytesChar, 0, 16);
        setMaskLength(maskLength);
    }

    /**
     * copy构造方法
     *
     * @param addr 另一个地址
     */
    public AddressIpv6Mask(AddressIpv6Mask addr) {
        // Copies all 17 slots, so the mask length is carried over with the address.
        System.arraycopy(addr.bytesChar, 0, bytesChar, 0, bytesChar.length);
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
        return true;
    }

    @Override
    public int bitCount() {
        return 8 * 16;
    }

    @Override
    public boolean bit(final int i) {
        assert (i >= 0) && (i < 8 * 16);
        // Example: i = 10 reads byte 1 with mask 0x80 >> 2 = 0x20, the third bit from the top.
        return (bytesChar[i / 8] & (0x80 >> (i % 8))) != 0;
    }

    @Override
    public int byteCount() {
        return 16;
    }

    @Override
    public char getByte(final int i) {
        assert (i >= 0) && (i < 16);
        return bytesChar[i];
    }

    @Override
    public String str() {
        final char[] b = new char[13];
        final Buff buf = new Buff();
        buf.setB(b);
        buf.setIndex(0);
        // The decimal digits of the mask length fill the 13-char buffer from the start, and trim
        // then drops the unused trailing NUL chars because they sort below a space.
        convert2DecimalBuf((char) maskLength(), buf);
        return str6().trim() + "/" + new String(buf.getB()).trim();
    }

    @Override
    public String ipStr() {
        return str6().trim();
    }

    @Override
    public boolean isZero() {
        for (int i = 0; i < 16; ++i) {
            if (bytesChar[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int maskLength() {
        return ((int) bytesChar[16]);
    }

    @Override
    public final boolean setMaskLength(final int maskLength) {
        if ((maskLength < 0) || (maskLength > this.bitCount())) {
            return false;
        } else {
            // The length lives in slot 16, outside the address bytes, so bytes() and isZero never
            // see it.
            bytesChar[16] = (char) maskLength;
        }
        return true;
    }

    @Override
    public void maskIt() {
        // Clears every host bit; with a /64 the loop runs i = 64..127 and zeroes bytes 8 to 15.
        for (int i = maskLength(); i < this.bitCount(); ++i) {
            setBit(i, false);
        }
    }

    @Override
    public char[] bytes() {
        final char[] bytes = new char[16];
        System.arraycopy(bytesChar, 0, bytes, 0, 16);
        return bytes;
    }

    @Override
    public AddressIp newWithMask(final int maskLen) {
        return new AddressIpv6Mask(this.bytes(), maskLen);
    }

    @Override
    public AddressIp newNoMask() {
        return new AddressIpv6(this.bytes());
    }

    @Override
    public boolean isPrefix() {
        // True when no bit past the mask length is set, which means maskIt would change nothing.
        for (int i = maskLength(); i < this.bitCount(); ++i) {
            if (bit(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public AddressIp prefix() {
        final AddressIpv6Mask masked = new AddressIpv6Mask(this);
        masked.maskIt();
        return masked;
    }

    @Override
    public long toUInt32() {
        return 0;
    }

    @Override
    public boolean contains(final AddressIp addr) {
        // Only the first maskLength bits of addr are compared, and addr's own mask is ignored. A
        // mask length of 0 contains every IPv6 address.
        if (!addr.isV6()) {
            return false;
        }
        for (int i = 0; i < this.maskLength(); ++i) {
            if (addr.bit(i) != this.bit(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置指定索引位的值
     *
     * @param i   索引
     * @param b   值
     */
    protected void setBit(final int i, final boolean b) {
        // Indices outside 0..127 are ignored silently, while bit only asserts its range.
        if ((i < 0) || (i >= (8 * 16))) {
            return;
        }
        if (b) {
            bytesChar[i / 8] |= (0x80 >> (i % 8));
        } else {
            bytesChar[i / 8] &= ~((0x80) >> (i % 8));
        }
    }

    /**
     * 输出格式化字符串(分组,每2个字节一组,用冒号分隔)
     *
     * @return 字符串
     */
    private String str6() {
        final char[] str = new char[80];
        final Buff buf = new Buff();
        buf.setB(str);
        buf.setIndex(0);
        int length = 0;
        // Each pass consumes two bytes, giving eight groups. A colon follows each group except the
        // last, where the written length is recorded instead, and no run of zero groups is
        // shortened.
        for (int i = 0; i < 16; ) {
            AddressIp.convert2HexStr(bytesChar[i++], buf);
            AddressIp.convert2HexStr(bytesChar[i++], buf);
            if (i != 16) {
                int index = buf.getIndex();
                buf.getB()[index] = ':';
                buf.setIndex(++index);
            } else {
                length = buf.getIndex();
            }
        }
        // The substring cuts off the unused tail of the 80-char buffer.
        return new String(buf.getB()).substring(0, length);
    }

    @Override
    public int compareTo(final AddressIp obj) {
        if (this == obj) {
            return 0;
        } else if (this.isV6() != obj.isV6()) {
            // Different families or mask lengths return 2 rather than a sign, so such pairs get no
            // ordering.
            return 2;
        } else if (this.maskLength() != obj.maskLength()) {
            return 2;
        } else {
            // Bytes are chars, so they compare as unsigned 0..255; with equal masks, a first byte
            // of 0x20 against 0xfe yields -1.
            for (int i = 0; i < this.byteCount(); ++i) {
                if (this.getByte(i) > obj.getByte(i)) {
                    return 1;
                } else if (this.getByte(i) < obj.getByte(i)) {
                    return -1;
                }
            }
            return 0;
        }
    }
}
