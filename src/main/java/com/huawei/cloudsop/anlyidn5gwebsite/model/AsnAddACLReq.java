/*
 * Message that carries a user id, device id, port and IP address bytes through the FStruct encoder
 * and decoder as one sequence, and renders itself as indented text. serialize and deserialize
 * handle the fields in the same fixed order. print builds the text that toString captures as a
 * UTF-8 string. The fields are public and start null, so all four must be set before print or
 * toString is called.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnAddACLReq implements FStruct {

    private static final Logger LOGGER = OssLogFactory.getLog(AsnAddACLReq.class);

    /**
     * 用户ID
     */
    public BigInteger iUserID;

    /**
     * 设备ID
     */
    public BigInteger iDevID;

    /**
     * 具体下发的哪个端口
     */
    public BigInteger iPort;

    /**
     * 具体的IP地址
     */
    public byte[] strDevIpAddress;

    /**
     * 拷贝构造
     *
     * @param arg 源对象
     * @throws NullPointerException if any of the arguments is {@code null}.
     */
    public AsnAddACLReq(AsnAddACLReq arg) {
        // BigInteger values are immutable, so sharing the references is enough; the byte array is
        // copied so that later changes to the source array do not reach the copy.
        iUserID = arg.iUserID;
        iDevID = arg.iDevID;
        iPort = arg.iPort;
        // Throws NullPointerException when the source has no address bytes.
        strDevIpAddress = new byte[arg.strDevIpAddress.length];
        System.arraycopy(arg.strDevIpAddress, 0, strDevIpAddress, 0, arg.strDevIpAddress.length);
    }

    public void serialize(Encoder enc) throws FStruException {
        // The four fields are written inside the sequence, between opening and finishing it.
        // deserialize reads in the same order, so both methods must change together.
        int seqNr = enc.serializeSequence();
        enc.serializeInteger(iUserID);
        enc.serializeInteger(iDevID);
        enc.serializeInteger(iPort);
        enc.serializeOctetString(strDevIpAddress);
        enc.finishedBy(seqNr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // Reads the fields in the order serialize writes them, overwriting any current values; the
        // number returned when the sequence opens is handed back to finishedBy.
        int seqNr = dec.deserializeSequence();
        iUserID = dec.deserializeInteger();
        iDevID = dec.deserializeInteger();
        iPort = dec.deserializeInteger();
        strDevIpAddress = dec.deserializeOctetString();
        dec.finishedBy(seqNr);
    }

    /**
     * With indent 0 the output is "{ -- SEQUENCE --", then each field on its own line indented two
     * spaces, such as "  iPort  =  8,", the last field without a comma, and finally "}" with no
     * trailing newline. A null integer field throws NullPointerException.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iUserID  =  ");
        os.print(iUserID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDevID  =  ");
        os.print(iDevID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iPort  =  ");
        os.print(iPort.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strDevIpAddress  =  ");
        os.print(FStruFormat.convertToString(strDevIpAddress));
        os.println();
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = null;
        String result = "";
        try {
            // Every Java platform must support UTF-8, so the catch branch, which returns the empty
            // string, is not reached in practice.
            ps = new PrintStream(baos, false, "utf-8");
            print(ps);
            result = baos.toString("utf-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("asn req tostring error:{}", e);
            return result;
        } finally {
            // Closing in finally runs on both the normal and the exception path; the text has
            // already been read from baos by then.
            if (ps != null) {
                ps.close();
            }
        }
        return result;
    }

    /**
     * Leaves every field null for deserialize or direct assignment to fill.
     */
    public AsnAddACLReq() {
    }
}
