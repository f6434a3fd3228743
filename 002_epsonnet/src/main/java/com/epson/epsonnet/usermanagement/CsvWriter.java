package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The Class CsvWriter.
 */
public final class CsvWriter implements IDataExporter {

	/** The log. */
	private static Logger log = null;
	
	
	/** max files allowed */
	private static int maxFileExtension = 0;
	
    
    /** The actualfilname */
    private String actualFileName = null;

    
    /** The outputstreamwriter */
    private OutputStreamWriter outputStreamWriter = null;
    
    
    /** The files to be extented */
    
    private int suffixValue = 0;
    
	/**
	 * Constructor
	 * @throws UmcException
	 */
	protected CsvWriter() throws UmcException {
		// The logger and maxFileExtension are static, so only the first instance fills them; later
		// instances reuse both values. UmcConfigLoader.loadData must already have run.
		if (log == null) {
			log = EpsonNetLogger
					.getLogger("com.epson.epsonnet.usermanagement.CsvWriter");
			// new Integer(String) throws NumberFormatException out of the constructor if the
			// configured "maxFileExtension" value is not a whole number.
			maxFileExtension= new Integer(UmcConfigLoader
					.getValidationData("maxFileExtension")).intValue();
	
		}
	}

    /** To determine if the previous filed in print statement is null or has value
     *(useful for ',' placement)
     */
    private boolean wasPreviousField = false;

  
    /**
     * Create a new File with Full path
     * 
     * @param filepath
     * @return
     * @throws UmcException
     */
  
