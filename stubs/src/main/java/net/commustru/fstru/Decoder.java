// Stand-in for the product family's binary struct codec library (net.commustru, outside code that
// no part holds): reads the BER-style tag-length-value items that Encoder writes, in the same
// order. deserializeSequence() enters a sequence and returns its number; finishedBy(number)
// checks that its content was read to the end.
package net.commustru.fstru;

import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class Decoder {
    private final byte[] data;

    private int pos;

    /**
     * Entered sequences, innermost first: each holds its number and the offset where it ends.
     */
    private final Deque<int[]> open = new ArrayDeque<>();

    private int nextSeqNr;

    public Decoder(byte[] data) {
        this.data = data.clone();
    }

    public BigInteger deserializeInteger() throws FStruException {
        byte[] content = readItem(Encoder.TAG_INTEGER, "INTEGER");
        if (content.length == 0) {
            throw new FStruException("INTEGER without content at offset " + pos);
        }
        return new BigInteger(content);
    }

    public byte[] deserializeOctetString() throws FStruException {
        return readItem(Encoder.TAG_OCTET_STRING, "OCTET STRING");
    }

    public int deserializeSequence() throws FStruException {
        readTag(Encoder.TAG_SEQUENCE, "SEQUENCE");
        int length = readLength();
        int seqNr = nextSeqNr++;
        open.push(new int[] {seqNr, pos + length});
        return seqNr;
    }

    public void finishedBy(int seqNr) throws FStruException {
        int[] innermost = open.peek();
        if (innermost == null || innermost[0] != seqNr) {
            throw new FStruException("sequence " + seqNr + " is not the innermost open sequence");
        }
        if (pos != innermost[1]) {
            throw new FStruException("sequence " + seqNr + " ends at offset " + innermost[1] + ", read up to " + pos);
        }
        open.pop();
    }

    private byte[] readItem(int tag, String name) throws FStruException {
        readTag(tag, name);
        int length = readLength();
        byte[] content = Arrays.copyOfRange(data, pos, pos + length);
        pos += length;
        return content;
    }

    private void readTag(int tag, String name) throws FStruException {
        if (pos >= limit()) {
            throw new FStruException(name + " expected at offset " + pos + ", no data left");
        }
        int found = data[pos] & 0xFF;
        if (found != tag) {
            throw new FStruException(name + " expected at offset " + pos + ", found tag 0x" + Integer.toHexString(found));
        }
        pos++;
    }

    private int readLength() throws FStruException {
        if (pos >= limit()) {
            throw new FStruException("length expected at offset " + pos);
        }
        int first = data[pos++] & 0xFF;
        int length = first;
        if (first >= 0x80) {
            int count = first & 0x7F;
            if (count == 0 || count > 4 || pos + count > limit()) {
                throw new FStruException("bad length at offset " + (pos - 1));
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | (data[pos++] & 0xFF);
            }
        }
        if (length < 0 || pos + length > limit()) {
            throw new FStruException("length " + length + " at offset " + pos + " runs past the data");
        }
        return length;
    }

    private int limit() {
        int[] innermost = open.peek();
        return innermost == null ? data.length : innermost[1];
    }
}
