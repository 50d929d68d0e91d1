/*
 * Lets the user edit a custom tuning for the current instrument and store it. setUpTuner fills the
 * name field and the string buttons for one instrument, reading from the shared Globals objects
 * and that instrument's preset notes array. Tapping a string button copies a fixed window of the
 * Notes array into noteOptions and opens a list dialog. selectButton then writes the chosen entry
 * onto the button found by a numeric code. The save menu item may show a rewarded ad first; save
 * packs the button texts into one separated string, updates the matching customTunings row, copies
 * the values into the Globals lists, sets the change flag and finishes.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Each instrument branch here repeats one pattern, keyed by the instrument number 0 to 4 from
 * returnInstrumentNo. Any change to the note string layout or the row id scheme has to be made in
 * setUpTuner and in every branch of save together.
 */
class customEdit : AppCompatActivity() {

    private val chosenTuning = Globals.tuningObject//Number of the currently selected tuning
    private val chosenTuningName = Globals.tuningNamesObject //List of all existing tunings, including the custom tunings
    private val chosenInstrument = Globals.instrumentObject//Tells the app which instrument is being used
    private val notes = Globals.notesObject//The currently selected note on each string
    /**
     * This screen only writes its change field, as 1, in save just before finish; the property
     * itself is never reassigned here.
     */
    private var change = Globals.changeObject//Tells the app if something has changed
    /**
     * Filled from the Notes string array in onCreate. The click handlers take fixed index ranges
     * out of it, so those ranges depend on the order and length of that resource.
     */
    private lateinit var options: Array<String>//List of all possible note options
    /**
     * Replaced by a new slice on every string tap. makeNoteMenu shows this array and selectButton
     * indexes the same field with the tapped row, so it must not change between opening the menu
     * and picking an item.
     */
    private lateinit var noteOptions: Array<String>//List of note options shown for the selected string
    /**
     * Replaced with a new instance each time an ad is closed, so the save dialog checks the latest
     * instance.
     */
    lateinit var rewardedAd: RewardedAd

