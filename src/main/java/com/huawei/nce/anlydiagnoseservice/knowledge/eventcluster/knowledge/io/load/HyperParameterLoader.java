/*
 * Loads two sets of model parameters into the knowledge: a JSON document from HyperParameters.txt
 * and neural network weights from NetworkHyperParameters.csv. load reads the JSON file first, so a
 * failure there stops before the CSV is opened. The CSV rows are read in one pass through a single
 * reader and split into consecutive blocks of 8, 2 and 2 rows for the first layer, second layer
 * and feature parameters.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.util.KnowledgeParseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/*
 * 模型超参数加载类
 *
 */
public class HyperParameterLoader implements KnowledgeLoader {
    /**
     * 第一层神经网络的参数的行数
     */
    private static final int FIRST_LAYER_ROW_NUM = 8;
    /**
     * 第二层神经网络的参数的行数
     */
    private static final int SECOND_LAYER_ROW_NUM = 2;
    /**
     * 特征参数的行数
     */
    private static final int FEATURE_ROW_NUM = 2;
    private static final Logger LOGGER = LoggerFactory.getLogger(HyperParameterLoader.class);
    private static final String RELATIVE_LOCATION = "HyperParameters.txt";
    private static final String NETWORK_FILENAME = "NetworkHyperParameters.csv";
    private final TelComEventKnowledge knowledge;

    /**
     * 构造方法
     *
     * @param knowledge 电信领域默认的知识库
     */
    public HyperParameterLoader(TelComEventKnowledge knowledge) {
        this.knowledge = knowledge;
    }

    /**
     * 执行加载方法
     *
     * @param location Knowledge的加载路径
     * @throws KnowledgeLoadException 加载过程中出错抛出此异常
     */
    @Override
    public void load(String location) throws KnowledgeLoadException {
        loadCommonHyperParameter(location);
        loadNetworkHyperParameter(location);
    }

    /**
     * 加载神经网络的超参数
     *
     * @param location 神经网络的超参数文件的路径
     * @throws KnowledgeLoadException 加载过程中出错抛出此异常
     */
    private void loadNetworkHyperParameter(String location) throws KnowledgeLoadException {
        // The file name is appended directly to location, so location must end with a path
        // separator.
        File file = new File(location + NETWORK_FILENAME);
        KnowledgeParseUtil.checkFileExist(file);
        TelComEventKnowledge.NetworkHyperParameter networkHyperParameter = new TelComEventKnowledge.NetworkHyperParameter();

        try (BufferedReader br = Files.newBufferedReader(Paths.get(file.getCanonicalPath()), StandardCharsets.UTF_8)) {
            // The three calls share one reader and consume rows in sequence, so their order
            // decides which rows land in which block; reordering them would assign rows to the
            // wrong parameters.
            List<List<Double>> firstList = parseCsvToList(br, FIRST_LAYER_ROW_NUM);
            networkHyperParameter.setFirstLayerParameters(firstList);
            List<List<Double>> secondList = parseCsvToList(br, SECOND_LAYER_ROW_NUM);
            networkHyperParameter.setSecondLayerParameters(secondList);
            List<List<Double>> featureList = parseCsvToList(br, FEATURE_ROW_NUM);
            networkHyperParameter.setFeatureParameters(featureList);
        } catch (IOException e) {
            LOGGER.error("Parse network hyper parameters failed.");
            throw new KnowledgeLoadException("Parse hyper parameters failed.", e);
        }
        // Stored only after all three blocks are read, so a read error leaves the knowledge's
        // network parameters unchanged.
        knowledge.setNetworkHyperParameter(networkHyperParameter);
        LOGGER.info("Network hyper parameters load successfully.");
    }

    /**
     * 解析Csv文件为List
     *
     * @param br  文件的缓冲读入流
     * @param len 读入的长度
     * @return 解析出的各行参数
     * @throws IOException 读入流操作中出错抛出此异常
     */
    private List<List<Double>> parseCsvToList(BufferedReader br, int len) throws IOException {
        // Reads up to len lines and turns each into a list of doubles; for example 0.5,1.2,-3
        // becomes [0.5, 1.2, -3.0]. Lines missing at end of file are skipped, so a short file
        // yields fewer rows without an error. A blank or non-numeric cell makes Double.parseDouble
        // throw NumberFormatException, which is not an IOException and so is not caught by the
        // caller's handler.
        List<List<Double>> res = new ArrayList<>();
        String line = null;
        for (int tempLen = len; tempLen > 0; tempLen--) {
            line = br.readLine();
            if (line != null) {
                List<Double> temp = Arrays.stream(line.split(",")).map(Double::parseDouble)
                        .collect(Collectors.toList());
                res.add(temp);
            }
        }
        return res;
    }

    /**
     * 加载算法的超参数
     *
     * @param location 算法的超参数的文件路径
     * @throws KnowledgeLoadException 加载过程中出错抛出此异常
     */
    private void loadCommonHyperParameter(String location) throws KnowledgeLoadException {
        File file = new File(location + RELATIVE_LOCATION);
        KnowledgeParseUtil.checkFileExist(file);
        TelComEventKnowledge.HyperParameter hyperParameter;

        try (BufferedReader br = Files.newBufferedReader(Paths.get(file.getCanonicalPath()), StandardCharsets.UTF_8)) {
            // All lines are concatenated without line breaks and then parsed as a single JSON
            // document.
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
            hyperParameter = JsonUtil.fromJson(sb.toString(), TelComEventKnowledge.HyperParameter.class);
        } catch (IOException e) {
            LOGGER.error("Parse hyper parameters failed.");
            throw new KnowledgeLoadException("Parse hyper parameters failed.", e);
        }
        // A null parse result is only logged, leaving whatever hyper parameter the knowledge
        // already held.
        if (hyperParameter != null) {
            knowledge.setHyperParameter(hyperParameter);
            LOGGER.info("Hyper parameters load successfully.");
        } else {
            LOGGER.debug("HyperParameter is null, get hyperParameter failed.");
        }
    }

}
