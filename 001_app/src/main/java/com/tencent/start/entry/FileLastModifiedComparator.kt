/*
 * Orders files by last-modified time in ascending order, so sorting with it puts the oldest file
 * first.
 */
package com.tencent.start.entry

import kotlin.comparisons.compareValues
import java.io.File

class FileLastModifiedComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.lastModified(), o2.lastModified())
    }
}