    /**
     * setUpTuner runs before options is filled. That works because it reads only the Globals
     * objects and the resource tuning arrays, never options.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_edit)

        // Loading starts as soon as the screen opens, so an ad may be ready by the time the user
        // chooses to save.
        rewardedAd = RewardedAd(this, "ca-app-pub-0000000000000000/0000000000")
        // The load callback overrides nothing, so neither success nor failure is handled here; the
        // save dialog learns the outcome only through isLoaded.
        val adLoadCallback = object: RewardedAdLoadCallback() {
        }
        // The save dialog reads isLoaded instead of waiting for this load to finish.
        rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)

        //Setting up the toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbarCustom)
        // Making the toolbar the action bar lets the menu inflated in onCreateOptionsMenu appear
        // on it.
        setSupportActionBar(toolbar)
        setTitle(R.string.activity_tuner_custom)

        setUpTuner()

        //Setting up the note options
        options = resources.getStringArray(R.array.Notes)
        // Until a string button is tapped, noteOptions holds the whole list; every click handler
        // replaces it before a menu opens.
        noteOptions = options
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //Toolbar options menu
        menuInflater.inflate(R.menu.menu_custom, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both branches fall through to the superclass call, so whether the item counts as handled is
     * left to the default implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //When a menu item is clicked
        if (item.itemId == R.id.helpItem) {//Show help activity when help item is clicked
            // The help screen is started on top of this one, which stays open underneath.
            val intent = Intent(applicationContext, HelpActivity::class.java)
            startActivity(intent)
        } else if (item.itemId == R.id.customSaveItem) { //Save the current tuning name and notes
            // Saving goes through a confirmation dialog: the neutral button discards the edits and
            // the positive button saves, possibly after an ad.
            val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
            builder.setTitle(R.string.save)
            builder.setMessage(R.string.saveAd)
            // Declining only shows a toast; the edits stay on screen and nothing is written.
            builder.setNeutralButton(R.string.noThanks, DialogInterface.OnClickListener { _, _ ->
                Toast.makeText(this, R.string.notSaved, Toast.LENGTH_LONG).show()
            })
            // The tuning is saved in three cases: after the user earns the reward, when a loaded
            // ad fails to show, or at once when no ad has finished loading.
            builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ ->
                if(rewardedAd.isLoaded) {
                    // Captured as an Activity because inside the callback object this refers to
                    // the callback, while RewardedAd and show both need the activity.
                    val activityContext: Activity = this
                    val adCallback = object: RewardedAdCallback() {
                        override fun onRewardedAdOpened() {

                        }
                        // Closing the ad replaces rewardedAd with a new instance and starts
                        // loading it, so a later save can show another ad. If the user closes the
                        // ad before earning the reward, save is never called and the tuning is not
                        // stored.
                        override fun onRewardedAdClosed() {
                            rewardedAd = RewardedAd(activityContext, "ca-app-pub-0000000000000000/0000000000")
                            val adLoadCallback = object: RewardedAdLoadCallback() {
                            }
                            rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)
                        }
                        // Saving happens here, inside the reward callback, and save ends by
                        // calling finish on the activity.
                        override fun onUserEarnedReward(reward: RewardItem) {
                            save()
                        }
                        // A loaded ad that cannot be displayed still leads to a save, so a display
                        // failure does not block storing the tuning.
                        override fun onRewardedAdFailedToShow(errorCode: Int) {
                            save()
                        }
                    }
                    rewardedAd.show(activityContext, adCallback)
                } else {
                    // When no ad is loaded, whether it is still loading or failed, the tuning is
                    // saved straight away without showing anything.
                    save()
                }
            })

            val dialog = builder.create()

            dialog.show()
        }
        return super.onOptionsItemSelected(item)
    }

    //Saves the current tuning name and notes
    fun save(){
        // tuningNo counts the preset tunings first and the custom tunings after them. Subtracting
        // the preset count gives the slot within the custom lists. For example, with 10 presets
        // and tuningNo 12, the slot is 2.
        // This must equal the resource preset array length that setUpTuner prepends, or save and
        // load would address different slots.
        val tuningNoFinal = chosenTuning.tuningNo - chosenTuningName.presetTuningNames.size
        // The name is written exactly as typed. Nothing checks it first, so an empty field stores
        // an empty name.
        val nameText = findViewById<EditText>(R.id.tunerCustomText)
        val nameNew = nameText.text.toString()
        // Only instrument numbers 0 to 4 have a branch. Any other value writes nothing, but the
        // saved toast, the change flag and finish still follow.
        when (chosenInstrument.returnInstrumentNo()){
            0 -> {//Twelve string guitar
                val note1b = findViewById<Button>(R.id.twelveStringCustomNote1)
                // Each note keeps its button text and adds a separator: '-' between strings and
                // '.' after the last. setUpTuner reads back characters 0-2, 4-6 and so on, so the
                // stored string round-trips only when every button text is exactly three
                // characters.
                val note1c = note1b.text.toString() + '-'
                val note2b = findViewById<Button>(R.id.twelveStringCustomNote2)
                val note2c = note2b.text.toString() + '-'
                val note3b = findViewById<Button>(R.id.twelveStringCustomNote3)
                val note3c = note3b.text.toString() + '-'
                val note4b = findViewById<Button>(R.id.twelveStringCustomNote4)
                val note4c = note4b.text.toString() + '-'
                val note5b = findViewById<Button>(R.id.twelveStringCustomNote5)
                val note5c = note5b.text.toString() + '-'
                val note6b = findViewById<Button>(R.id.twelveStringCustomNote6)
                val note6c = note6b.text.toString() + '-'
                val note7b = findViewById<Button>(R.id.twelveStringCustomNote7)
                val note7c = note7b.text.toString() + '-'
                val note8b = findViewById<Button>(R.id.twelveStringCustomNote8)
                val note8c = note8b.text.toString() + '-'
                val note9b = findViewById<Button>(R.id.twelveStringCustomNote9)
                val note9c = note9b.text.toString() + '-'
                val note10b = findViewById<Button>(R.id.twelveStringCustomNote10)
                val note10c = note10b.text.toString() + '-'
                val note11b = findViewById<Button>(R.id.twelveStringCustomNote11)
                val note11c = note11b.text.toString() + '-'
                val note12b = findViewById<Button>(R.id.twelveStringCustomNote12)
                val note12c = note12b.text.toString() + '.'
                // With twelve three-character notes the result is 48 characters: eleven '-'
                // separators and a final '.'.
                val totalNewNotes = note1c + note2c + note3c + note4c + note5c + note6c + note7c +
                        note8c + note9c + note10c + note11c + note12c
                // The app-private database is opened by name on each save and closed after the row
                // and the in-memory lists are updated.
                val tuningData = this.openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)

                // The row id is the prefix 5 followed by the slot plus one, so slot 2 gives "503".
                // Slot 0, and any slot outside 1 to 4, falls to "501".
                val code: String = when (tuningNoFinal) {//Find the correct ID code
                    1 -> {
                        "502"
                    }
                    2 -> {
                        "503"
                    }
                    3 -> {
                        "504"
                    }
                    4 -> {
                        "505"
                    }
                    else -> "501"
                }

                // Values are bound rather than pasted into the SQL, so quotes in the typed name
                // are stored as plain text. An UPDATE changes only an existing row with this id;
                // if no such row exists, nothing is written and no error is raised.
                val statement = tuningData.compileStatement("UPDATE customTunings SET name = ?, tuning = ? WHERE id = ?") //Save the data
                statement.bindString(1, nameNew)
                statement.bindString(2, totalNewNotes)
                statement.bindString(3, code)
                statement.execute()
                // The in-memory custom lists are updated at the same slot, so they match the
                // database row without a reload. setUpTuner reads these lists the next time this
                // screen opens.
                chosenTuningName.twelveStringCustomNames[tuningNoFinal] = nameNew
                chosenTuningName.twelveStringCustomNotes[tuningNoFinal] = totalNewNotes
                tuningData.close()
            }
            // Same steps as the twelve-string branch with six notes, which gives a 24-character
            // string.
            1 -> {//Acoustic guitar
                val note1b = findViewById<Button>(R.id.acousticCustomNote1)
                val note1c = note1b.text.toString() + '-'
                val note2b = findViewById<Button>(R.id.acousticCustomNote2)
                val note2c = note2b.text.toString() + '-'
                val note3b = findViewById<Button>(R.id.acousticCustomNote3)
                val note3c = note3b.text.toString() + '-'
                val note4b = findViewById<Button>(R.id.acousticCustomNote4)
                val note4c = note4b.text.toString() + '-'
                val note5b = findViewById<Button>(R.id.acousticCustomNote5)
                val note5c = note5b.text.toString() + '-'
                val note6b = findViewById<Button>(R.id.acousticCustomNote6)
                // The last string gets '.' instead of '-', so the stored string ends with it just
                // as the twelve-string one does.
                val note6c = note6b.text.toString() + '.'
                val totalNewNotes = note1c + note2c + note3c + note4c + note5c + note6c
                val tuningData = this.openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)

                // Acoustic ids use the prefix 1: slot 3 gives "104", and slot 0 or any other slot
                // gives "101".
                val code: String = when (tuningNoFinal) {
                    1 -> {
                        "102"
                    }
                    2 -> {
                        "103"
                    }
                    3 -> {
                        "104"
                    }
                    4 -> {
                        "105"
                    }
                    else -> "101"
                }

                val statement = tuningData.compileStatement("UPDATE customTunings SET name = ?, tuning = ? WHERE id = ?")
                statement.bindString(1, nameNew)
                statement.bindString(2, totalNewNotes)
                statement.bindString(3, code)
                statement.execute()

                // Kept in step with the database row so the acoustic lists that setUpTuner reads
                // agree with what was stored.
                chosenTuningName.guitarCustomNames[tuningNoFinal] = nameNew
                chosenTuningName.guitarCustomNotes[tuningNoFinal] = totalNewNotes
                tuningData.close()
            }
            // Four notes give a 16-character string; row ids run from 201 to 205 under the same
            // slot rule.
            2 -> {//Bass
                val note1b = findViewById<Button>(R.id.bassCustomNote1)
                val note1c = note1b.text.toString() + '-'
                val note2b = findViewById<Button>(R.id.bassCustomNote2)
                val note2c = note2b.text.toString() + '-'
                val note3b = findViewById<Button>(R.id.bassCustomNote3)
                val note3c = note3b.text.toString() + '-'
                val note4b = findViewById<Button>(R.id.bassCustomNote4)
                val note4c = note4b.text.toString() + '.'
                val totalNewNotes = note1c + note2c + note3c + note4c
                val tuningData = this.openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)

                // Slot 1 gives "202"; slot 0 and any slot outside 1 to 4 fall to "201".
                val code: String = when (tuningNoFinal) {
                    1 -> {
                        "202"
                    }
                    2 -> {
                        "203"
                    }
                    3 -> {
                        "204"
                    }
                    4 -> {
                        "205"
                    }
                    else -> "201"
                }

                val statement = tuningData.compileStatement("UPDATE customTunings SET name = ?, tuning = ? WHERE id = ?")
                statement.bindString(1, nameNew)
                statement.bindString(2, totalNewNotes)
                statement.bindString(3, code)
                statement.execute()

                // Mirrors the stored bass row into the shared lists at the same slot index.
                chosenTuningName.bassCustomNames[tuningNoFinal] = nameNew
                chosenTuningName.bassCustomNotes[tuningNoFinal] = totalNewNotes
                tuningData.close()
            }
            // Four notes and 16 characters, as for bass, with row ids 301 to 305.
            3 -> {//Ukulele
                val note1b = findViewById<Button>(R.id.ukuleleCustomNote1)
                val note1c = note1b.text.toString() + '-'
                val note2b = findViewById<Button>(R.id.ukuleleCustomNote2)
                val note2c = note2b.text.toString() + '-'
                val note3b = findViewById<Button>(R.id.ukuleleCustomNote3)
                val note3c = note3b.text.toString() + '-'
                val note4b = findViewById<Button>(R.id.ukuleleCustomNote4)
                val note4c = note4b.text.toString() + '.'
                val totalNewNotes = note1c + note2c + note3c + note4c
                val tuningData = this.openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)

                // Slot 4 gives "305"; slot 0 and any slot outside 1 to 4 fall to "301".
                val code: String = when (tuningNoFinal) {
                    1 -> {
                        "302"
                    }
                    2 -> {
                        "303"
                    }
                    3 -> {
                        "304"
                    }
                    4 -> {
                        "305"
                    }
                    else -> "301"
                }

                val statement = tuningData.compileStatement("UPDATE customTunings SET name = ?, tuning = ? WHERE id = ?")
                statement.bindString(1, nameNew)
                statement.bindString(2, totalNewNotes)
                statement.bindString(3, code)
                statement.execute()

                // Mirrors the stored ukulele row into the shared lists at the same slot index.
                chosenTuningName.ukuleleCustomNames[tuningNoFinal] = nameNew
                chosenTuningName.ukuleleCustomNotes[tuningNoFinal] = totalNewNotes
                tuningData.close()
            }
            // Five notes give a 20-character string, with row ids 401 to 405.
            4 -> {//Banjo
                val note1b = findViewById<Button>(R.id.banjoCustomNote1)
                val note1c = note1b.text.toString() + '-'
                val note2b = findViewById<Button>(R.id.banjoCustomNote2)
                val note2c = note2b.text.toString() + '-'
                val note3b = findViewById<Button>(R.id.banjoCustomNote3)
                val note3c = note3b.text.toString() + '-'
                val note4b = findViewById<Button>(R.id.banjoCustomNote4)
                val note4c = note4b.text.toString() + '-'
                val note5b = findViewById<Button>(R.id.banjoCustomNote5)
                val note5c = note5b.text.toString() + '.'
                val totalNewNotes = note1c + note2c + note3c + note4c + note5c
                val tuningData = this.openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)

                // Slot 2 gives "403"; slot 0 and any slot outside 1 to 4 fall to "401".
                val code: String = when (tuningNoFinal) {
                    1 -> {
                        "402"
                    }
                    2 -> {
                        "403"
                    }
                    3 -> {
                        "404"
                    }
                    4 -> {
                        "405"
                    }
                    else -> "401"
                }

                val statement = tuningData.compileStatement("UPDATE customTunings SET name = ?, tuning = ? WHERE id = ?")
                statement.bindString(1, nameNew)
                statement.bindString(2, totalNewNotes)
                statement.bindString(3, code)
                statement.execute()

                // Mirrors the stored banjo row into the shared lists at the same slot index.
                chosenTuningName.banjoCustomNames[tuningNoFinal] = nameNew
                chosenTuningName.banjoCustomNotes[tuningNoFinal] = totalNewNotes
                tuningData.close()
            }
        }
        // The typed name is appended directly to the message text; no separator is added here.
        val savedMessage = resources.getString(R.string.tuningSavedMessage)
        val savedMessageWithName = savedMessage + nameNew
        Toast.makeText(this, savedMessageWithName, Toast.LENGTH_LONG).show()
        // Marks the shared change object as changed for whatever reads it later. This runs even
        // when no instrument branch matched.
        change.change = 1
        // The editor closes right after the write, so the user is returned to the previous screen.
        finish()
    }

    //The button functions for clicking on each note
    fun twelveStringCustomNote1Click(view: View){
        // Each handler picks a fixed window of options for its string and opens the menu with that
        // string's code. Here sliceArray(24..36) gives 13 entries, options[24] to options[36].
        // Choosing the third row passes which = 2, and selectButton puts options[26] on the
        // button.
        noteOptions = options.sliceArray(24..36)
        // Codes are the prefix 5 followed by the string number, matching the prefix in save's row
        // ids; strings 10 to 12 become 510, 511 and 512.
        makeNoteMenu(51)
    }
    fun twelveStringCustomNote2Click(view: View){
        // options[31] to options[43], 13 entries.
        noteOptions = options.sliceArray(31..43)
        makeNoteMenu(52)
    }
    fun twelveStringCustomNote3Click(view: View){
        noteOptions = options.sliceArray(35..47)
        makeNoteMenu(53)
    }
    fun twelveStringCustomNote4Click(view: View){
        noteOptions = options.sliceArray(39..51)
        makeNoteMenu(54)
    }
    fun twelveStringCustomNote5Click(view: View){
        noteOptions = options.sliceArray(32..44)
        makeNoteMenu(55)
    }
    fun twelveStringCustomNote6Click(view: View){
        // The window 36..46 holds 11 entries, fewer than the 13 of the other twelve-string
        // windows.
        noteOptions = options.sliceArray(36..46)
        makeNoteMenu(56)
    }
    fun twelveStringCustomNote7Click(view: View){
        // Strings 7 to 12 use the same six windows as the acoustic strings 1 to 6, while strings 1
        // to 6 here have their own.
        noteOptions = options.sliceArray(12..24)
        makeNoteMenu(57)
    }
    fun twelveStringCustomNote8Click(view: View){
        noteOptions = options.sliceArray(19..31)
        makeNoteMenu(58)
    }
    fun twelveStringCustomNote9Click(view: View){
        noteOptions = options.sliceArray(23..35)
        makeNoteMenu(59)
    }
    fun twelveStringCustomNote10Click(view: View){
        noteOptions = options.sliceArray(27..39)
        makeNoteMenu(510)
    }
    fun twelveStringCustomNote11Click(view: View){
        // Same window as string 5, options[32] to options[44].
        noteOptions = options.sliceArray(32..44)
        makeNoteMenu(511)
    }
    fun twelveStringCustomNote12Click(view: View){
        // Same window as string 6, options[36] to options[46].
        noteOptions = options.sliceArray(36..46)
        makeNoteMenu(512)
    }
    fun acousticCustomNote1Click(view: View){
        noteOptions = options.sliceArray(12..24)
        // Acoustic codes are 11 to 16, prefix 1 followed by the string number.
        makeNoteMenu(11)
    }
    fun acousticCustomNote2Click(view: View){
        noteOptions = options.sliceArray(19..31)
        makeNoteMenu(12)
    }
    fun acousticCustomNote3Click(view: View){
        noteOptions = options.sliceArray(23..35)
        makeNoteMenu(13)
    }
    fun acousticCustomNote4Click(view: View){
        noteOptions = options.sliceArray(27..39)
        makeNoteMenu(14)
    }
    fun acousticCustomNote5Click(view: View){
        noteOptions = options.sliceArray(32..44)
        makeNoteMenu(15)
    }
    fun acousticCustomNote6Click(view: View){
        noteOptions = options.sliceArray(36..46)
        makeNoteMenu(16)
    }
    fun bassCustomNote1Click(view: View){
        // The bass windows are nine entries for strings 1 to 3; for example, 2..10 gives
        // options[2] to options[10].
        noteOptions = options.sliceArray(2..10)
        makeNoteMenu(21)
    }
    fun bassCustomNote2Click(view: View){
        noteOptions = options.sliceArray(7..15)
        makeNoteMenu(22)
    }
    fun bassCustomNote3Click(view: View){
        noteOptions = options.sliceArray(12..20)
        makeNoteMenu(23)
    }
    fun bassCustomNote4Click(view: View){
        // String 4 offers seven entries, options[17] to options[23].
        noteOptions = options.sliceArray(17..23)
        makeNoteMenu(24)
    }
    fun ukuleleCustomNote1Click(view: View){
        // sliceArray returns a new 18-entry array, so overwriting its first entry leaves options
        // untouched. The menu shows options[29] followed by options[34] to options[50].
        noteOptions = options.sliceArray(33..50)
        noteOptions[0] = options[29]
        makeNoteMenu(31)
    }
    fun ukuleleCustomNote2Click(view: View){
        // Ten entries, options[34] to options[43]; the later ukulele windows hold nine and ten
        // entries.
        noteOptions = options.sliceArray(34..43)
        makeNoteMenu(32)
    }
    fun ukuleleCustomNote3Click(view: View){
        noteOptions = options.sliceArray(38..46)
        makeNoteMenu(33)
    }
    fun ukuleleCustomNote4Click(view: View){
        noteOptions = options.sliceArray(41..50)
        makeNoteMenu(34)
    }
    fun banjoCustomNote1Click(view: View){
        // Banjo string 1 offers six entries, options[43] to options[48].
        noteOptions = options.sliceArray(43..48)
        makeNoteMenu(41)
    }
    fun banjoCustomNote2Click(view: View){
        // Six entries, options[27] to options[32].
        noteOptions = options.sliceArray(27..32)
        makeNoteMenu(42)
    }
    fun banjoCustomNote3Click(view: View){
        // Eight entries, options[31] to options[38].
        noteOptions = options.sliceArray(31..38)
        makeNoteMenu(43)
    }
    fun banjoCustomNote4Click(view: View){
        // Ten entries, options[34] to options[43].
        noteOptions = options.sliceArray(34..43)
        makeNoteMenu(44)
    }
    fun banjoCustomNote5Click(view: View){
        // Nine entries, options[36] to options[44].
        noteOptions = options.sliceArray(36..44)
        makeNoteMenu(45)
    }

    //Update the note button with the new selected note
    fun selectButton(noteNumber: Int, selected: Int){
        // noteNumber picks the button by the code from the click handler, and selected is the
        // dialog row, which indexes noteOptions while it still holds the array the dialog was
        // built from. A code with no branch changes nothing.
        when (noteNumber){
            // Only the button text changes. The notes object and the database stay as they were
            // until save reads the button texts.
            51 -> findViewById<Button>(R.id.twelveStringCustomNote1).text = noteOptions[selected]
            52 -> findViewById<Button>(R.id.twelveStringCustomNote2).text = noteOptions[selected]
            53 -> findViewById<Button>(R.id.twelveStringCustomNote3).text = noteOptions[selected]
            54 -> findViewById<Button>(R.id.twelveStringCustomNote4).text = noteOptions[selected]
            55 -> findViewById<Button>(R.id.twelveStringCustomNote5).text = noteOptions[selected]
            56 -> findViewById<Button>(R.id.twelveStringCustomNote6).text = noteOptions[selected]
            57 -> findViewById<Button>(R.id.twelveStringCustomNote7).text = noteOptions[selected]
            58 -> findViewById<Button>(R.id.twelveStringCustomNote8).text = noteOptions[selected]
            59 -> findViewById<Button>(R.id.twelveStringCustomNote9).text = noteOptions[selected]
            // Codes 510 to 512 differ from the acoustic codes 11 and 12 only by the leading 5;
            // dropping it would send twelve-string picks to acoustic buttons.
            510 -> findViewById<Button>(R.id.twelveStringCustomNote10).text = noteOptions[selected]
            511 -> findViewById<Button>(R.id.twelveStringCustomNote11).text = noteOptions[selected]
            512 -> findViewById<Button>(R.id.twelveStringCustomNote12).text = noteOptions[selected]
            // The acoustic codes 11 to 16 come from the acoustic click handlers.
            11 -> findViewById<Button>(R.id.acousticCustomNote1).text = noteOptions[selected]
            12 -> findViewById<Button>(R.id.acousticCustomNote2).text = noteOptions[selected]
            13 -> findViewById<Button>(R.id.acousticCustomNote3).text = noteOptions[selected]
            14 -> findViewById<Button>(R.id.acousticCustomNote4).text = noteOptions[selected]
            15 -> findViewById<Button>(R.id.acousticCustomNote5).text = noteOptions[selected]
            16 -> findViewById<Button>(R.id.acousticCustomNote6).text = noteOptions[selected]
            // The bass codes 21 to 24 come from the bass click handlers.
            21 -> findViewById<Button>(R.id.bassCustomNote1).text = noteOptions[selected]
            22 -> findViewById<Button>(R.id.bassCustomNote2).text = noteOptions[selected]
            23 -> findViewById<Button>(R.id.bassCustomNote3).text = noteOptions[selected]
            24 -> findViewById<Button>(R.id.bassCustomNote4).text = noteOptions[selected]
            // The ukulele codes 31 to 34 come from the ukulele click handlers.
            31 -> findViewById<Button>(R.id.ukuleleCustomNote1).text = noteOptions[selected]
            32 -> findViewById<Button>(R.id.ukuleleCustomNote2).text = noteOptions[selected]
            33 -> findViewById<Button>(R.id.ukuleleCustomNote3).text = noteOptions[selected]
            34 -> findViewById<Button>(R.id.ukuleleCustomNote4).text = noteOptions[selected]
            // The banjo codes 41 to 45 come from the banjo click handlers.
            41 -> findViewById<Button>(R.id.banjoCustomNote1).text = noteOptions[selected]
            42 -> findViewById<Button>(R.id.banjoCustomNote2).text = noteOptions[selected]
            43 -> findViewById<Button>(R.id.banjoCustomNote3).text = noteOptions[selected]
            44 -> findViewById<Button>(R.id.banjoCustomNote4).text = noteOptions[selected]
            45 -> findViewById<Button>(R.id.banjoCustomNote5).text = noteOptions[selected]
        }
    }

    //Creates and shows the note dropdown dialog
    fun makeNoteMenu(noteNumber: Int){
        // Uses the AndroidX AlertDialog, unlike the framework dialog used for saving, with the
        // same style.
        val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setTitle(R.string.customNoteSelect)
        // The list is built from the current noteOptions, and the tapped row index is passed on
        // unchanged. Tapping a list item also closes the dialog.
        builder.setItems(noteOptions, DialogInterface.OnClickListener { _, which ->
            selectButton(noteNumber, which)
        })
        builder.show()
    }

    //Function called up at start of activity to set up the layout and note buttons
    fun setUpTuner(){
        // The name field is filled from the combined preset and custom name list at tuningNo, the
        // same index used for the notes below.
        val tuningNames = chosenTuningName.totalTuningNames
        val tuningName = tuningNames[chosenTuning.tuningNo]
        val nameText = findViewById<EditText>(R.id.tunerCustomText)

        // setText puts the current name in the field, so saving without edits rewrites the same
        // name.
        nameText.setText(tuningName)

        // Each branch loads that instrument's preset note strings, appends the custom ones and
        // takes entry tuningNo. It splits that entry into three-character notes in the shared
        // notes object, sets the picture, shows only this instrument's table and copies the notes
        // onto its buttons.
        when(chosenInstrument.returnInstrumentNo()){
            0 -> {//Twelve string guitar
                val noteNameArray = resources.getStringArray(R.array.twelveStringTuningNotes)
                val noteNameArrayC = chosenTuningName.twelveStringCustomNotes
                // Array plus builds a new array with the presets first and the custom entries
                // after them, in the order save uses for its slot number.
                val noteNameArrayD = noteNameArray + noteNameArrayC
                val noteName = noteNameArrayD[chosenTuning.tuningNo]
                // Reads characters 0-2, 4-6 up to 44-46 and skips each separator, so the entry
                // must be at least 47 characters long or indexing throws.
                notes.note1 = noteName[0].toString() + noteName[1].toString() + noteName[2].toString()
                notes.note2 = noteName[4].toString() + noteName[5].toString() + noteName[6].toString()
                notes.note3 = noteName[8].toString() + noteName[9].toString() + noteName[10].toString()
                notes.note4 = noteName[12].toString() + noteName[13].toString() + noteName[14].toString()
                notes.note5 = noteName[16].toString() + noteName[17].toString() + noteName[18].toString()
                notes.note6 = noteName[20].toString() + noteName[21].toString() + noteName[22].toString()
                notes.note7 = noteName[24].toString() + noteName[25].toString() + noteName[26].toString()
                notes.note8 = noteName[28].toString() + noteName[29].toString() + noteName[30].toString()
                notes.note9 = noteName[32].toString() + noteName[33].toString() + noteName[34].toString()
                notes.note10 = noteName[36].toString() + noteName[37].toString() + noteName[38].toString()
                notes.note11 = noteName[40].toString() + noteName[41].toString() + noteName[42].toString()
                notes.note12 = noteName[44].toString() + noteName[45].toString() + noteName[46].toString()

                val tunervis = findViewById<ImageView>(R.id.tunerCustomImage)
                tunervis.setImageResource(R.drawable.twelvestring)

                // Twelve-string shows both of its tables and hides the other four; every branch
                // sets all six tables, so none stays visible from a previous layout state.
                val tuningTables = findViewById<TableLayout>(R.id.tableCustomAcoustic)
                tuningTables.visibility = View.GONE
                val tuningTables2 = findViewById<TableLayout>(R.id.tableCustomBass)
                tuningTables2.visibility = View.GONE
                val tuningTables3 = findViewById<TableLayout>(R.id.tableCustomUkulele)
                tuningTables3.visibility = View.GONE
                val tuningTables4 = findViewById<TableLayout>(R.id.tableCustomBanjo)
                tuningTables4.visibility = View.GONE
                val tuningTables5 = findViewById<TableLayout>(R.id.tableCustomTwelveString1)
                tuningTables5.visibility = View.VISIBLE
                val tuningTables6 = findViewById<TableLayout>(R.id.tableCustomTwelveString2)
                tuningTables6.visibility = View.VISIBLE

                // The button texts are what save later reads, so each starts out equal to the
                // stored note.
                val twelveStringCustomNote1 = findViewById<Button>(R.id.twelveStringCustomNote1)
                twelveStringCustomNote1.text = notes.note1
                val twelveStringCustomNote2 = findViewById<Button>(R.id.twelveStringCustomNote2)
                twelveStringCustomNote2.text = notes.note2
                val twelveStringCustomNote3 = findViewById<Button>(R.id.twelveStringCustomNote3)
                twelveStringCustomNote3.text = notes.note3
                val twelveStringCustomNote4 = findViewById<Button>(R.id.twelveStringCustomNote4)
                twelveStringCustomNote4.text = notes.note4
                val twelveStringCustomNote5 = findViewById<Button>(R.id.twelveStringCustomNote5)
                twelveStringCustomNote5.text = notes.note5
                val twelveStringCustomNote6 = findViewById<Button>(R.id.twelveStringCustomNote6)
                twelveStringCustomNote6.text = notes.note6
                val twelveStringCustomNote7 = findViewById<Button>(R.id.twelveStringCustomNote7)
                twelveStringCustomNote7.text = notes.note7
                val twelveStringCustomNote8 = findViewById<Button>(R.id.twelveStringCustomNote8)
                twelveStringCustomNote8.text = notes.note8
                val twelveStringCustomNote9 = findViewById<Button>(R.id.twelveStringCustomNote9)
                twelveStringCustomNote9.text = notes.note9
                val twelveStringCustomNote10 = findViewById<Button>(R.id.twelveStringCustomNote10)
                twelveStringCustomNote10.text = notes.note10
                val twelveStringCustomNote11 = findViewById<Button>(R.id.twelveStringCustomNote11)
                twelveStringCustomNote11.text = notes.note11
                val twelveStringCustomNote12 = findViewById<Button>(R.id.twelveStringCustomNote12)
                twelveStringCustomNote12.text = notes.note12
            }
            1 -> {//Acoustic guitar
                // Six notes are read from characters 0-2 up to 20-22, so the entry needs at least
                // 23 characters.
                val noteNameArray = resources.getStringArray(R.array.guitarTuningNotes)
                val noteNameArrayC = chosenTuningName.guitarCustomNotes
                val noteNameArrayD = noteNameArray + noteNameArrayC
                val noteName = noteNameArrayD[chosenTuning.tuningNo]
                notes.note1 = noteName[0].toString() + noteName[1].toString() + noteName[2].toString()
                notes.note2 = noteName[4].toString() + noteName[5].toString() + noteName[6].toString()
                notes.note3 = noteName[8].toString() + noteName[9].toString() + noteName[10].toString()
                notes.note4 = noteName[12].toString() + noteName[13].toString() + noteName[14].toString()
                notes.note5 = noteName[16].toString() + noteName[17].toString() + noteName[18].toString()
                notes.note6 = noteName[20].toString() + noteName[21].toString() + noteName[22].toString()

                val tunervis = findViewById<ImageView>(R.id.tunerCustomImage)
                tunervis.setImageResource(R.drawable.acoustic)

                // Only the acoustic table is shown; the five others are hidden.
                val tuningTables = findViewById<TableLayout>(R.id.tableCustomAcoustic)
                tuningTables.visibility = View.VISIBLE
                val tuningTables2 = findViewById<TableLayout>(R.id.tableCustomBass)
                tuningTables2.visibility = View.GONE
                val tuningTables3 = findViewById<TableLayout>(R.id.tableCustomUkulele)
                tuningTables3.visibility = View.GONE
                val tuningTables4 = findViewById<TableLayout>(R.id.tableCustomBanjo)
                tuningTables4.visibility = View.GONE
                val tuningTables5 = findViewById<TableLayout>(R.id.tableCustomTwelveString1)
                tuningTables5.visibility = View.GONE
                val tuningTables6 = findViewById<TableLayout>(R.id.tableCustomTwelveString2)
                tuningTables6.visibility = View.GONE

                // These buttons start with the stored acoustic notes, which save reads back as
                // button texts.
                val acousticCustomNote1 = findViewById<Button>(R.id.acousticCustomNote1)
                acousticCustomNote1.text = notes.note1
                val acousticCustomNote2 = findViewById<Button>(R.id.acousticCustomNote2)
                acousticCustomNote2.text = notes.note2
                val acousticCustomNote3 = findViewById<Button>(R.id.acousticCustomNote3)
                acousticCustomNote3.text = notes.note3
                val acousticCustomNote4 = findViewById<Button>(R.id.acousticCustomNote4)
                acousticCustomNote4.text = notes.note4
                val acousticCustomNote5 = findViewById<Button>(R.id.acousticCustomNote5)
                acousticCustomNote5.text = notes.note5
                val acousticCustomNote6 = findViewById<Button>(R.id.acousticCustomNote6)
                acousticCustomNote6.text = notes.note6
            }
            2 -> {//Bass
                // Four notes are read up to characters 12-14, so the entry needs at least 15
                // characters.
                val noteNameArray = resources.getStringArray(R.array.bassTuningNotes)
                val noteNameArrayC = chosenTuningName.bassCustomNotes
                val noteNameArrayD = noteNameArray + noteNameArrayC
                val noteName = noteNameArrayD[chosenTuning.tuningNo]
                notes.note1 = noteName[0].toString() + noteName[1].toString() + noteName[2].toString()
                notes.note2 = noteName[4].toString() + noteName[5].toString() + noteName[6].toString()
                notes.note3 = noteName[8].toString() + noteName[9].toString() + noteName[10].toString()
                notes.note4 = noteName[12].toString() + noteName[13].toString() + noteName[14].toString()

                val tunervis = findViewById<ImageView>(R.id.tunerCustomImage)
                tunervis.setImageResource(R.drawable.bass)

                // Only the bass table is shown; the five others are hidden.
                val tuningTables = findViewById<TableLayout>(R.id.tableCustomAcoustic)
                tuningTables.visibility = View.GONE
                val tuningTables2 = findViewById<TableLayout>(R.id.tableCustomBass)
                tuningTables2.visibility = View.VISIBLE
                val tuningTables3 = findViewById<TableLayout>(R.id.tableCustomUkulele)
                tuningTables3.visibility = View.GONE
                val tuningTables4 = findViewById<TableLayout>(R.id.tableCustomBanjo)
                tuningTables4.visibility = View.GONE
                val tuningTables5 = findViewById<TableLayout>(R.id.tableCustomTwelveString1)
                tuningTables5.visibility = View.GONE
                val tuningTables6 = findViewById<TableLayout>(R.id.tableCustomTwelveString2)
                tuningTables6.visibility = View.GONE

                val bassCustomNote1 = findViewById<Button>(R.id.bassCustomNote1)
                bassCustomNote1.text = notes.note1
                val bassCustomNote2 = findViewById<Button>(R.id.bassCustomNote2)
                bassCustomNote2.text = notes.note2
                val bassCustomNote3 = findViewById<Button>(R.id.bassCustomNote3)
                bassCustomNote3.text = notes.note3
                val bassCustomNote4 = findViewById<Button>(R.id.bassCustomNote4)
                bassCustomNote4.text = notes.note4
            }
            3 -> {//Ukulele
                // Four notes, as for bass, so the entry needs at least 15 characters.
                val noteNameArray = resources.getStringArray(R.array.ukuleleTuningNotes)
                val noteNameArrayC = chosenTuningName.ukuleleCustomNotes
                val noteNameArrayD = noteNameArray + noteNameArrayC
                val noteName = noteNameArrayD[chosenTuning.tuningNo]
                notes.note1 = noteName[0].toString() + noteName[1].toString() + noteName[2].toString()
                notes.note2 = noteName[4].toString() + noteName[5].toString() + noteName[6].toString()
                notes.note3 = noteName[8].toString() + noteName[9].toString() + noteName[10].toString()
                notes.note4 = noteName[12].toString() + noteName[13].toString() + noteName[14].toString()

                val tunervis = findViewById<ImageView>(R.id.tunerCustomImage)
                tunervis.setImageResource(R.drawable.ukulele)

                // Only the ukulele table is shown; the five others are hidden.
                val tuningTables = findViewById<TableLayout>(R.id.tableCustomAcoustic)
                tuningTables.visibility = View.GONE
                val tuningTables2 = findViewById<TableLayout>(R.id.tableCustomBass)
                tuningTables2.visibility = View.GONE
                val tuningTables3 = findViewById<TableLayout>(R.id.tableCustomUkulele)
                tuningTables3.visibility = View.VISIBLE
                val tuningTables4 = findViewById<TableLayout>(R.id.tableCustomBanjo)
                tuningTables4.visibility = View.GONE
                val tuningTables5 = findViewById<TableLayout>(R.id.tableCustomTwelveString1)
                tuningTables5.visibility = View.GONE
                val tuningTables6 = findViewById<TableLayout>(R.id.tableCustomTwelveString2)
                tuningTables6.visibility = View.GONE

                val ukuleleCustomNote1 = findViewById<Button>(R.id.ukuleleCustomNote1)
                ukuleleCustomNote1.text = notes.note1
                val ukuleleCustomNote2 = findViewById<Button>(R.id.ukuleleCustomNote2)
                ukuleleCustomNote2.text = notes.note2
                val ukuleleCustomNote3 = findViewById<Button>(R.id.ukuleleCustomNote3)
                ukuleleCustomNote3.text = notes.note3
                val ukuleleCustomNote4 = findViewById<Button>(R.id.ukuleleCustomNote4)
                ukuleleCustomNote4.text = notes.note4
            }
            4 -> {//Banjo
                // Five notes are read up to characters 16-18, so the entry needs at least 19
                // characters.
                val noteNameArray = resources.getStringArray(R.array.banjoTuningNotes)
                val noteNameArrayC = chosenTuningName.banjoCustomNotes
                val noteNameArrayD = noteNameArray + noteNameArrayC
                val noteName = noteNameArrayD[chosenTuning.tuningNo]
                notes.note1 = noteName[0].toString() + noteName[1].toString() + noteName[2].toString()
                notes.note2 = noteName[4].toString() + noteName[5].toString() + noteName[6].toString()
                notes.note3 = noteName[8].toString() + noteName[9].toString() + noteName[10].toString()
                notes.note4 = noteName[12].toString() + noteName[13].toString() + noteName[14].toString()
                notes.note5 = noteName[16].toString() + noteName[17].toString() + noteName[18].toString()

                val tunervis = findViewById<ImageView>(R.id.tunerCustomImage)
                tunervis.setImageResource(R.drawable.banjo)

                // Only the banjo table is shown; the five others are hidden.
                val tuningTables = findViewById<TableLayout>(R.id.tableCustomAcoustic)
                tuningTables.visibility = View.GONE
                val tuningTables2 = findViewById<TableLayout>(R.id.tableCustomBass)
                tuningTables2.visibility = View.GONE
                val tuningTables3 = findViewById<TableLayout>(R.id.tableCustomUkulele)
                tuningTables3.visibility = View.GONE
                val tuningTables4 = findViewById<TableLayout>(R.id.tableCustomBanjo)
                tuningTables4.visibility = View.VISIBLE
                val tuningTables5 = findViewById<TableLayout>(R.id.tableCustomTwelveString1)
                tuningTables5.visibility = View.GONE
                val tuningTables6 = findViewById<TableLayout>(R.id.tableCustomTwelveString2)
                tuningTables6.visibility = View.GONE

                // These buttons start with the stored banjo notes, which save reads back as button
                // texts.
                val banjoCustomNote1 = findViewById<Button>(R.id.banjoCustomNote1)
                banjoCustomNote1.text = notes.note1
                val banjoCustomNote2 = findViewById<Button>(R.id.banjoCustomNote2)
                banjoCustomNote2.text = notes.note2
                val banjoCustomNote3 = findViewById<Button>(R.id.banjoCustomNote3)
                banjoCustomNote3.text = notes.note3
                val banjoCustomNote4 = findViewById<Button>(R.id.banjoCustomNote4)
                banjoCustomNote4.text = notes.note4
                val banjoCustomNote5 = findViewById<Button>(R.id.banjoCustomNote5)
                banjoCustomNote5.text = notes.note5
            }
        }
    }

}
