package com.beldatra.external.eam.client.eamobjects;

/**
 * 此类为客户端维护区域的基本访问接口, 通过此类的实现类可以
 * 获得维护区域的相关信息
 *
 */
public interface MaintenanceAreaIf {
    
    /**
     * 返回当前维护区域的唯一ID
     * @return String
     */
    String getRegionID();
    
    /**
     * 返回用于表示当前维护区域的名称
     * @return String
     */
    String getRegionName();

    /**
     * 返回客户端树对象ClassID
     * @return int
     */
    int getClassType();
    
    /**
     * 返回当前维护区域的类型 ，0 为工作区域
     * @return int
     */
    int getType();
    
    /**
     * 返回当前维护区域的的父节点
     * @return String
     */
    String getParent();
    
    /**
     * 返回当前维护区域的备注信息
     * @return String
     */
    String getRegionMemo();
    
    /**
     * Redeclaring toString does not force implementors to override it, because Object already
     * supplies one.
     */
    @Override
    String toString();
}
