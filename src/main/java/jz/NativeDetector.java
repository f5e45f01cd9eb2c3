/*
 * Loads a native detection library, puts the model files it needs in place on disk, and wraps the
 * library's detection and image-conversion calls behind null and exception guards. One shared
 * instance carries the state. loadNative creates the native handle, init stores the detection
 * environment and may copy bundled model assets into a private app directory, and loadModels hands
 * a model directory to the native side. The detect type held by the environment picks one pair of
 * file-name and MD5 arrays, and both the copy step and the check step walk that pair. Every native
 * wrapper first checks that the handle exists and returns a neutral value when it doesn't, so
 * calling one before loading is harmless; release drops the loaded models and the environment.
 */
package jz;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.tools.ultron.loader.SoLoader;
import com.didichuxing.alphaonesdk.AlphaOnesdkNative;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kz.ContextHolder;
import kz.ErrorListener;
import kz.LogUtils;
import kz.Md5Utils;
import kz.StreamUtils;

public class NativeDetector {
    /**
     * Detect-type codes matched against env.getDetectType(); the branches in prepareModels and
     * checkModelFiles compare against the same numbers written as literals, so a new type must be
     * added in both places.
     */
    public static final int DETECT_TYPE_BANKCARD = 3;
    public static final int DETECT_TYPE_CAR = 2;
    public static final int DETECT_TYPE_CAR_NEW = 6;
    public static final int DETECT_TYPE_FACE = 0;
    public static final int DETECT_TYPE_GOD = 1;
    public static final int DETECT_TYPE_GOD_OLD = 5;
    public static final int DETECT_TYPE_INTL_GOD = 4;
    public static final String LIB_NAME = "alphaonesdk";
    public static final String MODEL_FILES_DIR = "dfalpha_models";
    /**
     * Each file-name array is paired with an MD5 array of the same length, matched by index, so
     * entry i of one belongs to entry i of the other; reordering one without the other makes every
     * check fail.
     */
    public static final String[] MODEL_DOORGOD_FILES = {"door.detection.all.bin", "door.quality.all.bin", "door.screen.all.bin", "door.car_outlook.all.bin"};
    /**
     * Differs from MODEL_DOORGOD_FILES only at index 0; the other three files and their hashes are
     * shared between the two door lists.
     */
    public static final String[] MODEL_DOORGOD_FILES_NEW = {"door_detection_V2.all.bin", "door.quality.all.bin", "door.screen.all.bin", "door.car_outlook.all.bin"};
    public static final String[] MODEL_DOORGOD_FILES_NEW_MD5 = {"659b83a52626596802554154ce637fac", "1b0f9c8e3673b834170fff139a0989d8", "8b83194c523af1f29c4affaccad3c1bc", "72ecd1b42e2d13a0de195656ad6cb37f"};
    public static final String[] MODEL_DOORGOD_FILES_MD5 = {"9e86f950c222c211eba1239b9380859a", "1b0f9c8e3673b834170fff139a0989d8", "8b83194c523af1f29c4affaccad3c1bc", "72ecd1b42e2d13a0de195656ad6cb37f"};
    public static final String[] MODEL_DIFACE_FILES = {"sequerence-mobile-model-int8.all.bin", "quality.all.bin", "landmark.all.bin", "eye.all.bin", "eye_v2.all.bin", "light_detect.all.bin"};
    /**
     * The same five files as MODEL_DIFACE_FILES minus its first entry, with the hash array below
     * shortened the same way; it is chosen when attackEnabled is false.
     */
    public static final String[] MODEL_DIFACE_WITHOUT_ATTACK_MODEL_FILES = {"quality.all.bin", "landmark.all.bin", "eye.all.bin", "eye_v2.all.bin", "light_detect.all.bin"};
    public static final String[] MODEL_DIFACE_FILES_MD5 = {"6a71acf144effa056528a1645297ee3c", "c930e506ee274fd4dac8b70bdf7d4d8c", "9e07fdba6c2511586955da69492d1ccb", "ee32287b708f6eda86c06031029826bc", "075859841cf0a1b50dad8e4911db4fbd", "93ee10c478658d949b621469e015a00e"};
    public static final String[] MODEL_DIFACE_WITHOUT_ATTACK_MODEL_FILES_MD5 = {"c930e506ee274fd4dac8b70bdf7d4d8c", "9e07fdba6c2511586955da69492d1ccb", "ee32287b708f6eda86c06031029826bc", "075859841cf0a1b50dad8e4911db4fbd", "93ee10c478658d949b621469e015a00e"};
    public static final String[] MODEL_CAR_FILES = {"carface_detect_v2_fp16.all.bin", "carface_quality_v2_int8.all.bin", "carface_screen_v2_int8.all.bin"};
    public static final String[] MODEL_CAR_FILES_MD5 = {"0ca13e234aa4dc5dbf2d3180ac2e330c", "3256e8dd51798c503e0bca36cb0bf1b3", "a95083e41cd97e86cf3ff0ef3a13f0ff"};
    /**
     * MODEL_CAR_FILES plus a fourth file, so type 6 needs every type 2 file and one more.
     */
    public static final String[] MODEL_CAR_FILES_NEW = {"carface_detect_v2_fp16.all.bin", "carface_quality_v2_int8.all.bin", "carface_screen_v2_int8.all.bin", "model_0712.all.bin"};
    public static final String[] MODEL_CAR_FILES_NEW_MD5 = {"0ca13e234aa4dc5dbf2d3180ac2e330c", "3256e8dd51798c503e0bca36cb0bf1b3", "a95083e41cd97e86cf3ff0ef3a13f0ff", "14ee86d13bf3f2317622b431f9ed0d4d"};
    public static final String[] MODEL_BANKCARD_FILES = {"bank_card_detect_V1_1_fp16.all.bin"};
    public static final String[] MODEL_BANKCARD_FILES_MD5 = {"a4003f537bcfc574cf83750d502492f0"};
    public static final String[] MODEL_INTL_DOORGOD_FILES = {"detect.all.bin", "intl_quality.all.bin"};
    public static final String[] MODEL_INTL_DOORGOD_FILES_MD5 = {"c926e7196486575a7650c8b9a3991110", "5d8e3e4d52c7ccda0c5e0adb22baef53"};
    public DetectEnv env;
    public ErrorListener errorListener;
    /**
     * Guards enableFastMallocV2 so the native allocator setting is applied at most once per
     * process, even if the handle is created again.
     */
    public boolean fastMallocInited = false;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    public static volatile NativeDetector instance;
    public String modelDir;
    /**
     * Set by prepareModels or checkModelFiles to the list for the current detect type; null until
     * one of them matches a known type.
     */
    public String[] modelFiles;
    public String[] modelMd5s;
    /**
     * True only after modelInitNew succeeds; loadModels uses it to skip reloading and release uses
     * it to decide whether to unload.
     */
    public boolean modelLoaded;
    public AlphaOnesdkNative nativeSdk;
    /**
     * When true, init skips copying assets and loadModels reads models from modelDir rather than
     * the private app directory; it has to be set before init for the copy to be skipped.
     */
    public boolean useExternalDir = false;
    /**
     * Chooses between the face model set with and without its first file, and is passed to
     * modelInitNew as 1 or 0; it needs to be set before init and loadModels for both to agree.
     */
    public boolean attackEnabled = true;

