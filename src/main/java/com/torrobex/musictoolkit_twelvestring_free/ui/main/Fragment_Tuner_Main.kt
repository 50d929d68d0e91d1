/*
 * Shows the tuner screen for the instrument and tuning held in the Globals singletons, filling the
 * note buttons from string resources of fixed-width note slots plus any custom tunings. The loop
 * switch state lives in the field loop: onViewCreated loads it from the preferences table of the
 * SQLite database and sets the switch, the switch listener changes it, and onPause writes it back.
 * The shared media player mp is reset on each switch change and on pause. onResume either shows a
 * dialog offering to go back or open a store page when the instrument number is not 0, or redraws
 * through setUpTuner, then shows the edit button only for custom tunings.
 */
package com.torrobex.musictoolkit_twelvestring_free.ui.main

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TableLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.torrobex.musictoolkit_twelvestring_free.Globals
import com.torrobex.musictoolkit_twelvestring_free.R
import com.torrobex.musictoolkit_twelvestring_free.mp

class Fragment_Tuner_Main: Fragment() {
    /**
     * These fields hold references to Globals objects rather than copies, so a tuning or
     * instrument chosen elsewhere is seen here, and notes written in setUpTuner can be read by
     * other code through Globals.notesObject.
     */
    private val chosenTuning: Globals.tuningObject = Globals.tuningObject
    private val chosenTuningName: Globals.tuningNamesObject = Globals.tuningNamesObject
    private val chosenInstrument: Globals.instrumentObject = Globals.instrumentObject
    private val notes: Globals.notesObject = Globals.notesObject
    /**
     * Only a starting value; onViewCreated overwrites it from the database row named 'Loop'. 1
     * means the switch is on and 0 means off.
     */
    private var loop = Globals.prefs.loopOnOff
    private var prefs: Globals.prefs = Globals.prefs

    /**
     * Assigned in onAttach, which runs before the dialog in onResume can exist, so the neutral
     * button's callback never sees it uninitialised.
     */
    private lateinit var listener: OnBackSelected

    interface OnBackSelected {
        fun onBackSelected()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement OnBackSelected. Any other host makes attachment fail at
        // once with ClassCastException, rather than failing later when the go-back button is
        // pressed.
        listener = when (context) {
            is OnBackSelected -> {
                context
            }
            else -> {
                throw ClassCastException("$context must implement OnBackSelected.")
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tuner_main, container, false)
    }

    /**
     * Order matters here: the tuner is drawn first, then the switch listener is attached, then
     * loop is read from the database and pushed into the switch. The listener is attached before
     * that last step, so setting isChecked below can fire it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load chosen tuning text
        setUpTuner()

        // Loop switch
        requireView().findViewById<Switch>(R.id.switchLoop).setOnCheckedChangeListener { _, _ ->
            // if switch is on (checked)
            if (requireView().findViewById<Switch>(R.id.switchLoop).isChecked) {
                // Set loop to switch is on (1)
                loop = 1

                // reset mediaplayer so changes take effect
                mp.reset()
            // if switch is off
            } else if (!requireView().findViewById<Switch>(R.id.switchLoop).isChecked) {
                // Set loop to switch is off (0)
                loop = 0

                // reset mediaplayer so changes take effect
                mp.reset()
            }
        }

        // Open database, get cursor, get selection from preferences database
        val db = activity!!.openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)
        // Expects a row named 'Loop' in the preferences table. The query is not checked for zero
        // rows, so the 'Loop' row must exist before this screen opens.
        val c = db.rawQuery("SELECT * FROM preferences WHERE name = 'Loop'", null)
        val idx = c.getColumnIndex("selection")
        // The return value of moveToFirst is ignored, so reading the column relies on at least one
        // matching row.
        c.moveToFirst()
        // The value is read with getInt. onPause stores it with bindString, and SQLite converts
        // stored text such as "1" back to the integer 1 here.
        loop = c.getInt(idx)
        c.close()
        db.close()

        // Set state of switch based on loop
        if (loop == 1) {
            // Changing isChecked fires the checked-change listener only when the state actually
            // changes. That listener sets loop to the same value again and resets mp, so loading
            // the saved state also stops any playback.
            requireView().findViewById<Switch>(R.id.switchLoop).isChecked = true
        } else {
            requireView().findViewById<Switch>(R.id.switchLoop).isChecked = false
        }
    }

    /**
     * This runs on every return to the screen, so the tuner is redrawn from the current Globals
     * state even though onViewCreated already drew it once. The edit-button check below runs in
     * both branches.
     */
    override fun onResume() {
        super.onResume()
        // Check if its a lite (free) version
        if (chosenInstrument.returnInstrumentNo() != 0) {

            // The Activity is the Context used to build the dialog, with the app's
            // AlertDialogStyle theme.
            val context = activity as Context
            val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogStyle).apply {
                setTitle(R.string.proPopUpTitle)
                setMessage(R.string.proInstrumentPopUpText)
                // Going back is delegated to the host through OnBackSelected, and then the dialog
                // is closed explicitly.
                setNeutralButton(R.string.goBack) { dialog, _ ->
                    listener.onBackSelected()
                    // close dialog
                    dialog.dismiss()
                }
                // Opens a store listing through an ACTION_VIEW intent. AlertDialog dismisses
                // itself after this click.
                setPositiveButton(R.string.goToPlayStore) { _, _ ->
                    val intent = Intent(Intent.ACTION_VIEW)

                    // This checks to see which installer is being used so the it links to the correct store
                    if (prefs.returnPackageInstaller() == 0) { // Amazon
                        intent.data = Uri.parse("amzn://apps/android?asin=ASIN_PLACEHOLDER&showAll=1")
                    } else {
                        intent.data = Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER")
                    }
                    // The intent starts outside this app, so the fragment stays under it when the
                    // user comes back.
                    startActivity(intent)
                }
            }.create()

            alertDialog.apply {
                // With both cancel paths disabled, the back key and taps outside do nothing. The
                // user has to pick one of the two buttons.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                // Because this branch skips setUpTuner, the tuner tables keep whatever state
                // onViewCreated gave them while the dialog is up.
                show()
            }
        } else {
            setUpTuner()
        }

