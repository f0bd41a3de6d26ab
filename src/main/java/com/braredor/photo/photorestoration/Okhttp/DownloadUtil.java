/*
 * Saves a remote file as saveDir/fileName through the shared HttpUtil client. It creates the
 * folder when needed and reports progress, success or failure to an OnDownloadListener. get()
 * lazily creates one instance that holds no per-download state, so downloads can overlap.
 */
package com.braredor.photo.photorestoration.Okhttp;

import com.caltetia.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file. The listener is called on the network thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;

    /**
     * synchronized so two threads calling get() at the same moment still share one instance.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            // Api.url may swap the host; a malformed URL fails at once, on the caller's thread.
            request = new Request.Builder().url(Api.url(url)).build();
        } catch (Exception e) {
            listener.onDownloadFailed();
            return;
        }
        HttpUtil.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closed before reporting because this early return comes before the try whose
                    // finally closes the response.
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                long total = body.contentLength();
                long sum = 0;
                byte[] buf = new byte[8192];
                try (InputStream is = body.byteStream();
                     OutputStream fos = new FileOutputStream(new File(dir, fileName))) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is reported after every chunk, so the same percent can repeat;
                        // with no Content-Length nothing is reported before success.
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed();
                    // Returning here skips onDownloadSuccess; the finally still closes the
                    // response.
                    return;
                } finally {
                    response.close();
                }
                // Reached only after the streams and the response are closed, so the file is
                // complete.
                listener.onDownloadSuccess();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
