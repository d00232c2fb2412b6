/*
 * Supplies the ordering that loadPhotos hands to Arrays.sort, so date groups are built from newest
 * image downward.
 */
package com.lorvevex.familyphotoframe.ui.screen.album

import java.io.File

// Orders files newest first by last-modified time.
object AlbumFileComparator : Comparator<File> {
    override fun compare(file1: File, file2: File): Int {
        // A later time on file1 returns -1 and puts it first, e.g. 2000 against 1000 gives -1.
        return if (file2.lastModified() < file1.lastModified()) {
            -1
        } else if (file2.lastModified() == file1.lastModified()) {
            0
        } else {
            1
        }
    }
}
