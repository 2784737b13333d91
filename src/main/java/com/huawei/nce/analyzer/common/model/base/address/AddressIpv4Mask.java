/*
 * Holds an IPv4 address and its prefix length in one five-slot char array: slots 0 to 3 are the
 * address bytes in network order, and slot 4 is the mask length, which setMaskLength keeps within
 * 0 to 32. Bits are numbered from the high bit of byte 0, and bit, setBit, maskIt, isPrefix and
 * contains all use that numbering. maskIt clears host bits in place, while prefix clears them on a
 * copy. equals and hashCode cover the whole array, so two addresses that differ only in mask
 * length are unequal.
 */
package com.huawei.nce.analyzer.common.model.base.address;

import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import java.util.Arrays;

/**
 * IPv4 address plus mask length. Bytes beyond the mask are kept unless maskIt is called.
 */
public class AddressIpv4Mask extends AddressIp {
    // four address bytes followed by the mask length
    @Property
    private char[] bytesChar = new char[(AddressIpBytes.V4 + 1)];

    public AddressIpv4Mask(char[] bytes, int maskLength) {
        System.arraycopy(bytes, NUM_0, bytesChar, NUM_0, AddressIpBytes.V4);
        // An out-of-range length is not stored, so the mask stays 0.
        this.setMaskLength(maskLength);
    }

    public AddressIpv4Mask(AddressIpv4Mask addr) {
        // Copies all five slots, so the mask length is copied too.
        System.arraycopy(addr.bytesChar, NUM_0, this.bytesChar, NUM_0, this.bytesChar.length);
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
        return true;
    }

    @Override
    public int bitCount() {
        // 4 bytes times 8 gives 32 bits, which is also the largest mask length setMaskLength
        // accepts.
        return (AddressIpBytes.V4 * NUM_8);
    }

    @Override
    public boolean bit(int i) {
        assert i >= NUM_0 && i < (AddressIpBytes.V4 * NUM_8);
        // For example, i = 10 reads byte 10 / 8 = 1 and tests 0x80 >> 2 = 0x20.
        return (bytesChar[i / NUM_8] & (NUM_X80 >> (i % NUM_8))) != NUM_0;
    }

    @Override
    public int byteCount() {
        return (AddressIpBytes.V4);
    }

    @Override
    public char getByte(int i) {
        assert i >= NUM_0 && i < (AddressIpBytes.V4);
        return this.bytesChar[i];
    }

    @Override
    public String str() {
        char[] b = new char[AddressIpBytes.V4];
        AddressIp.Buff buf = new AddressIp.Buff();
        buf.setB(b);
        buf.setIndex(NUM_0);

        // The 4-char buffer fits up to three mask digits plus the terminator. trim() later strips
        // the unused '\0' chars.
        convert2DecimalBuf((char) this.maskLength(), buf);

        return this.str4().trim() + "/" + new String(buf.getB()).trim();
    }

    @Override
    public AddressIpv4Mask clone() throws CloneNotSupportedException {
        AddressIpv4Mask copy = (AddressIpv4Mask) super.clone();
        // Gives the copy its own array, so a later setBit or setMaskLength on one object does not
        // show in the other.
        copy.bytesChar = bytesChar.clone();
        return copy;
    }

    @Override
    public String ipStr() {
        return this.str4().trim();
    }

    @Override
    public boolean isZero() {
        for (int i = 0; i < AddressIpBytes.V4; i++) {
            if (this.bytesChar[i] != 0) {
                return false;
            }
        }
        return true;

    }

    @Override
    public int maskLength() {
        return this.bytesChar[AddressIpBytes.V4];
    }

    @Override
    public final boolean setMaskLength(int maskLength) {
        if (maskLength < NUM_0 || maskLength > this.bitCount()) {
            return false;
        }
        // The length is stored as a char in the slot after the address bytes, so bytes() leaves it
        // out.
        bytesChar[AddressIpBytes.V4] = (char) maskLength;
        return true;
    }