    public interface LoadCallback {
        /**
         * Its result is passed to createNative and decides whether fast malloc is enabled.
         */
        boolean isReady();

        /**
         * Decides whether loadNative fetches the library through the remote loader or loads it
         * from the app.
         */
        boolean isRemote();

        void onError(String message);

        void onSuccess();
    }

    public interface ResultCallback {
        public static final int CODE_FAILED = 100001;
        public static final int CODE_SUCCESS = 100000;

        void onResult(int code, String message);
    }

    /**
     * Double-checked locking: the unsynchronized test avoids taking the lock once the instance
     * exists, and the test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static NativeDetector getInstance() {
        if (instance == null) {
            synchronized (NativeDetector.class) {
                if (instance == null) {
                    instance = new NativeDetector();
                }
            }
        }
        return instance;
    }

    /**
     * A handle that already exists means the library is loaded, so success is reported at once
     * without loading it again.
     */
    public void loadNative(Context context, LoadCallback loadCallback) {
        if (this.nativeSdk != null) {
            loadCallback.onSuccess();
        } else if (loadCallback.isRemote()) {
            loadLibraryRemote(loadCallback);
        } else {
            initWithLibrary(context, loadCallback);
        }
    }

    public final void loadLibraryRemote(final LoadCallback loadCallback) {
        try {
            // The load is asynchronous, so onSuccess or onFailure may run after this method
            // returns; the handle is created only inside the success callback, not here.
            SoLoader.hundredfourewkaciuss(LIB_NAME, new com.didi.tools.ultron.loader.hundredfourgispkd_2() {
                @Override
                public void onSuccess() {
                    NativeDetector.this.createNative(loadCallback.isReady());
                    loadCallback.onSuccess();
                }

                @Override
                public void onFailure(@NonNull Throwable th) {
                    loadCallback.onError("SoLoader.loadLibraryRemoteAsync:" + th);
                }
            });
        } catch (Throwable th) {
            // Catches errors thrown while starting the request, as opposed to failures reported
            // later through onFailure; both reach the callback with the same prefix.
            loadCallback.onError("SoLoader.loadLibraryRemoteAsync:" + th);
        }
    }

