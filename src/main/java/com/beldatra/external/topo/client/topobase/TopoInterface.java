package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.dsf.base.rpc.DataTable;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.INetworkFactoryImp;
import com.beldatra.external.topo.client.topobase.netgoRef.negoImp.layout.ILayoutAdapter;
import com.beldatra.external.topo.client.topobase.netgoRef.network.DataSouce;
import com.beldatra.external.topo.client.topobase.netgoRef.network.NetworkIf;
import com.beldatra.external.topo.client.topobase.netgoRef.network.layout.ILayoutStrategy;
import com.beldatra.external.topo.client.topobase.netgoRef.network.objects.GraphObject;
import com.beldatra.external.topo.client.topobase.netgoRef.network.severity.GraphType;
import com.beldatra.external.topo.client.topobase.selpointpanel.SelPonitPanelIf;
import com.beldatra.external.topo.client.topobase.serverinterface.IPerferenceStrategy;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoLink;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoView;
import com.beldatra.external.topo.client.topobase.treecomponent.ITreeComponent;
import com.beldatra.external.topo.client.topobase.viewcomponent.TopoMapBaseIf;
import com.beldatra.external.topo.client.topobase.viewcomponent.imapview.IDataBox;
import com.beldatra.netgo.def.model.IElement4Legend;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Object IDs come in several forms here: plain ints, viewId#objID strings for
 * getTopoNode(String[]) such as "12#345", and single strings for ping and tracert. A category of 1
 * passed to createTopoNode is what TopoCommonUtil.isContainerNode reports as a container. For
 * registerLinkExtendLabel, TopoClassIds.ALL_LINK_TYPE is -100. In createTopoLink, neALinkId is the
 * left end and neZLinkId is the right end.
 */
public interface TopoInterface
{
  /**
   * delete graph object<br>
   * <p>
   * delete all(or selected)graph object(node or link)
   * </p>
   */
  public void deleteTopoObject();

  /**
   * localize graph object<br>
   * <p>
   * localize graph object(node)
   * </p>
   */
  public void localTopoObject(int localNodeId, String localName);

  /**
   * get current tree component<br>
   * 
   * @return the current tree component
   */
  public ITreeComponent getCurrentTreeComponent();

  /**
   * get current topo view(subnet)<br>
   * <p>
   * get current topo view of active topo graph
   * </p>
   * 
   * @return if active topo graph is not exist or no content in it,return null,
   *         else return topo view of active topo graph
   */
  public ITopoView getCurrentView();

  /**
   * 根据selectionObjID获取相应的node
   * 
   * @param selectionObjID:
   *          idxString=viewId+"#"+objID
   * @return
   */
  public ITopoNode[] getTopoNode(String[] selectionObjID);

  /**
   * get physical view<br>
   * <p>
   * return physical view elements
   * </p>
   * 
   * @return elements of physical view
   */
  public ITopoView getPhysicalView();

  

  /**
   * get all views <br>
   * <p>
   * get all views
   * </p>
   * 
   * @return all views
   */
  public Collection<ITopoView> getAllViews();

  /**
   * 返回汇聚所有子节点,未作下级子网链路汇聚前提下使用 return null or all child nodes
   * 
   * @param linkID
   * 
   * @return null or all child nodes
   */
  public HashSet<ITopoLink> getConvergeLinkChld(int linkID);

  /** ping networkEle network */
  public void ping();

  /** ping topoNode network */
  public void ping(String nodeIds);

  /** tracert networkEle network */
  public void tracert();

  /** tracert topoNode network */
  public void tracert(String nodeIds);

  /** 设置对象标签的宽度 */
  public void setObjectLableWidth(int width);

  /**
   * 根据FilterConfigPanel相应的的类型返回相应的treeIcon
   */
  public javax.swing.ImageIcon getUnknowTypeImageIcon();

  /**
   * Unlike getUnknowTypeImageIcon above, which takes no argument, this picks an icon for the given
   * object.
   */
  public javax.swing.ImageIcon getNodeTreeIcon(ITopoObject node);

  /**
   * 此方法为新的多语言的配置获取方法
   * 
   * @param key
   * @return
   */
  public String getString(String key);

  /**
   * 经度
   * 
   * @param lo
   * @return
   */
  public String convertDegreeeToLongitude(double lo);

  /**
   * 纬度
   * 
   * @param la
   * @return
   */
  public String convertDegreeToLatitude(double la);

  /**
   * 获取地图UI
   * 
   * @return
   */
  public SelPonitPanelIf getSelPonitPanelIf();

  /**
   * Returns the click as a MouseEvent, while getMouseClickPostion further down returns a single
   * int. They are separate accessors.
   */
  public MouseEvent getClickPoint();

  
  /**
   * 获取当前实现的网络工厂
   * @return
   */
  public INetworkFactoryImp getNetworkFactory();
  
  
  /**
   * 根据Topo客户端sever返回的配置，初始化大对象SEVERITY_CHANGE
   * @param graphTypes
   */
  public void initNodeSeverityMapping(GraphType[] graphTypes);
  /**
   * 根据Topo客户端sever返回的链路配置，初始化大对象SEVERITY_CHANGE
   * @param graphTypes
   */
  public void initLinkSeverityMapping(GraphType[] graphTypes);
  /**
   * 创建一个网络对象
   * 
   * @param ifr
   *          视图
   * @param ds
   *          保存数据的方式
   * @param viewType
   *          视图类型
   * @return
   */
  public NetworkIf createNetwork(JFrame ifr, DataSouce ds, int viewType);

