// Stand-in for the analytics engine client's file dataset connection
// (com.huawei.cloudsop.odaehelper). Created by DatasetConnHelper; files live in a local folder per
// dataset (see LocalFileDatasetConn).
package com.huawei.cloudsop.odaehelper.api.conn.file;

import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface IFileDatasetConn {
    /**
     * Stores the file, replacing one of the same name. Returns 0 when stored.
     */
    int sendEvent(FileEvent event) throws ServerException, IOException;

    /**
     * Stores the file: appended to one of the same name in append mode, else replacing it when
     * overwrite is set. Returns 0 when stored, 1 when a file of that name exists and is kept.
     */
    int sendEvent(FileEvent event, boolean isAppend, boolean isOverwrite) throws ServerException, IOException;

    /**
     * All files of the dataset, newest first; each event holds an open stream.
     */
    List<FileEvent> readEvents(String policyName) throws ServerException, IOException;

    /**
     * Files stored between the two times (epoch milliseconds, inclusive), newest first.
     */
    List<FileEvent> readEvents(String policyName, long startTime, long endTime) throws ServerException, IOException;

    /**
     * Files matching the properties "filter.whitelist" (a regular expression on the file name),
     * "startTime" and "endTime" (epoch milliseconds), newest first.
     */
    List<FileEvent> readEvents(String policyName, Map<String, String> properties)
            throws ServerException, IOException;

    void close();
}
