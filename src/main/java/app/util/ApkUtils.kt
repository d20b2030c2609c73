/*
 * Gathers helpers around the installed app's APK files plus a set of interface callbacks selected
 * by kind. getApkPaths lists the base and split APK paths. findLibraryInApks and listNativeLibAbis
 * open each of those paths as a ZipFile and look for entries shaped lib/<abi>/<libraryName>. The
 * first returns the first match together with its still-open ZipFile, and the second collects
 * every ABI name it finds. On the instance side, most overrides do nothing, and the kind passed in
 * decides which measurement value zza returns.
 */
package app.util

import E.ImageCaptureException
import H1.q_2
import L1.A_2
import L1.s_2
import N7.k
import a0.g_2
import a0.h_2
import a0.l
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.net.Uri
import com.google.android.gms.common.api.internal.t_2
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzrj
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.regex.Pattern
import java.util.zip.ZipFile
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import com.google.gson.internal.ObjectConstructor
import x4.G_2
import x4.I_2
import x5.r_2

/**
 * kind is read only by zza, where 19 to 28 each pick a different value and any other number takes
 * the else branch.
 */
open class ApkUtils(@JvmField val kind: Int) : q_2, I7.f_2, k, l, t_2, g2.f_2, MenuPresenter.Callback, ObjectConstructor<Any>, x5.c_2, G_2 {

	override fun a() {}

	override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

	override fun c(value: Any?) {}

	override fun d(value: h_2) {}

	override fun e(value: g_2) {}

	override fun f(): A_2 {
		return s_2(-9223372036854775807L)
	}

	override fun g(input: L1.k): Long {
		return -1L
	}

	override fun h(position: Long) {}

	override fun i(bubbleShowCase: N7.h_2) {}

	override fun j(value: W.a_2) {}

	override fun l(bubbleShowCase: N7.h_2) {}

	override fun m() {}

