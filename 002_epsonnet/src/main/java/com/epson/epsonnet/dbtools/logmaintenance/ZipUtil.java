package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public class ZipUtil {
	
	private static Logger					log					= null;
	/**
	 * The same 2048 size is used for the copy buffer and for the buffered input stream.
	 */
	static final int BUFFER									= 2048;
	public ZipUtil() {
		if (log == null) {
			log = EpsonNetLogger.getLogger(ZipUtil.class
					.getName());
		}
	}

	
	/**
	 * This method is used to zip the files.
	 * 
	 * @param zipFileName :zip file path
	 * @param filePaths : List of files path
	 * 
	 * @throws LogMaintenanceException
	 */
	public void addToZip(String zipFileName, List filePaths) throws LogMaintenanceException
	{
		FileOutputStream dest 			= null;
		ZipOutputStream out 			= null;
		FileInputStream fileInputStream = null;
		BufferedInputStream bufferedInputStream = null;
		try 
		{
			List zipPaths 					= new ArrayList();
			dest 			= new FileOutputStream(zipFileName);
			out 			= new ZipOutputStream(new BufferedOutputStream( dest));
			out.setMethod(ZipOutputStream.DEFLATED);
			Iterator listIterator 			= filePaths.iterator();
			String fileName 				= null;
			File file 						= null;
			byte data[] 					= new byte[BUFFER];
			
			ZipEntry entry 					= null;
			while (listIterator.hasNext()) 
			{
				////Create instance for the file
				fileName 					= (String) listIterator.next();
				file 						= new File(fileName);
				//Create instance for the file inputstrem 
				fileInputStream 			= new FileInputStream(file);
				//Create instance for the bufferedInputStream
				bufferedInputStream 		= new BufferedInputStream(fileInputStream, BUFFER);
				// The entry name is the file name only, with the folder dropped. Two paths with
				// the same file name cause a ZipException, which is reported as 9511.
				entry 						= new ZipEntry(file.getName());
				
				out.putNextEntry(entry);
				int count; //returns the count of file size
				
				//write the input stream into the output stream 
				while ((count = bufferedInputStream.read(data, 0, BUFFER)) != -1) 
				{
					out.write(data, 0, count);
				}
				
				fileInputStream.close();
				bufferedInputStream.close();
				System.gc();  //suggest the GC to do its operation
			}
			
			out.close();
			dest.close();
			
			// Source files are deleted only after the archive is completely written and closed.
			// After an IOException, none are deleted.
			listIterator 				= filePaths.iterator();
			String csvFilePath = null;
			File csvFile = null;
						
	/////Delete the csv files once the zip operation is over//////
			while (listIterator.hasNext()) 
			{
				csvFilePath = listIterator.next().toString();
				csvFile = new File (csvFilePath);
				csvFile.delete();
			}
		} 
		catch (IOException ioException) {
			log.error(EpsonNetLogger.getStackTrace(ioException));
			String actualMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9511),new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(new EpsonNetError(
					9511, null));
		}
		finally {
			closeQuietly(bufferedInputStream);
			closeQuietly(fileInputStream);
			closeQuietly(out);
			closeQuietly(dest);
		}
	}

	/**
	 * This method is used to unzip and retrieve the files from zip file.
	 * 
	 * @param filename: zip file which contains the csv files
	 * 
	 * @return hashmap contains the No of files present in the zip folder and file location and names.
	 * 
	 * @throws LogMaintenanceException
	 */
	public HashMap readZipFile(String filename) throws LogMaintenanceException
	{
		HashMap returnMap 				= new HashMap();
		InputStream inputStream 		= null;
		BufferedInputStream bufferedInputStream = null;
		FileOutputStream fileOutputStream = null;
		ZipFile zipFile 				= null;
		
		try 
		{
			zipFile 			= new ZipFile(filename);
			Enumeration entries 		= zipFile.entries();
			ZipEntry zipEntry 			= null;
			
			// This is the zip's folder up to and including the last platform separator, e.g.
			// "/var/logs/data.zip" gives "/var/logs/". With none, the result is empty and entries
			// are resolved against the current folder.
			String remainingLocation 	= filename.substring(0, filename.lastIndexOf(File.separator) + 1);
			String zipFileName 			= null;
			int numFiles 				= 0;
			boolean status 				= false;
			
			while (entries.hasMoreElements())
			{
				zipEntry 				= (ZipEntry) entries.nextElement();
				if (!zipEntry.isDirectory()) 
				{
					zipFileName 		= remainingLocation.concat(zipEntry.getName());
					// Entries that resolve outside that folder (e.g. "..\x.csv") are skipped and
					// not counted.
					if (!isInsideFolder(remainingLocation, zipFileName))
					{
						continue;
					}
					
					//put user file in the hashmap
					if (zipFileName.toUpperCase().endsWith(
									"USER.CSV")) 
								{
									if (!returnMap.containsKey("USER.CSV")) 
									{
										returnMap.put("USER.CSV",zipFileName);
										status =true;
									}
								}
					//put device file in the hashmap
					else if (zipFileName.toUpperCase().endsWith("DEVICE.CSV")) 
					{
						if (!returnMap.containsKey("DEVICE.CSV")) 
						{
							returnMap.put("DEVICE.CSV", zipFileName);
							status =true;								
						}
					}
					//put group file in the hashmap
					else if (zipFileName.toUpperCase().endsWith("GROUP.CSV")) 
					{
						if (!returnMap.containsKey("GROUP.CSV")) 
						{
							returnMap.put("GROUP.CSV",zipFileName);
							status =true;								
						}
					}

					// status marks the current entry as accepted. It is reset so the next entry
					// starts unaccepted.
					if(status == true) ////Write data into file
					{
						status =false;
						numFiles++;				//increment numFiles
						//readdatato buffer
						inputStream 				= zipFile.getInputStream(zipEntry);
						bufferedInputStream 		= new BufferedInputStream( inputStream);
						fileOutputStream 			= new FileOutputStream(zipFileName);
						
						// The copy is limited to the declared entry size. An unknown size (-1), or
						// a size too large for int that wraps negative, copies nothing and leaves
						// an empty file.
						int dataLeft 				= (int) zipEntry.getSize();
						int bound 					= 1024;
						byte[] byteData 			= new byte[bound];
						int length 					= 0;
						
						// Each read asks for at most min(1024, dataLeft) bytes. For example, 2500
						// bytes are read as 1024, 1024 and 452.
						while (dataLeft > 0	&& (length = bufferedInputStream.read(byteData, 0, Math.min(bound, dataLeft))) != -1)
						{
							fileOutputStream.write(byteData, 0, length);
							fileOutputStream.flush();
							dataLeft -= length;
						}// while()
						bufferedInputStream.close();// closing the streams
						fileOutputStream.close();// file
						inputStream.close();// stream
				   }
				}
			}
			returnMap.put("TOTAL_NUMFILES", numFiles);
			
		    // Unless all three CSV files were extracted, the extracted files are deleted. The map
		    // is still returned with their paths and count, so callers must check TOTAL_NUMFILES.
		    if (numFiles != 3)
		    {
		    	ZipUtil.deleteFiles(returnMap);
		    }
		}
		catch (IOException ioException) {
			// Files extracted before the failure are removed before the exception is thrown.
			closeQuietly(bufferedInputStream);
			closeQuietly(fileOutputStream);
			closeQuietly(inputStream);
			ZipUtil.deleteFiles(returnMap);
			log.error(EpsonNetLogger.getStackTrace(ioException));
			String actualMessage = EpsonNetLogger.getFormatedMessage(LogDbConfigLoader.getErrorCodeData(9511),new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(new EpsonNetError(
					9511, null));
		}
		finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException ioException) {
					log.error(EpsonNetLogger.getStackTrace(ioException));
				}
			}
		}
		return returnMap;
	}
	
	/**
	 * Checks whether the given path lies within the given folder.
	 * 
	 * @param folder : the folder, empty for the current folder
	 * @param path : the path to check
	 * 
	 * @return true if the path is inside the folder
	 * 
	 * @throws IOException
	 */
	private static boolean isInsideFolder(String folder, String path) throws IOException
	{
		// An empty folder means the current directory. Canonical paths resolve ".." before
		// comparing.
		String basePath = new File(folder.length() == 0 ? "." : folder).getCanonicalPath();
		// The trailing separator stops "C:\logs" from matching "C:\logs2\...".
		if (!basePath.endsWith(File.separator))
		{
			basePath = basePath + File.separator;
		}
		String targetPath = new File(path).getCanonicalPath();
		return targetPath.startsWith(basePath);
	}
	
	/**
	 * Closes the given stream, logging any IOException.
	 * 
	 * @param closeable : the stream to close, may be null
	 */
	private static void closeQuietly(Closeable closeable)
	{
		if (closeable != null)
		{
			try
			{
				closeable.close();
			}
			catch (IOException ioException)
			{
				log.error(EpsonNetLogger.getStackTrace(ioException));
			}
		}
	}
	
	
	/**
	 * This method is used to delete the files 
	 * 
	 * @param hashMap : It contains number of files in the file folder and file location.
	 * 
	 */
	public static void deleteFiles(HashMap hashMap)
	{
		Set set = null;
		
		// A null or empty map does nothing. Only the three CSV keys are used, TOTAL_NUMFILES is
		// ignored, and files that do not exist are skipped.
		if (hashMap != null && hashMap.size() > 0) 
		{	
			set 					= hashMap.keySet();
		}
		
		if(set != null && set.size()>0)
		{
			String csvFilePath 	= null;
			File csvFile 		= null;
			
			if (set.contains("USER.CSV")) 
			{
					csvFilePath = hashMap.get("USER.CSV").toString();
					csvFile 	= new File (csvFilePath);
					if(csvFile.exists())
					{
						csvFile.delete();
					}
			}
			
			if (set.contains("DEVICE.CSV")) 
			{
					csvFilePath = hashMap.get("DEVICE.CSV").toString();
					csvFile 	= new File (csvFilePath);
					if(csvFile.exists())
					{
						csvFile.delete();
					}
			}
			
			if (set.contains("GROUP.CSV")) 
			{
					csvFilePath = hashMap.get("GROUP.CSV").toString();
					csvFile 	= new File (csvFilePath);
					if(csvFile.exists())
					{
						csvFile.delete();
					}
			}
		}	
	}
	
}
