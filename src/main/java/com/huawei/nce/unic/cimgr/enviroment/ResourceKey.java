package com.huawei.nce.unic.cimgr.enviroment;

/**
 * Keys for ITaskEnviroment. Each key holds one value, and its type is agreed between the code that
 * puts it and the code that reads it; nothing here checks it. Several keys share an environment,
 * so a second put under the same key replaces the first value.
 */
public enum ResourceKey {
    DEVICE_AGENT,
    DEVICE,
    INTERPRETER,
    CHECKITEM,
    VENDOR,
    CHECK_TEMPLATE,
    PYTHON_INTERPRETER,
    FLAG_OBJ,
    DB,
    EXTEND_DATA,

    STATES,

    SNMP_PROXY,

    // 设备连接状态 FALSE:连接失败
    DEVICE_CONNECT_STATUS,

    // 巡检模板执行时对应的任务名称 （收集时脚本对应的pipeline名称），taskName
    TASK_NAME,
    // 周期性巡检用于保存巡检够需要的收集项 List<String> 其格式为 细化到子集的收集项名称 如:CPU利用率
    COLLECT_ITEMS,
    // 周期性巡检使用 使用周期巡检时此时间为巡检周期开始时间 巡检模板巡检时为当天的起始时间 String格式yyyy-MM-dd HH:mm:ss
    PERIOD_START_TIME,
    // 巡检模板巡检时使用，当前巡检任务开始时间 String格式yyyy-MM-dd HH:mm:ss
    TASK_START_TIME,

    //保存安全优化脚本采集信息，String
    SECURITY_OPTIMIZATION_INFO,

    //保存安全优化脚本结果，Map<String，String>
    SECURITY_OPTIMIZATION_RESULT,

    //保存trap配置信息
    TRAP_CONFIGURE,

    //vlan优化pipeline留存信息
    VLAN_OPTIMIZATION_INFO,

    //deleteserviceport回显信息
    DELETESERVICEPORT_CMD,
    //vlan优化执行结果
    VLAN_OPTIMIZATION_RESULT,

    //构建VLAN优化指令时候需要
    STARTDEVICE_NODETYPE,
    STARTDEVICE_NODEVALUE,
    VLAN_OPTIMIZATION_MXULIST,
    VLAN_OPTIMIZATION_PONLIST,

    //sdk非标数据，保存到路径
    SDK_SAVE_PATH,
    //sdk叶子跳转
    SDK_EXTEND_COLLECT_ITEMS,
    //mvparse.json文件中保存路径
    MVPARSE_PATHLIST,

    //采集机制保存采集时间
    RUN_TIMES,
    //接口列表
    INTERFACE_INFO,

    //接口采集手动采集标记
    INTERFACE_FLAG,
    //毫秒采集标记
    FIVEMINUTE_FLAG,
    //64位接口采集标记
    TRAFFIC64_FLAG,
    //判断该次采集是否是指标组多任务
    COLLECT_ITEM_IS_MULTI_COLLECT,
    //任务中断标记
    TASK_INTERRUPT_FLAG,
    //adslTemplate的map
    ADSLPROFILE_FLAG,
    //vdslTemplate的map
    VDSLPROFILE_FLAG,
    //保存最后一次端口诊断时间
    LASTTESTTIME,

    DEVICE_DESCOVERY_PARAM
}
