/*
 * Runs the three-tab tuner screen: pick an instrument, pick a tuning, then tune. The fragments
 * report back through the three callback interfaces, and this activity moves the tabs and refills
 * the shared Globals objects. Picking an instrument loads that instrument's preset tuning names
 * from resources and its five custom tunings from the SQLite customTunings table, then passes the
 * tunings ListView to the list adapter. onCreate sets twelve-string defaults, links the ViewPager
 * to the tabs, loads a banner and two interstitial ads, and reads the adClickNo preference. Note
 * buttons go through notePress, which plays a raw sound on one shared MediaPlayer.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.media.MediaPlayer
import com.torrobex.musictoolkit_twelvestring_free.Tunings.TuningListAdapter
import com.google.android.gms.ads.InterstitialAd
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.torrobex.musictoolkit_twelvestring_free.Instrument.InstrumentModel
import com.torrobex.musictoolkit_twelvestring_free.ui.main.Fragment_Instrument
import com.torrobex.musictoolkit_twelvestring_free.ui.main.Fragment_Tuner_Main
import com.torrobex.musictoolkit_twelvestring_free.ui.main.Fragment_Tuning
import com.torrobex.musictoolkit_twelvestring_free.ui.main.SectionsPagerAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayout

//general variables needed by all instances
private val chosenInstrument = Globals.instrumentObject
private val chosenTuning = Globals.tuningObject
private val chosenTuningName = Globals.tuningNamesObject
/**
 * TuningListAdapter.Adapter is used as a single shared object. Every refresh in this file hands it
 * the activity and the tunings ListView after the shared name and note lists have been refilled.
 */
private var listAdapter = TuningListAdapter.Adapter
private var prefs = Globals.prefs
/**
 * One MediaPlayer shared at top level. notePress releases it and replaces it for each note, and
 * stopSounds resets it, so at most one note sound plays at a time.
 */
var mp = MediaPlayer()
//Interstitial ads
lateinit var mInterstitialCustom: InterstitialAd
/**
 * These are assigned in onCreate before any use. Touching either one before TunerMainActivity has
 * been created throws UninitializedPropertyAccessException.
 */
lateinit var mInterstitialNormal: InterstitialAd

class TunerMainActivity : AppCompatActivity(), Fragment_Instrument.OnInstrumentSelected, Fragment_Tuning.OnTuningSelected, Fragment_Tuner_Main.OnBackSelected {

