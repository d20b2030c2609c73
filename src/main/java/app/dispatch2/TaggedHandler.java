/*
 * Adapts one target object to many callback and service interfaces, and the int kind chosen at
 * construction picks the branch in methods shared by several interfaces (toString, onFailure,
 * onSuccess, onItemSelected, onPrepareMenu). Each method casts target to the type it expects, so a
 * caller must use only the methods that match the constructor that built the instance; any other
 * call throws ClassCastException. The handled work spans image MIME capability flags,
 * streaming-period load results and track timing updates, analytics session expiry and start,
 * consent-source maps with a coded string form, install-result logging, camera configure and
 * capture-session failures, toolbar menu callbacks, referrer setup results and MediaCodec input
 * queuing. Apart from the analytics methods, which call each other in a fixed order, the methods
 * share no state beyond kind and target.
 */
package app.dispatch2;

import app.dispatch.OutputException;
import app.dispatch.SessionListener;

import loader.LoadTaskCallback;

import app.plugin.PluginHandler;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;

import androidx.activity.n_2;
import widget.ActionMenuView;
import widget.Toolbar;
import androidx.camera.core.impl.L_2;
import androidx.camera.core.impl.m0_2;
import androidx.datastore.preferences.protobuf.v0_2;
import androidx.fragment.app.H_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.executors.TaskExecutors;

import capture.SessionStateHolder;

import media.MimeUtil;
import media.SessionConfig;

import app.channel.ResultHandler;

import util.DeviceInfo;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.Serializable;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import menus.MenuCallback;
import androidx.appcompat.view.menu.MenuBuilder;

import widget.HoverListener;
import widget.OverflowPresenter;
import widget.MenuItemListener;

import support.ValueHolder;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import camera.SessionState;

import analytics.EventLogger;
import analytics.AnalyticsLogger;
import analytics.AnalyticsPrefs;
import analytics.ConsentSource;
import analytics.AnalyticsService;
import analytics.SessionManager;
import analytics.ConsentType;

import rtsp.TimingEntry;
import rtsp.DataLoadable;
import rtsp.LoaderWrapper;
import rtsp.StreamingPeriod;
import rtsp.UnsupportedTransportException;

/**
 * Several interface methods are empty or return constants, so only the methods that match the
 * target's type do real work.
 */
