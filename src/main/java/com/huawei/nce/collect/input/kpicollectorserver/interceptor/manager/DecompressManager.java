/*
 * Wraps one DecompressOperation and turns an input event into the list of events the later
 * interceptor steps work on. When the compress flag is set, the operation fills the list from the
 * event; otherwise the list holds just the original event.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.operation.DecompressOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.flume.Event;

/**
 * Description: 解压操作管理器
 *
 */
public class DecompressManager {
    private final DecompressOperation decompressOperation;

    public DecompressManager() {
        decompressOperation = new DecompressOperation();
    }

    public void setNeedDecompress(boolean isCompress) {
        decompressOperation.setCompress(isCompress);
    }

    /**
     * 启动解压缩操作
     *
     * @param event 输入数据
     * @return 解压缩之后的数据子集
     */
    public List<Event> launchDecompressOperation(Event event) {
        // A new list is created per call; in the compressed branch its size is whatever
        // executeOperation adds to it.
        List<Event> outEventList = new ArrayList<>();
        if (decompressOperation.isCompress()) {
            decompressOperation.executeOperation(event, outEventList);
        } else {
            outEventList.add(event);
        }
        return outEventList;
    }
}
