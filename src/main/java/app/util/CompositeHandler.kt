/*
 * Bundles unrelated callbacks behind one class whose kind field decides behaviour where it is
 * read. toString names kind 2 EmptyConsumer, and zza returns a different measurement value for
 * each of kinds 20 to 28. c rewrites a registrar's component list so that each named component's
 * factory is wrapped. The preference summary, view model factory, executor getter and channel
 * handler all answer with fixed results. The companion serializes a list to Base64 and checks for
 * the main thread.
 */
package app.util

import B0.A_2
import D.g_2
import J1.x_2
import N7.h_2
import N7.k
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzqc
import com.google.android.gms.internal.measurement.zzqo
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzrg
import com.google.android.gms.internal.measurement.zzrj
import com.google.firebase.components.ComponentRegistrar
import app.channel.ChannelMethodCall
import app.channel.ResultHandler
import app.channel.MethodResultWrapper
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.TreeSet
import java.util.concurrent.Executors
import com.google.gson.internal.ObjectConstructor
import x4.G_2
import x4.I_2

class CompositeHandler : A8.a_2, I3.b_2, x_2, k, ViewModelProvider.Factory, ResultHandler, x5.d_2, ObjectConstructor<Any>, u2.a_2, G_2 {

	@JvmField
	val kind: Int

	constructor(kind: Int) {
		this.kind = kind
	}

	constructor(view: View) {
		kind = 1
		// The object built on API 30 and up, and the call made below it, are not kept; only kind 1
		// is stored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			A_2(view, 3).c = view
		} else {
			B.a_2(view, 3)
		}
	}

	override fun a() {}

	override fun accept(value: Any?) {}

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// Every call yields a new c1.d_2 cast to the requested type, without consulting
		// modelClass.
		return c1.d_2() as T
	}

	override fun c(registrar: ComponentRegistrar): List<Any?> {
		val list = ArrayList<Any?>()
		// Order is preserved, and unnamed components are added as they are.
		for (component in registrar.components as List<x5.a_2>) {
			var current = component
			val name = current.a
			// named components get their factory wrapped together with the name
			if (name != null) {
				// The rebuilt component copies every other field, so only its factory changes, to
				// a g_2 holding the name and the original component.
				val factory = g_2(20, name, current)
				val type = current.e
				val publishedEvents = current.g
				val providedInterfaces = current.b
				val dependencies = current.c
				val instantiation = current.d
				current = x5.a_2(name, providedInterfaces, dependencies, instantiation, type, factory, publishedEvents)
			}
			list.add(current)
		}
		return list
	}

	override fun d(preference: Preference): CharSequence? {
		val editTextPreference: Preference = preference as EditTextPreference
		// TextUtils.isEmpty treats null as empty, so both null and blank text fall back to the
		// string resource.
		if (TextUtils.isEmpty(preference.text)) {
			return editTextPreference.context.getString(2131820771)
		}
		return preference.text
	}

	override fun g() {}

	override fun get(): Any? {
		// Each call creates a new single-thread executor instead of reusing one.
		return J.g_2(Executors.newSingleThreadExecutor())
	}

	override fun i(bubbleShowCase: h_2) {}

	override fun l(bubbleShowCase: h_2) {}

	override fun onMethodCall(call: ChannelMethodCall, result: MethodResultWrapper) {
		// Every method call is answered with success(null), whatever its name or arguments.
		result.success(null)
	}

	override fun p(bubbleShowCase: h_2) {
		bubbleShowCase.a()
	}

	override fun q(bubbleShowCase: h_2) {
		bubbleShowCase.b()
	}

	override fun toString(): String {
		return when (kind) {
			2 -> "EmptyConsumer"
			else -> super.toString()
		}
	}

	override fun construct(): Any {
		// With no comparator, elements added later must be mutually comparable by natural order.
		return TreeSet<Any?>()
	}

	// most branches read I_2.a before returning the measurement value
	override fun zza(): Any? {
		return when (kind) {
			20 -> {
				I_2.a
				zzpe.zza().toInt()
			}
			21 -> {
				I_2.a
				zzrj.zzf()
			}
			22 -> {
				I_2.a
				zzqr.zzj()
			}
			// Kinds 23, 24 and 28 return without reading I_2.a.
			23 -> zzph.zzd()
			24 -> zzqc.zzb()
			25 -> {
				I_2.a
				zzpb.zzam()
			}
			26 -> {
				I_2.a
				zzpb.zzC().toInt()
			}
			27 -> {
				I_2.a
				zzpb.zzv()
			}
			28 -> zzrg.zzb()
			else -> {
				I_2.a
				zzqo.zzf()
			}
		}
	}

	companion object {
		@JvmField
		var instance: CompositeHandler? = null

		@JvmStatic
		fun serializeToBase64(list: List<*>?): String {
			try {
				val stream = ByteArrayOutputStream()
				val objectStream = ObjectOutputStream(stream)
				objectStream.writeObject(list)
				objectStream.flush()
				// Elements that are not Serializable make writeObject throw an IOException, which
				// surfaces here as a RuntimeException.
				return Base64.encodeToString(stream.toByteArray(), 0)
			} catch (e: IOException) {
				throw RuntimeException(e)
			}
		}

		@JvmStatic
		fun isMainThread(): Boolean {
			// A thread without a Looper gets null, which never equals the main Looper, so it
			// reports false.
			return Looper.myLooper() == Looper.getMainLooper()
		}
	}
}
