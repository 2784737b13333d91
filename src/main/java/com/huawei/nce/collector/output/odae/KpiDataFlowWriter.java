/*
 * Sends a data file named in the event headers to the dataset of the current metric group, then
 * deletes the local copy and reports the outcome to KpiFileRequestMgr. The metric group id comes
 * from KpiFileRequestMgr, and NeMetricMgr maps it to a dataset name. writeEventToCsv does all the
 * work: initialize and stop are empty, and start only logs. The file status is recorded under the
 * file name with its ".dat.zip" or ".dat" suffix removed.
 */
package com.huawei.nce.collector.output.odae;

import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.output.odae.util.ODAETools;
import com.huawei.nce.collector.sftp.KpiFileRequestMgr;

import java.io.File;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;

/**
 * <pre>
 * ODAE kpi  file write
 * function :
 * 1. Initialization
 * 2. Start, stop and write to csv
 * </pre>
 *
 */
public class KpiDataFlowWriter extends AbstractEventWriter {
    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(KpiDataFlowWriter.class);

    private static final String DAT_FILE_NAME = "fileName";

    private static final String DAT_FILE_PATH_PREFIX = "filePath";

    private static final String ZIP_EXT = ".dat.zip";

    private static final String DAT_EXT = ".dat";

    public KpiDataFlowWriter() {
    }

    /**
     * Initialize input parameter
     *
     * @param paramsMap parameter
     */
    @Override
    public void initialize(Map<String, String> paramsMap) {

    }

    /**
     * Start task
     *
     * @throws TaskRunException Exception in task run
     */
    public void start() throws TaskRunException {
        LOGGER.info("KpiDataFlowWriter start");
    }

    /**
     * Stop task
     *
     * @throws TaskRunException Exception in task run
     */
    public void stop() throws TaskRunException {
    }

    /**
     * Write event to csv file
     *
     * @param event event input
     */
    public void writeEventToCsv(Event event) throws TaskRunException {
        // The event must carry the "fileName" and "filePath" headers. A missing header becomes the
        // text "null" in the joined path.
        String datFileName = event.getHeaders().get(DAT_FILE_NAME);
        String datFilePathPrefix = event.getHeaders().get(DAT_FILE_PATH_PREFIX);
        String datFilePath = datFilePathPrefix + File.separator + datFileName;
        // send dat file
        boolean status = false;
        // If no metric group exists for this id, or the group has no dataset name, the result is
        // "". The send is then skipped and logged as an error.
        String metricGroupId = KpiFileRequestMgr.getMetricGroupId();
        String dataSetName = Optional.ofNullable(NeMetricMgr.getInstance().getMetricGroup(metricGroupId))
                .map(NeMetricGroup::getDatasetName).orElse("");
        // The start value of -1 makes a skipped send count as a failure at the check below.
        int sendKpiCsvFileResult = -1;
        if (StringUtils.isNotEmpty(dataSetName)) {
            sendKpiCsvFileResult = ODAETools.sendToODAE(dataSetName, datFileName, datFilePath);
        } else {
            LOGGER.error(MessageFormat.format(
                "send dat file failed, dataset : {0} and metricGroupId :{1}.",
                dataSetName, metricGroupId));
        }
        // Results 0 and 1 both count as a successful send. Any other result, including the -1
        // above, leaves status false.
        if (sendKpiCsvFileResult != 0 && sendKpiCsvFileResult != 1) {
            LOGGER.error("send dat file failed!");
        } else {
            status = true;
            LOGGER.info("send dat file succeed!");
        }
        // The file is deleted whether or not the send worked, and deleteQuietly hides any error
        // from the delete.
        FileUtils.deleteQuietly(new File(datFilePath));
        // This strips the suffix, so "a.dat.zip" and "a.dat" both become "a". A name with neither
        // suffix is passed on unchanged.
        if (datFileName.endsWith(ZIP_EXT)) {
            datFileName = datFileName.substring(0, datFileName.lastIndexOf(ZIP_EXT));
        } else if (datFileName.endsWith(DAT_EXT)) {
            datFileName = datFileName.substring(0, datFileName.lastIndexOf(DAT_EXT));
        }
        KpiFileRequestMgr.updateFileStatus(datFileName, status);
    }
}
