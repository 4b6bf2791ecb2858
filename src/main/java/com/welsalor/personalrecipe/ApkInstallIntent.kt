/*
 * Opens the system package installer for an APK behind a content URI. It grants read access both
 * through the intent and explicitly to each resolving package before starting the activity.
 */
package com.welsalor.personalrecipe

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

fun launchApkInstaller(context: Context, contentUri: Uri) {
  val intent = Intent(Intent.ACTION_VIEW).apply {
    setDataAndType(contentUri, "application/vnd.android.package-archive")
    // The clip data lets the grant flag carry the URI permission to whichever activity receives
    // the intent.
    clipData = ClipData.newRawUri("APK", contentUri)
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
  }

  // Every activity that can handle the install intent gets read access to the APK.
  val grantedPackages = context.packageManager
    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    .map { it.activityInfo.packageName }
    .distinct()

  grantedPackages.forEach { packageName ->
    context.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
  }

  context.startActivity(intent)
}
