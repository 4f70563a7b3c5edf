/*
 * Provides file and image helpers for copying, deleting, reading, writing, zipping, unzipping,
 * renaming and downloading. Deletion is mutually recursive: forceDelete sends directories to
 * deleteDirectory, which empties them through clearDirectory and listFilesOrThrow, and
 * clearDirectory then calls forceDelete on each child. saveRotatedPng chains decodeSampledBitmap,
 * rotateBitmapByExif (getExifRotation plus rotateBitmap) and writeBytesToFile. unzipFile sends
 * every entry name through resolveZipEntry before writing. Most public helpers catch their own
 * exceptions, log through Logger2 and return false, null or an empty string, while clearDirectory,
 * listFilesOrThrow and deleteDirectory declare IOException.
 */
package app.download2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.SystemClock
import app.util2.Logger2
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object FileUtil {
    /**
     * 解密两个概念：[java.io.File.delete]、[forceDelete]
     * [java.io.File.delete]：删除由此文件或空的目录对象，不能删除非空的目录。
     * [forceDelete]：删除一个文件或一个目录及其包含的全部内容。
     */

    //复制大目录
    fun copyFolder(sourceFolder: File, targetFolder: File): Boolean {
        // Both folders must already exist, so a caller has to create the top-level target before
        // the first call.
        if (false == sourceFolder.exists()) {
            Logger2.error("FileUtil copyFolder sourceFolder(${sourceFolder.path}) is not exist")
            return false
        }
        if (false == targetFolder.exists()) {
            Logger2.error("FileUtil copyFolder targetFolder(${targetFolder.path}) is not exist")
            return false
        }
        // For each child of a directory, a same-named path is created under the target as a
        // directory, and then the method recurses. A file child reaches the else branch on that
        // recursion.
        if (sourceFolder.isDirectory) {
            val fileNameList = sourceFolder.list()
            var fileNameStr: String
            if (fileNameList != null) {
                for (index in fileNameList.indices) {
                    fileNameStr = fileNameList[index]
                    val tempFile = File(sourceFolder, fileNameStr)
                    val tempTargetFile = File(targetFolder, fileNameStr)
                    if (false == tempTargetFile.exists()) {
                        tempTargetFile.mkdirs()
                    }
                    // The nested result is ignored, so the method returns true even when a copy
                    // deeper in the tree fails.
                    copyFolder(tempFile, tempTargetFile)
                }
            }
        } else {
            // copyFile overwrites whatever already sits at the target path.
            copyFile(sourceFolder.path, targetFolder.path)
        }
        return true
    }

    //复制单个文件，目标已存在时覆盖
    fun copyFile(originPath: String, destPath: String): Boolean {
        var result = false
        try {
            val originFile = File(originPath)
            // The source must be a readable regular file. Otherwise nothing is written and the
            // method returns false.
            if (originFile.exists() && originFile.isFile && originFile.canRead()) {
                val destFile = File(destPath)
                val destParentFile = destFile.parentFile
                // A bare relative name such as "a.txt" has no parent, so the copy is refused
                // rather than written next to the working directory.
                if (destParentFile == null) {
                    Logger2.error("FileUtil copyFile destParentFile($destPath) is null")
                } else {
                    if (false == destParentFile.exists()) {
                        destParentFile.mkdirs()
                    }
                    if (false == destFile.exists()) {
                        destFile.createNewFile()
                    }
                    if (false == destFile.exists()) {
                        Logger2.error("FileUtil copyFile destFile($destPath) isn't exist")
                    } else {
                        // The overwrite flag replaces an existing destination. Any failure here is
                        // caught below, and result stays false.
                        originFile.copyTo(destFile, true)
                        result = true
                    }
                }
            } else {
                Logger2.error("FileUtil copyFile originFile($originPath) is invalid")
            }
        } catch (e: Exception) {
            Logger2.error("FileUtil copyFile " + e.message)
        }
        return result
    }

    /**
     * 按 EXIF 方向旋转 path 处的图片，并以 PNG 格式保存到 newPath
     */
    fun saveRotatedPng(path: String?, newPath: String?): File? {
        // Returns null on blank paths or on any failure. Both bitmaps are recycled in every case.
        if (path.isNullOrEmpty() || newPath.isNullOrEmpty()) {
            return null
        }
        var file: File? = null
        var source: Bitmap? = null
        var rotated: Bitmap? = null
        try {
            source = decodeSampledBitmap(path)
            // When the EXIF angle is 0, createBitmap may hand back the source itself. The
            // isRecycled checks in finally keep the second recycle from touching an object that is
            // already released.
            rotated = rotateBitmapByExif(path, source)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 does not change the output.
            rotated.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val bytes = byteArrayOutputStream.toByteArray()
            // writeBytesToFile returns the File even when writing failed, so a non-null result
            // only means newPath was non-null.
            file = writeBytesToFile(bytes, newPath)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (null != rotated) {
                if (!rotated.isRecycled) {
                    rotated.recycle() // 如果 Bitmap 未被释放，释放资源
                }
            }
            if (null != source) {
                if (!source.isRecycled) {
                    source.recycle() // 如果 Bitmap 未被释放，释放资源
                }
            }
        }
        return file
    }

    /**
     * Copies only the direct entries of an asset folder into destPath. Each entry is opened as a
     * file, and any failure aborts the copy with false, leaving files already copied in place.
     */
    fun copyAssetsFolder(context: Context?, path: String?, destPath: String?): Boolean {
        if (context == null || path.isNullOrEmpty() || destPath.isNullOrEmpty()) {
            return false
        }
        try {
            var pathHack = path
            // Asset paths are relative to the assets root, so a leading slash is stripped, for
            // example "/web" becomes "web".
            if (pathHack.startsWith("/")) {
                pathHack = path.substring(1)
            }

            val destDir = File(destPath)
            if (destDir.exists() == false) {
                destDir.mkdirs()
            }
            val assetFileList = context.assets.list(pathHack)
            assetFileList?.forEach { fileName ->
                var assetFileName = fileName
                // Avoids a doubled separator: "web/" + "a.js" gives "web/a.js", and "web" gives
                // "web/a.js" too.
                if (pathHack?.endsWith("/") == true) {
                    assetFileName = "${pathHack}${fileName}"
                } else {
                    assetFileName = "${pathHack}/${fileName}"
                }
                context.assets.open(assetFileName).use { inputStream ->
                    val file = File(destDir, fileName)
                    if (file?.exists() == true) {
                        // An existing file or directory with the same name is removed before the
                        // copy, so stale content never survives.
                        forceDelete(file)
                    }
                    file.createNewFile()
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var cnt = 0
                        while (true) {
                            cnt = inputStream.read(buffer)
                            if (cnt == -1) {
                                break
                            }
                            outputStream.write(buffer, 0, cnt)
                        }
                        outputStream.flush()
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.error(e, "FileUtil copyAssetsFile " + e.message)
            return false
        }
        return true
    }

    /**
     * Decodes in two passes. The first pass, with bounds only, fills outWidth and outHeight
     * without allocating pixels. The second pass decodes pixels with the computed sample size.
     */
    fun decodeSampledBitmap(path: String): Bitmap {
        val options = BitmapFactory.Options()
        //这个isjustdecodebounds很重要
        options.inJustDecodeBounds = true
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        BitmapFactory.decodeFile(path, options)

        val height = options.outHeight
        val width = options.outWidth
        val reWidth = 400
        val reHeight = 400
        var based = 1
        //数值越高，图片像素越低
        if (height > reHeight || width > reWidth) {
            // min keeps the shorter side near 400. For example, 1600x1200 gives round(3.0)=3 and
            // round(4.0)=4, so the sample size is 3. For 1000x300, round(0.75)=1 and round(2.5)=3
            // give 1, so no downsampling happens.
            based = Math.min(
                Math.round(height / reHeight.toFloat()),
                Math.round(width / reWidth.toFloat())
            )
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = based

        var bitmap = BitmapFactory.decodeFile(path, options)
        // Makes an immutable ARGB_8888 copy of the decoded bitmap. The returned object is this
        // copy, not the one that was decoded.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)

        return bitmap
    }

    @Throws(IOException::class)
    fun clearDirectory(directory: File) {
        // Only the last IOException is kept and rethrown after every child has been tried.
        var exception: IOException? = null
        listFilesOrThrow(directory).forEach {
            //在删除多个文件或者多个目录的时候，任何一个删除失败不会影响到其他文件或目录的删除。
            try {
                forceDelete(it)
            } catch (ioe: IOException) {
                exception = ioe
            }
        }

        if (exception != null) {
            throw exception!!
        }
    }

    /**
     * 从目录中获得内容，获取失败则抛出异常
     * @param directory 目录
     * @return 目录的内容
     * @see File.listFiles
     */
    @Throws(IOException::class)
    fun listFilesOrThrow(directory: File): Array<File> {

        // require throws IllegalArgumentException, not IOException, for a missing path or a
        // non-directory.
        require(directory.exists()) { "$directory does not exist" }

        require(directory.isDirectory) { "$directory is not a directory" }

        // listFiles returns null on an I/O error, and that case becomes an IOException.
        return directory.listFiles() ?: throw IOException("Failed to list contents of $directory")
    }

    /**
     * 删除大目录
     * @param directory 目录
     * @throws IOException 删除目录产生的IO异常
     */
    @Throws(IOException::class)
    fun deleteDirectory(directory: File) {
        if (false == directory.exists()) {
            Logger2.warn("FileUtil deleteDirectory (${directory.path}) is not exist")
            return
        }
        // The directory is emptied first, and only then is the now empty directory itself deleted.
        clearDirectory(directory)
        if (!directory.delete()) {
            val message = "Unable to delete directory $directory."
            throw IOException(message)
        }
    }

    /**
     * 删除一个文件或一个目录及其包含的全部内容。
     */
    fun forceDelete(file: File) {
        // Every error, including IOException from deleteDirectory, is logged and swallowed, so
        // callers get no signal of failure.
        try {
            if (false == file.exists()) {
                return
            }
            if (file.isDirectory) {
                deleteDirectory(file)
            } else {
                // The boolean result is ignored here, unlike in forceDeleteByPath.
                file.delete()
            }
        } catch (e: Throwable) {
            Logger2.error(e, "FileUtil forceDelete " + e.message)
        }
    }

    /**
     * 删除一个文件或一个目录及其包含的全部内容。
     */
    fun forceDeleteByPath(path: String) {
        try {
            val file = File(path)
            if (false == file.exists()) {
                Logger2.warn("FileUtil forceDelete (${path}) is not exist")
                return
            }
            if (file.isDirectory) {
                deleteDirectory(file)
            } else {
                val result = file.delete()
                if (!result) {
                    Logger2.warn("FileUtil forceDelete delete($path) failed")
                }
            }
        } catch (e: Throwable) {
            Logger2.error(e, "FileUtil forceDelete " + e.message)
        }
    }

    /**
     * FileOutputStream truncates an existing file. Missing parent directories are not created, so
     * writing into them fails, and the failure is only logged.
     */
    fun writeBytesToFile(bytes: ByteArray, path: String?): File? {
        if (path == null) {
            return null
        }
        val fileName = File(path)
        var output: BufferedOutputStream? = null
        try {
            output = BufferedOutputStream(FileOutputStream(fileName))
            output.write(bytes)
        } catch (e: Exception) {
            Logger2.error("FileUtils", "getFileFromBytes e is $e")
        } finally {
            try {
                output?.close()
            } catch (e: IOException) {
                Logger2.error("FileUtils", "finally getFileFromBytes e is $e")
                e.printStackTrace()
            }
        }
        return fileName
    }

    /**
     * 获取文件内容
     */
    fun readFileContent(file: File?): String {
        if (file == null) {
            return ""
        }
        val sb = StringBuffer()
        var bufReader: BufferedReader? = null
        try {
            if (file?.exists() == false) {
                return ""
            }
            // InputStreamReader without a charset decodes with the platform default charset.
            val inputStreamReader = InputStreamReader(FileInputStream(file))
            bufReader = BufferedReader(inputStreamReader)
            sb.append(bufReader.readText())
            inputStreamReader.close()
            return sb.toString()
        } catch (e: Exception) {
            Logger2.error("FileUtils readFileContent1: $e")
        } finally {
            try {
                // Closing the BufferedReader closes the underlying reader again. A second close on
                // these streams has no effect.
                bufReader?.close()
            } catch (e: IOException) {
                Logger2.error("FileUtils readFileContent2: $e")
                e.printStackTrace()
            }
        }
        return ""
    }

    fun readFileContentByPath(path: String?): String {
        if (path.isNullOrEmpty()) {
            return ""
        }
        val file = File(path)
        return readFileContent(file)
    }

    fun isFileExist(path: String): Boolean {
        val file = File(path)
        if (!file.exists()) {
            Logger2.info("FileUtils, isFileExist file not exist,path is $path")
            return false
        }
        return true
    }

    fun getModifiedTime(path: String): Long {
        val file = File(path)
        if (!file.exists()) {
            Logger2.info("FileUtils, getModifierTime file not exist,path is $path")
            // 0 is returned for a missing file. File.lastModified also returns 0 when the time
            // cannot be read.
            return 0L
        }
        return file.lastModified()
    }

    /**
     * 读取图片 EXIF 中的旋转角度
     */
    fun getExifRotation(path: String?): Int {
        if (path.isNullOrEmpty()) {
            return 0
        }
        var mExifRotation = 0
        try {
            val exif = ExifInterface(path)
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Only the three pure rotations map to degrees. Mirrored or transposed orientations,
            // and images without the tag, give 0.
            mExifRotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            // Only IOException is caught. Parse errors leave the angle at 0.
            e.printStackTrace()
        }
        return mExifRotation
    }

    fun rotateBitmap(rotate: Int, bitmap: Bitmap?): Bitmap {
        val m = Matrix()
        m.postRotate(rotate.toFloat())
        Logger2.info("FileUtils", "rotateImageView angle is $rotate")
        // Filtering is on, so 90 and 270 degree turns swap width and height with smooth sampling.
        return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, m, true)
    }

    fun rotateBitmapByExif(path: String, bitmap: Bitmap): Bitmap {
        val exifRotation = getExifRotation(path)
        return rotateBitmap(exifRotation, bitmap)
    }

    /**
     * An empty string returns false without touching the file. Otherwise the file is truncated and
     * rewritten as UTF-8. Missing parent directories are not created.
     */
    fun writeStringToFile(str: String?, file: File?): Boolean {
        if (file == null || str.isNullOrEmpty()) {
            return false
        }
        var output: BufferedOutputStream? = null
        try {
            if (false == file.exists()) {
                file.createNewFile()
            }
            output = file?.let { BufferedOutputStream(FileOutputStream(it)) }
            val buffer = str?.toByteArray(Charsets.UTF_8)
            output?.write(buffer)
            return true
        } catch (e: Exception) {
            Logger2.error("FileUtils writeToFile1: $e")
        } finally {
            try {
                output?.close()
            } catch (e: IOException) {
                Logger2.error("FileUtils writeToFile2: $e")
                e.printStackTrace()
            }
        }
        return false
    }

    fun writeStringToFileByPath(str: String?, path: String?): Boolean {
        if (path.isNullOrEmpty() || str.isNullOrEmpty()) {
            return false
        }
        val file = File(path)
        return writeStringToFile(str, file)
    }

    /**
     * 将文件压缩到 zipFileName，password 不为空时加密
     */
    fun zipFiles(files: ArrayList<File>, zipFileName: String, password: String = ""): Boolean {
        // An empty list returns false before any zip file is opened.
        if (files.isEmpty()) {
            return false
        }
        try {
            val zipFile = net.lingala.zip4j.core.ZipFile(zipFileName)
            val parameters = net.lingala.zip4j.model.ZipParameters()
            parameters.setCompressionLevel(7)
            // Encryption settings are applied only for a non-empty password. The default ""
            // produces an unencrypted archive.
            if (password.length > 0) {
                parameters.setEncryptFiles(true)
                parameters.setEncryptionMethod(99)
                parameters.setAesKeyStrength(3)
                parameters.setPassword(password)
            }
            zipFile.addFiles(files, parameters)
        } catch (e: Throwable) {
            Logger2.error("FileUtil zipFiles " + e.message)
            return false
        }
        return true
    }

    /**
     * Extracts into a freshly emptied outFilePath. Any previous content there is deleted first.
     */
    fun unzipFile(zipFilePath: String, outFilePath: String): Boolean {
        if (zipFilePath.isEmpty() || outFilePath.isEmpty()) {
            return false
        }
        try {
            val ouFile = File(outFilePath)
            forceDelete(ouFile)
            if (false == ouFile.exists()) {
                ouFile.mkdirs()
            }
            // Any exception, including a rejected entry path, returns false. Entries already
            // written stay on disk.
            ZipInputStream(FileInputStream(zipFilePath)).use { zipStream ->
                var zipEntry: ZipEntry? = null
                while (true) {
                    zipEntry = zipStream.nextEntry //读取压缩包里的entry
                    if (null == zipEntry) {
                        break
                    }
                    val filename = zipEntry.name
                    if (zipEntry.isDirectory) {
                        // 文件是文件夹
                        val dir: File = resolveZipEntry(ouFile, filename)
                        dir.mkdirs()
                        continue
                    }
                    //创建输出文件
                    val file = resolveZipEntry(ouFile, filename)
                    if (file.exists()) {
                        forceDelete(file)
                    }
                    // Parent folders are created here because the archive may list a file before
                    // its directory entry, or may not list the directory at all.
                    file.parentFile?.mkdirs()
                    file.createNewFile()
                    FileOutputStream(file).use { fos ->
                        val buffer = ByteArray(1024)
                        var cnt = 0
                        while (true) {
                            // zipStream.read returns -1 at the end of the current entry, not at
                            // the end of the archive, so the outer loop moves on to the next
                            // entry.
                            cnt = zipStream.read(buffer)
                            if (cnt == -1) {
                                break;
                            }
                            fos.write(buffer, 0, cnt)
                            fos.flush()
                        }
                    }
                } //end while
            }
        } catch (e: Throwable) {
            Logger2.error("FileUtil unZipFile " + e.message)
            return false
        }
        return true
    }

    @Throws(IOException::class)
    private fun resolveZipEntry(baseDir: File, entryName: String): File {
        val base = baseDir.canonicalFile
        val target = File(base, entryName).canonicalFile
        // The trailing separator stops a sibling such as /data/outside from passing the prefix
        // test for /data/out.
        val basePath = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        if (target != base && !target.path.startsWith(basePath)) {
            throw IOException("Zip entry is outside of the target directory: $entryName")
        }
        return target
    }

    fun renameFile(sourceFile: File, destFile: File): Boolean {
        var res = false
        try {
            // Worst case is 4 failed attempts with a 50 ms sleep after each, about 200 ms in
            // total, including a wait after the last attempt.
            for (i in 0 until 4) { // 最多尝试 4 次，每次失败后等待 50ms
                res = sourceFile.renameTo(destFile)
                if (res) {
                    break
                }
                Logger2.warn("FileUtil ${sourceFile.path} rename to ${destFile.path} fail")
                SystemClock.sleep(50)
            }
        } catch (e: Throwable) {
            Logger2.error(e, "FileUtil renameFile " + e.message)
        }
        return res
    }

    /**
     * 参数描述：两个文件的路径
     */
    fun renameFileByPath(srcPath: String, destPath: String): Boolean {
        val sourceFile = File(srcPath)
        val destFile = File(destPath)
        return renameFile(sourceFile, destFile)
    }

    //返回false表示失败
    fun downloadFile(url: String, file: File): Boolean {
        var result = true
        var con: URLConnection? = null
        var input: InputStream? = null
        try {
            val downloadUrl = URL(url)
            con = downloadUrl.openConnection()
            // Only the connect timeout is set, to 5000 ms. Reads use the connection defaults.
            con.connectTimeout = 5000
            con.connect()
            val lastModified = con.lastModified
            // The download is skipped only when the server reports a positive Last-Modified value
            // equal to the local file's modification time.
            if (file.isFile() && file.exists() && 0 < lastModified && lastModified == file.lastModified()) {
                Logger2.info("FileUtil download file from $url lastModified $lastModified identical, skip download")
            } else {
                input = con.getInputStream()
                if (input != null) {
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(1024)
                        while (true) {
                            val length = input.read(buffer)
                            if (length == -1) {
                                break
                            }
                            output.write(buffer, 0, length)
                        }
                    }
                    // Copying the server time onto the file is what lets the check above skip the
                    // next call for the same unchanged resource.
                    val setLmRes = file.setLastModified(lastModified)
                    if (false == setLmRes) {
                        Logger2.warn("FileUtil download file from $url setLastModified $lastModified failed")
                    }
                } else {
                    result = false
                }
            }
        } catch (e: Exception) {
            result = false
            Logger2.error("FileUtil download " + e.message)
        } finally {
            /* close the inputstream */
            try {
                // Only HTTP connections have disconnect. Other URL schemes only get their input
                // stream closed.
                if (con is HttpURLConnection) {
                    con.disconnect()
                }
                input?.close()
            } catch (e: Exception) {
                Logger2.error("FileUtil download finally " + e.message)
            }
        }
        return result
    }
}
