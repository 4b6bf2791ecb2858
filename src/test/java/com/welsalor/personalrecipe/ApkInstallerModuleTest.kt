/*
 * Tests, under Robolectric, how ApkInstallerModule checks the "install unknown apps" permission,
 * asks for it through the settings screen, and hands a hash-checked APK to the installer
 * activities. Each test gets the module through ApkInstallerPackage, on a React context whose
 * application context only records URI grants in grants. The state the tests share is the shadow
 * package manager's flag, toggled with allowInstalls. Calls go through call or rejectionCode,
 * which run the main looper before reading the outcome.
 */
package com.welsalor.personalrecipe

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApkInstallerModuleTest {
  private val application = RuntimeEnvironment.getApplication()
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val grants = mutableListOf<String>()
  private val context = reactContext(
    activity,
    // ReactApplicationContext wraps the application context that it is given
    object : ContextWrapper(application) {
      // Returning this keeps the module's grantUriPermission calls on this wrapper, since
      // ContextWrapper would otherwise hand back the base application and the grants would go
      // unrecorded.
      override fun getApplicationContext() = this

      override fun grantUriPermission(toPackage: String, uri: Uri, modeFlags: Int) {
        // Each grant is kept as "package uri flags", the exact form the install test compares
        // against.
        grants += "$toPackage $uri $modeFlags"
      }
    },
  )
  /**
   * single() fails if the package registers anything but exactly one module.
   */
  private val module = ApkInstallerPackage().createNativeModules(context).single() as ApkInstallerModule

  /**
   * Sets what PackageManager.canRequestPackageInstalls reports to the module.
   */
  private fun allowInstalls(allowed: Boolean) = shadowOf(application.packageManager).setCanRequestPackageInstalls(allowed)

  init {
    allowInstalls(false) // Robolectric keeps this setting from test to test
  }

  // 32 bytes, and their SHA-256 in upper case
  private val apkBytes = ByteArray(32) { it.toByte() }
  private val apkSha256 = "630DCD2966C4336691125448BBB25B4FF412A49C732DB2C8ABC1B8581BD710DD"

  /**
   * The name update.apk shows up again in the expected content URI of the install test.
   */
  private fun apk(folder: File) = File(folder, "update.apk").apply { writeBytes(apkBytes) }

  @Test
  fun canInstallPackagesAnswersWhatThePackageManagerSays() {
    assertEquals(false, call { module.canInstallPackages(it) })
    allowInstalls(true)
    assertEquals(true, call { module.canInstallPackages(it) })
  }

  @Test
  fun requestInstallPermissionOpensTheSettingsScreenAndResolvesWithItsResult() {
    allowInstalls(true)
    // With installs already allowed, the request resolves true at once and starts no settings
    // screen.
    assertEquals(true, call { module.requestInstallPermission(it) })
    assertNull(shadowOf(activity).nextStartedActivity)

    allowInstalls(false)
    val outcomes = mutableListOf<Any?>()
    // The outcome is collected by hand instead of through call, because this promise stays open
    // until an activity result arrives.
    module.requestInstallPermission(promise { outcomes += it })
    val settings = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.action)
    assertEquals("package:com.welsalor.personalrecipe", settings.intent.dataString)
    // While the first request is still open, a second one is rejected instead of opening another
    // screen.
    assertEquals("PERMISSION_REQUEST_ACTIVE", rejectionCode { module.requestInstallPermission(it) })

    allowInstalls(true)
    // A result for a different request code must leave the pending promise unsettled.
    context.onActivityResult(activity, settings.requestCode + 1, Activity.RESULT_OK, null)
    assertEquals(emptyList<Any?>(), outcomes)
    // The matching code settles the promise once, with true, since installs are now allowed.
    context.onActivityResult(activity, settings.requestCode, Activity.RESULT_OK, null)
    assertEquals(listOf<Any?>(true), outcomes)

    allowInstalls(false)
    // reactContext(null) resumes no activity. Installs were switched off first so the request
    // cannot resolve early.
    val noActivity = ApkInstallerPackage().createNativeModules(reactContext(null)).single() as ApkInstallerModule
    assertEquals("NO_ACTIVITY", rejectionCode { noActivity.requestInstallPermission(it) })
  }

  @Test
  fun installHandsTheCheckedApkToEachInstaller() {
    allowInstalls(true)
    // Two installers are registered so that the grant to each one can be checked, and not only a
    // grant to the first.
    registerInstaller("com.android.packageinstaller")
    registerInstaller("com.example.otherinstaller")
    val file = apk(application.cacheDir)

    assertEquals(true, call { module.install(Uri.fromFile(file).toString(), apkSha256, it) })

    // It is started from the application, not the activity, which is why FLAG_ACTIVITY_NEW_TASK is
    // checked next.
    val intent = shadowOf(application).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertEquals("application/vnd.android.package-archive", intent.type)
    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
    // Masking with flags lets the module set other flags without failing the check.
    assertEquals(flags, intent.flags and flags)
    val uri = intent.data!!
    // The cached file is served through the app's update-provider authority under update_cache,
    // not as a file URI.
    assertEquals("content://com.welsalor.personalrecipe.update-provider/update_cache/update.apk", uri.toString())
    assertArrayEquals(apkBytes, application.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    val read = Intent.FLAG_GRANT_READ_URI_PERMISSION
    // Sorting makes the check independent of the order in which the installers are found; each one
    // gets read access to the exact URI.
    assertEquals(listOf("com.android.packageinstaller $uri $read", "com.example.otherinstaller $uri $read"), grants.sorted())
  }

  @Test
  fun installRejectsWhatItMayNotInstall() {
    val file = apk(application.cacheDir)
    // The permission is checked first: even a present file with the right hash is refused while
    // installs are not allowed.
    assertEquals("INSTALL_PERMISSION_REQUIRED", rejectionCode { module.install(file.path, apkSha256, it) })

    allowInstalls(true)
    val missing = File(application.cacheDir, "missing.apk").path
    assertEquals("APK_NOT_FOUND", rejectionCode { module.install(missing, apkSha256, it) })

    // The app's data folder lies outside the cache the provider shares, so a real file there still
    // fails.
    val outside = apk(application.filesDir.parentFile!!)
    assertEquals("APK_INSTALL_FAILED", rejectionCode { module.install(outside.path, apkSha256, it) })

    // Altering digits of the expected hash makes it mismatch; the file is then deleted and no
    // installer is started.
    assertEquals("APK_HASH_MISMATCH", rejectionCode { module.install(file.path, apkSha256.replace('6', '7'), it) })
    assertFalse(file.exists())
    assertNull(shadowOf(application).nextStartedActivity)
  }
}
