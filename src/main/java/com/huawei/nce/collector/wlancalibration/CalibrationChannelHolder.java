/*
 * Keeps, per device MAC, the Netty channel context, HTTP/2 connection encoder and stream id in one
 * shared singleton, so calibration messages can later be written back over that device's HTTP/2
 * link. updateChannel stores all three values under the same upper-cased key, and every getter
 * applies the same normalization, so the letter case of the MAC passed in does not matter.
 */
package com.huawei.nce.collector.wlancalibration;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.Http2ConnectionEncoder;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 校准使用http2
 * 保存收集器channel，以建立http2链接
 *
 */
public final class CalibrationChannelHolder
{
    /**
     * Created eagerly during class initialization, so getInstance needs no locking.
     */
    private static CalibrationChannelHolder instance = new CalibrationChannelHolder();

    /**
     * Like the two maps below, keyed by the upper-cased MAC; ConcurrentHashMap lets handler and
     * sender threads update and read entries at the same time.
     */
    private final Map<String, ChannelHandlerContext> channelCtxMaps = new ConcurrentHashMap<>();

    private final Map<String, Http2ConnectionEncoder> connectionMaps = new ConcurrentHashMap<>();

    private final Map<String, Integer> frameIdMaps = new ConcurrentHashMap<>();

    private CalibrationChannelHolder()
    {
    }

    /**
     * 取CalibrationChannelHolder实例对象
     * @return holder实例对象
     */
    public static CalibrationChannelHolder getInstance()
    {
        return instance;
    }

    /**
     * 保存channel对象
     * @param mac 设备mac
     * @param ctx channel对象
     * @param connectionEncoder http2链接对象
     * @param streamId 流id
     */
    public void updateChannel(String mac, ChannelHandlerContext ctx,
        Http2ConnectionEncoder connectionEncoder, int streamId)
    {
        // Locale.ENGLISH keeps "aa-bb" and "AA-BB" on one key whatever the default locale is; a
        // null mac throws NullPointerException here. A later call for the same MAC replaces all
        // three entries.
        String macUpperCase = mac.toUpperCase(Locale.ENGLISH);
        channelCtxMaps.put(macUpperCase, ctx);
        connectionMaps.put(macUpperCase, connectionEncoder);
        frameIdMaps.put(macUpperCase, streamId);
    }

    /**
     * 是否已有对应mac的channel对象
     * @param mac 设备mac
     * @return true表示已存在，否则不存在
     */
    public boolean hasChannel(String mac)
    {
        String macUpperCase = mac.toUpperCase(Locale.ENGLISH);
        return channelCtxMaps.containsKey(macUpperCase);
    }

    /**
     * 取对应mac的channel对象
     * @param mac 设备mac
     * @return channel对象
     */
    public ChannelHandlerContext getChannel(String mac)
    {
        String macUpperCase = mac.toUpperCase(Locale.ENGLISH);
        return channelCtxMaps.get(macUpperCase);
    }

    /**
     * 取http2链接对象
     * @param mac 设备mac
     * @return http2链接对象
     */
    public Http2ConnectionEncoder getConnection(String mac)
    {
        String macUpperCase = mac.toUpperCase(Locale.ENGLISH);
        return connectionMaps.get(macUpperCase);
    }

    /**
     * Valid only after updateChannel has stored this MAC: for an unknown MAC the map returns null,
     * and unboxing that to int throws NullPointerException.
     */
    public int getFrameId(String mac)
    {
        String macUpperCase = mac.toUpperCase(Locale.ENGLISH);
        return frameIdMaps.get(macUpperCase);
    }
}
