/*
 * Describes the data source behind a topology map view. It is initialised with the view and a root
 * node id. It answers open, expand and collapse requests with a BatchOperationStru, the same type
 * the view's batchUpdate takes. It also maps logical link ids to the links shown in the main view.
 */
package com.beldatra.external.topo.client.topobase.viewcomponent.imapview;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoLink;
import com.beldatra.external.topo.client.topobase.viewcomponent.TopoMapBaseIf;
import com.beldatra.external.topo.client.topobase.viewcomponent.mapviewUtil.BatchOperationStru;
import com.beldatra.external.topo.client.topobase.viewcomponent.mapviewUtil.PosInfo;
import com.beldatra.iview.framework.exception.ImapClientException;

import java.util.Collection;
import java.util.Map;

/**
 * Node operations, init and clear declare ImapClientException, while getDisplayLinkSetIdByLinkId,
 * getNodeOffLink and the position and subnet methods declare none. Callers must handle failure
 * only for the former group.
 */
public interface IDataBox {


    /**
     * 初始化数据框
     * @param view
     * @param rootId 根节点ID
     */
    void init(TopoMapBaseIf view, int rootId) throws ImapClientException;
    /**
     * 清空界面
     */
    void clear() throws ImapClientException;
    /**
     * 获取根节点ID
     * @return
     */
    public int getRootId();
    /**
     * 获取对应的视图ID
     */
    long getModelId();
    /**
     * 展开节点
     * @param objectId 需要打开的节点id
     */
    BatchOperationStru openNode(int objectId) throws ImapClientException;
    /**
     * 扩展objectId对象一定层级
     */
    BatchOperationStru expandNode(int objectId, int level)
                                                          throws ImapClientException;
    /**
     * 将一个Node折叠
     *
     * @param objectId
     * @return
     */
    BatchOperationStru collapseNode(int objectId) throws ImapClientException;
    /**
     * 根据的逻辑链路id，获取主视图的显示链路id*
     *
     * @param linksetId
     * @return 显示链路id
     */
    int getDisplayLinkSetIdByLinkId(int linksetId);
    /**
     * 根据逻辑链路id获取主视图的显示链路
     *
     * @param linkSetId
     *                显示链路ids
     * @return 主视图链路信息。如果没找到则返回一个空列表，如果找到一个则Collection中只包含一个元素；如果有多个链路对应
     *         （说明页面有手工链接的链路），则返回多个链路
     */
    Collection<ITopoLink> getLinksByLinkSetId(int[] linkSetId,
                                                 boolean isAll)
                                                               throws ImapClientException;
    /**
     * 获取指定节点的关联链路
     *
     * @param objectId
     * @return
     */
    Collection<ITopoLink> getNodeOffLink(int objectId);
    
    /**
     * Receives all position records in one call as a collection of PosInfo.
     */
    public void setAllPosition(Collection<PosInfo> posinfos);
    
    /**
     * Returns an Integer-to-Integer map for the given id, the same shape as a batch's expandSubnet
     * map, so it can be passed to setExpandSubnet.
     */
    public Map<Integer,Integer> getSubExpSubnet(int id);
}
