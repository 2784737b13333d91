/*
 * Declares one event ID as an interface constant that any implementing or referencing class can
 * share.
 */
package com.huawei.network.consts.eventid;

public interface Test {

    public static final int QEVENT_AE_CHANGE_POSITION = 0x0000B7D3;// 47059

}
