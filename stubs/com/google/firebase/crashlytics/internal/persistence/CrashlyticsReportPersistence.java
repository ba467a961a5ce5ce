// Stand-in for the crash reporter's report files (not served here): the three report folders and file listing.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CrashlyticsReportPersistence {
    /** Reports waiting to be sent. */
    public File c;
    /** Reports of crashes, waiting to be sent first. */
    public File d;
    /** Reports of native crashes. */
    public File e;

    /** All files of the lists, in order. */
    @SafeVarargs
    public static List<File> a(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }

    /** The files in folder that filter accepts; none when the folder is missing. */
    public static List<File> e(File folder, FilenameFilter filter) {
        if (folder == null) {
            return Collections.emptyList();
        }
        File[] files = folder.listFiles(filter);
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
