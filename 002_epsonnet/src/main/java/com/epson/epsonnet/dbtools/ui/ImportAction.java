/*
 * Reuses the ExportAction progress window for imports. doImport opens a multi-select CSV open
 * dialog and hands the array of chosen files, with the command and main frame, to a Processing
 * thread, showing the window first.
 */
package com.epson.epsonnet.dbtools.ui;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.File;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

public class ImportAction extends ExportAction {    

    private static Logger log = null;
    public ImportAction(DBTool frame){
    	super(frame);
        if (log == null)
            log = EpsonNetLogger.getLogger(ImportAction.class.getName());
    }
    public void doImport(DBTool frame, String buttontxt, boolean chkBox) {
        if (buttontxt.equals(user_Import))
            lblProgress.setText(DBToolsConfigLoader.getData("PROCESSING_USR_IMPORT"));
        else if (buttontxt.equals(device_Import))
            lblProgress.setText(DBToolsConfigLoader.getData("PROCESSING_DEVICE_IMPORT"));
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setMultiSelectionEnabled(true);
        if (fileChooser.getChoosableFileFilters().length < 1)
                fileChooser.addChoosableFileFilter(new CsvFileFilter(CSVExtension));
        // With a null parent the dialog is centred on the screen rather than over the main frame.
        int result = fileChooser.showOpenDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
                // Every selected file goes to the thread, not only the first.
                File[] file = fileChooser.getSelectedFiles();
            String fileName = fileChooser.getSelectedFile().getPath();
            fileName = fileName.replaceAll("\"", "");
        
            Processing processingThread = new Processing();
            processingThread.setValues(this, file, buttontxt, frame);
            this.setVisible(true);
            processingThread.start();
        }
    }
}
