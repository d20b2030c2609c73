/*
 * Packs up to four untyped values and a kind code into one Runnable, so unrelated jobs can be
 * queued on an executor and dispatched by run. Each constructor stores its arguments into target,
 * key, data and extra in its own order. run casts them back according to kind, so the types stored
 * must match what that kind's branch expects, or run throws ClassCastException. Kind 0 hands a
 * downloaded bitmap to an ImageLoadListener, kind 5 can enqueue a kind 10 request, and any kind not
 * listed falls to the final branch.
 */
package app.download

import X6.m_2
import observers.ImageLoadListener

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.os.RemoteException
import android.util.Log

import com.google.android.gms.common.internal.J_2
import com.google.android.gms.internal.measurement.zzcy
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzjp

import app.channel.MethodResultWrapper

import java.io.File
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

import o.e_2
import o.f_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import app.dispatch2.TaggedHandler

import p1.I_2

import x4.C1_2
import x4.J1_2
import x4.O_2
import x4.Q1_2
import x4.R0_2
import x4.f1_2
import x4.g1_2
import x4.n1_2
import x4.o0_2
import x4.t_2

/**
 * Runnable whose work is selected by [kind]; kind 0 delivers a finished download to its callback.
 */
class DownloadRequest : Runnable {

    /**
     * Fixed at construction: the no-arg constructor gives 0, and the three typed constructors give
     * 4, 5 and 11.
     */
    val kind: Int
    /**
     * The four slots are mutable so a request can be built first and filled in later, as
     * DownloadTask.run does for key, data and extra.
     */
    var key: Any? = null
    var data: Any? = null
    var extra: Any? = null
    var target: Any? = null

    constructor() {
        kind = 0
    }

    /**
     * Stores each argument in the slot of the same name; the parameter order differs from the next
     * constructor, whose first parameter is extra.
     */
    constructor(
        target: Any?,
        key: Serializable?,
        data: d4.a_2?,
        extra: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.key = key
        this.data = data
        this.extra = extra
    }

    constructor(
        extra: Any?,
        target: Any?,
        key: Any?,
        data: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.extra = extra
        this.target = target
        this.key = key
        this.data = data
    }

    constructor(
        measurement: zzjp?,
        bundle: Bundle?,
        uri: String?,
        info: Q1_2?
    ) {
        kind = 4
        target = measurement
        data = bundle
        key = uri
        extra = info
    }

    /**
     * The receiver goes into target and the service into extra, which are the slots kind 5 reads
     * in run.
     */
    constructor(
        service: AppMeasurementDynamiteService?,
        receiver: zzcy?,
        event: t_2?,
        profileId: String?
    ) {
        kind = 5
        target = receiver
        data = event
        key = profileId
        extra = service
    }

    /**
     * Kind 11 has no branch of its own in run, so the else branch handles it and reads name back
     * from target.
     */
    constructor(
        holder: I_2?,
        key: String?,
        name: String?,
        bundle: Bundle?
    ) {
        kind = 11
        this.key = key
        target = name
        data = bundle
        extra = holder
    }

