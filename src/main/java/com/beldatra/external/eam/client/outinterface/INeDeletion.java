package com.beldatra.external.eam.client.outinterface;

import com.beldatra.external.dsf.base.rpc.DataTable;

/**
 * isNeedDeleteByThisImpl reports, by int NE type ID, whether this implementation handles an NE.
 */
public interface INeDeletion {

    /**
     * Column keys for the DataTables of processDeleting. NE_TYPE maps to NETYPE, and PARENTID
     * equals RpcConstants.Event.PARENT_ID.
     */
    public static final String LABEL = "LABEL";
    public static final String DN = "DN";
    public static final String PARENTID = "PARENTID";
    public static final String NE_TYPE = "NETYPE";
    public static final String RESULT = "RESULT";
    public static final String REASON = "REASON";

    /**
     * 请求取消删除
     * @param isCancelDelete boolean
     */
    void noticeCancelDeleting(boolean isCancelDelete);

    /**
     * @param neTypeID int
     * @return boolean
     */
    boolean isNeedDeleteByThisImpl(int neTypeID);

    /**
     * 删除的核心业务接口
     * @param neDeleteInputData DataTable
     * @return DataTable(用于元数据列表中NE_TYPE 号进行配置界面解析)
     */
    DataTable processDeleting(DataTable neDeleteInputData);

}
