package com.epson.epsonnet.dbtools.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files with the given extension. The
 * extension may be given with or without its leading dot ("csv" or ".csv"); case is ignored.
 */
public class CsvFileFilter extends FileFilter {

    private String extension;

    public CsvFileFilter(String extension) {
        this.extension = extension.startsWith(DbToolConstants.dot)
                ? extension.substring(1) : extension;
    }

    public boolean accept(File file) {
        if (file.isDirectory())
            return true;
        String name = file.getName();
        int dotIndex = name.lastIndexOf(DbToolConstants.dot);
        return dotIndex > 0 && name.substring(dotIndex + 1).equalsIgnoreCase(extension);
    }

    public String getDescription() {
        return extension.toUpperCase() + " (*." + extension + ")";
    }
}