    @Override
    public void maskIt() {
        // Runs from the mask length up to bit 31; for example, mask 24 clears bits 24 to 31, the
        // whole last byte, and mask 32 clears nothing.
        for (int i = this.maskLength(); i < this.bitCount(); i++) {
            setBit(i, false);
        }
    }

    /**
     * Description: * get bytes of ipv4
     *
     * @return char[]
     */
    @Override
    public char[] bytes() {
        char[] b = new char[AddressIpBytes.V4];
        // Only slots 0 to 3 are copied, so a caller changing the result touches neither this
        // address nor its mask.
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
        int i = this.maskLength();
        // Any set bit after the prefix fails the test; for example, bytes 10,0,0,1 with mask 24
        // have bit 31 set and return false.
        while (i < this.bitCount()) {
            if (this.bit(i++)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public AddressIp prefix() {
        // Masks a copy, so this address keeps its host bits.
        AddressIpv4Mask masked = new AddressIpv4Mask(this);
        masked.maskIt();
        return masked;

    }

    @Override
    public long toUInt32() {
        long val = NUM_0;
        int power = this.byteCount();
        for (int i = 0; i < this.byteCount(); i++) {
            val += this.getByte(i);
            // No shift follows the last byte; bytes 192,168,1,2 give 192*2^24 + 168*2^16 + 1*256 +
            // 2 = 3232235778.
            if (--power > 0) {
                val <<= NUM_8;
            }
        }

        return val;
    }

    @Override
    public boolean contains(AddressIp addr) {
        // Checks only the first maskLength bits of addr, so /0 contains every address. addr must
        // have at least maskLength bits.
        for (int i = 0; i < this.maskLength(); i++) {
            if (addr.bit(i) != this.bit(i)) {
                return false;
            }
        }
        return true;

    }

    protected void setBit(int i, boolean b) {
        // An index outside 0 to 31 is ignored without error.
        if (i < NUM_0 || i >= AddressIpBytes.V4 * NUM_8) {
            return;
        }

        if (b) {
            this.bytesChar[i / NUM_8] |= NUM_X80 >> (i % NUM_8);
        } else {
            this.bytesChar[i / NUM_8] &= ~(NUM_X80 >> (i % NUM_8));
        }
    }

    private String str4() {

        // 16 chars fit the longest text: four three-digit bytes and three dots make 15.
        char[] str = new char[(AddressIpBytes.V4 * NUM_4)];
        AddressIp.Buff buf = new AddressIp.Buff();
        buf.setB(str);
        buf.setIndex(NUM_0);
        int length = 0;

        int i = 0;
        while (i < AddressIpBytes.V4) {
            convert2DecimalBuf(bytesChar[i++], buf);
            if (i != AddressIpBytes.V4) {
                int index = buf.getIndex();
                buf.getB()[index] = '.';
                buf.setIndex(++index);
            } else {
                // The end index is taken only after the fourth byte, so no dot follows it.
                length = buf.getIndex();
            }
        }
        // Cutting at the recorded length drops the unused '\0' tail of the buffer.
        return new String(buf.getB()).substring(0, length);
    }

    @Override
    public int compareTo(AddressIp obj) {
        if (this == obj) {
            return 0;
        }

        // Returns 2, neither less nor greater, when the family differs; a differing mask length
        // below does the same.
        if (this.isV4() != obj.isV4()) {
            return NUM_2;
        }

        if (this.maskLength() != obj.maskLength()) {
            return NUM_2;
        }

        // Bytes are compared from the most significant one, and the first difference decides.
        for (int i = 0; i < this.byteCount(); i++) {
            if (this.getByte(i) > obj.getByte(i)) {
                return 1;
            } else if (this.getByte(i) < obj.getByte(i)) {
                return -1;
            }
        }
        return 0;

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AddressIpv4Mask)) {
            return false;
        }
        final AddressIpv4Mask other = (AddressIpv4Mask) o;
        // The check runs both ways, so a subclass whose canEqual rejects this class is not equal
        // to it.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!Arrays.equals(this.bytesChar, other.bytesChar)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AddressIpv4Mask;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Includes the mask slot, matching equals.
        result = result * PRIME + Arrays.hashCode(this.bytesChar);
        return result;
    }

}
