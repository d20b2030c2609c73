/*
 * Packs several unrelated behaviours into one class: the int a, set by each constructor, picks the
 * kind, and the Object slots b and c hold that kind's collaborators. The callbacks taking a window
 * index and period id first pass through l, which rewrites both; they drop the event when l gives
 * null and otherwise queue a task on ((Y4.m_2) c).j. Other methods submit requests on a
 * CameraCaptureSession, announce LiveData objects over a Flutter message channel, read 4-byte
 * entries into an r2.C_2 reader, rebuild a Firebase user from JSON, and open a sign-in link. Most
 * methods cast b and c to the types their kind's constructor stored, so calling one on an instance
 * of another kind fails.
 */
package io.flutter.plugins.camerax;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import com.google.android.gms.internal.firebase_auth_api.zzadv;
import com.google.android.gms.internal.firebase_auth_api.zzagw;
import com.google.android.gms.internal.firebase_auth_api.zzzp;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x4.u1_2;

public class d0_2 implements l6.b_2, D1.J_2, s1.e_2, r2.A_2, u1.p_2, Continuation, OnCompleteListener, K.c_2 {
    // Selects which of the merged behaviours this instance provides.
    public final int a;
    /**
     * Kind-specific collaborator: for example, the f0_2 instance manager for the messenger
     * constructor, the CameraCaptureSession for kind 16, the HashMap for kind 5, colours for kind
     * 8, and the 4-byte L1.I_2 buffer for kind 7.
     */
    public Object b;
    /**
     * Second kind-specific slot, such as the o_2 used by i, the e3.c_2 whose a goes to the session
     * calls, the snapshot cached by m, stop positions for kind 8, or the r2.C_2 reader filled by
     * b.
     */
    public Object c;

    public d0_2(int kind) {
        a = kind;
    }

    private final void n(Throwable e) {}

    /**
     * Maps the event through l and, only when the period is tracked, hands an n1.S_2 task tagged 2
     * to the c method of ((Y4.m_2) c).j; f and x build the same task with tags 0 and 1.
     */
    @Override
    public void A(int windowIndex, D1.B_2 periodId, D1.t_2 loadInfo, A1.g_2 loadData) {
        Pair pair = l(windowIndex, periodId);
        if (pair != null) {
            ((j1.r_2) ((Y4.m_2) c).j).c(new n1.S_2(this, pair, loadInfo, loadData, 2));
        }
    }

    /**
     * Like A, but the queued D1.F_2 also carries the IOException and the cancel flag.
     */
    @Override
    public void B(int windowIndex, D1.B_2 periodId, D1.t_2 loadInfo, A1.g_2 loadData, IOException error,
            boolean wasCanceled) {
        Pair pair = l(windowIndex, periodId);
        if (pair != null) {
            ((j1.r_2) ((Y4.m_2) c).j).c(new D1.F_2(this, pair, loadInfo, loadData, error, wasCanceled, 1));
        }
    }

    /**
     * Puts executor and callback into an x.h_2 and returns the sequence id from captureBurst on
     * the session in b, with c's a as the handler argument; needs an instance built by the session
     * constructor.
     */
    public int a(ArrayList requests, J.k executor, x.h_2 callback) throws CameraAccessException {
        x.h_2 wrappedCallback = new x.h_2(executor, callback);
        return ((CameraCaptureSession) b).captureBurst(requests, wrappedCallback, ((e3.c_2) c).a);
    }