    public final void createNative(boolean enableFastMalloc) {
        // A new native handle replaces any earlier one each time this runs, but the fast malloc
        // step below runs only on the first call.
        this.nativeSdk = new AlphaOnesdkNative();
        // The flag is set before enableFastMalloc is checked, so if the first call passes false,
        // fast malloc is never enabled by a later call.
        if (!this.fastMallocInited) {
            this.fastMallocInited = true;
            if (enableFastMalloc) {
                this.nativeSdk.enableFastMallocV2();
            }
        }
    }

    public final void initWithLibrary(Context context, LoadCallback loadCallback) {
        // loadLibrary returns null on success, and TextUtils.isEmpty treats null as empty, so this
        // branch is the success path.
        String loadError = loadLibrary(context, LIB_NAME);
        if (TextUtils.isEmpty(loadError)) {
            createNative(loadCallback.isReady());
            loadCallback.onSuccess();
            return;
        }
        loadCallback.onError(loadError);
    }

    // Returns null on success, otherwise a description of every failed attempt
    public final String loadLibrary(Context context, String libName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("loadLibrary()");
        try {
            // The first attempt uses the normal library search by bare name; only if it throws is
            // an absolute path tried.
            System.loadLibrary(libName);
            return null;
        } catch (Throwable th) {
            stringBuilder.append(", System.loadLibrary:");
            stringBuilder.append(th);
            try {
                String libDir = context.getApplicationInfo().nativeLibraryDir;
                if (!TextUtils.isEmpty(libDir)) {
                    // With libName "alphaonesdk" this builds nativeLibraryDir +
                    // "/libalphaonesdk.so", the file name System.loadLibrary would have looked
                    // for.
                    String libPath = libDir + File.separator + "lib" + libName + ".so";
                    File file = new File(libPath);
                    if (file.exists()) {
                        System.load(libPath);
                        return null;
                    }
                    stringBuilder.append(", file not exists:");
                    stringBuilder.append(file.getAbsolutePath());
                } else {
                    stringBuilder.append(", context.getApplicationInfo().nativeLibraryDir=");
                    stringBuilder.append(libDir);
                }
            } catch (Throwable th2) {
                stringBuilder.append(", System.load:");
                stringBuilder.append(th2);
            }
            // The message builds up one part per failed step, for example "loadLibrary(),
            // System.loadLibrary:<error>, file not exists:<path>".
            return stringBuilder.toString();
        }
    }

    public void init(DetectEnv detectEnv) {
        this.env = detectEnv;
        // Publishes the environment's context globally for helpers elsewhere that read
        // ContextHolder.
        ContextHolder.sContext = detectEnv.getContext();
        if (!this.useExternalDir) {
            // Copying happens here, at init time, so loadModels later only verifies and loads;
            // with an external directory nothing is copied and the caller must have placed the
            // files in modelDir.
            prepareModels();
        }
    }

    public DetectEnv getConfig() {
        return this.env;
    }

