package com.huawei.nce.collector.protocol.eqx.ext;

import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.exception.ECommErrorCode;
import com.huawei.nce.collector.protocol.IProtocol;

/**
 * 网络协议抽象类
 */
public abstract class ANetProtocol implements IProtocol {
    /**
     * 连接
     *
     * @throws CommException 异常
     */
    @Override
    public abstract void connect() throws CommException;

    /**
     * 断开连接
     *
     * @throws CommException 异常
     */
    @Override
    public abstract void disconnect() throws CommException;

    /**
     * 判断IO流是否为空
     *
     * @param iostream IO流
     * @throws CommException 异常
     */
    protected void isNull(Object iostream) throws CommException{
        // Any non-null stream returns silently; a null stream is reported as a connect failure, so
        // callers can check each stream right after opening it.
        if (null != iostream) {
            return;
        }
        throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
    }
}
