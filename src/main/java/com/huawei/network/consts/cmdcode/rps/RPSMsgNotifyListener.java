package com.huawei.network.consts.cmdcode.rps;

/**
 *   RPS服务器的消息监听
 * 
 */
public interface RPSMsgNotifyListener 
{
       /**
        *   RPS服务器的消息推送
        */
        public static final int ACCESS_CMD_RPS_NOTIFY_MESSAGE = 10487575;
}
