/*
 * Wraps Android file and asset I/O: stream and file copying, recursive directory copy and delete,
 * text and JSON loading, zip extraction on a background thread, and lookup of app storage
 * directories. Many entry points accept either a filesystem path or an asset path, trying the file
 * first and falling back to the asset through existsInAssets, which normalizes the path with check
 * and then probes it by opening it. The copy overloads all funnel into copy(InputStream,
 * OutputStream), which closes both streams. UnZipFolder does its work on a runnable handed to
 * galvoLix().thread() and reports the outcome through OnUnZipListener instead of a return value.
 */
package com.galvolix.sdk.thds;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.galvolix.sdk.others.ResponseModel;
import com.galvolix.sdk.others.UnZipModel;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalvoLixStream extends GalvoLixThds {
    /**
     * Joins parent and child names in copyAssets and copyFiles; on Android this is "/", the same
     * form AssetManager paths use.
     */
    private String separator = File.separator;

    /**
     * Returns false if the file is missing or cannot be opened, and in that case os is not
     * touched; otherwise the final copy closes both streams.
     */
    public boolean copy(File inputFile, OutputStream os) {
        if (!inputFile.exists())
            return false;
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(inputFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return copy(inputStream, os);
    }

    /**
     * Opens inputFile and hands it to copy(InputStream, File), which takes care of creating
     * outFile and its parent folders.
     */
    public boolean copy(File inputFile, File outFile) {
        if (!inputFile.exists())
            return false;
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(inputFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return copy(inputStream, outFile);
    }

    /**
     * Creates missing parent folders and an empty outFile before opening it, and returns false on
     * any failure there; in that case inputStream has not been read or closed, so the caller still
     * owns it.
     */
    public boolean copy(InputStream inputStream, File outFile) {
        if (!outFile.exists()) {
            File parentFile = outFile.getParentFile();
            if (!parentFile.exists()) {
                if (!parentFile.mkdirs())
                    return false;
            }
            boolean result;
            try {
                result = outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            if (!result)
                return false;
        }
        FileOutputStream os;
        try {
            os = new FileOutputStream(outFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return copy(inputStream, os);
    }

    /**
     * Copies in 1024-byte chunks and returns true only when the loop ends without an IOException;
     * the finally closes both streams on every path, so callers must not reuse either stream
     * afterwards.
     */
    public boolean copy(InputStream inputStream, OutputStream os) {
        try {
            byte[] bs = new byte[1024];
            int len;
            while ((len = inputStream.read(bs)) > 0) {
                os.write(bs, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(inputStream);
            close(os);
        }
        return false;
    }

    /**
     * AssetManager.list gives the children of an asset folder and an empty array for a plain
     * asset, so a non-empty listing is treated as a folder and recursed into, and an empty one as
     * a file to copy. For example, "web" holding "index.html" creates the target folder and then
     * recurses with "web/index.html", whose empty listing copies it. All exceptions are logged and
     * swallowed.
     */
    public void copyAssets(String localPath, String targetPath) {
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(targetPath))
            return;
        try {
            String[] lists = context().getResources().getAssets().list(localPath);
            if (lists.length > 0) {
                File file = new File(targetPath);
                if (!file.exists()) {
                    if (!file.mkdirs())
                        return;
                }
                for (String fileName :
                        lists) {
                    copyAssets(localPath + separator + fileName, targetPath + separator + fileName);
                }
            } else {
                copy(context().getAssets().open(localPath), new File(targetPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Normalizes through check first, so "/data/a.json/" opens "data/a.json".
     */
    public InputStream getAssetsFileStream(String name) throws IOException {
        name = check(name);
        return context().getAssets().open(name);
    }

    /**
     * Closes each non-null entry and logs a failing close without stopping, so later entries still
     * get closed; a null array is ignored.
     */
    public void close(Closeable... closeables) {
        if (closeables == null)
            return;
        for (Closeable c :
                closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean exists(String localPath) {
        return exists(new File(localPath));
    }

    public boolean exists(File file) {
        return file.exists();
    }

    /**
     * 判断assets文件是否存在
     *
     * @param localPath 本地文件路径
     * @return true or false
     */
    public boolean existsInAssets(String localPath) {
        // Splits the normalized path at its last separator: "fonts/a.ttf" gives folder "fonts" and
        // name "a.ttf", while "a.ttf" (lastIndex -1) gives an empty folder and the whole name.
        String file = check(localPath);
        int lastIndex = file.lastIndexOf(File.separator);
        String start = file.substring(0, lastIndex > 0 ? lastIndex : 0);
        String end = file.substring(lastIndex > 0 ? lastIndex + 1 : 0);
        return bAssetsFile(start, end);
    }

    /**
     * Returns "" for null, turns both slash kinds into the platform separator and strips at most
     * one leading and one trailing separator, so "\\conf\\a.json\\" becomes "conf/a.json" on
     * Android.
     */
    public String check(String localPath) {
        String newPath = "";
        if (localPath == null) {
            return newPath;
        }
        newPath = localPath.replace("/", File.separator).replace("\\", File.separator);
        if (newPath.startsWith(File.separator))
            newPath = newPath.substring(1);
        if (newPath.endsWith(File.separator))
            newPath = newPath.substring(0, newPath.length() - 1);
        return newPath;
    }

    // 判断文件是否存在
    private boolean bAssetsFile(String PathName, String fileName) {
        // Probes by opening and immediately closing the asset; any IOException, including a folder
        // name that cannot be opened as a file, counts as absent.
        AssetManager assetManager = context().getResources().getAssets();
        try {
            if (PathName != null && PathName.length() > 0) {
                assetManager.open(PathName + "/" + fileName).close();
            } else {
                assetManager.open(fileName).close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean delete(String localPath) {
        if (TextUtils.isEmpty(localPath))
            return false;
        return delete(new File(localPath));
    }

    /**
     * Returns false for a missing file; File.delete also returns false for a folder that still has
     * content.
     */
    public boolean delete(File file) {
        return file.exists() && file.delete();
    }

    public boolean mkdir(String localPath) {
        if (TextUtils.isEmpty(localPath))
            return false;
        return mkdir(new File(localPath));
    }

    /**
     * File.mkdirs returns false when the folder already exists, so false does not always mean
     * failure.
     */
    public boolean mkdir(File file) {
        return file.mkdirs();
    }

    public boolean deleteDirWithFile(String localPath) {
        if (TextUtils.isEmpty(localPath))
            return false;
        return deleteDirWithFile(new File(localPath));
    }

    /**
     * Returns true when there is nothing to remove (null, missing, or not a folder), so a plain
     * file path is left alone and still reports true. Children go depth-first and their results
     * are ignored, so the final dir.delete is the only signal: it is false if anything inside
     * could not be removed.
     */
    public boolean deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return true;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWithFile(file); // 递规的方式删除文件夹
        }
        return dir.delete();// 删除目录本身
    }

    /**
     * 复制文件
     *
     * @param localPath  local path
     * @param targetPath target path
     */
    public void copyFiles(String localPath, String targetPath) {
        // Reports bad input through error() and returns, since there is no return value.
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(targetPath)) {
            error("参数为空: localPath:" + localPath + " \t targetPath:" + targetPath);
            return;
        }
        File file = new File(localPath);
        File file1 = new File(targetPath);
        if (!exists(file)) {
            error("目标不存在:" + localPath);
            return;
        }
        // A single-file source replaces an existing target by deleting it first; otherwise the
        // target's parent folder is created before copying.
        if (file.isFile()) {
            if (exists(file1)) {
                delete(file1);
            } else {
                File parentFile = file1.getParentFile();
                if (!exists(parentFile))
                    mkdir(parentFile);
            }
            copy(file, file1);
            return;
        }
        String[] list = file.list();
        // mkdir creates only one level, but child files still land because copy(InputStream, File)
        // makes missing parent folders itself.
        if (!file1.exists())
            file1.mkdir();
        for (String item :
                list) {
            String root = localPath + separator + item;
            String path = targetPath + separator + item;
            File rootFile = new File(root);
            // Entries that are neither a file nor a folder are skipped.
            if (rootFile.isDirectory()) {
                copyFiles(root, path);
            } else if (rootFile.isFile()) {
                copy(new File(root), new File(path));
            }
        }
    }

    /**
     * A path with no folder part, such as "a.txt", has no parent and returns false. An existing
     * file is overwritten, and the text is encoded with the platform default charset (UTF-8 on
     * Android).
     */
    public boolean createFile(String path, String data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent == null)
            return false;
        if (!exists(parent)) {
            // The mkdirs result is only logged; if it failed, opening the stream throws
            // FileNotFoundException and the method returns false.
            boolean b = parent.mkdirs();
            info("创建父文件夹:" + b);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(fos);
        }
        return true;
    }

    /**
     * Same as the text overload but copies the stream in 1024-byte chunks; inputStream is not
     * closed here, so the caller keeps ownership of it.
     */
    public boolean createFile(String path, InputStream inputStream) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent == null)
            return false;
        if (!exists(parent)) {
            boolean b = parent.mkdirs();
            info("创建父文件夹:" + b);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] bs = new byte[1024];
            int len;
            while ((len = inputStream.read(bs)) > 0) {
                fos.write(bs, 0, len);
            }
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(fos);
        }
        return true;
    }

    /**
     * Validates input on the caller's thread: a null or empty argument yields buildNullObjectError
     * naming that argument, and a source found neither on disk nor in assets yields
     * buildNotFileError. Only valid requests reach UnZipFolder, whose callback runs on the worker.
     */
    public void unZip(final String zipFile, final String targetFolderFile, final OnUnZipListener callback) {
        if (zipFile == null || "".equals(zipFile)) {
            callback.onUnZipResult(ResponseModel.buildNullObjectError("zipFile"));
            return;
        }
        if (targetFolderFile == null || "".equals(targetFolderFile)) {
            callback.onUnZipResult(ResponseModel.buildNullObjectError("targetFolderFile"));
            return;
        }
        if (!exists(zipFile) && !existsInAssets(zipFile)) {
            callback.onUnZipResult(ResponseModel.<UnZipModel>buildNotFileError(zipFile + " \t 不存在文件~"));
            return;
        }
        UnZipFolder(zipFile, targetFolderFile, callback);
    }


    /**
     * Checks the source again on the worker, so a direct call that skips unZip still gets a
     * not-found response.
     */
    public void UnZipFolder(final String zipPath, final String outPath, final OnUnZipListener callback) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ZipInputStream inZip = null;
                ZipEntry zipEntry = null;
                try
                {
                    info("异步解压开始解压");
                    InputStream input;
                    if(exists(zipPath)){
                        input = new FileInputStream(zipPath);
                    }else if(existsInAssets(zipPath)){
                        input = getAssetsFileStream(zipPath);
                    }else {
                        ResponseModel<UnZipModel> response = ResponseModel.buildNotFileError(zipPath + " \t 不存在文件~");
                        callback.onUnZipResult(response);
                        return;
                    }

                    inZip = new ZipInputStream(input);
                    String szName = "";
                    // The trailing separator makes the prefix test exact: with outPath
                    // "/data/x/out", an entry "../out2/a" resolves to "/data/x/out2/a", which does
                    // not start with "/data/x/out/".
                    String outRoot = new File(outPath).getCanonicalPath() + File.separator;
                    while ((zipEntry = inZip.getNextEntry()) != null)
                    {
                        szName = zipEntry.getName();
                        // skip entries that would land outside the target folder
                        if (!new File(outPath, szName).getCanonicalPath().startsWith(outRoot))
                        {
                            continue;
                        }
                        // Folder entry names end with "/", so dropping the last character gives
                        // the folder path to create.
                        if (zipEntry.isDirectory())
                        {
                            // strip the trailing slash
                            szName = szName.substring(0, szName.length() - 1);
                            File folder = new File(outPath + File.separator + szName);
                            folder.mkdirs();
                        } else
                        {
                            info(outPath + File.separator + szName);
                            File file = new File(outPath + File.separator + szName);
                            // Parent folders are created here because an entry can appear without
                            // its folder entry before it; an existing file is overwritten by the
                            // stream below.
                            if (!file.exists())
                            {
                                info("Create the file:" + outPath + File.separator + szName);
                                file.getParentFile().mkdirs();
                                file.createNewFile();
                            }
                            // get the output stream of the file
                            FileOutputStream out = new FileOutputStream(file);
                            try
                            {
                                // inZip.read returns -1 at the end of the current entry, not the
                                // whole archive, so each loop copies exactly one entry and
                                // getNextEntry moves on.
                                int len;
                                byte[] buffer = new byte[1024];
                                // read (len) bytes into buffer
                                while ((len = inZip.read(buffer)) != -1)
                                {
                                    // write (len) byte from buffer at the position 0
                                    out.write(buffer, 0, len);
                                    out.flush();
                                }
                            } finally
                            {
                                out.close();
                            }
                        }
                    }
                    // The success model carries the source and target paths exactly as they were
                    // passed in.
                    UnZipModel unZipModel = new UnZipModel();
                    unZipModel.setLocalPath(zipPath);
                    unZipModel.setTargetPath(outPath);
                    ResponseModel<UnZipModel> responseModel = ResponseModel.buildOk(unZipModel);
                    callback.onUnZipResult(responseModel);
                } catch (Exception e)
                {
                    // Any exception, even one midway through the archive, reports buildUnZipError;
                    // entries already extracted stay on disk.
                    e.printStackTrace();
                    ResponseModel<UnZipModel> responseModel = ResponseModel.buildUnZipError(e);
                    callback.onUnZipResult(responseModel);
                }
                finally
                {
                    close(inZip);
                }
            }
        };
        // Returns immediately; the callback fires later on whatever thread runOnThread uses.
        galvoLix().thread().runOnThread(runnable);
    }

    /**
     * Tries the filesystem first, then assets; returns "" when neither exists or reading fails.
     */
    public String loadFileContent(String localPath) {
        String data = "";
        BufferedReader br = null;
        try {
            InputStream is;
            if (exists(localPath)) {
                is = new FileInputStream(localPath);
            } else if (existsInAssets(localPath)) {
                is = getAssetsFileStream(localPath);
            } else {
                return data;
            }
            // readLine strips "\n" and "\r\n", and lines are rejoined with "\n" only once the
            // builder is non-empty, so "a\r\nb\n" becomes "a\nb" and leading empty lines are
            // dropped: "\n\nb" becomes "b".
            br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                if (sb.length() > 0)
                    sb.append("\n");
                sb.append(line);
            }
            data = sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
            }
        }
        return data;
    }

    /**
     * Returns null when the content is empty or is not a JSON array; parse failures are only
     * logged, so callers must check for null.
     */
    public JSONArray loadJsonArray(String localPath) {
        String content = loadFileContent(localPath);
        JSONArray json = null;
        if (notNullOrEmpty(content)) {
            try {
                json = new JSONArray(content);
            } catch (Exception e) {
                error("loadJsonArray:" + localPath);
            }
        }
        return json;
    }

    /**
     * Same contract as loadJsonArray: null for empty content or content that is not a JSON object.
     */
    public JSONObject loadJsonObject(String localPath) {
        String content = loadFileContent(localPath);
        JSONObject json = null;
        if (notNullOrEmpty(content)) {
            try {
                json = new JSONObject(content);
            } catch (Exception e) {
                error("loadJsonObject:" + localPath);
            }
        }
        return json;
    }

    //应用程序存放程序数据的目录    /data
    public String getRootPath() {
        // This is the device-wide data directory, not the app's own folder.
        return Environment.getDataDirectory().getAbsolutePath();
    }

    //获取APP的程序目录
    public String getAppFileWritablePath() {
        return context().getFilesDir().getAbsolutePath();
    }

    /**
     * An empty or null name returns "" instead of a path; Context.getDatabasePath only builds the
     * path and does not create the database.
     */
    public String getDatabasePath(String dbName) {
        if (galvoLix().util().notNullOrEmpty(dbName)) {
            return context().getDatabasePath(dbName).getAbsolutePath();
        }
        return "";

    }

    //获取App缓存目录
    public String getAppCacheWritablePath() {
        return context().getCacheDir().getAbsolutePath();
    }

    //获取应用私有存储中的KKGAME目录
    public String getAppWritablePath() {
        // Context.getDir creates the folder (named with an "app_" prefix) under the app's private
        // data if it does not exist yet.
        return getAppWritablePath("GALVOLIX");
    }

    public String getAppWritablePath(String type) {
        return context().getDir(type, Context.MODE_PRIVATE).getAbsolutePath();
    }

    //获取外部存储cache目录，报错就直接返回空
    public String getExternalCachePath() {
        // getExternalCacheDir can return null when external storage is unavailable; the resulting
        // exception is caught and "" is returned.
        try {
            return context().getExternalCacheDir().getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    //获取SD设备上的公共的存储空间的目录
    public String getExternalStorageDirectory() {
        try {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    //获取应用在外部存储上的私有文件目录，APP卸载时会被删除
    public String getExternalFilesDir() {
        String path = "";
        try {
            // An empty type selects the root of the app's external files folder; any failure
            // leaves path as "".
            path = context().getExternalFilesDir("").getAbsolutePath();
        } catch (Exception e) {
        }
        return path;
    }

    //获取应用在外部存储上指定类型的私有文件目录，APP卸载时会被删除
    public String getExternalFilesDir(String type) {
        try {
            return context().getExternalFilesDir(type).getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    //    获得一个特定类型的绝对路径  应用程序在被卸载时，这些文件不会被删除
    public String getExternalStoragePublicDirectory() {
        String path = "";
        try {
            // Any exception from the lookup leaves path as "".
            path = Environment.getExternalStoragePublicDirectory("").getAbsolutePath();
        } catch (Exception e) {
        }
        return path;
    }

    //    获得一个特定类型的绝对路径  应用程序在被卸载时，这些文件不会被删除
    public String getExternalStoragePublicDirectory(String type) {
        // Returns "" on any exception instead of propagating it.
        try {
            return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    public String getFileName(String localPath) {
        // Returns only the last path component; java.io.File drops a trailing separator, so "a/b/"
        // gives "b".
        File file = new File(localPath);
        return file.getName();
    }

    /**
     * Returns -1 when the path exists neither on disk nor in assets and -999 on an I/O error.
     * Otherwise the result is what available() reports on a freshly opened stream, not a size read
     * from file metadata.
     */
    public int fileLength(String path) {
        InputStream inputStream = null;
        int length = 0;
        try {
            if (exists(path)) {
                inputStream = new FileInputStream(path);
            } else if (existsInAssets(path)) {
                inputStream = getAssetsFileStream(path);
            } else {
                return -1;
            }
            length = inputStream.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -999;
        } catch (IOException e) {
            e.printStackTrace();
            return -999;
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return length;
    }

    /**
     * Receives a ResponseModel for every outcome of unZip and UnZipFolder, success or error alike.
     */
    public interface OnUnZipListener {
        void onUnZipResult(ResponseModel<UnZipModel> responseModel);
    }

}
