/*
 * Runs the help screen. Question taps expand or collapse their answers, three taps play short bass
 * clips, and one tap opens a review page for this package. Each handler takes a View, which is the
 * signature that layout onClick attributes require. Views are reached through the Kotlin synthetic
 * properties generated from activity_help.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : AppCompatActivity() {

    // Determine install source

    private val packageInstall = Globals.prefs.packageinstaller

    // The layout must be set here before any synthetic view property is touched, or those lookups
    // find no views.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_help)
    }

    fun tuneQClick(v: View) {
        // Only VISIBLE counts as shown, so an answer left INVISIBLE is made VISIBLE on the next
        // tap. GONE also removes the answer's space from the layout.
        if (tuneA.visibility == View.VISIBLE) {
            tuneA.visibility = View.GONE
        } else {
            tuneA.visibility = View.VISIBLE
        }
    }

    fun customQClick(v: View) {
        if (customA.visibility == View.VISIBLE) {
            customA.visibility = View.GONE
        } else {
            customA.visibility = View.VISIBLE
        }
    }

    fun octaveQClick(v: View) {
        if (octaveA.visibility == View.VISIBLE) {
            octaveA.visibility = View.GONE
        } else {
            octaveA.visibility = View.VISIBLE
        }
    }

    fun G1Click(v: View) {
        // Each tap releases the earlier player, which stops its clip, and creates a new one.
        mp.release()
        mp = MediaPlayer.create(this, R.raw.bass_g1)
        mp.start()
    }

    fun G2Click(v: View) {
        mp.release()
        mp = MediaPlayer.create(this, R.raw.bass_g2)
        mp.start()
    }

    fun F2Click(v: View) {
        mp.release()
        mp = MediaPlayer.create(this, R.raw.bass_f2)
        mp.start()
    }

    fun twelveStringQClick(v: View) {
        if (twelveStringA.visibility == View.VISIBLE) {
            twelveStringA.visibility = View.GONE
        } else {
            twelveStringA.visibility = View.VISIBLE
        }
    }

    fun moreHelpQClick(v: View) {
        if (moreHelpA.visibility == View.VISIBLE) {
            moreHelpA.visibility = View.GONE
        } else {
            moreHelpA.visibility = View.VISIBLE
        }
    }

    fun reviewClick(v: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        // packageInstall is copied when the activity is constructed, so this instance does not see
        // later changes to Globals.prefs.packageinstaller.
        if (packageInstall == 0){
            intent.data = Uri.parse("amzn://apps/android?p=com.torrobex.musictoolkit_twelvestring_free")
        } else {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.torrobex.musictoolkit_twelvestring_free")
        }
        // If no installed app can handle the chosen URI, startActivity throws
        // ActivityNotFoundException.
        startActivity(intent)
    }

}
