/*
 * Serves as the progress window for one export run, a frame with a single label. doExport asks for
 * a target CSV file, adds the extension if needed and confirms any overwrite. It then shows itself
 * and starts a Processing thread with the chosen path. The label and file chooser have package
 * access so ImportAction can reuse them.
 */
package com.epson.epsonnet.dbtools.ui;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ExportAction extends JFrame implements DbToolConstants {

    private static Logger log = null;
    
    /**
     * Only sets up the logger and builds no layout, so the progress label stays null.
     */
    public ExportAction(){
        if (log == null)
            log = EpsonNetLogger.getLogger(ExportAction.class.getName());
    }
    
    JFileChooser fileChooser = new JFileChooser();
    JLabel lblProgress = null;
    /**
     * Builds a 300 by 80 window centred on the screen, with the progress label in a flow panel
     * along its bottom.
     */
    public ExportAction(DBTool frame) {
        super();

        lblProgress = new JLabel();
        Container cont=getContentPane();                                             
        cont.setLayout(new BorderLayout());                      
        JPanel panel=new JPanel(new FlowLayout());
        panel.add(lblProgress);

        cont.add(BorderLayout.SOUTH,panel);                                 
        setTitle(title);                           
        Toolkit tkit = Toolkit.getDefaultToolkit();
	Dimension sSize = tkit.getScreenSize();
        int x=(sSize.width-process_Screen_Width)/2;
	int y=(sSize.height - process_Screen_Height)/2;
        this.setBounds(x, y, process_Screen_Width, process_Screen_Height);



        // The user cannot close the progress window with the title-bar button.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.setResizable(false);
        this.setUndecorated( false );
        this.setSize( process_Screen_Width, process_Screen_Height );

    }

    public void doExport(DBTool frame, String buttontxt) {
        if (buttontxt.equals(user_Export))
                lblProgress.setText(DBToolsConfigLoader.getData("PROCESSING_USR_EXPORT"));
        else if (buttontxt.equals(device_Export))
                lblProgress.setText(DBToolsConfigLoader.getData("PROCESSING_DEVICE_EXPORT"));
        // With the all-files filter turned off, a new chooser has no filters, so the CSV filter is
        // added once.
        fileChooser.setAcceptAllFileFilterUsed(false);
        if (fileChooser.getChoosableFileFilters().length < 1)
            fileChooser.addChoosableFileFilter(new CsvFileFilter(CSVExtension));
        int result = fileChooser.showSaveDialog(frame);
                if (result == JFileChooser.APPROVE_OPTION) {
                        String fileName = fileChooser.getSelectedFile().getPath();
                fileName = validateFileExtension(fileName);
                boolean exist;
                exist = (new File(fileName)).exists();
                if (exist) {
                    int option = JOptionPane.showConfirmDialog(frame, DBToolsConfigLoader.getData("File_Exist"),title, JOptionPane.YES_NO_OPTION);
                            // Option 1 is NO: the same button is clicked again through DBTool,
                            // which opens a new save dialog in a new ExportAction. Closing the
                            // prompt cancels, and YES carries on and overwrites.
                            if (option == 1) {
                                frame.doClick(buttontxt);
                                return;
                            } else if (option == JOptionPane.CLOSED_OPTION)
                                return;
                        }
                        // The window is shown before the thread starts so the progress text is
                        // visible while the work runs.
                        Processing processThread = new Processing();
                processThread.setValues(this, fileName, buttontxt, frame);
                this.setVisible(true);
                processThread.start();
            }
    }
    /**
     * Appends .csv unless the text after the last dot is already csv in any case: report.CSV
     * stays, report.txt becomes report.txt.csv, report becomes report.csv. A dot at index 0 does
     * not count, so .csv becomes .csv.csv.
     */
    public String validateFileExtension(String fileName) {
    
        String tempFileName = "";
        int dotIndex = fileName.lastIndexOf(DbToolConstants.dot);
        StringBuffer tempBufFileName = new StringBuffer(fileName);
        if (dotIndex > 0) {
            tempFileName = fileName.substring((dotIndex + 1), fileName.length());
        }
        if (!tempFileName.equalsIgnoreCase(CSVExtension)) {
            tempBufFileName.append(DbToolConstants.dot).append(CSVExtension);
        }
        return (tempBufFileName.toString());
    }
}
