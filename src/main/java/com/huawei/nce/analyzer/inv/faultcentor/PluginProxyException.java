package com.huawei.nce.analyzer.inv.faultcentor;

import com.huawei.nce.anly.inv.cbb.InvResType;

/**
 * Unchecked wrapper for plugin proxy failures; the messages label the proxied type as
 * dependResType.
 */
public class PluginProxyException extends RuntimeException {
    public PluginProxyException(final String message) {
        super(message);
    }

    /**
     * 获取插件代理数据异常
     *
     * @param resType 资源类型
     * @param cause 异常信息实例
     */
    public PluginProxyException(final InvResType resType, final Throwable cause) {
        super(String.format("PluginProxy res failed, resType: %s", resType), cause);
    }

    /**
     * 插件代理调用异常
     *
     * @param srcResType 插件代理的资源类型
     * @param dstResType 被代理的资源类型
     */
    public PluginProxyException(final InvResType srcResType, final InvResType dstResType) {
        // The source type is printed as resType and the proxied type as dependResType, with no
        // cause attached.
        super(String.format("PluginProxy res failed, resType: %s, dependResType: %s", srcResType, dstResType));
    }

    /**
     * 插件代理调用异常
     *
     * @param srcResType 插件代理的资源类型
     * @param dstResType 被代理的资源类型
     * @param cause 异常信息实例
     */
    public PluginProxyException(final InvResType srcResType, final InvResType dstResType, final Throwable cause) {
        super(String.format("PluginProxy res failed, resType: %s, dependResType: %s", srcResType, dstResType), cause);
    }
}
