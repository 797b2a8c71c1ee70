/** Stand-in for the maker's network library: an HTTP file download. */
package com.hb.net.download.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    public interface DownloadListener {
        void onAbort();

        void onLoad();

        void onFailed();

        void onSuccess(String localFile);

        void onLoading(long total, long current);
    }

    /**
     * Downloads url into dir/fileName on a background thread; the listener hears on the main
     * thread. A reply other than 200 or a failed transfer removes the file and calls onFailed.
     */
    public static void downFile(String fileName, String dir, final String url, final DownloadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final File file = new File(dir, fileName);
        listener.onLoad();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        final long total = conn.getContentLength();
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            final long loaded = current;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLoading(total, loaded);
                                }
                            });
                        }
                        out.close();
                        in.close();
                        ok = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!ok) {
                    file.delete();
                }
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess(file.getAbsolutePath());
                        } else {
                            listener.onFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