    override fun run() {
        when (kind) {
            0 -> {
                // The callback runs only when both callback and key are non-null, so a request
                // whose key was never filled in is skipped. data must then be a non-null Bitmap
                // and extra an Int, as DownloadTask.run stores them.
                val callback: ImageLoadListener? = target as ImageLoadListener?
                if (callback != null && key != null) {
                    callback.setPercent(
                        (key as String?)!!,
                        (data as Bitmap?)!!,
                        extra as Int,
                    )
                }
            }

            1 -> {
                // The m_2.f lock covers both the m_2.a call and the file deletion, so no other
                // holder of that lock runs between them.
                synchronized(m_2.f) {
                    val database: X6.d_2? = target as X6.d_2?
                    if (database != null) {
                        m_2.a(extra as m_2?, database)
                    }
                    // Deletion errors are only logged, so success(null) is still sent after the
                    // lock is released.
                    try {
                        if (X6.a_2.a(m_2.X)) Log.d("Sqflite", "delete database " + key as String?)
                        SQLiteDatabase.deleteDatabase(File(key as String?))
                    } catch (e: Exception) {
                        Log.e(
                            "Sqflite", "error " + e + " while closing database " + m_2.h0
                        )
                    }
                }
                (data as MethodResultWrapper).success(null)
            }

            2 -> {
                val f: e_2? = target as e_2?
                if (f != null) {
                    // w0 is true only while f.b.close(false) runs and is reset right after it.
                    val listener = extra as TaggedHandler
                    (listener.target as f_2).w0 = true
                    f.b.close(false)
                    (listener.target as f_2).w0 = false
                }
                val item = key as MenuItemImpl
                // The item is performed only when it is both enabled and has a submenu.
                if (item.isEnabled && item.hasSubMenu()) {
                    (data as MenuBuilder).performItemAction(item, null, 4)
                }
            }

            3 -> {
                zzjp.zzd(target as zzjp?, key as String?, data as C1_2?, extra as O_2?)
            }

            4 -> {
                zzjp.zzI(target as zzjp?, data as Bundle?, key as String?, extra as Q1_2?)
            }

            5 -> {
                // q() and r() are called on the service before anything else, as in kinds 6 and 9.
                val service = (extra as AppMeasurementDynamiteService).a.r()
                service.q()
                service.r()
                val host = service.a as o0_2
                val sender = host.i0
                o0_2.e(sender)
                val availability = c4.f_2.b.d((sender.a as o0_2).a, 12451000)
                val receiver: zzcy? = target as zzcy?
                if (availability != 0) {
                    val logger = host.Z
                    o0_2.h(logger)
                    logger.Z.a("Not bundling data. Service unavailable or out of date")
                    val resultSender = host.i0
                    o0_2.e(resultSender)
                    resultSender.P(receiver, ByteArray(0))
                } else {
                    service.H(DownloadRequest(
                        service,
                        data as t_2?,
                        key as String?,
                        receiver,
                        10
                    ))
                }
            }

            6 -> {
                val service = ((extra as R0_2).a as o0_2).r()
                service.q()
                service.r()
                // Builds a B6.t_2 from the reference, both strings, E(false) and the argument 3,
                // then queues it with service.H; kind 9 does the same with the receiver and 4.
                val info = service.E(false)
                service.H(
                    B6.t_2(
                        service,
                        target as AtomicReference<*>?,
                        key as String?,
                        data as String?,
                        info,
                        3,
                        false
                    )
                )
            }

            7 -> {
                val service: n1_2 = target as n1_2
                val atomicReference = key as AtomicReference<*>
                // The work runs while holding the reference's monitor, and the result reaches the
                // reference through f1_2. On RemoteException, notifyAll wakes any thread waiting
                // on that monitor.
                synchronized(atomicReference) {
                    try {
                        val remote = service.d
                        // With no connected remote, the failure is only logged and G() is skipped.
                        if (remote == null) {
                            val logger = (service.a as o0_2).Z
                            o0_2.h(logger)
                            logger.f.a("Failed to request trigger URIs; not connected to service")
                        } else {
                            remote.j0(data as Q1_2?, extra as Bundle?, f1_2(atomicReference))
                            service.G()
                        }
                    } catch (e: RemoteException) {
                        val logger = (service.a as o0_2).Z
                        o0_2.h(logger)
                        logger.f.b(e, "Failed to request trigger URIs; remote exception")
                        (atomicReference as java.lang.Object).notifyAll()
                    }
                }
            }

            8 -> {
                val service: n1_2 = target as n1_2
                val atomicReference = key as AtomicReference<*>
                // Uses the same locking and error handling as kind 7, but the reply is routed
                // through g1_2, which also receives the service.
                synchronized(atomicReference) {
                    try {
                        val remote = service.d
                        if (remote == null) {
                            val logger = (service.a as o0_2).Z
                            o0_2.h(logger)
                            logger.f.a("[sgtm] Failed to get upload batches; not connected to service")
                        } else {
                            remote.b1(
                                data as Q1_2?,
                                extra as C1_2?,
                                g1_2(service, atomicReference)
                            )
                            service.G()
                        }
                    } catch (e: RemoteException) {
                        val logger = (service.a as o0_2).Z
                        o0_2.h(logger)
                        logger.f.b(e, "[sgtm] Failed to get upload batches; remote exception")
                        (atomicReference as java.lang.Object).notifyAll()
                    }
                }
            }

            9 -> {
                val service = (extra as AppMeasurementDynamiteService).a.r()
                service.q()
                service.r()
                val info = service.E(false)
                service.H(
                    B6.t_2(
                        service,
                        key as String?,
                        data as String?,
                        info,
                        target as zzcy?,
                        4,
                        false
                    )
                )
            }

            10 -> {
                val receiver: zzcy? = data as zzcy?
                val service = extra as n1_2
                val host = service.a as o0_2
                // Stays null unless A1 returns normally, so the receiver gets null when there is
                // no remote or a RemoteException occurs. Kind 5 sends an empty array instead in
                // its own failure case.
                var bundle: ByteArray? = null
                try {
                    val remote = service.d
                    if (remote != null) {
                        bundle = remote.A1(
                            key as String?,
                            target as t_2?,
                        )
                        service.G()
                    } else {
                        val logger = host.Z
                        o0_2.h(logger)
                        logger.f.a("Discarding data. Failed to send event to service to bundle")
                    }
                } catch (e: RemoteException) {
                    val logger = host.Z
                    o0_2.h(logger)
                    logger.f.b(e, "Failed to send event to the service to bundle")
                } finally {
                    // Once the try has started, the finally block answers the receiver exactly
                    // once, whichever path the try took.
                    val sender = host.i0
                    o0_2.e(sender)
                    sender.P(receiver, bundle)
                }
            }

            else -> {
                // Reached by kind 11 and by any kind not listed above; extra must hold an I_2
                // whose b is a J1_2.
                val host = (extra as I_2).b as J1_2
                val sender = host.c()
                (host.n() as l4.b_2).javaClass
                val currentTimeMillis = System.currentTimeMillis()
                // The event gets the current wall-clock time and the string "auto". It is passed
                // to J_2.g and then handed to host.r under key.
                val event = sender.w(target as String?, data as Bundle?, "auto", currentTimeMillis, false)
                J_2.g(event)
                host.r(key as String?, event)
            }
        }
    }

}
