/*
 * Contract for scripts that save a result list, tagged with a file type.
 */
package com.huawei.nce.cimgr.result;

import com.huawei.nce.persitent.NeDataPersistentUtil;

import java.util.List;

public interface IPersistenceScript {
    void saveResult(NeDataPersistentUtil neDataPersistUtil, List<Object> list, String fileType);
}