    /**
     * Reads a table of 4-byte entries into the r2.C_2 reader in c, adding an r2.B_2 under each new
     * pid in reader.h.
     */
    @Override
    public void b(j1.n_2 data) {
        // The data is handled only when its first u() returns 0 and its second u() has bit 0x80
        // set; any other input leaves the reader unchanged.
        if (data.u() == 0 && (data.u() & 0x80) != 0) {
            data.H(6);
            // There is one entry per 4 bytes after the 6 skipped by H(6): for example, an a() of
            // 14 gives 3 entries, and the leftover 2 bytes are dropped by integer division.
            int count = data.a() / 4;
            int index = 0;
            r2.C_2 reader;
            while (true) {
                reader = (r2.C_2) c;
                if (index >= count) {
                    break;
                }
                L1.I_2 bits = (L1.I_2) this.b;
                // Each entry reuses the one buffer from the kind 7 constructor; the widths 16, 3
                // and 13 read below add up to the 32 bits of the 4 bytes copied here.
                data.f(bits.b, 0, 4);
                bits.q(0);
                int programNumber = bits.i(16);
                bits.t(3);
                if (programNumber == 0) {
                    bits.t(13);
                } else {
                    int pid = bits.i(13);
                    // A pid already present keeps its first entry and is not counted again, so n
                    // grows only by newly added pids.
                    if (reader.h.get(pid) == null) {
                        reader.h.put(pid, new r2.B_2(new C.a_2(reader, pid)));
                        reader.n++;
                    }
                }
                index++;
            }
            // Unless reader.a is 2, the entry under key 0 is removed once the table is read.
            if (reader.a != 2) {
                reader.h.remove(0);
            }
            return;
        }
    }

    @Override
    public void c(j1.s_2 timestampAdjuster, L1.p_2 extractorOutput, r2.E_2 idGenerator) {}

    /**
     * Kind 13 ignores failures; every other kind rethrows e wrapped in IllegalStateException.
     */
    @Override
    public void d(Throwable e) {
        switch (a) {
            case 13:
                return;
            default:
                throw new IllegalStateException("Future should never fail. Did it get completed by GC?", e);
        }
    }

    /**
     * getClass() makes a null b throw NullPointerException before anything is built; j instead
     * wraps b.j() with the same list and tag.
     */
    @Override
    public H1.r_2 e(u1.l multivariantPlaylist, u1.i_2 previousPlaylist) {
        ((C9.e_2) b).getClass();
        u1.o_2 parser = new u1.o_2(multivariantPlaylist, previousPlaylist);
        List streamKeys = (List) c;
        return new i5.i_2(25, parser, streamKeys);
    }

    @Override
    public void f(int windowIndex, D1.B_2 periodId, D1.t_2 loadInfo, A1.g_2 loadData) {
        Pair pair = l(windowIndex, periodId);
        if (pair != null) {
            ((j1.r_2) ((Y4.m_2) c).j).c(new n1.S_2(this, pair, loadInfo, loadData, 0));
        }
    }

    /**
     * Queues an n1.Q_2 tagged 1 for mapped periods; h does the same with tag 0.
     */
    @Override
    public void g(int windowIndex, D1.B_2 periodId, A1.g_2 loadData) {
        Pair pair = l(windowIndex, periodId);
        if (pair != null) {
            ((j1.r_2) ((Y4.m_2) c).j).c(new n1.Q_2(this, pair, loadData, 1));
        }
    }

    /**
     * Each call builds a new j6.I_2 from the Context in b's T.V_2 and the R8.i_2 in c's.
     */
    @Override
    public Object get() {
        Context context = (Context) ((T.V_2) this.b).b;
        R8.i_2 dependency = (R8.i_2) ((T.V_2) c).b;
        return new j6.I_2(context, dependency);
    }

    @Override
    public void h(int windowIndex, D1.B_2 periodId, A1.g_2 loadData) {
        Pair pair = l(windowIndex, periodId);
        if (pair != null) {
            ((j1.r_2) ((Y4.m_2) c).j).c(new n1.Q_2(this, pair, loadData, 0));
        }
    }

