/*
 * Handles map records and their background images for the map pages. Each action resolves
 * "mapBean" or "selectedMap" through the JSF variable resolver and calls MapManager for database
 * work. After a successful create or select, the session "selectedMap" gets the map's id, name and
 * description copied into it; it is reset to -1 and empty strings after a delete, or when a lookup
 * fails with "DM419". createMap wraps the database insert and the image upload in one transaction.
 * upload checks the content type and extension, stores the file as mapImage_<id>.<ext> under the
 * web application's real path and records that name through MapManager. Errors go to the error
 * page with PAGE_TO_BE_DIPLAYED_ONBACK as the back target.
 */
package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.MapBean;
import com.epson.epsonnet.webapp.device.manager.MapManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.faces.component.UIParameter;
import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;
import javax.servlet.ServletContext;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

public class MapDelegator {
	
	private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());
	/**
	 * A mutable instance field. updateMap, uploadMapImage and deleteMap reassign it and nothing
	 * resets it, so later errors in other methods of the same instance use the last value set.
	 */
	private String PAGE_TO_BE_DIPLAYED_ONBACK = "/pages/device/Map.jsp";
	/**
	 * One MapManager per delegator. Because upload's updateMapBgImage goes through the same
	 * instance, inside createMap it runs within createMap's transaction.
	 */
	private MapManager dbWrapper ;
	
	public MapDelegator(){
		dbWrapper = new MapManager();
	}
	
	/**This method is used to create a new Map, which creates and updates a Map and corresponding information in the database
	 * 
	 * @return outcome (String)
	 * @throws EpsonnetAppException
	 */
	
	
	public String createMap() throws EpsonnetAppException {
		logger.debug("Enter createMap");
		MapBean mapBean = (MapBean) getAttribute("mapBean");
		logger.debug("Map Bean : {" + mapBean.getMapName() + ", " + mapBean.getMapDescription() + ", " + mapBean.getUpFile().getName() + "}");
		// -1 is the same "no map" id that cleanUpSessionedMap writes and onCancel checks.
		int mapId = -1;
		try {
			dbWrapper.startTransaction();
			
			// The row must be created first: its id goes onto the bean before upload, which builds
			// the file name from that id. Commit happens only after upload and the session update
			// succeed.
			mapId = dbWrapper.createMap(mapBean);
			mapBean.setMapId(mapId);
			upload(mapBean);
			updateSessionedMap(mapBean);
			dbWrapper.commitTransaction();
		} catch (EpsonnetAppException e) {
			logger.error("Failed to create map :- " + mapBean);
			EpsonnetAppUtil.gotoErrorPage(e, PAGE_TO_BE_DIPLAYED_ONBACK);
			logger.error("Abnormal exit createMap");
			throw e;
		}finally{
			try {
				// Runs on both success and failure. An exception thrown here replaces any
				// exception already raised in the try block.
				dbWrapper.endTransaction();
			} catch (EpsonnetAppException e) {
				logger.error("Failed to create map :- " + mapBean);
				EpsonnetAppUtil.gotoErrorPage(e, PAGE_TO_BE_DIPLAYED_ONBACK);
				logger.error("Abnormal exit createMap");
				throw e;
			}
		}
		logger.debug("Exit createMap");
		return "success";
	}	
	
	/**
	 * This method is used for co-ordinating the updation of image for the Map.
	 * @param mapBean
	 * @throws EpsonnetAppException
	 */	
	public void upload(MapBean mapBean) throws EpsonnetAppException{ 
		logger.debug("Enter upload");
		String justFileName;
		FileOutputStream fos = null;

		String uploadedFileName = mapBean.getUpFile().getName();
		logger.debug(uploadedFileName);
		// For example, "C:\img\floor.png" contains no '/', so the last '\' is used and gives
		// "floor.png", while "a/b.gif" gives "b.gif".
		int index = uploadedFileName.lastIndexOf('/');	//strip the path, accepting both '/' and '\' separators
		if( index >= 0){	
			justFileName = uploadedFileName.substring (index+1);
		} else {
			index = uploadedFileName.lastIndexOf( '\\');
			if( index >= 0){
				justFileName = uploadedFileName.substring (index+1);
			} else {
				justFileName=uploadedFileName;
			}
		}

		UploadedFile uploadedFile = mapBean.getUpFile();

		// The extension is the text after the last dot: "floor.png" gives "png". A name with no
		// dot yields the whole name, which isImageExtension then has to match exactly.
		String extension = justFileName.substring(justFileName.lastIndexOf(".")+1);
		// The client's file name is dropped; for example, map id 7 with "png" is stored as
		// "mapImage_7.png".
		justFileName = "mapImage_" + mapBean.getMapId() + "."+extension;
		String uploadedFileType = uploadedFile.getContentType();
		logger.debug("Type of the file to be uploaded :- " + uploadedFileType);

		String supportedFileContentTypes = MapManager.getProperty("supportedFileContentTypes");


		// Both checks must pass. The content type only needs to occur as a substring of the
		// configured property, while the extension must exactly match the list, ignoring case.
		if (supportedFileContentTypes.indexOf(uploadedFileType) != -1 && isImageExtension(extension)) {
			try {
				FacesContext facesContext = FacesContext.getCurrentInstance();
				ServletContext sc = (ServletContext) facesContext.getExternalContext().getContext();
				logger.debug("Uploaded file being saved to  :: " + sc.getRealPath("/") + "/" + MapManager.getProperty("mapBgImageLocation") + "/" + justFileName);
				// Deletes every file whose name starts with "mapImage_<id>.", so an earlier image
				// with another extension does not linger.
				this.remove(sc.getRealPath("/") + "/" + MapManager.getProperty("mapBgImageLocation"), justFileName);
				// The whole upload is written in one call, and only then is the new file name
				// recorded in the database.
				fos = new FileOutputStream(sc.getRealPath("/") + "/" + MapManager.getProperty("mapBgImageLocation") + "/" + justFileName);
				fos.write(uploadedFile.getBytes());
				dbWrapper.updateMapBgImage(justFileName);
			} catch (IOException ex){
				logger.error("Cannot upload file: "+ justFileName);
				logger.error(EpsonNetLogger.getStackTrace(ex));
				// I/O failures from the old-file cleanup or the write are reported as "DM415".
				throw new EpsonnetAppException("DM415",ex);
			} finally {
				try{
					fos.close();
				}catch(Exception e){}
			}
			logger.debug("Exit upload");
			return;
		} else {
			logger.error("You must upload a JPEG, PJPEG, GIF or PNG file.");
			// A content type or extension that is not accepted is rejected with "DM416" before
			// anything is written.
			throw new EpsonnetAppException("DM416");
		}
	}
	
	
	
	/**This method returns all the existing Maps fetched from the database
	 * @throws EpsonnetAppException
	 */
	public List getMaps()throws EpsonnetAppException{
		
		logger.debug("Enter getMaps");
		try{
			logger.debug("Exit getMaps");
			return dbWrapper.getMaps();
		} catch (EpsonnetAppException e){
			logger.error("Failed to fetch all maps");
			EpsonnetAppUtil.gotoErrorPage(e, PAGE_TO_BE_DIPLAYED_ONBACK);
			logger.error("Abnormal exit getMaps");
			throw e;
		}
		
	}
	private static boolean isImageExtension(String extension) {
		// Lower-casing with Locale.ENGLISH makes "PNG" match "png" whatever the server's default
		// locale is.
		String ext = extension.toLowerCase(Locale.ENGLISH);
		String[] imageExtensions = {"jpg", "jpeg", "jpe", "jfif", "pjpeg", "pjp", "gif", "png"};
		for (int i = 0; i < imageExtensions.length; i++) {
			if (imageExtensions[i].equals(ext)) {
				return true;
			}
		}
		return false;
	}
	private void remove(String dirPath, String fileName) throws IOException{
		File bgFolder = new File(dirPath);
		if(bgFolder.isDirectory()){
			String FileNmWithoutExtn = null;
			if( fileName.lastIndexOf(".") != -1 ) {
				// "mapImage_7.png" becomes "mapImage_7". Matching on that prefix plus "." deletes
				// "mapImage_7.gif" but not "mapImage_70.png".
				FileNmWithoutExtn = fileName.substring(0,fileName.lastIndexOf("."));
			}
			File fileList[] = bgFolder.listFiles();
			for(int i=0; i< fileList.length; i++){
				if(fileList[i].getName().startsWith(FileNmWithoutExtn + ".")){
					fileList[i].delete();
				}
			}
		}
		
	}
	/**This method processes selection a Map from List of Maps
	 * Once a map has been selected then all the details of the Map will be fetched from the database
	 * and then loaded it into a session variable selectedMap of type <MapBean>
	 * @param event
	 * @throws EpsonnetAppException
	 */
	public void processSelection(ActionEvent event) throws EpsonnetAppException {
		logger.debug("Enter processSelection");
		// The map id comes from a child UIParameter named "mapId" on the component that fired the
		// event.
		UIParameter mapId = (UIParameter) event.getComponent().findComponent("mapId");
		logger.debug("Id of selected map:: " + mapId.getValue().toString());
		MapBean selectedMap = null;
		try{
			selectedMap = dbWrapper.getMap(Integer.parseInt(mapId.getValue().toString()));
		} catch(EpsonnetAppException e){
			// "DM419" from the lookup clears the session map before the error page is shown.
			if( e.getErrorCode().equals("DM419")) {
				cleanUpSessionedMap();
			}
			logger.error("Failed to fetch details of  map with id :- " + mapId.getValue());
			EpsonnetAppUtil.gotoErrorPage(e, PAGE_TO_BE_DIPLAYED_ONBACK);
			logger.error("Abnormal exit processSelection");
			throw e;
		}
		updateSessionedMap(selectedMap);
		logger.debug("Exit processSelection");
	}

	/**
	 * This method is to modify the details of the whole Map and info in the DB else exception thrown
	 * @return outcome (String)
	 * @throws EpsonnetAppException
	 */
	public String updateMap() throws EpsonnetAppException {
		logger.debug("Enter updateMap");
		// Set before the update so that a failure returns to the edit page; a "DM419" failure
		// switches back to the map list after clearing the session map.
		PAGE_TO_BE_DIPLAYED_ONBACK = "/pages/device/MapInfoEdit.jsp";
		MapBean mapBean = (MapBean) getAttribute("selectedMap");
		logger.debug("Map to be updated : " + mapBean);
		try {
			dbWrapper.updateMap(mapBean);
		} catch (EpsonnetAppException e) {
			if( e.getErrorCode().equals("DM419")) {
				cleanUpSessionedMap();
				PAGE_TO_BE_DIPLAYED_ONBACK = "/pages/device/Map.jsp";
			}
			logger.error("Failed to update map :- " + mapBean);
			EpsonnetAppUtil.gotoErrorPage(e, PAGE_TO_BE_DIPLAYED_ONBACK);
			logger.error("Abnormal exit updateMap");
			throw e;
		}
		logger.debug("Exit updateMap");
		return "success";
	}

	public String uploadMapImage() throws EpsonnetAppException{
		logger.debug("Enter uplaodMapImage");
		MapBean mapBean = (MapBean) getAttribute("selectedMap");
		logger.debug("Image of map with id {" + mapBean.getMapId() + "} is going to be updated");
		// Uses the session "selectedMap", so the image replaces the one of the map already
		// selected, keeping the same mapImage_<id> name.
		PAGE_TO_BE_DIPLAYED_ONBACK = "/pages/device/MapChange.jsp";
		try{
			upload(mapBean);
		} catch(EpsonnetAppException e) {
			if( e.getErrorCode().equals("DM419")) {
				cleanUpSessionedMap();
				PAGE_TO_BE_DIPLAYED_ONBACK = "/pages/device/Map.jsp";
			}
			logger.error("Failed to update bg image of map :- " + mapBean);
			EpsonnetAppUtil.gotoErrorPage(e, PAGE_TO_BE_DIPLAYED_ONBACK);
			logger.error("Abnormal exit uplaodMapImage");
			throw e;
		}
		logger.debug("Exit uploadMapImage");
		return "success";
	}
	/**
	 * This method is used to delete a map information from database else an exception thrown
	 * @throws EpsonnetAppException
	 */
	public String deleteMap() throws EpsonnetAppException {
		logger.debug("Enter deleteMap");
		PAGE_TO_BE_DIPLAYED_ONBACK = "/pages/device/MapInfoEdit.jsp";
		MapBean mapBean = (MapBean) getAttribute("selectedMap");
		logger.debug("Details of map to be deleted  : " + mapBean);
		try {
			dbWrapper.deleteMap(mapBean.getMapId());
			// The session map is only cleared after the database delete succeeds.
			cleanUpSessionedMap();
		} catch (EpsonnetAppException e) {
			logger.error("Failed to delete map :- " + mapBean);
			EpsonnetAppUtil.gotoErrorPage(e, PAGE_TO_BE_DIPLAYED_ONBACK);
			logger.error("Abnormal exit deleteMap");
			throw e;
		}
		logger.debug("Exit deleteMap");
		return "success";
	}
	

	private Object getAttribute(String attrName) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication().getVariableResolver();
		// Resolves any JSF variable name, including managed beans; the result is unchecked and
		// callers cast it.
		return vr.resolveVariable(facesContext, attrName);
	}
	private void updateSessionedMap(MapBean selectedMap) {
		MapBean sessionedMap = (MapBean) getAttribute("selectedMap");
		logger.debug("Pre-updation sessioned map :: " + ( MapBean) getAttribute("selectedMap")) ;
		// Copies only id, name and description into the existing session bean instead of replacing
		// it, so its other fields keep their values.
		sessionedMap.setMapId(selectedMap.getMapId());
		sessionedMap.setMapName(selectedMap.getMapName());
		sessionedMap.setMapDescription(selectedMap.getMapDescription());
		logger.debug("Post-updation sessioned map :: " + ( MapBean) getAttribute("selectedMap"));	
	}
	private void cleanUpSessionedMap() {
		MapBean sessionedMap = (MapBean) getAttribute("selectedMap");
		logger.debug("Pre-cleanup sessioned map :: " + ( MapBean) getAttribute("selectedMap")) ;
		// Resets the bean to the -1 "no map" state that onCancel tests for.
		sessionedMap.setMapId(-1);
		sessionedMap.setMapDescription("");
		sessionedMap.setMapName("");
		logger.debug("Post-cleanup  sessioned map :: " + ( MapBean) getAttribute("selectedMap"));
	}
	
	/**
	 * This method is used while clicking on Cancel button of Map Management Page
	 * @throws EpsonnetAppException
	 */
	public String onCancel()  throws EpsonnetAppException {
		logger.debug("Enter onCancel");
		// Reloading from the database discards unsaved edits held in the session bean; when the id
		// is -1, there is nothing to reload.
		int mapId = ((MapBean) getAttribute("selectedMap")).getMapId();
		if( mapId != -1 ){
			MapBean selectedMap = null;
			try{
				selectedMap = dbWrapper.getMap(mapId);
			} catch(EpsonnetAppException e){
				if( e.getErrorCode().equals("DM419")) {
					cleanUpSessionedMap();
				}
				logger.error("Failed to fetch details of  map with id :- " + mapId);
				EpsonnetAppUtil.gotoErrorPage(e, PAGE_TO_BE_DIPLAYED_ONBACK);
				logger.error("Abnormal exit onCancel");
				throw e;
			}
			updateSessionedMap(selectedMap);
		}
		logger.debug("Exit onCancel");
		return "success";	 
	}
	
	/**This method is used for fetching the no of devices in that map
	 * @return No of devices in that map (integer)
	 * @throws EpsonnetAppException
	 */
	public int getMapSize() throws EpsonnetAppException {
		logger.debug("Enter getMapSize");
		try{
			MapBean mapBean = (MapBean) getAttribute("selectedMap");
			// Counts devices for the session map's id. On failure, the error is logged and
			// rethrown without preparing the error page, unlike the other actions.
			int noOfDevices = dbWrapper.getMapSize( mapBean.getMapId());
			logger.debug("There are {" +noOfDevices + "} under map {" + mapBean.getMapId()  + " }");
			logger.debug("Exit getMapSize");
			return noOfDevices;
		} catch(EpsonnetAppException e ){
			logger.error("Abnormal exit: getMapSize");
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw e;
		}
	}
}
