// Stand-in for the product family's binary struct codec library (net.commustru, outside code that
// no part holds): writes values as BER-style tag-length-value items (INTEGER 0x02 as two's
// complement, OCTET STRING 0x04, SEQUENCE 0x30 with definite lengths). A sequence is opened by
// serializeSequence(), which returns its number, and closed by finishedBy(number), which writes
// its length in front of the items written since.
package net.commustru.fstru;

import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class Encoder {
    static final int TAG_INTEGER = 0x02;

    static final int TAG_OCTET_STRING = 0x04;

    static final int TAG_SEQUENCE = 0x30;

    private byte[] buf = new byte[64];

    private int size;

    /**
     * Open sequences, innermost first: each holds its number and the offset where its content
     * begins.
     */
    private final Deque<int[]> open = new ArrayDeque<>();

    private int nextSeqNr;

    public void serializeInteger(BigInteger value) throws FStruException {
        if (value == null) {
            throw new FStruException("INTEGER value is missing");
        }
        writeItem(TAG_INTEGER, value.toByteArray());
    }

    public void serializeOctetString(byte[] value) throws FStruException {
        if (value == null) {
            throw new FStruException("OCTET STRING value is missing");
        }
        writeItem(TAG_OCTET_STRING, value);
    }

    public int serializeSequence() {
        append(new byte[] {(byte) TAG_SEQUENCE});
        int seqNr = nextSeqNr++;
        open.push(new int[] {seqNr, size});
        return seqNr;
    }

    public void finishedBy(int seqNr) throws FStruException {
        int[] innermost = open.peek();
        if (innermost == null || innermost[0] != seqNr) {
            throw new FStruException("sequence " + seqNr + " is not the innermost open sequence");
        }
        open.pop();
        byte[] length = encodeLength(size - innermost[1]);
        ensure(size + length.length);
        System.arraycopy(buf, innermost[1], buf, innermost[1] + length.length, size - innermost[1]);
        System.arraycopy(length, 0, buf, innermost[1], length.length);
        size += length.length;
    }

    /**
     * The bytes written so far.
     */
    public byte[] toByteArray() throws FStruException {
        if (!open.isEmpty()) {
            throw new FStruException("sequence " + open.peek()[0] + " is not finished");
        }
        return Arrays.copyOf(buf, size);
    }

    private void writeItem(int tag, byte[] content) {
        append(new byte[] {(byte) tag});
        append(encodeLength(content.length));
        append(content);
    }

    static byte[] encodeLength(int length) {
        if (length < 0x80) {
            return new byte[] {(byte) length};
        }
        int count = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
        byte[] out = new byte[count + 1];
        out[0] = (byte) (0x80 | count);
        for (int i = count; i > 0; i--) {
            out[i] = (byte) length;
            length >>>= 8;
        }
        return out;
    }

    private void append(byte[] bytes) {
        ensure(size + bytes.length);
        System.arraycopy(bytes, 0, buf, size, bytes.length);
        size += bytes.length;
    }

    private void ensure(int capacity) {
        if (capacity > buf.length) {
            buf = Arrays.copyOf(buf, Math.max(capacity, buf.length * 2));
        }
    }
}
