/*
 * Declares int result codes for fault-location tasks as implicit public static final constants,
 * which are inlined into referencing classes at compile time, so changing a value means
 * recompiling those classes.
 */
package com.huawei.network.consts.errcode;

public interface IfaultlocateErrCode
{
    int DMS_FAULT_ERROR_REMOTEIP = 0x24000143; // 表示在L3层面没有找到下一跳
    int DMS_FAULT_ERROR_PREPROCESS = 0x24000146; // 预处理失败
    int DMS_FAULT_ERROR_PWPEER = 0x24000147; // 列表中含有两边都是PW的跳
    int DMS_FAULT_ERROR_LINKPEER = 0x24000148; // 列表中含有非同种接口组成的跳
    int DMS_FAULT_ERROR_TRUNKMEMBER = 0x24000149; // 列表中含有TrunkMember
    int DMS_FAULT_ERROR_PWAC = 0x2400014a; // 列表中含有PW或者仅且一端是PW的跳
    int DMS_FAULT_ERROR_ALARMPARA = 0x2400014b; // 创建故障定位任务时，告警表中采集到的网元或者接口为空
    int DMS_FAULT_ERROR_NOT_SUPPORT_FUN = 0x24000186; // 网元不支持此功能
    int DMS_FAULT_ERROR_BGPPEER = 0x24000187; // 列表中含有两边都是BGP的跳
    int DMS_FAULT_ERROR_LOCAL_SUBIF = 0x24000269; // 子接口永远通？
}
