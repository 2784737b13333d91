/*
 * Single-field response message holding a return code, encoded and decoded as a one-element
 * sequence and printed in the same indented layout as the matching request message; toString
 * captures that text as UTF-8.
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

public class AsnAddACLRsp implements FStruct {

    private static final Logger LOGGER = OssLogFactory.getLog(AsnAddACLRsp.class);

    /**
     * 返回码
     */
    public BigInteger iReturnCode;

    /**
     * 拷贝构造
     *
     * @param arg 源对象
     * @throws NullPointerException if any of the arguments is {@code null}.
     */
    public AsnAddACLRsp(AsnAddACLRsp arg) {
        // Sharing the reference is enough because BigInteger is immutable.
        iReturnCode = arg.iReturnCode;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seqNr = enc.serializeSequence();
        enc.serializeInteger(iReturnCode);
        enc.finishedBy(seqNr);
    }

    /**
     * Must mirror serialize; the decoded value replaces the current return code.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seqNr = dec.deserializeSequence();
        iReturnCode = dec.deserializeInteger();
        dec.finishedBy(seqNr);
    }

    /**
     * With indent 0 and a code of 0 the output is "{ -- SEQUENCE --", "  iReturnCode  =  0" and
     * "}" with no trailing newline; a null code throws NullPointerException.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iReturnCode  =  ");
        os.print(iReturnCode.toString());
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
        // Stays empty and is returned as-is if the encoding step fails.
        String result = "";
        try {
            ps = new PrintStream(baos, false, "utf-8");
            print(ps);
            result = baos.toString("utf-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("asn rsp tostring error:{}", e);
            return result;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return result;
    }

    /**
     * Leaves iReturnCode null until deserialize or direct assignment sets it.
     */
    public AsnAddACLRsp() {
    }
}
