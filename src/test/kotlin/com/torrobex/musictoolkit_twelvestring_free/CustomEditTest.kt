/*
 * Exercises the custom-tuning editor end to end. Each test reaches it through the menu, the tuner
 * and the first custom twelve-string tuning, then changes string notes through the note picker. It
 * checks what the save dialog's buttons do to database row 501, the in-memory tuning names and
 * notes, the toast and the tuner's display. Notes are compared as one string built like the stored
 * tuning, so one changed string shows up as one changed segment.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.content.Context
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomEditTest {
    /**
     * Stored form of the seeded twelve-string tuning: each note with a trailing space, joined by
     * '-' and ended by '.'.
     */
    private val standard = "E3 -A3 -D4 -G4 -B3 -E4 -E2 -A2 -D3 -G3 -B3 -E4 ."
    private val buttons = listOf(R.id.twelveStringCustomNote1, R.id.twelveStringCustomNote2, R.id.twelveStringCustomNote3,
        R.id.twelveStringCustomNote4, R.id.twelveStringCustomNote5, R.id.twelveStringCustomNote6, R.id.twelveStringCustomNote7,
        R.id.twelveStringCustomNote8, R.id.twelveStringCustomNote9, R.id.twelveStringCustomNote10,
        R.id.twelveStringCustomNote11, R.id.twelveStringCustomNote12)

    /** Menu, tuner, the first custom twelve-string tuning, its edit button; the tuner is paused behind the editor. */
    private fun openEditor(tuner: ActivityController<TunerMainActivity>): customEdit {
        // The index equal to the preset count is the first entry after the presets, the first
        // custom tuning. Choosing it raises a pop-up, which must be dismissed before the edit
        // button is tapped.
        tuner.get().chooseTuning(tuner.get().resources.getStringArray(R.array.twelveStringTunings).size)
        latestDialog()!!.dismiss()
        tuner.get().findViewById<android.view.View>(R.id.editButton).performClick()
        // Pausing and stopping the tuner gives it the state it has behind the editor, so
        // editedTuningIsSavedAndListed can restart it later.
        tuner.pause().stop()
        return follow(tuner.get(), customEdit::class.java).get()
    }

    /**
     * Button texts already end in a space, so joining them yields the stored form, e.g. "E3 -A3
     * -…-E4 .".
     */
    private fun customEdit.notes() = buttons.joinToString("-", postfix = ".") { findViewById<Button>(it).text }

    /**
     * string is 1-based, so string 7 clicks buttons[6]; entry is 0-based. Returns every entry the
     * picker offered before clicking one.
     */
    private fun pick(editor: customEdit, string: Int, entry: Int): List<String> {
        editor.findViewById<Button>(buttons[string - 1]).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val list = picker.listView
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        list.performItemClick(list.adapter.getView(entry, null, list), entry, entry.toLong())
        idle()
        return items
    }

    private fun row501(editor: Context): Pair<String, String> =
        editor.openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null).use { db ->
            db.rawQuery("SELECT name, tuning FROM customTunings WHERE id = 501", null).use { it.moveToFirst(); it.getString(0) to it.getString(1) }
        }

    private fun saveDialog(editor: customEdit): android.app.AlertDialog {
        shadowOf(editor).clickMenuItem(R.id.customSaveItem)
        return latestDialog()!!
    }

    @Test
    fun editedTuningIsSavedAndListed() {
        val tuner = openTunerController()
        val editor = openEditor(tuner)
        assertEquals("Custom Tuning", editor.findViewById<Toolbar>(R.id.toolbarCustom).title)
        assertEquals("Custom 1", editor.findViewById<EditText>(R.id.tunerCustomText).text.toString())
        assertEquals(R.drawable.twelvestring, shadowOf(editor.findViewById<ImageView>(R.id.tunerCustomImage).drawable).createdFromResId)
        assertEquals(standard, editor.notes())

        // Entry 5 of string 7's picker turns its E2 into the D2 that the saved value below
        // expects.
        pick(editor, 7, 5)
        editor.findViewById<EditText>(R.id.tunerCustomText).setText("My Drop D")
        saveDialog(editor).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val saved = "E3 -A3 -D4 -G4 -B3 -E4 -D2 -A2 -D3 -G3 -B3 -E4 ."
        assertEquals("My Drop D" to saved, row501(editor))
        assertEquals("My Drop D", Globals.tuningNamesObject.twelveStringCustomNames[0])
        assertEquals(saved, Globals.tuningNamesObject.twelveStringCustomNotes[0])
        assertEquals("Tuning saved: My Drop D", ShadowToast.getTextOfLatestToast())
        assertTrue(editor.isFinishing)

        // Brings the stopped tuner back to the foreground, where it must show the saved note on
        // button 7.
        tuner.restart().start().resume()
        idle()
        assertEquals("D2 ", tuner.get().findViewById<Button>(R.id.twelveStringNote7).text)
        tuner.get().selectTab(1)
        assertTrue("My Drop D" in tuner.get().tuningList())
        assertTrue("My Drop D" in openTuner().tuningList())
    }

    @Test
    fun noThanksStoresNothing() {
        val editor = openEditor(openTunerController())
        // This change must not reach the database, because the neutral button is pressed next.
        pick(editor, 1, 0)
        saveDialog(editor).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(editor.getString(R.string.notSaved), ShadowToast.getTextOfLatestToast())
        assertEquals("Custom 1" to standard, row501(editor))
        assertFalse(editor.isFinishing)
    }

    @Test
    fun pickerOffersThatStringsSliceAndSetsOnlyItsButton() {
        val editor = openEditor(openTunerController())
        val notes = editor.resources.getStringArray(R.array.Notes)
        // String 12 offers Notes[36..46], eleven entries. Entry 10 is Notes[46], expected to read
        // G4. dropLast(4) removes "E4 .", so only the last segment may differ.
        assertEquals(notes.sliceArray(36..46).toList(), pick(editor, 12, 10))
        assertEquals(standard.dropLast(4) + "G4 .", editor.notes())
        // String 1 offers thirteen entries, Notes[24..36]. Entry 12 is Notes[36], expected A3.
        // drop(3) removes the leading "E3 ", and the earlier G4 change stays.
        assertEquals(notes.sliceArray(24..36).toList(), pick(editor, 1, 12))
        assertEquals("A3 " + standard.drop(3).dropLast(4) + "G4 .", editor.notes())

        shadowOf(editor).clickMenuItem(R.id.helpItem)
        assertEquals(HelpActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }
}
