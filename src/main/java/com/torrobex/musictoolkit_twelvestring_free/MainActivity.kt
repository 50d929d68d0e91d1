package com.torrobex.musictoolkit_twelvestring_free

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.MobileAds

/**
 * Top-level flag shared across the app: true once a menu item has launched an activity, and tested
 * by the adapter so a second tap cannot launch another one.
 */
var clicked = false
class MainActivity : AppCompatActivity() {

    private lateinit var imageResIds: IntArray
    /**
     * Read once when the activity object is built, before onCreate, so it reflects the stored loop
     * setting at that moment and does not follow later changes.
     */
    private var loop = Globals.prefs.loopOnOff

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //initiate ad
        MobileAds.initialize(this@MainActivity) { }

        //find out which store the user downloaded it from
        try {
            // A null installer name (for example a sideloaded install) falls to the else branch,
            // so every source other than the one matched store is recorded as 1.
            when (packageManager.getInstallerPackageName(packageManager.getApplicationInfo(packageName, 0).packageName)) {
                "com.amazon.venezia" -> Globals.prefs.packageinstaller = 0
                else -> Globals.prefs.packageinstaller = 1
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A lookup failure for our own package name only leaves the installer preference
            // unchanged; startup continues.
            e.printStackTrace()
        }

        //this always needs to be set to false, because on app start, no buttons are clicked
        clicked = false

        //this is the start of the database stuff
        //fill string arrays from resource folder
        val defaultArrayNames = resources.getStringArray(R.array.defaultGuitarCustomTunings)  //all instruments use the same setting for this one, so guitar is just used as a template

        // Each notes array is read at indexes 0 to 4 below, so every one of these resources must
        // hold at least five entries, in the same order as the shared names array.
        val defaultGuitarArrayNotes = resources.getStringArray(R.array.defaultGuitarCustomTuningNotes)
        val defaultBassArrayNotes = resources.getStringArray(R.array.defaultBassCustomTuningNotes)
        val defaultUkeleleArrayNotes = resources.getStringArray(R.array.defaultUkuleleCustomTuningNotes)
        val defaultBanjoArrayNotes = resources.getStringArray(R.array.defaultBanjoCustomTuningNotes)
        val defaultTwelveStringArrayNotes = resources.getStringArray(R.array.defaultTwelveStringCustomTuningNotes)

        //here IDs are assigned to each tuning
        val defaultGuitarTuningIds = intArrayOf(101, 102, 103, 104, 105)
        // Ids are grouped by hundreds per instrument: 1xx guitar, 2xx bass, 3xx ukulele, 4xx
        // banjo, 5xx twelve string, five tunings each.
        val defaultBassTuningIds = intArrayOf(201, 202, 203, 204, 205)
        val defaultUkeleleTuningIds = intArrayOf(301, 302, 303, 304, 305)
        val defaultBanjoTuningIds = intArrayOf(401, 402, 403, 404, 405)
        val defaultTwelveStringTuningIds = intArrayOf(501, 502, 503, 504, 505)

        // Create or open the database
        try {
            // open database, if the database doesn't exist, create one
            val currentDB = openOrCreateDatabase( "Tunings Database", Context.MODE_PRIVATE, null)
            // check whether the customTunings table exists
            val cursor = currentDB.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='customTunings'", null)

            // The defaults below are seeded only when sqlite_master reports no customTunings
            // table, so reinstalling defaults never duplicates rows on later launches.
            if (cursor != null) {
                cursor.moveToFirst()

                //the content values are those of the new tunes as they're entered into the database. it's a mapping function
                val currentCV = ContentValues()

                // This is the creation of the db tables, if the customTunings table doesn't exist yet
                // This will run at first app run, but not at any after that since the table will exist
                if (cursor.count == 0) {
                    //create table
                    currentDB.execSQL("CREATE TABLE IF NOT EXISTS customTunings (id INT(3), name VARCHAR, tuning VARCHAR)")
                    //put the table all the defaults for guitar
                    for (i in 0..4) {
                        // The same ContentValues object is reused; each put overwrites the same
                        // three keys, so one row is inserted per pass with that index's values.
                        currentCV.put("id", defaultGuitarTuningIds[i])
                        currentCV.put("name", defaultArrayNames[i])
                        currentCV.put("tuning", defaultGuitarArrayNotes[i])
                        currentDB.insert("customTunings", null, currentCV)
                    }
                    // clear the current content values so that we can add the next set of values to the db
                    currentCV.clear()
                    //put the table all the defaults for bass
                    for (i in 0..4) {
                        currentCV.put("id", defaultBassTuningIds[i])
                        currentCV.put("name", defaultArrayNames[i])
                        currentCV.put("tuning", defaultBassArrayNotes[i])
                        currentDB.insert("customTunings", null, currentCV)
                    }
                    // clear the current content values so that we can add the next set of values to the db
                    currentCV.clear()
                    //put the table all the defaults for ukulele
                    for (i in 0..4) {
                        currentCV.put("id", defaultUkeleleTuningIds[i])
                        currentCV.put("name", defaultArrayNames[i])
                        currentCV.put("tuning", defaultUkeleleArrayNotes[i])
                        currentDB.insert("customTunings", null, currentCV)
                    }
                    // clear the current content values so that we can add the next set of values to the db
                    currentCV.clear()
                    //put the table all the defaults for banjo
                    for (i in 0..4) {
                        currentCV.put("id", defaultBanjoTuningIds[i])
                        currentCV.put("name", defaultArrayNames[i])
                        currentCV.put("tuning", defaultBanjoArrayNotes[i])
                        currentDB.insert("customTunings", null, currentCV)
                    }
                    // clear the current content values so that we can add the next set of values to the db
                    currentCV.clear()
                    //put the table all the defaults for twelveString
                    for (i in 0..4) {
                        currentCV.put("id", defaultTwelveStringTuningIds[i])
                        currentCV.put("name", defaultArrayNames[i])
                        currentCV.put("tuning", defaultTwelveStringArrayNotes[i])
                        currentDB.insert("customTunings", null, currentCV)
                    }
                    //clear the cv again so that the next table can be added
                    currentCV.clear()

                    //create a new table called preferences
                    currentDB.execSQL("CREATE TABLE IF NOT EXISTS preferences (name VARCHAR, selection INT(1))")
                    //add Loop setting, default off
                    currentCV.put("name", "Loop")
                    // 0 means the loop setting is off.
                    currentCV.put("selection", 0)
                    currentDB.insert("preferences", null, currentCV)
                    currentCV.clear()
                    //add adClickNo setting, default 0
                    currentCV.put("name", "adClickNo")
                    // The click counter starts at 0 on first run.
                    currentCV.put("selection", 0)
                    currentDB.insert("preferences", null, currentCV)
                    currentCV.clear()

                }
            }
            // Reached only when the query returned a cursor; if the query throws instead, the
            // catch below handles it and nothing is seeded.
            cursor!!.close()
            currentDB.close()
        }
        catch (e: Exception) {
            // Any database error is only logged, so the menu below is still built even if the
            // tables were not created.
            e.printStackTrace()
        }


        val recyclerMainRV: RecyclerView = findViewById(R.id.recyclerViewMain)
        //array of all the pictures in the recyclerview
        val picturesMenu = resources.obtainTypedArray(R.array.menuImages)
        //string array of names for each pic
        val nameForPictureMenu = resources.getStringArray(R.array.MenuOptions)

        //creating an array of resources for the pictures and names for each category based on the obtainTypedArray from earlier
        val imageRLength: Int = nameForPictureMenu.size
        // Sized from the names array, so the image array must have at least as many entries; a
        // missing image index yields resource id 0.
        imageResIds = IntArray(imageRLength)
        for (i in 0 until imageRLength) {
           imageResIds[i] = picturesMenu.getResourceId(i, 0)
        }

        //array has been filled so typedArray can be cleared
        picturesMenu.recycle()
        // Disabling split touches stops two menu items being tapped at the same time by different
        // fingers, which could otherwise launch two screens.
        recyclerMainRV.isMotionEventSplittingEnabled = false
        recyclerMainRV.layoutManager =
           LinearLayoutManager(this@MainActivity, RecyclerView.HORIZONTAL, false)
        // Passing this activity as the context lets the holder load images through Glide tied to
        // this activity.
        recyclerMainRV.adapter = mainAdapter(imageResIds, nameForPictureMenu, this)
    }
    //this function handles all the menu screen click events
    fun recyclerClick(position: Int) {
        // Position 0 opens the tuner; positions 1 and 2 are locked features and only show the pro
        // dialog; other positions do nothing.
        if (position == 0){
            val tunerIntent = Intent(applicationContext, TunerMainActivity::class.java)
            startActivity(tunerIntent)
            // Set after starting the tuner so further menu taps are ignored until something resets
            // the flag.
            clicked = true
        } else if (position == 1 || position == 2) {
            // show the pro pop-up dialog
            val builderOptions = AlertDialog.Builder(this@MainActivity, R.style.AlertDialogStyle)
            builderOptions.setTitle(R.string.proPopUpTitle)
            builderOptions.setMessage(R.string.proPopUpText)
            // The OK button has no action; it only dismisses the dialog.
            builderOptions.setPositiveButton(R.string.ok) { _, _ ->
            }
            val askUser: AlertDialog = builderOptions.create()
            askUser.show()
        }

    }

    /**
     * Inner so click handlers can call recyclerClick on the enclosing activity.
     */
    inner class mainAdapter(private val picMenu: IntArray, private val nameMenu: Array<String>, private val mContext: Context) : RecyclerView.Adapter<mainHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mainHolder {
            val mainView: View = LayoutInflater.from(parent.context).inflate(R.layout.main_recyclerview_item_row, parent, false)
            return mainHolder(mainView, mContext)
        }

        /**
         * The item count comes from the image array, so the names array must be at least as long.
         */
        override fun getItemCount() = picMenu.size

        override fun onBindViewHolder(holder: mainHolder, position: Int) {
            holder.index(picMenu[position], nameMenu[position])
           holder.itemView.setOnClickListener {
               //this bool makes sure only one intent can be launched at a time
               if(!clicked) {
                   // The bound position is captured here, so a click reports the position the row
                   // had when it was bound.
                   recyclerClick(position)
               }

           }
        }
    }

}
