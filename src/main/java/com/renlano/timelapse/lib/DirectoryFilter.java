/*
 * Accepts a name only when dir joined with that name is an existing directory, so filtered
 * listings yield subfolders alone.
 */
package com.renlano.timelapse.lib;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryFilter
    implements FilenameFilter
{
    final Preferences preferences;

    DirectoryFilter(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public boolean accept(File dir, String name) {
        return new File(dir, name).isDirectory();
    }
}
