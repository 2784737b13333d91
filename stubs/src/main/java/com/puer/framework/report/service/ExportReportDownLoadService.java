// Stand-in for the report framework's export download service (outside platform code): keeps the
// status of each export file by name while the program runs - 0 being generated, 1 ready, -1
// failed. A name that no export has set answers -1.
package com.puer.framework.report.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class ExportReportDownLoadService {
    private final Map<String, Integer> fileStatus = new ConcurrentHashMap<>();

    public void setFileStatus(String fileName, int status) {
        fileStatus.put(fileName, status);
    }

    public int getFileStatus(String fileName) {
        return fileStatus.getOrDefault(fileName, -1);
    }
}
