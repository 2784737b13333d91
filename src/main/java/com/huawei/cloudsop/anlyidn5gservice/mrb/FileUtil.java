/*
 * Builds the configuration properties for the message communication service. getProcProperties
 * reads config.properties from the APP_ROOT conf directory. Depending on the ProcID value, it adds
 * MDP ports from imap.cfg and the bus server name from the environment. getProperties is the
 * shared reader: a file that cannot be read yields an empty Properties instead of an exception.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.communicate.util.CommonUtil;
import com.huawei.wrap.WrapUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.Normalizer;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能:文件处理类<br>
 *
 */
public final class FileUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileUtil.class);

    /**
     * Resolved once, when the class loads, to APP_ROOT/etc/conf/ with the platform separator.
     */
    private static final String APP_CONF_PATH = SystemUtil.getenv("APP_ROOT") + File.separator + "etc" + File.separator
            + "conf" + File.separator;

    /**
     * 获取消息通信服务的配置参数
     *
     * @return 配置信息
     */
    public static Properties getProcProperties() {
        Properties props = null;
        // Read first, so that the entries added below overwrite any same-named keys from the file.
        props = getProperties(APP_CONF_PATH + "config.properties");

        // 是否使用MDP，根据业务需求选择是否要使用MDP
        int procid = Integer.parseInt(props.getProperty("ProcID"));
        try {
            // ProcID is parsed as a decimal number and cast to char, keeping its low 16 bits,
            // before the MDP check.
            if (CommonUtil.isUseMDP((char) procid)) {
                Properties imapProps = getIMAPProperties("imap.cfg");
                props.put("MDPPort", imapProps.getProperty("MDPTrustPort"));
                props.put("MDPSSLPort", imapProps.getProperty("MDPSSLPort"));
            }
            String iMapBusAddr = System.getenv("IMAPBUS_SERVERNAME");
            if (null != iMapBusAddr) {
                // The environment value, when present, replaces any MDPIP from the file.
                props.put("MDPIP", iMapBusAddr);
            }
        } catch (NullPointerException e) {
            LOGGER.error("getProcProperties failed");
            props.put("MDPPort", "");
            props.put("MDPSSLPort", "");
            props.put("MDPIP", "");
        }

        return props;
    }

    /**
     * 读取客户化配置文件方法
     *
     * @param filename -文件全路径名称
     * @return -返回Properties对象
     */

    public static Properties getProperties(String filename) {

        Properties properties = new Properties();
        // The path is NFKC-normalized before opening, so compatibility characters such as
        // full-width letters map to their plain forms.
        try (InputStream inputStream = Files.newInputStream(Paths.get(Normalizer.normalize(filename,
                Normalizer.Form.NFKC)), StandardOpenOption.READ)) {
            properties.load(inputStream);
        } catch (IOException e) {
            // Read errors are only logged, and the caller gets whatever entries were loaded before
            // the failure.
            LOGGER.error("readPropertiesFile failed!");
        }

        return properties;
    }

    /**
     * 资源释放节点
     *
     * @param obj - 需要执行close的对象
     */
    public static void close(Closeable obj) {
        // A null argument is ignored, and an IOException from close is logged rather than thrown.
        if (null != obj) {
            try {
                obj.close();
            } catch (IOException e) {
                LOGGER.error("close handle occurs exception");
            }
        }
    }

    /**
     * 读取imap.cfg，获取mdp的ssl地址和多个端口信息
     *
     * @param fileName - imap文件名
     * @return 相关imap配置信息
     */
    private static Properties getIMAPProperties(String fileName) {

        // 获取imap配置文件的路径
        String imapPath = WrapUtil.getImapConfigPath(fileName);
        LOGGER.info("load cfg = {}", imapPath);

        // Goes through getProperties, so an unreadable imap.cfg gives empty properties and null
        // port values.
        return getProperties(imapPath);
    }
}