    /**
     * Instrument numbers here are 0 = twelve string, 1 = guitar, 2 = bass, 3 = ukulele, 4 = banjo.
     * That is not the 1 to 5 numbering notePress uses. Each branch loads the preset names and then
     * the custom rows whose ids MainActivity seeded on first run.
     */
    override fun onInstrumentSelected(instrumentModel: InstrumentModel){
        val tabs = findViewById<TabLayout>(R.id.tabs)
        // getTabAt returns null for a missing position, and the safe call then skips the switch to
        // the tuning tab without failing.
        tabs.getTabAt(1)?.select()
        chosenInstrument.instrumentNo = instrumentModel.index
        val instruments: Array<String> = resources.getStringArray(R.array.Instruments)
        // The index must lie inside R.array.Instruments. For example, instrument 2 shows the third
        // entry of that array.
        val instrumentName: String = instruments[Globals.instrumentObject.instrumentNo]
        val tuningsText = findViewById<TextView>(R.id.tuningsText)
        tuningsText.text = instrumentName
        // The tuning index is reset to the first preset and marked non-custom. An index kept from
        // the previous instrument could otherwise point past the new instrument's list.
        chosenTuning.tuningNo = 0
        chosenTuningName.isCustom = false
        // Each branch follows the same pattern with its own id range. For example, instrument 3
        // loads ukuleleTunings and the rows with ids 301 to 305.
        when (chosenInstrument.returnInstrumentNo()){
            0 -> {
                chosenTuningName.presetTuningNames = resources.getStringArray(R.array.twelveStringTunings)
                val db = openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)
                // BETWEEN is inclusive, so this takes the five twelve-string rows with ids 501
                // through 505. The column indices are looked up by name because SELECT * does not
                // fix the column order.
                val c = db.rawQuery("SELECT * FROM customTunings WHERE id BETWEEN 501 AND 505", null)
                val indexName: Int = c.getColumnIndex("name")
                val indexTuning: Int = c.getColumnIndex("tuning")
                // The cursor starts before the first row, so moveToFirst must come before the
                // first getString. With the five seeded rows the loop runs five times. An empty
                // result gives count 0, and nothing is read.
                c.moveToFirst()
                // The lists are cleared first. Without this, selecting the same instrument again
                // would append a second copy of its five custom tunings.
                chosenTuningName.twelveStringCustomNames.clear()
                chosenTuningName.twelveStringCustomNotes.clear()
                for (x in 0 until c.count){
                    chosenTuningName.twelveStringCustomNames.add(c.getString(indexName))
                    chosenTuningName.twelveStringCustomNotes.add(c.getString(indexTuning))
                    c.moveToNext()
                }
                c.close()
                db.close()
                // clearAdapter runs before setAdapter, and both run after the lists are refilled.
                // Whatever the adapter reads from chosenTuningName therefore already holds this
                // instrument's data.
                listAdapter.clearAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
                listAdapter.setAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
            }
            1 -> {
                // Same steps for guitar: preset names from guitarTunings, and custom rows 101 to
                // 105 into the guitar lists.
                chosenTuningName.presetTuningNames = resources.getStringArray(R.array.guitarTunings)
                val db = openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)
                val c = db.rawQuery("SELECT * FROM customTunings WHERE id BETWEEN 101 AND 105", null)
                val indexName: Int = c.getColumnIndex("name")
                val indexTuning: Int = c.getColumnIndex("tuning")
                c.moveToFirst()
                chosenTuningName.guitarCustomNames.clear()
                chosenTuningName.guitarCustomNotes.clear()
                for (x in 0 until c.count){
                    chosenTuningName.guitarCustomNames.add(c.getString(indexName))
                    chosenTuningName.guitarCustomNotes.add(c.getString(indexTuning))
                    c.moveToNext()
                }
                c.close()
                db.close()
                listAdapter.clearAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
                listAdapter.setAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
            }
            2 -> {
                // Bass uses bassTunings and custom rows 201 to 205.
                chosenTuningName.presetTuningNames = resources.getStringArray(R.array.bassTunings)
                val db = openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)
                val c = db.rawQuery("SELECT * FROM customTunings WHERE id BETWEEN 201 AND 205", null)
                val indexName: Int = c.getColumnIndex("name")
                val indexTuning: Int = c.getColumnIndex("tuning")
                c.moveToFirst()
                chosenTuningName.bassCustomNames.clear()
                chosenTuningName.bassCustomNotes.clear()
                for (x in 0 until c.count){
                    chosenTuningName.bassCustomNames.add(c.getString(indexName))
                    chosenTuningName.bassCustomNotes.add(c.getString(indexTuning))
                    c.moveToNext()
                }
                c.close()
                db.close()
                listAdapter.clearAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
                listAdapter.setAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
            }
            3 -> {
                chosenTuningName.presetTuningNames = resources.getStringArray(R.array.ukuleleTunings)
                val db = openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)
                val c = db.rawQuery("SELECT * FROM customTunings WHERE id BETWEEN 301 AND 305", null)
                val indexName: Int = c.getColumnIndex("name")
                val indexTuning: Int = c.getColumnIndex("tuning")
                c.moveToFirst()
                chosenTuningName.ukuleleCustomNames.clear()
                chosenTuningName.ukuleleCustomNotes.clear()
                for (x in 0 until c.count){
                    chosenTuningName.ukuleleCustomNames.add(c.getString(indexName))
                    chosenTuningName.ukuleleCustomNotes.add(c.getString(indexTuning))
                    c.moveToNext()
                }
                c.close()
                db.close()
                listAdapter.clearAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
                listAdapter.setAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
            }
            4 -> {
                // Banjo uses banjoTunings and custom rows 401 to 405.
                chosenTuningName.presetTuningNames = resources.getStringArray(R.array.banjoTunings)
                val db = openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)
                val c = db.rawQuery("SELECT * FROM customTunings WHERE id BETWEEN 401 AND 405", null)
                val indexName: Int = c.getColumnIndex("name")
                val indexTuning: Int = c.getColumnIndex("tuning")
                c.moveToFirst()
                chosenTuningName.banjoCustomNames.clear()
                chosenTuningName.banjoCustomNotes.clear()
                for (x in 0 until c.count){
                    chosenTuningName.banjoCustomNames.add(c.getString(indexName))
                    chosenTuningName.banjoCustomNotes.add(c.getString(indexTuning))
                    c.moveToNext()
                }
                c.close()
                db.close()
                listAdapter.clearAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
                listAdapter.setAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
            }
        }
    }

    /**
     * This only moves the pager to the tune tab. It does not change any tuning state.
     */
    override fun onTuningSelected(){
        val tabs = findViewById<TabLayout>(R.id.tabs)
        // Tab positions match the onTabSelected titles below: 0 selects the instrument, 1 selects
        // the tuning, 2 is the tune page.
        tabs.getTabAt(2)?.select()
    }

    /**
     * The tune page's back callback returns to the tuning tab. It always resets the instrument to
     * 0 (twelve string) and reloads that instrument's presets and custom rows, whichever
     * instrument was chosen before.
     */
    override fun onBackSelected(){
        val tabs = findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(1)?.select()
        chosenInstrument.instrumentNo = 0
        val instruments: Array<String> = resources.getStringArray(R.array.Instruments)
        val instrumentName: String = instruments[Globals.instrumentObject.instrumentNo]
        val tuningsText = findViewById<TextView>(R.id.tuningsText)
        tuningsText.text = instrumentName
        chosenTuning.tuningNo = 0
        chosenTuningName.isCustom = false
        // This mirrors the instrument-0 branch of onInstrumentSelected, so the tuning list shows
        // twelve-string data when the user lands on it.
        chosenTuningName.presetTuningNames = resources.getStringArray(R.array.twelveStringTunings)
        val db = openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)
        val c = db.rawQuery("SELECT * FROM customTunings WHERE id BETWEEN 501 AND 505", null)
        val indexName: Int = c.getColumnIndex("name")
        val indexTuning: Int = c.getColumnIndex("tuning")
        c.moveToFirst()
        chosenTuningName.twelveStringCustomNames.clear()
        chosenTuningName.twelveStringCustomNotes.clear()
        for (x in 0 until c.count){
            chosenTuningName.twelveStringCustomNames.add(c.getString(indexName))
            chosenTuningName.twelveStringCustomNotes.add(c.getString(indexTuning))
            c.moveToNext()
        }
        c.close()
        db.close()
        listAdapter.clearAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
        listAdapter.setAdapter(this@TunerMainActivity, findViewById<ListView>(R.id.listViewTunings))
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tuner_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbarTuner)
        setSupportActionBar(toolbar)
        setTitle(R.string.activity_tuner_select_instrument)
        //----Defaults
        chosenInstrument.instrumentNo = 0
        // These defaults match the instrument-0 state that onBackSelected restores. The first
        // screen therefore starts on twelve-string presets with tuning 0, non-custom.
        chosenTuningName.presetTuningNames = resources.getStringArray(R.array.twelveStringTunings)
        chosenTuningName.isCustom = false
        chosenTuning.tuningNo = 0

        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = sectionsPagerAdapter
        // An off-screen limit of 3 keeps all three pages of this pager created. The activity-level
        // findViewById calls for the tunings ListView, tuningsText and the note buttons can then
        // find views on pages that are not showing.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3

        val tabs = findViewById<TabLayout>(R.id.tabs)
        tabs.setupWithViewPager(viewPager)
        // This database stays open through both queries below and is closed only after the
        // interstitial setup, at the db.close() that follows.
        val db = openOrCreateDatabase("Tunings Database", Context.MODE_PRIVATE, null)
        val c = db.rawQuery("SELECT * FROM customTunings WHERE id BETWEEN 501 AND 505", null)
        val indexName: Int = c.getColumnIndex("name")
        val indexTuning: Int = c.getColumnIndex("tuning")
        // Same read as in onInstrumentSelected: it fills the twelve-string custom lists from rows
        // 501 to 505 so they are ready before any instrument is picked.
        c.moveToFirst()
        chosenTuningName.twelveStringCustomNames.clear()
        chosenTuningName.twelveStringCustomNotes.clear()
        for (x in 0 until c.count){
            chosenTuningName.twelveStringCustomNames.add(c.getString(indexName))
            chosenTuningName.twelveStringCustomNotes.add(c.getString(indexTuning))
            c.moveToNext()
        }
        c.close()
        //----Admob
        MobileAds.initialize(this) {}
        // The banner gets its own request. Each interstitial below builds a fresh request for each
        // load.
        val adRequest = AdRequest.Builder().build()
        val adView: AdView = findViewById(R.id.adViewBanner)
        adView.loadAd(adRequest)

        // Reads the adClickNo row that MainActivity inserts with selection 0 on first run, and
        // copies its value into prefs.adClickNo.
        val c2 = db.rawQuery("SELECT * FROM preferences WHERE name = 'adClickNo'", null)
        val selectionIndex: Int = c2.getColumnIndex("selection")
        c2.moveToFirst()
        prefs.adClickNo = c2.getInt(selectionIndex)
        c2.close()

        // Each interstitial loads one ad now. Its listener loads another when an ad is closed, so
        // one is pending again for the next use.
        mInterstitialNormal = InterstitialAd(this@TunerMainActivity)
        mInterstitialNormal.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialNormal.loadAd(AdRequest.Builder().build())
        mInterstitialNormal.adListener = object : AdListener() {
            override fun onAdClosed() {
                mInterstitialNormal.loadAd(AdRequest.Builder().build())
            }
        }
        // The second interstitial follows the same load-and-reload-on-close steps, with its own ad
        // unit id.
        mInterstitialCustom = InterstitialAd(this@TunerMainActivity)
        mInterstitialCustom.adUnitId = "ca-app-pub-0000000000000000/1111111111"
        mInterstitialCustom.loadAd(AdRequest.Builder().build())
        mInterstitialCustom.adListener = object : AdListener() {
            override fun onAdClosed() {
                mInterstitialCustom.loadAd(AdRequest.Builder().build())
            }
        }
        // The cursors c and c2 were closed earlier. This closes the connection that both queries
        // used.
        db.close()
        // Keeps the toolbar title matching the page. This covers tab changes from swipes as well
        // as from the select() calls in this class.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position){
                    0 -> {
                        title = ""
                        setTitle(R.string.activity_tuner_select_instrument)
                    }
                    1 -> {
                        title = ""
                        setTitle(R.string.activity_tuner_select_tuning)
                    }
                    2 -> {
                        title = ""
                        setTitle(R.string.activity_tuner_tune)
                    }
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Inflates menu_tuner and then returns the superclass result.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuner, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The help item opens HelpActivity. Every item, including help, still falls through to the
     * superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            R.id.helpItem -> {
                val intent = Intent(applicationContext, HelpActivity::class.java)
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back steps one tab toward the start: 2 goes to 1, and 1 goes to 0. Only on tab 0 does it
     * leave the activity.
     */
    override fun onBackPressed() {
        val tabs = findViewById<TabLayout>(R.id.tabs)
        when (tabs.selectedTabPosition){
            0 -> {
                super.onBackPressed()
                // Clearing the top-level clicked flag lets MainActivity's menu adapter accept a
                // click again. That adapter ignores clicks while the flag is true.
                clicked = false
            }
            1 -> {
                val tab = findViewById<TabLayout>(R.id.tabs).getTabAt(0)
                tab!!.select()
            }
            2 -> {
                findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
            }
        }
    }

    /**
     * Takes a single View parameter, the form android:onClick handlers need. It opens the
     * customEdit activity.
     */
    fun customEditClick(view: View) {
        val intent = Intent(applicationContext, customEdit::class.java)
        startActivity(intent)
    }

    /**
     * reset stops playback and returns the shared player to its idle state. A looping note keeps
     * playing until this runs or another note replaces it.
     */
    fun stopSounds(v: View) {
        mp.reset()
    }
    //--------------------Instr. buttons
    fun acousticNote1Click(v: View) {
        // Each click handler looks up its own button and passes that button's label, together with
        // an instrument code, to notePress. All acoustic buttons pass 1, bass 2, ukulele 3, banjo
        // 4 and twelve-string 5.
        val notePlayButton: Button = findViewById<Button>(R.id.acousticNote1)
        notePress(1, notePlayButton)
    }

    fun acousticNote2Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.acousticNote2)
        notePress(1, notePlayButton)
    }

    fun acousticNote3Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.acousticNote3)
        notePress(1, notePlayButton)
    }

    fun acousticNote4Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.acousticNote4)
        notePress(1, notePlayButton)
    }

    fun acousticNote5Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.acousticNote5)
        notePress(1, notePlayButton)
    }

    fun acousticNote6Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.acousticNote6)
        notePress(1, notePlayButton)
    }

    fun bassNote1Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.bassNote1)
        notePress(2, notePlayButton)
    }

    fun bassNote2Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.bassNote2)
        notePress(2, notePlayButton)
    }

    fun bassNote3Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.bassNote3)
        notePress(2, notePlayButton)
    }

    fun bassNote4Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.bassNote4)
        notePress(2, notePlayButton)
    }

    fun ukuleleNote1Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.ukuleleNote1)
        notePress(3, notePlayButton)
    }

    fun ukuleleNote2Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.ukuleleNote2)
        notePress(3, notePlayButton)
    }

    fun ukuleleNote3Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.ukuleleNote3)
        notePress(3, notePlayButton)
    }

    fun ukuleleNote4Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.ukuleleNote4)
        notePress(3, notePlayButton)
    }

    fun banjoNote1Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.banjoNote1)
        notePress(4, notePlayButton)
    }

    fun banjoNote2Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.banjoNote2)
        notePress(4, notePlayButton)
    }

    fun banjoNote3Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.banjoNote3)
        notePress(4, notePlayButton)
    }

    fun banjoNote4Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.banjoNote4)
        notePress(4, notePlayButton)
    }

    fun banjoNote5Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.banjoNote5)
        notePress(4, notePlayButton)
    }

    fun twelveStringNote1Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote1)
        // All twelve twelve-string buttons pass code 5. notePress handles code 5 like guitar (code
        // 1), so their labels map through the same table.
        notePress(5, notePlayButton)
    }

    fun twelveStringNote2Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote2)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote3Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote3)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote4Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote4)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote5Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote5)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote6Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote6)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote7Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote7)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote8Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote8)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote9Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote9)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote10Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote10)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote11Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote11)
        notePress(5, notePlayButton)
    }

    fun twelveStringNote12Click(v: View) {
        val notePlayButton: Button = findViewById<Button>(R.id.twelveStringNote12)
        notePress(5, notePlayButton)
    }

    // instrNote: guitar = 1, bass = 2, ukulele = 3, banjo = 4, twelve string = 5; only 1 and 5 have sounds
    fun notePress(instrNote: Int, btn: Button) {
        // 1 marks "no sound found". Generated raw resource ids are much larger, so it cannot
        // collide with a real sound.
        var soundFile: Int = 1
        // Stopping the current sound happens before any lookup. Pressing a bass, ukulele or banjo
        // button therefore still silences a playing note even though it plays nothing itself.
        if (mp.isPlaying) {
            mp.reset()
        }
        // Only codes 1 and 5 are looked up. Labels must match exactly three characters, with a
        // trailing space for natural notes. For example, "E2 " selects guitar_e2, while "E2" or an
        // unlisted note leaves soundFile at 1.
        if (instrNote == 1 || instrNote == 5) {
            //----- guitar
            when (btn.text.toString()) {
                "A1 " -> soundFile = R.raw.guitar_a1
                "A#1" -> soundFile = R.raw.guitar_as1
                "B1 " -> soundFile = R.raw.guitar_b1
                "E2 " -> soundFile = R.raw.guitar_e2
                "F2 " -> soundFile = R.raw.guitar_f2
                "F#2" -> soundFile = R.raw.guitar_fs2
                "G2 " -> soundFile = R.raw.guitar_g2
                "G#2" -> soundFile = R.raw.guitar_gs2
                "A2 " -> soundFile = R.raw.guitar_a2
                "A#2" -> soundFile = R.raw.guitar_as2
                "B2 " -> soundFile = R.raw.guitar_b2
                "C2 " -> soundFile = R.raw.guitar_c2
                "C#2" -> soundFile = R.raw.guitar_cs2
                "D2 " -> soundFile = R.raw.guitar_d2
                "D#2" -> soundFile = R.raw.guitar_ds2
                "E3 " -> soundFile = R.raw.guitar_e3
                "F3 " -> soundFile = R.raw.guitar_f3
                "F#3" -> soundFile = R.raw.guitar_fs3
                "G3 " -> soundFile = R.raw.guitar_g3
                "G#3" -> soundFile = R.raw.guitar_gs3
                "A3 " -> soundFile = R.raw.guitar_a3
                "A#3" -> soundFile = R.raw.guitar_as3
                "B3 " -> soundFile = R.raw.guitar_b3
                "C3 " -> soundFile = R.raw.guitar_c3
                "C#3" -> soundFile = R.raw.guitar_cs3
                "D3 " -> soundFile = R.raw.guitar_d3
                "D#3" -> soundFile = R.raw.guitar_ds3
                "E4 " -> soundFile = R.raw.guitar_e4
                "F4 " -> soundFile = R.raw.guitar_f4
                "F#4" -> soundFile = R.raw.guitar_fs4
                "G4 " -> soundFile = R.raw.guitar_g4
                "G#4" -> soundFile = R.raw.guitar_gs4
                "A4 " -> soundFile = R.raw.guitar_a4
                "A#4" -> soundFile = R.raw.guitar_as4
                "B4 " -> soundFile = R.raw.guitar_b4
                "C4 " -> soundFile = R.raw.guitar_c4
                "C#4" -> soundFile = R.raw.guitar_cs4
                "D4 " -> soundFile = R.raw.guitar_d4
                "D#4" -> soundFile = R.raw.guitar_ds4
                "C5 " -> soundFile = R.raw.guitar_c5
            }
        }
        // Nothing is played when no label matched. The player left by the reset above stays idle.
        if (soundFile != 1){
            // With the loop switch off, the note plays once. The old player is released before a
            // new one is created from the raw resource, so only one player is held.
            if (!findViewById<Switch>(R.id.switchLoop).isChecked){
                mp.release()
                mp = MediaPlayer.create(this, soundFile)
                mp.isLooping = false
                mp.start()
            }
            else if (findViewById<Switch>(R.id.switchLoop).isChecked){
                // With the loop switch on, the note repeats. For example, "A2 " with loop on plays
                // guitar_a2 until stopSounds runs or another note is pressed.
                mp.release()
                mp = MediaPlayer.create(this, soundFile)
                mp.isLooping = true
                mp.start()
            }
        }
    }
}
