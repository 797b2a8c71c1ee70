/** Stand-in for the maker's network library: simple HTTP file download. */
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
     * Downloads url into new File(dir, fileName) on a background thread.
     * Callbacks arrive on the main looper.
     */
    public static void downFile(final String fileName, final String dir, final String url,
                                final DownloadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(new File(dir, fileName), url, handler, listener);
            }
        }, "Downloader").start();
    }

    private static void download(final File target, String url, Handler handler,
                                 final DownloadListener listener) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                listener.onLoad();
            }
        }, listener);
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                fail(handler, listener);
                return;
            }
            final long total = conn.getContentLength();
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = conn.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            long current = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                final long done = current;
                post(handler, new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoading(total, done);
                    }
                }, listener);
            }
            out.close();
            out = null;
            final String path = target.getAbsolutePath();
            post(handler, new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(path);
                }
            }, listener);
        } catch (Exception e) {
            // IOException, or a url that is not http(s)
            closeQuietly(out);
            out = null;
            // drop what was written so far
            target.delete();
            fail(handler, listener);
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void fail(Handler handler, final DownloadListener listener) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                listener.onFailed();
            }
        }, listener);
    }

    private static void post(Handler handler, Runnable r, DownloadListener listener) {
        if (listener != null) {
            handler.post(r);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}
