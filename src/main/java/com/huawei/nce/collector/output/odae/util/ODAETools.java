/*
 * Uploads a local file to a dataset through a file connection, tagged with the dataset's first
 * partition-policy name. The method is synchronized on the class, so uploads run one at a time. It
 * opens the connection, looks up the policies through the REST query, and streams the file as one
 * event. It returns the status from sendEvent, or -1 after logging a server, dataset-not-found or
 * I/O error. The finally block closes the connection in every case.
 */
package com.huawei.nce.collector.output.odae.util;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class ODAETools {
	
	private static final Logger LOGGER = UniCollectLogFactory.getLogger(ODAETools.class);
	private ODAETools() {
		
	}
	
	
	/**
	 * 将文件上传到ODAE数据集
	 * 
	 * @param odaeDataSetName ODAE数据集名称
	 * @param fileName 上传的文件名
	 * @param file 需要上传的文件路径
	 * @return 上传状态，失败返回-1
	 */
	public static synchronized int sendToODAE(String odaeDataSetName, String fileName, String file) {
        IFileDatasetConn fileDataSetConn = null;
		try {
	        DatasetConnHelper helper = DatasetConnHelper.getInstance();
	        Map<String, Object> parms = new HashMap<>();

	        // Created with an empty parameter map, unlike stream connections, which use the
	        // configured map.
	        fileDataSetConn = helper.createFileConn(odaeDataSetName, parms);

			DataSetInfo dataSetInfo = ODAEDatasetInfoQuery.queryDataset(odaeDataSetName);
			
			// If the query failed the result is {""}. An empty array is possible when policies
			// exist without names, which the length check turns into "".
			String[] policyNames = dataSetInfo.getAggregations();
			String policyName = (policyNames == null || policyNames.length == 0) ? "" : policyNames[0];
			LOGGER.debug("ODAE policyName = {}", policyName);
			
			// Try-with-resources closes the file stream before the finally block closes the
			// connection.
			try (InputStream is = Files.newInputStream(Paths.get(file))) {
				
			    FileEvent fileEvent = new FileEvent(is, fileName, policyName);
			    int sendToLogCentre = fileDataSetConn.sendEvent(fileEvent, false, false);
			    LOGGER.info("upload resource file {} ,status:{}", odaeDataSetName, sendToLogCentre);
			    return sendToLogCentre;
			}
		} catch (ServerException | DatasetNotFoundException | IOException e) {
			LOGGER.error("sendToODAE error", e);
		} finally {
			if (fileDataSetConn != null) {
				fileDataSetConn.close();
			}
		}
		// Reached only after one of the caught exceptions.
		return -1;
	}
}
