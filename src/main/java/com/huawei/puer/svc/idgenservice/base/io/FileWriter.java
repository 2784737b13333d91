/*
 * Contract for writers that write records of string fields to a named file and can be closed.
 */
package com.huawei.puer.svc.idgenservice.base.io;

import java.io.IOException;

public interface FileWriter {

    public void writeRecord(String[] content) throws IOException;

    public void close() throws IOException;
    
    public String getFileName();
}