public final class TaggedHandler implements callbacks.SetupListener, HoverListener, MenuCallback, ObjectConstructor, ResultHandler,
        codec.InputQueue, drm.KeySession, com.google.common.util.concurrent.FutureCallback, LoadTaskCallback<loader.LoadableTask>, SessionListener, profile.InstallCallback {
    /**
     * Branch selector read by the shared methods; values seen here are 3, 9, 12, 14, 16, 20 and
     * 21, and any other value takes the default branches.
     */
    public final int kind;
    /**
     * Untyped on purpose of the design: each method downcasts it, so its runtime type must agree
     * with kind and with the methods called.
     */
    public final Object target;

    /**
     * Stores both values as given, with no check that target's type suits kind.
     */
    public TaggedHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns 4 as the first Capabilities argument for recognised image types the device can
     * handle, 1 for other image types, and 0 when the MIME type is null or not an image. Example:
     * "image/heic" on SDK 25 gets formatIndex 1, fails the check for 26 and falls through to
     * create(1, 0, 0, 0).
     */
    public int getMimeSupportFlags(SessionConfig config) {
        String mimeType = config.mimeType;
        if (mimeType != null && MimeUtil.isImage(mimeType)) {
            int sdkInt = DeviceInfo.SDK_INT;
            String imageMimeType = config.mimeType;
            imageMimeType.getClass();
            int sdkVersion = DeviceInfo.SDK_INT;
            // Stays -1 for image types missing from the switch, which then reach the default case
            // and return the value for an unsupported image.
            int formatIndex = -1;
            switch (imageMimeType) {
                case "image/avif":
                    formatIndex = 0;
                    break;
                case "image/heic":
                    formatIndex = 1;
                    break;
                case "image/heif":
                    formatIndex = 2;
                    break;
                case "image/jpeg":
                    formatIndex = 3;
                    break;
                case "image/webp":
                    formatIndex = 4;
                    break;
                case "image/bmp":
                    formatIndex = 5;
                    break;
                case "image/png":
                    formatIndex = 6;
                    break;
                default:
                    break;
            }
            switch (formatIndex) {
                case 0:
                    // AVIF counts as supported only from SDK 34; below that the break leads to the
                    // unsupported result.
                    if (sdkVersion >= 34) {
                        return caps.Capabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                    // HEIC and HEIF share one rule: supported from SDK 26.
                    if (sdkVersion >= 26) {
                        return caps.Capabilities.create(4, 0, 0, 0);
                    }
                    break;
                // JPEG, WebP, BMP and PNG are accepted on every SDK level.
                case 3:
                case 4:
                case 5:
                case 6:
                    return caps.Capabilities.create(4, 0, 0, 0);
                default:
                    break;
            }
            // Reached for image types that are not listed, or that are listed but too new for the
            // device.
            return caps.Capabilities.create(1, 0, 0, 0);
        }
        return caps.Capabilities.create(0, 0, 0, 0);
    }

    @Override
    public loader.RetryAction onLoadError(loader.LoadableTask loadable, long elapsedMs, long loadDurationMs, IOException error, int errorCount) {
        DataLoadable dataLoadable = (DataLoadable) loadable;
        StreamingPeriod period = (StreamingPeriod) target;
        if (!period.prepared) {
            period.preparationError = error;
        } else if (error.getCause() instanceof BindException) {
            if (period.bindRetryCount++ < 3) {
                return loader.TaskLoader.RETRY;
            }
        } else {
            period.playbackError = new OutputException(dataLoadable.track.uri.toString(), error);
        }
        return loader.TaskLoader.DONT_RETRY;
    }

    /**
     * When the stored session has expired at the current wall-clock time, marks a session pending
     * and starts one at once only if this process reports foreground importance. Otherwise the
     * pending flag stays set, and updateSession starts the session on its next call.
     */
    public void checkSessionOnForeground() {
        SessionManager manager = (SessionManager) target;
        manager.checkOnWorkerThread();
        AnalyticsService service = (AnalyticsService) manager.service;
        AnalyticsPrefs prefs = service.prefs;
        AnalyticsService.checkPrefs(prefs);
        time.ClockSource clock = service.clock;
        // getClass() only checks that clock is non-null; the time itself comes from
        // System.currentTimeMillis.
        clock.getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            AnalyticsPrefs currentPrefs = service.prefs;
            AnalyticsService.checkPrefs(currentPrefs);
            currentPrefs.sessionPending.setValue(true);
            // getMyMemoryState fills the info for the calling process, so importance reflects this
            // app alone.
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                AnalyticsLogger logger = service.logger;
                AnalyticsService.checkLogger(logger);
                logger.debug.log("Detected application was in foreground");
                clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Returns false without checking the logger when appId is non-empty.
     */
    public boolean isDebugLoggingEnabled() {
        AnalyticsService service = (AnalyticsService) target;
        // Debug logging needs an empty app id and the logger tag loggable at Log.DEBUG.
        if (TextUtils.isEmpty(service.appId)) {
            AnalyticsLogger logger = service.logger;
            AnalyticsService.checkLogger(logger);
            if (Log.isLoggable(logger.getTag(), Log.DEBUG)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expiry is checked against timeMs before lastActiveTime is updated, because the check
     * compares with the previous activity time. An expired session sets the pending flag and
     * resets the controller. A new session then starts whenever the flag is set, whether set here
     * or earlier by checkSessionOnForeground.
     */
    public void updateSession(long timeMs) {
        SessionManager manager = (SessionManager) target;
        manager.checkOnWorkerThread();
        manager.checkInitialized();
        AnalyticsService service = (AnalyticsService) manager.service;
        AnalyticsPrefs prefs = service.prefs;
        AnalyticsService.checkPrefs(prefs);
        boolean expired = prefs.isSessionExpired(timeMs);
        // prefs is read again and checked before each use, matching the check-then-use pattern
        // followed throughout these methods.
        AnalyticsPrefs currentPrefs = service.prefs;
        if (expired) {
            AnalyticsService.checkPrefs(currentPrefs);
            currentPrefs.sessionPending.setValue(true);
            service.getSessionController().resetSession();
        }
        AnalyticsService.checkPrefs(currentPrefs);
        currentPrefs.lastActiveTime.setLong(timeMs);
        if (currentPrefs.sessionPending.getValue()) {
            startSession(timeMs);
        }
    }

    /**
     * Does nothing when the service is disabled, and in that case the pending flag is left as it
     * was. The session id is timeMs in whole seconds, for example 5250 ms gives 5. The id is set
     * as the "_sid" user property and stored in prefs, and pending is cleared. Then an "_s" event
     * carries the id, and an "_ssr" event follows only when a referrer string is stored.
     */
    public void startSession(long timeMs) {
        SessionManager manager = (SessionManager) target;
        manager.checkOnWorkerThread();
        AnalyticsService service = (AnalyticsService) manager.service;
        if (service.isEnabled()) {
            AnalyticsPrefs prefs = service.prefs;
            AnalyticsService.checkPrefs(prefs);
            prefs.lastActiveTime.setLong(timeMs);
            service.clock.getClass();
            // The debug log reports elapsed realtime, while the stored and logged event times use
            // timeMs.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLogger logger = service.logger;
            AnalyticsService.checkLogger(logger);
            Long elapsed = elapsedRealtime;
            logger.debug.logWithArg(elapsed, "Session started, time");
            long sessionId = timeMs / 1000L;
            Long boxedSessionId = sessionId;
            EventLogger eventLogger = service.eventLogger;
            AnalyticsService.checkEventLogger(eventLogger);
            eventLogger.setUserProperty(timeMs, boxedSessionId, "auto", "_sid");
            AnalyticsService.checkPrefs(prefs);
            prefs.sessionId.setLong(sessionId);
            prefs.sessionPending.setValue(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            AnalyticsService.checkEventLogger(eventLogger);
            eventLogger.logEvent("auto", "_s", bundle, timeMs);
            String firstReferrer = prefs.referrer.getString();
            if (!TextUtils.isEmpty(firstReferrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", firstReferrer);
                AnalyticsService.checkEventLogger(eventLogger);
                eventLogger.logEvent("auto", "_ssr", referrerBundle, timeMs);
            }
        }
    }

    /**
     * Maps a numeric code to a source: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, and
     * 30 gives INITIALIZATION. Every other code, for example 10, stores UNSET. The put replaces
     * any earlier source for the same type.
     */
    public void setSourceFromCode(ConsentType type, int code) {
        ConsentSource source = ConsentSource.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    source = ConsentSource.MANIFEST;
                } else if (code != 0) {
                    if (code == 30) {
                        source = ConsentSource.INITIALIZATION;
                    }
                } else {
                    source = ConsentSource.API;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) target).put(type, source);
    }

    /**
     * Stores the source as given; a null value is stored and later encoded as UNSET by toString.
     */
    public void setSource(ConsentType type, ConsentSource source) {
        ((EnumMap) target).put(type, source);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) target).setParameters(bundle);
    }

    /**
     * Copies the entries into a fresh EnumMap, so later puts on either map do not change the
     * other.
     */
    public TaggedHandler(EnumMap enumMap) {
        kind = 16;
        target = new EnumMap<>(ConsentType.class);
        ((EnumMap) target).putAll(enumMap);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 16:
            StringBuilder builder = new StringBuilder("1");
            for (ConsentType type : ConsentType.values()) {
                ConsentSource source = (ConsentSource) ((EnumMap) target).get(type);
                if (source == null) {
                    source = ConsentSource.UNSET;
                }
                builder.append(ConsentSource.toCode(source));
            }
            return builder.toString();
            default:
            return super.toString();
        }
    }

    @Override
    public void onResult(int code, Serializable serializable) {
        String s;
        switch (code) {
            case 1:
            s = "RESULT_INSTALL_SUCCESS";
            break;
            case 2:
            s = "RESULT_ALREADY_INSTALLED";
            break;
            case 3:
            s = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
            case 4:
            s = "RESULT_NOT_WRITABLE";
            break;
            case 5:
            s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
            case 6:
            s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
            case 7:
            s = "RESULT_IO_EXCEPTION";
            break;
            case 8:
            s = "RESULT_PARSE_EXCEPTION";
            break;
            case 10:
            s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
            case 11:
            s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
            default:
            s = "";
            break;
        }
        if (code == 6) {
            Log.e("ProfileInstaller", s, (Throwable)serializable);
        } else if (code == 7) {
            Log.e("ProfileInstaller", s, (Throwable)serializable);
        } else if (code == 8) {
            Log.e("ProfileInstaller", s, (Throwable)serializable);
        } else {
            Log.d("ProfileInstaller", s);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onFailure(Throwable error) {
        switch (kind) {
            case 14: {
            // For an L_2 error, looks for the attached config whose b() list contains the error's
            // field a. If one is found and its e list is non-empty, posts the first entry with the
            // config to the main-thread executor. Every L_2 case then returns without touching the
            // camera state.
            boolean surfaceClosed = error instanceof L_2;
            androidx.camera.core.impl.o0_2 failedConfig = null;
            if (surfaceClosed) {
                camera.CameraController controller = (camera.CameraController) target;
                androidx.camera.core.impl.M_2 surface = ((L_2) error).a;
                for (androidx.camera.core.impl.o0_2 config : (Collection<androidx.camera.core.impl.o0_2>) controller.useCaseTracker.getAttachedConfigs()) {
                    if (config.b().contains(surface)) {
                        failedConfig = config;
                        break;
                    }
                }
                if (failedConfig != null) {
                    camera.CameraController cameraController = (camera.CameraController) target;
                    cameraController.getClass();
                    java.util.concurrent.Executor mainExecutor = TaskExecutors.mainThread();
                    List callbacks = failedConfig.e;
                    if (!callbacks.isEmpty()) {
                        m0_2 callback = (m0_2) callbacks.get(0);
                        cameraController.debugLog("Posting surface closed", new Throwable());
                        mainExecutor.execute(new n_2(callback, failedConfig));
                        return;
                    }
                }
                return;
            }
            // Cancellation is only logged, and the state is left unchanged.
            if (error instanceof CancellationException) {
                ((camera.CameraController) target).debugLog("Unable to configure camera cancelled", null);
            } else {
                // The transition to OPENED with a StateError happens only while the state is
                // OPENED; in other states the error is only logged.
                camera.InternalState currentState = ((camera.CameraController) target).state;
                camera.InternalState opened = camera.InternalState.OPENED;
                if (currentState == opened) {
                    ((camera.CameraController) target).transitionState(opened, new cameraerror.StateError(4, error), true);
                }
                if (error instanceof CameraAccessException) {
                    ((camera.CameraController) target).debugLog("Unable to configure camera due to " + error.getMessage(), null);
                } else if (error instanceof TimeoutException) {
                    // Timeouts are logged with the camera id; errors other than access and timeout
                    // errors get no extra log.
                    v0_2.u("Camera2CameraImpl", "Unable to configure camera " + ((camera.CameraController) target).cameraInfo.cameraId + ", timeout!");
                }
            }
            return;
            }
            default: {
            // The whole update runs under the holder's lock, so the closed mark and the state
            // check happen together. Only OPENING, CLOSED and RELEASING states fail the session,
            // and never for a CancellationException; other states are left as they are.
            synchronized (((SessionStateHolder) target).lock) {
                ((camera.SessionTracker) ((ValueHolder) ((SessionStateHolder) target).closerHolder).value).markClosed();
                switch ((SessionState) ((SessionStateHolder) target).state) {
                    case OPENING:
                    case CLOSED:
                    case RELEASING:
                        if (!(error instanceof CancellationException)) {
                            v0_2.f0("CaptureSession", "Opening session with fail " + (SessionState) ((SessionStateHolder) target).state, error);
                            ((SessionStateHolder) target).failSession();
                        }
                        break;
                    default:
                        break;
                }
            }
            return;
            }
        }
    }

    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * No-op.
     */
    public void onEvent(app.dispatch.EventRelay evt) {
    }

    /**
     * Returns null for every call.
     */
    public crypto.CryptoSettings getCryptoSettings() {
        return null;
    }

    /**
     * Target must be a SessionError, as set by a matching constructor.
     */
    public errors.SessionError getError() {
        return (errors.SessionError) target;
    }

    /**
     * Sets kind 9 and the callback before registering a CompletionListener built from this, so the
     * listener sees both fields already set.
     */
    public TaggedHandler(services.ServiceWrapper wrapper, io.flutter.plugins.camerax.d0_2 callback) {
        kind = 9;
        target = callback;
        tasks.CompletionListener listener = new tasks.CompletionListener(this, 1);
        wrapper.client.zzC(listener);
    }

    @Override
    public boolean onItemSelected(MenuBuilder menu, MenuItem item) {
        switch (kind) {
            case 3: {
            widget.SelectionHandler selectionHandler = ((ActionMenuView) target).A0;
            boolean handled = false;
            if (selectionHandler != null) {
                Toolbar toolbar = (Toolbar) ((bridge.MenuBridge) selectionHandler).toolbar;
                boolean selected;
                if (toolbar.G0.a()) {
                    selected = true;
                } else {
                    PluginHandler pluginHandler = (PluginHandler) toolbar.I0;
                    if (pluginHandler != null) {
                        bar.ToolbarActionBarAdapter adapter = (bar.ToolbarActionBarAdapter) pluginHandler.delegate;
                        selected = adapter.callbackWrapper.callback.onMenuItemSelected(0, item);
                    } else {
                        selected = false;
                    }
                }
                if (selected) {
                    handled = true;
                }
            }
            return handled;
            }
            default: {
            bridge.MenuBridge menuBridge = ((Toolbar) target).O0;
            return false;
            }
        }
    }

    @Override
    public void onLoadCompleted(loader.LoadableTask loadable, long elapsedMs, long loadDurationMs) {
        DataLoadable dataLoadable = (DataLoadable) loadable;
        StreamingPeriod period = (StreamingPeriod) target;
        if (period.getBufferedPosition() == 0) {
            if (!period.usingTcp) {
                StreamingPeriod.retryWithTcp(period);
            }
            return;
        }
        for (int i = 0; i < period.loaderWrappers.size(); i++) {
            LoaderWrapper wrapper = (LoaderWrapper) period.loaderWrappers.get(i);
            if (wrapper.info.loadable == dataLoadable) {
                wrapper.resumeLoad();
                break;
            }
        }
        period.client.playbackState = 1;
    }

    @Override
    public void removeCallbacks(MenuBuilder menu, androidx.appcompat.view.menu.MenuItemImpl item) {
        ((o.f_2) target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onMethodCall(app.channel.ChannelMethodCall call, app.channel.MethodResultWrapper result) {
        final String method = call.method;
        if ("check".equals(method)) {
            ConnectivityManager manager = (ConnectivityManager) ((ValueHolder) target).value;
            Network activeNetwork = manager.getActiveNetwork();
            ArrayList list = ValueHolder.toCapabilityList(manager.getNetworkCapabilities(activeNetwork));
            ((app.channel.MethodResultWrapper) result).success(list);
            return;
        }
        ((app.channel.MethodResultWrapper) result).notImplemented();
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 14: {
            Void result = (Void) value;
            camera.CameraController controller = (camera.CameraController) target;
            if (controller.configuration.mode == 2 && controller.state == camera.InternalState.OPENED) {
                ((camera.CameraController) target).updateState(camera.InternalState.CONFIGURED);
            }
            return;
            }
            default: {
            Void result = (Void) value;
            return;
            }
        }
    }

    @Override
    public void postUpdate() {
        StreamingPeriod period = (StreamingPeriod) target;
        period.handler.post(new rtsp.PeriodTask(period, 1));
    }

    /**
     * Picks the target from kind: 12 gives DataBuffer(18), 16 gives an empty consent map, and
     * every other kind gives an empty SparseArray.
     */
    public TaggedHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
            target = new data.DataBuffer(18);
            break;
            case 16:
            target = new EnumMap<>(ConsentType.class);
            break;
            default:
            target = new SparseArray<>();
            break;
        }
    }

    @Override
    public void onPrepareMenu(MenuBuilder menu) {
        switch (kind) {
            case 3:
            MenuCallback callback = ((ActionMenuView) target).v0;
            if (callback != null) {
                callback.onPrepareMenu(menu);
            }
            return;
            default:
            Toolbar toolbar = (Toolbar) target;
            OverflowPresenter presenter = toolbar.a.t0;
            if (presenter == null || !presenter.isOverflowShowing()) {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so contributors added during
                // the loop are not visited.
                for (menuhost.MenuContributor contributor : (CopyOnWriteArrayList<menuhost.MenuContributor>) toolbar.G0.b) {
                    ((H_2) contributor).a.t();
                }
            }
            bridge.MenuBridge menuBridge = toolbar.O0;
            if (menuBridge != null) {
                menuBridge.prepareMenu(menu);
            }
            return;
        }
    }

    /**
     * Returns the same shared default UUID on every call.
     */
    public UUID getProfileUuid() {
        return media.Uuids.DEFAULT;
    }

    /**
     * Constant schema version for every instance.
     */
    public int getSchemaVersion() {
        return 1;
    }

    /**
     * Kind 21 picks the wrapper by SDK level. From API 28 the device is null-checked up front with
     * requireNonNull. Below 28 the handler is wrapped for the legacy implementation.
     */
    public TaggedHandler(CameraDevice device, Handler handler) {
        kind = 21;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            target = new compat.DeviceCompatApi28(Objects.requireNonNull(device), null);
        } else {
            target = new compat.DeviceCompatLegacy(device, new e3.c_2(handler));
        }
    }

    /**
     * No-op.
     */
    @Override
    public void start() {
    }

    /**
     * No-op.
     */
    @Override
    public void shutdown() {
    }

    /**
     * Records the setup outcome on the plugin: -1 gives SERVICE_DISCONNECTED, 1 to 4 give their
     * named errors, and any other code, for example 5, gives UNKNOWN_ERROR. Code 0 reads the
     * referrer details, or records BAD_STATE when the client is null. Only after that are the
     * queued results delivered, so each sees the final outcome. The client is then marked with
     * state 3 and unbound. Every step runs under the plugin's lock.
     */
    public void onSetupFinished(int responseCode) {
        referral.ReferrerPlugin plugin = (referral.ReferrerPlugin) target;
        synchronized (plugin) {
            if (responseCode != -1) {
                if (responseCode != 0) {
                    if (responseCode != 1) {
                        if (responseCode != 2) {
                            if (responseCode != 3) {
                                if (responseCode != 4) {
                                    plugin.error = new app.work.PathMapper("UNKNOWN_ERROR", "InstallReferrerClient returned unknown response code.");
                                } else {
                                    plugin.error = new app.work.PathMapper("PERMISSION_ERROR", "App is not allowed to bind to the Service.");
                                }
                            } else {
                                plugin.error = new app.work.PathMapper("DEVELOPER_ERROR", "General errors caused by incorrect usage.");
                            }
                        } else {
                            plugin.error = new app.work.PathMapper("FEATURE_NOT_SUPPORTED", "API not available on the current Play Store app.");
                        }
                    } else {
                        plugin.error = new app.work.PathMapper("SERVICE_UNAVAILABLE", "Connection couldn't be established.");
                    }
                } else {
                    installer.ReferrerClient client = plugin.client;
                    if (client != null) {
                        plugin.details = client.getReferrerDetails();
                    } else {
                        plugin.error = new app.work.PathMapper("BAD_STATE", "Result is null.");
                    }
                }
            } else {
                plugin.error = new app.work.PathMapper("SERVICE_DISCONNECTED", "Play Store service is not connected now - potentially transient state.");
            }
            // Reentrant lock on the same plugin. The list is cleared after the loop so a result
            // already delivered is not delivered again.
            synchronized (plugin) {
                for (app.channel.MethodResultWrapper pending : (ArrayList<app.channel.MethodResultWrapper>) plugin.pendingResults) {
                    plugin.deliver(pending);
                }
                plugin.pendingResults.clear();
            }
            installer.ReferrerClient activeClient = plugin.client;
            if (activeClient != null) {
                activeClient.state = 3;
                // Unbinds only while a connection is held and then clears it, so a second call
                // finds null and skips the unbind.
                if ((binding.ReferrerConnection) activeClient.connection != null) {
                    logging.DebugLog.verbose("Unbinding from service.");
                    ((Context) activeClient.context).unbindService((binding.ReferrerConnection) activeClient.connection);
                    activeClient.connection = null;
                }
                activeClient.service = null;
            }
        }
    }

    /**
     * Returns false for every MIME type.
     */
    public boolean requiresSecureDecoding(String mimeType) {
        return false;
    }

    /**
     * Kind 20 picks the session wrapper by SDK level; below API 28 the handler is wrapped for the
     * older implementation.
     */
    public TaggedHandler(CameraCaptureSession session, Handler handler) {
        kind = 20;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            target = new compat.SessionCompatApi28(session, null);
        } else {
            target = new io.flutter.plugins.camerax.d0_2(session, new e3.c_2(handler));
        }
    }

    /**
     * An UnsupportedTransportException while not on TCP triggers the TCP retry and is not stored.
     * Every other exception, including that one once TCP is in use, becomes playbackError and
     * replaces any earlier value.
     */
    public void onPlaybackError(OutputException exception) {
        boolean unsupportedTransport = exception instanceof UnsupportedTransportException;
        StreamingPeriod period = (StreamingPeriod) target;
        if (unsupportedTransport) {
            if (!period.usingTcp) {
                StreamingPeriod.retryWithTcp(period);
                return;
            }
        }
        period.playbackError = exception;
    }

    @Override
    public void queueSecureInput(int index, app.work.util.SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        MediaCodec.CryptoInfo frameworkInfo = (MediaCodec.CryptoInfo) cryptoInfo.frameworkInfo;
        ((MediaCodec) target).queueSecureInputBuffer(index, 0, frameworkInfo, presentationTimeUs, flags);
    }

    @Override
    public void queueInput(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void flush() {
    }

    /**
     * Wraps the message, with the cause only when one is given, and overwrites any earlier
     * preparationError.
     */
    public void error(String message, IOException cause) {
        IOException exception = cause == null ? new IOException(message) : new IOException(message, cause);
        ((StreamingPeriod) target).preparationError = exception;
    }

    /**
     * No-op.
     */
    public void onIgnored(app.dispatch.EventRelay evt) {
    }

    @Override
    public void scheduleRemoval(MenuBuilder menu, androidx.appcompat.view.menu.MenuItemImpl item) {
        o.e_2 nextMenu = null;
        o.f_2 popup = (o.f_2) target;
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList list = popup.shownMenus;
        int size = list.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((o.e_2) list.get(index)).b) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        if (index < list.size()) {
            nextMenu = (o.e_2) list.get(index);
        }
        app.download.DownloadRequest request = new app.download.DownloadRequest(this, nextMenu, item, menu, 2);
        long triggerTime = SystemClock.uptimeMillis() + 200;
        popup.handler.postAtTime(request, menu, triggerTime);
    }

    @Override
    public void onLoadCanceled(loader.LoadableTask loadable, long elapsedMs, long loadDurationMs, boolean released) {
        DataLoadable dataLoadable = (DataLoadable) loadable;
    }

    @Override
    public Object construct() {
        Class type = (Class) target;
        try {
            Object instance = UnsafeAllocator.INSTANCE.newInstance(type);
            return instance;
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    /**
     * Runs in three passes. First it collects the URI paths in the timing list. Then it makes the
     * source non-seekable for each selected track missing from that list. Then it seeds each
     * matching loader's reader with its first timestamp and sequence number. A final step
     * completes or re-issues a pending seek, or else applies a deferred TCP seek position.
     */
    public void updateTrackSelection(long startTime, ImmutableList timings) {
        ArrayList list = new ArrayList(timings.size());
        for (int i = 0; i < timings.size(); ++i) {
            String path = ((TimingEntry) timings.get(i)).uri.getPath();
            // Throws NullPointerException when an entry's URI has no path, before any state has
            // changed.
            path.getClass();
            list.add(path);
        }
        for (int i = 0; i < ((StreamingPeriod) target).selectedInfos.size(); ++i) {
            // Compares paths, not full URIs. Each missing track refreshes the source again and,
            // while a seek is pending, drops it and flags a discontinuity.
            if (!list.contains(((rtsp.TrackLoadInfo) ((StreamingPeriod) target).selectedInfos.get(i)).loadable.track.uri.getPath())) {
                rtsp.StreamSource source = (rtsp.StreamSource) ((StreamingPeriod) target).listener.source;
                source.seekable = false;
                source.notifySourceInfoRefreshed();
                if (((StreamingPeriod) target).isSeekPending()) {
                    StreamingPeriod period = (StreamingPeriod) target;
                    period.notifyDiscontinuity = true;
                    // -9223372036854775807 is the unset marker that the later position checks
                    // compare against.
                    period.pendingSeekPosition = -9223372036854775807L;
                    period.requestedSeekPosition = -9223372036854775807L;
                    period.pendingSeekPositionForTcp = -9223372036854775807L;
                }
            }
        }
        for (int i = 0; i < timings.size(); ++i) {
            TimingEntry entry = (TimingEntry) timings.get(i);
            StreamingPeriod period = (StreamingPeriod) target;
            Uri uri = entry.uri;
            int wrapperIndex = 0;
            DataLoadable dataLoadable;
            while (true) {
                if (wrapperIndex >= period.loaderWrappers.size()) {
                    dataLoadable = null;
                    break;
                }
                // Skips canceled wrappers and takes the first live one whose track URI equals the
                // entry's URI; entries with no live match are skipped.
                if (!((LoaderWrapper) period.loaderWrappers.get(wrapperIndex)).canceled) {
                    rtsp.TrackLoadInfo info = ((LoaderWrapper) period.loaderWrappers.get(wrapperIndex)).info;
                    if (info.loadable.track.uri.equals(uri)) {
                        dataLoadable = info.loadable;
                        break;
                    }
                }
                wrapperIndex++;
            }
            if (dataLoadable == null) {
                continue;
            }
            long timestamp = entry.timestamp;
            if (timestamp != -9223372036854775807L) {
                rtsp.PayloadReader reader = dataLoadable.reader;
                reader.getClass();
                // Seeds the reader only before it starts, so later timing lists leave a running
                // reader's first timestamp and sequence number unchanged.
                if (!reader.started) {
                    dataLoadable.reader.firstTimestamp = timestamp;
                }
            }
            int sequenceNumber = entry.sequenceNumber;
            rtsp.PayloadReader reader = dataLoadable.reader;
            reader.getClass();
            if (!reader.started) {
                dataLoadable.reader.firstSequenceNumber = sequenceNumber;
            }
            if (((StreamingPeriod) target).isSeekPending()) {
                StreamingPeriod seekingPeriod = (StreamingPeriod) target;
                // Start time and timestamp are recorded only when the pending and requested seek
                // positions agree, which marks the seek as already in place.
                if (seekingPeriod.pendingSeekPosition == seekingPeriod.requestedSeekPosition) {
                    long entryTimestamp = entry.timestamp;
                    dataLoadable.pendingStartTime = startTime;
                    dataLoadable.pendingTimestamp = entryTimestamp;
                }
            }
        }
        if (((StreamingPeriod) target).isSeekPending()) {
            StreamingPeriod period = (StreamingPeriod) target;
            long pendingSeekPosition = period.pendingSeekPosition;
            long requestedSeekPosition = period.requestedSeekPosition;
            // Equal positions mean the seek is done, so both are cleared. Otherwise only the
            // pending position is cleared and the requested one is sought again; for example
            // pending 5000 and requested 8000 gives seekTo(8000).
            if (pendingSeekPosition == requestedSeekPosition) {
                period.pendingSeekPosition = -9223372036854775807L;
                period.requestedSeekPosition = -9223372036854775807L;
                return;
            }
            period.pendingSeekPosition = -9223372036854775807L;
            period.seekTo(requestedSeekPosition);
        } else {
            StreamingPeriod period = (StreamingPeriod) target;
            long pendingPosition = period.pendingSeekPositionForTcp;
            // A deferred TCP position is applied only once the period uses TCP, and is cleared
            // after seekTo so it is applied once.
            if (pendingPosition == -9223372036854775807L || !period.usingTcp) {
                return;
            }
            period.seekTo(pendingPosition);
            ((StreamingPeriod) target).pendingSeekPositionForTcp = -9223372036854775807L;
        }
    }
}