        // The edit button appears only when the chosen tuning is flagged as custom. GONE also
        // removes it from the layout, so it takes no space.
        if (chosenTuningName.isCustom) {
            requireView().findViewById<ImageButton>(R.id.editButton).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageButton>(R.id.editButton).visibility = View.GONE
        }

    }

    /**
     * Runs whenever the fragment leaves the foreground. Saving here means a switch change survives
     * the fragment being destroyed.
     */
    override fun onPause() {
        super.onPause()

        // Stops any note still playing on the shared player before the screen goes away.
        mp.reset()

        // Open Tuning Database
        val db = activity!!.openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)

        // Update loop setting in database
        val q = db.compileStatement("UPDATE preferences SET selection = ? WHERE name = 'Loop'")
        // Parameter indices are 1-based, so 1 binds the only placeholder. loop is stored as text,
        // for example "0" or "1".
        q.bindString(1, loop.toString())
        q.execute()
        db.close()
    }

    /**
     * Picks the branch for the current instrument number, 0 to 4. Any other number leaves the view
     * untouched. Each branch follows the same steps: load custom tunings, show the tuning name,
     * set the image, show only that instrument's table(s), then split the tuning string into notes
     * for the buttons. Custom tunings come after the built-in ones, so tuningNo indexes the
     * combined list. For example, with 10 built-in names, tuningNo 10 selects the first custom
     * tuning.
     */
    fun setUpTuner() {

        // Which chosen instrument?
        when (chosenInstrument.returnInstrumentNo()) {
            0 -> { // 12 String
                // Called for its side effect of loading twelveStringCustomNames and
                // twelveStringCustomNotes, so it must run before those lists are read below.
                chosenTuningName.returnTwelveStringCustomNames() // Add custom tunings

                // Get Tuning Name
                val tuningNamesArray = resources.getStringArray(R.array.twelveStringTuningsNamesOnly)
                val tuningNamesArray2 = tuningNamesArray + chosenTuningName.twelveStringCustomNames
                // The names array and the notes array below are parallel: the same tuningNo picks
                // the name here and the note string there. The custom lists must therefore stay
                // the same length and order.
                requireView().findViewById<TextView>(R.id.tunerText).text = tuningNamesArray2[chosenTuning.tuningNo]

                // Set Instrument Image
                requireView().findViewById<ImageView>(R.id.tunerImage).setImageResource(R.drawable.twelvestring)

                // Show 12 String Tuner and Hide All Other Tuners
                requireView().findViewById<TableLayout>(R.id.tableAcoustic).visibility = View.GONE
                // Only the two twelve-string tables stay visible. Every other table is set to GONE
                // so a previous instrument's layout does not remain.
                requireView().findViewById<TableLayout>(R.id.tableBass).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableUkulele).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableBanjo).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString1).visibility = View.VISIBLE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString2).visibility = View.VISIBLE

                // Get Tuning Notes
                val tuningNotesArray = resources.getStringArray(R.array.twelveStringTuningNotes)
                val tuningNotesArray2 = tuningNotesArray + chosenTuningName.twelveStringCustomNotes
                // Each tuning string is a row of fixed 4-character slots. Note k takes characters
                // 4(k-1) to 4(k-1)+2, and the fourth character of each slot is skipped. Twelve
                // notes need at least 47 characters; note 12 reads indices 44, 45 and 46. A
                // shorter string throws StringIndexOutOfBoundsException.
                val tuningNotes = tuningNotesArray2[chosenTuning.tuningNo]

                // Load up the notes from the selected tuning into a set of variables.
                notes.note1 = tuningNotes[0].toString() + tuningNotes[1].toString() + tuningNotes[2].toString()
                // Each note is exactly three characters, one slot after the previous note. Note 2,
                // for example, starts at index 4.
                notes.note2 = tuningNotes[4].toString() + tuningNotes[5].toString() + tuningNotes[6].toString()
                notes.note3 = tuningNotes[8].toString() + tuningNotes[9].toString() + tuningNotes[10].toString()
                notes.note4 = tuningNotes[12].toString() + tuningNotes[13].toString() + tuningNotes[14].toString()
                notes.note5 = tuningNotes[16].toString() + tuningNotes[17].toString() + tuningNotes[18].toString()
                notes.note6 = tuningNotes[20].toString() + tuningNotes[21].toString() + tuningNotes[22].toString()
                notes.note7 = tuningNotes[24].toString() + tuningNotes[25].toString() + tuningNotes[26].toString()
                notes.note8 = tuningNotes[28].toString() + tuningNotes[29].toString() + tuningNotes[30].toString()
                notes.note9 = tuningNotes[32].toString() + tuningNotes[33].toString() + tuningNotes[34].toString()
                notes.note10 = tuningNotes[36].toString() + tuningNotes[37].toString() + tuningNotes[38].toString()
                notes.note11 = tuningNotes[40].toString() + tuningNotes[41].toString() + tuningNotes[42].toString()
                // Only this branch writes note7 to note12. Other instruments leave those fields
                // holding whatever an earlier twelve-string call put there.
                notes.note12 = tuningNotes[44].toString() + tuningNotes[45].toString() + tuningNotes[46].toString()

                // Set notes in buttons for sound playing
                requireView().findViewById<Button>(R.id.twelveStringNote1).text = notes.note1
                // The button labels match the notes stored in Globals, so the text shown and the
                // note played come from the same parsed values.
                requireView().findViewById<Button>(R.id.twelveStringNote2).text = notes.note2
                requireView().findViewById<Button>(R.id.twelveStringNote3).text = notes.note3
                requireView().findViewById<Button>(R.id.twelveStringNote4).text = notes.note4
                requireView().findViewById<Button>(R.id.twelveStringNote5).text = notes.note5
                requireView().findViewById<Button>(R.id.twelveStringNote6).text = notes.note6
                requireView().findViewById<Button>(R.id.twelveStringNote7).text = notes.note7
                requireView().findViewById<Button>(R.id.twelveStringNote8).text = notes.note8
                requireView().findViewById<Button>(R.id.twelveStringNote9).text = notes.note9
                requireView().findViewById<Button>(R.id.twelveStringNote10).text = notes.note10
                requireView().findViewById<Button>(R.id.twelveStringNote11).text = notes.note11
                requireView().findViewById<Button>(R.id.twelveStringNote12).text = notes.note12

            }
            1 -> { // Acoustic guitar
                // Loads the guitar custom lists before they are appended below, just as the
                // twelve-string branch does.
                chosenTuningName.returnGuitarCustomNames() // Add custom tunings

                // Get Tuning Name
                val tuningNamesArray = resources.getStringArray(R.array.guitarTuningsNamesOnly)
                val tuningNamesArray2 = tuningNamesArray + chosenTuningName.guitarCustomNames
                requireView().findViewById<TextView>(R.id.tunerText).text = tuningNamesArray2[chosenTuning.tuningNo]

                // Set Instrument Image
                requireView().findViewById<ImageView>(R.id.tunerImage).setImageResource(R.drawable.acoustic)

                // Show Acoustic Tuner and Hide All Other Tuners
                requireView().findViewById<TableLayout>(R.id.tableAcoustic).visibility = View.VISIBLE
                requireView().findViewById<TableLayout>(R.id.tableBass).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableUkulele).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableBanjo).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString1).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString2).visibility = View.GONE

                // Get Tuning Notes
                val tuningNotesArray = resources.getStringArray(R.array.guitarTuningNotes)
                val tuningNotesArray2 = tuningNotesArray + chosenTuningName.guitarCustomNotes
                // Guitar tuning strings need six 4-character slots, so at least 23 characters; the
                // last note reads indices 20 to 22.
                val tuningNotes = tuningNotesArray2[chosenTuning.tuningNo]

                // Load up the notes from the selected tuning into a set of variables.
                notes.note1 = tuningNotes[0].toString() + tuningNotes[1].toString() + tuningNotes[2].toString()
                notes.note2 = tuningNotes[4].toString() + tuningNotes[5].toString() + tuningNotes[6].toString()
                notes.note3 = tuningNotes[8].toString() + tuningNotes[9].toString() + tuningNotes[10].toString()
                notes.note4 = tuningNotes[12].toString() + tuningNotes[13].toString() + tuningNotes[14].toString()
                notes.note5 = tuningNotes[16].toString() + tuningNotes[17].toString() + tuningNotes[18].toString()
                // note7 to note12 are not touched here, so they keep earlier values. The six
                // acoustic buttons use only note1 to note6.
                notes.note6 = tuningNotes[20].toString() + tuningNotes[21].toString() + tuningNotes[22].toString()

                // Set notes in buttons for sound playing
                requireView().findViewById<Button>(R.id.acousticNote1).text = notes.note1
                requireView().findViewById<Button>(R.id.acousticNote2).text = notes.note2
                requireView().findViewById<Button>(R.id.acousticNote3).text = notes.note3
                requireView().findViewById<Button>(R.id.acousticNote4).text = notes.note4
                requireView().findViewById<Button>(R.id.acousticNote5).text = notes.note5
                requireView().findViewById<Button>(R.id.acousticNote6).text = notes.note6

            }
            2 -> { // Bass
                // Loads the bass custom tunings before bassCustomNames and bassCustomNotes are
                // read.
                chosenTuningName.returnBassCustomNames() // Add custom tunings

                // Get Tuning Name
                val tuningNamesArray = resources.getStringArray(R.array.bassTuningsNamesOnly)
                val tuningNamesArray2 = tuningNamesArray + chosenTuningName.bassCustomNames
                requireView().findViewById<TextView>(R.id.tunerText).text = tuningNamesArray2[chosenTuning.tuningNo]

                // Set Instrument Image
                requireView().findViewById<ImageView>(R.id.tunerImage).setImageResource(R.drawable.bass)

                // Show Bass Tuner and Hide All Other Tuners
                requireView().findViewById<TableLayout>(R.id.tableAcoustic).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableBass).visibility = View.VISIBLE
                requireView().findViewById<TableLayout>(R.id.tableUkulele).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableBanjo).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString1).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString2).visibility = View.GONE

                // Get Tuning Notes
                val tuningNotesArray = resources.getStringArray(R.array.bassTuningNotes)
                val tuningNotesArray2 = tuningNotesArray + chosenTuningName.bassCustomNotes
                // Bass strings hold four notes, so at least 15 characters; note 4 reads indices 12
                // to 14.
                val tuningNotes = tuningNotesArray2[chosenTuning.tuningNo]

                // Load up the notes from the selected tuning into a set of variables.
                notes.note1 = tuningNotes[0].toString() + tuningNotes[1].toString() + tuningNotes[2].toString()
                notes.note2 = tuningNotes[4].toString() + tuningNotes[5].toString() + tuningNotes[6].toString()
                notes.note3 = tuningNotes[8].toString() + tuningNotes[9].toString() + tuningNotes[10].toString()
                // note5 and above are left unchanged by this branch. Only four bass buttons are
                // labelled.
                notes.note4 = tuningNotes[12].toString() + tuningNotes[13].toString() + tuningNotes[14].toString()

                // Set notes in buttons for sound playing
                requireView().findViewById<Button>(R.id.bassNote1).text = notes.note1
                requireView().findViewById<Button>(R.id.bassNote2).text = notes.note2
                requireView().findViewById<Button>(R.id.bassNote3).text = notes.note3
                requireView().findViewById<Button>(R.id.bassNote4).text = notes.note4

            }
            3 -> { // Ukulele
                // Loads the ukulele custom tunings first, so the appended names and notes are
                // current.
                chosenTuningName.returnUkuleleCustomNames() // Add custom tunings

                // Get Tuning Name
                val tuningNamesArray = resources.getStringArray(R.array.ukuleleTuningsNamesOnly)
                val tuningNamesArray2 = tuningNamesArray + chosenTuningName.ukuleleCustomNames
                requireView().findViewById<TextView>(R.id.tunerText).text = tuningNamesArray2[chosenTuning.tuningNo]

                // Set Instrument Image
                requireView().findViewById<ImageView>(R.id.tunerImage).setImageResource(R.drawable.ukulele)

                // Show Ukulele Tuner and Hide All Other Tuners
                requireView().findViewById<TableLayout>(R.id.tableAcoustic).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableBass).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableUkulele).visibility = View.VISIBLE
                requireView().findViewById<TableLayout>(R.id.tableBanjo).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString1).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString2).visibility = View.GONE

                // Get Tuning Notes
                val tuningNotesArrayUkulele = resources.getStringArray(R.array.ukuleleTuningNotes)
                val tuningNotesArrayUkulele2 = tuningNotesArrayUkulele + chosenTuningName.ukuleleCustomNotes
                // Ukulele strings also hold four notes, so at least 15 characters, using the same
                // slot layout as the other instruments.
                val tuningNotes = tuningNotesArrayUkulele2[chosenTuning.tuningNo]

                // Load up the notes from the selected tuning into a set of variables.
                notes.note1 = tuningNotes[0].toString() + tuningNotes[1].toString() + tuningNotes[2].toString()
                notes.note2 = tuningNotes[4].toString() + tuningNotes[5].toString() + tuningNotes[6].toString()
                notes.note3 = tuningNotes[8].toString() + tuningNotes[9].toString() + tuningNotes[10].toString()
                notes.note4 = tuningNotes[12].toString() + tuningNotes[13].toString() + tuningNotes[14].toString()

                // Set notes in buttons for sound playing
                requireView().findViewById<Button>(R.id.ukuleleNote1).text = notes.note1
                requireView().findViewById<Button>(R.id.ukuleleNote2).text = notes.note2
                requireView().findViewById<Button>(R.id.ukuleleNote3).text = notes.note3
                requireView().findViewById<Button>(R.id.ukuleleNote4).text = notes.note4

            }
            4 -> { // Banjo
                // Loads the banjo custom tunings before they are appended to the built-in arrays.
                chosenTuningName.returnBanjoCustomNames() // Add custom tunings

                // Get Tuning Name
                val tuningNamesArray = resources.getStringArray(R.array.banjoTuningsNamesOnly)
                val tuningNamesArray2 = tuningNamesArray + chosenTuningName.banjoCustomNames
                requireView().findViewById<TextView>(R.id.tunerText).text = tuningNamesArray2[chosenTuning.tuningNo]

                // Set Instrument Image
                requireView().findViewById<ImageView>(R.id.tunerImage).setImageResource(R.drawable.banjo)

                // Show Banjo Tuner and Hide All Other Tuners
                requireView().findViewById<TableLayout>(R.id.tableAcoustic).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableBass).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableUkulele).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableBanjo).visibility = View.VISIBLE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString1).visibility = View.GONE
                requireView().findViewById<TableLayout>(R.id.tableTwelveString2).visibility = View.GONE

                // Get Tuning Notes
                val tuningNotesArrayBanjo = resources.getStringArray(R.array.banjoTuningNotes)
                val tuningNotesArrayBanjo2 = tuningNotesArrayBanjo + chosenTuningName.banjoCustomNotes
                // Banjo strings hold five notes, so at least 19 characters; note 5 reads indices
                // 16 to 18.
                val tuningNotes = tuningNotesArrayBanjo2[chosenTuning.tuningNo]

                // Load up the notes from the selected tuning into a set of variables.
                notes.note1 = tuningNotes[0].toString() + tuningNotes[1].toString() + tuningNotes[2].toString()
                notes.note2 = tuningNotes[4].toString() + tuningNotes[5].toString() + tuningNotes[6].toString()
                notes.note3 = tuningNotes[8].toString() + tuningNotes[9].toString() + tuningNotes[10].toString()
                notes.note4 = tuningNotes[12].toString() + tuningNotes[13].toString() + tuningNotes[14].toString()
                // The fifth note is the last one this branch writes. note6 and above keep their
                // previous values.
                notes.note5 = tuningNotes[16].toString() + tuningNotes[17].toString() + tuningNotes[18].toString()

                // Set notes in buttons for sound playing
                requireView().findViewById<Button>(R.id.banjoNote1).text = notes.note1
                requireView().findViewById<Button>(R.id.banjoNote2).text = notes.note2
                requireView().findViewById<Button>(R.id.banjoNote3).text = notes.note3
                requireView().findViewById<Button>(R.id.banjoNote4).text = notes.note4
                // Only the five banjo buttons are labelled. The tables of the other instruments
                // were hidden above, so their stale labels are not shown.
                requireView().findViewById<Button>(R.id.banjoNote5).text = notes.note5

            }
        }
    }
}
