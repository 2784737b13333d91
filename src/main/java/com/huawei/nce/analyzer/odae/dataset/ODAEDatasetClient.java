package com.huawei.nce.analyzer.odae.dataset;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PathUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Dataset related operation client
 * <p>
 * Query dataset,
 * Delete dataset,
 * Create dataset,
 * Update dataset,
 */
public final class ODAEDatasetClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(ODAEDatasetClient.class);

    private static final String DATASET_URI = "/rest/odae/v2/datacatalog/datasets/";

    private static final int HTTP_SUCCESS_CODE = 200;

    private static final String RET_CODE = "retCode";

    private ODAEDatasetClient() {
    }

    /**
     * check response from odae datacatalog
     */
    private static boolean checkHttpResponse(RestfulResponse response) {
        // Integer division passes any status from 200 to 399: 204 / 200 = 1 and 302 / 200 = 1, but
        // 404 / 200 = 2.
        if (response.getStatus() / HTTP_SUCCESS_CODE == 1) {
            String respStr = response.getResponseContent();
            JSONObject respObj = (JSONObject) JSONObject.parse(respStr);
            // The body must carry retCode as an int, and the unboxing cast throws if it is absent
            // or of another type. Both 0 and 1 count as success.
            int ret = (int) respObj.get(RET_CODE);
            return (ret == 0 || ret == 1);
        } else {
            LOGGER.error("http request failed:{} :{}", response.getStatus(), response.getResponseContent());
        }

        return false;
    }

    /**
     * check dataset is already exist
     *
     * @param datasetName Dataset name
     * @return boolean
     */
    public static boolean check(String datasetName) {
        try {
            // Existence is inferred from a successful GET on the dataset name, so any error or
            // exception reads as absent.
            RestfulResponse response = HttpRestClient.get(DATASET_URI + datasetName);
            return checkHttpResponse(response);
        } catch (ServiceException e) {
            LOGGER.error("query dataset {} exception .", datasetName, e);
            return false;
        }
    }

    /**
     * remove dataset from odae datacatalog
     *
     * @param datasetName Dataset name
     * @return boolean
     */
    public static boolean remove(String datasetName) {
        try {
            RestfulResponse response = HttpRestClient.delete(DATASET_URI + datasetName);
            return checkHttpResponse(response);
        } catch (ServiceException e) {
            LOGGER.error("remove dataset {}  exception.", datasetName, e);
            return false;
        }
    }

    /**
     * register a dataset into odae datacatalog
     *
     * @param datasetName    Dataset name
     * @param datasetContent Dataset content
     * @return boolean
     */
    public static boolean add(String datasetName, String datasetContent) {
        // Posts to the collection URI; datasetName is used only in the log message.
        try {
            // register a datasetContent
            RestfulResponse response = HttpRestClient.post(DATASET_URI, datasetContent);
            return checkHttpResponse(response);
        } catch (ServiceException e) {
            LOGGER.error("regist dataset {} exception.", datasetName, e);
            return false;
        }
    }

    /**
     * update dataset into odae datacatalog
     *
     * @param datasetName    Dataset name
     * @param datasetContent Dataset content
     * @return boolean
     */
    public static boolean update(String datasetName, String datasetContent) {
        try {
            // update the datasetContent
            RestfulResponse response = HttpRestClient.put(DATASET_URI + datasetName, datasetContent);
            return checkHttpResponse(response);
        } catch (ServiceException e) {
            LOGGER.error("regist dataset {} exception .", datasetName, e);
            return false;
        }
    }

    /**
     * get json template for pipeline input Dataset content
     *
     * @param type Dataset type, such as: file,stream
     * @return Dataset json.
     */
    public static String getTemplate(String type) {
        // Returns null for any type other than file or stream, and when the template cannot be
        // read.
        String templateFilePath;
        if ("file".equalsIgnoreCase(type)) {
            templateFilePath = PathUtils.getFilePathInResource(ODAEDatasetClient.class,
                            "/template/FileDataset.template");
        } else if ("stream".equalsIgnoreCase(type)) {
            templateFilePath = PathUtils.getFilePathInResource(ODAEDatasetClient.class,
                    "/template/StreamDataset.template");
        } else {
            LOGGER.error("unknown dataset type {}", type);
            return null;
        }

        try (InputStream fileInputStream = Files.newInputStream(Paths.get(templateFilePath))) {
            // available() is taken as the full template size, and the buffer is allocated once
            // from it.
            int available = fileInputStream.available();
            byte[] bytes = new byte[available];
            // fill the buffer with the template content
            int offset = 0;
            // read may return fewer bytes than requested, so reading goes on until the buffer is
            // full or the stream ends.
            while (offset < available) {
                int read = fileInputStream.read(bytes, offset, available - offset);
                if (read == -1) {
                    break;
                }
                offset += read;
            }
            // Decodes only the bytes actually read, so a stream that ends early yields a shorter
            // string.
            return new String(bytes, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.warn("File is not valid, FileType is {}.", type);
            return null;
        }
    }

}
