package com.torrobex.musictoolkit_twelvestring_free.ui.main

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.torrobex.musictoolkit_twelvestring_free.R

/**
 * Order must match the page order in getItem: instrument, tuning, tuner.
 */
internal val TAB_TITLES = arrayOf(
    R.string.tab_text_instrument,
    R.string.tab_text_tuning,
    R.string.tab_text_tuner
)

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Any position other than 0 or 1 falls through to the tuner page, so page 2 is the tuner.
     */
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        when (position) {
            0 -> {
                return Fragment_Instrument()
            }
            1 -> {
                return Fragment_Tuning()
            }
        }
        return Fragment_Tuner_Main()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Indexes TAB_TITLES directly, so positions must stay below its size.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        // Show 3 total pages.
        return 3
    }
}
