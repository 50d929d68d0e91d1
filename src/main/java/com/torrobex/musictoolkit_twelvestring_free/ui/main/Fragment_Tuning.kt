/*
 * Shows the tunings for the chosen instrument and decides what a tap on a row does: select a
 * preset tuning, open the custom-tuning entry, or show an upgrade dialog. Its state lives in
 * shared objects from Globals, reached through the top-level aliases below, so the instrument,
 * tuning, click counter and change flag read or set here are the same ones other screens use. The
 * host activity must implement OnTuningSelected before onAttach and is called after each accepted
 * selection. Preset picks step a click counter kept in prefs and in the preferences table of the
 * tunings database, and on its third step an interstitial, or an upgrade popup as fallback, is
 * shown.
 */
package com.torrobex.musictoolkit_twelvestring_free.ui.main

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.torrobex.musictoolkit_twelvestring_free.Globals
import com.torrobex.musictoolkit_twelvestring_free.R
import com.torrobex.musictoolkit_twelvestring_free.mInterstitialCustom
import com.torrobex.musictoolkit_twelvestring_free.mInterstitialNormal
import com.torrobex.musictoolkit_twelvestring_free.Tunings.TuningListAdapter

/**
 * These aliases take their values from Globals once, when the file's top-level properties are
 * initialised, and every Fragment_Tuning instance shares them; this file never reassigns the var
 * ones.
 */
internal val chosenTuning = Globals.tuningObject
internal val chosenTuningName = Globals.tuningNamesObject
internal var listAdapter = TuningListAdapter.Adapter
internal var change = Globals.changeObject
internal val chosenInstrument = Globals.instrumentObject
internal var prefs = Globals.prefs

// Fragment for selecting tuning
class Fragment_Tuning : Fragment() {