    /**
     * Must follow init, since it reads env; for an unknown detect type it logs and returns with
     * modelFiles left unchanged, which later verification then relies on.
     */
    public final void prepareModels() {
        if (this.env == null) {
            throw new RuntimeException("preInit must be called firstly!!!");
        }
        if (this.env.getDetectType() == 1) {
            this.modelFiles = MODEL_DOORGOD_FILES_NEW;
            this.modelMd5s = MODEL_DOORGOD_FILES_NEW_MD5;
        } else if (this.env.getDetectType() == 2) {
            this.modelFiles = MODEL_CAR_FILES;
            this.modelMd5s = MODEL_CAR_FILES_MD5;
        } else if (this.env.getDetectType() == 0) {
            // For type 0 the list depends on attackEnabled: true gives six files, false gives the
            // five without the first.
            if (this.attackEnabled) {
                this.modelFiles = MODEL_DIFACE_FILES;
                this.modelMd5s = MODEL_DIFACE_FILES_MD5;
            } else {
                this.modelFiles = MODEL_DIFACE_WITHOUT_ATTACK_MODEL_FILES;
                this.modelMd5s = MODEL_DIFACE_WITHOUT_ATTACK_MODEL_FILES_MD5;
            }
        } else if (this.env.getDetectType() == 3) {
            this.modelFiles = MODEL_BANKCARD_FILES;
            this.modelMd5s = MODEL_BANKCARD_FILES_MD5;
        } else if (this.env.getDetectType() == 5) {
            this.modelFiles = MODEL_DOORGOD_FILES;
            this.modelMd5s = MODEL_DOORGOD_FILES_MD5;
        } else if (this.env.getDetectType() == 4) {
            this.modelFiles = MODEL_INTL_DOORGOD_FILES;
            this.modelMd5s = MODEL_INTL_DOORGOD_FILES_MD5;
        } else if (this.env.getDetectType() == 6) {
            this.modelFiles = MODEL_CAR_FILES_NEW;
            this.modelMd5s = MODEL_CAR_FILES_NEW_MD5;
        } else {
            LogUtils.error("参数异常");
            return;
        }
        Context context = this.env.getContext();
        // Mode 0 is Context.MODE_PRIVATE, so the directory is private to the app; getDir creates
        // it when it is missing.
        File dir = context.getDir(MODEL_FILES_DIR, 0);
        try {
            // Files already present with the expected hash are left alone, so on a later launch
            // usually nothing is copied.
            for (int i = 0; i < this.modelFiles.length; i++) {
                String fileName = this.modelFiles[i];
                if (needRelease(new File(dir, fileName), this.modelMd5s[i])) {
                    LogUtils.info("start release " + fileName + " to " + dir);
                    releaseAsset(this.env.getContext(), dir, fileName);
                    LogUtils.info("release " + fileName + " done.");
                }
            }
        } catch (Throwable th) {
            LogUtils.error(th.getMessage());
        }
    }

