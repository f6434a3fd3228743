/*
 * Backs up group records and their element memberships to a UTF-8 comma-separated file, appended
 * at the given path. backupGroupData validates the path, opens the writer, lets printColumnHeaders
 * write a header whose ELE_ID column repeats once per element of the largest group, then, if the
 * group count is above zero, writes one row per group through printGroupData. Each row holds eight
 * fixed fields followed by that group's element ids. The helpers write through the writer field,
 * so they only work while backupGroupData holds it open.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.dbtools.FileUtil;
import com.epson.epsonnet.dbtools.ImportExportException;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class writes the group data into the file.
 * 
 */

public class GroupDataWriter {

    private static Logger log = null;

    private OutputStreamWriter outputStreamWriter = null;

    public GroupDataWriter() {

        // Loads the configured error-code texts before any logging needs them.
        LogDbConfigLoader.loadData();
        if (log == null)
            log = EpsonNetLogger.getLogger(SystemDataWriter.class.getName());

    }

    public void backupGroupData(String filePath) throws LogMaintenanceException {

        int totalNumberOfRecords = 0;
        LogDbGroupBean dbGroupBean = null;
        List groupListWithEleRelations = null;
        String currentFile = null;
        SystemDbWrapper dbWrapper = null;
        try {
            // Cleared first, so if path validation fails the finally block receives null rather
            // than a writer left from an earlier call on this instance.
            outputStreamWriter = null;
            File tempFile = new File(filePath);
            // The file is opened by its absolute path, while validation and error messages use the
            // path as given.
            currentFile = tempFile.getAbsolutePath();
            //Validates the path of given file
            FileUtil.validateFilePath(filePath);

            //OutputStream that is used to write data to file
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(currentFile, true), "UTF-8");
            //Writing the column headers
            printColumnHeaders();

            dbWrapper = new SystemDbWrapper();

            // The header has already been written by now, so zero groups leaves a header-only file
            // and logs 9550 with the count 0.
            totalNumberOfRecords = dbWrapper.getGroupCount();

            if (totalNumberOfRecords == 0) {
                Object[] obj = new Object[1];
                obj[0] = new Integer(totalNumberOfRecords);
                String errorMesage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9550).toString(), obj);
                log.info(errorMesage);
                return;
            }
            Object[] obj = new Object[1];
            obj[0] = new Integer(totalNumberOfRecords);
            String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9550).toString(), obj);
            log.info(errorMessage);

            groupListWithEleRelations = new ArrayList();

            // Each entry comes back with its element list filled and is cast to LogDbGroupBean
            // below.
            groupListWithEleRelations = dbWrapper.getGroupsWithEleRelations();

            Iterator groupListIterator = groupListWithEleRelations.iterator();

            while (groupListIterator.hasNext()) {

                dbGroupBean = (LogDbGroupBean) groupListIterator.next();
                printGroupData(dbGroupBean);
            }

        } catch (ImportExportException iExpEx) {
            // ImportExportException comes from FileUtil.validateFilePath and becomes error 9502
            // with the original path as argument 0.
            Object[] object = new Object[2];
            object[0] = filePath;
            String errorMesage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9502), object);
            log.error(errorMesage);
            log.error(EpsonNetLogger.getStackTrace(iExpEx));
            throw new LogMaintenanceException(new EpsonNetError(9502, object));
        } catch (IOException ioEx) {
            // An IOException here comes from opening the file or creating the UTF-8 writer; the
            // helpers convert their own write errors.
            Object[] object = new Object[2];
            object[0] = filePath;
            String errorMesage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9515), object);
            log.error(errorMesage);
            log.error(EpsonNetLogger.getStackTrace(ioEx));
            throw new LogMaintenanceException(new EpsonNetError(9515, object));
        } finally {
            LogUtil.closeOutputStream(outputStreamWriter);
        }

    }

    /**
     * Writes eight fixed column names, then one ELE_ID column per element of the largest group,
     * using its own SystemDbWrapper to ask for that maximum; with a maximum of 3 the line ends
     * DESCRIPTION,ELE_ID,ELE_ID,ELE_ID, with 0 it ends at DESCRIPTION.
     */
    private void printColumnHeaders() throws LogMaintenanceException {
        final String groupID = "PK_GRPID";
        final String groupType = "GRP_TYPE";
        final String elementType = "ELE_TYPE";
        final String name = "NAME";
        final String createBy = "CREATE_BY";
        final String createDate = "CREATE_DATE";
        final String iconName = "ICON_NAME";
        final String description = "DESCRIPTION";
        final String elementId = "ELE_ID";
        SystemDbWrapper dbWrapper;
        int maxElementCount = 0;

        try {

            dbWrapper = new SystemDbWrapper();

            outputStreamWriter.write(groupID);
            outputStreamWriter.write(",");
            outputStreamWriter.write(groupType);
            outputStreamWriter.write(",");
            outputStreamWriter.write(elementType);
            outputStreamWriter.write(",");
            outputStreamWriter.write(name);
            outputStreamWriter.write(",");
            outputStreamWriter.write(createBy);
            outputStreamWriter.write(",");
            outputStreamWriter.write(createDate);
            outputStreamWriter.write(",");
            outputStreamWriter.write(iconName);
            outputStreamWriter.write(",");
            outputStreamWriter.write(description);
            maxElementCount = dbWrapper.getMaxElementCount();
            if (maxElementCount != 0) {
                for (int cnt = 0; cnt < maxElementCount; cnt++) {
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(elementId);
                }

            }
            // Writes a new Line
            outputStreamWriter.write('\n');
        } catch (IOException ioEx) {
            LogUtil.closeOutputStream(outputStreamWriter);
            log.error(EpsonNetLogger.getStackTrace(ioEx));
            log.error(LogDbConfigLoader.getErrorCodeData(9515));
            throw new LogMaintenanceException(new EpsonNetError(9515, null));
        }

    }

    /**
     * Writes one group as a line: the eight fixed fields in header order, then a comma and the id
     * for each element. Rows are not padded, so a group with 1 element under a maximum of 3 has 9
     * fields while the header has 11. Values are written without quoting.
     */
    private void printGroupData(LogDbGroupBean dbGroupBean) throws LogMaintenanceException {
        List elementIdlist = null;
        Iterator elementIdsIterator = null;
        ElementBean elementBean = null;
        try {
            final char COMMA = ',';
            final char NEW_LINE = '\n';
            outputStreamWriter.write(Integer.valueOf(dbGroupBean.getPk_grpId()).toString());
            outputStreamWriter.write(COMMA);
            outputStreamWriter.write(Integer.valueOf(dbGroupBean.getGrp_type()).toString());
            outputStreamWriter.write(COMMA);
            outputStreamWriter.write(dbGroupBean.getEle_type());
            outputStreamWriter.write(COMMA);
            outputStreamWriter.write(dbGroupBean.getName());
            outputStreamWriter.write(COMMA);
            outputStreamWriter.write(dbGroupBean.getCreate_by());
            outputStreamWriter.write(COMMA);
            // Create date, icon name and description are converted with toString, so each has to
            // be non-null; a NullPointerException here is not caught.
            outputStreamWriter.write(dbGroupBean.getCreate_date().toString());
            outputStreamWriter.write(COMMA);
            outputStreamWriter.write(dbGroupBean.getIcon_name().toString());
            outputStreamWriter.write(COMMA);
            outputStreamWriter.write(dbGroupBean.getDescription().toString());

            // The element list has to be non-null; an empty list ends the row right after the
            // description.
            elementIdlist = dbGroupBean.getListElements();

            elementIdsIterator = elementIdlist.iterator();

            while (elementIdsIterator.hasNext()) {

                elementBean = (ElementBean) elementIdsIterator.next();

                outputStreamWriter.write(COMMA);
                outputStreamWriter.write(elementBean.getEle_Id());

            }
            // Writes a new Line
            outputStreamWriter.write(NEW_LINE);

        } catch (IOException ioEx) {
            // Closes the writer and throws 9515 with no arguments; backupGroupData's finally block
            // then passes the same writer to LogUtil.closeOutputStream again.
            LogUtil.closeOutputStream(outputStreamWriter);
            log.error(EpsonNetLogger.getStackTrace(ioEx));
            log.error(LogDbConfigLoader.getErrorCodeData(9515));
            throw new LogMaintenanceException(new EpsonNetError(9515, null));
        }

    }
}
