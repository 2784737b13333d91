package com.beldatra.external.eam.client.eamobjects;

/**
 * getType and getClassId are separate ints. getClassId gives the class ID of the tree object, not
 * the NE type.
 */
public interface EamObjectIf {
    
    /**
     * 返回NE的DN
     * @return String
     */
    String getDn();
    
    /**
     * 返回NE的标签
     * @return String
     */
    String getLabel();
    
    /**
     * 返回NE的类型
     * @return int
     */
    int getType();
    
    /**
     * 返回NE的备注
     * @return String
     */
    String getMemo();

    /**
     * 返回NE的子网路径ID
     * @return String
     */
    String getParentSubnetDn();
    
    /**
     * 返回net对应的客户端对象存在于树中ClassID
     * @return int
     */
    int getClassId();
}
