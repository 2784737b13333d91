package com.beldatra.external.eam.client;

import com.beldatra.external.eam.client.interaction.objectmaintain.AttributeRecordIf;
import com.beldatra.external.eam.client.interaction.objectmaintain.IValue;
import com.beldatra.external.eam.client.outinterface.IEamCustomizeIf;
import com.beldatra.external.eam.client.outinterface.INameInvalideCharacter;
import com.beldatra.external.eam.client.resource.EamConfigManagerIf;
import com.beldatra.external.eam.client.resource.EamResourceManagerIf;
import com.beldatra.external.eam.client.util.image.ColorSharpenToolIf;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDSTInfo;
import com.beldatra.external.resource.client.basicType.ValueNameIcon;

import java.awt.Color;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 这里定义需要在更新时需要用客户端保持一致的接口或常量值。
 */
public interface EamClientInterface {
	
	/**
	 * 拓扑模块定义的常量客户端ID
	 */
    String TOPO_EMA_CLIENT_ID = "eam";

    /**
     * 拓扑模块的创建网元的权限KEY
     */
    String CREAT_NE_RIGHT_KEY = "Create_Ne";
	
	/**
	 * 获取拓扑树选中的节点的
	 * @return List<ValueNodeIf>
	 */
	List getSelectedTreeNodes();
	
	/**
	 * 进行PING操作
	 * @param ip String
	 */
	void ping(String ip);
	
	/**
	 * 进行TRACERT操作
	 * @param ip String
	 */
	void tracert(String ip);
	
	/**
	 * 获取属性编辑组件用于UI界面增加属性
	 * @param row int 行号
	 * @param title String 标题
	 * @param content IValue
	 * @return AttributeRecordIf
	 */
	AttributeRecordIf getAttributeRecord(int row, String title, IValue content);
	
	/**
	 * 构建文件名
	 * @param fileName String
	 * @return String
	 */
	String buildFileName(String fileName);

    /**
     * 验证资源是否相同
     * @param iconFile ValueNameIcon
     * @param file String
     * @return boolean
     */
    boolean equalsIconFile(ValueNameIcon iconFile, String file);
    
    /**
     * 获取资源信息
     * @param key String
     * @return String
     */
    String getResMessage(String key);
    
   /**
    * 获取带参数的资源信息
    * @param key String
    * @param parameters String[]
    * @return String
    */
   String getResMessage(String key, String[] parameters);
    
    /**
     * 获取客户端时区信息
     * @return TimeZone
     */
    TimeZone getClientTimeZone();
    
    /**
     * 获取服务器时区信息
     * @return TimeZone
     */
    TimeZone getServerTimeZone();
    
    /**
     * 转换成GMT时间(用于和服务器本地时间匹配)
     * @param orgClientTime Calendar
     * @return Date
     */
    Date switch2GMTCalendar(Calendar orgClientTime);
    
    /**
     * 获取网元对应的时区信息
     * @param neType String
     * @return TimeZone
     */
    TimeZone getNETimeZone(String neType);
    
    /**
     * 获取时区对应的DST信息
     * @param timgZoneID String 时区ID
     * @return EamGeneralDSTInfo
     */
    EamGeneralDSTInfo getDSTInfo(String timgZoneID);
    
    /**
     * 是否支持特殊字符
     * @return boolean
     */
    boolean isSupportSpecialCodeFlag();
    
    /**
     * 获取客户端的配置管理类
     * @return EamConfigManagerIf
     */
    EamConfigManagerIf getEamConfigManagerIf();
    
    /**
     * 获取客户端的资源管理类
     * @return EamResourceManagerIf
     */
    EamResourceManagerIf getEamResourceManagerIf();
    
    /**
     * 获得图像锐化实现
     * @param useDefault 是否使用默认的锐化矩阵
     * @param size int 矩阵宽度和长度
     * @param matrixValue double 锐化值
     * @param backGoundColor Color 颜色过滤的背景底色
     * @return ColorSharpenToolIf
     */
    ColorSharpenToolIf getColorSharpenTool(boolean useDefault, int size, double matrixValue, Color backGoundColor);
    
   
    /**
     * 注册不支持字符接口实现类
     * @param inameinvalidecharacter INameInvalideCharacter
     */
    void registerNameInvalideCharacter(INameInvalideCharacter inameinvalidecharacter);
    
    /**
     * 获取客户化管理
     * @return IEamCustomizeIf
     */
    IEamCustomizeIf getCustomizeManager();
    
    /**
     * 显示网元的SNMP参数
     * @param dn String
     */
    void showNESnmpParameter(String dn); 
}
