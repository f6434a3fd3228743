/*
 * Builds and runs the main window of a Swing tool that exports and imports user and device data as
 * CSV files. The window holds two titled panels, each with an export button, an import button and
 * an overwrite checkbox, plus a close button, all placed at fixed positions. Every button reports
 * to actionPerformed, which matches its action command against the DbToolConstants strings and
 * hands the work to a new ExportAction or ImportAction window, or to FinishAction. All labels come
 * from DBToolsConfigLoader, so its bundles must load before the frame is built.
 */
package com.epson.epsonnet.dbtools.ui;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class DBTool extends JFrame implements ActionListener,DbToolConstants {
    private JButton btnClose;
    private JButton btnDeviceExport;
    private JButton btnDeviceImport;
    private JButton btnUserExport;
    private JButton btnUserImport;
    private JPanel pnlDevice;
    private JPanel pnlUser;
    private JFileChooser fileChooser;

    /**
     * Public so the overwrite choice can be read when an import starts; both checkboxes start
     * selected.
     */
    public JCheckBox usrChkBox = null;
    public JCheckBox deviceChkBox = null;

    private static Logger log = null;

    /**
     * Creates new form DBTool
     */
    public DBTool() {
        // The title is the localized Export and Import labels joined by a slash, computed once
        // when DbToolConstants is initialized.
        super(title);
        initComponents();

        // The pack() at the end of initComponents resizes the frame to its preferred size, so this
        // call restores the fixed 415 by 330 size and keeps the centred position set there.
        this.setSize(dbTool_Screen_width, dbTool_Screen_height);
        // The static logger is shared by all instances and is created only by the first
        // constructor call.
        if (log == null)
            log = EpsonNetLogger.getLogger(DBTool.class.getName());
    }

    /**
     *  This method is called from within the constructor to
     *  initialize the form.
     */
    private void initComponents()
    {
        pnlUser = new JPanel();
        btnUserExport = new JButton();
        btnUserImport = new JButton();
        usrChkBox = new javax.swing.JCheckBox();
        pnlDevice = new JPanel();
        btnDeviceExport = new JButton();
        btnDeviceImport = new JButton();
        deviceChkBox = new javax.swing.JCheckBox();
        btnClose = new JButton();
        // With a null layout, every component below is placed by setBounds, so any change to a
        // size or label means adjusting coordinates by hand.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        pnlUser.setLayout(null);

        pnlUser.setBorder(new TitledBorder(null, DBToolsConfigLoader.getData("User"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION));
        btnUserExport.setText(DBToolsConfigLoader.getData("Export"));

        btnUserExport.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        btnUserExport.setOpaque(true);
        btnUserExport.addActionListener(this);
        // Dispatch in actionPerformed uses this action command, not the button text, so localized
        // labels never change which action runs.
        btnUserExport.setActionCommand(DbToolConstants.user_Export);
        pnlUser.add(btnUserExport);

        btnUserExport.setBounds(25, 23, 120, 25);
        btnUserImport.setText(DBToolsConfigLoader.getData("Import"));
        btnUserImport.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        btnUserImport.setOpaque(true);
        btnUserImport.addActionListener(this);
        btnUserImport.setActionCommand(DbToolConstants.user_Import);
        pnlUser.add(btnUserImport);

        btnUserImport.setBounds(25, 65, 120, 25);
        this.usrChkBox.setText(DBToolsConfigLoader.getData("overwrite"));
        pnlUser.add(usrChkBox);
        this.usrChkBox.setSelected(true);
        this.usrChkBox.addActionListener(this);
        this.usrChkBox.setBounds(145, 70, 200, 20);
        getContentPane().add(pnlUser);

        // Panel bounds are relative to the content pane; this panel ends at y 120 and the device
        // panel starts at y 130.
        pnlUser.setBounds(30, 10, 350, 110);
        pnlDevice.setLayout(null);

        pnlDevice.setBorder(new TitledBorder(null, DBToolsConfigLoader.getData("Device"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION));
        btnDeviceExport.setText(DBToolsConfigLoader.getData("Export"));
        btnDeviceExport.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        btnDeviceExport.setOpaque(true);
        btnDeviceExport.addActionListener(this);
        btnDeviceExport.setActionCommand(DbToolConstants.device_Export);
        pnlDevice.add(btnDeviceExport);

        btnDeviceExport.setBounds(25, 23, 120, 25);
        btnDeviceImport.setText(DBToolsConfigLoader.getData("Import"));
        btnDeviceImport.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        btnDeviceImport.setOpaque(true);
        btnDeviceImport.addActionListener(this);
        btnDeviceImport.setActionCommand(DbToolConstants.device_Import);
        pnlDevice.add(btnDeviceImport);

        btnDeviceImport.setBounds(25, 70, 120, 25);
        deviceChkBox.setText(DBToolsConfigLoader.getData("overwrite"));
        deviceChkBox.addActionListener(this);
        pnlDevice.add(deviceChkBox);
        deviceChkBox.setSelected(true);
        deviceChkBox.setBounds(145, 75, 200, 20);
        getContentPane().add(pnlDevice);

        pnlDevice.setBounds(30, 130, 350, 110);
        btnClose.setText(DBToolsConfigLoader.getData("Close"));
        btnClose.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        btnClose.setOpaque(true);
        btnClose.addActionListener(this);
        btnClose.setActionCommand(DbToolConstants.close);
        getContentPane().add(btnClose);

        btnClose.setBounds(55, 250, 120, 25);
        fileChooser = new javax.swing.JFileChooser();
        Toolkit tkit = Toolkit.getDefaultToolkit();
        Dimension sSize = tkit.getScreenSize();
        // Centres the window, e.g. on a 1920 by 1080 screen x = (1920 - 415) / 2 = 752 after
        // integer division, y = (1080 - 330) / 2 = 375.
        int x = (sSize.width - dbTool_Screen_width) / 2;
        int y = (sSize.height - dbTool_Screen_height) / 2;
        this.setBounds(x, y, dbTool_Screen_width, dbTool_Screen_height);

        this.setResizable(false);

        // Values put into UIManager override look-and-feel defaults, so these localized dialog
        // titles survive the switch below and apply to file choosers created later by the action
        // windows.
        UIManager.put("FileChooser.saveDialogTitleText", DBToolsConfigLoader.getData("SaveDialogTitle"));
        UIManager.put("FileChooser.openDialogTitleText", DBToolsConfigLoader.getData("OpenDialogTitle"));
        // If the switch fails, the error is only logged and the current look and feel stays.
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (ClassNotFoundException e) {
            log.error(EpsonNetLogger.getStackTrace(e));
        } catch (InstantiationException e) {
            log.error(EpsonNetLogger.getStackTrace(e));
        } catch (IllegalAccessException e) {
            log.error(EpsonNetLogger.getStackTrace(e));
        } catch (javax.swing.UnsupportedLookAndFeelException e) {
            log.error(EpsonNetLogger.getStackTrace(e));
        }
        // Components already built were styled under the previous look and feel; this refreshes
        // them to the new one.
        javax.swing.SwingUtilities.updateComponentTreeUI(this);
        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the frame on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new DBTool().setVisible(true);
            }
        });
    }

    /**
     * Each click builds a new action window with its own file chooser; the import branches pass
     * the matching panel's checkbox state as read at click time.
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd.equals(user_Export)) {
            ExportAction actionExport = new ExportAction(this);
            actionExport.doExport(this, user_Export);
        } else if (cmd.equals(user_Import)) {
            ImportAction actionImport = new ImportAction(this);
            actionImport.doImport(this, user_Import, usrChkBox.isSelected());
        } else if (cmd.equals(device_Export)) {
            ExportAction actionExport = new ExportAction(this);
            actionExport.doExport(this, device_Export);
        } else if (cmd.equals(device_Import)) {
            ImportAction actionImport = new ImportAction(this);
            actionImport.doImport(this, device_Import, deviceChkBox.isSelected());
        } else if (cmd.equals(DbToolConstants.close)) {
            // Ends the whole process; closing the window also exits.
            FinishAction.performFinish(this);
        }
    }

    /**
     * Repeats an export by simulating a button click, which goes back through actionPerformed; any
     * string other than user_Export clicks the device export button.
     */
    public void doClick(String buttonString) {
        if (buttonString.equals(user_Export))
            btnUserExport.doClick();
        else
            btnDeviceExport.doClick();
    }
}
