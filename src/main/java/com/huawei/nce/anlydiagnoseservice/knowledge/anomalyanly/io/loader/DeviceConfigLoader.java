/*
 * Reads a device's configuration text through FileOperService and splits it into blocks of lines.
 * Lines before the first line starting with "sysname" are skipped, and that line opens the first
 * block. Each line starting with "#" closes the current block, and reading stops at a line
 * starting with "return" or at the end of the stream. Only blocks closed by a "#" line are
 * returned. The working lists are instance fields that loadConfigLines resets, so every call on
 * one instance shares them.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.loader;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.common.CommonConst;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.FileOperService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * 预处理设备配置, 将其转化成范化模型
 */
public final class DeviceConfigLoader implements DeviceConfigLoaderService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceConfigLoader.class);

    /**
     * Completed blocks, in file order.
     */
    private List<List<String>> configBlocks;
    /**
     * Block being filled; it is moved into configBlocks and replaced by a new list when a "#" line
     * arrives.
     */
    private List<String> configBlock;

    @Override
    public List<List<String>> load(FileOperService fileOperService, String deviceId)
            throws ServiceException {
        // Try-with-resources closes the reader and then the stream from queryCfg, whether loading
        // succeeds or throws.
        try (InputStream inputStream = fileOperService.queryCfg(deviceId);
             BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            return loadConfigLines(br).stream()
                    .filter(CollectionUtils::isNotEmpty)
                    .collect(Collectors.toList());
        } catch (IOException | ServiceException ex) {
            // A ServiceException from queryCfg and any read IOException are both rethrown as a new
            // ServiceException whose message appends the cause's message; the cause object is not
            // attached.
            LOGGER.error("Error occurs when processing config lines: {}", ex);
            throw new ServiceException("Error occurs when processing config lines." + ex.getMessage());
        }
    }

    private List<List<String>> loadConfigLines(BufferedReader br) throws IOException {
        configBlocks = new ArrayList<>();
        configBlock = new ArrayList<>();

        // 跳过sysname前的一些注释, 如# !xxxx-xxx-xxx-xxx-xxx-ffff......
        ignoreUtilSysName(br);

        // This is the first line after sysname. If sysname never appeared, the stream is already
        // exhausted, readLine returns null and the result is an empty list.
        String lineData = br.readLine();

        // 跳过return后特定注释信息
        while (lineData != null && !lineData.startsWith(CommonConst.CONFIG_RETURN)) {
            loadConfigLine(lineData);
            lineData = br.readLine();
        }

        return configBlocks;
    }

    /**
     * Example: "sysname R1", "#", "interface A", " mtu 1500", "#", "return" gives [[sysname R1],
     * [interface A,  mtu 1500]].
     */
    private void loadConfigLine(String lineData) {
        if (lineData.startsWith(CommonConst.CONFIG_SHARP)) {
            // 将以#开头的作为配置块跳转标记
            if (CollectionUtils.isEmpty(configBlock)) {
                return;
            }

            configBlocks.add(configBlock);
            configBlock = new ArrayList<>();
        } else {
            configBlock.add(lineData);
        }
    }

    /**
     * Consumes lines up to and including the first one starting with "sysname", and stores that
     * line as the first entry of the current block.
     */
    private void ignoreUtilSysName(BufferedReader br) throws IOException {
        String lineData = br.readLine();

        while (lineData != null) {
            if (lineData.startsWith(CommonConst.CONFIG_SYSNAME)) {
                configBlock.add(lineData);
                break;
            }

            lineData = br.readLine();
        }
    }
}
