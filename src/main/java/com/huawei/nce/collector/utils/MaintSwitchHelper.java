/*
 * Holds a single on/off maintenance flag that decides whether events are forwarded for
 * maintenance. register creates an instance and stores it in ShareCenter under this class, and
 * getInstance looks it up by the same key, so register has to run before callers use getInstance.
 * setMaintSwitch updates and logs the flag, and isNeedSend reads it for each event.
 */
package com.huawei.nce.collector.utils;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;

/**
 * 维护开关控制类
 */
public final class MaintSwitchHelper {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MaintSwitchHelper.class);

    /**
     * Starts false, so isNeedSend rejects every event until setMaintSwitch(true) is called.
     */
    private boolean maintSwitch;

    private MaintSwitchHelper() {
    }

    /**
     * 获取维护开关实例
     *
     * @return 维护开关实例
     */
    public static MaintSwitchHelper getInstance() {
        return (MaintSwitchHelper) ShareCenter.getContentFromCenter(MaintSwitchHelper.class);
    }

    /**
     * 添加该对象到共享中心
     */
    public static void register() {
        MaintSwitchHelper maintSwitchHelper = new MaintSwitchHelper();
        ShareCenter.addContentToCenter(MaintSwitchHelper.class, maintSwitchHelper);
    }

    /**
     * 判断当前事件是否需要发送
     *
     * @param event event
     * @return 是否需要发送 boolean
     */
    public boolean isNeedSend(Event event) {
        // True only when the flag is on, the event is a BasicEvent, and its sensor path is neither
        // null nor empty; any other Event type is rejected.
        return maintSwitch && event instanceof BasicEvent
            && !StringUtils.isEmpty(((BasicEvent) event).getSensorPath());
    }

    /**
     * 设置维护开关状态,并缓存到本实例中
     *
     * @param maintSwitch 维护开关状态
     */
    public void setMaintSwitch(boolean maintSwitch) {
        this.maintSwitch = maintSwitch;
        LOGGER.info("maint switch is {}", maintSwitch ? "on" : "off");
    }

    /**
     * 获取维护开关缓存状态
     *
     * @return 维护开关缓存状态
     */
    public boolean isMaintSwitch() {
        return this.maintSwitch;
    }
}