  /**
   * TopoInterfaceV3R5C10.createDevicePanelTopoMap takes sceneObjId in place of leadr and
   * backgroundFilePath in place of fileName.
   */
  public TopoMapBaseIf createTopoMap(JFrame ifr, int leadr, IDataBox idb, String fileName);

  /**
   * create node using TopoGraphNodeIf interface 创建拓扑node，使用自己的node，且此node自己实现TopoGraphNodeIf接口
   * 
   * @param topoObjId
   * @param topoClassId
   * @param topoTypeId
   * @param label
   * @param posX
   * @param posY
   * @param category
   * @param extendID
   * @return
   */
  public ITopoNode createTopoNode(int topoObjId, int topoClassId, int topoTypeId, String label,
                                          float posX, float posY, int category,String extendID);

  /**
   * 创建拓扑链路
   * 
   * @param topoObjId
   *          链路
   * @param topoClassId
   * @param topoTypeId
   * @param label
   * @param neALinkId
   *          left node id
   * @param neZLinkId
   *          right node id
   * @param portAId
   * @param portZId
   * @return
   */
  public ITopoLink createTopoLink(int topoObjId, int topoClassId, int topoTypeId, String label,
                                          int neALinkId, int neZLinkId, int portAId, int portZId);

  /**
   * The tree variant below takes a GraphObject in place of these two int arguments.
   */
  public ILayoutStrategy createTableLayoutStrategy(NetworkIf network, int maxTop,int left);

  public ILayoutStrategy createTreeLayoutStrategy(NetworkIf network, GraphObject aNode);
   
  /**
   * @param elem
   * @param attributeName
   * return the specific attribute with attribute name
   * @return
   */
  public Object getAttribute(IElement4Legend elem, String attributeName);

  /**
   * 获取用户定义参数的配置接口的实例
   * 若不实现此接口，则用户无法在主页面中，修改菜单 《工具》－》《参数设置》－》《用户自定义》
   * @return
   */
  public IPerferenceStrategy getConsumerSettingStrategy();
  /**
   * 获取当前在TopoAppUI的鼠标位置
   * @return
   */
  public int getMouseClickPostion();
  
  
  public ImageIcon createIconWithColor(Image image, Color imageColor);
  
  public String getNodeTypeStyleKey(int typeId,String elementName);

  /**
   * 根据视图ID和selectionObjID获取相应的node
   */
	public ITopoNode[] getTopoNode(int viewId, String[] selectionObjID);

	/**
	 * 根据extentionName打开拓扑对象
	 * @param viewId
	 * @param extentionName
	 * @return
	 */
	public boolean openTopoNode(int viewId,String extentionName);
	
	/**
	 * 注册链路扩展标签
	 * @param linkTopoTypes 
	 * 该扩展标签的链路类型定义；<br>
	 * 若针对所有链路有效，linkTopoTypes＝new int[]{TopoGlobalDefine.TopoClassIds.ALL_LINK_TYPE};
	 * @param linkLabelPro 链路扩展标签提供者
	 * @return
	 */
	public boolean registerLinkExtendLabel(int[] linkTopoTypes,LinkExtendLabel linkLabelPro);
	

	/**
	 * 取消链路扩展标签
	 * @param linkTopoTypes 
	 * 该扩展标签的链路类型定义；<br>
	 * 若针对所有链路有效，linkTopoTypes＝new int[]{TopoGlobalDefine.TopoClassIds.ALL_LINK_TYPE};
	 * @return
	 */
	public boolean unregisterLinkExtendLabel(int[] linkTopoTypes);
	
	/**
	 * 获取当前右键选择中拓扑对象
	 * @return
	 */
	public ITopoObject[] getPopupMenuSelectObjs();
	
	
	/**
	 * 加亮链路
	 * @param linkObjIDs
	 * @param highlightColor
	 * @param width
	 * @return
	 */
	public boolean[] highlightLink(String[] linkObjIDs,Color highlightColor,float width);
	
	
	/**
	 * 取消加亮链路
	 * @param linkObjIDs
	 * @return
	 */
	public boolean[] cancelHighlightLink(String[] linkObjIDs);
	
  /**
   * 通知拓扑客户端网元删除相关任务的进度
   * 
   * @param dt
   *          再参考TopoDelProgressNotify 的使用
   */
  public void notifyNeDeleteProgress(DataTable dt);
  
  /**
   * 用户自定义实现布局
   * 
   * @param layoutStrategyAdapter
   */
  public void layout(ILayoutAdapter layoutStrategyAdapter);
  
  /**
   * 提供用户关闭布局进度条信息接口
   */
  public void closeLayoutConfirmDlg();


  /**
   * 本方法只用于实现Topo条扩展功能，属于特异功能，不建议使用
   * 设定自定义面板的现实与不现实
   * 
   * @param panelContentAlias:
   *          面板显示在选项卡界面面板的名称，例如，“告警图示”
   * @param show:
   *          true为显示，false为不显示
   */
  public void setTopoExtensionPanelVisible(String panelContentAlias, boolean show);
}
