/*
 * Provides the file helpers Luban uses: hex encoding of digests and a signature check built on it,
 * stream copying, recursive deletion, suffix search and opening of output streams. Of the stream
 * methods, only writeStreamToFileAndClose closes the source, and writeStreamToFile closes only the
 * destination stream it opens itself. Recursive deletion runs through deleteDirectory,
 * deleteChildren and deleteFileOrDirectory calling one another, so each subdirectory is emptied
 * before it is removed. The strict variants throw IOException or IllegalArgumentException, while
 * the quiet ones log or print the error and carry on. All members are static and keep no state
 * between calls.
 */
package com.tencent.start.luban.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * This is a class providing auxiliary methods to perform File-related operations.
 */
public final class LubanFileUtil {

    public static final String EMPTY = "";

    /**
     * signature 文件的哈希值
     * @param bytes 哈希值数组
     * @return string
     */
    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes exactly two lowercase hex digits: values 0 to 15 get a leading zero
        // (10 gives 0a), and masking with 0xFF maps negative bytes to 80 through ff (-1 gives ff).
        StringBuilder sig = new StringBuilder();
        for (byte byteValue : bytes) {
            if (byteValue >= 0 && byteValue < 16){
                sig.append("0");
            }
            sig.append(Integer.toHexString(byteValue & 0xFF));
        }
        return sig.toString();
    }

    /**
     * 计算sigantures数组的msg5值和给定的值是否一致
     *
     * @param signs signs数组
     * @return 校验结果
     */
    public static boolean checkSignaturesSame(Signature[] signs) {
        // A null or empty signature array fails at once, without touching MessageDigest.
        if (signs == null || signs.length == 0) {
            LubanLog.logInfo("checkSignaturesSame sign is empty.");
            return false;
        }

        // Each signature is hashed on its own with a fresh MD5 instance; the first match returns
        // true, and a missing algorithm is only logged before the loop moves on to the next
        // signature.
        for (Signature sign : signs) {
            try {
                MessageDigest msgDigest = MessageDigest
                        .getInstance(LubanConstant.MD5_ALGORITHM);
                msgDigest.update(sign.toByteArray());
                String signValue = bytesToHex(msgDigest.digest());
                if (EMPTY.equals(signValue)) {
                    LubanLog.logInfo("checkSignaturesSame success.");
                    return true;
                }
            } catch (NoSuchAlgorithmException e) {
                LubanLog.logErrorWithCause("checkSignaturesSame", e);
            }
        }

        LubanLog.logInfo("checkSignaturesSame no match value.");
        return false;
    }

    public static void deleteChildren(final File directory) throws IOException {
        // Tries every child even after a failure and rethrows only the last IOException caught; a
        // missing or non-directory argument throws IllegalArgumentException from listFilesOrThrow
        // instead.
        final File[] files = listFilesOrThrow(directory);

        IOException exception = null;
        for (final File file : files) {
            try {
                deleteFileOrDirectory(file);
            } catch (final IOException ioe) {
                exception = ioe;
            }
        }
        if (null != exception) {
            throw exception;
        }
    }

    /**
     * Copies bytes from an <code>InputStream</code> to an
     * <code>OutputStream</code>.
     *
     * @param input the <code>InputStream</code> to read from
     * @param output the <code>OutputStream</code> to write to
     * @return the number of bytes copied, or -1 if the count is greater than max int
     * @throws IOException     In case of an I/O problem
     */
    public static int copyStreamLimited(final InputStream input, final OutputStream output) throws IOException {
        // The whole stream is copied even when -1 is returned; -1 only means the count overflowed
        // an int, as with a 3 GB stream.
        final long count = copyStreamDefault(input, output);
        return count > Integer.MAX_VALUE ? -1 : (int) count;
    }

    public static long copyStreamWithBufferSize(final InputStream input, final OutputStream output, final int bufferSize) throws IOException {
        // A new buffer is allocated per call, and bufferSize must be positive: a zero-length
        // buffer makes read return 0 every time, so the copy loop never ends.
        final byte[] buffer = new byte[bufferSize];
        return copyStreamWithBuffer(input, output, buffer);
    }

    public static void writeStreamToFileAndClose(final InputStream source, final File destination) throws IOException {
        try {
            writeStreamToFile(source, destination);
        } finally {
            // Closing the source here covers both success and failure; the destination stream is
            // closed inside writeStreamToFile.
            QuietlyClose.closeQuietly(source);
        }
    }

    public static long copyStreamDefault(final InputStream input, final OutputStream output) throws IOException {
        // Uses an 8 KiB buffer (1024 * 8 = 8192 bytes).
        return copyStreamWithBufferSize(input, output, 1024 * 8);
    }

    public static long copyStreamWithBuffer(final InputStream input, final OutputStream output, final byte[] buffer) throws IOException {
        long count = 0;
        int n;
        // Loops until read signals end of stream with -1; neither stream is closed here, so both
        // remain the caller's to close.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static void writeStreamToFile(final InputStream source, final File destination) throws IOException {
        // Opening truncates any existing file and creates missing parent directories first.
        final FileOutputStream output = openOutputStream(destination);
        try {
            copyStreamLimited(source, output);
            output.close(); // don't swallow close Exception if copy completes normally
        } finally {
            // Runs on the failure path too; after the explicit close above, this second close has
            // no effect on a FileOutputStream.
            QuietlyClose.closeQuietly(output);
        }
    }


    /**
     * <p>
     * Deletes a directory recursively.
     * </p>
     *
     * @param directory directory to delete
     * @throws IOException in case deletion is unsuccessful
     */
    public static void deleteDirectory(final File directory) throws IOException {
        // A directory that is already gone counts as success and throws nothing.
        if (!directory.exists()) {
            return;
        }
        // Children must go first, because File.delete refuses to remove a non-empty directory.
        deleteChildren(directory);

        if (!directory.delete()) {
            final String message = "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
    }

    /**
     * <p>
     * Deletes a directory recursively, ignoring any exceptions thrown.
     * </p>
     *
     * <p>
     * There are no exceptions thrown when we choose to delete a non-existing directory.
     * </p>
     *
     * @param directory directory to delete
     */
    public static void deleteDirectoryQuietly(File directory) {
        // Checked outside the try, so a missing directory returns before any logging.
        if (!directory.exists()) {
            return;
        }
        try {
            // Catching Exception also swallows the IllegalArgumentException that listFilesOrThrow
            // raises for a path that is not a directory.
            deleteChildren(directory);
            if (!directory.delete()) {
                LubanLog.logWarn("Unable to delete directory " + directory + ".");
            }
        } catch (Exception e) {
            LubanLog.logError("deleteDirectorySafe", e);
        }
    }

    /**
     * 删除目标文件的兄弟文件和目录，只保留目标文件
     *
     * @param targetPath targetPath
     */
    public static void deleteSiblingFiles(String targetPath) {
        if (TextUtils.isEmpty(targetPath)) {
            return;
        }
        try {
            File targetFile = new File(targetPath);
            File parentFile = targetFile.getParentFile();
            // A path with no parent, such as a bare file name, deletes nothing.
            if (parentFile == null || !parentFile.exists()) {
                return;
            }
            File[] localFiles = parentFile.listFiles();
            if (localFiles == null) {
                return;
            }
            String targetName = targetFile.getName();
            // Compares names only, so the kept entry may be a file or a directory, and if the
            // target does not exist every entry in the parent is deleted; a failure on one entry
            // is printed and the loop moves to the next.
            for (File file : localFiles) {
                String name = file.getName();
                if (!targetName.equals(name)) {
                    try {
                        deleteFileOrDirectory(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file or a whole directory; a failure is only logged.
     */
    public static void deleteFile(File path) {
        try {
            deleteFileOrDirectory(path);
        } catch (IOException e) {
            LubanLog.logError("deleteFile", e);
        }
    }

    public static void deleteFileOrDirectory(final File path) throws IOException {
        // A directory goes to deleteDirectory, which calls back into this method for each child.
        if (path.isDirectory()) {
            deleteDirectory(path);
        } else {
            // Existence is read before delete, so a failed delete reports a missing file as
            // FileNotFoundException and an undeletable one as a plain IOException.
            final boolean fileExisted = path.exists();
            if (!path.delete()) {
                if (!fileExisted) {
                    throw new FileNotFoundException("File does not exist: " + path);
                }
                throw new IOException("Unable to delete file: " + path);
            }
        }
    }

    /**
     * 递归获取指定目录下所有的给定后缀名的文件
     *
     * @param path 目录
     * @param suffix 后缀
     * @param files 所有给定后缀名的文件
     */
    public static void collectFilesWithSuffix(String path, String suffix, ArrayList<String> files) {
        // Results are appended to the caller's list in listFiles order, which is unsorted; a
        // missing path or an unreadable directory adds nothing.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        File[] fileArray = file.listFiles();
        if (fileArray == null) {
            return;
        }
        for (File each : fileArray) {
            // endsWith is case-sensitive, so the suffix .so matches libx.so but not libx.SO; a
            // directory is searched depth-first even when its own name ends with the suffix.
            if (each.isFile() && each.getName().endsWith(suffix)) {
                files.add(each.getAbsolutePath());
            } else if (each.isDirectory()) {
                collectFilesWithSuffix(each.getAbsolutePath(), suffix, files);
            }
        }
    }

    /**
     * Opens an output stream on the file, creating parent directories when needed.
     *
     * @param file file
     * @param append append
     * @return outputstream
     * @throws IOException exception
     */
    public static FileOutputStream openOutputStreamAppendable(final File file, final boolean append) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (!file.canWrite()) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            final File parent = file.getParentFile();
            // mkdirs returns false when the directory already exists, so isDirectory is checked
            // afterwards to tell that case, or creation by another thread, apart from a real
            // failure.
            if (null != parent && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException("Directory '" + parent + "' could not be created");
            }
        }
        return new FileOutputStream(file, append);
    }

    public static FileOutputStream openOutputStream(final File file) throws IOException {
        return openOutputStreamAppendable(file, false);
    }

    public static void safeMkdir(File file) {
        // mkdir also returns false when the directory already exists, so the warning is logged in
        // that case too; nothing is thrown.
        if (!file.mkdir()) {
            LubanLog.logWarn("safeMkdir failed, path: " + file.getAbsolutePath());
        }
    }

    public static void safeMkdirs(File file) {
        if (!file.mkdirs()) {
            LubanLog.logWarn("safeMkdirs failed, path: " + file.getAbsolutePath());
        }
    }

    public static File[] listFilesOrThrow(final File directory) throws IOException {
        if (!directory.exists()) {
            // A missing or non-directory input throws the unchecked IllegalArgumentException
            // rather than IOException, so it escapes callers that catch only IOException.
            throw new IllegalArgumentException(directory + " does not exist");
        }
        if (!directory.isDirectory()) {
            throw new IllegalArgumentException(directory + " is not a directory");
        }
        final File[] files = directory.listFiles();
        // listFiles returns null on an I/O error, and that is turned into an IOException here.
        if (null == files) {
            throw new IOException("Failed to list contents of " + directory);
        }
        return files;
    }

    public static boolean verifySignature(Context context, String pluginInfoPath, String pluginPkgName) {
        try {
            LubanLog.logInfo("veritySignature start");
            PackageManager pm = context.getPackageManager();
            // Reads the signatures straight from the archive file at pluginInfoPath without
            // installing it; an archive that cannot be parsed gives null.
            PackageInfo pluginPkgInfo = pm.getPackageArchiveInfo(pluginInfoPath, PackageManager.GET_SIGNATURES);
            if (pluginPkgInfo == null) {
                LubanLog.logInfo("veritySignature pluginPkgInfo is null.");
                return false;
            }
            return checkSignaturesSame(pluginPkgInfo.signatures);
        } catch (Exception e) {
            // Any exception during parsing or checking is logged, and the method falls through to
            // false.
            LubanLog.logErrorWithCause("veritySignature error", e);
        }
        return false;
    }
}
