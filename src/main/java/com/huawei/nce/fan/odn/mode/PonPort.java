/*
 * PON port node whose native id is the full port string and whose name drops everything up to the
 * first slash.
 */
package com.huawei.nce.fan.odn.mode;

import lombok.EqualsAndHashCode;

/**
 * PONPort对象
 */
@EqualsAndHashCode(callSuper = true)
public class PonPort extends Node {
    private static final long serialVersionUID = -1310560599305133188L;

    public PonPort(String resId, String portRes) {
        super(NodeType.LTP);
        this.setResId(resId);
        this.setName(getOnlyPortName(portRes));
        this.setNativeId(portRes);
    }

    private static String getOnlyPortName(String portRes) {
        int index = portRes.indexOf('/');
        if (index > 0) {
            return portRes.substring(index + 1);
        } else {
            return portRes;
        }
    }
}
