/*
 * Exposes APK installation to React Native as "ApkInstaller". Callers check or request the
 * unknown-sources permission, then call install, which verifies the file's SHA-256, wraps the file
 * in a FileProvider URI and passes it to launchApkInstaller. A permission request stores one
 * pending promise, which the activity listener resolves when the settings screen returns.
 */
package com.welsalor.personalrecipe

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.FileProvider

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.io.File
import java.security.MessageDigest

class ApkInstallerModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  private val permissionRequestCode = 9318
  /**
   * Pending promise of the single open settings request; null when none is waiting.
   */
  private var permissionPromise: Promise? = null

  private val activityListener: ActivityEventListener =
    object : BaseActivityEventListener() {
      override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != permissionRequestCode) return
        // The result code is ignored; the answer is whatever canRequestPackageInstalls reports
        // after the user leaves settings.
        permissionPromise?.resolve(canInstallPackagesNow())
        permissionPromise = null
      }
    }

  init {
    context.addActivityEventListener(activityListener)
  }

  override fun getName(): String = "ApkInstaller"

  /**
   * Before Android O there is no per-app install permission, so this is always true there.
   */
  private fun canInstallPackagesNow(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
      context.packageManager.canRequestPackageInstalls()

  @ReactMethod
  fun canInstallPackages(promise: Promise) {
    promise.resolve(canInstallPackagesNow())
  }

  @ReactMethod
  fun requestInstallPermission(promise: Promise) {
    if (canInstallPackagesNow()) {
      promise.resolve(true)
      return
    }

    val activity = context.currentActivity
    if (activity == null) {
      promise.reject("NO_ACTIVITY", "Unable to open install permission settings")
      return
    }
    if (permissionPromise != null) {
      promise.reject("PERMISSION_REQUEST_ACTIVE", "Install permission request is already active")
      return
    }

    permissionPromise = promise
    activity.startActivityForResult(
      Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}")),
      permissionRequestCode,
    )
  }

  private fun sha256(file: File): String {
    val digest = MessageDigest.getInstance("SHA-256")
    // Reads in one-megabyte chunks so a large APK is hashed without loading it whole; read returns
    // -1 at end of stream.
    file.inputStream().use { input ->
      val buffer = ByteArray(1024 * 1024)
      while (true) {
        val read = input.read(buffer)
        if (read <= 0) break
        digest.update(buffer, 0, read)
      }
    }
    // Each byte becomes two lowercase hex digits, giving a 64-character string that is compared
    // with the lowercased expected value.
    return digest.digest().joinToString("") { "%02x".format(it) }
  }

  @ReactMethod
  fun install(apkUri: String, expectedSha256: String, promise: Promise) {
    try {
      if (!canInstallPackagesNow()) {
        promise.reject("INSTALL_PERMISSION_REQUIRED", "Install permission is required")
        return
      }

      val file = File(Uri.parse(apkUri).path ?: apkUri)
      if (!file.exists() || !file.isFile) {
        promise.reject("APK_NOT_FOUND", "Downloaded APK was not found")
        return
      }

      // A blank expected hash skips verification; a file whose hash does not match is deleted
      // before rejecting.
      if (expectedSha256.isNotBlank() && sha256(file) != expectedSha256.lowercase()) {
        file.delete()
        promise.reject("APK_HASH_MISMATCH", "Downloaded APK verification failed")
        return
      }

      val contentUri = FileProvider.getUriForFile(
        context,
        "${context.packageName}.update-provider",
        file,
      )
      launchApkInstaller(context, contentUri)
      // True means the installer was launched, not that installation finished.
      promise.resolve(true)
    } catch (error: Exception) {
      promise.reject("APK_INSTALL_FAILED", error.message, error)
    }
  }
}
