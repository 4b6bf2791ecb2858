/*
 * Drives both native modules once, end to end, on input given by system properties, and prints
 * each promise outcome and started intent instead of asserting. The permission flow is completed
 * by reading the settings screen's request code and replaying its result after installs are
 * allowed. Next, a cached copy of the given APK is installed with the given hash, then installed
 * again with a wrong hash. Finally an invite is shared and the served icon is read back.
 */
package com.welsalor.personalrecipe

import android.app.Activity
import android.content.Intent
import android.net.Uri

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.File
import java.security.MessageDigest

// Starts the two modules as the app's JavaScript calls them, on input of one's own; React Native's part is
// done as in ReactHost.kt, and Robolectric is the device. Not named like a test, so the test command leaves it out:
// mvn -q test -Dtest=ReactHostExample -Dapk=FILE -Dsha256=HEX -Dmessage=TEXT -Durl=URL -Dtitle=TEXT
@RunWith(RobolectricTestRunner::class)
class ReactHostExample {
  /**
   * A missing property fails the run with a message naming the -D flag to pass.
   */
  private fun input(name: String) = System.getProperty(name) ?: error("give -D$name=...")

  private fun served(uri: Uri): String {
    val bytes = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    // Two lowercase hex digits per byte, so byte 0x0a prints as 0a and a 32-byte digest gives 64
    // characters.
    val sha256 = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    return "$uri serves ${bytes.size} bytes, SHA-256 $sha256"
  }

  @Test
  fun run() {
    val application = RuntimeEnvironment.getApplication()
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val context = reactContext(activity)
    // Keyed by module name; getValue throws if a name is absent.
    val modules = (ApkInstallerPackage().createNativeModules(context) + DishInviteSharePackage().createNativeModules(context))
      .associateBy { it.name }
    val installer = modules.getValue("ApkInstaller") as ApkInstallerModule
    val invite = modules.getValue("DishInviteShare") as DishInviteShareModule
    // Prints each outcome as "method -> value", where a rejection shows as a Rejection.
    fun js(method: String) = promise { println("$method -> $it") }

    installer.canInstallPackages(js("canInstallPackages"))
    installer.requestInstallPermission(js("requestInstallPermission"))
    val settings = shadowOf(activity).nextStartedActivityForResult
    println("settings screen started: ${settings.intent.action} ${settings.intent.dataString}")
    println("the user switches on \"install unknown apps\" for the app, and goes back")
    // The permission is switched on before the result is replayed, so the pending request resolves
    // true.
    shadowOf(application.packageManager).setCanRequestPackageInstalls(true)
    context.onActivityResult(activity, settings.requestCode, Activity.RESULT_OK, null)
    installer.canInstallPackages(js("canInstallPackages"))

    registerInstaller("com.android.packageinstaller")
    val apk = File(input("apk"))
    // The APK is copied into cacheDir, the folder the provider serves; the source file stays
    // untouched, and overwrite lets the run be repeated.
    val download = apk.copyTo(File(application.cacheDir, apk.name), overwrite = true)
    installer.install(Uri.fromFile(download).toString(), input("sha256"), js("install $download"))
    val intent = shadowOf(application).nextStartedActivity
    println("installer intent: ${intent.action} ${intent.type} ${intent.data} flags 0x${Integer.toHexString(intent.flags)}")
    println(served(intent.data!!))

    // The copy is restored first, because the mismatch path deletes the file; the print afterwards
    // shows whether it is gone.
    apk.copyTo(download, overwrite = true)
    installer.install(Uri.fromFile(download).toString(), "0".repeat(64), js("install with a wrong hash"))
    println("$download still there: ${download.exists()}")

    // call here only idles the main looper after share; the outcome goes to the js promise, and
    // call's own promise is left unused.
    call { invite.share(input("message"), input("url"), input("title"), js("share")) }
    @Suppress("DEPRECATION")
    val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    println("chooser: text ${send.getStringExtra(Intent.EXTRA_TEXT)}, title ${send.getStringExtra(Intent.EXTRA_TITLE)}")
    // The icon is read back through the content resolver, as a receiving app would read it.
    println("icon: ${served(send.clipData!!.getItemAt(0).uri)}")
  }
}
