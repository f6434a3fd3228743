/*
 * Shows a modal dialog that reports the totals of an import run and closes on its OK button or the
 * Escape key. showSummaryInfo builds the label texts from the counts in an ImportResult, choosing
 * user or device wording by the class name passed in. When any items failed, it adds a line naming
 * the summary file under the EPSON_ROOT directory, and the device wording adds a red line for
 * newly imported devices. Position and size are fixed pixel values picked from whether there were
 * errors and whether new items were imported, with the window centred on the screen.
 */
package com.epson.epsonnet.dbtools.ui;

import com.epson.epsonnet.dbtools.DeviceInfoBean;
import com.epson.epsonnet.dbtools.ImportExportConfigLoader;
import com.epson.epsonnet.dbtools.ImportResult;
import com.epson.epsonnet.dbtools.UserInfoBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * This class creates a window to display import summary
 * 
 */
public class Summary extends JDialog implements ActionListener, KeyListener{

	/**
	 * Parent frame and modality go straight to JDialog; with modal true, making the dialog visible
	 * blocks the calling thread until it closes.
	 */
	public Summary(JFrame frame , boolean modal){
		super(frame,modal);
	}
	/**
	 * This method is used to create and display a window with the summary information - after a DB is imported
	 */
	public void showSummaryInfo(Object importResults, String type){	

		JButton btnOk = null;
	    JLabel lblError1 = null;
	    JLabel lblError2 = null;	    
	    JLabel lblTotal = null;
	    JLabel lblImported = null;
	    JLabel lblFailedImport = null;
	    JLabel lblImportedNew = null;
	    
	    String summaryFileLocation = ImportExportConfigLoader.getValidationData("summaryFileLocation");  
	    // The error line's path is the EPSON_ROOT system property followed by the configured
	    // summary location; System.getProperty returns null when the property is unset, so it must
	    // be set before this runs.
	    String filePath = System.getProperty("EPSON_ROOT").concat(summaryFileLocation);
	    
	    int errorItems = 0;
	    int importedNewItems = 0;
	    
	    
	    
	    // Compares exact class names, so only an ImportResult itself, not a subclass, fills the
	    // labels.
	    if(importResults.getClass().getName().equals(ImportResult.class.getName()))
	    {
	    	ImportResult importResult = (ImportResult) importResults;
	    	errorItems = importResult.getErrorItems();
	    	importedNewItems = importResult.getImportedNewItems();
		    	// Labels are created only for these two type names, and the layout below adds them
		    	// unconditionally, so callers pass the UserInfoBean or DeviceInfoBean class name.
		    	if(type.equals(UserInfoBean.class.getName())){
				    	Object[] items = new Object[1];				    			    	
				    	Object[] items1 = new Object[1];
				    	Object[] items2 = new Object[1];
				    	items[0] = importResult.getTotalItems();
				    	items1[0] = importResult.getImportedItems();
				    	items2[0] = importResult.getErrorItems();
				    	// With failures, a second line carries the summary file path through {0};
				    	// with none, a single success line takes their place.
				    	if(errorItems > 0){				    	
				    		lblError1 = new JLabel(DBToolsConfigLoader.getData("User_Import_Error1"));
				    		lblError2 = new JLabel(MessageFormat.format(DBToolsConfigLoader.getData("User_Import_Error2"),filePath));					    	
				    	}else{
				    		lblError1 = new JLabel(DBToolsConfigLoader.getData("User_Import_Success"));
				    	}				    			    	
				    	lblTotal = new JLabel(MessageFormat.format(DBToolsConfigLoader.getData("TotalImportedUsersCount"),items));
				    	lblImported = new JLabel(MessageFormat.format(DBToolsConfigLoader.getData("SuccessfullyImportedUser"),items1));
				    	lblFailedImport = new JLabel(MessageFormat.format(DBToolsConfigLoader.getData("FailedToImport"),items2));
					    
			    	} 	    		    
		    	else if(type.equals(DeviceInfoBean.class.getName())){
				    			    		    					    	
				    	Object[] items = new Object[1];				    			    	
				    	Object[] items1 = new Object[1];
				    	Object[] items2 = new Object[1];
				    	Object[] items3 = new Object[1];
				    	
				    	items[0] = importResult.getTotalItems();
				    	items1[0] = importResult.getImportedItems();
				    	items2[0] = importResult.getErrorItems();
				    	items3[0] = importResult.getImportedNewItems();
				    	
				    	if(errorItems > 0){				    	
				    		lblError1 = new JLabel(DBToolsConfigLoader.getData("Device_Import_Error1"));
				    		lblError2 = new JLabel(MessageFormat.format(DBToolsConfigLoader.getData("Device_Import_Error2"),filePath));					    	
				    	}else{
				    		lblError1 = new JLabel(DBToolsConfigLoader.getData("Device_Import_Success"));
				    	}				    			    	
				    	lblTotal = new JLabel(MessageFormat.format(DBToolsConfigLoader.getData("TotalImportedDeviceCount"),items));
				    	lblImported = new JLabel(MessageFormat.format(DBToolsConfigLoader.getData("SuccessfullyImportedDevices"),items1));
				    	lblFailedImport = new JLabel(MessageFormat.format(DBToolsConfigLoader.getData("FailedToImport"),items2));
				    	// The new-device line appears only when at least one device was new, and
				    	// it is drawn in red.
				    	if(importedNewItems > 0){
				    		lblImportedNew = new JLabel(MessageFormat.format(DBToolsConfigLoader.getData("TotalImportedNewDeviceCount"),items3));
				    		lblImportedNew.setForeground(Color.red);
				    	}
				    									    	
				    		   					    			    	    					    	
			   }		    	
	    }	    		    
	    
	    // Lay out the dialog components
		btnOk = new JButton();
		getContentPane().setLayout(null);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		btnOk.setText(DBToolsConfigLoader.getData("buttonLable"));
		btnOk.addActionListener(this);
		btnOk.addKeyListener(this);
		getContentPane().add(btnOk);
		
		// Button placement follows four cases: errors and new items put it at (385,130), new items
		// only at (140,115), errors only at (385,110), and neither at (85,90).
		if(importedNewItems > 0){
			if(errorItems > 0){
				btnOk.setBounds(385, 130, 80, 24);
			}else{
				btnOk.setBounds(140, 115, 80, 24);
			}
		}else{
			if(errorItems > 0){
				btnOk.setBounds(385, 110, 80, 24);
			}else{
				btnOk.setBounds(85, 90, 80, 24);
			}	
		}
				
		
		// Labels stack 20 pixels apart from y 10; the error branch shifts the count lines down one
		// row to make room for the path line.
		if(errorItems > 0){
			getContentPane().add(lblError1);
			lblError1.setBounds(10, 10, 1000, 20);		
			getContentPane().add(lblError2);
			lblError2.setBounds(10, 30, 1000, 20);			
			getContentPane().add(lblTotal);	
			lblTotal.setBounds(10, 50, 230, 20);
			getContentPane().add(lblImported);
			lblImported.setBounds(10, 70, 230, 20);
			getContentPane().add(lblFailedImport);
			lblFailedImport.setBounds(10, 90, 230, 20);
			if(importedNewItems > 0){
				getContentPane().add(lblImportedNew);
				lblImportedNew.setBounds(10, 110, 360, 20);
			}			
		}else{
			getContentPane().add(lblError1);
			lblError1.setBounds(10, 10, 1000, 20);
			getContentPane().add(lblTotal);	
			lblTotal.setBounds(10, 30, 230, 20);
			getContentPane().add(lblImported);
			lblImported.setBounds(10, 50, 230, 20);
			getContentPane().add(lblFailedImport);
			lblFailedImport.setBounds(10, 70, 230, 20);
			if(importedNewItems > 0){
				getContentPane().add(lblImportedNew);
				lblImportedNew.setBounds(10, 90, 360, 20);
			}	
		}					
				
		
		int x = 0; int y = 0;
	    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	    // Centres the window by halving the leftover screen space; on a 1920 by 1080 screen the
	    // error layout starts at x (1920−900)/2 = 510 and y (1080−164)/2 = 458.
	    if(importedNewItems > 0){
	    	if(errorItems > 0){
	    		x=(d.width - 900 ) / 2;
			    y=(d.height - 164) / 2;
	    	}else{
	    		x=(d.width - 360 ) / 2;
			    y=(d.height - 210) / 2;
	    	}
	    }else{
	    	if(errorItems > 0){
	    		x=(d.width - 900 ) / 2;
			    y=(d.height - 164) / 2;
	    	}else{
	    		x=(d.width - 250 ) / 2;
			    y=(d.height - 200) / 2;
	    	}
	    }
	    // Window size follows the same four cases and is 900 wide whenever there are errors.
	    if(importedNewItems > 0){
			if(errorItems > 0){
			    setBounds(x,y,900,185);	
			}else{
				setBounds(x,y,360,190);
			}
	    }else{
	    	if(errorItems > 0){
			    setBounds(x,y,900,190);	
			}else{
				setBounds(x,y,250,170);	
			}
	    } 
	    setResizable(true);
		setVisible(true);				
		pack();
	}
	
	/**
	 * Pressing the OK button closes the dialog.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		dispose();
	}
	
	public void keyTyped(KeyEvent e) {
	}
	
	/**
	 * The listener sits on the OK button, so Escape closes the dialog only while the button has
	 * focus.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ESCAPE){
			dispose();
		}
		
	}
	
	public void keyReleased(KeyEvent e) {
	}
	
}