    private String createFile(String filepath) throws UmcException {
    	// Checks the name and leaves an empty file at filepath. It also sets actualFileName, which
    	// createExtensionFile uses to build the numbered follow-on files, so this call must come
    	// first in every export.
    	String errorMessage;
        Object[] object;
       
        log.debug("createFile");
      
        object = new Object[1];
        object[0] = filepath;
        errorMessage = MessageFormat.format(UmcConfigLoader
        				.getErrorCodeData(3251), object);
        log.info(errorMessage);

        // Load file on the local server
        File currentFile = new File(filepath);
        try {// Extract File and it's extension
        	String fileShortName = currentFile.getName();
        	int lastIndexOfdot = fileShortName.lastIndexOf('.');
        	// A name with no dot fails with 3202. A name of just ".csv" has an empty base and
        	// fails with 3258 below.
        	if (lastIndexOfdot < 0) {
        		object = new Object[1];
                object[0] = filepath;
        		errorMessage= MessageFormat.format(UmcConfigLoader
                .getErrorCodeData(
                        3202)
                          , object);
        		 log.info(errorMessage);
        		errorMessage = UmcConfigLoader.getErrorCodeData(3202);
        		 log.error(errorMessage);
        		throw new UmcException(new EpsonNetError(
        				  3202, object));
        	}
        	// gets the filename without extension
        	String fileNameWithoutExtension = fileShortName.substring(0,
                        		lastIndexOfdot);
        	// gets the file extension
        	String fileExtensionName = currentFile
                    .getName()
                    .substring(lastIndexOfdot,
                    		currentFile.getName().length());
            
            // if the file name without extension is empty, throw exception
            
            
        	if (fileNameWithoutExtension.length() == 0) {
                object = new Object[1];
                object[0] = fileExtensionName;
                errorMessage = MessageFormat.format(UmcConfigLoader
                        .getErrorCodeData(
                                3258)
                        , object);
                log.error(errorMessage);
                throw new UmcException(new EpsonNetError(
                		3258, object));
            }
            // check for file extension...if not .csv then throw exception
            if (!fileExtensionName.equalsIgnoreCase(".csv")) {
                object = new Object[1];
                object[0] = fileExtensionName;
                log.error(UmcConfigLoader
                        .getErrorCodeData(3240));
                throw new UmcException(new EpsonNetError(
                        3240, object));
            }
            // actualfilename=new actual name without extension
        	
            actualFileName = currentFile.getAbsoluteFile().getParent() + File.separatorChar
                    + fileNameWithoutExtension;
            
      
            // if file is empty then logs audit message
            if (currentFile.length() == 0) {
                // File.length() also returns 0 for a file that does not exist yet, so this message
                // is logged for new files as well as for existing empty ones.
                object = new Object[1];
                object[0] = currentFile.getAbsolutePath();
                errorMessage = MessageFormat.format(UmcConfigLoader
                        .getErrorCodeData(
                                3219)
                        , object);
                log.info(errorMessage);
            }

            // Every writer opens the file in append mode, so a non-empty file must be replaced
            // here or the export would be added after the old content. An existing empty file is
            // kept as it is.
            if (!currentFile.exists()) {
                currentFile.createNewFile();
            } else {
                if (currentFile.length() > 0) {
                    // a file that cannot be deleted keeps its old content, so it fails as 3204
                    if (!currentFile.delete()) {
                        throw new IOException(currentFile.getAbsolutePath());
                    }
                    currentFile.createNewFile();
                }
            }

        } catch (IOException exception) {
            // Only the exact message text "Access is denied" maps to 3256; every other I/O failure
            // becomes 3204.
            if (exception.getMessage().equals("Access is denied")) {
                object = new Object[2];
                object[0] = filepath;
                errorMessage = MessageFormat
                        .format(UmcConfigLoader
                                .getErrorCodeData(3256)
                                , object);
                log.error(errorMessage);
                log.error(EpsonNetLogger.getStackTrace(exception));
                throw new UmcException(new EpsonNetError(
                        3256, object));
            } else {
                object = new Object[1];
                object[0] = currentFile.getAbsolutePath();
                errorMessage = MessageFormat.format(UmcConfigLoader
                        .getErrorCodeData(
                                3204)
                        , object);
                log.info(errorMessage);
                log.error(EpsonNetLogger.getStackTrace(exception));
                throw new UmcException(new EpsonNetError(
                        3204, object));
            }
        }
     
        return currentFile.getAbsolutePath();
    }
    /**
     * Creates new file with extension / increments file extension
     * @param filepath
     * @return
     * @throws UmcException
     */
    private String createExtensionFile(String filepath ) throws UmcException{
    	
    	 log.debug("createExtensionFile");
    	  // Load file on the local server
         File currentFile = new File(filepath);
         
         // The counter rises before the limit check, so a refused call still uses up a number. It
         // is reset only when an export starts. With maxFileExtension 3, suffixes 1 to 3 are
         // created and the fourth call fails with 3221, carrying 4 and 3.
         suffixValue ++;
        
         if (suffixValue <= maxFileExtension)
         {
        	 String newFilePath = actualFileName+ new Integer(suffixValue).toString()+".csv";
        	 currentFile = new File(newFilePath);
        	 try {
        		 // Same replace-if-non-empty rule as in createFile, because the writer appends.
        		 if (!currentFile.exists()) {
                     currentFile.createNewFile();
                 } else {
                     if (currentFile.length() > 0) {
                         if (!currentFile.delete()) {
                             throw new IOException(currentFile.getAbsolutePath());
                         }
                         currentFile.createNewFile();
                     }
                 }
        	 }
        	 catch(IOException exception){
        		
                 Object[] object = new Object[1];
                 object[0] = currentFile.getAbsolutePath();
                 log.error(UmcConfigLoader
                         .getErrorCodeData(3204));
                 log.error(EpsonNetLogger.getStackTrace(exception));
                 
                 throw new UmcException(new EpsonNetError(
                                         3204, object));
        	 }
        	 return currentFile.getAbsolutePath();
         }
         
         else{
        	 Object[] object = new Object[2];
             object[0] = new Integer(suffixValue);
             object[1] = new Integer(maxFileExtension);
             String errorMessage = MessageFormat.format(UmcConfigLoader
                     .getErrorCodeData(
                             3221).toString()
                     , object);
             log.error(errorMessage);
             throw new UmcException(new EpsonNetError(
                     3221, object));
         }
         
    }
    /**
     * This method exports specified record entries to the specified file path as
     * in put and encoding type. File will be saved in Comma Separated Values
     * (CSV) format and will have an extension of .csv.
     * 
     * @param filepath The file path of file to be exported.
     * @param encodingType The encoding type of file to be exported.
     * @throws UmcException 
     */
    public void exportData(String filepath, String encodingType) throws UmcException  {
      log.debug("exportData");
      // Per-call state is cleared because one instance may run several exports. A leftover suffix
      // would shift the numbering and use up the maxFileExtension limit early.
      suffixValue =0;
      actualFileName =null;
      outputStreamWriter = null;
      if (filepath == null) {
          Object[] object = new Object[1];
          object[0] = filepath;

          log.error(UmcConfigLoader
                  .getErrorCodeData(3255));

          throw new UmcException(new EpsonNetError(
                  3255, object));
        }

      String currentFile = null;
      try{
    	  
    	  currentFile = createFile(filepath); 
    	  
    	  int recordsRead = 0;
          List userProperties ;        
          // Create the data wrapper for fetching the records                
          IDataWrapper dbWrapper = new UmcDbwrapper();
          int toalNumberOfRecords = dbWrapper.getTotalNumberOfRecordsForExport();      
          
          // With no records the first file still receives the header line and nothing else.
          if(toalNumberOfRecords==0) // if no record to be fetched print blank file
          {
              // Writes the data to the file with the specified encoding
              if (encodingType == null) {
              	outputStreamWriter = new OutputStreamWriter(
              			new FileOutputStream(currentFile, true));
              } else {
              	outputStreamWriter = openWriter(currentFile, encodingType);
               
              } 
              // Prints the column header on the file
              printColumnHeaders();
              outputStreamWriter.close();
              Object[] obj2 = new Object[1];
              obj2[0]= new Integer(toalNumberOfRecords);	
              String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(7301).toString(), obj2);
              log.info(errorMessage);
              return;
          }
          Object[] obj2 = new Object[1];
          obj2[0]= new Integer(toalNumberOfRecords);	
          String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(7301).toString(), obj2);
          log.info(errorMessage);       
          userProperties = new ArrayList();
          
