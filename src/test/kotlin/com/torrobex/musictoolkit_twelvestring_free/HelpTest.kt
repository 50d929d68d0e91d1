/*
 * Checks the help screen reached from the tuner's help item. Every question toggles its answer
 * between gone and visible. The octave answer's three buttons each load and start their bass clip.
 * The final Review button opens a store page chosen by the recorded installer. Views are found by
 * position: a question is the sibling just before its answer, and Review is the last child of the
 * answers' parent.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import kotlinx.android.synthetic.main.activity_help.customA
import kotlinx.android.synthetic.main.activity_help.moreHelpA
import kotlinx.android.synthetic.main.activity_help.octaveA
import kotlinx.android.synthetic.main.activity_help.tuneA
import kotlinx.android.synthetic.main.activity_help.twelveStringA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private fun openHelp(): HelpActivity {
        val tuner = openTuner()
        shadowOf(tuner).clickMenuItem(R.id.helpItem)
        return follow(tuner, HelpActivity::class.java).get()
    }

    /** Each question sits just above its answer. */
    private fun question(answer: View): View = (answer.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(answer) - 1) }

    /** The Review button ends the page. */
    private fun review(help: HelpActivity): View = (help.moreHelpA.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) }

    @Test
    fun questionsToggleAnswersClipsPlayAndReviewOpensTheStore() {
        // Gives every media source a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare and start a clip at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val help = openHelp()
        for (answer in listOf(help.tuneA, help.customA, help.octaveA, help.twelveStringA, help.moreHelpA)) {
            assertEquals(View.GONE, answer.visibility)
            question(answer).performClick()
            assertEquals(View.VISIBLE, answer.visibility)
            question(answer).performClick()
            assertEquals(View.GONE, answer.visibility)
        }

        // The octave answer's second child holds the clip buttons in the order G1, G2, F2, matched
        // by index below.
        val clips = (help.octaveA.getChildAt(1) as ViewGroup)
        for ((index, clip) in listOf(R.raw.bass_g1, R.raw.bass_g2, R.raw.bass_f2).withIndex()) {
            (clips.getChildAt(index) as Button).performClick()
            assertEquals(clip, shadowOf(mp).sourceResId)
            assertTrue(mp.isPlaying)
        }

        // With no installer recorded, Review opens the Play store page for this package.
        review(help).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.torrobex.musictoolkit_twelvestring_free",
            shadowOf(help).nextStartedActivity.dataString)
    }

    @Test
    fun reviewOpensTheAmazonStoreForAnAmazonInstall() {
        val app = RuntimeEnvironment.getApplication()
        // Recording this installer package for the app switches Review to the other store's
        // app-link scheme.
        app.packageManager.setInstallerPackageName(app.packageName, "com.amazon.venezia")
        val help = openHelp()
        review(help).performClick()
        assertEquals("amzn://apps/android?p=com.torrobex.musictoolkit_twelvestring_free", shadowOf(help).nextStartedActivity.dataString)
    }
}
