/*
 * Serves thumbnail drawables decoded from asset paths, all from one app-wide instance. A caller
 * passes a path and a callback to getThumbnail. A drawable already cached comes back at once.
 * Otherwise a single background thread decodes the asset, and the main thread then stores it in
 * the LRU cache and hands it to the callback. The cache is written only on the main thread.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads the gallery's thumbnails from the assets off the main thread and keeps them in memory.
 */
public final class AdHelper {
    private static AdHelper instance;

    private final AssetManager assets;
    private final Resources resources;
    /**
     * Capacity counts entries, not bytes, because sizeOf isn't overridden: up to 100 thumbnails
     * stay, and the least recently used goes first.
     */
    private final LruCache<String, BitmapDrawable> thumbnails = new LruCache<String, BitmapDrawable>(100);
    /**
     * One thread, so loads run one after another in the order they were asked for.
     */
    private final Executor loader = Executors.newSingleThreadExecutor();

    private AdHelper(Context context) {
        assets = context.getAssets();
        resources = context.getResources();
    }

    public static synchronized AdHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity alive.
            instance = new AdHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the thumbnail at once when it is loaded already; otherwise returns null and hands it
     * to the callback on the main thread once it is loaded.
     */
    public BitmapDrawable getThumbnail(final String assetPath, final ThumbnailCallback callback) {
        BitmapDrawable thumbnail = thumbnails.get(assetPath);
        if (thumbnail != null) {
            return thumbnail;
        }
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable loaded = load(assetPath);
                // An asset that fails to open gives null; the callback is then never called and
                // the view keeps whatever it showed.
                if (loaded == null) {
                    return;
                }
                // The cache write and the callback run on the main thread because the callback
                // sets the image on a view.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        thumbnails.put(assetPath, loaded);
                        callback.onThumbnailLoaded(loaded);
                    }
                });
            }
        });
        // Null tells the caller to wait for the callback.
        return null;
    }

    private BitmapDrawable load(String assetPath) {
        try {
            InputStream in = assets.open(assetPath);
            try {
                // The stream is closed in finally, whether decoding returns or throws.
                return new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
