/*
 * Stores an IPv6 address and its mask length in one 17-entry char array and implements the
 * AddressIp operations on it, with bits numbered from the top bit of entry 0. The mask methods
 * walk bits from or up to the stored length, while prefix, newWithMask and newNoMask build new
 * objects from copies. equals and hashCode both cover the whole array, mask included, and
 * compareTo returns 2 for pairs it cannot order.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base.address;

import java.util.Arrays;

/**
 * ipv6 address with mask, the mask length is stored after the 16 address bytes
 */
public class AddressIpv6Mask extends AddressIp {
    /**
     * Entries 0-15 hold the address, entry 16 the mask length in 0..128.
     */
    private char[] bytesChar = new char[17];

    /**
     * An out-of-range mask length is rejected by setMaskLength and leaves entry 16 at its default
     * 0.
     */
    public AddressIpv6Mask(char[] bytes, int maskLength) {
        // Only the first 16 entries of bytes are read, so the array must hold at least 16.
        System.arraycopy(bytes, 0, this.bytesChar, 0, 16);
        this.setMaskLength(maskLength);
    }

    /**
     * Copies all 17 entries, so the mask length is copied too.
     */
    public AddressIpv6Mask(AddressIpv6Mask addr) {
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
        return true;
    }

    @Override
    public int bitCount() {
        return 128;
    }

    @Override
    public boolean bit(int i) {
        assert ((i >= 0) && (i < 128));
        // For i = 9 this tests entry 1 against 128 >> 1 = 64.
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
        // Returns the first index whose bit equals b, or 128 when none does; for b false on
        // ffff:ffff:ffff:ffff:: that is 64.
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
        // 13 chars leave room for the up to three mask digits and the '\0' that decimalBuf
        // appends.
        char[] b = new char[13];
        AddressIp.Buff buf = new AddressIp.Buff();
        buf.setB(b);
        buf.setIndex(0);
        this.decimalBuf((char) this.maskLength(), buf);
        return this.str6().trim() + "/" + new String(b).trim();
    }

    @Override
    public AddressIpv6Mask clone() throws CloneNotSupportedException {
        AddressIpv6Mask copy = (AddressIpv6Mask) super.clone();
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
        // Stored as a char and widened, so the value read stays in 0..128.
        return (this.bytesChar[16]);
    }

    @Override
    public final boolean setMaskLength(int maskLength) {
        // Only 0..128 is accepted; otherwise false is returned and the old length stays.
        if ((maskLength < 0) || (maskLength > this.bitCount())) {
            return false;
        }

        this.bytesChar[16] = (char) maskLength;
        return true;
    }

    @Override
    public void maskIt() {
        // Clears bits from the mask length up to 127, e.g. with length 64 the last eight entries
        // become 0; length 128 changes nothing.
        for (int i = this.maskLength(); i < this.bitCount(); i++) {
            this.setBit(i, false);
        }
    }

    @Override
    public char[] bytes() {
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
        // True when all bits after the mask length are zero; length 128 leaves nothing to check.
        for (int i = this.maskLength(); i < this.bitCount(); i++) {
            if (this.bit(i)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isHost() {
        // So an address with mask length 128 is never a host.
        return !this.isPrefix();
    }

    @Override
    public AddressIp prefix() {
        // Works on a copy that keeps the mask length, so this object is left unmasked.
        AddressIpv6Mask masked = new AddressIpv6Mask(this);
        masked.maskIt();
        return masked;
    }

    @Override
    public long toUInt32() {
        // An IPv6 address always yields 0 here.
        return 0L;
    }

    @Override
    public boolean contains(AddressIp addr) {
        // Other families are refused first; then only the first maskLength bits decide, so length
        // 0 contains every IPv6 address.
        if (!addr.isV6()) {
            return false;
        }
        for (int i = 0; i < this.maskLength(); i++) {
            if (addr.bit(i) != this.bit(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean match(AddressIp other, boolean matchAll) {
        // With matchAll false the 16 address bytes are compared and the mask lengths are ignored.
        if (matchAll) {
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
        // Each pass writes two entries as four hex digits, then a ':' unless all 16 entries are
        // done; after the last group the index is kept as the text length.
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

        // An IPv4 argument also gives 2; being positive, it reads as greater to callers that only
        // test the sign.
        if (this.isV6() != obj.isV6()) {
            return 2;
        }

        // Addresses with different mask lengths, such as /64 and /48, are not ordered and give 2.
        if (this.maskLength() != obj.maskLength()) {
            return 2;
        }

        // Same family and mask: the first differing entry decides.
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

        // Needs an AddressIpv6Mask on the other side that accepts this through canEqual, then the
        // whole array must match.
        if (!(o instanceof AddressIpv6Mask)) {
            return false;
        }

        AddressIpv6Mask other = (AddressIpv6Mask) o;
        if (!other.canEqual(this)) {
            return false;
        }

        // Entry 16 is part of the array, so the same address under different masks is unequal.
        if (!Arrays.equals(this.bytesChar, other.bytesChar)) {
            return false;
        }

        return true;
    }

    /**
     * A subclass can override this to refuse equality with plain AddressIpv6Mask objects, keeping
     * equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AddressIpv6Mask;
    }

    @Override
    public int hashCode() {
        // Hashes the same 17 entries that equals compares, so equal objects get equal hashes: 59 +
        // Arrays.hashCode(bytesChar).
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + java.util.Arrays.hashCode(this.bytesChar);
        return result;
    }
}
