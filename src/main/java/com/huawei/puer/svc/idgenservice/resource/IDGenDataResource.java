/*
 * Turns JSON request texts into service calls for version 3 lookups and long id creation, and
 * starts version 4 bulk tasks. The JSON methods parse the text, validate it with ValidUtil and
 * then call the IIDGenService held in service, which IDGenConfiguration sets together with the
 * task process. createLongidsV4 builds a task record, queues the work on the shared ThreadPool and
 * returns the task id at once. queryTask later reads that record through the static task registry
 * of IDGenV4TaskProcess.
 */
package com.huawei.puer.svc.idgenservice.resource;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.idgenservice.pojo.FileTaskPojo;
import com.huawei.puer.svc.idgenservice.pojo.IDV3Pojo;
import com.huawei.puer.svc.idgenservice.pojo.InputID;
import com.huawei.puer.svc.idgenservice.pojo.InputPojo;
import com.huawei.puer.svc.idgenservice.pojo.QueryParamPojo;
import com.huawei.puer.svc.idgenservice.service.inf.IIDGenService;
import com.huawei.puer.svc.idgenservice.task.IDGenV4TaskProcess;
import com.huawei.puer.svc.idgenservice.util.ValidUtil;
import com.puer.framework.base.service.IResource;
import com.puer.framework.base.threadpool.Task;
import com.puer.framework.base.threadpool.ThreadPool;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;

public class IDGenDataResource extends IResource<IIDGenService> {

	public static final Logger LOGGER = OssLogFactory.getLogger(IDGenDataResource.class);
	@Override
	public String getResUri() {
		return "";
	}

	private IDGenV4TaskProcess idgenV4TaskProcess;


	public IDV3Pojo getExids(String inputMap) throws ServiceException {
		QueryParamPojo queryParam = JsonUtil.fromJson(inputMap,QueryParamPojo.class);
		ValidUtil.getInstance().checkQueryParam(queryParam);
		return new IDV3Pojo(this.service.getExIDs(queryParam));
	}

	public String createLongids(String inputMap) throws ServiceException {
		InputPojo input = JsonUtil.fromJson(inputMap, InputPojo.class);
		ValidUtil.getInstance().checkInputPojo(input);
		// An empty InputID list makes createIDsV3 take its idsMap branch, so uuids given with the
		// exids are kept and only missing ones are derived.
		return this.service.createIDsV3(new ArrayList<InputID>(0),input.getExids());
	}

	public String createLongidsV4(String folderPath) {
		String taskId = IDGenV4TaskProcess.genTaskID();
		String inputFolderPath = folderPath;
			String outputFolderPath = DefaultEnvUtil.getAppShareDir()+File.separator+"idGenData"
				+File.separator+taskId;
		LOGGER.warn("outputFolderPath:{}",outputFolderPath);

		long currentTime = System.currentTimeMillis();
		final FileTaskPojo task = new FileTaskPojo(taskId,inputFolderPath,outputFolderPath,currentTime);
		task.setSucceeded(false);
		task.setFinished(false);
		final IDGenV4TaskProcess process = idgenV4TaskProcess;
		// Every task locks the single process bean and sets its own task before run, so tasks run
		// one after another and none replaces another's task while it is running.
		ThreadPool.getInstance().execute(new ThreadTask("createLongidsV4_" + folderPath, new Runnable() {
			public void run() {
				synchronized (process) {
					process.setTask(task);
					process.run();
				}
			}
		}));

		LOGGER.warn("process task:{}",JsonUtil.toJson(task));
		// The record is stored after the work is queued, and the id is returned without waiting
		// for the task to finish.
		IDGenV4TaskProcess.addTaskRecord(task);
		return taskId;
	}

	public String queryTask(String taskID){
		return JsonUtil.toJson(IDGenV4TaskProcess.queryTask(taskID));
	}

	public IDGenV4TaskProcess getIdgenV4TaskProcess() {
		return idgenV4TaskProcess;
	}

	public void setIdgenV4TaskProcess(IDGenV4TaskProcess idgenV4TaskProcess) {
		this.idgenV4TaskProcess = idgenV4TaskProcess;
	}

	/**
	 * Adapts a Runnable to the thread pool's Task type; the given name becomes the task name
	 * reported to the pool.
	 */
	static class ThreadTask extends Task{
		private final String name;
		private final Runnable runnable;

		ThreadTask(String name, Runnable runnable) {
			this.name = name;
			this.runnable = runnable;
		}

		public void doTask() {
			this.runnable.run();
		}

		public String getTaskName() {
			return this.name;
		}
	}
}
