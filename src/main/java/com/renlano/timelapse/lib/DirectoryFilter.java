package com.renlano.timelapse.lib;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Keeps only subdirectories, so files never appear in the folder picker.
 */
class DirectoryFilter
    implements FilenameFilter
{
    final Preferences preferences;

    DirectoryFilter(Preferences paramPreferences)
    {
        preferences = paramPreferences;
    }

    @Override
    public boolean accept(File paramFile, String paramString) {
        return new File(paramFile, paramString).isDirectory();
    }
}
