/*
 * Builds topology features for the given devices and moves consistency-check model files between
 * local storage and HDFS datasets. dataProcess scores each interface on the cached point-to-point
 * links by comparing the role levels of its two end devices, writes the result as JSON to the
 * local feature file, then uploads a timestamped copy. loadModel uploads timestamped copies of the
 * five prediction files, and saveModel downloads the four trained files, choosing the newest match
 * for each by the number before the first underscore. modelProducer maps every file name to its
 * local path.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie;

import static com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.NaieConstant.CONSISTENCY_MODEL_FILE;
import static com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.NaieConstant.CONSISTENCY_TEMPLATE;
import static com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.NaieConstant.DEFAULT_PARTITION_POLICY;
import static com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.NaieConstant.ISOLATION_FOREST_MODEL_FILE;
import static com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.NaieConstant.MODEL_PATH_FOR_PREDICT_DATASET;
import static com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.NaieConstant.MODEL_PATH_FOR_TRAIN_DATASET;
import static com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.NaieConstant.NORMAL_CFG_FEATURES_FILE;
import static com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.NaieConstant.TOPO_FEATURE_DIR_DATASET;
import static com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.NaieConstant.TOPO_FEATURE_FILE;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.LinkQueryService;
import com.huawei.nce.anlydiagnoseservice.common.model.PointToPointLink;
import com.huawei.nce.anlydiagnoseservice.common.util.DevRoleQueryUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.KnowledgeModelProducerService;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CommonUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 配置一致性分析naie训练/推理数据处理
 */
