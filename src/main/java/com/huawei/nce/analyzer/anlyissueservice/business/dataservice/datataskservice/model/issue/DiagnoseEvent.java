/*
 * Plain event record pairing an id, numeric type, time and resource id with a Diagnose, with
 * Lombok-generated accessors, equality and toString.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class DiagnoseEvent
{
	private String eventId;

	private long eventType;

	private long time;

	private String resourceId;

	private Diagnose diagnose;
}
