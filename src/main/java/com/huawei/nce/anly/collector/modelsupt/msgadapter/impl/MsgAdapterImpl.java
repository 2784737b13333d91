/*
 * Loads DevModel2Msg objects from XML files checked against an XSD: one file, every file
 * XmlFileUtils.scanFiles finds in a folder, or the InvModel list of one file. loadList and
 * loadInvModelList both go through load, which normalizes the paths, runs the XmlFileUtils checks
 * and hands the file to DevModelParseUtil. A JAXB parse failure makes load return null, which the
 * other two methods drop, so they return a list that is empty when nothing loads.
 */
package com.huawei.nce.anly.collector.modelsupt.msgadapter.impl;

import com.huawei.nce.anly.collector.modelsupt.common.util.XmlFileUtils;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.IMsgAdapter;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.DevModel2Msg;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.InvModel;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.util.DevModelParseUtil;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *消息适配器
 */
public class MsgAdapterImpl implements IMsgAdapter
{
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MsgAdapterImpl.class);

    /**
     * 解析xml内容
     * @param file   xml文件
     * @param xsdFile   xsd文件
     * @return  DevModel2Msg     解析出的Msg对象
     */
    @Override
    public DevModel2Msg load(String file, String xsdFile)
    {
        LOGGER.info("Begin to load  model, the xml file is: {}, the xsd file is: {}", file, xsdFile);

        // Validate.notEmpty throws NullPointerException for a null path and
        // IllegalArgumentException for an empty one, before any file access.
        Validate.notEmpty(file);
        Validate.notEmpty(xsdFile);

        // NFKC folds compatibility characters, for example a full-width letter into its plain
        // form, so the checks and the parser see the same normalized path.
        String nFKCFile = Normalizer.normalize(file, Normalizer.Form.NFKC);
        String nFKCXsdFile = Normalizer.normalize(xsdFile, Normalizer.Form.NFKC);

        XmlFileUtils.exist(nFKCFile);

        XmlFileUtils.validXml(nFKCFile);

        XmlFileUtils.validXsd(nFKCXsdFile);

        DevModel2Msg deMsg;

        try
        {
            // The returned instance is not kept, and parseModel is then called statically.
            DevModelParseUtil.getInstance();
            deMsg = DevModelParseUtil.parseModel(new File(nFKCFile), nFKCXsdFile);
            LOGGER.info("End to load  model, load  model success, the devmodel2Msg is: {}", deMsg);
        }
        catch (JAXBException e)
        {
            LOGGER.error("load  model error, the trace is:", e);
            // Only JAXBException is caught here, and the null result tells callers the file did
            // not parse.
            return null;
        }

        return deMsg;
    }

    @Override
    public List<DevModel2Msg> loadList(String absolutePath, String xsdFile)
    {
        LOGGER.info("Begin to load model list, the xml file path is: {}, the xsd file is: {}", absolutePath, xsdFile);

        Validate.notEmpty(absolutePath);
        Validate.notEmpty(xsdFile);

        String nFKCPath = Normalizer.normalize(absolutePath, Normalizer.Form.NFKC);
        String nFKCXsdFile = Normalizer.normalize(xsdFile, Normalizer.Form.NFKC);

        XmlFileUtils.isDirectory(nFKCPath);

        XmlFileUtils.validXsd(nFKCXsdFile);

        File[] modelFiles = XmlFileUtils.scanFiles(nFKCPath);
        // A null scan result means there are no usable files, and it is answered with an empty
        // list rather than null.
        if (modelFiles == null)
        {
            LOGGER.error("load model list error, the xml path: {} no valid files.", absolutePath);
            return new ArrayList<DevModel2Msg>(0);
        }

        String xmlFile = "";
        List<DevModel2Msg> modelList = new ArrayList<DevModel2Msg>(modelFiles.length);
        for (File file : modelFiles)
        {
            try
            {
                // getCanonicalPath can throw IOException, which the second catch handles. Each
                // file is then loaded with the already normalized XSD path.
                xmlFile = file.getCanonicalPath();
                DevModel2Msg devmodel2Msg = load(xmlFile, nFKCXsdFile);

                if (devmodel2Msg != null)
                {
                    modelList.add(devmodel2Msg);
                }
            }
            catch (RuntimeException e)
            {
                // Errors from one file are logged and the loop moves on, so one bad file does not
                // stop the rest from loading.
                LOGGER.error("load xmlFile error, the trace is: {}", e);
            }
            catch (IOException e)
            {
                LOGGER.error("load xmlFile error, the trace is: {}", e);
            }
        }

        LOGGER.info("End to load model list, load {}  model files success.", modelList.size());

        return modelList;
    }

    @Override
    public List<InvModel> loadInvModelList(String absolutePath, String xsdFile)
    {
        Validate.notEmpty(absolutePath);
        Validate.notEmpty(xsdFile);

        String nFKCPath = Normalizer.normalize(absolutePath, Normalizer.Form.NFKC);
        String nFKCXsdFile = Normalizer.normalize(xsdFile, Normalizer.Form.NFKC);

        List<InvModel> invModels = new ArrayList<InvModel>();
        // The path here is a single XML file, not a folder, and a file that fails to parse gives
        // an empty list.
        DevModel2Msg devmodel2Msg = load(nFKCPath, nFKCXsdFile);
        if (devmodel2Msg != null)
        {
            invModels.addAll(devmodel2Msg.getInvModelList());
        }

        return invModels;
    }

}
