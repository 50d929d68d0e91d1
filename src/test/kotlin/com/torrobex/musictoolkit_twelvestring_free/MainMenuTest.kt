/*
 * Checks what starting the app does to the Tunings Database and what the main menu rows do. The
 * first start seeds 25 custom tunings and two preferences, and a later start must leave existing
 * rows alone. Row 0 opens the tuner, but not a second time while it is open. Rows 1 and 2 only
 * show the pro pop-up. Each query opens the database afresh through rows(), which returns every
 * column as text.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private fun db(): SQLiteDatabase =
        RuntimeEnvironment.getApplication().openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)

    private fun rows(sql: String): List<List<String>> = db().use { db ->
        db.rawQuery(sql, null).use { c -> (0 until c.count).map { c.moveToPosition(it); (0 until c.columnCount).map { i -> c.getString(i) } } }
    }

    @Test
    fun firstStartSeedsTuningsAndPreferences() {
        startApp()
        val tunings = rows("SELECT id, name, tuning FROM customTunings ORDER BY id")
        // Expected ids run 101..105, 201..205 through 501..505 in order; "${i}0$it" with i=1 and
        // it=1 gives 101.
        assertEquals((1..5).flatMap { i -> (1..5).map { "${i}0$it" } }, tunings.map { it[0] })
        assertEquals("Custom 1", tunings[0][1])
        // Index 0 is row 101, index 5 is row 201 and index 20 is row 501: the first custom row of
        // each block of five.
        assertEquals("E2 -A2 -D3 -G3 -B3 -E4 .", tunings[0][2])
        assertEquals("E1 -A1 -D2 -G2 .", tunings[5][2])
        assertEquals("E3 -A3 -D4 -G4 -B3 -E4 -E2 -A2 -D3 -G3 -B3 -E4 .", tunings[20][2])
        assertEquals(listOf(listOf("Loop", "0"), listOf("adClickNo", "0")), rows("SELECT name, selection FROM preferences"))
        // not from the Amazon store: the Play links are used
        assertEquals(1, Globals.prefs.packageinstaller)
    }

    @Test
    fun laterStartSeedsNothingAndKeepsChangedRows() {
        startApp()
        db().use { it.execSQL("UPDATE customTunings SET name = 'Mine' WHERE id = 501") }
        startApp()
        // 25 and 2 are the first start's counts, so the second start added no rows, and the
        // renamed row 501 kept its name.
        assertEquals(25, rows("SELECT id FROM customTunings").size)
        assertEquals(2, rows("SELECT name FROM preferences").size)
        assertEquals(listOf(listOf("Mine")), rows("SELECT name FROM customTunings WHERE id = 501"))
    }

    @Test
    fun tunerItemOpensTheTunerOnlyOnce() {
        val main = startApp().get()
        val menu = main.findViewById<RecyclerView>(R.id.recyclerViewMain)
        tapRow(menu, 0)
        val tuner = follow(main, TunerMainActivity::class.java).get()
        // A second tap while the tuner is open must queue no activity.
        tapRow(menu, 0)
        assertNull(shadowOf(main).nextStartedActivity)
        // leaving the tuner frees the menu again
        tuner.onBackPressed()
        tapRow(menu, 0)
        follow(main, TunerMainActivity::class.java)
    }

    @Test
    fun lockedItemsShowTheProDialog() {
        val main = startApp().get()
        for (item in 1..2) {
            // Rows 1 and 2 are the locked items; their positive button closes the pop-up and
            // starts nothing.
            tapRow(main.findViewById(R.id.recyclerViewMain), item)
            val dialog = latestDialog()!!
            assertTrue(dialog.isShowing)
            assertEquals(main.getString(R.string.proPopUpText), shadowOf(dialog).message)
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertTrue(!dialog.isShowing)
            assertNull(shadowOf(main).nextStartedActivity)
        }
    }
}