    // Copies the named asset into the given directory, replacing any existing file
    public final boolean releaseAsset(Context context, File dir, String fileName) throws Throwable {
        File target = new File(dir, fileName);
        InputStream inputStream = null;
        // The existing file is deleted and an empty one created before copying, so a partial
        // earlier copy is never appended to; if either step fails the method returns false and
        // copies nothing.
        if (target.exists() && !target.delete()) {
            return false;
        }
        if (!target.createNewFile()) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            fileOutputStream = new FileOutputStream(target);
            // Counts as success only when more than zero bytes were copied, so an empty asset
            // gives false.
            return StreamUtils.copy(inputStream, fileOutputStream) > 0;
        } catch (Throwable e) {
            LogUtils.error("copy from assets error, msg=" + e.getMessage());
            return false;
        } finally {
            // Both streams are closed whatever happens; either may still be null if open or the
            // stream constructor threw.
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(fileOutputStream);
        }
    }

    // A model file needs releasing when it is missing or its MD5 differs from the expected one
    public final boolean needRelease(File file, String expectedMd5) {
        // The hash computed here is only logged; the check below computes it again.
        LogUtils.debug("robin", "model  MD5 " + Md5Utils.getFileMd5(file));
        // A missing file short-circuits the test, so no hash is taken for it in the comparison.
        if (!file.exists() || !expectedMd5.equals(Md5Utils.getFileMd5(file))) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe dispatch, so the load paths accept a null callback.
     */
    public final void notifyResult(ResultCallback resultCallback, int code, String message) {
        if (resultCallback != null) {
            resultCallback.onResult(code, message);
        }
    }

    /**
     * Depends on modelFiles and modelMd5s from prepareModels; if they were never set, the loop in
     * verifyModelMd5 throws and the catch below reports it as an exception failure.
     */
    public final void loadModelsFromAppDir(ResultCallback resultCallback, int i) {
        if (this.nativeSdk == null) {
            notifyResult(resultCallback, ResultCallback.CODE_FAILED, "so not loaded");
            return;
        }
        try {
            File dir = this.env.getContext().getDir(MODEL_FILES_DIR, 0);
            LogUtils.debug("robin", dir.getPath());
            // The hashes are checked again before loading, so a file that was altered or only
            // partly copied after init is rejected rather than handed to the native side.
            if (!verifyModelMd5(dir)) {
                notifyResult(resultCallback, ResultCallback.CODE_FAILED, "model files verify failed");
            } else if (this.nativeSdk.modelInitNew(dir.getPath(), i, this.attackEnabled ? 1 : 0)) {
                // Set only on this success path, so a failed attempt can be retried by calling
                // loadModels again.
                this.modelLoaded = true;
                notifyResult(resultCallback, ResultCallback.CODE_SUCCESS, "success");
            } else {
                notifyResult(resultCallback, ResultCallback.CODE_FAILED, "failed with modelInit");
            }
        } catch (Throwable th) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("failed with exception: ");
            stringBuilder.append(th.getMessage());
            notifyResult(resultCallback, ResultCallback.CODE_FAILED, stringBuilder.toString());
        }
    }

    /**
     * External-directory path: setModelDir must be called first, because an empty or null modelDir
     * is reported as a verify failure.
     */
    public final void loadModelFromDir(ResultCallback resultCallback, int i) {
        if (this.nativeSdk == null) {
            notifyResult(resultCallback, ResultCallback.CODE_FAILED, "so not loaded");
            return;
        }
        try {
            if (TextUtils.isEmpty(this.modelDir) || !checkModelFiles(new File(this.modelDir))) {
                notifyResult(resultCallback, ResultCallback.CODE_FAILED, "model files verify failed");
            } else if (this.nativeSdk.modelInitNew(this.modelDir, i, this.attackEnabled ? 1 : 0)) {
                this.modelLoaded = true;
                notifyResult(resultCallback, ResultCallback.CODE_SUCCESS, "success");
            } else {
                notifyResult(resultCallback, ResultCallback.CODE_FAILED, "failed with modelInit");
            }
        } catch (Throwable th) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("failed with exception: ");
            stringBuilder.append(th.getMessage());
            notifyResult(resultCallback, ResultCallback.CODE_FAILED, stringBuilder.toString());
        }
    }

    /**
     * Reassigns modelFiles but not modelMd5s, and only checks that each file exists and is
     * non-empty; no MD5 is compared on the external-directory path. An unknown type keeps whatever
     * modelFiles held before.
     */
    public final boolean checkModelFiles(File dir) {
        if (this.env.getDetectType() == 0) {
            if (this.attackEnabled) {
                this.modelFiles = MODEL_DIFACE_FILES;
            } else {
                this.modelFiles = MODEL_DIFACE_WITHOUT_ATTACK_MODEL_FILES;
            }
        } else if (this.env.getDetectType() == 1) {
            this.modelFiles = MODEL_DOORGOD_FILES_NEW;
        } else if (this.env.getDetectType() == 2) {
            this.modelFiles = MODEL_CAR_FILES;
        } else if (this.env.getDetectType() == 3) {
            this.modelFiles = MODEL_BANKCARD_FILES;
        } else if (this.env.getDetectType() == 5) {
            this.modelFiles = MODEL_DOORGOD_FILES;
        } else if (this.env.getDetectType() == 4) {
            this.modelFiles = MODEL_INTL_DOORGOD_FILES;
        } else if (this.env.getDetectType() == 6) {
            this.modelFiles = MODEL_CAR_FILES_NEW;
        }
        // For example, with type 3 the only check is that bank_card_detect_V1_1_fp16.all.bin
        // exists in dir as a regular file of at least one byte.
        for (int i = 0; i < this.modelFiles.length; i++) {
            File modelFile = new File(dir, this.modelFiles[i]);
            if (!modelFile.isFile() || modelFile.length() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false at the first mismatch and logs the computed and expected hashes; a file
     * missing from dir fails here because its hash cannot equal the expected one.
     */
    public final boolean verifyModelMd5(File dir) {
        for (int i = 0; i < this.modelFiles.length; i++) {
            String fileName = this.modelFiles[i];
            String realMd5 = Md5Utils.getFileMd5(new File(dir, fileName));
            String expectedMd5 = this.modelMd5s[i];
            if (!expectedMd5.equals(realMd5)) {
                LogUtils.error("robin " + fileName + " failed, realMd5=" + realMd5 + ", expectedMd5=" + expectedMd5);
                return false;
            }
        }
        return true;
    }

    public void setModelDir(String modelDir) {
        this.modelDir = modelDir;
    }

    /**
     * Requires init first; once models are loaded, further calls succeed at once with an empty
     * message and do nothing.
     */
    public void loadModels(ResultCallback resultCallback, int i) {
        if (this.env == null) {
            throw new RuntimeException("preInit must be called firstly!!!");
        } else if (!this.modelLoaded) {
            if (this.useExternalDir) {
                loadModelFromDir(resultCallback, i);
            } else {
                loadModelsFromAppDir(resultCallback, i);
            }
        } else {
            // Unlike the load paths, this call skips notifyResult and calls the callback directly,
            // so a callback must be passed here.
            resultCallback.onResult(ResultCallback.CODE_SUCCESS, "");
        }
    }

    public String getModelDir() {
        return this.modelDir;
    }

    public void setUseExternalDir(boolean useExternalDir) {
        this.useExternalDir = useExternalDir;
    }

    public boolean isUseExternalDir() {
        return this.useExternalDir;
    }

    /**
     * Returns 0 both when the library isn't loaded and when the native call throws; in the second
     * case the error also goes to reportError.
     */
    public int livenessProcess(int i, int i2, int i3) {
        if (this.nativeSdk == null) {
            return 0;
        }
        try {
            return this.nativeSdk.livenessProcess(i, i2, i3);
        } catch (Throwable th) {
            reportError(th);
            return 0;
        }
    }

    public int yuv2rgba(byte[] bArr, int i, int i2, byte[] bArr2, int i3, boolean z) {
        int result = 0;
        if (this.nativeSdk == null) {
            return 0;
        }
        try {
            // The wrapper's parameter order differs from the native one: the boolean is passed
            // before the int.
            result = this.nativeSdk.yuv2rgba(bArr, i, i2, bArr2, z, i3);
        } catch (Throwable th) {
            reportError(th);
        }
        return result;
    }

    public void setColorParams(boolean z, float f, float f2, float f3, float f4) {
        if (this.nativeSdk != null) {
            try {
                // Errors from this call are swallowed without reaching reportError or the
                // listener.
                this.nativeSdk.setColorParams(z, f, f2, f3, f4);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Unlike the guarded calls above, this and the other conversion helpers below have no try
     * block, so anything thrown by the native side reaches the caller.
     */
    public void convertNv21ToNv12(byte[] bArr, int i, int i2, byte[] bArr2) {
        if (this.nativeSdk != null) {
            this.nativeSdk.convertNV21ToNV12(bArr, i, i2, bArr2);
        }
    }

    public byte[] convertRgbaToNv21(byte[] bArr, int i, int i2) {
        if (this.nativeSdk == null) {
            // Null here means the library isn't loaded, not that conversion failed.
            return null;
        }
        return this.nativeSdk.convertRGBAtoNV21(bArr, i, i2);
    }

    public void resizeNv21(byte[] bArr, int i, int i2, byte[] bArr2, int i3, int i4) {
        if (this.nativeSdk != null) {
            this.nativeSdk.resizeNV21(bArr, i, i2, bArr2, i3, i4);
        }
    }

    public void rotateNv21(byte[] bArr, int i, int i2, byte[] bArr2, int i3) {
        if (this.nativeSdk != null) {
            this.nativeSdk.rotateNV21(bArr, i, i2, bArr2, i3);
        }
    }

    public void mirrorNv21(byte[] bArr, int i, int i2, byte[] bArr2) {
        if (this.nativeSdk != null) {
            this.nativeSdk.mirrorNV21(bArr, i, i2, bArr2);
        }
    }

    public int setFaceQ(boolean z, boolean z2) {
        if (this.nativeSdk == null) {
            // Returns 1 when the library isn't loaded and -1 when the native call throws, so
            // callers can tell the two apart.
            return 1;
        }
        try {
            return this.nativeSdk.setNewFaceQ(z, z2);
        } catch (Throwable th) {
            return -1;
        }
    }

    public int setFaceQThresh(boolean z, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, float f10, float f11) {
        if (this.nativeSdk == null) {
            // Here both the not-loaded case and a thrown error return 1, so they can't be told
            // apart from each other.
            return 1;
        }
        try {
            return this.nativeSdk.setNewFaceQThresh(z, f, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11);
        } catch (Throwable th) {
            return 1;
        }
    }

    public void rgbaToNv21(byte[] bArr, int i, int i2, byte[] bArr2) {
        if (this.nativeSdk != null) {
            this.nativeSdk.rgbaToNV21(bArr, i, i2, bArr2);
        }
    }

    public void convertRgbaToNv21Rotate(byte[] bArr, int i, int i2, byte[] bArr2, int i3, int i4, int i5) {
        if (this.nativeSdk != null) {
            this.nativeSdk.RGBAtoNV21AndRotateAndScale(bArr, i, i2, bArr2, i3, i4, i5);
        }
    }

    public void rgbaToNv21AndScale(byte[] bArr, int i, int i2, byte[] bArr2, int i3, int i4) {
        if (this.nativeSdk != null) {
            this.nativeSdk.RGBAtoNV21AndScale(bArr, i, i2, bArr2, i3, i4);
        }
    }

    public DetectResultBean imageDetect(byte[] bArr, int i, int i2, String[] strArr, int i3) {
        if (this.nativeSdk == null) {
            return null;
        }
        try {
            // Zeros in the region and rect slots mean no sub-region; detectInRect fills those same
            // positions from a Rect.
            return this.nativeSdk.imageDetect(bArr, i, i2, 0, 0, 0.0f, 0.0f, 0, strArr, i3);
        } catch (Throwable th) {
            reportError(th);
            return null;
        }
    }

    public DetectResultBean detectInRect(byte[] bArr, int i, int i2, Rect rect, int i3, String[] strArr, int i4) {
        if (this.nativeSdk == null) {
            return null;
        }
        // A null rect gives null, the same value as a failed detection, so callers can't tell the
        // two apart.
        if (rect == null) {
            return null;
        }
        try {
            // Arguments go in the order top, bottom, left, right; left and right are widened from
            // int to float for the two float parameters.
            return this.nativeSdk.imageDetect(bArr, i, i2, rect.top, rect.bottom, rect.left, rect.right, i3, strArr, i4);
        } catch (Throwable th) {
            reportError(th);
            return null;
        }
    }

    public void setAttackEnabled(boolean attackEnabled) {
        this.attackEnabled = attackEnabled;
    }

    public void setRandomParams(boolean z, float f, float f2, float f3) {
        if (this.nativeSdk != null) {
            try {
                this.nativeSdk.setRandomParams(z, f, f2, f3);
            } catch (Throwable th) {
            }
        }
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * The stack trace is always printed; the listener is told only when one has been set.
     */
    public void reportError(Throwable th) {
        th.printStackTrace();
        if (this.errorListener != null) {
            this.errorListener.onError(th);
        }
    }

    /**
     * Keeps the native handle, so the library need not load again, but clears env, so init must
     * run again before loadModels or prepareModels, which would otherwise throw.
     */
    public void release() {
        if (this.modelLoaded) {
            if (this.nativeSdk != null) {
                // Unloads only when models were loaded, so calling release twice does no harm.
                this.nativeSdk.modelUnInit();
            }
            this.modelLoaded = false;
        }
        this.env = null;
    }
}
