package com.huawei.nce.collector.protocol.eqx.ext.optixsbs.frame;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.exception.ECommErrorCode;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils.QXIOStreamConvertor;

/**
 * the QX frame head
 */
public class QXFrameHead {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QXFrameHead.class);

    /**
     * the length of the frame head
     */
    private static final int QX_HEAD_LENGTH = 10;

    /**
     * the default ack value
     */
    private static final long QX_ACK = 0xFF;

    /**
     * the default data length
     */
    private static final int DATA_LEN = 50;

    /**
     * the ack flag
     */
    private long ack = QX_ACK;

    /**
     * Packet type
     */
    private int packageType;

    /**
     * Data packet SEQUENCE
     */
    private long datapackageSequence = 1;

    /**
     * Packet serial number
     */
    private int packageSequence;

    /**
     * number of packages, default 1
     */
    private int packageTotal = 1;

    /**
     * Data length after the frame head
     */
    private int datalength = DATA_LEN;

    /**
     * head reserved
     */
    private int headreserved;

    /**
     * @param bufvec the received bytes
     * @throws CommException common exception
     */
    public void readFromStream(byte[] bufvec) throws CommException {
        if ((bufvec == null) || (bufvec.length < QX_HEAD_LENGTH)) {
            LOGGER.error("readFromStream failed");
            throw new CommException(ECommErrorCode.QX.QX_PRASE_FAILUER);
        }
        int indexLength = 0;
        ack = QXIOStreamConvertor.readUnsignedByte(bufvec[indexLength]);
        indexLength++;
        packageType = QXIOStreamConvertor.readUnsignedByte(bufvec[indexLength]);
        indexLength++;
        datapackageSequence = QXIOStreamConvertor.readUnsignedShort(bufvec, indexLength);
        indexLength += 2;
        packageSequence = QXIOStreamConvertor.readUnsignedByte(bufvec[indexLength]);
        indexLength++;
        packageTotal = QXIOStreamConvertor.readUnsignedByte(bufvec[indexLength]);
        indexLength++;
        datalength = QXIOStreamConvertor.readUnsignedShort(bufvec, indexLength);
        indexLength += 2;
        headreserved = QXIOStreamConvertor.readUnsignedShort(bufvec, indexLength);
    }

    /**
     * return byte
     *
     * @return byte
     */
    public byte[] getHeadByte() {
        byte[] bytes = new byte[QX_HEAD_LENGTH];
        int indexLength = 0;
        System.arraycopy(EQXFrameConstant.num2bytes(ack, 1), 0, bytes, indexLength, 1);
        indexLength += 1;
        System.arraycopy(EQXFrameConstant.num2bytes(packageType, 1), 0, bytes, indexLength, 1);
        indexLength += 1;
        System.arraycopy(EQXFrameConstant.num2bytes(datapackageSequence, 2), 0, bytes, indexLength, 2);
        indexLength += 2;
        System.arraycopy(EQXFrameConstant.num2bytes(packageSequence, 1), 0, bytes, indexLength, 1);
        indexLength += 1;
        System.arraycopy(EQXFrameConstant.num2bytes(packageTotal, 1), 0, bytes, indexLength, 1);
        indexLength += 1;
        System.arraycopy(EQXFrameConstant.num2bytes(datalength, 2), 0, bytes, indexLength, 2);
        indexLength += 2;
        System.arraycopy(EQXFrameConstant.num2bytes(headreserved, 2), 0, bytes, indexLength, 2);
        return bytes;
    }

    /**
     * return type size
     *
     * @return type size
     */
    public int getTypeSize() {
        return QX_HEAD_LENGTH;
    }

    /**
     * @return ACK
     */
    public long ack() {
        return ack;
    }

    /**
     * @return packageType
     */
    public int packageType() {
        return packageType;
    }

    /**
     * @return datapackageSequence
     */
    public long datapackageSequence() {
        return datapackageSequence;
    }

    /**
     * @return packageSequence
     */
    public int packageSequence() {
        return packageSequence;
    }

    /**
     * @return packageTotal
     */
    public int packageTotal() {
        return packageTotal;
    }

    /**
     * @return datalength
     */
    public int datalength() {
        return datalength;
    }

    /**
     * @return headreserved
     */
    public int headreserved() {
        return headreserved;
    }

    /**
     * @param ack the ack
     * @return this
     */
    public QXFrameHead ack(long ack) {
        this.ack = ack;
        return this;
    }

    /**
     * @param packageType the packageType
     * @return this
     */
    public QXFrameHead packageType(int packageType) {
        this.packageType = packageType;
        return this;
    }

    /**
     * @param datapackageSequence the datapackageSequence
     * @return this
     */
    public QXFrameHead datapackageSequence(long datapackageSequence) {
        this.datapackageSequence = datapackageSequence;
        return this;
    }

    /**
     * @param packageSequence the packageSequence
     * @return this
     */
    public QXFrameHead packageSequence(int packageSequence) {
        this.packageSequence = packageSequence;
        return this;
    }

    /**
     * @param packageTotal the packageTotal
     * @return this
     */
    public QXFrameHead packageTotal(int packageTotal) {
        this.packageTotal = packageTotal;
        return this;
    }

    /**
     * @param datalength the datalength
     * @return this
     */
    public QXFrameHead datalength(int datalength) {
        this.datalength = datalength;
        return this;
    }

    /**
     * @param headreserved the headreserved
     * @return this
     */
    public QXFrameHead headreserved(int headreserved) {
        this.headreserved = headreserved;
        return this;
    }
}
