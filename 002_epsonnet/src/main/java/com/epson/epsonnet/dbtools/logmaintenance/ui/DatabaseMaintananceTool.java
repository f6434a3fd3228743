/*
 * Builds and runs a fixed-layout Swing window for maintaining four log databases (print, scan,
 * error and consumable) and the system database. The main frame shows drive figures, system
 * counts, and an estimated size and record count for each log database. A modal dialog offers
 * delete-by-month, backup of deleted records and restore. Every button sends its action command
 * through this frame's actionPerformed to a LogToolActionListener, which calls back into the
 * public methods here to show the dialog, fill and read the month list, read the backup checkbox,
 * set drive data and refresh counts. Sizes are estimated as record count times a configured
 * per-record byte size, not measured on disk. Any failure while building the screens or loading
 * counts shows a message and ends the process.
 */
package com.epson.epsonnet.dbtools.logmaintenance.ui;

import com.epson.epsonnet.dbtools.logmaintenance.FactoryDbWrapper;
import com.epson.epsonnet.dbtools.logmaintenance.ILogDbWrapper;
import com.epson.epsonnet.dbtools.logmaintenance.LogDbConfigLoader;
import com.epson.epsonnet.dbtools.logmaintenance.LogDbConstant;
import com.epson.epsonnet.dbtools.logmaintenance.LogMaintenanceException;
import com.epson.epsonnet.dbtools.logmaintenance.SystemDbWrapper;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/** 
 * <p>
 * This class display the Log database and system details. Also enables the
 * user to perform Backup/Restore, Log Maintenance activities for all the Log
 * Dbs.
 * </p>
 */
