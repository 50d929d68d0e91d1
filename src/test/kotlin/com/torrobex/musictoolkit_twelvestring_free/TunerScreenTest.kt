/*
 * Checks the tuner's three-tab flow: tab titles and back navigation, the instrument and tuning
 * lists, and which picks open the Tune tab. It also checks which picks raise the ad pop-up, the
 * custom-upgrade pop-up or the pro pop-up instead. The ad count is checked both in memory and in
 * the preferences table, which adClickNoStored reads. popUpMessage is shared by the pop-up tests:
 * it returns the showing pop-up's message and also asserts that its neutral button opens the
 * developer store page.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TunerScreenTest {
    private val playLink = "http://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER"

    private fun TunerMainActivity.tab() = findViewById<TabLayout>(R.id.tabs).selectedTabPosition

    private fun adClickNoStored(): Int =
        RuntimeEnvironment.getApplication().openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null).use { db ->
            db.rawQuery("SELECT selection FROM preferences WHERE name = 'adClickNo'", null).use { it.moveToFirst(); it.getInt(0) }
        }

    /** The pop-up shown last, if it is showing, with the store button's link when that button is pressed. */
    private fun popUpMessage(tuner: TunerMainActivity): CharSequence? {
        // Null when no dialog was shown or the last one is already closed, so a test can assert
        // that a pick raised no pop-up.
        val dialog = latestDialog()?.takeIf { it.isShowing } ?: return null
        val message = shadowOf(dialog).message
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(playLink, shadowOf(tuner).nextStartedActivity.dataString)
        // Closing it here means a later pick that raises nothing still finds this dialog as the
        // latest, but takeIf sees it closed and returns null.
        dialog.dismiss()
        return message
    }

    @Test
    fun tabsTitlesBackAndHelp() {
        val tuner = openTuner()
        val tabs = tuner.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Instrument", "Tuning", "Tune"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Select Instrument", tuner.title)
        assertNotNull(tuner.findViewById<AdView>(R.id.adViewBanner).adUnitId)
        assertEquals("ca-app-pub-0000000000000000/0000000000", mInterstitialNormal.adUnitId)
        assertEquals("ca-app-pub-0000000000000000/1111111111", mInterstitialCustom.adUnitId)

        tuner.selectTab(2)
        assertEquals("Tune", tuner.title)
        // Each back press steps one tab left, Tune to Tuning to Instrument, and updates the title;
        // only the press on tab 0 finishes the activity.
        tuner.onBackPressed()
        idle()
        assertEquals(1, tuner.tab())
        assertEquals("Select Tuning", tuner.title)
        tuner.onBackPressed()
        idle()
        assertEquals(0, tuner.tab())
        assertFalse(tuner.isFinishing)
        tuner.onBackPressed()
        assertTrue(tuner.isFinishing)
        assertFalse(clicked)

        shadowOf(tuner).clickMenuItem(R.id.helpItem)
        assertEquals(HelpActivity::class.java.name, shadowOf(tuner).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingAnInstrumentListsItsPresetsAndCustomTunings() {
        val tuner = openTuner()
        assertEquals(5, tuner.findViewById<RecyclerView>(R.id.recyclerViewInstruments).adapter!!.itemCount)
        tuner.openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null).use {
            // Renaming bass's second custom row before the pick shows that the list takes names
            // from the database.
            it.execSQL("UPDATE customTunings SET name = 'My Bass' WHERE id = 202")
        }
        tuner.chooseInstrument(2)
        assertEquals(1, tuner.tab())
        assertEquals("Select Tuning", tuner.title)
        assertEquals("Bass", tuner.findViewById<TextView>(R.id.tuningsText).text)
        val presets = tuner.resources.getStringArray(R.array.bassTunings).toList()
        // The list is the instrument's presets followed by its five custom names in id order, 201
        // to 205 for position 2, so My Bass comes second.
        assertEquals(presets + listOf("Custom 1", "My Bass", "Custom 3", "Custom 4", "Custom 5"), tuner.tuningList())
    }

    @Test
    fun twelveStringPresetOpensTheTuneTab() {
        val tuner = openTuner()
        tuner.chooseInstrument(0)
        assertEquals(tuner.resources.getStringArray(R.array.twelveStringTunings).toList() + (1..5).map { "Custom $it" }, tuner.tuningList())
        // A twelve-string preset opens the Tune tab directly, records its index as tuningNo and
        // raises no pop-up.
        tuner.chooseTuning(3)
        assertEquals(2, tuner.tab())
        assertEquals(3, Globals.tuningObject.tuningNo)
        assertFalse(Globals.tuningNamesObject.isCustom)
        assertNull(popUpMessage(tuner))
    }

    @Test
    fun everyThirdPresetPickShowsTheAdPopUpAndTheCountSurvivesARestart() {
        val tuner = openTuner()
        tuner.chooseTuning(0)
        tuner.selectTab(1)
        tuner.chooseTuning(1)
        // Two preset picks raise no pop-up; the count reaches 2 and is written to the preferences
        // row.
        assertNull(popUpMessage(tuner))
        assertEquals(2, adClickNoStored())

        // a new process starts with the class defaults; the tuner reads the count back
        Globals.prefs.adClickNo = 0
        val again = openTuner()
        // The count of 2 read back becomes 3 with this pick. That pick shows the ad pop-up, still
        // moves to the Tune tab and stores 0 again.
        again.chooseTuning(2)
        assertEquals(again.getString(R.string.adPopup), popUpMessage(again))
        assertEquals(2, again.tab())
        assertEquals(0, adClickNoStored())
    }

    @Test
    fun onlyTheFirstCustomTuningOpens() {
        val tuner = openTuner()
        val presets = tuner.resources.getStringArray(R.array.twelveStringTunings).size
        // presets + 1 is the second custom tuning: it shows the upgrade pop-up, and the tab stays
        // at 0, where openTuner left it.
        tuner.chooseTuning(presets + 1)
        assertEquals(tuner.getString(R.string.customUpgradeText), popUpMessage(tuner))
        assertEquals(0, tuner.tab())

        // presets is the first custom tuning: it is marked custom, shows the ad pop-up and still
        // opens the Tune tab.
        tuner.chooseTuning(presets)
        assertTrue(Globals.tuningNamesObject.isCustom)
        assertEquals(tuner.getString(R.string.adPopup), popUpMessage(tuner))
        assertEquals(2, tuner.tab())
    }

    @Test
    fun anotherInstrumentsTuningShowsTheUpgradePopUp() {
        val tuner = openTuner()
        tuner.chooseInstrument(1)
        // Picking instrument 1's first tuning raises the pro pop-up and leaves the Tuning tab
        // selected.
        tuner.chooseTuning(0)
        assertEquals(tuner.getString(R.string.proInstrumentPopUpText), popUpMessage(tuner))
        assertEquals(1, tuner.tab())
    }
}
