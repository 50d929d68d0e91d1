/*
 * Holds one tuning row's text view, looked up once at construction, and writes the given string
 * into it on each index call.
 */
package com.torrobex.musictoolkit_twelvestring_free.Tunings

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrobex.musictoolkit_twelvestring_free.R

class TuningHolder(itemView: View, private val mContext: Context): RecyclerView.ViewHolder(itemView) {
    private val tView : TextView = itemView.findViewById(R.id.tuningsTView)

    fun index(s:String){
        tView.text = s
    }
}
