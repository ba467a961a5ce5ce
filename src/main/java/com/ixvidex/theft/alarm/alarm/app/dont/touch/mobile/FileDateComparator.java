package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/**
 * Orders intruder files from the oldest to the newest last-modified time; files of the same time
 * keep a stable order by name. IntruderImagesActivity reverses the sorted list, so the grid shows
 * the newest photo first.
 */
public class FileDateComparator implements Comparator<File> {
    public Context context;

    public FileDateComparator(Context context) {
        this.context = context;
    }

    @Override
    public int compare(File first, File second) {
        int byDate = Long.compare(first.lastModified(), second.lastModified());
        if (byDate != 0) {
            return byDate;
        }
        return first.getName().compareTo(second.getName());
    }
}
