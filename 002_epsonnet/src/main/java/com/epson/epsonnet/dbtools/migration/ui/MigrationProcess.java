/*
 * Runs one migration job on its own thread while a modal progress dialog, owned by the
 * MigrationTool frame, shows which source is being migrated. A caller first passes the mode and
 * file path to setValues, because showProcessingScreen and run both compare the stored mode
 * against the three mode constants. run hands this object to a new MigrationManager, sizes the
 * progress bar for the chosen mode and calls the matching manager method. It then reports success
 * or error in a message box, lets the frame disable the options already used, and hides the
 * dialog. The public setters expose the task label and progress bar to any holder of this object,
 * which includes the manager that run creates.
 */
package com.epson.epsonnet.dbtools.migration.ui;

import com.epson.epsonnet.dbtools.migration.MigrationException;
import com.epson.epsonnet.dbtools.migration.MigrationManager;
import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

public class MigrationProcess extends Thread
{

    /**
     * Created fresh in run, so each run call works with its own manager.
     */
    private MigrationManager    manager             =   null;
    private JDialog             dialog              =   null;
    private JLabel              lblProgress         =   null;
    /**
     * Set by setValues to one of the three mode strings in MigrationToolConstants_UI; it must be
     * set before showProcessingScreen or run is called.
     */
    private String              migrationFrom       =   null;
    /**
     * Passed unchanged to whichever manager method run selects; nothing in this class checks it.
     */
    private String              filePath            =   null;
    private MigrationTool       migrationTool;
    private Logger              logger              =   null;
    private JProgressBar        progressBar         =   null;
    private JLabel              lblCurrentTask      =    null;

