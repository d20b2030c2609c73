/*
 * Holds retry and fallback decisions for errors, together with a few interface callbacks selected
 * by kind. selectFallback and getRetryDelayMs both read the IOException in info.b. selectFallback
 * maps certain response codes on v_2 errors to a fallback choice. getRetryDelayMs turns the
 * attempt count info.a into a capped delay, or returns a sentinel for errors that must not be
 * retried.
 */
package app.util

import H1.i_2
import H1.j_2
import H1.o_2
import N7.h_2
import N7.k
import android.animation.ValueAnimator
import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzrj
import g1.F_2
import j5.K_2
import j5.c0_2
import java.io.FileNotFoundException
import java.io.IOException
import l1.s_2
import l1.v_2
import com.google.gson.internal.ObjectConstructor
import x4.G_2
import x4.I_2

class RetryPolicy : I7.f_2, k, ObjectConstructor<Any>, u2.a_2, x4.f_2, G_2 {

	@JvmField
	val kind: Int

	constructor(kind: Int) {
		this.kind = kind
	}

	/**
	 * Both arguments are ignored, and only kind 7 is kept.
	 */
	constructor(values: IntArray?, animator: ValueAnimator?) {
		kind = 7
	}

	constructor() {
		kind = 11
		K_2.b
		c0_2.e
	}

	constructor(view: RecyclerView) {
		kind = 1
	}

	override fun a(name: String?, value: String?): String? {
		return null
	}

	override fun c(value: Any?) {}

	override fun d(preference: Preference): CharSequence? {
		val listPreference: Preference = preference as ListPreference
		// A null or empty entry falls back to the string resource; otherwise the selected entry is
		// shown.
		if (TextUtils.isEmpty(preference.entry)) {
			return listPreference.context.getString(2131820771)
		}
		return preference.entry
	}

	fun getMinimumRetryCount(dataType: Int): Int {
		// dataType 7 needs 6 retries, and every other value needs 3.
		if (dataType == 7) {
			return 6
		}
		return 3
	}

	override fun i(bubbleShowCase: h_2) {}

	override fun l(bubbleShowCase: h_2) {}

	override fun o() {}

	override fun onSuccess(result: Any?) {}

	override fun p(bubbleShowCase: h_2) {
		bubbleShowCase.a()
	}

	override fun q(bubbleShowCase: h_2) {
		bubbleShowCase.b()
	}

	override fun construct(): Any {
		// Keeps insertion order while dropping duplicates.
		return LinkedHashSet<Any?>()
	}

	// each branch reads I_2.a before returning the measurement value
	override fun zza(): Any? {
		return when (kind) {
			20 -> {
				I_2.a
				zzpn.zzc()
			}
			21 -> {
				I_2.a
				zzrj.zzg()
			}
			22 -> {
				I_2.a
				zzpb.zzW().toInt()
			}
			23 -> {
				I_2.a
				zzpb.zza()
			}
			24 -> {
				I_2.a
				zzpb.zzY().toInt()
			}
			25 -> {
				I_2.a
				zzpb.zzb()
			}
			26 -> {
				I_2.a
				zzpb.zzG()
			}
			27 -> {
				I_2.a
				zzpb.zze()
			}
			28 -> {
				I_2.a
				zzpb.zzac().toInt()
			}
			else -> {
				I_2.a
				zzpb.zzah()
			}
		}
	}

	companion object {
		@JvmField
		var instance: RetryPolicy? = null

		// for these response codes, fallback 1 is excluded for 300000 ms, else fallback 2 for 60000 ms
		@JvmStatic
		fun selectFallback(options: i_2, info: F5.m_2): j_2? {
			// A non-null info.b that is not an IOException makes this cast throw.
			val error = info.b as IOException?
			if (error is v_2) {
				val code = error.d
				if (code == 403 || code == 404 || code == 410 || code == 416 || code == 500 || code == 503) {
					// Option 1 is checked before option 2. For example, code 404 with only option
					// 2 accepted gives j_2(2, 60000), and with neither accepted the method falls
					// through to null.
					if (options.a(1)) {
						return j_2(1, 300000L)
					}
					if (options.a(2)) {
						return j_2(2, 60000L)
					}
				}
			}
			return null
		}

		// errors that are not retried give -9223372036854775807L; otherwise the delay grows by 1000 ms, up to 5000 ms
		@JvmStatic
		fun getRetryDelayMs(info: F5.m_2): Long {
			var error: Throwable? = info.b as IOException?
			if (error !is F_2 && error !is FileNotFoundException && error !is s_2 && error !is o_2) {
				l1.i_2.b
				// The whole cause chain is searched, so an l1.i_2 with code 2008 nested at any
				// depth stops retries.
				while (error != null) {
					if (error is l1.i_2 && error.a == 2008) {
						return -9223372036854775807L
					}
					error = error.cause
				}
				// info.a of 1 gives 0, 3 gives 2000, and 8 or more is capped at 5000.
				return minOf((info.a - 1) * 1000, 5000).toLong()
			}
			return -9223372036854775807L
		}
	}
}
