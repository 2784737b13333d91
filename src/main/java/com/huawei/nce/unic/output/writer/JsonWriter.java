package com.huawei.nce.unic.output.writer;

import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * file bucketWriter to process json message
 */
public class JsonWriter extends DefaultWriter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(JsonWriter.class);

    public JsonWriter(String collectResFilePath) throws IOException {
        this(collectResFilePath, true);
    }

    /**
     * write file constructor
     *
     * @param isAppend if need append method to write,
     *        true is append, false is overlay
     * @param collectResFilePath collect file path
     * @throws IOException occurs when operates hfs file error
     */
    public JsonWriter(String collectResFilePath, boolean isAppend) throws IOException {
        super(collectResFilePath, isAppend, false);
    }

    /**
     * convert msg data into file use json module
     *
     * @param msgDataArray msgData list
     */
    public void writeMsgData2Json(List<MsgData> msgDataArray) {
        // One IOException stops the whole batch. Objects written before it stay in the file, and
        // the error is logged, not thrown.
        try {
            for (MsgData msgData : msgDataArray) {
                List<Object> msgDataObjList = msgData.getSnmpMsg();
                for (Object msgDataObj : msgDataObjList) {
                    String jsonModel = JsonUtil.marshal(msgDataObj);
                    // An empty result only triggers a warning and is still written.
                    if (StringUtils.isEmpty(jsonModel)) {
                        LOGGER.warn("{} jsonModel is empty", "output-plugin-hfs:");
                    }
                    // No separator is added, so consecutive JSON objects are written back to back.
                    writeCollectResult(jsonModel);
                }
            }
        } catch (IOException e) {
            LOGGER.error("{} write json to hfs error {}", "output-plugin-hfs:", e.getMessage());
        }
    }
}
