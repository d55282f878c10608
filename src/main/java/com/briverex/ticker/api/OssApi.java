/*
 * Sends local files to object storage as plain HTTP PUT requests through one OkHttpClient, reached
 * through a lazily made shared instance. uploadOssFiles walks the list on a new thread. It builds
 * each target URL from Api's endpoint and bucket, then reports each file's success or failure
 * through the batch callback. A final onFinish follows once all files have been tried.
 */
package com.briverex.ticker.api;

import android.content.Context;

import com.briverex.ticker.api.oss.OssFile;
import com.briverex.ticker.api.result.ResultError;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Object storage (R.string.oss_endpoint, oss_bucket): files are put under a folder, each named by
 * its uuid.
 */
public class OssApi {
    /**
     * Created on the first getInstance call and kept for the life of the process, so every upload
     * shares the one OkHttpClient below.
     */
    private static OssApi instance;
    private final OkHttpClient client = new OkHttpClient();

    public static OssApi getInstance() {
        if (instance == null) {
            instance = new OssApi();
        }
        return instance;
    }

    /**
     * Uploads the files one after another on a worker thread, calling back for each and then
     * onFinish.
     */
    public void uploadOssFiles(Context context, List<OssFile> files, String folder, Api.BatchResultsCallback<OssFile> callback) {
        // The method returns at once. Every callback runs on this new thread rather than the
        // caller's, so work that must run on the main thread has to be posted back from inside
        // them.
        new Thread(() -> {
            for (int i = 0; i < files.size(); i++) {
                OssFile ossFile = files.get(i);
                String name = ossFile.file.getName();
                // The extension keeps its leading dot and starts at the last dot: "a.tar.gz" gives
                // ".gz", and "photo" gives "", so that object is named by the uuid alone.
                String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                // For example, folder "moments", uuid "u1" and file "a.jpg" give
                // endpoint/bucket/moments/u1.jpg. The same string becomes the OssFile's url on
                // success.
                String url = Api.ossEndpoint + "/" + Api.ossBucket + "/" + folder + "/" + ossFile.uuid + extension;
                Request request = new Request.Builder().url(url)
                        .put(RequestBody.create(ossFile.file, MediaType.get("application/octet-stream")))
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    // A non-2xx status is turned into an IOException, so it takes the same failure
                    // path as a network error.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    ossFile.url = url;
                    callback.onProgress(i, files.size(), ossFile);
                } catch (IOException e) {
                    ResultError error = new ResultError();
                    error.code = ResultError.CODE_FAIL;
                    error.message = e.getMessage();
                    error.exception = e;
                    // A failed file does not stop the loop. Its url stays unset, and the next file
                    // is still tried.
                    callback.onFailure(i, error);
                }
            }
            // Reached after every file has been tried, whether any failed or not.
            callback.onFinish();
        }).start();
    }
}
