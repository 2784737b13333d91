package com.beldatra.external.eam.client.outinterface;

import com.beldatra.external.dsf.base.rpc.DataTable;

/**
 * isNeedDeleteByThisImpl reports, by int link type, whether this implementation handles a link.
 */
public interface ILinkDeletion {

    /**
     * Column keys for the DataTables of processDeleting. The LINK_TYPE key string is LINKTYPE,
     * without an underscore.
     */
    public static final String LABEL = "LABEL";
    public static final String DN = "DN";
    public static final String LINK_TYPE = "LINKTYPE";
    public static final String RESULT = "RESULT";
    public static final String REASON = "REASON";

    /**
     * 请求取消删除
     * @param isCancelDelete boolean
     */
    void noticeCancelDeleting(boolean isCancelDelete);

    /**
     * @param linkType int
     * @return boolean
     */
    boolean isNeedDeleteByThisImpl(int linkType);

    /**
     * 删除的核心业务接口
     * @param linkDeleteInputData DataTable
     * @return DataTable(用于元数据列表中LINK_TYPE 号进行配置界面解析)
     */
    DataTable processDeleting(DataTable linkDeleteInputData);

}
