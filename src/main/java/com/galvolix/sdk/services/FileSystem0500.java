/*
 * Exposes file operations and storage-path lookups as numbered codes. codes() lists the handled
 * ids, and call() switches on an id and delegates to galvoLix().stream(), always answering with
 * text. Upload and download run on the shared OkHttp client, so call() returns "success" once the
 * request is queued, and the real outcome arrives later as a JSON callback under the same id.
 * Unzip also reports its outcome through callback. In test mode, init_test_button registers sample
 * buttons whose prepared arguments use the same formats call() parses.
 */
package com.galvolix.sdk.services;

import android.content.Context;

import com.galvolix.sdk.GalvoLixID;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class FileSystem0500 extends KKServices {

    /**
     * Content type declared for every uploaded file part, whatever the file actually holds.
     */
    public static final MediaType MEDIA_TYPE_HTML
            = MediaType.parse("text/html");
    /**
     * One client is shared by every upload and download of this service, so their requests go
     * through the same dispatcher and connection pool.
     */
    final OkHttpClient http_client = new OkHttpClient();

    @Override
    public ArrayList<Integer> codes() {
        // Fills code_list only on the first call; later calls return the same list, so repeated
        // queries never add duplicate ids.
        if (code_list.size() == 0) {
            code_list.add(GalvoLixID.KK_FILE_MKDIR);
            code_list.add(GalvoLixID.KK_FILE_RNDIR);
            code_list.add(GalvoLixID.KK_FILE_CREATEFILE);
            code_list.add(GalvoLixID.KK_FILE_LOADFILE);
            code_list.add(GalvoLixID.KK_FILE_RMFILE);
            code_list.add(GalvoLixID.KK_FILE_EXIST);
            code_list.add(GalvoLixID.KK_FILE_UPLOAD);
            code_list.add(GalvoLixID.KK_FILE_DOWNLOAD);
            code_list.add(GalvoLixID.KK_FILE_UNZIP);
            code_list.add(GalvoLixID.KK_FILE_COPYASSETSTOSD);
            code_list.add(GalvoLixID.KK_FILE_LENGTH);
            code_list.add(GalvoLixID.KK_FILE_WRITABLEPATH);
            code_list.add(GalvoLixID.KK_FILE_CACHEPATH);
            code_list.add(GalvoLixID.KK_FILE_ROOTPATH);
            code_list.add(GalvoLixID.KK_FILE_FILEPATH);
            code_list.add(GalvoLixID.KK_FILE_DBPATH);
            code_list.add(GalvoLixID.KK_FILE_EXTERNAL_ROOT);
            code_list.add(GalvoLixID.KK_FILE_EXTERNAL_CACHE);
            code_list.add(GalvoLixID.KK_FILE_EXTERNAL_FILE);
            code_list.add(GalvoLixID.KK_FILE_EXTERNAL_PUBLIC_FILE);
        }
        return code_list;
    }

    @Override
    public void init(Context context) {
        // Logs the root, file, cache and writable paths once at start so they can be checked in
        // the log.
        info("根目录:" + galvoLix().stream().getRootPath());
        info("文件目录:" + galvoLix().stream().getAppFileWritablePath());
        info("缓存目录:" + galvoLix().stream().getAppCacheWritablePath());
        info("可写目录:" + galvoLix().stream().getAppWritablePath());
    }

    @Override
    protected void init_test_button() {
        super.init_test_button();
        // All sample paths sit under a galvolix folder inside the cache path; the file made by the
        // create button is the one the load, delete, exists, upload, copy and length buttons then
        // use.
        String test_dir = galvoLix().stream().getAppCacheWritablePath() + "/galvolix";
        String test_filename = test_dir + "/testfile.txt";

        add_test_button(500, "创建文件夹", "500", test_dir);
        add_test_button(501, "删除文件夹", "500", test_dir);
        // JSONObject.put declares the checked JSONException, hence the try around building the
        // JSON arguments.
        try {
            // The create-file button gets a JSON object with path and content, the two keys the
            // KK_FILE_CREATEFILE case reads.
            JSONObject _args_ = new JSONObject();
            _args_.put("path", test_filename);
            _args_.put("content", "content of testfile");
            add_test_button(502, "创建文件", "500", _args_.toString());
            add_test_button(503, "加载文件", "500", test_filename);
            add_test_button(504, "删除文件", "500", test_filename);
            add_test_button(505, "判断文件", "500", test_filename);


            // Upload arguments carry url, path and a nested headers object whose pairs are each
            // copied onto the request.
            JSONObject upload_args = new JSONObject();
            JSONObject upload_headers = new JSONObject();
            upload_headers.put("archor", "tester");
            upload_args.put("headers", upload_headers);
            upload_args.put("url", "https://files.example/tests_php/upload.php");
            upload_args.put("path", test_filename);

            add_test_button(506, "文件上传", "500", upload_args.toString());

            JSONObject download_args = new JSONObject();
            JSONObject download_headers = new JSONObject();
            download_headers.put("archor", "tester");
            download_args.put("url", "https://storage.example/users/rand10/role1.json");
            download_args.put("headers", download_headers);
            add_test_button(507, "文件下载", "500", download_args.toString());

            // The copy button supplies remotepath and targetpath, the keys the
            // KK_FILE_COPYASSETSTOSD case reads.
            JSONObject copy_args = new JSONObject();
            String copy_to_path = test_dir + "/copyfile.txt";
            copy_args.put("remotepath", test_filename);
            copy_args.put("targetpath", copy_to_path);
            add_test_button(509, "复制文件", "500", copy_args.toString());

            add_test_button(510, "文件长度", "500", test_filename);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Path buttons send no default arguments, so their cases take the empty-args branch where
        // one exists.
        add_test_button(511, "可写路径", "500");
        add_test_button(512, "缓存路径", "500");

        add_test_button(513, "根路径", "500");
        add_test_button(514, "文件路径", "500");
        add_test_button(515, "数据库路径", "500");
        add_test_button(516, "外部根路径", "500");
        add_test_button(517, "外部缓存路径", "500");
        add_test_button(518, "外部文件路径", "500");
        add_test_button(519, "外部公共路径", "500");

    }

    @Override
    public String call(int code, String args) {
        // Every case answers with text; cases that break, and ids not handled here, fall through
        // to the final return of the code itself.
        switch (code) {
            case GalvoLixID.KK_FILE_MKDIR:{
                // 500	创建文件夹
                return "" + galvoLix().stream().mkdir(args);
            }
            case GalvoLixID.KK_FILE_RNDIR:{
                // 501	强制删除文件夹
                return "" + galvoLix().stream().deleteDirWithFile(args);
            }
            case GalvoLixID.KK_FILE_CREATEFILE:{
                // 502	创建文件
                JSONObject _args_ = str2Json(args);
                // Missing keys default to the empty string, so an absent or empty path is rejected
                // with "error" before any file is touched.
                String path = getJValue(_args_, "path", "");
                String content = getJValue(_args_, "content", "");
                if (!notNullOrEmpty(path))
                    return "error";
                else
                    return "" + galvoLix().stream().createFile(path, content);
            }
            case GalvoLixID.KK_FILE_LOADFILE:{
                // 503	加载文件
                if (notNullOrEmpty(args))
                    return galvoLix().stream().loadFileContent(args);
                // With empty args nothing is loaded, and call() returns the code number as text
                // instead of file content.
                break;
            }
            case GalvoLixID.KK_FILE_RMFILE:{
                // 504	删除文件
                if (notNullOrEmpty(args))
                    return "" + galvoLix().stream().delete(args);
                // As with loading, empty args skip the delete and the code number is returned.
                break;
            }
            // Empty input gives "false". Otherwise the result is true if the path exists on the
            // filesystem or, failing that, among the app assets.
            case GalvoLixID.KK_FILE_EXIST:{
                // 505	判断文件
                if (is_empty_text(args))
                    return "false";
                else
                    return "" + (galvoLix().stream().exists(args) || galvoLix().stream().existsInAssets(args));
            }
            case GalvoLixID.KK_FILE_UPLOAD:{
                // 506	文件上传
                JSONObject _args_ = str2Json(args);
                // Checks run in the order url, path, then file existence, and each gives its own
                // failure text without sending anything.
                String upload_file_path = getJValue(_args_, "path", "");
                String url_upload = getJValue(_args_, "url", "");
                if (is_empty_text(url_upload)) {
                    return "failed with empty url";
                }
                if (is_empty_text(upload_file_path)) {
                    return "failed with upload path";
                }
                File upload_file = new File(upload_file_path);
                if (!upload_file.exists()) {
                    return "failed with upload file is not exists.";
                }
                Request.Builder request_builder = new Request.Builder()
                        .url(url_upload);
                // + json data to header
                if (_args_.has("headers")) {
                    // Headers are copied in the JSONObject's key order. The first uses header(),
                    // which replaces any value already set for that name; the rest use
                    // addHeader(), which appends. Missing values become "".
                    JSONObject headers_json = getJObjValue(_args_, "headers");
                    int header_index = 0;
                    String header_key;
                    String header_value;
                    Iterator<String> iterator = headers_json.keys();
                    while (iterator.hasNext()) {
                        header_key = iterator.next();
                        header_value = getJValue(headers_json, header_key, "");
                        if (header_index == 0) {
                            request_builder.header(header_key, header_value);
                        } else {
                            request_builder.addHeader(header_key, header_value);
                        }
                        header_index++;
                    }
                }

                // The file is sent as the multipart form field userfile, named file.txt and typed
                // text/html, whatever its real name or content.
                RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("userfile", "file.txt",
                                RequestBody.Companion.create(upload_file, MEDIA_TYPE_HTML))
                        .build();

                Request request = request_builder.post(requestBody)
                        .build();

                // enqueue returns at once and runs these callbacks on an OkHttp background thread,
                // so callback() is invoked off the calling thread.
                http_client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request reports code -1 together with the exception message and
                        // the url, then logs the error.
                        JSONObject _cb_ = new JSONObject();
                        try {
                            _cb_.put("code", -1);
                            _cb_.put("msg", e.getMessage());
                            _cb_.put("url", url_upload);
                        } catch (Exception eee) {
                            eee.printStackTrace();
                        }
                        callback(GalvoLixID.KK_FILE_UPLOAD, _cb_);
                        error(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Status code, message and url are always sent; the body text is added
                        // only for 2xx responses.
                        JSONObject _cb_ = new JSONObject();
                        try {
                            _cb_.put("code", response.code());
                            _cb_.put("msg", response.message());
                            _cb_.put("url", url_upload);
                            // fill in body
                            if (response.isSuccessful()) {
                                _cb_.put("body", response.body().string());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Closing hands the connection back to the client, and it runs even when
                        // filling the JSON threw.
                        response.close();
                        callback(GalvoLixID.KK_FILE_UPLOAD, _cb_);
                        // transaction finished.
                    }
                });
                // Means only that the request was queued; the upload result comes later through
                // callback(KK_FILE_UPLOAD, ...).
                return "success";
            }
            case GalvoLixID.KK_FILE_DOWNLOAD:{
                // 507	文件下载
                JSONObject _args_ = str2Json(args);
                String local_path = getJValue(_args_, "path", "");
                String url = getJValue(_args_, "url", "");
                if (is_empty_text(url)) {
                    return "failed with empty url";
                }
                // Without a path, the file is saved in the cache folder under the name getFileName
                // derives from the url.
                if (is_empty_text(local_path)) {
                    local_path = galvoLix().stream().getAppCacheWritablePath() + "/" + galvoLix().stream().getFileName(url);
                }


                Request.Builder request_builder = new Request.Builder()
                        .url(url);
                // + json data to header
                if (_args_.has("headers")) {
                    // Headers are copied exactly as for upload: header() for the first key,
                    // addHeader() for the rest.
                    JSONObject headers_json = getJObjValue(_args_, "headers");
                    int header_index = 0;
                    String header_key;
                    String header_value;
                    Iterator<String> iterator = headers_json.keys();
                    while (iterator.hasNext()) {
                        header_key = iterator.next();
                        header_value = getJValue(headers_json, header_key, "");
                        if (header_index == 0) {
                            request_builder.header(header_key, header_value);
                        } else {
                            request_builder.addHeader(header_key, header_value);
                        }
                        header_index++;
                    }
                }
                Request request = request_builder
                        .build();

                // Anonymous classes can capture only effectively final locals, and local_path may
                // have been reassigned above, hence this copy.
                String finalLocal_path = local_path;
                http_client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        JSONObject _cb_ = new JSONObject();
                        try {
                            _cb_.put("code", -1);
                            _cb_.put("msg", e.getMessage());
                            _cb_.put("url", url);
                        } catch (Exception eee) {
                            eee.printStackTrace();
                        }
                        callback(GalvoLixID.KK_FILE_DOWNLOAD, _cb_);
                        error(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // try-with-resources closes the body after the callback is sent, on every
                        // path through this method.
                        try (ResponseBody responseBody = response.body()) {
                            JSONObject _cb_ = new JSONObject();
                            try {
                                _cb_.put("code", response.code());
                                _cb_.put("msg", response.message());
                                _cb_.put("url", url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Non-2xx responses send only code, msg and url. A successful one also
                            // adds every response header as a key in the same object, plus the
                            // saved path and, if saving threw, an error message.
                            if (response.isSuccessful()) {
                                try {

                                    Headers headers = response.headers();
                                    for (int i = 0, size = headers.size(); i < size; i++) {
                                        _cb_.put(headers.name(i), headers.value(i));
                                    }

                                    // The body stream is written to the local path; if createFile
                                    // reports false, whatever is left of the body is stored as
                                    // text under response.
                                    if (!galvoLix().stream().createFile(finalLocal_path, responseBody.byteStream())) {
                                        _cb_.put("response", responseBody.string());
                                    }
                                    // path is added whenever createFile returned without throwing,
                                    // whether it reported true or false.
                                    _cb_.put("path", finalLocal_path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        _cb_.put("error", e.getMessage());
                                    } catch (Exception e1) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            callback(GalvoLixID.KK_FILE_DOWNLOAD, _cb_);
                            // transaction finished.
                        }
                    }
                });
                // As with upload, this only confirms the request was queued.
                return "success";
            }
            // This case has no braces, so its locals are scoped to the whole switch; that is why
            // later cases must use other names such as copy_args.
            case GalvoLixID.KK_FILE_UNZIP:
                // 508	文件解压
                JSONObject _args_ = str2Json(args);
                // A missing zip or path becomes the empty string and is passed to unZip unchecked.
                String zip_file_path = getJValue(_args_, "zip", "");
                String out_path = getJValue(_args_, "path", "");
                // The outcome is sent later as "success,<zip path>" or "failed,<zip path>"; on
                // failure the model's message is logged as well.
                galvoLix().stream().unZip(zip_file_path, out_path, model -> {
                    if (model.isSucceed()) {
                        FileSystem0500.this.callback(GalvoLixID.KK_FILE_UNZIP, "success," + zip_file_path);
                    } else {
                        FileSystem0500.this.error(model.getMsg());
                        FileSystem0500.this.callback(GalvoLixID.KK_FILE_UNZIP, "failed," + zip_file_path);
                    }
                });
                // Falls through to the final return, so the immediate answer is the code number as
                // text, not the unzip result.
                break;
            case GalvoLixID.KK_FILE_COPYASSETSTOSD:{
                // 509	复制文件
                if (!notNullOrEmpty(args))
                    return "errorpath";
                JSONObject copy_args = str2Json(args);
                // remotepath defaults to ky_res when absent; targetpath defaults to the empty
                // string.
                String old_full_path = getJValue(copy_args, "remotepath", "ky_res");
                String new_full_path = getJValue(copy_args, "targetpath", "");

                // A real file takes priority, and the same path is looked up in the assets only
                // when nothing exists there. If neither has it, the result is "notexists".
                if (galvoLix().stream().exists(old_full_path)) {
                    galvoLix().stream().copyFiles(old_full_path, new_full_path);
                    return "success";
                } else if (galvoLix().stream().existsInAssets(old_full_path)) {
                    galvoLix().stream().copyAssets(old_full_path, new_full_path);
                    return "success";
                } else
                    return "notexists";
            }
            case GalvoLixID.KK_FILE_LENGTH:{
                // 510	文件长度
                return "" + (galvoLix().stream().fileLength(args));
            }
            // Empty args give the base writable path; otherwise args goes to the overload that
            // takes it.
            case GalvoLixID.KK_FILE_WRITABLEPATH:{
                // 511	可写路径
                if (is_empty_text(args))
                    return galvoLix().stream().getAppWritablePath();
                else
                    return galvoLix().stream().getAppWritablePath(args);
            }
            case GalvoLixID.KK_FILE_CACHEPATH:{
                // 512	缓存路径
                return galvoLix().stream().getAppCacheWritablePath();
            }
            case GalvoLixID.KK_FILE_ROOTPATH:{
                // 513	根路径
                return galvoLix().stream().getRootPath();
            }
            case GalvoLixID.KK_FILE_FILEPATH:{
                // 514	文件路径
                return galvoLix().stream().getAppFileWritablePath();
            }
            // args is passed straight through, so an empty value reaches getDatabasePath
            // unchanged.
            case GalvoLixID.KK_FILE_DBPATH:{
                // 515	数据库路径
                return galvoLix().stream().getDatabasePath(args);
            }
            case GalvoLixID.KK_FILE_EXTERNAL_ROOT:
                // 516	外部根路径
                return galvoLix().stream().getExternalStorageDirectory();
            case GalvoLixID.KK_FILE_EXTERNAL_CACHE:
                // 517	外部缓存路径
                return galvoLix().stream().getExternalCachePath();
            // As with the writable path, empty args pick the no-argument overload.
            case GalvoLixID.KK_FILE_EXTERNAL_FILE:
                // 518	外部文件路径
                if (is_empty_text(args))
                    return galvoLix().stream().getExternalFilesDir();
                else
                    return galvoLix().stream().getExternalFilesDir(args);
            case GalvoLixID.KK_FILE_EXTERNAL_PUBLIC_FILE:
                // 519	外部公共路径
                if (is_empty_text(args))
                    return galvoLix().stream().getExternalStoragePublicDirectory();
                else
                    return galvoLix().stream().getExternalStoragePublicDirectory(args);
        }
        // Reached by unhandled codes and by the cases that break, so the caller gets the code
        // itself back as text.
        return "" + code;
    }
}
