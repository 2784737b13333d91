/*
 * Runs a file-based bulk ID task: it reads every CSV file under the task's input folder, resolves
 * each row's exid and optional uuid against stored V4 mappings, creates mappings for unknown
 * exids, and writes one numbered CSV per input file into the output folder. A static list of the
 * most recent 20 recorded tasks lets callers look up a task by its id. The same task object is
 * marked finished and succeeded or failed when run ends. One static write lock serializes runs
 * across all instances. The DAO must be set before run is called.
 */
package com.huawei.puer.svc.idgenservice.task;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.csv.CSVReaderEx;
import com.huawei.puer.svc.idgenservice.base.io.CSVWriter;
import com.huawei.puer.svc.idgenservice.dao.inf.IIDGenDao;
import com.huawei.puer.svc.idgenservice.pojo.FileTaskPojo;
import com.huawei.puer.svc.idgenservice.pojo.IDGenTablePojo;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;
import com.huawei.puer.svc.idgenservice.pojo.InputID;
import com.huawei.puer.svc.idgenservice.util.IDWorker;
import com.huawei.puer.svc.idgenservice.util.LongIDWorker;
import com.huawei.puer.svc.idgenservice.util.SystemClock;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public final class IDGenV4TaskProcess implements Runnable {

	public static final Logger LOGGER = OssLogFactory.getLogger(IDGenV4TaskProcess.class);

	private static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();

	private static final ReentrantReadWriteLock QUERYTASK_LOCK = new ReentrantReadWriteLock();

	private static final ReentrantReadWriteLock TASKID_GEN_LOCK = new ReentrantReadWriteLock();

	/**
	 * Recorded tasks, oldest first; addTaskRecord drops index 0 once the size passes 20, and
	 * queryTask scans the list linearly.
	 */
	private static List<FileTaskPojo> tASKS=new ArrayList<FileTaskPojo>(20);

	private IIDGenDao idgenDao;
	private FileTaskPojo task = null;

	public IDGenV4TaskProcess(FileTaskPojo task) {
		this.task = task;
	}

	/**
	 * The task id is the current epoch-millisecond time as a decimal string, taken under its own
	 * write lock.
	 */
	public static String genTaskID(){
		try {
			TASKID_GEN_LOCK.writeLock().lock();
			long time = System.currentTimeMillis();
			return String.valueOf(time);
		} finally {
			TASKID_GEN_LOCK.writeLock().unlock();
		}
	}

	public static void addTaskRecord(FileTaskPojo task){
		try {
			QUERYTASK_LOCK.writeLock().lock();
			tASKS.add(task);
			// Adding a 21st task removes the one at index 0, so the list goes back to 20 entries.
			if(tASKS.size()>20){
				tASKS.remove(0);
			}
			LOGGER.warn("addTask. TASKS list:{} ",JsonUtil.toJson(tASKS));
		} finally {
			QUERYTASK_LOCK.writeLock().unlock();
		}
	}

	public static FileTaskPojo queryTask(final String taskid){
		LOGGER.warn("queryTask. taskid:{}, TASKS list:{}",taskid,JsonUtil.toJson(tASKS));
		if(StringUtils.isEmpty(taskid)){
			LOGGER.warn("taskid is empty");
			return null;
		}
		// Returns the first task whose id equals taskid; tasks already evicted from the list are
		// not found and give null.
		for(FileTaskPojo task : tASKS){
			if(task.getTaskid().equals(taskid)){
				return task;
			}
		}
		return null;
	}

	/**
	 * Throwable is logged rather than propagated, and the write lock is released in finally.
	 */
	public void run() {
		try {
			LOCK.writeLock().lock();
			handleIDGenCreate();
		} catch (Throwable e) {
			LOGGER.error("fatal exception!", e);
		}finally {
			LOCK.writeLock().unlock();
		}
	}

	private void handleIDGenCreate() throws ServiceException {
		try{
			String inputFolderPath = task.getInputFolderPath();
			String outputFolderPath = task.getOutputFolderPath();
			List<File> inputFiles = listFilesInFolder(inputFolderPath);

			// Each input file maps to an output file named by its position in the list, so file 0
			// produces 0.csv. Any failure stops the loop and marks the task failed, and output
			// already written stays in place.
			for(int fileIndex = 0 ; fileIndex < inputFiles.size() ; fileIndex++){
				// read input file
				List<IDMap> inputIds = readSrcIDFromCsvFile(inputFiles.get(fileIndex));

				// generate id
				List<IDMapV3> ids = generateIDsV4(new ArrayList<InputID>(), inputIds);

				// write data to output file
				writeDataIntoFile(outputFolderPath,fileIndex,ids);
			}

			LOGGER.warn("enter set status.");
			finish(true);
		}catch(Throwable e){
			LOGGER.error("handleIDGenCreate error",e);
			finish(false);
		}
	}

	/**
	 * Updates the shared task object in place, which is the instance that queryTask returns when
	 * the task was recorded with addTaskRecord.
	 */
	private void finish(boolean isSucceeded){
		task.setFinished(true);
		task.setSucceeded(isSucceeded);

		LOGGER.warn("current task:{}, TASK list:{}",JsonUtil.toJson(task),JsonUtil.toJson(tASKS));
	}

	/**
	 * A failed mkdirs is only logged, not thrown.
	 */
	private void creatFolder(String folder) throws ServiceException {
		if(StringUtils.isEmpty(folder)){
			throw new ServiceException("folder is empty");
		}

		File folderFile = new File(folder);
		if(!folderFile.exists()){
			LOGGER.warn("make dir : {}",folder);
			boolean success = folderFile.mkdirs();
			if(!success){
				LOGGER.warn("folder creation is not success.");
			}
		}
	}

	private void writeDataIntoFile(String folderPath,int fileIndex,List<IDMapV3> ids) throws ServiceException {
		creatFolder(folderPath);
		String fileName = fileIndex+".csv";
		String filePath = folderPath + File.separator + fileName;

		File file = new File(filePath);
		// Any existing output file with the same name is deleted first; a failed delete is only
		// logged.
		if(file.exists()){
			if(!file.delete()){
				LOGGER.error("delete is fail!");
			}
		}

		LOGGER.info("Write ids data size : {}, file is : {}",ids.size(),filePath);
		CSVWriter writer = null;
		try {
			writer = new CSVWriter(filePath);
			// A header row, then one row per mapping in uuid, longid, exid order.
			String[] head = {"uuid","longid","exid"};
			writer.writeRecord(head);
			for(IDMapV3 id : ids){
				String[] content = {id.getUuid(),id.getLongid(),id.getExid()};
				writer.writeRecord(content);
			}
			LOGGER.info("Write success");
		} catch (IOException e) {
			LOGGER.error("create csv file error.");
			throw new ServiceException("create csv file error.", e);
		}finally {
			// Close errors are logged and swallowed, so they do not replace the write result.
			if(writer!=null){
				try {
					writer.close();
				} catch (IOException e) {
					LOGGER.error("close csv file error.");
				}
			}
		}
	}

	/**
	 * Resolves mappings in three steps: stored exids are reused, and their uuid is overwritten if
	 * the input gives a different one; input uuids still unmatched are looked up by uuid and
	 * rebound to their input exid; the remaining exids get new mappings. exIDs is used when
	 * non-empty, otherwise idsMap. Example: input {A→u1, B→no uuid} with A→u0 stored updates A to
	 * u1 and creates a new mapping for B.
	 */
	private List<IDMapV3> generateIDsV4(List<InputID> exIDs,List<IDMap> idsMap) throws ServiceException {
		List<IDMapV3> ids = new ArrayList<IDMapV3>(exIDs.size()+idsMap.size());
		long starttime = System.currentTimeMillis();
		if(CollectionUtils.isEmpty(exIDs) && CollectionUtils.isEmpty(idsMap)){
			return ids;
		}
		List<String> exids = new ArrayList<String>(exIDs.size());
		List<String> uuidList = new ArrayList<String>(exIDs.size());
		// uuids maps exid to input uuid and uuid2Exids maps the reverse; both hold only rows with
		// a non-empty uuid, and for a repeated key the last row wins.
		Map<String,String> uuids = new HashMap<String,String>(idsMap.size());
		Map<String,String> uuid2Exids = new HashMap<String,String>(idsMap.size());
		if(!exIDs.isEmpty()){
			for(InputID exid : exIDs){
				exids.add(exid.getExid());
			}
		}else{
			for(IDMap idMap : idsMap){
				exids.add(idMap.getExid());
				if(StringUtils.isNotEmpty(idMap.getUuid())){
					uuidList.add(idMap.getUuid());
					uuids.put(idMap.getExid(),idMap.getUuid());
					uuid2Exids.put(idMap.getUuid(),idMap.getExid());
				}
			}
		}
		List<IDMapV3> updateData = new ArrayList<IDMapV3>();
		LOGGER.warn("getIDsByExIDsV3, size:{}",exids.size());
		List<IDMapV3> idsInDB = idgenDao.getIDsV4ByExIDs(exids);
		Set<String> exIDWithInIDs = new HashSet<String>();

		for(IDMapV3 tmpid : idsInDB){
			exIDWithInIDs.add(tmpid.getExid());
			// With no input uuids, stored rows are returned unchanged.
			if(!uuidList.isEmpty()){
				if(uuids.containsKey(tmpid.getExid()) && !tmpid.getUuid().equals(uuids.get(tmpid.getExid()))){
					tmpid.setUuid(uuids.get(tmpid.getExid()));
					updateData.add(tmpid);
				}
				// Removes the row's uuid after any overwrite, so an input uuid just applied here
				// is not looked up again by uuid below.
				uuidList.remove(tmpid.getUuid());
			}
		}
		// input uuids not matched by exid: look them up by uuid and bind them to the input exid
		if(!uuidList.isEmpty()){
			List<IDMapV3> uuidInDB = idgenDao.getIDsV4ByUUIDs(uuidList);
			if(CollectionUtils.isNotEmpty(uuidInDB)){
				for(IDMapV3 tmpuuid : uuidInDB){
					// Marks the rebound exid as handled, which keeps it out of the creation step
					// below.
					exIDWithInIDs.add(uuid2Exids.get(tmpuuid.getUuid()));
					tmpuuid.setExid(uuid2Exids.get(tmpuuid.getUuid()));
					updateData.add(tmpuuid);
				}
			}
			ids.addAll(uuidInDB);
		}
		// Changed rows are written in one batch before any new rows are created.
		updateChangeData(updateData);
		ids.addAll(idsInDB);

		// Exids with no stored row, matched by neither exid nor uuid, go to creation in input
		// order, once for each occurrence.
		List<String> remainExids = new ArrayList<String>();
		for(String exid : exids){
			if(!exIDWithInIDs.contains(exid)){
				remainExids.add(exid);
			}
		}
		if(!remainExids.isEmpty()){
			// Calls the overload that takes a list and a map, which creates the rows, rather than
			// this method; uuids supplies any input uuid for these exids.
			ids.addAll(generateIDsV4(remainExids,uuids));
		}
		long endtime = System.currentTimeMillis();
		LOGGER.warn("elapse time : {}",(endtime-starttime));
		return ids;
	}

	private void updateChangeData(List<IDMapV3> updateData){
		if(CollectionUtils.isNotEmpty(updateData)){
			update(updateData);
		}
	}

	/**
	 * Splits ids into consecutive chunks of batchSize. A list shorter than batchSize, including an
	 * empty one, comes back as one chunk that is that same list. Example: 2500 ids with batchSize
	 * 1000 give chunks of 1000, 1000 and 500.
	 */
	private List<List<String>>  getBatchIdList(List<String> ids,int batchSize){
		List<List<String>>  batchIdList = new ArrayList<List<String>>();
		if(ids.size()<batchSize){
			batchIdList.add(ids);
		}else{
			List<String> batchIds = new ArrayList<String>(batchSize);
			int size = 0;
			for(String id:ids){
				size ++;
				batchIds.add(id);
				if(size==batchSize){
					batchIdList.add(batchIds);
					batchIds = new ArrayList<String>(batchSize);
					size = 0;
				}
			}
			if(batchIds.size()>0){
				batchIdList.add(batchIds);
			}
		}
		return batchIdList;
	}

	/**
	 * For each 1000-exid batch, the uuid comes from the input map or, when that is empty, from
	 * IDWorker.createID, and the long id comes from the long-ID worker. Each batch uses one
	 * timestamp for both create and update time. All rows are inserted by one DAO call after every
	 * batch is built, so a failure in any batch means that call is not reached.
	 */
	private List<IDMapV3> generateIDsV4(List<String> exids,Map<String,String> uuids) throws ServiceException{
		List<IDMapV3> newGenIDs = new ArrayList<IDMapV3>();
		List<IDGenTablePojo> allDbIds = new ArrayList<IDGenTablePojo>();
		List<List<String>> batchExids = getBatchIdList(exids,1000);
		for(List<String> oneBatchExids:batchExids) {
			try {
				LongIDWorker longIdWorker = IDWorker.getInstance().getLongIDWorker();
				IDGenTablePojo idtblPojo = null;
				IDMapV3 idmap = null;

				long updateTime = SystemClock.now();
				for (String tmpExID : oneBatchExids) {
					String uuid = uuids.get(tmpExID);
					if (StringUtils.isEmpty(uuid)) {
						uuid = IDWorker.getInstance().createID(tmpExID);
					}
					idtblPojo = new IDGenTablePojo();
					idtblPojo.parseObjByID(tmpExID, uuid, String.valueOf(longIdWorker.nextId()));
					idtblPojo.setCreatetime(updateTime);
					idtblPojo.setUpdatetime(updateTime);

					allDbIds.add(idtblPojo);

					idmap = new IDMapV3();
					idmap.parseObj(uuid, idtblPojo.getLongid(), tmpExID);
					newGenIDs.add(idmap);
				}
			} catch (Exception e) {
				LOGGER.error("create ID failed. ", e);
				throw new ServiceException("create ID failed.", e);
			}
		}
		idgenDao.createIDsV4(allDbIds);
		LOGGER.warn("create ID, size {}",newGenIDs.size());
		return newGenIDs;
	}

	private void update(List<IDMapV3> ids) {
		// Create and update times are both set to the current time, once per row.
		List<IDGenTablePojo> idtblUpdPojos = new ArrayList(ids.size());
		IDGenTablePojo idtblUpdPojo = null;
		for (IDMapV3 id : ids) {
			idtblUpdPojo = new IDGenTablePojo();
			idtblUpdPojo.parseObjByID(id.getExid(), id.getUuid(), id.getLongid());
			long updateTime = System.currentTimeMillis();
			idtblUpdPojo.setCreatetime(updateTime);
			idtblUpdPojo.setUpdatetime(updateTime);

			idtblUpdPojos.add(idtblUpdPojo);
		}
		this.idgenDao.updateIDsV3(idtblUpdPojos);
	}

	/**
	 * Collects files with the csv extension recursively. An empty path or a missing folder gives
	 * an empty list, and the task then finishes as succeeded with no output.
	 */
	private List<File> listFilesInFolder(String fileDir) {
		List<File> fileList = new ArrayList<File>();
		if(StringUtils.isEmpty(fileDir)){
			return fileList;
		}
		File dir = new File(fileDir);
		if(!dir.exists()){
			LOGGER.error("folder not exists : "+fileDir);
			return fileList;
		}
		String[] extensions = {"csv"};
		Collection<File> csvfileList = FileUtils.listFiles(dir,extensions,true);
		LOGGER.warn("csv file list :"+csvfileList);

		fileList.addAll(csvfileList);

		return fileList;
	}

	/**
	 * The first column of each row is taken as the uuid and the second as the exid. A row with
	 * fewer than two columns throws, and handleIDGenCreate then marks the task failed.
	 */
	private List<IDMap> readSrcIDFromCsvFile(File file){
		CSVReaderEx reader = new CSVReaderEx(FileUtils.getFile(file));
		List<String[]> idData =reader.readAll();
		LOGGER.warn("read csv data, size:{}",idData.size());
		List<IDMap> idsMap = new ArrayList<IDMap>();
		for(int i = 0; i < idData.size(); i++){
			String uuid = idData.get(i)[0];
			String exid = idData.get(i)[1];
			IDMap id = new IDMap();
			id.parseObj(uuid,exid);
			idsMap.add(id);
		}
		return idsMap;
	}

	/**
	 * Used for setter-based setup; the task stays null until setTask is called.
	 */
	public IDGenV4TaskProcess() {
	}

	public void setIdgenDao(IIDGenDao idgenDao) {
		this.idgenDao = idgenDao;
	}
	public void setTask(FileTaskPojo task){
		this.task = task;
	}

	public IIDGenDao getIdgenDao() {
		return idgenDao;
	}
}
