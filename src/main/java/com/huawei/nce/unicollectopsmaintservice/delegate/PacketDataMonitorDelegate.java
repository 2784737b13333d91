/*
 * Declares queries for packet data that a network element, picked by neId, sends and receives, all
 * returning a String and taking the caller's HttpContext. The variants differ in which of xpath,
 * day, count or receiveTime they take, while getRecvData gets its filters bundled in a
 * RecvDataParam.
 */
package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.model.RecvDataParam;

public interface PacketDataMonitorDelegate {
    String getXpathDaySendData(HttpContext reqContext, String neId, String day) throws ServiceException;

    String getXpathDayRecvData(HttpContext reqContext, String neId, String xpath, String day) throws ServiceException;

    String getXpathCurSendData(HttpContext reqContext, String neId, String xpath) throws ServiceException;

    String getXpathCurRecvData(HttpContext reqContext, String neId, String xpath, String count) throws ServiceException;

    String getSendData(HttpContext reqContext, String neId, String receiveTime) throws ServiceException;

    String getRecvData(HttpContext reqContext, RecvDataParam recvDataParam) throws ServiceException;
}
