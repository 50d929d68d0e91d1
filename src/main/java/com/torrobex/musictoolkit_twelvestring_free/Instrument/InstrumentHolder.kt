/*
 * Holds one instrument row's image and name views, found once at construction, and fills them on
 * each bind.
 */
package com.torrobex.musictoolkit_twelvestring_free.Instrument

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.torrobex.musictoolkit_twelvestring_free.R

class InstrumentHolder(itemView: View, private val mContext: Context):RecyclerView.ViewHolder(itemView) {
    private val iView : ImageView = itemView.findViewById(R.id.instrumentsIView)
    private val tView : TextView = itemView.findViewById(R.id.instrumentsCardTView)

    /**
     * Glide loads the drawable resource id into the image view using the context passed at
     * construction; the string becomes the row's label.
     */
    fun index(item: Int, s: String){
        Glide.with(mContext).load(item).into(iView)
        tView.text = s
    }
}
