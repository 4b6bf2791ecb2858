/*
 * Registers DishInviteShareModule with React Native, one instance per application context, so
 * JavaScript can reach it as DishInviteShare; it adds no view managers.
 */
package com.welsalor.personalrecipe

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class DishInviteSharePackage : ReactPackage {
  override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> =
    listOf(DishInviteShareModule(context))

  override fun createViewManagers(context: ReactApplicationContext): List<ViewManager<*, *>> =
    emptyList()
}
