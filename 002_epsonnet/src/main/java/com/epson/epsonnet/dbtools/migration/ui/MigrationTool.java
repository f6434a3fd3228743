/*
 * Shows a fixed-layout window in which the user picks a migration source with one of three radio
 * buttons and starts it with the Migrate button. Before any widget is built, the constructor asks
 * the database wrapper whether data already exists and exits the program if it does. Clicking a
 * radio button enables Migrate; Migrate, whether clicked or pressed with Enter, passes the chosen
 * mode string to MigrateAction, which receives this frame. MigrationProcess calls disableOptions
 * after each run to grey out the sources already covered and, once none remain, to disable Migrate
 * as well.
 */
package com.epson.epsonnet.dbtools.migration.ui;

import com.epson.epsonnet.dbtools.migration.EpsonNetDBWrapper;
import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

public class MigrationTool extends JFrame implements ActionListener 
{
    /**
     * Built at the end of the constructor, so it is still null while initComponents runs.
     */
    MigrateAction migrateAction = null;

    public MigrationTool() 
    {
        super(MigrationConfigLoader.getUIData("UI_MIGRATION_TOOL"));

        //checks if data is present in Osmium
        dataCheck_Load();

        //invokes the screen
        initComponents();

        // Applied after initComponents, so this size replaces whatever pack() chose there.
        setSize(MigrationToolConstants_UI.migrationTool_Screen_width,MigrationToolConstants_UI.migrationTool_Screen_height);
        migrateAction = new MigrateAction(this);
    }

