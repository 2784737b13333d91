/*
 * Builds and parses a command frame. It holds a QXFrameHead followed by a version number, a serial
 * number, a control word, a command code, a parameter length, the parameter bytes and a one-byte
 * end flag. initlogin and initlogout fill the command code and parameters for two fixed commands.
 * setDataString and setDataBytes store other parameters and keep paralen and the head's datalength
 * (17 plus paralen) in step. getBytes serializes the fields big-endian through
 * EQXFrameConstant.num2bytes. readFromStream fills the same fields from a received buffer after
 * checking its length against the head and the parameter length.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs.frame;

import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.exception.ECommErrorCode;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.FrameCommon;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils.DesCommonUtil;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils.QXIOStreamConvertor;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * the QX frame
 */
public class QXFrame {
    /**
     * Regulates the minimum length of the QXFrame frame
     */
    public static final int MIN_QX_FRAME_SIZE = 17;

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QXFrame.class);

    /**
     * login command
     */
    private static final int LOGIN_CMD = 24906;

    /**
     * logout command
     */
    private static final int LOGOUT_CMD = 24868;

    /**
     * default version number
     */
    private static final int VERSION_NUM = 83886080;

    /**
     * command control
     */
    private static final int CMD_CTRL = 32768;

    /**
     * Parameter length fixed default
     */
    private static final int PARAM_LEN = 33;

    /**
     * Every data setter writes the parameter length plus 17 into this head's datalength. A head
     * set later through setFrameHead does not get that value.
     */
    private QXFrameHead frameHead = new QXFrameHead();

    /**
     * the version number
     */
    private int versionNum = VERSION_NUM;

    /**
     * The serial number of the current connection information
     */
    private int cmdserialnum;

    /**
     * The command control word
     */
    private int cmdctrl = CMD_CTRL;

    /**
     * The actual command value
     */
    private int cmdcode;

    /**
     * Parameter length
     */
    private int paralen = PARAM_LEN;

    /**
     * end flag
     */
    private int endflag;

    /**
     * the data string
     */
    private String dataString;

    /**
     * the data bytes
     */
    private byte[] dataBytes;

    /**
     * @param username username
     * @param psKey    password
     * @throws CommException common exception
     */
    public void initlogin(String username, char[] psKey) throws CommException {
        // The parameters are 33 bytes: a leading 0x2, the encrypted 16-byte username block at
        // offset 1 and the encrypted 16-byte password block at offset 17. This matches the default
        // paralen.
        setCmdcode(LOGIN_CMD);
        byte[] usernameByte = new byte[16];
        byte[] usernameBytes = new byte[0];
        try {
            usernameBytes = username.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("method initlogin occurs unsupported encoding exception.");
        }
        // The username is zero-padded to 16 bytes. A UTF-8 form longer than 16 bytes makes
        // arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(usernameBytes, 0, usernameByte, 0, usernameBytes.length);
        char[] decodePass = psKey;
        byte[] passByte = new byte[16];
        try {
            // The copy length is the password's char count, not its UTF-8 byte count. The password
            // is therefore expected to have at most 16 characters, each encoding to one UTF-8
            // byte.
            System.arraycopy(new String(decodePass).getBytes("UTF-8"), 0, passByte, 0, decodePass.length);
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("occurs unsupported encoding exception.");
        }

        byte[] data = new byte[33];
        System.arraycopy(EQXFrameConstant.num2bytes(0x2, 1), 0, data, 0, 1);
        System.arraycopy(DesCommonUtil.encryptByte(usernameByte), 0, data, 1, 16);
        System.arraycopy(DesCommonUtil.encryptByte(passByte), 0, data, 17, 16);

        // setDataBytes sets paralen to 33 and the head's datalength to 50.
        setDataBytes(data);
        // decodePass is the caller's psKey array itself, so this clearing acts on the caller's
        // array, and it happens only after both blocks are built.
        StringUtil.clearCharArray(decodePass);
    }

    /**
     * init the logout command
     */
    public void initlogout() {
        setCmdcode(LOGOUT_CMD);
        // A single zero byte as the parameter gives a paralen of 1 and a datalength of 18.
        setDataBytes(FrameCommon.num2bytes(0L, 1));
    }

    /**
     * read the frame from the received bytes
     *
     * @param bufvec the received bytes
     * @throws CommException common exception
     */
    public void readFromStream(byte[] bufvec) throws CommException {
        // The head is parsed first, and its datalength must exceed 17. A frame with no parameter
        // bytes is reported as a receive failure, not a parse failure.
        frameHead.readFromStream(bufvec);

        if (frameHead.datalength() - MIN_QX_FRAME_SIZE <= 0) {
            dataBytes = new byte[0];
            LOGGER.info("TEHFCPFrame readFromStream: no data");
            throw new CommException(ECommErrorCode.QX.QX_RECEIVE_FAILED);
        }

        // Fields start after the 10-byte head. The 17 further bytes are the 16 bytes of fixed
        // fields plus the end flag, so buffers under 27 bytes are rejected.
        int indexLength = frameHead.getTypeSize();
        if (bufvec.length < indexLength + MIN_QX_FRAME_SIZE) {
            LOGGER.error("TEHFCPFrame readFromStream: frame too short");
            throw new CommException(ECommErrorCode.QX.QX_PRASE_FAILUER);
        }
        setVersionNum(QXIOStreamConvertor.readInt(bufvec, indexLength));
        indexLength += 4;
        setCmdserialnum(QXIOStreamConvertor.readInt(bufvec, indexLength));
        indexLength += 4;
        setCmdctrl(QXIOStreamConvertor.readUnsignedShort(bufvec, indexLength));
        indexLength += 2;
        setCmdcode(QXIOStreamConvertor.readUnsignedShort(bufvec, indexLength));
        indexLength += 2;
        setParalen(QXIOStreamConvertor.readInt(bufvec, indexLength));
        indexLength += 4;

        // paralen is read as a signed int, so zero or a negative value skips the parameter block.
        // The bound keeps one byte after the parameters for the end flag: with a 60-byte buffer
        // and indexLength 26, paralen may be at most 33.
        if (getParalen() > 0) {
            if (getParalen() > bufvec.length - indexLength - 1) {
                LOGGER.error("TEHFCPFrame readFromStream: invalid parameter length");
                throw new CommException(ECommErrorCode.QX.QX_PRASE_FAILUER);
            }
            byte[] tmpByte = new byte[getParalen()];
            System.arraycopy(bufvec, indexLength, tmpByte, 0, getParalen());
            setDataBytes(tmpByte);
            indexLength += getParalen();
        }

        // The end flag is read right after the parameters, at an offset the checks above keep
        // inside the buffer.
        setEndflag(QXIOStreamConvertor.readUnsignedByte(bufvec[indexLength]));
    }

    /**
     * @param dataString the data string
     */
    public void setDataString(String dataString) {
        // The string is kept for getDataString. paralen becomes its UTF-8 byte length, and the
        // head's datalength that length plus 17.
        this.dataString = dataString;
        try {
            dataBytes = dataString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("method setDataString occurs unsupported encoding exception.");
        }
        setParalen((null == dataBytes) ? 0 : dataBytes.length);
        frameHead.datalength(MIN_QX_FRAME_SIZE + getParalen());
    }

    /**
     * @return byte
     */
    public byte[] getDataBytes() {
        // Returns a copy. This needs dataBytes set first, by a data setter, initlogin, initlogout
        // or a received frame with parameters.
        return Arrays.copyOf(dataBytes, dataBytes.length);
    }

    /**
     * set data bytes
     *
     * @param dataBytes data bytes
     */
    public void setDataBytes(byte[] dataBytes) {
        // Stores a copy and clears dataString, so getDataString returns null once byte parameters
        // are set.
        this.dataBytes = Arrays.copyOf(dataBytes, dataBytes.length);
        dataString = null;
        setParalen(dataBytes.length);
        frameHead.datalength(MIN_QX_FRAME_SIZE + dataBytes.length);
    }

    /**
     * get the byte list
     *
     * @return bytes
     */
    public byte[] getBytes() {
        // The size is 10 for the head, plus 17, plus paralen, taken from paralen rather than from
        // the head's datalength. The login frame comes to 60 bytes.
        byte[] bytes = new byte[frameHead.getTypeSize() + MIN_QX_FRAME_SIZE + getParalen()];

        int indexLength = 0;
        System.arraycopy(frameHead.getHeadByte(), 0, bytes, indexLength, frameHead.getTypeSize());
        indexLength += frameHead.getTypeSize();
        System.arraycopy(EQXFrameConstant.num2bytes(versionNum, 4), 0, bytes, indexLength, 4);
        indexLength += 4;
        System.arraycopy(EQXFrameConstant.num2bytes(cmdserialnum, 4), 0, bytes, indexLength, 4);
        indexLength += 4;
        System.arraycopy(EQXFrameConstant.num2bytes(cmdctrl, 2), 0, bytes, indexLength, 2);
        indexLength += 2;
        System.arraycopy(EQXFrameConstant.num2bytes(cmdcode, 2), 0, bytes, indexLength, 2);
        indexLength += 2;
        System.arraycopy(EQXFrameConstant.num2bytes(paralen, 4), 0, bytes, indexLength, 4);
        indexLength += 4;

        // With a paralen of 1, the byte written is a zero value rather than the stored byte, which
        // gives the same bytes as initlogout's single zero parameter.
        if (paralen > 1) {
            System.arraycopy(dataBytes, 0, bytes, indexLength, paralen);
            indexLength += paralen;
        } else {
            System.arraycopy(EQXFrameConstant.num2bytes(0L, 1), 0, bytes, indexLength, paralen);
            indexLength += 1;
        }

        // The end flag fills the last byte of the array.
        System.arraycopy(EQXFrameConstant.num2bytes(endflag, 1), 0, bytes, indexLength, 1);

        return bytes;
    }

    public QXFrameHead getFrameHead() {
        return frameHead;
    }

    public void setFrameHead(QXFrameHead frameHead) {
        this.frameHead = frameHead;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public int getCmdserialnum() {
        return cmdserialnum;
    }

    public void setCmdserialnum(int cmdserialnum) {
        this.cmdserialnum = cmdserialnum;
    }

    public int getCmdctrl() {
        return cmdctrl;
    }

    public void setCmdctrl(int cmdctrl) {
        this.cmdctrl = cmdctrl;
    }

    public int getCmdcode() {
        return cmdcode;
    }

    public void setCmdcode(int cmdcode) {
        this.cmdcode = cmdcode;
    }

    public int getParalen() {
        return paralen;
    }

    public void setParalen(int paralen) {
        this.paralen = paralen;
    }

    public int getEndflag() {
        return endflag;
    }

    public void setEndflag(int endflag) {
        this.endflag = endflag;
    }

    public String getDataString() {
        return dataString;
    }
}