    /**
     * Announces a LiveData object to the Flutter side at most once: only an object that the
     * instance manager in b does not yet hold gets an identifier and a create message.
     */
    public void i(androidx.lifecycle.LiveData<?> liveData, L_2 type, g8.c_2 callback) {
        f0_2 instanceManager = (f0_2) this.b;
        if (!instanceManager.d(liveData)) {
            Long identifier = instanceManager.b(liveData);
            M_2 typeData = new M_2();
            // A null type throws before any message is sent.
            if (type == null) {
                throw new IllegalStateException("Nonnull field \"value\" is null.");
            }
            typeData.a = type;
            o_2 flutterApi = (o_2) c;
            codec.MessageEncoder codec = new codec.MessageEncoder();
            g8.BinaryMessenger messenger = flutterApi.a;
            channel.ApiChannel channel = new channel.ApiChannel(messenger, codec, null, "dev.flutter.pigeon.LiveDataFlutterApi.create");
            // The payload is the list [identifier, typeData]; replies reach callback through a
            // ReplyAdapter tagged 5.
            List arguments = Arrays.asList(new Object[]{identifier, typeData});
            channel.send(new ArrayList<>(arguments), new replies.ReplyAdapter(callback, 5));
            return;
        }
    }

    @Override
    public H1.r_2 j() {
        return new i5.i_2(25, ((C9.e_2) b).j(), (List) c);
    }

    /**
     * Sets only the options whose argument is non-null, then stores builder.a()'s result in the
     * instance manager under identifier.
     */
    public void k(Long identifier, Long targetRotation, Long flashMode, Long resolutionSelectorId) {
        E.J_2 builder = new E.J_2(1);
        androidx.camera.core.impl.a0_2 config = builder.b;
        if (targetRotation != null) {
            int intValue = targetRotation.intValue();
            config.r(androidx.camera.core.impl.T_2.D, intValue);
        }
        if (flashMode != null) {
            int intValue = flashMode.intValue();
            config.r(androidx.camera.core.impl.Q_2.c, intValue);
        }
        f0_2 instanceManager = (f0_2) this.b;
        if (resolutionSelectorId != null) {
            // The selector must already be in the instance manager, or requireNonNull throws
            // NullPointerException.
            Q.b_2 resolutionSelector = (Q.b_2) instanceManager.f(resolutionSelectorId);
            Objects.requireNonNull(resolutionSelector);
            config.r(androidx.camera.core.impl.T_2.K, resolutionSelector);
        }
        instanceManager.a(builder.a(), identifier);
    }

    // Maps a child period id to the id used by the enclosing source, or null when it isn't tracked.
    public Pair l(int windowIndex, D1.B_2 periodId) {
        n1.U_2 holder = (n1.U_2) this.b;
        D1.B_2 resolvedId = null;
        // A null periodId skips the search and yields a pair with a null id.
        if (periodId != null) {
            int index = 0;
            while (true) {
                if (index < holder.c.size()) {
                    // Finds the first entry in holder.c whose d equals periodId.d; with no match,
                    // l returns null and the caller drops the event.
                    if (((D1.B_2) holder.c.get(index)).d != periodId.d) {
                        index++;
                        continue;
                    }
                    Object uid = holder.b;
                    int value = n1.Z_2.k;
                    resolvedId = periodId.a(Pair.create(uid, periodId.a));
                } else {
                    resolvedId = null;
                }
                if (resolvedId == null) {
                    return null;
                }
                break;
            }
        }
        // The window index is offset by holder.d: for example, window 2 with a holder.d of 5
        // becomes 7.
        return Pair.create(windowIndex + holder.d, resolvedId);
    }

    // Lazily builds an unmodifiable snapshot of the backing map.
    public synchronized Map m() {
        // synchronized stops concurrent first calls from building two snapshots; the copy is made
        // once, so later puts into b do not appear in the returned map.
        if ((Map) c == null) {
            c = Collections.unmodifiableMap(new HashMap<>((HashMap) b));
        }
        return (Map) c;
    }