public class DatabaseMaintananceTool extends javax.swing.JFrame implements
        ActionListener {

    /**
     * Fixed serial version for the serializable JFrame superclass.
     */
    private static final long serialVersionUID = 1L;

    /**
     * static holder of this DatabaseMaintananceTool class instance
     */
    public static DatabaseMaintananceTool databaseMaintananceTool = null;

    // Component declarations
    private javax.swing.JButton btnCLMaintanance;

    private javax.swing.JButton btnELMaintainance;

    private javax.swing.JButton btnFinish;

    private javax.swing.JButton btnPLMaintainance;

    private javax.swing.JButton btnSDBackup;

    private javax.swing.JButton btnSDRestore;

    private javax.swing.JButton btnSLMaintainance;

    private javax.swing.JLabel lblCLRecords;

    private javax.swing.JLabel lblCLSize;

    private javax.swing.JLabel lblDDDrive;

    private javax.swing.JLabel lblDDFree;

    private javax.swing.JLabel lblDDMaxSize;

    private javax.swing.JLabel lblDDUsed;

    private javax.swing.JLabel lblELRecords;

    private javax.swing.JLabel lblELSize;

    private javax.swing.JLabel lblPLRecords;

    private javax.swing.JLabel lblPLSize;

    private javax.swing.JLabel lblSDDevice;

    private javax.swing.JLabel lblSDDeviceGroup;

    private javax.swing.JLabel lblSDSize;

    private javax.swing.JLabel lblSDUserGroups;

    private javax.swing.JLabel lblSDUsers;

    private javax.swing.JLabel lblSLRecords;

    private javax.swing.JLabel lblSLSize;

    private javax.swing.JPanel pnlConsumableLog;

    private javax.swing.JPanel pnlDataDrive;

    private javax.swing.JPanel pnlErrorLog;

    private javax.swing.JPanel pnlPrintLog;

    private javax.swing.JPanel pnlScanLog;

    private javax.swing.JPanel pnlSystemData;

    private javax.swing.JLabel txtCLRecords;

    private javax.swing.JLabel txtCLSize;

    private javax.swing.JLabel txtDDDataDrive;

    private javax.swing.JLabel txtDDFree;

    private javax.swing.JLabel txtDDMaxSize;

    private javax.swing.JLabel txtDDUsed;

    private javax.swing.JLabel txtELRecords;

    private javax.swing.JLabel txtELSize;

    private javax.swing.JLabel txtPLRecords;

    private javax.swing.JLabel txtPLSize;

    private javax.swing.JLabel txtSDDevice;

    private javax.swing.JLabel txtSDDeviceGroup;

    private javax.swing.JLabel txtSDSize;

    private javax.swing.JLabel txtSDUserGroups;

    private javax.swing.JLabel txtSDUsers;

    private javax.swing.JLabel txtSLRecords;

    private javax.swing.JLabel txtSLSize;

    // LogToolActionListener instance object
    public LogToolActionListener actionListener;

    /* Declarations of LgoScreen Components */
    private javax.swing.JButton btnBack;

    private javax.swing.JButton btnCheckRecords;

    private javax.swing.JButton btnExecute_Delete;

    private javax.swing.JButton btnExecute_Restore;

    private javax.swing.JCheckBox chkBackup;

    private javax.swing.JPanel pnlDelete;

    private javax.swing.JPanel pnlRestore;

    private javax.swing.JComboBox cmbDate;

    // elements of log delete screen
    JDialog dialog = null;

    /**
     * The four screen dimensions are parsed from LogToolsConfigLoader in field initializers, which
     * run before the constructor body and so outside its try block. A missing or non-numeric entry
     * makes construction throw NumberFormatException rather than reach the error dialog there.
     */
    private int DBMain_Screen_Width = Integer.parseInt(LogToolsConfigLoader
            .getData("DBMain_Screen_Width"));

    private int DBMain_Screen_Height = Integer.parseInt(LogToolsConfigLoader
            .getData("DBMain_Screen_Height"));

    /**
     * Width and height of the modal delete/restore dialog, used to size and centre it in
     * initComponentsLogScreen.
     */
    private int log_Screen_Width = Integer.parseInt(LogToolsConfigLoader
            .getData("log_Screen_Width"));

    private int log_Screen_Height = Integer.parseInt(LogToolsConfigLoader
            .getData("log_Screen_Height"));

    // month abbreviations
    static final String jan = "JAN";

    static final String feb = "FEB";

    static final String mar = "MAR";

    static final String apr = "APR";

    static final String may = "MAY";

    static final String jun = "JUN";

    static final String jul = "JUL";

    static final String aug = "AUG";

    static final String sep = "SEP";

    static final String oct = "OCT";

    static final String nov = "NOV";

    static final String dec = "DEC";

    // holder of all LogDbWrappers
    ILogDbWrapper printLogDbWrapper = null;

    /**
     * All four log wrappers are typed by the ILogDbWrapper interface and obtained from
     * FactoryDbWrapper by database constant, while the system database uses the concrete
     * SystemDbWrapper directly.
     */
    ILogDbWrapper scanLogDbWrapper = null;

    ILogDbWrapper errorLogDbWrapper = null;

    ILogDbWrapper consumableLogDbWrapper = null;

    SystemDbWrapper systemDbWrapper = null;

    // variables holds records count, sizes of all logs and default value
    int printLogRecordsCount = 0;

    /**
     * Record counts are overwritten by each refreshRecordCount call and are also what that method
     * turns into size estimates.
     */
    int scanLogRecordsCount = 0;

    int errorLogRecordsCount = 0;

    int consumableLogRecordsCount = 0;

    /**
     * Holds the estimated system data size in KB after refreshRecordCount, computed as 200 bytes
     * per user, user group, device and device group.
     */
    int totalSize = 0;

    int userGroupCount = 0;

    /**
     * Text shown in count labels before the first refresh and whenever the device count is zero.
     */
    final String defaultValue = "0";

    /**
     * Constructor
     */
    public DatabaseMaintananceTool() {
        // The frame title comes from configuration, so it changes with the loaded language
        // resources.
        super(LogToolsConfigLoader.getData("Database_Maintenance_Tool"));
        // Publishes this instance through the static field read by getTool; a later construction
        // replaces it.
        databaseMaintananceTool = this;
        try {
            // The logger is created lazily by the first instance and reused by later ones, since
            // the field is static.
            if (log == null)
                log = EpsonNetLogger
                        .getLogger(DatabaseMaintananceTool.class.getName());
            // calling method to initialize Maintenance screen components
            initComponentsMaintenance();
            // calling method to initialize LogDelete screen components
            initComponentsLogScreen();

            // The listener gets a reference to this frame and becomes the target of every button
            // event forwarded by actionPerformed. It is created only after both screens are built.
            actionListener = new LogToolActionListener(this);
            // Reapplies the configured size after initComponentsMaintenance has already called
            // pack() on the frame.
            this.setSize(DBMain_Screen_Width, DBMain_Screen_Height);
        } catch (Exception exception) {
            // Any exception from either init method, including a LogMaintenanceException from a
            // wrapper, lands here. It logs the stack trace and the text for error code 9528, then
            // shows a generic message.
            log.error(EpsonNetLogger.getStackTrace(exception));
            // get the error message for the error code
            String actualMessage = MessageFormat.format(LogDbConfigLoader
                    .getErrorCodeData(9528), new Object[0]);
            log.error(actualMessage);
            JOptionPane.showMessageDialog(dialog, LogToolsConfigLoader
                    .getData("Init_Component"), LogToolsConfigLoader
                    .getData("Log"), JOptionPane.INFORMATION_MESSAGE);
            // Initialization failure ends the whole JVM with status 0 instead of leaving a
            // half-built frame.
            System.exit(0);
        }

    }

    /**
     * Static, so it is initialized to null when the class loads, before the constructor body
     * checks it.
     */
    private static Logger log = null;

    /**
     * Initializes the Maintenance screen UI components
     * 
     * @throws LogMaintenanceException
     */
    private void initComponentsMaintenance() throws LogMaintenanceException {

        // Wrappers are obtained before any component is created, so a factory failure aborts
        // initialization with nothing added to the frame.
        printLogDbWrapper = FactoryDbWrapper
                .getDbwrapper(LogDbConstant.printLogDB);
        scanLogDbWrapper = FactoryDbWrapper
                .getDbwrapper(LogDbConstant.scanLogDB);
        errorLogDbWrapper = FactoryDbWrapper
                .getDbwrapper(LogDbConstant.errorLogDB);
        consumableLogDbWrapper = FactoryDbWrapper
                .getDbwrapper(LogDbConstant.consumableLogDB);
        // The system database wrapper supplies user, user group, device and device group counts
        // for the System Data panel and the size estimate.
        systemDbWrapper = new SystemDbWrapper();

        pnlDataDrive = new javax.swing.JPanel();
        lblDDDrive = new javax.swing.JLabel();
        lblDDMaxSize = new javax.swing.JLabel();
        lblDDUsed = new javax.swing.JLabel();
        lblDDFree = new javax.swing.JLabel();
        txtDDDataDrive = new javax.swing.JLabel();
        txtDDMaxSize = new javax.swing.JLabel();
        txtDDUsed = new javax.swing.JLabel();
        txtDDFree = new javax.swing.JLabel();
        pnlSystemData = new javax.swing.JPanel();
        lblSDUsers = new javax.swing.JLabel();
        lblSDUserGroups = new javax.swing.JLabel();
        lblSDDevice = new javax.swing.JLabel();
        lblSDDeviceGroup = new javax.swing.JLabel();
        txtSDUsers = new javax.swing.JLabel();
        txtSDUserGroups = new javax.swing.JLabel();
        txtSDDevice = new javax.swing.JLabel();
        txtSDDeviceGroup = new javax.swing.JLabel();
        lblSDSize = new javax.swing.JLabel();
        txtSDSize = new javax.swing.JLabel();
        btnSDBackup = new javax.swing.JButton();
        btnSDRestore = new javax.swing.JButton();
        pnlPrintLog = new javax.swing.JPanel();
        lblPLSize = new javax.swing.JLabel();
        lblPLRecords = new javax.swing.JLabel();
        txtPLSize = new javax.swing.JLabel();
        txtPLRecords = new javax.swing.JLabel();
        btnPLMaintainance = new javax.swing.JButton();
        pnlErrorLog = new javax.swing.JPanel();
        lblELSize = new javax.swing.JLabel();
        lblELRecords = new javax.swing.JLabel();
        txtELSize = new javax.swing.JLabel();
        txtELRecords = new javax.swing.JLabel();
        btnELMaintainance = new javax.swing.JButton();
        pnlScanLog = new javax.swing.JPanel();
        lblSLSize = new javax.swing.JLabel();
        lblSLRecords = new javax.swing.JLabel();
        txtSLSize = new javax.swing.JLabel();
        txtSLRecords = new javax.swing.JLabel();
        btnSLMaintainance = new javax.swing.JButton();
        pnlConsumableLog = new javax.swing.JPanel();
        lblCLSize = new javax.swing.JLabel();
        lblCLRecords = new javax.swing.JLabel();
        txtCLSize = new javax.swing.JLabel();
        txtCLRecords = new javax.swing.JLabel();
        btnCLMaintanance = new javax.swing.JButton();
        btnFinish = new javax.swing.JButton();

        // With a null layout every component is placed by absolute pixel bounds, so each add is
        // paired with a setBounds call. Moving a panel means editing its coordinates by hand.
        getContentPane().setLayout(null);

        // Closing the main window exits the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        pnlDataDrive.setLayout(null);

        // The Data Drive panel holds label/value pairs filled later by setDriveInfo: labels sit at
        // x 20 and values at x 190, spaced 20 pixels apart.
        pnlDataDrive.setBorder(new javax.swing.border.TitledBorder(null,
                LogToolsConfigLoader.getData("Data_Drive")));
        lblDDDrive.setText(LogToolsConfigLoader.getData("Data_Drive"));
        pnlDataDrive.add(lblDDDrive);
        lblDDDrive.setBounds(20, 20, 120, 14);

        lblDDMaxSize.setText(LogToolsConfigLoader.getData("Drive_Max_Size"));
        pnlDataDrive.add(lblDDMaxSize);
        lblDDMaxSize.setBounds(20, 40, 140, 14);

        lblDDUsed.setText(LogToolsConfigLoader.getData("Used"));
        pnlDataDrive.add(lblDDUsed);
        lblDDUsed.setBounds(20, 60, 120, 14);

        lblDDFree.setText(LogToolsConfigLoader.getData("Free"));
        pnlDataDrive.add(lblDDFree);
        lblDDFree.setBounds(20, 80, 120, 14);

        pnlDataDrive.add(txtDDDataDrive);
        txtDDDataDrive.setBounds(190, 20, 70, 14);

        pnlDataDrive.add(txtDDMaxSize);
        txtDDMaxSize.setBounds(190, 40, 90, 14);

        pnlDataDrive.add(txtDDUsed);
        txtDDUsed.setBounds(190, 60, 90, 14);

        pnlDataDrive.add(txtDDFree);
        txtDDFree.setBounds(190, 80, 90, 14);

        getContentPane().add(pnlDataDrive);
        pnlDataDrive.setBounds(15, 20, 280, 110);

        pnlSystemData.setLayout(null);

        pnlSystemData.setBorder(new javax.swing.border.TitledBorder(null,
                LogToolsConfigLoader.getData("System_Data")));

        lblSDUsers.setText(LogToolsConfigLoader.getData("No.of_Users"));
        pnlSystemData.add(lblSDUsers);
        lblSDUsers.setBounds(20, 20, 160, 14);

        lblSDUserGroups
                .setText(LogToolsConfigLoader.getData("No.of_User_groups"));
        pnlSystemData.add(lblSDUserGroups);
        lblSDUserGroups.setBounds(20, 40, 160, 14);

        lblSDDevice.setText(LogToolsConfigLoader.getData("No.of_Devices"));
        pnlSystemData.add(lblSDDevice);
        lblSDDevice.setBounds(20, 60, 160, 14);
        lblSDDeviceGroup.setText(LogToolsConfigLoader
                .getData("No.of_Device_Groups"));
        pnlSystemData.add(lblSDDeviceGroup);
        lblSDDeviceGroup.setBounds(20, 80, 160, 14);

        // Counts show "0" until refreshRecordCount, called at the end of this method, writes the
        // real values.
        txtSDUsers.setText(defaultValue);
        pnlSystemData.add(txtSDUsers);
        txtSDUsers.setBounds(190, 20, 70, 14);
        txtSDUserGroups.setText(defaultValue);
        pnlSystemData.add(txtSDUserGroups);
        txtSDUserGroups.setBounds(190, 40, 90, 14);
        pnlSystemData.add(txtSDDevice);
        txtSDDevice.setText(defaultValue);
        txtSDDevice.setBounds(190, 60, 90, 14);
        txtSDDeviceGroup.setText(defaultValue);
        pnlSystemData.add(txtSDDeviceGroup);
        txtSDDeviceGroup.setBounds(190, 80, 90, 14);

        lblSDSize.setText(LogToolsConfigLoader.getData("Total_DB_Size"));
        pnlSystemData.add(lblSDSize);
        lblSDSize.setBounds(20, 100, 160, 14);

        // Placeholder size text, replaced by refreshRecordCount before the frame is first shown.
        txtSDSize.setText("0 KB");
        pnlSystemData.add(txtSDSize);
        txtSDSize.setBounds(190, 100, 90, 14);

        btnSDBackup.setText(LogToolsConfigLoader.getData("Backup"));
        // Each button's action command is a LogDbConstant value. LogToolActionListener receives it
        // through actionPerformed and uses it to tell the buttons apart, so the commands must stay
        // distinct.
        btnSDBackup.setActionCommand(LogDbConstant.backUp);
        btnSDBackup.addActionListener(this);
        pnlSystemData.add(btnSDBackup);
        btnSDBackup.setBounds(20, 120, 120, 23);

        btnSDRestore.setText(LogToolsConfigLoader.getData("Restore"));
        btnSDRestore.setActionCommand(LogDbConstant.restore);
        btnSDRestore.addActionListener(this);
        pnlSystemData.add(btnSDRestore);
        btnSDRestore.setBounds(145, 120, 120, 23);

        getContentPane().add(pnlSystemData);
        pnlSystemData.setBounds(15, 140, 280, 160);

        pnlPrintLog.setLayout(null);

        pnlPrintLog.setBorder(new javax.swing.border.TitledBorder(null,
                LogToolsConfigLoader.getData("Print_Log_DB")));

        lblPLSize.setText(LogToolsConfigLoader.getData("DB_Size"));
        pnlPrintLog.add(lblPLSize);
        lblPLSize.setBounds(20, 20, 130, 14);

        lblPLRecords.setText(LogToolsConfigLoader.getData("No.Of_Records"));
        pnlPrintLog.add(lblPLRecords);
        lblPLRecords.setBounds(20, 40, 140, 14);

        // Initial "0 MB" placeholder. After a refresh an empty database shows "0 KB" instead.
        txtPLSize.setText("0 MB");
        pnlPrintLog.add(txtPLSize);
        txtPLSize.setBounds(160, 20, 90, 14);

        txtPLRecords.setText(defaultValue);
        pnlPrintLog.add(txtPLRecords);
        txtPLRecords.setBounds(160, 40, 90, 14);

        btnPLMaintainance.setText(LogToolsConfigLoader.getData("Maintenance"));
        // Only the print log Maintenance button gets the M mnemonic.
        btnPLMaintainance.setMnemonic('M');
        // The Maintenance button's action command is the database constant itself, which
        // identifies which log database the maintenance dialog is opened for.
        btnPLMaintainance.setActionCommand(LogDbConstant.printLogDB);
        btnPLMaintainance.addActionListener(this);
        pnlPrintLog.add(btnPLMaintainance);
        btnPLMaintainance.setBounds(20, 70, 160, 23);

        getContentPane().add(pnlPrintLog);
        pnlPrintLog.setBounds(305, 20, 220, 110);

        pnlErrorLog.setLayout(null);

        pnlErrorLog.setBorder(new javax.swing.border.TitledBorder(null,
                LogToolsConfigLoader.getData("Error_Log_DB")));

        lblELSize.setText(LogToolsConfigLoader.getData("DB_Size"));
        pnlErrorLog.add(lblELSize);
        lblELSize.setBounds(20, 20, 130, 14);

        lblELRecords.setText(LogToolsConfigLoader.getData("No.Of_Records"));
        pnlErrorLog.add(lblELRecords);
        lblELRecords.setBounds(20, 40, 140, 14);

        txtELSize.setText("0 MB");
        pnlErrorLog.add(txtELSize);
        txtELSize.setBounds(160, 20, 90, 14);

        txtELRecords.setText(defaultValue);
        pnlErrorLog.add(txtELRecords);
        txtELRecords.setBounds(160, 40, 90, 14);

        btnELMaintainance.setText(LogToolsConfigLoader.getData("Maintenance"));
        btnELMaintainance.setActionCommand(LogDbConstant.errorLogDB);
        btnELMaintainance.addActionListener(this);
        pnlErrorLog.add(btnELMaintainance);
        btnELMaintainance.setBounds(20, 70, 160, 23);

        getContentPane().add(pnlErrorLog);
        pnlErrorLog.setBounds(535, 20, 220, 110);

        pnlScanLog.setLayout(null);

        pnlScanLog.setBorder(new javax.swing.border.TitledBorder(null,
                LogToolsConfigLoader.getData("Scan_Log_DB"),
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblSLSize.setText(LogToolsConfigLoader.getData("DB_Size"));
        pnlScanLog.add(lblSLSize);
        lblSLSize.setBounds(20, 20, 130, 14);

        lblSLRecords.setText(LogToolsConfigLoader.getData("No.Of_Records"));
        pnlScanLog.add(lblSLRecords);
        lblSLRecords.setBounds(20, 40, 140, 14);

        txtSLSize.setText("0 MB");
        pnlScanLog.add(txtSLSize);
        txtSLSize.setBounds(160, 20, 90, 14);

        txtSLRecords.setText(defaultValue);
        pnlScanLog.add(txtSLRecords);
        txtSLRecords.setBounds(160, 40, 90, 14);

        btnSLMaintainance.setText(LogToolsConfigLoader.getData("Maintenance"));
        btnSLMaintainance.setActionCommand(LogDbConstant.scanLogDB);
        btnSLMaintainance.addActionListener(this);
        pnlScanLog.add(btnSLMaintainance);
        btnSLMaintainance.setBounds(20, 70, 160, 23);

        getContentPane().add(pnlScanLog);
        pnlScanLog.setBounds(305, 140, 220, 110);

        pnlConsumableLog.setLayout(null);

        pnlConsumableLog.setBorder(new javax.swing.border.TitledBorder(null,
                LogToolsConfigLoader.getData("Consumable_Log_DB")));

        lblCLSize.setText(LogToolsConfigLoader.getData("DB_Size"));
        pnlConsumableLog.add(lblCLSize);
        lblCLSize.setBounds(20, 20, 130, 14);

        lblCLRecords.setText(LogToolsConfigLoader.getData("No.Of_Records"));
        pnlConsumableLog.add(lblCLRecords);
        lblCLRecords.setBounds(20, 40, 140, 14);

        txtCLSize.setText("0 MB");
        pnlConsumableLog.add(txtCLSize);
        txtCLSize.setBounds(160, 20, 90, 14);

        pnlConsumableLog.add(txtCLRecords);
        txtCLRecords.setBounds(160, 40, 90, 14);

        btnCLMaintanance.setText(LogToolsConfigLoader.getData("Maintenance"));
        btnCLMaintanance.setActionCommand(LogDbConstant.consumableLogDB);
        btnCLMaintanance.addActionListener(this);
        pnlConsumableLog.add(btnCLMaintanance);
        btnCLMaintanance.setBounds(20, 70, 160, 23);

        getContentPane().add(pnlConsumableLog);
        pnlConsumableLog.setBounds(535, 140, 220, 110);

        btnFinish.setText(LogToolsConfigLoader.getData("Finish"));
        btnFinish.setActionCommand(LogDbConstant.finish);
        btnFinish.addActionListener(this);
        getContentPane().add(btnFinish);
        btnFinish.setBounds(556, 260, 160, 23);

        // Centres the frame on the primary screen. For example, a 1280-pixel-wide screen and a
        // configured width of 780 gives x = (1280 - 780) / 2 = 250.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

        int x = (screen.width - DBMain_Screen_Width) / 2;

        int y = (screen.height - DBMain_Screen_Height) / 2;
        this.setBounds(x, y, DBMain_Screen_Width, DBMain_Screen_Height);
        // The main frame has a fixed size because its null-layout panels do not reflow.
        this.setResizable(false);

        // These UIManager keys are global defaults, so every JFileChooser created afterwards in
        // this JVM uses the backup and restore titles for its save and open dialogs.
        UIManager.put("FileChooser.saveDialogTitleText", LogToolsConfigLoader
                .getData("BackupFileDirectory"));
        UIManager.put("FileChooser.openDialogTitleText", LogToolsConfigLoader
                .getData("RestoreFileDirectory"));
        // Lets Enter activate whichever button has focus rather than only a declared default
        // button.
        UIManager.put("Button.defaultButtonFollowsFocus", Boolean.TRUE);
        // Reapplies look-and-feel defaults to the already built component tree so the changed
        // UIManager settings take effect on this frame.
        SwingUtilities.updateComponentTreeUI(this);

        // Each time the frame is activated, including when the modal dialog closes and focus
        // returns, focus moves back to the Finish button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                btnFinish.requestFocusInWindow();
            }
        });
        // pack() makes the frame displayable; the constructor then resets the configured size.
        pack();
        // Counts are loaded as the last step of building the screen. A LogMaintenanceException
        // inside refreshRecordCount is handled there and exits the process, so it never reaches
        // the constructor's catch.
        refreshRecordCount();
    }

    /**
     * Method to initialize Delete screen UI components
     */
    private void initComponentsLogScreen() {

        // The dialog is modal and owned by this frame, so while it is visible the main frame does
        // not take input.
        dialog = new javax.swing.JDialog(this, true);
        Container cont = dialog.getContentPane();

        pnlDelete = new javax.swing.JPanel();
        cmbDate = new javax.swing.JComboBox();
        chkBackup = new javax.swing.JCheckBox();
        btnExecute_Delete = new javax.swing.JButton();
        btnCheckRecords = new javax.swing.JButton();
        pnlRestore = new javax.swing.JPanel();
        btnExecute_Restore = new javax.swing.JButton();
        btnBack = new javax.swing.JButton();

        // Same absolute-position approach as the main frame: the dialog content pane and both
        // panels use null layouts with setBounds.
        cont.setLayout(null);

        pnlDelete.setLayout(null);

        pnlDelete.setBorder(new javax.swing.border.TitledBorder(
                new javax.swing.border.LineBorder(
                        new java.awt.Color(0, 0, 0)), LogToolsConfigLoader
                        .getData("Delete")));
        // The month combo box starts empty and is filled only through addDatesToComboBox.
        pnlDelete.add(cmbDate);
        cmbDate.setBounds(20, 20, 160, 19);

        chkBackup.setText(LogToolsConfigLoader.getData("Backup_deleteFiles"));
        pnlDelete.add(chkBackup);
        chkBackup.setBounds(20, 50, 230, 23);

        btnExecute_Delete.setText(LogToolsConfigLoader.getData("Execute"));
        // Delete, record-count check, restore and Back all report through this frame's
        // actionPerformed, told apart by their LogDbConstant commands.
        btnExecute_Delete.setActionCommand(LogDbConstant.execute_Delete);
        btnExecute_Delete.addActionListener(this);
        pnlDelete.add(btnExecute_Delete);
        btnExecute_Delete.setBounds(20, 80, 180, 23);

        btnCheckRecords
                .setText(LogToolsConfigLoader.getData("Check_no_of_Records"));
        btnCheckRecords.setActionCommand(LogDbConstant.noOfRecords);
        btnCheckRecords.addActionListener(this);
        pnlDelete.add(btnCheckRecords);
        btnCheckRecords.setBounds(220, 80, 180, 23);

        cont.add(pnlDelete);
        pnlDelete.setBounds(30, 20, 420, 120);

        pnlRestore.setLayout(null);

        pnlRestore.setBorder(new javax.swing.border.TitledBorder(
                new javax.swing.border.LineBorder(
                        new java.awt.Color(0, 0, 0)), LogToolsConfigLoader
                        .getData("Restore")));

        btnExecute_Restore.setText(LogToolsConfigLoader.getData("Execute"));
        btnExecute_Restore.setActionCommand(LogDbConstant.execute_Restore);
        btnExecute_Restore.addActionListener(this);
        pnlRestore.add(btnExecute_Restore);
        btnExecute_Restore.setBounds(20, 30, 180, 23);

        cont.add(pnlRestore);
        pnlRestore.setBounds(30, 160, 210, 70);

        btnBack.setText(LogToolsConfigLoader.getData("Back"));
        btnBack.addActionListener(this);
        // Back is added straight to the dialog content pane, outside both bordered panels.
        btnBack.setActionCommand(LogDbConstant.back);
        cont.add(btnBack);
        btnBack.setBounds(250, 190, 180, 23);

        // Unlike the main frame, the dialog may be resized by the user, but its absolutely placed
        // panels do not move or stretch.
        dialog.setResizable(true);

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

        int x = (screen.width - log_Screen_Width) / 2;

        int y = (screen.height - log_Screen_Height) / 2;

        // Centres the dialog with the same arithmetic as the main frame, using the log screen
        // width and height.
        dialog.setBounds(x, y, log_Screen_Width, log_Screen_Height);
    }

    /**
     * Method used to show and hide the PritLogTool
     * 
     * @param flag
     *            true to show, false to hide
     */
    public void showPrintLogTool(boolean flag) {
        // Because the dialog is modal, setVisible(true) blocks the calling thread until the dialog
        // is hidden again, for example by showPrintLogTool(false).
        if (flag)
            dialog.setVisible(true);
        else
            dialog.setVisible(false);
    }

    /**
     * Method used to set title of PrintLog screen
     * 
     * @param dialogTitle
     *            title of the dialog
     */
    public void setLogScreenTitle(String dialogTitle) {
        // One dialog instance is shared by all four log databases, so its title is what tells the
        // user which database is being maintained.
        dialog.setTitle(dialogTitle);
    }

    /**
     * Method used to check whether the deleted records should be backed up
     * 
     * @return status of the backup checkbox
     */
    public boolean backUpDeleteFiles() {
        // Read when a delete is executed to decide whether deleted records are also backed up.
        return chkBackup.isSelected();
    }

    /**
     * Method used to make backup checkbox select
     */
    public void selectCheckBox(boolean flag) {
        // Sets the backup checkbox programmatically, for example to reset it between uses of the
        // shared dialog.
        chkBackup.setSelected(flag);
    }

    /**
     * Creates the tool, loads the main screen data and shows it
     * 
     * @param args
     *            not used
     */
    public static void main(String args[]) {
        // create and invoke DatabaseMaintananceTool frame
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Construction runs on the event dispatch thread, as Swing requires. If it fails,
                // the constructor exits the JVM before the lines below run.
                DatabaseMaintananceTool dbm = new DatabaseMaintananceTool();
                // This second listener, separate from the one stored in the frame's field, is used
                // only to load the main screen data. Button events still go to the listener
                // created in the constructor.
                LogToolActionListener actionListener = new LogToolActionListener(
                        dbm);
                // Loads the main screen figures, such as drive information, through the listener
                // before focus is placed.
                actionListener
                        .loadMainScreenData(LogDbConstant.loadMainData);
                // Finish gets initial focus so that, with defaultButtonFollowsFocus on, Enter
                // activates it.
                dbm.btnFinish.requestFocusInWindow();
            }
        });

    }

    /**
     * Forwards the action event to the LogToolActionListener
     */
    public void actionPerformed(ActionEvent actionEvent) {
        // All buttons on both screens register this frame as listener. It relays every event
        // unchanged to the LogToolActionListener, which must be set before any event arrives.
        actionListener.actionPerformed(actionEvent);
    }

    /**
     * Method used for add Dates to combobox
     */
    public void addDatesToComboBox(List list) {
        // Each list element is turned into a string with toString and is expected to be a
        // month-year value such as "3-2010".
        Iterator itr = list.iterator();
        // Existing items are removed first, so each call replaces the month list rather than
        // appending to it.
        cmbDate.removeAllItems();
        // The display format depends on the JVM default locale: for Japanese, "3-2010" becomes
        // "2010-03"; for any other language it becomes "MAR-2010".
        if (Locale.getDefault().getLanguage()
                .compareTo("ja") == 0) {
            while (itr.hasNext()) {
                cmbDate.addItem(japaneseDateFormat(itr.next().toString()));
            }
        } else {
            while (itr.hasNext()) {
                cmbDate.addItem(changeMonthFormat(itr.next().toString()));
            }
        }
    }

    /**
     * Method used to return selected date to perform operation
     * 
     * @return date
     */
    public String getSelectedDate() {
        // Returns the text as displayed in the combo box, already reformatted, not the original
        // list element. With nothing selected, such as an empty list, it returns an empty string.
        if (cmbDate.getSelectedItem() != null) {
            return String.valueOf(cmbDate.getSelectedItem());
        } else {
            return "";
        }
    }

    /**
     * Method used to set the drive related information like drive number,
     * Maximum size allocated to the drive, available space in the drive and
     * used space of the drive.
     * 
     * @param drive
     *            String drive number
     * @param maxSize
     *            String maximum size allocated to the drive
     * @param availableSpace
     *            String available space in the drive
     * @param used
     *            String used space.
     */
    public void setDriveInfo(String drive, String maxSize,
            String availableSpace, String used) {
        // set drive
        txtDDDataDrive.setText(drive);
        // set maxSize
        txtDDMaxSize.setText(new StringBuilder(String.valueOf(maxSize)).append(
                "GB").toString());
        // Free and used values get the same suffix handling as the maximum size, with "GB"
        // appended directly, so "120" shows as "120GB". A null argument shows as "nullGB" through
        // String.valueOf.
        txtDDFree.setText(new StringBuilder(String.valueOf(availableSpace)).append(
                "GB").toString());
        txtDDUsed.setText(new StringBuilder(String.valueOf(used)).append(
                "GB").toString());
    }

    /**
     * Method used to convert string value to Month
     * 
     * @param logDate
     *            String log date
     * @return String
     */
    private String changeMonthFormat(String logDate) {
        // Stays null, and is returned as null, when the month part is not exactly one of the
        // strings "1" to "12". For example, "03" does not match "3".
        String newDate = null;
        // The month is everything before the last '-', so the input must contain a '-'. Otherwise
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        String monthValue = logDate.substring(0, logDate
                .lastIndexOf("-"));
        // Each branch keeps the suffix from the last '-' onwards, dash included, so "3-2010"
        // yields "MAR" + "-2010" = "MAR-2010". The branches are mutually exclusive, so at most one
        // assigns newDate.
        if (monthValue.compareTo("1") == 0) {
            newDate = new StringBuilder(jan).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("2") == 0) {
            newDate = new StringBuilder(feb).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("3") == 0) {
            newDate = new StringBuilder(mar).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("4") == 0) {
            newDate = new StringBuilder(apr).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("5") == 0) {
            newDate = new StringBuilder(may).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("6") == 0) {
            newDate = new StringBuilder(jun).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("7") == 0) {
            newDate = new StringBuilder(jul).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("8") == 0) {
            newDate = new StringBuilder(aug).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("9") == 0) {
            newDate = new StringBuilder(sep).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("10") == 0) {
            newDate = new StringBuilder(oct).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("11") == 0) {
            newDate = new StringBuilder(nov).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        if (monthValue.compareTo("12") == 0) {
            newDate = new StringBuilder(dec).append(
                    logDate.substring(logDate
                            .lastIndexOf("-"), logDate
                            .length())).toString();
        }
        // Returns the abbreviated form, or null if no branch matched.
        return newDate;
    }

    /**
     * Method used to convert month for japanese locale
     * 
     * @param logDate
     *            String log date
     * @return String
     */
    private String japaneseDateFormat(String logDate) {
        String newDate = null;
        // Splits at the last '-' like changeMonthFormat, so the same precondition holds: the input
        // must contain a dash.
        String monthValue = logDate.substring(0, logDate
                .lastIndexOf("-"));
        // Integer.valueOf throws NumberFormatException if the month part is not numeric. Months 1
        // to 9 get a leading zero so they sort and align with 10 to 12.
        if (Integer.valueOf(monthValue) < 10) {
            monthValue = new StringBuilder("0")
                    .append(monthValue).toString();
        }

        // The year is everything after the last '-'; for "3-2010" it is "2010".
        String year = logDate.substring(logDate
                .lastIndexOf("-") + 1, logDate.length());
        // The year comes first for the Japanese locale: "3-2010" becomes "2010-03", and "11-2010"
        // becomes "2010-11".
        newDate = year.concat("-").concat(monthValue);
        return newDate;
    }

    /**
     * Method used to close application
     */
    public void closeTool() {
        // Shows the same generic Init_Component message as the initialization failure path, then
        // ends the JVM.
        JOptionPane.showMessageDialog(this, LogToolsConfigLoader
                .getData("Init_Component"), LogToolsConfigLoader.getData("Log"),
                JOptionPane.INFORMATION_MESSAGE);
        System.exit(0);
    }

    /**
     * Method used to return the sole instance of DatabaseMaintananceTool
     * 
     * @return databaseMaintananceTool
     */
    public static DatabaseMaintananceTool getTool() {
        // Returns the most recently constructed instance, or null if no instance has been created
        // yet.
        return databaseMaintananceTool;
    }

    /**
     * Reloads the record counts and sizes of all the log Dbs and the system
     * data and shows them on the screen
     */
    public void refreshRecordCount() {

        // Display rule used for every size below: 0 shows "0 KB", 1 to 1023 shows "n KB", and 1024
        // or more shows n/1024 truncated with " MB".
        String DEFAULTSIZE = "0 KB";
        String KB = " KB";
        String MB = " MB";
        try {
            // If any wrapper call throws LogMaintenanceException, none of the labels below are
            // updated and the catch ends the process.
            printLogRecordsCount = printLogDbWrapper.getTotalRecordsCount();
            scanLogRecordsCount = scanLogDbWrapper.getTotalRecordsCount();
            errorLogRecordsCount = errorLogDbWrapper.getTotalRecordsCount();
            consumableLogRecordsCount = consumableLogDbWrapper
                    .getTotalRecordsCount();
            // Calculate the size of all the Db in KB
            int scanLogDbSize = new Double(
                    (scanLogRecordsCount * Long.valueOf(LogDbConfigLoader
                            .getValidationData("scanLogRecordSize")).longValue())
                            / 1024).intValue();
            // Each estimate is count times configured record size in bytes, divided by 1024 in
            // integer arithmetic, so it is truncated KB. For example, 5000 records of 300 bytes
            // gives 1,500,000 / 1024 = 1464 KB, which displays as "1 MB". A missing or non-numeric
            // record size makes Long.valueOf throw NumberFormatException, which this catch does
            // not handle.
            int printLogDbSize = new Double(
                    (printLogRecordsCount * Long.valueOf(LogDbConfigLoader
                            .getValidationData("printLogRecordSize"))
                            .longValue())
                            / 1024).intValue();
            int errorLogDbSize = new Double(
                    (errorLogRecordsCount * Long.valueOf(LogDbConfigLoader
                            .getValidationData("errorLogRecordSize"))
                            .longValue())
                            / 1024).intValue();
            int consumableLogDbSize = new Double(
                    (consumableLogRecordsCount * Long.valueOf(LogDbConfigLoader
                            .getValidationData("consumableLogRecordSize"))
                            .longValue())
                            / 1024).intValue();
            // A database with records but under 1 KB of estimated data, such as 2 records of 100
            // bytes (200 / 1024 = 0), is raised to 1 KB so it never shows the empty "0 KB".
            if (printLogRecordsCount > 0 && printLogDbSize <= 0) {
                printLogDbSize = 1;
            }
            if (scanLogRecordsCount > 0 && scanLogDbSize <= 0) {
                scanLogDbSize = 1;
            }
            if (errorLogRecordsCount > 0 && errorLogDbSize <= 0) {
                errorLogDbSize = 1;
            }
            if (consumableLogRecordsCount > 0 && consumableLogDbSize <= 0) {
                consumableLogDbSize = 1;
            }
            // set system data
            int deviceGroupCount = systemDbWrapper.getDeviceGroupCount();
            // Each label shows the count returned by its own wrapper call.
            txtSDUsers
                    .setText(Integer.valueOf(systemDbWrapper.getUsersCount())
                            .toString());
            // Kept in a field as well as shown, and reused in the size estimate below.
            userGroupCount = systemDbWrapper.getUserGroupCount();
            txtSDUserGroups.setText(Integer.valueOf(this.userGroupCount)
                    .toString());
            // When the device count is zero the label shows defaultValue, the same "0" the number
            // itself would give.
            if (systemDbWrapper.getDeviceCount() == 0) {
                txtSDDevice.setText(defaultValue);

            } else {
                txtSDDevice.setText(Integer.valueOf(
                        systemDbWrapper.getDeviceCount()).toString());

            }
            // calculate total size of recorded data
            this.totalSize = 200
                    * (deviceGroupCount + systemDbWrapper.getDeviceCount()
                            + this.userGroupCount + systemDbWrapper
                            .getUsersCount());
            // Converts the 200-bytes-per-item total to truncated KB. For example, 3 device groups,
            // 10 devices, 2 user groups and 5 users give 200 × 20 = 4000 bytes, so 4000 / 1024 = 3
            // and the label shows "3 KB".
            if (this.totalSize != 0) {
                this.totalSize = new Double(this.totalSize
                        / 1024).intValue();
            }

            // Unlike the log databases, the system size is not raised to 1 KB, so up to 5 items
            // (1000 bytes) still display as "0 KB".
            if (this.totalSize == 0) {
                txtSDSize.setText(DEFAULTSIZE);
            } else if (this.totalSize > 0
                    && this.totalSize < 1024) {
                txtSDSize.setText(new StringBuilder(Integer.valueOf(
                        this.totalSize).toString()).append(KB).toString());

            } else {
                // 1024 KB or more is shown in whole MB, truncated. For example, 2047 KB displays
                // as "1 MB".
                txtSDSize.setText(new StringBuilder(Integer.valueOf(
                        new Double(this.totalSize
                                / 1024)
                                .intValue()).toString()).append(MB).toString());
            }

            txtSDDeviceGroup.setText(Integer.valueOf(deviceGroupCount)
                    .toString());

            // set print log Db data
            if (printLogDbSize == 0) {
                // The print, scan, error and consumable labels below all apply the same three-way
                // KB/MB rule to their own estimate.
                txtPLSize.setText(DEFAULTSIZE);
            } else if (printLogDbSize > 0
                    && printLogDbSize < 1024) {
                txtPLSize.setText(new StringBuilder(Integer.valueOf(
                        printLogDbSize).toString()).append(KB).toString());

            } else {
                txtPLSize.setText(new StringBuilder(Integer.valueOf(
                        new Double(printLogDbSize
                                / 1024)
                                .intValue()).toString()).append(MB).toString());

            }

            // set scan log db data

            if (scanLogDbSize == 0) {
                txtSLSize.setText(DEFAULTSIZE);
            } else if (scanLogDbSize > 0
                    && scanLogDbSize < 1024) {
                txtSLSize.setText(new StringBuilder(Integer.valueOf(
                        scanLogDbSize).toString()).append(KB).toString());

            } else {
                txtSLSize.setText(new StringBuilder(Integer.valueOf(
                        new Double(scanLogDbSize
                                / 1024)
                                .intValue()).toString()).append(MB).toString());
            }

            // set error log Db data

            if (errorLogDbSize == 0) {
                txtELSize.setText(DEFAULTSIZE);
            } else if (errorLogDbSize > 0
                    && errorLogDbSize < 1024) {
                txtELSize.setText(new StringBuilder(Integer.valueOf(
                        errorLogDbSize).toString()).append(KB).toString());

            } else {
                txtELSize.setText(new StringBuilder(Integer.valueOf(
                        new Double(errorLogDbSize
                                / 1024)
                                .intValue()).toString()).append(MB).toString());
            }

            // set consumable log Db data

            if (consumableLogDbSize == 0) {
                txtCLSize.setText(DEFAULTSIZE);
            } else if (consumableLogDbSize > 0
                    && consumableLogDbSize < 1024) {
                txtCLSize.setText(new StringBuilder(Integer.valueOf(
                        consumableLogDbSize).toString()).append(KB).toString());

            } else {
                txtCLSize.setText(new StringBuilder(Integer.valueOf(
                        new Double(consumableLogDbSize
                                / 1024)
                                .intValue()).toString()).append(MB).toString());
            }

            // Record counts are written after all sizes, so they appear only once every wrapper
            // call above has succeeded.
            txtSLRecords.setText(Integer.valueOf(scanLogRecordsCount)
                    .toString());
            txtELRecords.setText(Integer.valueOf(errorLogRecordsCount)
                    .toString());
            txtPLRecords.setText(Integer.valueOf(printLogRecordsCount)
                    .toString());
            txtCLRecords.setText(Integer.valueOf(consumableLogRecordsCount)
                    .toString());

        } catch (LogMaintenanceException exception) {
            // Logs the stack trace and the text for error code 9500, then shows the generic
            // message. No partial refresh is kept, because the process exits.
            log.error(EpsonNetLogger.getStackTrace(exception));
            // get the error message for the error code
            String actualMessage = MessageFormat.format(LogDbConfigLoader
                    .getErrorCodeData(9500), new Object[0]);
            log.error(actualMessage);
            JOptionPane.showMessageDialog(null, LogToolsConfigLoader
                    .getData("Init_Component"), LogToolsConfigLoader
                    .getData("Log"), JOptionPane.INFORMATION_MESSAGE);
            // Failure to read counts ends the JVM. Because this method runs during
            // initComponentsMaintenance, this applies at startup as well as on later refreshes.
            System.exit(0);

        }
    }
}
