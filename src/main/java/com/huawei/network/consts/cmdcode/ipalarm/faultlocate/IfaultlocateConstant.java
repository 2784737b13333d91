/*
 * Names integer command codes for fault diagnosis, replacement-part checks, alarm reduction, port
 * alarm level settings, alarm event templates and alarm decoupling. Each is a compile-time
 * constant that Java inlines into the code using it. Every value but one lies in a single block
 * from 8585773 to 8586142, and all the values shown are distinct. A new code therefore has to
 * avoid every existing value, not just its neighbours.
 */
package com.huawei.network.consts.cmdcode.ipalarm.faultlocate;

/**
 * 告警的命令字
 */
public interface IfaultlocateConstant
{
    /**
     * ************命令字***************
     */
    /** 故障检测诊断-整体网络静态诊断 */
    public static final int CMD_FAULTLOCATE_CHECKALL = 8585773;
    /** 故障检测诊断-检测项静态诊断 */
    public static final int CMD_FAULTLOCATE_CHECKITEM = 8585774;
    /** 故障检测诊断-故障聚类分析 */
    public static final int CMD_FAULTLOCATE_ROOTALARM = 8585775;
    /** 按邻居分析告警 */
    public static final int CMD_FAULTLOCATE_GETNEIGHBOR = 8585776;
    /** 替换件检测上报告警-获取设备单板接口信息信息 */
    public static final int CMD_FAULTLOCATE_GETIFINFO = 8585784;
    /** 替换件检测上报告警-热插模块页登陆 */
    public static final int CMD_ALARMTOOL_HOTPLUGIN_LOGIN = 8585787;
    /** 替换件检测上报告警-热插-位置编号 */
    public static final int CMD_ALARMTOOL_HOTPLUGIN = 8585788;
    /** 替换件检测上报告警-热插-结果页面 */
    public static final int CMD_ALARMTOOL_HOTPLUGINOK = 8585789;
    /** 告警降噪-查询设备实时生成的告警 */
    public static final int CMD_ALARMTOOL_ALARMREDUCE_QUERY = 8585790;
    /** 告警降噪-告警清除 */
    public static final int CMD_ALARMTOOL_ALARMREDUCE_APPLY = 8585791;
    /** 后台校验 */
    public static final int CMD_IP_AUTHORIZATION_USER_GET = 8585860;
    /** 后台校验设置 */
    public static final int CMD_IP_AUTHORIZATION_USER_SET = 8585861;
    
    /** 端口告警分级定制,查询 */
    public static final int EML_IPALARM_CMD_QUERY_PORT_ALARM_LEVEL_CHANGE = 8586085;
    
    /** 端口告警分级定制，修改 */
    public static final int EML_IPALARM_CMD_SET_PORT_ALARM_LEVEL_CHANGE = 8586086;
    
    /** 取网元告警事件模板列表 */
    public static final int CMD_IP_NEALARMEVENT_QUERY_TEMPLATELIST = 8586097;
    
    /** 取网元告警事件模板详细信息 */
    public static final int CMD_IP_NEALARMEVENT_QUERY_TEMPLATE = 8586098;
    
    /** 取网元告警事件对应的关联网元 */
    public static final int CMD_IP_NEALARMEVENT_QUERY_IPDEVICE = 8586099;
    
    /** 创建模板 */
    public static final int CMD_IP_NEALARMEVENT_CREATETEMPLATE = 8586100;
    
    /** 删除模板 */
    public static final int CMD_IP_NEALARMEVENT_DELETETEMPLATE = 8586101;
    
    /** 设置默认模板 */
    public static final int CMD_IP_NEALARMEVENT_DEFAULTTEMPLATE = 8586102;
    
    /** 保存模板 */
    public static final int CMD_IP_NEALARMEVENT_SAVETEMPLATE = 8586103;
    
    /** 另存模板 */
    public static final int CMD_IP_NEALARMEVENT_SAVETEMPLATEAS = 8586104;
    
    /** 将模板应用至网元 */
    public static final int CMD_IP_NEALARMEVENT_APPLYTEMPLATETODEVICE = 8586105;
    
    /** 告警解耦需求 */
    public static final int EML_ALARM_DECOUPLING_GET_ADAPTED_INFO = 8586112;
    /**
     * The alarm import step is named twice: this code sits in the 8586xxx block with the rest of
     * this interface. The QCMD code on the next line sits at 11538100, in the 115xxxxx range that
     * the QCMD codes of the other interfaces use.
     */
    public static final int EML_ALARM_DECOUPLING_IMPORT_ALARM_PNPP = 8586113;
	public static final int QCMD_ALARM_DECOUPLING_IMPORT_ALARM_PNPP = 11538100;
    
    /**
     * The imported-info query, heartbeat and cancel take the consecutive codes 8586121 to 8586123.
     * No names here use 8586114 to 8586120, the values between the import code 8586113 and this
     * run.
     */
    public static final int EML_ALARM_DECOUPLING_GET_IMPORTED_INFO = 8586121;
    public static final int EML_ALARM_DECOUPLING_HEARTBEAT = 8586122;
    public static final int EML_ALARM_DECOUPLING_CANCEL_IMPORT = 8586123;
    
    // 取网元告警事件
    /** 保存网元告警事件配置信息 */
    public static final int CMD_IP_NEALARMEVENT_SET = 8586139;
    /** 取网元告警事件配置信息 */
    public static final int CMD_IP_NEALARMEVENT_QUERY = 8586140;
    /** 取网元告警事件特性信息 */
    public static final int CMD_IP_NEALARMEVENT_POLLFEATURE = 8586142;
}
