/*
 * Computes an uplink port's send throughput from the base flow's two counter samples.
 * setFieldValue stores the first sample as txData in kbit, and setSpeed turns the second sample
 * into kbit, subtracts txData and divides by the 10-second gap. An invalid sample is skipped at
 * either step.
 */
package com.huawei.nce.anscript.collectitem.upporttraffic;

import com.huawei.nce.anscript.model.traffic.UpLinkPortTrafficInfo;
import com.huawei.nce.anscript.util.MathUtils;

import java.math.BigInteger;

/**
 * 获取上行端口发送数据
 *
 */
public class GetUpPortSendRate extends GetUpPortRate {
    /**
     * 设置发送数据量
     *
     * @param entry 采集端口实例
     * @param key 当前采集端口
     * @param value 采集到的发送数据
     */
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        UpLinkPortTrafficInfo port = (UpLinkPortTrafficInfo) entry;

        //采集到的数据
        BigInteger intValue = MathUtils.toBigInteger(value);

        if (!isNotValidValue(intValue)) {
            //采集到的数据byte转成kbit
            port.setTxData(MathUtils.divide(intValue, 125L));
        }
    }

    @Override
    public void setSpeed(Object packet, String nextValue) {
        UpLinkPortTrafficInfo port = (UpLinkPortTrafficInfo) packet;

        //下一次采集到的数据
        BigInteger intValue = MathUtils.toBigInteger(nextValue);
        if (!isNotValidValue(intValue)) {
            //下一次采集到的数据byte转成kbit
            intValue = MathUtils.divide(intValue, 125L);
            // 之前采集到的数据
            BigInteger txData = port.getTxData();

            // 计算每秒发送的数据（采样间隔10S）
            long txDataSpeed = (intValue.subtract(txData).longValue()) / 10L;
            // Example: samples of 500,000 and then 1,000,000 bytes become 4000 and 8000 kbit, so
            // (8000 - 4000) / 10 = 400 kbit per second; long division truncates any remainder.
            port.setTxDataSpeed(txDataSpeed);
        }
    }
}
