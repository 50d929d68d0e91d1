/*
 * Checks the tuner's Tune tab. It covers which note tables show for a chosen tuning and their note
 * texts, and which clip each note button loads. It also covers the stop button, the Loop switch
 * and its persistence, the edit button for the first custom tuning, and the pro pop-up for an
 * instrument this app keeps locked. Tests reach the tab through openTuner and the App.kt helpers,
 * and read playback through mp's shadow.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TableLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class TuneTest {
    /**
     * Runs before each test, so every clip the tuner loads gets a 1000 ms duration and no
     * preparation delay and can start playing without a real file.
     */
    @Before
    fun media() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    /**
     * Ids of the six instrument tables that are currently VISIBLE, in the listed order.
     */
    private fun TunerMainActivity.visibleTables() =
        listOf(R.id.tableAcoustic, R.id.tableBass, R.id.tableUkulele, R.id.tableBanjo, R.id.tableTwelveString1, R.id.tableTwelveString2)
            .filter { findViewById<TableLayout>(it).visibility == View.VISIBLE }

    private fun TunerMainActivity.button(id: Int) = findViewById<Button>(id)

    @Test
    fun tuneTabShowsTheChosenTuning() {
        val tuner = openTuner()
        tuner.chooseInstrument(0)
        // Twelve-string preset 1 is Drop D; its expected notes differ from standard only in
        // strings 1 and 7, D3 and D2.
        tuner.chooseTuning(1)
        assertEquals("Drop D", tuner.findViewById<TextView>(R.id.tunerText).text)
        assertEquals(R.drawable.twelvestring, shadowOf(tuner.findViewById<ImageView>(R.id.tunerImage).drawable).createdFromResId)
        // A twelve-string tuning spreads its twelve notes over two tables and hides the other
        // four.
        assertEquals(listOf(R.id.tableTwelveString1, R.id.tableTwelveString2), tuner.visibleTables())
        val ids = listOf(R.id.twelveStringNote1, R.id.twelveStringNote2, R.id.twelveStringNote3, R.id.twelveStringNote4,
            R.id.twelveStringNote5, R.id.twelveStringNote6, R.id.twelveStringNote7, R.id.twelveStringNote8,
            R.id.twelveStringNote9, R.id.twelveStringNote10, R.id.twelveStringNote11, R.id.twelveStringNote12)
        assertEquals("D3 -A3 -D4 -G4 -B3 -E4 -D2 -A2 -D3 -G3 -B3 -E4 .", ids.joinToString("-", postfix = ".") { tuner.button(it).text })
        // Presets hide the edit button; firstCustomTuningShowsTheEditButton checks that the first
        // custom tuning shows it.
        assertEquals(View.GONE, tuner.findViewById<View>(R.id.editButton).visibility)
    }

    @Test
    fun noteButtonPlaysItsClipAndStopStops() {
        val tuner = openTuner()
        // Tuning 0 is standard, where string 7 reads E2 and string 4 reads G4, matching the clips
        // asserted below.
        tuner.chooseTuning(0)
        tuner.button(R.id.twelveStringNote7).performClick()
        assertEquals(R.raw.guitar_e2, shadowOf(mp).sourceResId)
        assertTrue(mp.isPlaying)
        assertFalse(mp.isLooping)
        tuner.button(R.id.twelveStringNote4).performClick()
        assertEquals(R.raw.guitar_g4, shadowOf(mp).sourceResId)
        // the stop button sits beside the Loop switch
        (tuner.findViewById<Switch>(R.id.switchLoop).parent as ViewGroup).getChildAt(1).performClick()
        assertFalse(mp.isPlaying)
    }

    @Test
    fun loopSwitchLoopsAndIsRestoredAfterARestart() {
        val tuner = openTuner()
        tuner.chooseTuning(0)
        // Turning the switch on before a note is played makes that clip loop.
        tuner.findViewById<Switch>(R.id.switchLoop).performClick()
        tuner.button(R.id.twelveStringNote1).performClick()
        assertEquals(R.raw.guitar_e3, shadowOf(mp).sourceResId)
        assertTrue(mp.isLooping)
        tuner.onBackPressed()
        idle()

        // A new tuner opened from a fresh menu must read the switch state back, so the setting
        // outlives the first activity.
        val again = openTuner()
        assertTrue(again.findViewById<Switch>(R.id.switchLoop).isChecked)
    }

    @Test
    fun firstCustomTuningShowsTheEditButton() {
        val tuner = openTuner()
        // The index after the last preset is the first custom tuning. Its pop-up is dismissed
        // before the screen is checked.
        tuner.chooseTuning(tuner.resources.getStringArray(R.array.twelveStringTunings).size)
        latestDialog()!!.dismiss()
        assertEquals("Custom 1", tuner.findViewById<TextView>(R.id.tunerText).text)
        val edit = tuner.findViewById<View>(R.id.editButton)
        assertEquals(View.VISIBLE, edit.visibility)
        edit.performClick()
        assertEquals(customEdit::class.java.name, shadowOf(tuner).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherInstrumentsTuneTabShowsTheProDialogAndGoBackReturns() {
        val tuner = openTuner()
        tuner.chooseInstrument(3)
        // With instrument 3 chosen, selecting the Tune tab raises the pro pop-up, which is not
        // cancelable.
        tuner.selectTab(2)
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(tuner.getString(R.string.proInstrumentPopUpText), shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button must queue the developer's store page; the neutral button then
        // closes the pop-up.
        assertEquals("http://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER", shadowOf(tuner).nextStartedActivity.dataString)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Leaving the pop-up resets the choice to instrument 0, the twelve-string guitar, with its
        // tuning list shown on tab 1.
        assertEquals(1, tuner.findViewById<TabLayout>(R.id.tabs).selectedTabPosition)
        assertEquals(0, Globals.instrumentObject.instrumentNo)
        assertEquals("Twelve String Guitar", tuner.findViewById<TextView>(R.id.tuningsText).text)
        assertEquals(tuner.resources.getStringArray(R.array.twelveStringTunings)[0], tuner.tuningList()[0])
    }
}
