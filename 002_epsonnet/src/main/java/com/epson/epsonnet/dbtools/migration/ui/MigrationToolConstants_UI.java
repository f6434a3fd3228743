/*
 * Holds the pixel sizes of the main window and the progress dialog, plus the command strings both
 * share. The three migration strings serve as radio button action commands and as the mode values
 * compared in MigrationProcess and disableOptions.
 */
package com.epson.epsonnet.dbtools.migration.ui;

public class MigrationToolConstants_UI
{
    public static final int migrationTool_Screen_width      = 380;
    public static final int migrationTool_Screen_height     = 250;

    public static final int process_Screen_Width            = 380;
    public static final int process_Screen_Height           = 120;

    public static final String migration_LogBrowser         = "LogBrowser Migration";
    public static final String migration_WebManager         = "WebManager Migration";
    public static final String migration_Both               = "Both";
    public static final String migrate                      = "Migrate";
    public static final String close                        = "Close";
}
