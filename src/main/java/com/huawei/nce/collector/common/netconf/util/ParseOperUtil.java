/*
 * Joins the error messages of RPC error entries into one semicolon-separated string, returning
 * null when there are none.
 */
package com.huawei.nce.collector.common.netconf.util;

import com.huawei.nce.collector.common.netconf.protocol.RpcErrorInfo;

import java.util.List;

/**
 * 常驻使用
 *
 */
public final class ParseOperUtil {
    private static final ParseOperUtil INSTANCE = new ParseOperUtil();

    private ParseOperUtil() {
    }

    public static ParseOperUtil getIns() {
        return INSTANCE;
    }


    /**
     * 报文结果解析
     * 
     * @param rpcErrorInfos 报文结果
     * @return 错误信息
     */
    public String buildFailedRsp(final List<RpcErrorInfo> rpcErrorInfos) {
        // A null or empty list gives null, while a list whose messages are all null gives an empty
        // string.
        if (rpcErrorInfos == null || rpcErrorInfos.isEmpty()) {
            return null;
        }

        return buildErrorMessages(rpcErrorInfos);
    }

    private String buildErrorMessages(final List<RpcErrorInfo> errorInfos) {
        final StringBuilder sb = new StringBuilder("");
        final int errSize = errorInfos.size();
        for (int i = 0; i < errSize; i++) {
            final RpcErrorInfo info = errorInfos.get(i);
            if (info.getErrMsg() != null) {
                sb.append(info.getErrMsg());
                // A separator follows each non-null message except on the last entry, so messages
                // a and b give a;b.
                if (i < errSize - 1) {
                    sb.append(';');
                }
            }
        }
        return sb.toString();
    }
}
