/*
 * Builds a modal, fixed-size dialog with a status label above an indeterminate progress bar,
 * centred on the screen. Callers set the label with setProcessingText, show it with
 * setVisible(true), and close it with setVisible(false), which disposes the dialog.
 */
package com.epson.epsonnet.dbtools.logmaintenance.ui;

import com.epson.epsonnet.dbtools.logmaintenance.LogDbConstant;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * This class is Progress bar for Reading, and Processing operation.
 * 
 * 
 */
public class ReadingDB {
	JLabel lblProgress = null;
	String commandName = LogDbConstant.emptyString;
	JDialog dialog = null;
	/**
	 * Both sizes are parsed from the LogTools bundle when the object is created; a non-numeric
	 * value makes the constructor throw NumberFormatException.
	 */
	private int processScreenWidth = Integer.parseInt(LogToolsConfigLoader
			.getData("process_Screen_Width"));
	private int processScreenHeight = Integer.parseInt(LogToolsConfigLoader
			.getData("process_Screen_Height"));
	private JProgressBar progressBar = null;

	/**
	 * Process the data which should be displayed while performing an action
	 * 
	 */
	public ReadingDB(Object parent) {
		
		// Any parent that is not a DatabaseMaintananceTool is cast to JDialog, so a parent of
		// another type fails with ClassCastException.
		if(parent instanceof DatabaseMaintananceTool){
			dialog = new JDialog((DatabaseMaintananceTool)parent, true);
		}else{
			dialog = new JDialog((JDialog)parent, true);
		}
		
		lblProgress = new JLabel(LogToolsConfigLoader
				.getData("DbReading"));
		
		Container cont = dialog.getContentPane();
        cont.setLayout(new BorderLayout());

        //Create an indeterminate progress bar.
        progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);


        JPanel panel = new JPanel(new FlowLayout());
        panel.add(lblProgress);
                
        cont.add("North", panel);
        cont.add("South", progressBar);
        
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog: on a 1280-pixel-wide screen with a width of 300, x is (1280 - 300) /
		// 2 = 490.
		int x = (screen.width - processScreenWidth) / 2;
		int y = (screen.height - processScreenHeight) / 2;
		dialog.setBounds(x, y, processScreenWidth, processScreenHeight);
		// The window's close button is ignored, so only setVisible(false) removes the dialog.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.setResizable(false);
		dialog.setSize(processScreenWidth, processScreenHeight);
		dialog.setTitle(LogToolsConfigLoader
				.getData("Processing"));
	}

	public void setVisible(boolean flag) {
		if (flag)
			dialog.setVisible(true);
		else
			dialog.dispose();
	}

	public void setProcessingText(String processingText) {
		lblProgress.setText(processingText);
	}
}
