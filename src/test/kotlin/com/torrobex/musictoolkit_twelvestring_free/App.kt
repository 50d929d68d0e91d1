/*
 * Drives the app from Robolectric tests the way a user would. A test starts the launcher activity,
 * taps menu or list rows, and builds each activity the tapped screen started from the intent it
 * queued. After every step the main looper is idled, so posted work has run before the next
 * assertion. openTuner chains these steps: launch, tap menu row 0, then follow into the tuner.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** Test helpers that drive the app as a user does: the launcher, taps, and the activities they start. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts the activity that the manifest names as launcher. */
fun startApp(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // Resolves the launcher intent from the manifest instead of naming MainActivity, so the
    // assertion fails if the launcher entry points elsewhere.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, launch.component!!.className)
    val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    idle()
    return main
}

fun tapRow(list: RecyclerView, position: Int) {
    // RecyclerView binds holders only for laid-out rows; without the scroll,
    // findViewHolderForAdapterPosition returns null for an off-screen row and the !! throws.
    list.scrollToPosition(position)
    idle()
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/** Builds the activity that [from] started last, checking its class. */
fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
    // nextStartedActivity removes the intent from the shadow's queue, so each started activity can
    // be followed once and a later call sees the next one, or null.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    val next = Robolectric.buildActivity(cls, intent).setup()
    idle()
    return next
}

/** Start, then the menu's tuner item. */
fun openTunerController(): ActivityController<TunerMainActivity> {
    val main = startApp().get()
    tapRow(main.findViewById(R.id.recyclerViewMain), 0)
    return follow(main, TunerMainActivity::class.java)
}

fun openTuner(): TunerMainActivity = openTunerController().get()

fun TunerMainActivity.selectTab(position: Int) {
    findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
    idle()
}

fun TunerMainActivity.chooseInstrument(position: Int) = tapRow(findViewById(R.id.recyclerViewInstruments), position)

fun TunerMainActivity.chooseTuning(position: Int) {
    val list = findViewById<ListView>(R.id.listViewTunings)
    // Builds the row view through the adapter and fires the item click directly, so the click
    // listener runs without the row being on screen.
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    idle()
}

fun TunerMainActivity.tuningList(): List<String> {
    val adapter = findViewById<ListView>(R.id.listViewTunings).adapter
    return (0 until adapter.count).map { adapter.getItem(it) as String }
}

/**
 * Null if no AlertDialog has been shown in this test.
 */
fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()