    /**
     * Set in onAttach from the hosting context; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnTuningSelected

    /**
     * Implemented by the host activity, which is called once a preset tuning or the custom entry
     * has been chosen so it can react to the new selection.
     */
    interface OnTuningSelected {
        fun onTuningSelected()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException so a host without the callback fails at attach time rather
        // than on the first tap.
        if(context is OnTuningSelected) {
            listener = context
        } else {
            throw ClassCastException("$context must implement OnTuningSelected.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fragment__tuning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context: Context = activity as Context

        // The list is filled before the click listener is attached below, using the activity as
        // context.
        TuningListAdapter.Adapter.setAdapter(context, requireView().findViewById(R.id.listViewTunings))

        val instrumentLabels: Array<String> = resources.getStringArray(R.array.Instruments)

        // instrumentNo indexes the Instruments string array, so it must lie from 0 to that array's
        // size minus one or this line throws.
        val selectedInstrument: String = instrumentLabels[chosenInstrument.instrumentNo]

        val textView: TextView = requireView().findViewById(R.id.tuningsText)

        textView.text = selectedInstrument

        // With presetTuningNames of size n, rows 0 to n-1 are presets, row n is the custom entry
        // and rows above n get the upgrade dialog; for n = 8, row 8 opens the custom entry and row
        // 9 shows the dialog.
        requireView().findViewById<ListView>(R.id.listViewTunings).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            // Only build ad popups for 12 string guitar tunings
            if (chosenInstrument.returnInstrumentNo() == 0) {
                // tuningNo is stored before the branch, so a tap that only shows the upgrade
                // dialog still changes it.
                chosenTuning.tuningNo = position
                // If position relates to one of the custom tunings, build popup
                if (position > chosenTuningName.presetTuningNames.size) {
                    // The positive button has an empty handler and only dismisses the dialog; the
                    // neutral button opens a store page with ACTION_VIEW.
                    val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
                    builder.setTitle(R.string.proPopUpTitle)
                    builder.setMessage(R.string.customUpgradeText)
                    builder.setPositiveButton(R.string.ok, { _, _ ->
                    })
                    builder.setNeutralButton(R.string.goToPlayStore, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface?, i: Int) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            // If the app was installed from Amazon, link to Amazon store
                            if (prefs.returnPackageInstaller() == 0) {
                                intent.data = Uri.parse("amzn://apps/android?asin=APP_ASIN_PLACEHOLDER&showAll=1")
                                // Otherwise link to Google Play store
                            } else {
                                intent.data = Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER")
                            }
                            startActivity(intent)
                        }
                    })
                    val alertDialog = builder.create()
                    alertDialog.show()
                    // If position refers to one of the standard tunings, set custom to false, and increase ad incrementer
                } else {
                    // If it refers to the navigation option, set custom to true
                    if (position == chosenTuningName.presetTuningNames.size) {
                        // The ad or fallback popup is shown and the listener called without
                        // waiting for either to close; the counter is reset to 0 in prefs only, so
                        // the database row keeps its old value until the next adClickIncrease
                        // writes it.
                        chosenTuningName.isCustom = true
                        // Check if ad is loaded, and if so show ad
                        if (mInterstitialCustom.isLoaded) {
                            mInterstitialCustom.show()
                        } else {
                            buildAdPopup()
                        }
                        listener.onTuningSelected()
                        prefs.adClickNo =  0
                    } else {
                        chosenTuningName.isCustom = false
                        // Increase ad counter, and change screen
                        adClickIncrease()
                        listener.onTuningSelected()
                    }
                }
            } else {
                // Any instrument other than number 0 gets this dialog instead of a selection, and
                // the host is not notified.
                val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
                builder.setTitle(R.string.proPopUpTitle)
                builder.setMessage(R.string.proInstrumentPopUpText)
                builder.setPositiveButton(R.string.ok, { _, _ ->
                })
                builder.setNeutralButton(R.string.goToPlayStore, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // If the app was installed from Amazon, link to Amazon store
                        if (prefs.returnPackageInstaller() == 0) {
                            intent.data = Uri.parse("amzn://apps/android?asin=APP_ASIN_PLACEHOLDER&showAll=1")
                            // Otherwise link to Google Play store
                        } else {
                            intent.data = Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER")
                        }
                        startActivity(intent)
                    }
                })
                val alertDialog = builder.create()
                alertDialog.show()
            }
        }


    }

    /**
     * The counter changes in prefs first and is then written to the database. Traced from 0: the
     * first call stores 1, the second stores 2, and the third sees 2, shows an ad and stores 0.
     */
    fun adClickIncrease() {
        //Increase ad click counter by 1, if this is the third time, show an ad
        if (prefs.adClickNo == 2) {
            // If normal interstitial is loaded, show the advert
            if (mInterstitialNormal.isLoaded) {
                mInterstitialNormal.show()
            } else {
                buildAdPopup()
            }
            prefs.adClickNo =  0
        } else {
            prefs.adClickNo++
        }

        // Open database, edit adClickNo
        val myDatabase:SQLiteDatabase =activity!!.openOrCreateDatabase("Tunings Database",  Context.MODE_PRIVATE, null)
        // activity!! above throws if the fragment is detached. The value is bound as text into the
        // row named adClickNo; if no such row exists the UPDATE changes nothing.
        val update = myDatabase.compileStatement("UPDATE preferences SET selection = ? WHERE name = ?")
        try {
            update.bindString(1, prefs.adClickNo.toString())
            update.bindString(2, "adClickNo")
            update.execute()
        } finally {
            // Closing in finally releases the statement and the database even when execute throws.
            update.close()
            myDatabase.close()
        }
    }

    /**
     * Fallback for when an interstitial is not loaded; it offers only dismissal or the store link
     * and does not touch the click counter.
     */
    fun buildAdPopup() {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogStyle)
        builder .setTitle(R.string.proPopUpTitle)
        builder.setMessage(R.string.adPopup)
        builder.setPositiveButton(R.string.noThanks, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
            }
        })
        builder.setNeutralButton(R.string.goToPlayStore, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                val intent = Intent(Intent.ACTION_VIEW)
                // If the app was installed from Amazon, link to Amazon store
                if (prefs.returnPackageInstaller() == 0) {
                    intent.data = Uri.parse("amzn://apps/android?asin=APP_ASIN_PLACEHOLDER&showAll=1")
                    // Otherwise link to Google Play store
                } else {
                    intent.data = Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER")
                }
                startActivity(intent)
            }
        })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * change.change == 1 marks the tuning list as stale; clearing and then setting the adapter
     * rebuilds it, and resetting the flag to 0 means one rebuild per change, done before
     * super.onResume.
     */
    override fun onResume() {
        if (change.change == 1) {
            val context: Context = activity as Context
            listAdapter.clearAdapter(context, requireView().findViewById(R.id.listViewTunings))
            listAdapter.setAdapter(context, requireView().findViewById(R.id.listViewTunings))
            change.change = 0
        }
        super.onResume()
    }
}
