@file:JvmName("SectionsPagerAdapterKt")

package com.torrobex.musictoolkit_twelvestring_free.ui.main

import com.torrobex.musictoolkit_twelvestring_free.R

/**
 * Order must match the page order in getItem: instrument, tuning, tuner.
 */
internal val TAB_TITLES = arrayOf(
    R.string.tab_text_instrument,
    R.string.tab_text_tuning,
    R.string.tab_text_tuner
)