@Component
public class ConsistencyCheckNaieDataProcessor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConsistencyCheckNaieDataProcessor.class);
    /**
     * Buffer size in bytes for each read/write step when write2Local copies a downloaded model
     * stream.
     */
    private static final int BYTE_LENGTH = 1024;

    /**
     * Files fetched from the training dataset by saveModel; it lacks TOPO_FEATURE_FILE, which
     * dataProcess writes and uploads itself.
     */
    private static final List<String> MODEL_FILES_FROM_TRAIN = new ArrayList<>();

    /**
     * Files uploaded by loadModel in this order; same four as the training list plus
     * TOPO_FEATURE_FILE.
     */
    private static final List<String> MODEL_FILES_FOR_PREDICT = new ArrayList<>();

    @Autowired
    private LinkQueryService linkQueryService;

    /**
     * Its getConfigGraph turns a model file name into the local path that is read, copied or
     * overwritten.
     */
    @Autowired
    private KnowledgeModelProducerService modelProducer;

    /**
     * Runs once at class load, so both lists are filled before any public method iterates them.
     */
    static
    {
        MODEL_FILES_FOR_PREDICT.add(ISOLATION_FOREST_MODEL_FILE);
        MODEL_FILES_FOR_PREDICT.add(NORMAL_CFG_FEATURES_FILE);
        MODEL_FILES_FOR_PREDICT.add(CONSISTENCY_MODEL_FILE);
        MODEL_FILES_FOR_PREDICT.add(CONSISTENCY_TEMPLATE);
        MODEL_FILES_FOR_PREDICT.add(TOPO_FEATURE_FILE);

        MODEL_FILES_FROM_TRAIN.add(ISOLATION_FOREST_MODEL_FILE);
        MODEL_FILES_FROM_TRAIN.add(NORMAL_CFG_FEATURES_FILE);
        MODEL_FILES_FROM_TRAIN.add(CONSISTENCY_MODEL_FILE);
        MODEL_FILES_FROM_TRAIN.add(CONSISTENCY_TEMPLATE);
    }

    /*===================================================公共方法===================================================*/

    /**
     * 数据处理
     *
     * @param deviceIds 设备id
     */
    public void dataProcess(List<String> deviceIds) throws ServiceException, KnowledgeWriteException {
        List<PointToPointLink> l2links = linkQueryService.getLinkCache();
        // Device id to (interface name to feature value); a device on several links gathers one
        // entry per interface.
        Map<String, Map<String, Integer>> feature = new HashMap<>();

        for (PointToPointLink l2link : l2links) {
            String aEndDeviceId = l2link.getAEndDeviceId();
            String aEndInterfaceName = l2link.getAEndInterfaceName();
            String zEndDeviceId = l2link.getZEndDeviceId();
            String zEndInterfaceName = l2link.getZEndInterfaceName();

            // 设备id有一个在设备列表中就认为这条链路需要提取特征
            if (!deviceIds.contains(aEndDeviceId) && !deviceIds.contains(zEndDeviceId)) {
                continue;
            }

            LOGGER.info("contain: {}", JsonUtil.toJson(l2link));

            int aRoleLevel = getRoleLevel(aEndDeviceId);
            int zRoleLevel = getRoleLevel(zEndDeviceId);

            // getOrDefault hands back an unstored new map for a first-seen device, which is why
            // both maps are put back after the comparison.
            Map<String, Integer> aDeviceFeature = feature.getOrDefault(aEndDeviceId, new HashMap<>());
            Map<String, Integer> zDeviceFeature = feature.getOrDefault(zEndDeviceId, new HashMap<>());

            // 根据a端和z端的角色等级的大小关系,确定特征值
            // a等级大于z，则定义a的特征为1，z的特征为-1
            // a等级小于z，则定义a的特征为-1，z的特征为1
            // a和z同级，则定义等于0
            if (aRoleLevel > zRoleLevel) {
                aDeviceFeature.put(aEndInterfaceName, 1);
                zDeviceFeature.put(zEndInterfaceName, -1);
            } else if (aRoleLevel < zRoleLevel) {
                aDeviceFeature.put(aEndInterfaceName, -1);
                zDeviceFeature.put(zEndInterfaceName, 1);
            } else {
                aDeviceFeature.put(aEndInterfaceName, 0);
                zDeviceFeature.put(zEndInterfaceName, 0);
            }

            // Needed for first-seen devices, whose maps exist only locally until stored here.
            feature.put(aEndDeviceId, aDeviceFeature);
            feature.put(zEndDeviceId, zDeviceFeature);
        }
        // Runs even when no link matched, so an empty feature map is still written and uploaded.
        saveFeature2Hdfs(feature);
    }

    /**
     * 加载模型到naie推理服务
     *
     * @throws ServiceException 文件写入异常
     */
    public void loadModel() throws ServiceException {
        // The first file that fails throws, so the files after it in the list are not uploaded.
        for (String modelFile : MODEL_FILES_FOR_PREDICT) {
            loadModel(modelFile, MODEL_PATH_FOR_PREDICT_DATASET);
        }
    }

    /**
     * 保存训练的模型
     *
     * @throws ServiceException 文件写入异常
     */
    public void saveModel() throws ServiceException {
        for (String modelFile : MODEL_FILES_FROM_TRAIN) {
            saveModel(modelFile, MODEL_PATH_FOR_TRAIN_DATASET);
        }
    }

    /**
     * @param modelFileName 文件
     * @throws ServiceException 文件异常
     */
    private void loadModel(String modelFileName, String dataset) throws ServiceException {
        LOGGER.info("begin to load model file {}. dataset", modelFileName, dataset);
        String modelPath = modelProducer.getConfigGraph(modelFileName);
        String copyFileWithTimeStamp;
        try {
            // A copy named with the current time in milliseconds is sent, leaving the original
            // file in place; the copy stays beside it.
            copyFileWithTimeStamp = createCopyWithTimeStamp(modelPath);
        } catch (IOException e) {
            LOGGER.error("copy file failed.", e);
            throw new ServiceException("copy file failed.", e);
        }
        LOGGER.info("begin to send model file to hdfs{}", copyFileWithTimeStamp);
        // The local source is the timestamped copy, but it is uploaded under the plain model file
        // name.
        CommonUtil.sendFile2Hdfs(dataset, copyFileWithTimeStamp, modelFileName, DEFAULT_PARTITION_POLICY);
    }

    /**
     * @param modelFileName 文件名称
     * @throws ServiceException 文件异常
     */
    private void saveModel(String modelFileName, String dataset) throws ServiceException {
        LOGGER.info("begin to save model file {}. dataset", modelFileName, dataset);
        String modelPath = modelProducer.getConfigGraph(modelFileName);
        try {
            IFileDatasetConn fileDatasetConn = DatasetConnHelper.getInstance().createFileConn(dataset, Collections.emptyMap());
            // Reads all events in the dataset; getTrainResult then picks the one for this model by
            // name.
            List<FileEvent> fileEvents = fileDatasetConn.readEvents("");
            // try-with-resources closes the chosen event's stream after the local file is written.
            try (InputStream inputStream = getTrainResult(fileEvents, modelFileName)) {
                write2Local(modelPath, inputStream);
            }
        } catch (ServerException | DatasetNotFoundException | IOException | ServiceException e) {
            throw new ServiceException("get model from HDFS failed!");
        }
    }

    /**
     * 获取训练结果
     *
     * @param fileEvents 训练结果
     * @param modelFileName 模型文件名称
     * @return 训练结果分析
     * @throws ServiceException 分析异常
     */
    private InputStream getTrainResult(List<FileEvent> fileEvents, String modelFileName) throws ServiceException {
        // Matches by substring, then keeps the largest leading number; for "100_iforest.json" and
        // "250_iforest.json" the second is used.
        Optional<FileEvent> fileEvent = fileEvents.stream().filter(event -> event.getFileName().contains(modelFileName))
                .max(Comparator.comparingLong(this::getResultTime));
        // No matching file throws instead of returning null, so saveModel never writes an empty
        // model.
        if (fileEvent.isPresent()) {
            return fileEvent.get().getIs();
        } else {
            throw new ServiceException("get consistency train result failed!");
        }
    }

    /**
     * 将文件写入本地
     *
     * @param destination   待写入文件
     * @param inputStream   写入流
     * @throws ServiceException 写入异常
     */
    private void write2Local(String destination, InputStream inputStream) throws ServiceException {
        // Files.newOutputStream with no options creates the file or truncates an existing one, so
        // the old model is fully replaced.
        try (OutputStream downloadFile = Files.newOutputStream(Paths.get(destination))) {
            byte[] bytes = new byte[BYTE_LENGTH];
            int count;
            // Only count bytes are written, since the last read can fill the buffer partly.
            while ((count = inputStream.read(bytes)) != -1) {
                downloadFile.write(bytes, 0, count);
            }
        } catch (IOException e) {
            throw new ServiceException("write model failed!");
        }
    }

    /**
     * Returns the number before the first underscore; a name without a numeric prefix makes
     * Long.parseLong throw NumberFormatException, which saveModel's catch does not list.
     */
    private long getResultTime(FileEvent fileEvent){
        return Long.parseLong(fileEvent.getFileName().split("_")[0]);
    }


    /**
     * 获取角色等级
     *
     * @param deviceId 设备id
     * @return 角色等级
     */
    private int getRoleLevel(String deviceId) {
        return DevRoleQueryUtil.getDevLevel(deviceId);
    }

    /**
     * 保存设备a端与z端特征值到feature.json
     *
     * @param feature 特征值
     * @throws ServiceException 文件写入异常
     */
    private void saveFeature2Hdfs(Map<String, Map<String, Integer>> feature) throws ServiceException, KnowledgeWriteException {
        // The feature file is created empty if missing before it is written.
        String filePath = modelProducer.getConfigGraph(TOPO_FEATURE_FILE);
        File file = new File(filePath);
        checkExistOrCreate(file);
        String featureJsonStr = JsonUtil.toJson(feature);
        String copyFileWithTimeStamp;
        try {
            // Overwrites the whole file as UTF-8 JSON; it must finish before the copy below so the
            // copy holds the new features.
            FileUtils.writeStringToFile(file, featureJsonStr, StandardCharsets.UTF_8);
            copyFileWithTimeStamp = createCopyWithTimeStamp(filePath);
        } catch (IOException e) {
            LOGGER.error("Error occurs when saving feature:{}", e);
            throw new KnowledgeWriteException("Error occurs when saving feature." + e.getMessage());
        }
        // Uploaded to the topology feature dataset under the plain feature file name.
        CommonUtil.sendFile2Hdfs(TOPO_FEATURE_DIR_DATASET, copyFileWithTimeStamp, TOPO_FEATURE_FILE, DEFAULT_PARTITION_POLICY);
    }

    /**
     * Copies the file into its own directory as "<millis>_<name>", e.g. "/d/feature.json" at 1234
     * ms gives "/d/1234_feature.json"; Files.copy without options throws if that name already
     * exists, such as two copies in the same millisecond.
     */
    private String createCopyWithTimeStamp(String oldFilePath) throws IOException, ServiceException {
        if (Paths.get(oldFilePath) == null) {
            throw new ServiceException("file path error.");
        }
        Path fileName = Paths.get(oldFilePath).getFileName();
        Path dirName = Paths.get(oldFilePath).getParent();

        // A bare relative name such as "feature.json" has no parent, so it ends here.
        if (fileName == null || dirName == null) {
            throw new ServiceException("file path error.");
        }

        String newFileName = System.currentTimeMillis() + "_" + fileName.toString();
        Path newFilePath = Paths.get(dirName.toString(), newFileName);
        Files.copy(Paths.get(oldFilePath), newFilePath);
        return newFilePath.toString();
    }


    /**
     * Leaves an existing file untouched; a missing one is created empty, and both a false return
     * and an IOException end in KnowledgeWriteException.
     */
    private void checkExistOrCreate(File file) throws KnowledgeWriteException {
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    LOGGER.error("{} not exist, and create failed.", file.getName());
                    throw new KnowledgeWriteException(file.getName() + " not exist, and create failed.");
                }
            } catch (IOException e) {
                LOGGER.error("{} not exist, and create failed.", file.getName());
                throw new KnowledgeWriteException(file.getName() + " not exist, and create failed.", e);
            }
        }
    }


}