          Iterator iterator = null;
          // This value caps the rows per output file. Each chunk goes into its own file, with its
          // own header.
          int recordsPerOneFile = Integer
                  .valueOf(UmcConfigLoader.getValidationData("recordsPerOneFile"))
                  .intValue();
         
          User user = null;
          boolean notAllRecordsRead = true;
          boolean isFirstFile =true;
          // For example, with 250 records and 100 per file: the first pass reads from 0 and sets
          // recordsRead to 100, and the second reads from 100 and sets it to 200. The third pass
          // sees 300 >= 250, reads from 200 and stops. The rows go to users.csv, users1.csv and
          // users2.csv, so maxFileExtension must be at least 2. With exactly 200 records, the
          // second pass is already the last.
          while (notAllRecordsRead) {
           	// Get the records by passing the start value i.e.Record no from where reading is
              // to be done,and and number of records to be read from that position
              // Check if total number of received records are i.e. startValue + records to be read <= Total no of Records
        	  if (recordsRead + recordsPerOneFile >= toalNumberOfRecords) {
        		  userProperties = dbWrapper.getUserProperties(recordsRead, recordsPerOneFile);
                  notAllRecordsRead = false;
              } else {
            	  
            	  if(isFirstFile)
            	  {
            		  // isFirstFile is true only while recordsRead is still 0, so this call passes
            		  // (0, recordsPerOneFile), the same arguments the other branches use.
            		  userProperties = dbWrapper.getUserProperties(recordsRead, recordsRead + recordsPerOneFile);
            	  }
            	  else {
            		  userProperties = dbWrapper.getUserProperties(recordsRead,  recordsPerOneFile);
            	  }
                 
                  recordsRead = recordsRead + recordsPerOneFile;   // Incrementing to read next set of records after intial set
              }
        	  
        	
        	  // An empty chunk ends the export without error. The previous file is already closed,
        	  // and no numbered file is created for this chunk.
        	  if(userProperties == null || userProperties.size() ==0)
        	  {
        		return;	  
        	  }
        	  
        	  
        	// to avoid creation of file for the first time as it is already created at the beginning
        	  if(isFirstFile)
        	  {
        		  isFirstFile =false;        		  
        	  }
        	  else{
        	  // The first chunk reuses the file from createFile. Each later chunk gets a new
        	  // numbered file, and this call throws 3221 once the suffix limit is passed.
        	  currentFile=createExtensionFile(currentFile);
        	  }
        	  // Writes the data to the file with the specified encoding
        	  if (encodingType == null) {
                  outputStreamWriter = new OutputStreamWriter(
                          new FileOutputStream(currentFile, true));
              } else {
              		outputStreamWriter = openWriter(currentFile, encodingType);
              }
      
            // Prints the column header on the file
            printColumnHeaders();
      
            // Fetches the user properties for the user specified and prints 
            // the data on the file
            
            iterator = userProperties.iterator();
        
            while (iterator.hasNext()) {
                user = (User) iterator.next();
                printUser(user);
            }
            outputStreamWriter.close(); // To close the outputstream
            // Keeps the first field of the next file from getting a leading comma.
            wasPreviousField=false;   
          }
      }catch (UnsupportedEncodingException exception) {
         
    	  // UnsupportedEncodingException is a subclass of IOException, so it has to be caught
    	  // first; the reverse order does not compile. OutputStreamWriter raises it when
    	  // encodingType names a charset that is not supported.
    	  wasPreviousField = false;
    	  
          // If closing fails, closeOutputStream throws 3257, and that replaces the error reported
          // below.
          closeOutputStream(outputStreamWriter);
          
          Object[] object = new Object[2];
          object[0] = encodingType;
      		
          String errorMessage = MessageFormat.format(UmcConfigLoader
                  .getErrorCodeData(
                          3226)
                  , object);

          log.error(errorMessage);
          
          log.error(EpsonNetLogger.getStackTrace(exception));
            
          throw new UmcException(new EpsonNetError(
          3226, object));
          
      } catch (IOException exception) {
      
          wasPreviousField = false;
          
          closeOutputStream(outputStreamWriter);
          
          // Message-based choice between 3256 and 3204; an output file that cannot be opened
          // for access reasons gives the path followed by "(Access is denied)".
          if (exception.getMessage().endsWith("(Access is denied)")) {
          	Object[] object = new Object[2];
            object[0] = filepath;
          	String errorMessage = MessageFormat.format(UmcConfigLoader
            	   .getErrorCodeData(
                              3256)
                      , object);
            log.error(errorMessage);
            log.error(EpsonNetLogger.getStackTrace(exception));
            throw new UmcException(new EpsonNetError(
                  3256,object));
          } else {
              Object[] object = new Object[2];
              object[0] = filepath;
      		String errorMessage = MessageFormat.format(UmcConfigLoader
            	   .getErrorCodeData(
                            3204)
                      , object);
            log.error(errorMessage);
            log.error(EpsonNetLogger.getStackTrace(exception));
            throw new UmcException(new EpsonNetError(
                		3204, object));
          }
          
      }  
    }
    /**
     * Prints the user properties for each allocated users on the file system
     * 
     * @param user
     *            Object containing the User object
     * @throws UmcException
     */
    private void printUser(User user) throws UmcException {
        // The fields must stay in the column order that printColumnHeaders writes.
        log.debug("printUser");
        try {
        	
        	 printToFile(user.getUserid());
             
        	 // The user id has just been printed, so wasPreviousField is true and each later
        	 // non-null field writes its own leading comma; a null field writes only a comma. For
        	 // example, id "u1", a null password and name "Ann" give "u1,,Ann".
        	 if (user.getPassword() == null) {
                 outputStreamWriter.write(',');
             } else {
            	 
            	 printToFile(user.getPassword());
            	
             } 
              
             
             if (user.getUsername() == null) {
                 outputStreamWriter.write(',');
             } else {
            	 printToFile(user.getUsername());
                 
             }
            
            if (user.getNickname() == null) {
                outputStreamWriter.write(',');
            } else {
            	  printToFile(user.getNickname());
                  
            }

            // The role is an int and is always written, so the ROLE_ID column is never empty.
            printToFile(new Integer(user.getRole()).toString());
            
            if (user.getDesignation() == null) {
                outputStreamWriter.write(',');
            } else {
            	printToFile(user.getDesignation()); 
              }
           
            if (user.getCode() == null) {
                outputStreamWriter.write(',');
            } else {
            	printToFile(user.getCode());
                
            }
            
            if (user.getEmail() == null) {
                outputStreamWriter.write(',');
            } else {
            	printToFile(user.getEmail());
               
            }
            if (user.getPhonenumber() == null) {
                outputStreamWriter.write(',');
            } else {
            	printToFile(user.getPhonenumber());
                
            }
           
            if (user.getDescription() == null) {
                outputStreamWriter.write(',');
            } else {
            	printToFile(user.getDescription());
                
               
            }
          
            List<DynamicProperty> dynamicProplist = user
                    .getListdynamicproperties();
            Iterator<DynamicProperty> iterator = dynamicProplist.iterator();
            DynamicProperty dynamicProperty = null;
            // To display the dynamic properties of the user
            while (iterator.hasNext()) {
                dynamicProperty = iterator.next();
                
                // A property with a null name is skipped together with its value and takes no
                // columns. A user with fewer pairs than the header's maximum gets a shorter row;
                // no padding is written.
                if (dynamicProperty.getPropertyname() != null) {
                    
                	printToFile(dynamicProperty.getPropertyname());
                   
                    if (dynamicProperty.getPropertyvalue() == null) {
                    	 outputStreamWriter.write(',');
                        
                    } else {
                    	printToFile(dynamicProperty.getPropertyvalue());
                    }
                    
                }
            }
            
           
             // Rows end with '\n' on every platform. Resetting the flag keeps the next row's user
             // id from getting a leading comma.
             outputStreamWriter.write('\n');
             wasPreviousField = false;
            
        }catch (IOException exception) {
        	
        	closeOutputStream(outputStreamWriter);
        	
            log.error(EpsonNetLogger.getStackTrace(exception));

            log.error(UmcConfigLoader
                    .getErrorCodeData(3204));

            throw new UmcException(new EpsonNetError(
                    3204, null));
        }

    }

    /**
     * Prints the specified string to the file, preceded by a comma if a
     * field was printed before it
     * 
     * @param string
     * @throws UmcException
     */

    private void printToFile(String string) throws UmcException {
        log.debug("printToFile");
       
        try {
        	// The flag carries over between calls within one row; only printUser and the export
        	// loops reset it.
        	if (wasPreviousField) {
                // Print comma if the previous printed field was a valid entry
                outputStreamWriter.write(',');
            }
            /* Write the string into file. */
            outputStreamWriter.write(string);
            wasPreviousField = true; // Set so that ',' can be printed on next
                                        // entry
        } catch (IOException exception) {
        	closeOutputStream(outputStreamWriter);
        	
            log.error(EpsonNetLogger.getStackTrace(exception));

            log.error(UmcConfigLoader
                    .getErrorCodeData(3204));

            throw new UmcException(new EpsonNetError(
                    3204, null));
        }
    }

	/**
	 * Prints the column headers to the file
	 * 
	 * @throws UmcException
	 */
	private void printColumnHeaders() throws UmcException {

		// This runs once per output file, so every numbered file starts with its own header and
		// the dynamic-property maximum is queried each time.
		log.debug("printColumnHeaders");
		try {
			IDataWrapper dbWrapper = new UmcDbwrapper();

			/* Write the string into file. */
			outputStreamWriter.write("USR_ID");
           
            outputStreamWriter.write(',');

            outputStreamWriter.write("USR_PWD");
            
            outputStreamWriter.write(',');
           
            outputStreamWriter.write("USR_NAME");
           
            outputStreamWriter.write(',');
            
            outputStreamWriter.write("USR_NICKNAME");
           
            outputStreamWriter.write(',');

            outputStreamWriter.write("ROLE_ID");
            
            outputStreamWriter.write(',');
            
            outputStreamWriter.write("DESIGNATION");
           
            outputStreamWriter.write(',');
           

            outputStreamWriter.write("USR_CODE");
           
            outputStreamWriter.write(',');
           
            outputStreamWriter.write("EMAIL_ID");
           
            // write comma if phone number is to be printed
            outputStreamWriter.write(',');
            

            outputStreamWriter.write("PHONE_NUMBER");
           
            outputStreamWriter.write(',');
            

            outputStreamWriter.write("DESCRIPTION");
            
            
            
            // Each property adds a name/value column pair. With a maximum of 2, the header ends
            // "DESCRIPTION,PROPERTY_NAME,PROPERTY_VALUE,PROPERTY_NAME,PROPERTY_VALUE".
            int maxnumberofDynamicProperty = dbWrapper
                    .getMaximumDynamicPropertyCountForExport();
            
            if (maxnumberofDynamicProperty != 0) {

                for (int count = 0; count < maxnumberofDynamicProperty; count++) {
                    outputStreamWriter.write(',');
                    
                    outputStreamWriter
                            .write("PROPERTY_NAME");
                    outputStreamWriter.write(',');
                   
                    outputStreamWriter
                            .write("PROPERTY_VALUE");
                    

                }
             
            }
            
             outputStreamWriter.write("\n");

        } catch (IOException exception) {
        	closeOutputStream(outputStreamWriter);
            log.error(EpsonNetLogger.getStackTrace(exception));
            log.error(UmcConfigLoader
                    .getErrorCodeData(3204));
            throw new UmcException(new EpsonNetError(
                    3204, null));
        }
    }
	  /**
     * This method exports specified search Data entries to the specified file path as
     * in put and encoding type. File will be saved in Comma Separated Values
     * (CSV) format and will have an extension of .csv.
     * 
     * @param filepath The file path of file to be exported.
     * @param encodingType The encoding type of file to be exported.
     * @param searchCriteria User records whoch qualify search criteria will only be exported.
     * @throws UmcException 
     */
	
    public void exportSearchData(String filepath, String encodingType,
            UmcSearchCriteria searchCriteria) throws UmcException 
    {
      // Same file layout and splitting as exportData, but all matching users are fetched in one
      // call and split into chunks in memory.
      log.debug("exportSearchData");
      suffixValue = 0;
      actualFileName = null;
      outputStreamWriter = null;
      
      try{
    	  
          if (filepath == null) {
              Object[] object = new Object[1];
              object[0] = filepath;

              log.error(UmcConfigLoader
                      .getErrorCodeData(3255));

              throw new UmcException(new EpsonNetError(
                      3255, object));
            }
          
          String currentFile = null;
          currentFile = createFile(filepath); 
          
          int recordsRead = 0;
          
          // Create the data wrapper for fetching the records                
          IDataWrapper dbWrapper = new UmcDbwrapper();
          
          // The whole result is held as one list, and its size decides how many files are written.
          List userList=dbWrapper.searchUser(searchCriteria, 0,0);
          
          User umcUser=null;
          
          // creates a blank file iwith only column header when no records
          //exist
          int toalNumberOfRecords = userList.size();      
          
          if(toalNumberOfRecords==0) // if no record to be fetched print blank file
          {
              // Writes the data to the file with the specified encoding
              if (encodingType == null) {
              	outputStreamWriter = new OutputStreamWriter(
              			new FileOutputStream(currentFile, true));
              } else {
              	outputStreamWriter = openWriter(currentFile, encodingType);
               
              } 
              // Prints the column header on the file
              printColumnHeaders();
              outputStreamWriter.close();
              
              Object[] obj2 = new Object[1];
              obj2[0]= new Integer(toalNumberOfRecords);	
              String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(7301).toString(), obj2);
              log.info(errorMessage);
              
              return;
          }
	      int recordsPerOneFile = Integer
	              .valueOf(UmcConfigLoader.getValidationData("recordsPerOneFile"))
	              .intValue();
	     
	      boolean notAllRecordsRead = true;
	      
	      Object[] obj2 = new Object[1];
          obj2[0]= new Integer(toalNumberOfRecords);	
          String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(7301).toString(), obj2);
          log.info(errorMessage);
	  	 
          boolean isFirstTransaction = true;
      
          ArrayList searchUserIdsList = new ArrayList();
	      // to check for first file transfer then donot extend the file, else extend file after first trasfer
	      boolean isFirstFile =true;
        
	     
	      
          while (notAllRecordsRead) {
           	// Get the records by passing the start value i.e.Record no from where reading is
              // to be done,and and number of records to be read from that position
              // Check if total number of received records are i.e. startValue + records to be read <= Total no of Records
        	  if (recordsRead + recordsPerOneFile >= toalNumberOfRecords) {
        		 // this record list will contain the final set of qualifying records
        			searchUserIdsList = new ArrayList();
        			notAllRecordsRead = false;
        			// Copies indices recordsRead to toalNumberOfRecords - 1. For example, with 250
        			// matches and 100 per file, the last pass copies indices 200 to 249.
        			for (int counter = recordsRead; counter < toalNumberOfRecords; counter++) {
                        // Get the record object from the list
        				umcUser = (User) userList.get(counter);
        				searchUserIdsList.add(umcUser);
        			}
        		  
              } else {
            	  searchUserIdsList = new ArrayList();
                  // Here recordsRead + recordsPerOneFile is below the total, so every index read
                  // is inside the list.
                  for (int counter = recordsRead; counter < recordsRead + recordsPerOneFile; counter++) {
                      // Get the record object from the list
                      umcUser = (User) userList.get(counter);
                      searchUserIdsList.add(umcUser);
                  }
                 
                  recordsRead = recordsRead + recordsPerOneFile;   // Incrementing to read next set of records after intial set
              }
        	  
        	
        	  if(searchUserIdsList == null || searchUserIdsList.size() ==0)
        	  {
        		return;	  
        	  }
        	  
        	// to avoid creation of file for the first time as it is already created at the beginning
        	  if(isFirstFile)
        	  {
        		  isFirstFile =false;        		  
        	  }
        	  else{
        	  currentFile=createExtensionFile(currentFile);
        	  }
        	  // Writes the data to the file with the specified encoding
        	  if (encodingType == null) {
                  outputStreamWriter = new OutputStreamWriter(
                          new FileOutputStream(currentFile, true));
              } else {
              		outputStreamWriter = openWriter(currentFile, encodingType);
              }
      
            // Prints the column header on the file
            printColumnHeaders();
      
            // Fetches the user properties for the user specified and prints 
            // the data on the file
            
            Iterator iterator = searchUserIdsList.iterator();
        
            while (iterator.hasNext()) {
                User user = (User) iterator.next();
                printUser(user);
            }
            outputStreamWriter.close(); // To close the outputstream
            wasPreviousField=false;   
          }
      }catch (UnsupportedEncodingException exception) {
    	  
    	  wasPreviousField = false;
    	  
          closeOutputStream(outputStreamWriter);
          
          Object[] object = new Object[2];
          object[0] = encodingType;
      		
          String errorMessage = MessageFormat.format(UmcConfigLoader
                  .getErrorCodeData(
                          3226)
                  , object);

          log.error(errorMessage);
          
          log.error(EpsonNetLogger.getStackTrace(exception));
            
          throw new UmcException(new EpsonNetError(
          3226, object));
          
      } catch (FileNotFoundException exception) {
    	  
    	  // FileNotFoundException, a subclass of IOException, is caught ahead of it. Failures to
    	  // open a FileOutputStream end up here.
    	  wasPreviousField = false;
    	  
    	  closeOutputStream(outputStreamWriter);
    	
          // For 3256 the message must end with the access-denied text; any other message
          // gives 3203.
          if (exception.getMessage().endsWith("(Access is denied)")) {
          	Object[] object = new Object[2];
            object[0] = filepath;
          	String errorMessage = MessageFormat.format(UmcConfigLoader
            	   .getErrorCodeData(
                              3256)
                      , object);
            log.error(errorMessage);
            log.error(EpsonNetLogger.getStackTrace(exception));
            throw new UmcException(new EpsonNetError(
                  3256,object));
          } else {
              Object[] object = new Object[2];
              object[0] = filepath;
      		String errorMessage = MessageFormat.format(UmcConfigLoader
            	   .getErrorCodeData(
                            3203)
                      , object);
            log.error(errorMessage);
            log.error(EpsonNetLogger.getStackTrace(exception));
            throw new UmcException(new EpsonNetError(
            		3203, object));
          }
          
      }catch (IOException ioException) {
    	  
    	  // All other I/O failures give 3204 with no arguments.
    	  wasPreviousField = false;
    	  
    	  closeOutputStream(outputStreamWriter);
    	  
          log.error(UmcConfigLoader
                  .getErrorCodeData(3204));
          
          log.error(EpsonNetLogger.getStackTrace(ioException));

          throw new UmcException(new EpsonNetError(
        		  3204, null));
      }
	  
   }
    
    /**
     * Opens the file for appending with the given encoding. An unsupported encoding closes the
     * stream again before the exception is thrown.
     */
    private OutputStreamWriter openWriter(String filePath, String encodingType) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(filePath, true);
        try {
            return new OutputStreamWriter(fileOutputStream, encodingType);
        } catch (UnsupportedEncodingException exception) {
            fileOutputStream.close();
            throw exception;
        }
    }

    /**
     * Accepts a null writer, for example when the failure happened before any file was opened. A
     * failing close is reported as 3257.
     */
    private void closeOutputStream(OutputStreamWriter outputStreamWriter) throws UmcException{
    	
    	log.debug("closeOutputStream");
    	try
    	{
    		if(outputStreamWriter != null)
    		{
    			
    			outputStreamWriter.close();
    		}
    	}catch(IOException ioexception){
    		Object[] object = null;
    		String errorMessage = MessageFormat.format(UmcConfigLoader
            	   .getErrorCodeData(
                            3257)
                      , object);
            log.error(errorMessage);
            log.error(EpsonNetLogger.getStackTrace(ioexception));
            throw new UmcException(new EpsonNetError(
            		3257, null));
    	}
    }
}