    private void initComponents() 
    {
        btnMigrate = new JButton();
        btnClose = new JButton();
        rbLogBrowser = new JRadioButton();
        rbWebManager = new JRadioButton();
        rbBoth = new JRadioButton();
        // rbTemp joins the button group but is never added to a panel, so selecting it deselects
        // all three visible radio buttons.
        rbTemp = new JRadioButton();
        btnGroup = new ButtonGroup();
        pnlRadioButtons = new JPanel();
        pnlButtons = new JPanel();

        // With null layouts here and in both panels, every component is placed only by its
        // setBounds call.
        getContentPane().setLayout(null);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        pnlRadioButtons.setLayout(null);
        getContentPane().add(pnlRadioButtons);
        pnlRadioButtons.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        pnlRadioButtons.setBounds(20, 15, 335, 120);

        pnlButtons.setLayout(null);
        getContentPane().add(pnlButtons);
        pnlButtons.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        pnlButtons.setBounds(20, 150, 335, 50);
        
        btnMigrate.setText(MigrationConfigLoader.getUIData("UI_BTN_MIGRATE"));
        btnMigrate.addActionListener(this);
        // Pressing Enter on the focused Migrate button repeats the click path of actionPerformed.
        btnMigrate.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    String migrateCmd = btnGroup.getSelection().getActionCommand();
                    if (btnGroup.getSelection() == null || migrateCmd == null)
		    {
                        JOptionPane.showMessageDialog(null, MigrationConfigLoader.getUIData("UI_SELECT_MESSAGE"));
                        return ;
                    }
		    else
                          migrateAction.doMigrate(migrateCmd);
                 }
            }
        });
        btnMigrate.setActionCommand(MigrationToolConstants_UI.migrate);
        // Stays disabled until a radio button is clicked.
        btnMigrate.setEnabled(false);
        pnlButtons.add(btnMigrate);
        btnMigrate.setBounds(15, 10, 140, 23);

        btnClose.setText(MigrationConfigLoader.getUIData("UI_BTN_CLOSE"));
        btnClose.addActionListener(this);
        // Enter or Escape on the Close button exits directly, without going through
        // actionPerformed.
        btnClose.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    System.exit(0);
            }
        });
        btnClose.setActionCommand(MigrationToolConstants_UI.close);
        pnlButtons.add(btnClose);
        btnClose.setBounds(175, 10, 140, 23);

        rbLogBrowser.setText(MigrationConfigLoader.getUIData("UI_RB_LOGBROWSER"));
        rbLogBrowser.setActionCommand(MigrationToolConstants_UI.migration_LogBrowser);
        rbLogBrowser.addActionListener(this);
        pnlRadioButtons.add(rbLogBrowser);
        btnGroup.add(rbLogBrowser);
        rbLogBrowser.setBounds(40, 20, 270, 23);

        rbWebManager.setText(MigrationConfigLoader.getUIData("UI_RB_WEBMANAGER"));
        rbWebManager.setActionCommand(MigrationToolConstants_UI.migration_WebManager);
        rbWebManager.addActionListener(this);
        pnlRadioButtons.add(rbWebManager);
        btnGroup.add(rbWebManager);
        rbWebManager.setBounds(40, 50, 270, 20);

        rbBoth.setText(MigrationConfigLoader.getUIData("UI_RB_BOTH"));
        rbBoth.setActionCommand(MigrationToolConstants_UI.migration_Both);
        rbBoth.addActionListener(this);
        pnlRadioButtons.add(rbBoth);
        btnGroup.add(rbBoth);
        btnGroup.add(rbTemp);
        rbBoth.setBounds(40, 80, 270, 20);

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (screen.width - MigrationToolConstants_UI.migrationTool_Screen_width) / 2;
        int y = (screen.height - MigrationToolConstants_UI.migrationTool_Screen_height) / 2;
        
        setBounds(x, y, MigrationToolConstants_UI.migrationTool_Screen_width, MigrationToolConstants_UI.migrationTool_Screen_height);
        setResizable(false);
        // Sets a global UIManager default, so file chooser open dialogs created afterwards take
        // this title unless they set their own.
        UIManager.put("FileChooser.openDialogTitleText", MigrationConfigLoader.getUIData("UI_OPENDIALOG"));
        btnClose.requestFocusInWindow();
        pack();
    } 

    public static void main(String args[]) 
    {
        // Builds and shows the frame on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() 
        {
            public void run() 
            {
                new MigrationTool().setVisible(true);
            }
        });
    }

    /**
     * Commands arrive from Close, the three radio buttons and Migrate; Migrate is the only one
     * that reaches the final branch.
     */
    public void actionPerformed(ActionEvent evt)
    {
        String command = evt.getActionCommand();

        // The literal "Close" matches MigrationToolConstants_UI.close.
        if(command.equals("Close"))
            System.exit(0);
        else if (command.equals(MigrationToolConstants_UI.migration_LogBrowser) || command.equals(MigrationToolConstants_UI.migration_WebManager) || command.equals(MigrationToolConstants_UI.migration_Both))
            btnMigrate.setEnabled(true);
        else    
        {
            // Yields the selected mode string; rbTemp's model has no action command, so when
            // disableOptions has left it selected this is null and the select message is shown.
            String migrateCmd = btnGroup.getSelection().getActionCommand();
            if(btnGroup.getSelection() == null || migrateCmd == null)
            {
                JOptionPane.showMessageDialog(this, MigrationConfigLoader.getUIData("UI_SELECT_MESSAGE"));
                return;    
            }
            else
                migrateAction.doMigrate(migrateCmd);
        }
    }
    
    
    /**
     * Runs before the frame has any widgets; if the wrapper reports existing data, the user sees
     * an information message and the process exits, so no window appears.
     */
    private void dataCheck_Load()
    {
        EpsonNetDBWrapper wrapper = new EpsonNetDBWrapper();
        boolean flag = false;

        flag = wrapper.isDataFound_Startup();

        if (flag)
        {
            JOptionPane.showMessageDialog(this, MigrationConfigLoader.getUIData("UI_DATA_EXISTS") , MigrationConfigLoader.getUIData("UI_DIALOG_TITLE"), JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        }
    }

    /**
     * Worked case: after a LogBrowser run, LogBrowser and Both go grey and WebManager is
     * preselected; a later WebManager run greys WebManager, which leaves both single sources
     * disabled, so Migrate is disabled and the selection cleared.
     */
    public void disableOptions(String migrationFrom)
    {
        // Clearing the selection first means a Both run leaves no button selected.
        rbTemp.setSelected(true);
        if(migrationFrom.equals(MigrationToolConstants_UI.migration_LogBrowser))
        {
            rbLogBrowser.setEnabled(false);
            rbBoth.setEnabled(false);
            rbWebManager.setSelected(true);
        }
        else if(migrationFrom.equals(MigrationToolConstants_UI.migration_WebManager))
        {
            rbWebManager.setEnabled(false);
            rbBoth.setEnabled(false);
            rbLogBrowser.setSelected(true);
        }
        else if(migrationFrom.equals(MigrationToolConstants_UI.migration_Both))
        {
            rbLogBrowser.setEnabled(false);
            rbWebManager.setEnabled(false);
            rbBoth.setEnabled(false);
        }
        
        // True after a Both run, or after both single sources have run in turn.
        if(rbLogBrowser.isEnabled() == false && rbWebManager.isEnabled() == false)
        {
            btnMigrate.setEnabled(false);
            rbTemp.setSelected(true);
        }
            
    }
    
    
    private ButtonGroup btnGroup;
    private JButton btnMigrate;
    private JButton btnClose;
    private JRadioButton rbLogBrowser;
    private JRadioButton rbWebManager;
    private JRadioButton rbBoth;
    private JRadioButton rbTemp;
    private JPanel pnlRadioButtons;
    private JPanel pnlButtons;
}