    public MigrationProcess(MigrationTool migrationTool)
    {
        this.migrationTool = migrationTool;
        logger = EpsonNetLogger.getLogger(getClass().getName());
        lblProgress = new JLabel("Migration is in progress");
        // Modal, so a setVisible(true) call on this dialog blocks its caller until code in this
        // class hides it.
        dialog = new JDialog(migrationTool, true);
        // run replaces this maximum with 18, 5 or 30, depending on the mode, before migrating.
        progressBar = new JProgressBar(0, 10);
        progressBar.setBorderPainted(true);
        progressBar.setStringPainted(true);
        progressBar.setForeground(Color.gray);
        
        // The initial task text comes from the UI_TASK_CONNECT_OSMIUM entry; setCurrentTask
        // overwrites it later.
        lblCurrentTask = new JLabel(MigrationConfigLoader.getUIData("UI_TASK_CONNECT_OSMIUM"));
        lblCurrentTask.setHorizontalAlignment(SwingConstants.CENTER);

        Container cont = dialog.getContentPane();
        cont.setLayout(new BorderLayout());
        JPanel panel = new JPanel(new FlowLayout());
        panel.add(lblProgress);
        // BorderLayout regions: the mode text goes across the top, the current task in the middle,
        // and the bar along the bottom.
        cont.add("Center", lblCurrentTask);
        cont.add("North", panel);
        cont.add("South", progressBar);

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog: on a 1920x1080 screen, x = (1920 - 380) / 2 = 770 and y = (1080 -
        // 120) / 2 = 480.
        int x = (screen.width - MigrationToolConstants_UI.process_Screen_Width) / 2;
        int y = (screen.height -  MigrationToolConstants_UI.process_Screen_Height) / 2;
        dialog.setBounds(x, y,  MigrationToolConstants_UI.process_Screen_Width,  MigrationToolConstants_UI.process_Screen_Height);
        // The window close button does nothing, so the user cannot dismiss the dialog; only the
        // setVisible(false) calls in this class hide it.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.setResizable(false);
        dialog.setSize(MigrationToolConstants_UI.process_Screen_Width, MigrationToolConstants_UI.process_Screen_Height);
        dialog.setTitle(MigrationConfigLoader.getUIData("UI_PROCESSING"));
    }

    /**
     * Puts a two-line HTML message into the top label, naming the mode and adding a wait notice,
     * then shows or hides the dialog according to flag; an unknown mode keeps the default label
     * text. Because the dialog is modal, calling this with true blocks, so the thread must already
     * be started if the same code path is to continue.
     */
    public void showProcessingScreen(boolean flag)
    {
        if(migrationFrom.equals(MigrationToolConstants_UI.migration_LogBrowser))
        {
            lblProgress.setText("<html>" + MigrationConfigLoader.getUIData("UI_PROCESS_LOGBROWSER") + "<br>" + MigrationConfigLoader.getUIData("UI_WAIT") + "</html>");            
        }
        else if(migrationFrom.equals(MigrationToolConstants_UI.migration_WebManager))
        {
            lblProgress.setText("<html>" + MigrationConfigLoader.getUIData("UI_PROCESS_WEBMANAGER") + "<br>" + MigrationConfigLoader.getUIData("UI_WAIT") + "</html>");
        }
        else if(migrationFrom.equals(MigrationToolConstants_UI.migration_Both))
        {
            lblProgress.setText("<html>" + MigrationConfigLoader.getUIData("UI_PROCESS_BOTH") + "<br>" + MigrationConfigLoader.getUIData("UI_WAIT") + "</html>");
        }
        dialog.setVisible(flag);
    }

    public void setValues(String migrationFrom, String filePath)
    {
        this.migrationFrom = migrationFrom;
        this.filePath = filePath;
    }

    /**
     * Must be called after setValues. Each branch sets the bar maximum to the same number its
     * method writes on success, so a completed run shows a full bar.
     */
    public void run()
    {
        manager = new MigrationManager(this);

        if (migrationFrom.equals(MigrationToolConstants_UI.migration_LogBrowser))
        {
            progressBar.setMaximum(18);
            startLogBrowserMigration();
        }
        else if (migrationFrom.equals(MigrationToolConstants_UI.migration_WebManager))
        {
            progressBar.setMaximum(5);
            startWebManagerMigration();
        }
        else if (migrationFrom.equals(MigrationToolConstants_UI.migration_Both))
        {
            progressBar.setMaximum(30);
            migrateBoth();
        }

        // Runs after every branch, including the early returns on errors.
        migrationTool.disableOptions(migrationFrom);
        // Also hides the dialog when migrationFrom matched no branch, in which case nothing was
        // migrated.
        dialog.setVisible(false);
    }

    /**
     * Both catch blocks hide the dialog and return early, so the full bar and the success message
     * appear only when the manager call returns normally.
     */
    private void startLogBrowserMigration()
    {
        try
        {
            manager.processLogBrowserMigration(filePath);
        }
        catch(MigrationException ex)
        {
            // Every code hides the dialog, shows its error text and returns.
            dialog.setVisible(false);
            JOptionPane.showMessageDialog(migrationTool, MigrationConfigLoader.getErrorCodeData(ex.getEpsonNetError().getErrorCode()), MigrationConfigLoader.getUIData("UI_DIALOG_TITLE"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        catch (Exception e)
        {
            // Any other exception is logged with its stack trace and reported with a fixed error
            // code rather than one carried by the exception.
            logger.error("Exception occured in startLogBrowserMigration()");
            logger.error(EpsonNetLogger.getStackTrace(e));
            dialog.setVisible(false);
            JOptionPane.showMessageDialog(migrationTool, MigrationConfigLoader.getErrorCodeData(9308), MigrationConfigLoader.getUIData("UI_DIALOG_TITLE"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // 18 equals the maximum that run set for this mode, so the bar shows 100% as the dialog
        // closes.
        progressBar.setValue(18);
        dialog.setVisible(false);
        // The message is the mode's success text followed directly by the restart text, joined
        // with no separator.
        JOptionPane.showMessageDialog(migrationTool, MigrationConfigLoader.getUIData("UI_SUCCESS_LOGBROWSER") + MigrationConfigLoader.getUIData("UI_RESTART"), MigrationConfigLoader.getUIData("UI_DIALOG_TITLE_COMPLETED"), JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Follows the same flow as startLogBrowserMigration, but with the WebManager manager call, its
     * own fixed error code and a bar total of 5.
     */
    private void startWebManagerMigration()
    {
        try
        {
            manager.processWebManagerMigration(filePath);
        }
        catch(MigrationException ex)
        {
            dialog.setVisible(false);
            JOptionPane.showMessageDialog(migrationTool, MigrationConfigLoader.getErrorCodeData(ex.getEpsonNetError().getErrorCode()), MigrationConfigLoader.getUIData("UI_DIALOG_TITLE"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        catch (Exception e)
        {
            logger.error("Exception occured in startWebManagerMigration()");
            logger.error(EpsonNetLogger.getStackTrace(e));
            dialog.setVisible(false);
            JOptionPane.showMessageDialog(migrationTool, MigrationConfigLoader.getErrorCodeData(9310), MigrationConfigLoader.getUIData("UI_DIALOG_TITLE"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        progressBar.setValue(5);
        dialog.setVisible(false);
        JOptionPane.showMessageDialog(migrationTool, MigrationConfigLoader.getUIData("UI_SUCCESS_WEBMANAGER") + MigrationConfigLoader.getUIData("UI_RESTART"), MigrationConfigLoader.getUIData("UI_DIALOG_TITLE_COMPLETED"), JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Follows the same flow for the combined mode; here the generic catch logs only the stack
     * trace, without a line naming the method.
     */
    private void migrateBoth()
    {
        try
        {
            manager.processBoth(filePath);
        }
        catch(MigrationException ex)
        {   
            dialog.setVisible(false);
            JOptionPane.showMessageDialog(migrationTool, MigrationConfigLoader.getErrorCodeData(ex.getEpsonNetError().getErrorCode()), MigrationConfigLoader.getUIData("UI_DIALOG_TITLE"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        catch (Exception e)
        {
            logger.error(EpsonNetLogger.getStackTrace(e));
            dialog.setVisible(false);
            JOptionPane.showMessageDialog(migrationTool, MigrationConfigLoader.getErrorCodeData(9311), MigrationConfigLoader.getUIData("UI_DIALOG_TITLE"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        progressBar.setValue(30);
        dialog.setVisible(false);
        JOptionPane.showMessageDialog(migrationTool, MigrationConfigLoader.getUIData("UI_SUCCESS_BOTH") + MigrationConfigLoader.getUIData("UI_RESTART"), MigrationConfigLoader.getUIData("UI_DIALOG_TITLE_COMPLETED"), JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Replaces the middle label text; any holder of this object can call it, including the manager
     * built in run.
     */
    public void setCurrentTask(String task)
    {
        lblCurrentTask.setText(task);
    }

    public void setProgressValue(int val)
    {
        // The bar clamps values outside 0 to the current maximum, so overshooting still shows a
        // full bar rather than failing.
        progressBar.setValue(val);
    }

    /**
     * Changing the maximum rescales the painted percentage: a value of 9 reads 50% against 18 but
     * 30% against 30.
     */
    public void setTaskLength_ProgressBar(int val)
    {
        progressBar.setMaximum(val);
    }

    /**
     * Returns whichever total was set last, by run or by setTaskLength_ProgressBar.
     */
    public int getTaskLength_ProgressBar()
    {
        return progressBar.getMaximum();
    }    
}
