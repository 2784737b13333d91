/*
 * Loads a JSON file into a string-keyed map. When the file is absent or cannot be read, the error
 * is logged and an empty map is returned instead of an exception being thrown.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 配置文件获取
 * 
 */
public final class ConfigUtils {

	/**
	 * Carries the generic Map<String, Object> type to Jackson, which a plain class literal cannot
	 * express.
	 */
	static class MapReference extends TypeReference<Map<String, Object>> {
		public MapReference() {
			super();
		}
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(ConfigUtils.class);

	private ConfigUtils() {

	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> getConfigFromJsonFile(String path) {
		File jsonConfigFile = FileUtil.getFile(path);
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Object> lldpConfig = new HashMap<String, Object>();
		// A missing path or a directory falls through to the error log and the empty map.
		if (jsonConfigFile.isFile() && jsonConfigFile.exists()) {
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

			try {
				lldpConfig = mapper.readValue(jsonConfigFile, new MapReference());

			} catch (IOException e) {
				LOGGER.error("Initialize Config failed: read action json from action config file error.");
			}
		} else {
			LOGGER.error("Initialize Config failed: no upload action configuration founded!");
		}
		return lldpConfig;

	}
}
