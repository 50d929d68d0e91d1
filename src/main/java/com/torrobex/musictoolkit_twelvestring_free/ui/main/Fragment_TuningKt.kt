@file:JvmName("Fragment_TuningKt")

package com.torrobex.musictoolkit_twelvestring_free.ui.main

import com.torrobex.musictoolkit_twelvestring_free.Globals
import com.torrobex.musictoolkit_twelvestring_free.Tunings.TuningListAdapter

/**
 * These aliases read Globals once per process, so the fragments share the same instances.
 */
internal val chosenTuning = Globals.tuningObject
internal val chosenTuningName = Globals.tuningNamesObject
internal var listAdapter = TuningListAdapter.Adapter
internal var change = Globals.changeObject
internal val chosenInstrument = Globals.instrumentObject
/**
 * prefs is shared by both fragments; its adClickNo is changed here and saved to the database in
 * adClickIncrease.
 */
internal var prefs = Globals.prefs
