package com.epson.epsonnet.dbtools.ui;

import javax.swing.JFrame;

/**
 * Closes the DBTool Screen
 *
 */
public class FinishAction {
    /**
     * Ends the whole JVM whatever frame is passed, including any processing thread still running.
     */
    public static void performFinish(JFrame dbTool) {
        System.exit(0);
    }
}
