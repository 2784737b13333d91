/*
 * Mutable holder for one NetFlow v5 flow record, filled field by field by
 * NetStreamV5Parser.parseRecord through its setters. Unsigned wire values are widened: 8-bit and
 * 16-bit fields go into int and 32-bit fields into long, so none of them turn negative. equals
 * compares all eighteen fields, treating addresses null-safely through AddressUtils.equals.
 * hashCode mixes the same eighteen fields so that equal records hash alike.
 */
package com.huawei.nce.collector.netstreamparser.v5;

import com.huawei.nce.collector.netstreamparser.utils.AddressUtils;

import java.net.InetAddress;

/**
 * Netflow V5 record
 */
public class NetStreamV5Record {

    /**
     * The parser fills all three addresses from consecutive 4-byte fields. A record built without
     * setters keeps them null, which equals and hashCode both tolerate.
     */
    private InetAddress srcAddr;

    private InetAddress dstAddr;

    private InetAddress nextHop;

    /**
     * Interface indexes are read as unsigned 16-bit values, from 0 to 65535.
     */
    private int inputIface;

    private int outputIface;

    /**
     * Unsigned 32-bit counters are kept in long so values above 2^31 - 1 stay positive, giving a
     * range of 0 to 4294967295.
     */
    private long packetCount;

    private long octetCount;

    /**
     * Also unsigned 32-bit values kept in long; parseRecord reads first and then last, right after
     * the two counters.
     */
    private long first;

    private long last;

    /**
     * Ports are read as unsigned 16-bit values.
     */
    private int srcPort;

    private int dstPort;

    /**
     * tcpFlags, protocol and tos are each a single unsigned byte, from 0 to 255.
     */
    private int tcpFlags;

    private int protocol;

    private int tos;

    /**
     * AS numbers are read as unsigned 16-bit values.
     */
    private int srcAs;

    private int dstAs;

    /**
     * Prefix masks are read as unsigned bytes.
     */
    private int srcMask;

    private int dstMask;


    /**
     * Lists the fields in the same order parseRecord reads them, with addresses printed through
     * InetAddress.toString.
     */
    @Override
    public String toString() {
        return "NetFlowV5Record{" +
                "srcAddr=" + srcAddr +
                ", dstAddr=" + dstAddr +
                ", nextHop=" + nextHop +
                ", inputIface=" + inputIface +
                ", outputIface=" + outputIface +
                ", packetCount=" + packetCount +
                ", octetCount=" + octetCount +
                ", first=" + first +
                ", last=" + last +
                ", srcPort=" + srcPort +
                ", dstPort=" + dstPort +
                ", tcpFlags=" + tcpFlags +
                ", protocol=" + protocol +
                ", tos=" + tos +
                ", srcAs=" + srcAs +
                ", dstAs=" + dstAs +
                ", srcMask=" + srcMask +
                ", dstMask=" + dstMask +
                '}';
    }

    /**
     * Only another NetStreamV5Record can match; the instanceof check also makes a null argument
     * return false.
     */
    @Override
    public boolean equals(Object object) {
        // self check
        if (object == this) {
            return true;
        }

        // input null check, and instanceof check
        if (object instanceof NetStreamV5Record) {
            NetStreamV5Record that = (NetStreamV5Record) object;
            // Addresses compare through AddressUtils.equals, so two null addresses match. The
            // primitive fields compare by value in wire order, stopping at the first difference.
            return AddressUtils.equals(srcAddr, that.getSrcAddr())
                    && AddressUtils.equals(dstAddr, that.getDstAddr())
                    && AddressUtils.equals(nextHop, that.getNextHop())
                    && inputIface == that.getInputIface()
                    && outputIface == that.getOutputIface()
                    && packetCount == that.getPacketCount()
                    && octetCount == that.getOctetCount()
                    && first == that.getFirst()
                    && last == that.getLast()
                    && srcPort == that.getSrcPort()
                    && dstPort == that.getDstPort()
                    && tcpFlags == that.getTcpFlags()
                    && protocol == that.getProtocol()
                    && tos == that.getTos()
                    && srcAs == that.getSrcAs()
                    && dstAs == that.getDstAs()
                    && srcMask == that.getSrcMask()
                    && dstMask == that.getDstMask();
        }
        return false;
    }

