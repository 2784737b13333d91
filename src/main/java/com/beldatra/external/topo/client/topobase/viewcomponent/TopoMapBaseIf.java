package com.beldatra.external.topo.client.topobase.viewcomponent;

import com.beldatra.external.topo.client.topobase.TopoTipExtensionIF;
import com.beldatra.external.topo.client.topobase.attachment.ITinyIconAttachment;
import com.beldatra.external.topo.client.topobase.netgoRef.network.NetworkIf;
import com.beldatra.external.topo.client.topobase.netgoRef.network.inputlistener.IInteractorHandler;
import com.beldatra.external.topo.client.topobase.netgoRef.network.objects.GraphObject;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoLink;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;
import com.beldatra.external.topo.client.topobase.viewcomponent.mapviewUtil.BatchOperationStru;

import java.util.Collection;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * Map view over topology objects addressed by int object ids. A screen point reaches longitude and
 * latitude in two steps, screenPoint2MapPoint and then mapPoint2LngALatFloat. getObjectFromPoint
 * takes the result of the second step. popInteractor restores what pushInteractor saved, so the
 * two calls pair up.
 */
public interface TopoMapBaseIf {
    /**
     * Applies a BatchOperationStru. The openNode, expandNode and collapseNode calls of IDataBox
     * return this type. A null collection in the batch means nothing of that kind changes.
     */
    public void batchUpdate(BatchOperationStru batch);
    /**
     * 打开一个Node
     * @param objectId
     */
    public void open(int objectId);

    /**
     * 折叠一个node
     *
     * @param nodeId
     */
    public void collapse(int nodeId);

    /**
     * 展开一个Node
     *
     * @param nodeId
     * @return
     */
    public int expand(int nodeId);


    /**
     * 将一个Node展开到指定层次
     *
     * @param nodeId
     * @param level  需展开到的层次
     * @return
     */
    public int expand(int nodeId, int level);

    /**
     * 取得被选中的点
     *
     * @return
     */
    public Collection getSelectedNodes();

    /**
     * 取得被选中的线
     *
     * @return
     */
    public Collection getSelectedLinks();

    /**
     * 取得被选中的对象
     *
     * @return
     */
    public Collection getSelectedTopoObjects();

    /**
     * 重绘
     */
    public void refresh();

    /**
     * 清空缓存和拓扑图信息
     */
    public void clear();

    /**
     * 保存当前拓扑图的图片
     */
    public void savePicture();

    /**
     * 取得当前子网
     *
     * @return
     */
    public ITopoNode getCurrSubnet();

    /**
     * 当把一个子网与子网地图进行了绑定，如果该子网的所有设备都已经被加载并显示（即无任何IsNeedExpand标记），
     * 返回True，否则返回False
     *
     * @param topoObject
     * @return
     */
    public boolean isExpanded(ITopoNode topoObject);

    /**
     * 取得鼠标所点击位置的图元对象
     *
     * @return
     */
    public ITopoObject getObjectFromPoint(float lng, float lat);

    /**
     * 选中指定的TopoObject
     *
     * @param objectIds
     */
    public void setSelectedObjects(Collection<Integer> objectIds);

    /**
     * 取消所有的对象的选择
     */
    public void clearSelection();
    /**
     * 通过唯一key获取当前的GraphObject
     *
     * @param keys
     * @return
     */
    public LinkedList<GraphObject> getGraphObjectByKeys(LinkedList<Integer> keys);

    /**
     * 取得当前的network
     *
     * @return
     */
    public NetworkIf getNetwork();

    /**
     * 取得当前图形中的节点列表
     *
     * @return
     */
    public LinkedList<ITopoNode> getTopoNodes();

    /**
     * 取得所有的节点
     *
     * @return
     */
    public LinkedList<ITopoNode> getAllTopoNodes();

    /**
     * 取得当前图形中的链路列表
     *
     * @return
     */
    public LinkedList<ITopoLink> getTopoLinks();

    /**
     * 取得所有的链路列表
     *
     * @return
     */
    public LinkedList<ITopoLink> getAllTopoLinks();

    /**
     * 取得当前图形中的所有图元列表
     *
     * @return
     */
    public LinkedList<ITopoObject> getTopoObjects();

    /**
     * 将屏幕x，y坐标转抽象坐标
     *
     * @param x
     * @param y
     * @return
     */
    public float[] screenPoint2MapPoint(int x, int y);

    /**
     * 将抽象坐标转经纬度坐标
     *
     * @param x
     * @param y
     * @return
     */
    public float[] mapPoint2LngALatFloat(float x, float y);

    /**
     * 拓扑图所在的面板
     *
     * @return
     */
    public JPanel getPanel();

    /**
     * 拓扑图的水平滑动条
     *
     * @return
     */
    public JScrollBar getHorizontalScrollBar();

    /**
     * 拓扑图的垂直滑动条
     *
     * @return
     */
    public JScrollBar getVerticalScrollBar();

    /**
     * 拓扑图的模型ID
     *
     * @return
     */
    public long getModelId();


    /**
     * 取主图的视图ID
     *
     * @return
     */
    public int getViewId();


    /**
     * 取得指定对象的拓扑图图元
     *
     * @return
     */
    public ITopoObject getTopoObject(int objectId);


    /**
     * 向拓扑图添加工具条渲染图标的拓展
     *
     * @param attachment
     */
    public void addIconAttachment(ITinyIconAttachment attachment);


    /**
     * 设置鼠标是否显示开关
     *
     * @param isNeed
     */
    public void setToolTipEnable(boolean isNeed);

    /**
     * 设置TopoTipExtensionIF
     *
     * @param base
     */
    public void setBaseToolTipSupporter(TopoTipExtensionIF base);

    /**
     * 拓扑图注册Interactor
     *
     * @param interactorType
     * @param handler
     */
    public void registerInteractorHandler(int interactorType, IInteractorHandler handler);

    /**
     * 拓扑图反注册Interactor
     *
     * @param interactorType
     */
    public void unregisterInteractorHandler(int interactorType);

    /**
     * 拓扑图保存之前的Interactor
     */
    public void pushInteractor(int interactorType);

    /**
     * 拓扑图恢复先前保存的Interactor
     */
    public void popInteractor();

}
