/*
 * Keeps a local cache of time-windowed splash entities and their images, and serves the entity
 * that is active now to a callback supplied by the caller. refreshSplashCache, which onStartOff
 * also calls when autoMake is true, asks the server for data at most once every three hours. The
 * response is handled on a background thread, which stamps the refresh time, stores the response
 * as JSON in preferences, deletes images no longer referenced and downloads new ones into files
 * named by each entity's image md5. requestShowSplash reads that JSON on a background thread,
 * picks the first entity with a segment covering the current second, decodes its file and posts
 * showSplash or onClear to the main thread. The preferences store, image directory and callback
 * field are shared by these paths, and one instance is created on the first getInstance call.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.didi.sdk.business.api.DebugConfigProvider;
import com.didi.sdk.business.api.BusinessEnvironment;
import com.didi.sdk.business.api.PreferenceManagerProvider;
import com.didi.sdk.business.api.PreferenceStoreFactory;
import com.didi.sdk.business.api.SdkLogger;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.ScreenSize;
import com.didichuxing.foundation.util.FileUtils;
import com.didichuxing.foundation.util.IoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.SplashApi;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.TrackUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * <pre>
 * 曲线闪屏管理类
 *
 * desc   : 注意线程安全问题
 * </pre>
 */
public final class SplashManager implements OnlineStateBusinessServiceProvider.OnlineStateListener,
        OnlineStateBusinessServiceProvider.Keep {

    private static final String TAG = "SplashManager";

    private static final String PREFS_NAME = "HH_SplashSetting";
    private static final String KEY_SPLASH_DATA = "splash_data";
    private static final String KEY_REFRESH_INTERVAL = "splash_refresh_interval";
    private static final String PIC_DIR_NAME = "Pic";
    /** 外部存储目录不可用时使用 - 开屏 */
    private static final String FALLBACK_PIC_DIR = "/splash/pic/";

    /**
     * Three hours, 10,800,000 ms, which still fits in an int.
     */
    private static final int REFRESH_INTERVAL_MS = 1000 * 60 * 60 * 3;
    /**
     * Passed to Bitmap.compress; the only format used here is PNG, which is lossless, so Android
     * ignores this value.
     */
    private static final int IMAGE_QUALITY = 100;

    /** 文件下载缓存后缀 */
    private static final String TMP_SUFFIX = ".tmp";

    private final PreferenceStoreFactory.PreferenceStore prefs;
    /** 闪屏缓存文件夹 */
    private File imageDir;
    /**
     * Set by requestShowSplash and cleared by detachCallback; the posted runnables read this field
     * when they run, not when they are posted.
     */
    private SplashCallback callback;

    /**
     * Kept in memory and mirrored to preferences under KEY_REFRESH_INTERVAL, so the three-hour
     * throttle survives a process restart; zero means no refresh has ever been recorded.
     */
    private long lastRefreshTime;
    /** UI回调线程 */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Loads the last refresh time before anything can call shouldRefresh, and creates the image
     * directory before any image file is read or written.
     */
    private SplashManager() {
        // 初始化存储设备
        prefs = PreferenceManagerProvider.getInstance().getStore(PREFS_NAME);
        // 需要用于比较, 因此需要取出来
        lastRefreshTime = prefs.getLong(KEY_REFRESH_INTERVAL, 0);
        // 初始化缓存目录
        initImageCacheDir();
        // From this point, onStartOff events can start refreshes.
        OnlineStateBusinessService.getInstance().addListener(this);
    }

    /**
     * The holder class is initialized on the first call, so the constructor runs then and runs
     * once.
     */
    public static SplashManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Description: 由外部手动触发刷新曲线闪屏数据
     */
    public void refreshSplashCache() {
        // For example, if the last refresh was two hours ago, 7,200,000 is less than 10,800,000,
        // so no request is sent.
        if (!shouldRefresh()) {
            logInfo(TAG, "skip refresh splash cache.");
            return;
        }
        // 异步请求接口
        requestSplashFromServer();
        logInfo(TAG, "start refresh splash cache.");
    }

    /**
     * Description: 主动获取曲线闪屏数据
     * <p>
     * 考虑到闪屏时机的特殊性，该方法直接回调设计
     *
     * @param callback 回调
     */
    public void requestShowSplash(@NonNull SplashCallback callback) {
        // Stored before the background work starts, so the dispatch methods below can see it; a
        // later call replaces it.
        this.callback = callback;
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                SplashResponse.Entity entity = getCachedEntity();
                // With no stored data, no entity active now, or no md5 there is no file name to
                // look up, so the caller is told to close the splash.
                if (entity == null || TextUtil.isEmpty(entity.getImageMd5())) {
                    notifyCallbackClear();
                    return;
                }
                // The file name is the md5 itself; the bitmap is null when preDownloadImages has
                // not yet written that file or decoding fails.
                Bitmap bitmap = loadFileAsBitmap(entity.getImageMd5());
                if (bitmap != null) {
                    dispatchSplash(entity, bitmap);
                    return;
                }
                // Code 1 records a failure to show the entity's image; the caller still receives
                // onClear.
                TrackUtils.trackMarketingResourceFailShow("d_swan_startpage",
                        1, entity.logData);
                notifyCallbackClear();
            }
        });
    }

    /**
     * 从缓存中读取需要显示的曲线闪屏实体
     *
     * @return 曲线闪屏实体
     */
    @AnyThread
    @Nullable
    private SplashResponse.Entity getCachedEntity() {
        SplashResponse cache = loadSplashData();
        if (cache == null) {
            return null;
        }
        // May rewrite the stored JSON if entities without time segments are dropped.
        return pickActiveEntity(cache);
    }

    // 线程保护
    private void dispatchSplash(final SplashResponse.Entity entity, final Bitmap bitmap) {
        // Checked on the calling thread to avoid posting when there is no one to notify, and
        // checked again on the main thread because detachCallback may clear the field before the
        // post runs.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showSplash(entity, bitmap);
                }
            }
        });
    }

    /**
     * Same double null check as dispatchSplash, telling the caller that there is nothing to show.
     */
    private void notifyCallbackClear() {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onClear();
                }
            }
        });
    }

    /**
     * 从缓存目录取得曲线闪屏图片
     *
     * @param imgUrlMd5 图片的md5值
     * @return 可能为null, 需要注意
     */
    @AnyThread
    @Nullable
    private Bitmap loadFileAsBitmap(@NonNull String imgUrlMd5) {
        try {
            // Decodes the cached file, scaled for the screen size; any exception gives null, which
            // the caller handles as a failed show.
            return ImageLoader.loadBitmap(BusinessEnvironment.get().getAppContext(),
                    getImageFile(imgUrlMd5),
                    ScreenSize.getWidth(),
                    ScreenSize.getHeight());
        } catch (Exception e) {
            logError(TAG, "Failed to loadFileAsBitmap.", e);
            return null;
        }
    }

    @AnyThread
    private void requestSplashFromServer() {
        // Callbacks arrive on a worker thread; a null response is only logged, so neither the
        // refresh time nor the cache changes and the next refresh request tries again.
        new SplashApi().requestSplash(new NetRequestCallback<SplashResponse>() {
            @WorkerThread
            @Override
            public void onReceiveResponse(String requestId, SplashResponse resp) {
                if (resp == null) {
                    logInfo(TAG, "Splash pic: update picture exception.");
                    return;
                }
                logInfo(TAG, "requestSplash resp: " + resp);
                handleResponseAsync(resp);
            }

            @WorkerThread
            @Override
            public void onReceiveError(String requestId, BaseNetResponse errorResponse) {
                if (errorResponse == null) {
                    return;
                }
                logInfo(TAG, "Splash pic: update picture err. msg is "
                        + errorResponse.errno
                        + ", msg = "
                        + (TextUtils.isEmpty(errorResponse.errmsg) ? "empty" : errorResponse.errmsg));
                String errorMessage = errorResponse.errmsg;
                final Context context = BusinessEnvironment.get().getAppContext();
                // Errors whose message equals the local network-error string are only logged; any
                // other error is tracked with code 2.
                if (!context.getString(R.string.hh_main_driver_sdk_local_err_network)
                        .equals(errorMessage)) {
                    TrackUtils.trackMarketingResourceFailShow(
                            "d_swan_startpage", 2, null);
                }
            }
        });
    }

    /**
     * 异步保存曲线闪屏数据，清理过期的缓存图片并预下载新增的图片
     *
     * @param response 曲线闪屏请求结果
     */
    private void handleResponseAsync(final SplashResponse response) {
        // The steps run in this order on one background thread. Because the JSON is saved before
        // images are downloaded, requestShowSplash can briefly select an entity whose file does
        // not exist yet and then reports onClear.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // Stamped first, before saving or downloading, so the throttle starts from when
                // the response was received.
                markRefreshed();
                saveSplashData(response);
                // Returns only the entities that have no file in the cache, so images that are
                // already cached are not downloaded again.
                List<SplashResponse.Entity> deltaEntities = removeStaleImages(response);
                preDownloadImages(deltaEntities);
            }
        });

    }

    @AnyThread
    private void preDownloadImages(List<SplashResponse.Entity> deltaEntities) {
        if (deltaEntities == null || deltaEntities.isEmpty()) {
            return;
        }
        Context context = BusinessEnvironment.get().getAppContext();
        // Uses the system display metrics for the decode size, unlike loadFileAsBitmap, which uses
        // ScreenSize.
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < deltaEntities.size(); i++) {
            SplashResponse.Entity entity = deltaEntities.get(i);
            try {
                logInfo(TAG, "preDownloadSplashImage: " + entity.imageUrl);
                Bitmap bitmap = ImageLoader.loadBitmap(context,
                        entity.imageUrl, metrics.widthPixels,
                        metrics.heightPixels);
                // Only tracked here; a null bitmap still reaches saveBitmap, which returns false,
                // so no file is written.
                if (bitmap == null) {
                    TrackUtils.trackMarketingResourceFailShow(
                            "d_swan_startpage",
                            1, entity.logData);
                }
                // The image is written to "<md5>.tmp" and renamed to "<md5>" only after compress
                // succeeds, so requestShowSplash never decodes a partly written file under the
                // final name.
                File imageFile = getImageFile(entity.getImageMd5());
                File tempFile;
                sb.append(imageFile.getAbsolutePath());
                sb.append(TMP_SUFFIX);
                tempFile = new File(sb.toString());
                sb.setLength(0);
                // Each entity has its own try block, so one failure does not stop the downloads
                // for the rest of the list.
                boolean success = saveBitmap(bitmap, tempFile.getAbsolutePath(),
                        Bitmap.CompressFormat.PNG);
                if (success) {
                    tempFile.renameTo(imageFile);
                }
            } catch (Exception e) {
                logError(TAG, "Failed to preDownloadSplashImage " + entity.imageUrl, e);
            }
        }
    }

    /**
     * 删除过期的缓存图片
     *
     * @param response 服务端返回的启动页数据
     * @return {@code response} 中新增的、尚无缓存图片的实体
     */
    private List<SplashResponse.Entity> removeStaleImages(SplashResponse response) {
        logInfo(TAG, "clearSplashImgCache");
        // An invalid response wipes the whole directory and returns null, so nothing is
        // downloaded; saveSplashData also removes the stored JSON in this case.
        if (!response.isValid()) {
            FileUtils.deleteDir(imageDir);
            return null;
        }

        String[] fileList = imageDir.list();
        // An empty or unreadable directory means every entity in the response needs its image
        // downloaded.
        if (fileList == null || fileList.length == 0) {
            return response.entities;
        }
        // A mutable copy of the file names; a name is set to null once an entity claims it, so
        // every name still present afterwards, including any leftover ".tmp" file, is deleted.
        List<String> existingFiles = new ArrayList<>(Arrays.asList(fileList));
        List<SplashResponse.Entity> deltaEntities = null;
        // 按照最新的 {@link response} 标记哪些 md5 对应的图片被使用
        for (SplashResponse.Entity entity : response.entities) {
            // indexOf finds only the first match, so if two entities share an md5 the second one
            // is added to the delta list.
            int index = existingFiles.indexOf(entity.getImageMd5());
            if (index != -1) {
                existingFiles.set(index, null);
            } else {
                if (deltaEntities == null) {
                    deltaEntities = new ArrayList<>();
                }
                deltaEntities.add(entity);
            }
        }
        // 异步删除未被标记的图片
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                clearImageCache(existingFiles);
            }
        });

        return deltaEntities;
    }

    @WorkerThread
    private void clearImageCache(List<String> existingFiles) {
        logInfo(TAG, "start clear splash image cache.");
        // Skips the null entries, which are names still referenced by the new response.
        for (int i = 0; i < existingFiles.size(); i++) {
            String filename = existingFiles.get(i);
            if (filename == null) {
                continue;
            }
            File child = getImageFile(filename);
            deleteImageFile(child);
        }
    }

    private void deleteImageFile(File child) {
        if (child == null) {
            return;
        }
        if (child.exists()) {
            child.delete();
        }
    }

    private void markRefreshed() {
        lastRefreshTime = System.currentTimeMillis();
        prefs.putLong(KEY_REFRESH_INTERVAL, lastRefreshTime);
    }

    private boolean shouldRefresh() {
        // Zero forces a refresh on first use; otherwise at least REFRESH_INTERVAL_MS must have
        // passed since the stored time.
        return lastRefreshTime == 0
                || (System.currentTimeMillis() - lastRefreshTime) >= REFRESH_INTERVAL_MS;
    }

    /**
     * 从本地缓存中获取符合条件的启动页
     *
     * @param response 服务端返回的启动页数据
     * @return 可能为null
     */
    @WorkerThread
    @Nullable
    private SplashResponse.Entity pickActiveEntity(SplashResponse response) {
        // 筛选出符合条件的启动页
        long nowSeconds = System.currentTimeMillis() / 1000;
        // Time segments are tested in seconds, the current time in milliseconds divided by 1000.
        List<SplashResponse.Entity> entities = response.entities;
        if (entities == null) {
            return null;
        }
        SplashResponse.Entity result = null;
        boolean removedInvalidKey = false;
        ListIterator<SplashResponse.Entity> iterator = entities.listIterator();
        // Stops at the first entity with an active segment, so list order sets priority and
        // entities after the match are not checked or pruned.
        while (result == null && iterator.hasNext()) {
            SplashResponse.Entity entity = iterator.next();
            List<SplashResponse.Entity.TimeSegment> segments = entity.timeSegments;
            // Entities without segments can never be active, so they are removed from the loaded
            // list and then dropped from storage below.
            if (segments == null) {
                removedInvalidKey = true;
                iterator.remove();
                continue;
            }
            for (int i = 0; i < segments.size(); i++) {
                if (segments.get(i).isActiveAt(nowSeconds)) {
                    result = entity;
                    break;
                }
            }

        }
        // Writes the pruned list back so removed entities are not parsed again; the response is
        // loaded fresh from preferences each time, so only storage changes.
        if (removedInvalidKey) {
            saveSplashData(response);
        }
        return result;
    }

    private void initImageCacheDir() {
        Context context = BusinessEnvironment.get().getAppContext();
        // Uses app-specific external storage when it is available and falls back to internal files
        // otherwise, so imageDir is never null after construction.
        imageDir = context.getExternalFilesDir(PIC_DIR_NAME);
        if (imageDir == null) {
            imageDir = new File(context.getFilesDir(), FALLBACK_PIC_DIR);
        }
        if (!imageDir.exists()) {
            // A failed mkdirs is only logged; later file reads and writes in this directory then
            // fail and are caught where they happen.
            boolean succeed = imageDir.mkdirs();
            logInfo(TAG, "setup splashImgCacheDir "
                    + (succeed ? "succeed." : "failed."));
        }
    }

    /**
     * Every cache file is named by its image md5 alone, with no extension, inside imageDir.
     */
    private File getImageFile(String filename) {
        if (imageDir == null) {
            return null;
        }
        return new File(imageDir.getAbsolutePath(), filename);
    }

    private SplashResponse loadSplashData() {
        // Missing data comes back as the empty default and gives null, as does JSON that Gson
        // cannot parse.
        String data = prefs.getString(KEY_SPLASH_DATA, "");
        if (!TextUtil.isEmpty(data)) {
            try {
                return new Gson().fromJson(data, SplashResponse.class);
            } catch (JsonParseException e) {
                logError(TAG, "Failed to loadSplashData.", e);
                return null;
            }
        }
        return null;
    }

    private void saveSplashData(SplashResponse response) {
        logInfo(TAG, "saveSplashData");
        // An invalid response clears the stored data instead of saving it, so requestShowSplash
        // then finds no entity.
        if (!response.isValid()) {
            prefs.remove(KEY_SPLASH_DATA);
            return;
        }
        prefs.putString(KEY_SPLASH_DATA, new Gson().toJson(response));
    }

    /**
     * Holds the single instance, created when this class is first initialized.
     */
    private static class SingletonHolder {
        static final SplashManager INSTANCE = new SplashManager();
    }

    /**
     * 曲线闪屏的数据回调
     */
    public interface SplashCallback {
        /**
         * 外部展示曲线闪屏
         *
         * @param entity 曲线闪屏实体
         * @param bitmap 图片
         */
        void showSplash(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap);

        /**
         * 没拿到可展示的曲线闪屏数据，通知外部关闭展示页面
         */
        void onClear();
    }

    @Override
    public void onEndOff(boolean autoMake, @Nullable Bundle ext) {

    }

    @Override
    public void onStartOff(boolean autoMake, @Nullable Bundle ext) {
        // Refreshes only when autoMake is true, and even then shouldRefresh may skip the request.
        if (autoMake) {
            refreshSplashCache();
        }
    }

    /**
     * Returns false for a null or recycled bitmap, an empty path, or an IOException; the stream is
     * closed in every case.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath,
                                     Bitmap.CompressFormat compressFormat) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath)) {
            return false;
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            return bitmap.compress(compressFormat, IMAGE_QUALITY, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.close(outputStream);
        }
    }

    private void logInfo(String tag, String desc) {
        logError(tag, desc, null);
    }

    private void logError(String tag, String msg, Throwable tr) {
        if (!DebugConfigProvider.get().isDebuggable()) {
            SdkLogger.getInstance().error(tag, msg, tr);
        }
    }

    /**
     * Stops further showSplash and onClear deliveries, including runnables already posted that
     * have not run yet.
     */
    public void detachCallback() {
        callback = null;
    }
}