    /**
     * Multiplies and then XORs over the same eighteen fields that equals checks, so equal records
     * hash alike. Null addresses contribute 0, matching the null handling in equals.
     */
    @Override
    public int hashCode() {
        final int primeNumber = 1000003;
        int hCode = 1;
        hCode *= primeNumber;
        hCode ^= this.srcAddr == null ? 0 : this.srcAddr.hashCode();
        hCode *= primeNumber;
        hCode ^= this.dstAddr == null ? 0 : this.dstAddr.hashCode();
        hCode *= primeNumber;
        hCode ^= this.nextHop == null ? 0 : this.nextHop.hashCode();
        hCode *= primeNumber;
        hCode ^= this.inputIface;
        hCode *= primeNumber;
        hCode ^= this.outputIface;
        hCode *= primeNumber;
        final int packetCountOffset = 32;
        // Folds the long to 32 bits by XORing the high half with the low half, then the compound
        // ^= narrows the result to int. Example: packetCount 4294967296 (2^32) gives 1 ^
        // 4294967296, whose low 32 bits are 1.
        hCode ^= (this.packetCount >>> packetCountOffset) ^ this.packetCount;
        hCode *= primeNumber;
        final int octetCountOffset = 32;
        hCode ^= (this.octetCount >>> octetCountOffset) ^ this.octetCount;
        hCode *= primeNumber;
        final int firstOffset = 32;
        hCode ^= (this.first >>> firstOffset) ^ this.first;
        hCode *= primeNumber;
        final int lastOffset = 32;
        hCode ^= (this.last >>> lastOffset) ^ this.last;
        hCode *= primeNumber;
        hCode ^= this.srcPort;
        hCode *= primeNumber;
        hCode ^= this.dstPort;
        hCode *= primeNumber;
        hCode ^= this.tcpFlags;
        hCode *= primeNumber;
        hCode ^= this.protocol;
        hCode *= primeNumber;
        hCode ^= this.tos;
        hCode *= primeNumber;
        hCode ^= this.srcAs;
        hCode *= primeNumber;
        hCode ^= this.dstAs;
        hCode *= primeNumber;
        hCode ^= this.srcMask;
        hCode *= primeNumber;
        hCode ^= this.dstMask;
        return hCode;
    }

    /**
     * Getters return the stored references and values unchanged, and equals reads the other record
     * only through them.
     */
    public InetAddress getSrcAddr() {
        return srcAddr;
    }

    public InetAddress getDstAddr() {
        return dstAddr;
    }

    public InetAddress getNextHop() {
        return nextHop;
    }

    public int getInputIface() {
        return inputIface;
    }

    public int getOutputIface() {
        return outputIface;
    }

    public long getPacketCount() {
        return packetCount;
    }

    public long getOctetCount() {
        return octetCount;
    }

    public long getFirst() {
        return first;
    }

    public long getLast() {
        return last;
    }

    public int getSrcPort() {
        return srcPort;
    }

    public int getDstPort() {
        return dstPort;
    }

    public int getTcpFlags() {
        return tcpFlags;
    }

    public int getProtocol() {
        return protocol;
    }

    public int getTos() {
        return tos;
    }

    public int getSrcAs() {
        return srcAs;
    }

    public int getDstAs() {
        return dstAs;
    }

    public int getSrcMask() {
        return srcMask;
    }

    public int getDstMask() {
        return dstMask;
    }

    /**
     * Setters take values without checks. Changing any field alters hashCode, so a record must not
     * be mutated while it is stored in a hash-based collection.
     */
    public void setSrcAddr(InetAddress srcAddr) {
        this.srcAddr = srcAddr;
    }

    public void setDstAddr(InetAddress dstAddr) {
        this.dstAddr = dstAddr;
    }

    public void setNextHop(InetAddress nextHop) {
        this.nextHop = nextHop;
    }

    public void setInputIface(int inputIface) {
        this.inputIface = inputIface;
    }

    public void setOutputIface(int outputIface) {
        this.outputIface = outputIface;
    }

    public void setPacketCount(long packetCount) {
        this.packetCount = packetCount;
    }

    public void setOctetCount(long octetCount) {
        this.octetCount = octetCount;
    }

    public void setFirst(long first) {
        this.first = first;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public void setSrcPort(int srcPort) {
        this.srcPort = srcPort;
    }

    public void setDstPort(int dstPort) {
        this.dstPort = dstPort;
    }

    public void setTcpFlags(int tcpFlags) {
        this.tcpFlags = tcpFlags;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setTos(int tos) {
        this.tos = tos;
    }

    public void setSrcAs(int srcAs) {
        this.srcAs = srcAs;
    }

    public void setDstAs(int dstAs) {
        this.dstAs = dstAs;
    }

    public void setSrcMask(int srcMask) {
        this.srcMask = srcMask;
    }

    public void setDstMask(int dstMask) {
        this.dstMask = dstMask;
    }


}
