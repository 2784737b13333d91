/*
 * Wraps a list of preset knowledge models and their total count for JSON transfer, binding fields
 * directly and skipping unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PresetKnowledgeModelResponse   {
	/**
	 * 知识模型列表
	 **/
	@Valid
	@JsonProperty("models")
	private List<PresetKnowledgeModelDto> models = new ArrayList<PresetKnowledgeModelDto>();

	/**
	 * 知识模型总条数
	 **/
	@Valid
	@JsonProperty("totalNum")
	private Long totalNum = null;

	/**
	 * 知识模型列表
	 **/
	@JsonProperty("models")
	public List<PresetKnowledgeModelDto> getModels() {
		return models;
	}
	/**
	 * Replaces the list reference outright, so passing null leaves getModels returning null
	 * instead of the empty default.
	 */
	public void setModels(List<PresetKnowledgeModelDto> models) {
		this.models = models;
	}

	/**
	 * 知识模型总条数
	 **/
	@JsonProperty("totalNum")
	public Long getTotalNum() {
		return totalNum;
	}
	/**
	 * Set independently of the models list, so it may differ from the list's size.
	 */
	public void setTotalNum(Long totalNum) {
		this.totalNum = totalNum;
	}

}
