package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 将各种拓扑对象属性Panel中的属性项不再硬编码到属性Panel中，将其独立，及时是同类对象属性panel，也可以根据用户要求自己增减属性项
 * 
 *
 */
public interface IAttributeItem
{
  /**
   * 表示节点属性panel
   */
  public static final String PANEL_TYPE_NE="nodeType";
  /**
   * 表示子网属性panel
   */
  public static final String PANEL_TYPE_SUBNET="subnetType";
  /**
   * 表示链路属性panel
   */
  public static final String PANEL_TYPE_LINK="linkType";
  
  /**
   * DN显示行
   */
  public final static int DN_ROW=50;
  /**
   * 标签显示行
   */
  public final static int LABEL_ROW=100;
  /**
   * 别名标签显示行
   */
  public final static int ALIAS_LABEL_ROW=115;
  /**
   * IP显示行
   */
  public final static int IP_ROW=120;
  /**
   * 类型显示行
   */
  public final static int TYPE_ROW=150;
  /**
   * 版本显示行
   */
  public final static int VERSION_ROW=200;
  /**
   * 上级路径显示行
   */
  public final static int PARENT_PATH_ROW=250;
  /**
   * 时区显示行
   */
  public final static int TIMEZONE_ROW=300;
  /**
   * 位置显示行
   */
  public final static int LOCATION_ROW=350;
  /**
   * 设备管理状态显示行
   */
  public final static int PST_ROW=400;
  /**
   * 服务状态显示行
   */
  public final static int SST_ROW=450;
  /**
   * 设备坐标显示行
   */
  public final static int POINT_ROW=500;
  /**
   * 图片大小显示行
   */
  public final static int PICTURE_SIZE_ROW=600 ;
  /**
   * 左端设备显示行
   */
  public final static int LEFT_NE_ROW=650 ;
  
  /**
   *右端设备显示行
   */
  public final static int RIGHT_NE_ROW=700;
  /**
   * 线样式显示行
   */
  public final static int LINE_STYLE_ROW=750 ;
  /**
   * 线宽显示行
   */
  public final static int LINE_WIDTH_ROW=800 ;
  /**
   *线方向显示行
   */
  public final static int LINE_DIRECTION_ROW=850 ;
  /**
   * 显示图片样式显示行
   */
  public final static int PICTURE_CHANGE_ROW=900;
  /**
   * 备注显示行
   */
  public final static int MEMO_ROW=950;
  
//对于对象中的属性Value对象中属性Key的定义 begin
  /**
   * DN
   */
  public final static String ATTRIBUTE_DN="DN";
  /**
   * ID
   */
  public final static String ATTRIBUTE_ID="ID";
  /**
   * Name
   */
  public final static String ATTRIBUTE_LABEL="LABEL";
  /**
   * 别名
   */
  public final static String ALIAS_LABEL="ALIAS";
  /**
   * 网管IP
   */
  public final static String ATTRIBUTE_IP="IP";
  /**
   * 设备类型
   */
  public final static String ATTRIBUTE_TYPE="TYPE";
  
  /**
   * 版本
   */
  public final static String ATTRIBUTE_VERSION="VERSION";
  
  /**
   * 地址
   */
  public final static String ATTRIBUTE_ADDRESS="ADDRESS";
  
  /**
   * 父子路径
   */
  public final static String ATTRIBUTE_PARENT_PATH="PARENT_PATH";
  
  /**
   * 时区
   */
  public final static String ATTRIBUTE_TIMEZONE="TIMEZONE";
  
  /**
   * 位置
   */
  public final static String ATTRIBUTE_LOCATION="LOCATION";
  
  /**
   * 设备管理状态
   */
  public final static String ATTRIBUTE_PST="PSTSTATUS";
  /**
   * 服务状态
   */
  public final static String ATTRIBUTE_SST="SSTSTATUS";
  
  /**
   * 设备坐标
   */
  public final static String ATTRIBUTE_POINT="COORDINATE";
  
  /**
   * 设备图片显示尺寸
   */
  public final static String ATTRIBUTE_PICTURE_SIZE="ICONSIZE";
  
  /**
   * 设备图片名称
   */
  public final static String ATTRIBUTE_ICONFILE="ICONFILE";
  
  
  /**
   * 左端设备ID
   */
  public final static String ATTRIBUTE_LEFT_NE="LEFTENDPOINT";
  
  /**
   * 右端设备ID
   */
  public final static String ATTRIBUTE_RIGHT_NE="RIGHTENDPOINT";
  
  /**
   * 线样式
   */
  public final static String ATTRIBUTE_LINE_STYLE="LINESTYLE";
  
  /**
   *线宽
   */
  public final static String ATTRIBUTE_LINE_WIDTH="LINEWIDTH";
  
  
  /**
   * 线方向
   */
  public final static String ATTRIBUTE_LINE_DIRECTION="LINEDIRECTION";
  
  /**
   * 设备图片样式
   */
  public final static String ATTRIBUTE_PICTURE_STYLE="ICONSTYLE";
  
  /**
   * 备注
   */
  public final static String ATTRIBUTE_MEMO="REMARK";
  //对于对象中的属性Value中属性Key的定义 end
  /**
   * 初始化属性项
   * @param viewField　ViewField对象数组向量
   * @param panelType panle类型
   * @param attributeItems 属性项　Map<Integer, Map<String, Object>>格式，第一级Map表示，Key：对象ID，Value：属性Map；第二级属性Map的Key为属性名，Value：属性值
   */
  public void init(Collection<ITopoObject> viewField,String panelType, HashMap<Integer/*ObjID*/, HashMap<String/*attributeID*/, Object/*value*/>> attributeItems);
  /**
   * 根据加入的用户自定义topo属性扩展Panel，将针对此扩展Panel中的属性项值到此方法中更新
   * @param selectObject
   * @return 存在属性　下次调用还会调用此方法，对此属性项的UI加入属性Panel中，不存在了下次不会用此方法
   */
  public List<AttributeRecord> getAttributeItem(Collection<ITopoObject> selectObject);
  /**
   * 针对属性Panel监听相关属性项值，或是属性项ＵＩ自己管理
   * @param elements
   * @return
   */
  public int[] registerModifyAttribute(Collection<ITopoObject> elements);
  
  /**
   * 执行数据修改或提交
   * @return
   */
  public boolean processApply();
  /**
   * 数据合法性检查
   * @return
   */
  public boolean checkData();
  /**
   * 根据不同的对象，隐藏属性项
   * @param selectElements
   * @return
   */
  public int[] hideItem(Collection<ITopoObject> selectElements);
  /**
   * 当刷新属性时判断此Panel是否有属性被修改
   * @param attributeItems
   * @return
   */
  public boolean hasChangedAttribute(HashMap<Integer/*ObjID*/, HashMap<String/*attributeID*/, Object/*value*/>> attributeItems);
  /**
   * 提供当发生关闭属性项Panel时需要调用的操作方法
   */
  public void processClose();
  
  /**
   * 获取扩展属性的名称
   * @return
   */
  public String getExtensionName();
}
