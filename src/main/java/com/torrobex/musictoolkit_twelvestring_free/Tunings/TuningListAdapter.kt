/*
 * Fills a ListView with the custom tuning names of the instrument currently chosen in the shared
 * global instrument object, or detaches the list's adapter. setAdapter reads the instrument
 * number, takes the matching names list from the global tuning-names object and wraps it in a new
 * ArrayAdapter built on the custom list item layout. Both functions live on the nested Adapter
 * object, so callers use them without any instance of the abstract activity class.
 */
package com.torrobex.musictoolkit_twelvestring_free.Tunings

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import com.torrobex.musictoolkit_twelvestring_free.Globals
import com.torrobex.musictoolkit_twelvestring_free.R

abstract class TuningListAdapter : AppCompatActivity() {
    object Adapter {

        /**
         * Both fields point at the shared global objects, so a selection changed elsewhere is seen
         * the next time setAdapter runs.
         */
        private val chosenTuningName: Globals.tuningNamesObject = Globals.tuningNamesObject
        private val chosenInstrument: Globals.instrumentObject = Globals.instrumentObject

        fun setAdapter(context:Context, listView: ListView) {
            // Numbers 0 to 4 map to twelve-string, guitar, bass, ukulele and banjo names; any
            // other number leaves the list view's current adapter in place.
            when (chosenInstrument.returnInstrumentNo()) {
                0 -> {
                    val s = chosenTuningName.returnTwelveStringCustomNames()
                    val adapter: ArrayAdapter<String> = ArrayAdapter<String>(context, R.layout.custom_list_item, s)

                    listView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
                1 -> {
                    val s = chosenTuningName.returnGuitarCustomNames()
                    val adapter: ArrayAdapter<String> = ArrayAdapter<String>(context, R.layout.custom_list_item, s)

                    listView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
                2 -> {
                    val s = chosenTuningName.returnBassCustomNames()
                    val adapter: ArrayAdapter<String> = ArrayAdapter<String>(context, R.layout.custom_list_item, s)

                    listView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
                3 -> {
                    val s = chosenTuningName.returnUkuleleCustomNames()
                    val adapter: ArrayAdapter<String> = ArrayAdapter<String>(context, R.layout.custom_list_item, s)

                    listView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
                4 -> {
                    val s = chosenTuningName.returnBanjoCustomNames()
                    val adapter: ArrayAdapter<String> = ArrayAdapter<String>(context, R.layout.custom_list_item, s)

                    listView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * A null adapter empties the list until setAdapter is called again.
         */
        fun clearAdapter(context:Context, listView: ListView) {
            listView.adapter = null
        }
    }
}
