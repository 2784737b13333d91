package com.huawei.network.consts.errcode;

/**
 * 执行失败的类型，该类在Local层，不要放在Proxy层
 * 
 */
public interface FailStatusEnum 
{
    /**
     * 创建ETH-MEP网管内部类型
     */
    public static final int CREATE_ETHMEP_INVENTORY_FAIL = 50001;
    
    
    /**
     * 查询ETH-MEP网管内部类型
     */
    public static final int QUERY_ETHMEP_INVENTORY_FAIL = 50002;
    
    
    /**
     * 查询VUNI接口网管内部类型
     */
    public static final int QUERY_VUNI_INVENTORY_FAIL = 50003;
    
    
    /**
     * 创建ETH-MEP实例超时
     */
    public static final int CREATE_ETHMEP_INVENTORY_OVERTIME = 50004;
    
    
    /**
     * 创建ETH-MEP实例失败
     */
    public static final int CREATE_ETHMEP_INSTANCE_FAIL = 50005;
    
    
    /**
     * 创建VUNI接口实例失败
     */
    public static final int CREATE_VUNI_INSTANCE_FAIL = 50006;
    
    
    /**
     * 删除ETH-MEP实例失败
     */
    public static final int DELETE_ETHMEP_INSTANCE_FAIL = 50007;
    
    
    /**
     * 删除VUNI接口实例失败
     */
    public static final int DELETE_VUNI_INSTANCE_FAIL = 50008;
    
    
    /**
     * 任务执行超时
     */
    public static final int TASK_PROCESS_OVERTIME = 50009;
    
    
    /**
     * 部分实例创建失败
     */
    public static final int PARTLY_INSTANCE_CREATE_FAIL = 50010;
    
    
    /**
     * 查询网元内部类型
     */
    public static final int QUERY_NE_INVENTORY_FAIL = 50011;
}