	override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
		return false
	}

	override fun o() {}

	override fun onSuccess(result: Any?) {}

	/**
	 * Forwards straight to the argument's a(); q below does the same with b().
	 */
	override fun p(bubbleShowCase: N7.h_2) {
		bubbleShowCase.a()
	}

	override fun q(bubbleShowCase: N7.h_2) {
		bubbleShowCase.b()
	}

	override fun u(container: r_2): Any? {
		return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
	}

	override fun construct(): Any {
		// Each call yields a fresh empty ArrayDeque, so callers never share one instance.
		return ArrayDeque<Any?>()
	}

	@Throws(PackageManager.NameNotFoundException::class)
	open fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
		// getPackageInfo throws NameNotFoundException for a package that is not installed, and the
		// signatures field can itself be null, hence the nullable return.
		return packageManager.getPackageInfo(packageName, 64).signatures
	}

	// each branch except 23 reads I_2.a before returning the measurement value
	override fun zza(): Any? {
		return when (kind) {
			19 -> {
				I_2.a
				zzpq.zzd()
			}
			20 -> {
				I_2.a
				zzpn.zzd()
			}
			21 -> {
				I_2.a
				zzrj.zze()
			}
			22 -> {
				I_2.a
				// Kinds 22 and 24 narrow the value with toInt(), while the other branches return
				// it unchanged.
				zzpb.zzX().toInt()
			}
			23 -> zzph.zzb()
			24 -> {
				I_2.a
				zzpb.zzU().toInt()
			}
			25 -> {
				I_2.a
				zzpb.zzH()
			}
			26 -> {
				I_2.a
				zzpb.zzF()
			}
			27 -> {
				I_2.a
				zzpb.zzs()
			}
			28 -> {
				I_2.a
				zzpb.zzZ()
			}
			else -> {
				I_2.a
				zzpt.zzb()
			}
		}
	}

	companion object {
		@JvmStatic
		fun closeQuietly(closeable: Closeable?) {
			// A null argument is ignored, and only IOException from close() is swallowed; any
			// other exception still propagates.
			if (closeable != null) {
				try {
					closeable.close()
				} catch (e: IOException) {
					// ignored
				}
			}
		}

		@JvmStatic
		@Throws(ImageCaptureException::class)
		fun overwriteFile(source: File, target: File): Uri {
			// The delete result is not checked, so a target that could not be removed shows up
			// only as a failed rename below.
			if (target.exists()) {
				target.delete()
			}
			if (!source.renameTo(target)) {
				throw ImageCaptureException("Failed to overwrite the file: " + target.absolutePath, null)
			}
			return Uri.fromFile(target)
		}

		@JvmStatic
		fun findLibraryInApks(context: Context, abis: Array<String>, libraryName: String, logger: m3.l): m3.k? {
			// Paths are tried in getApkPaths order, base APK first, and the first APK holding a
			// matching entry wins.
			val apkPaths = getApkPaths(context)
			val length = apkPaths.size
			var index = 0
			while (true) {
				var file: ZipFile? = null
				if (index >= length) {
					return null
				}
				val path = apkPaths[index]
				// up to five attempts to open the APK
				var attempt = 0
				while (true) {
					val nextAttempt = attempt + 1
					if (attempt >= 5) {
						break
					}
					try {
						file = ZipFile(File(path), 1)
					} catch (e: IOException) {
						attempt = nextAttempt
						continue
					}
					break
				}
				// An APK that could not be opened in five attempts leaves file null and is
				// skipped.
				if (file != null) {
					var pass = 0
					while (true) {
						val nextPass = pass + 1
						if (pass >= 5) {
							break
						}
						// ABIs are tried in the caller's order, so the earlier ABI wins: abis
						// [arm64-v8a, armeabi-v7a] with libfoo.so checks lib/arm64-v8a/libfoo.so
						// first.
						for (abi in abis) {
							val separatorChar = File.separatorChar
							val entryName = "lib" + separatorChar + abi + separatorChar + libraryName
							m3.l.E("Looking for %s in APK %s...", entryName, path)
							val entry = file.getEntry(entryName)
							if (entry != null) {
								// The ZipFile stays open inside the result next to its matching
								// entry, so closing it is the caller's job.
								val result = m3.k(3, false)
								result.b = file
								result.c = entry
								return result
							}
						}
						pass = nextPass
					}
					// Only APKs without a match are closed here.
					try {
						file.close()
					} catch (e: IOException) {
						// ignored
					}
				}
				index++
			}
		}

		@JvmStatic
		fun buildLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
			val path = Path()
			path.moveTo(startX, startY)
			path.lineTo(endX, endY)
			return path
		}

		@JvmStatic
		fun listNativeLibAbis(context: Context, libraryName: String): Array<String> {
			val separatorChar = File.separatorChar
			// The group captures exactly one path segment between lib and the library name:
			// lib/x86_64/libfoo.so gives x86_64, while entries in deeper folders do not match.
			val pattern = Pattern.compile("lib" + separatorChar + "([^\\" + separatorChar + "]*)" + separatorChar + libraryName)
			// A set, so an ABI found in several APKs is reported once, and the returned array has
			// no fixed order.
			val abis = HashSet<String>()
			for (path in getApkPaths(context)) {
				val file: ZipFile
				try {
					file = ZipFile(File(path), 1)
				} catch (e: IOException) {
					// An unopenable APK is skipped after a single attempt, unlike in
					// findLibraryInApks.
					continue
				}
				val entries = file.entries()
				while (entries.hasMoreElements()) {
					val matcher = pattern.matcher(entries.nextElement().name)
					if (matcher.matches()) {
						abis.add(matcher.group(1))
					}
				}
				closeQuietly(file)
			}
			return abis.toTypedArray()
		}

		// the base APK first, then any split APKs
		@JvmStatic
		fun getApkPaths(context: Context): Array<String?> {
			val applicationInfo = context.applicationInfo
			val splitSourceDirs = applicationInfo.splitSourceDirs
			// A null or empty split list gives a one-element array. Two splits give three paths,
			// with the base at index 0.
			if (splitSourceDirs != null && splitSourceDirs.size != 0) {
				val paths = arrayOfNulls<String>(splitSourceDirs.size + 1)
				paths[0] = applicationInfo.sourceDir
				System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.size)
				return paths
			}
			return arrayOf(applicationInfo.sourceDir)
		}
	}
}