    /**
     * Routes an event by its params; bundle must be non-null because getString is called on it.
     */
    public void o(int id, Bundle bundle) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String name = bundle.getString("name");
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            B5.b_2 receiver;
            // Params whose _o is "clx" go to the m3.q_2 in b, and all others go to the h6.c_2 in
            // c; a null receiver drops the event.
            if ("clx".equals(params.getString("_o"))) {
                receiver = (m3.q_2) this.b;
            } else {
                receiver = (h6.c_2) c;
            }
            if (receiver != null) {
                receiver.G(name, params);
            }
        }
    }

    /**
     * Opens the Uri from the completed task from the activity in b, in a custom tab when a
     * custom-tabs service exists and otherwise in a browser; when nothing resolves a VIEW intent,
     * it calls zzadv.zzb instead.
     */
    @Override
    public void onComplete(Task task) {
        w5.B_2 sharedInstance = GenericIdpActivity.c;
        Intent intent = new Intent("android.intent.action.VIEW");
        GenericIdpActivity activity = (GenericIdpActivity) this.b;
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        String applicationId = (String) c;
        if (info != null) {
            List<ResolveInfo> services = activity.getPackageManager()
                    .queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
            if (services != null && !services.isEmpty()) {
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = new androidx.browser.customtabs.CustomTabsIntent.Builder().build();
                Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.");
                Uri result = (Uri) task.getResult();
                Intent tabIntent = customTabsIntent.intent;
                tabIntent.setData(result);
                androidx.core.content.ContextCompat.startActivity(activity, tabIntent, customTabsIntent.startAnimationBundle);
                return;
            }
            // NO_HISTORY keeps the browser page out of the back stack, and NEW_TASK starts it in
            // its own task.
            Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
            browserIntent.putExtra("com.android.browser.application_id", applicationId);
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.");
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(browserIntent);
            return;
        }
        Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
        zzadv.zzb(activity, applicationId);
    }

    /**
     * Kind 13 finishes a step on the x.r_2 in c; every other kind releases the Surface in b and
     * the SurfaceTexture in c.
     */
    public void onSuccess(Object o) {
        switch (a) {
            case 13:
                {
                    Void result = (Void) o;
                    ((x.r_2) c).j0.remove((f6.v_2) b);
                    // REOPENING with an h0 of 0 stops here; REOPENING with any other h0 falls
                    // through and is handled like CLOSING and RELEASING.
                    switch (((x.r_2) c).d) {
                        case REOPENING:
                            if (((x.r_2) c).h0 == 0) {
                                break;
                            }
                            // falls through
                        case CLOSING:
                        case RELEASING:
                            // The device goes to y.a_2.a only when w() is true and g0 is set;
                            // clearing g0 afterwards keeps a later call from passing it again.
                            if (((x.r_2) c).w()) {
                                CameraDevice device = ((x.r_2) c).g0;
                                if (device != null) {
                                    y.a_2.a(device);
                                    ((x.r_2) c).g0 = null;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    return;
                }
            default:
                {
                    Void result = (Void) o;
                    ((Surface) b).release();
                    ((SurfaceTexture) c).release();
                    return;
                }
        }
    }

    /**
     * Posts to the Handler in c, so the callback in b runs on that handler's thread rather than
     * the caller's; status 0 posts K.f_2 with result.a, and any other status posts T0.h_2 with the
     * code.
     */
    public void p(y0.c_2 result) {
        int status = result.b;
        Handler handler = (Handler) c;
        androidx.core.provider.FontsContractCompat.FontRequestCallback callback = (androidx.core.provider.FontsContractCompat.FontRequestCallback) this.b;
        if (status == 0) {
            handler.post(new K.f_2(23, callback, result.a));
            return;
        }
        handler.post(new T0.h_2(callback, status, 4));
    }

    /**
     * An unknown identifier or a null flashMode throws NullPointerException.
     */
    public void q(Long identifier, Long flashMode) {
        E.X_2 imageCapture = (E.X_2) ((f0_2) b).f(identifier);
        Objects.requireNonNull(imageCapture);
        int intValue = flashMode.intValue();
        // Only 0, 1 and 2 are accepted; for example, 3 throws IllegalArgumentException.
        if (intValue != 0 && intValue != 1 && intValue != 2) {
            throw new IllegalArgumentException(com.google.android.gms.internal.mlkit_vision_barcode.b_2.k(intValue,
                    "Invalid flash mode: "));
        }
        // p is written and L() is called while holding imageCapture.n, so both happen under one
        // lock.
        synchronized (imageCapture.n) {
            imageCapture.p = intValue;
            imageCapture.L();
            return;
        }
    }

    /**
     * Same wrapping as a, but starts a repeating request and returns its sequence id.
     */
    public int r(CaptureRequest request, J.k executor, B.i_2 callback) throws CameraAccessException {
        x.h_2 wrappedCallback = new x.h_2(executor, callback);
        return ((CameraCaptureSession) b).setRepeatingRequest(request, wrappedCallback, ((e3.c_2) c).a);
    }

    /**
     * Rebuilds a w5.f_2 user from JSON; it returns null both for an empty userInfos array and when
     * one of the four caught exceptions is thrown.
     */
    public w5.f_2 s(JSONObject object) {
        Exception e;
        try {
            String cachedTokenState = object.getString("cachedTokenState");
            String applicationName = object.getString("applicationName");
            boolean anonymous = object.getBoolean("anonymous");
            String version = "2";
            String versionValue = object.getString("version");
            if (versionValue != null) {
                version = versionValue;
            }
            JSONArray userInfos = object.getJSONArray("userInfos");
            int length = userInfos.length();
            if (length == 0) {
                return null;
            }
            ArrayList userInfoList = new ArrayList<>(length);
            int index = 0;
            for (int i = 0; i < length; i++) {
                userInfoList.add(w5.d_2.q(userInfos.getString(i)));
            }
            p5.g_2 app = p5.g_2.f(applicationName);
            w5.f_2 user = new w5.f_2(app, userInfoList);
            // The token state is parsed only for a non-empty cachedTokenState.
            if (!TextUtils.isEmpty(cachedTokenState)) {
                zzagw tokenState = zzagw.zzb(cachedTokenState);
                com.google.android.gms.common.internal.J_2.g(tokenState);
                user.a = tokenState;
            }
            // Only a false anonymous flag writes Boolean.FALSE to Y; true leaves Y unchanged.
            if (!anonymous) {
                user.Y = Boolean.FALSE;
            }
            user.X = version;
            if (object.has("userMetadata")) {
                w5.g_2 metadata = w5.g_2.a(object.getJSONObject("userMetadata"));
                if (metadata != null) {
                    user.Z = metadata;
                }
            }
            if (object.has("userMultiFactorInfo")) {
                JSONArray multiFactorInfos = object.getJSONArray("userMultiFactorInfo");
                if (multiFactorInfos != null) {
                    ArrayList factors = new ArrayList<>();
                    for (int i = 0; i < multiFactorInfos.length(); i++) {
                        String entry = multiFactorInfos.getString(i);
                        JSONObject factorJson = new JSONObject(entry);
                        String factorId = factorJson.optString("factorIdKey");
                        // "phone" maps through v5.z_2.t and "totp" through v5.C_2.t; any other id
                        // adds a null entry, so the list length matches the array.
                        factors.add("phone".equals(factorId) ? v5.z_2.t(factorJson)
                                : Objects.equals(factorId, "totp") ? v5.C_2.t(factorJson) : null);
                    }
                    user.u(factors);
                }
            }
            if (object.has("passkeyInfo")) {
                JSONArray passkeyInfos = object.getJSONArray("passkeyInfo");
                if (passkeyInfos != null) {
                    ArrayList passkeys = new ArrayList<>();
                    for (; index < passkeyInfos.length(); index++) {
                        String entry = passkeyInfos.getString(index);
                        passkeys.add(v5.I_2.r(new JSONObject(entry)));
                    }
                    user.j0 = passkeys;
                }
            }
            return user;
        } catch (JSONException ex) {
            e = ex;
        } catch (ArrayIndexOutOfBoundsException ex) {
            e = ex;
        } catch (IllegalArgumentException ex) {
            e = ex;
        } catch (zzzp ex) {
            e = ex;
        }
        // Failures are logged with Log.wtf under the tag in c's f4.a_2.
        Log.wtf(((f4.a_2) c).a, e);
        return null;
    }

    /**
     * Takes the token from the task's result, gets the FirebaseAuth for the app named in the user
     * in c, and passes the request in b with that token to instance.e.zza.
     */
    @Override
    public Object then(Task task) {
        v5.p_2 result = (v5.p_2) task.getResult();
        FirebaseAuth instance = FirebaseAuth.getInstance(p5.g_2.f(((w5.f_2) (v5.o_2) c).c));
        String token = result.a;
        com.google.android.gms.common.internal.J_2.g(token);
        v5.b_2 request = (v5.b_2) this.b;
        instance.getClass();
        com.google.android.gms.common.internal.J_2.d(token);
        String tenantId = instance.i;
        // A set tenant id overwrites request.Y; a null tenant leaves it as it was.
        if (tenantId != null) {
            request.Y = tenantId;
        }
        return instance.e.zza(instance.a, request, token);
    }

    @Override
    public void x(int windowIndex, D1.B_2 periodId, D1.t_2 loadInfo, A1.g_2 loadData) {
        Pair pair = l(windowIndex, periodId);
        if (pair != null) {
            ((j1.r_2) ((Y4.m_2) c).j).c(new n1.S_2(this, pair, loadInfo, loadData, 1));
        }
    }

    public d0_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    /**
     * Stores first in c and second in b, the reverse of the (kind, first, second) constructor;
     * flag is not used.
     */
    public d0_2(Object first, Object second, int kind, boolean flag) {
        a = kind;
        c = first;
        b = second;
    }

    public d0_2(u1_2 delegate) {
        a = 15;
        c = delegate;
    }

    /**
     * Kind 1: b holds the instance manager, and c holds an o_2 over messenger for i's messages.
     */
    public d0_2(g8.BinaryMessenger messenger, f0_2 instanceManager) {
        a = 1;
        this.b = instanceManager;
        c = new o_2(messenger);
    }

    /**
     * Kind 16: getClass() rejects a null session; a and r use this session and handler holder.
     */
    public d0_2(CameraCaptureSession session, e3.c_2 handlerHolder) {
        a = 16;
        session.getClass();
        this.b = session;
        c = handlerHolder;
    }

    /**
     * Kind 5: c stays null until m builds the snapshot.
     */
    public d0_2() {
        a = 5;
        b = new HashMap<>();
    }

    /**
     * Kind 8 from parallel lists: positions needs at least as many entries as colors, and a null
     * element fails on unboxing.
     */
    public d0_2(ArrayList colors, ArrayList positions) {
        a = 8;
        int size = colors.size();
        b = new int[size];
        c = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) b)[i] = (Integer) colors.get(i);
            ((float[]) c)[i] = (Float) positions.get(i);
        }
    }

    public d0_2(int startColor, int endColor) {
        a = 8;
        b = new int[]{startColor, endColor};
        c = new float[]{0.0F, 1.0F};
    }

    /**
     * The three stops sit at 0, 0.5 and 1, so centerColor lands midway.
     */
    public d0_2(int startColor, int centerColor, int endColor) {
        a = 8;
        b = new int[]{startColor, centerColor, endColor};
        c = new float[]{0.0F, 0.5F, 1.0F};
    }

    public d0_2(io.flutter.plugins.webviewflutter.z_2 proxy, G8.c_2 ignored, m3.h_2 handler) {
        a = 3;
        this.b = proxy;
        c = handler;
    }

    /**
     * Kind 7: b is the 4-byte buffer that b(j1.n_2) refills for each entry.
     */
    public d0_2(r2.C_2 reader) {
        a = 7;
        c = reader;
        b = new L1.I_2(new byte[4], 4);
    }
}
