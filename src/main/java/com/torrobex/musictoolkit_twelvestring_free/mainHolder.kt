/*
 * Binds one main-menu row. The image and text views are looked up once when the holder is built,
 * and index loads a drawable resource id into the image through Glide and sets the caption.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

//holds the picture and name of one main menu item
class mainHolder(itemView: View, private val mContext: Context):RecyclerView.ViewHolder(itemView) {
  private val iView: ImageView = itemView . findViewById (R.id.mainIView)
  private val tView: TextView = itemView . findViewById (R.id.mainCardTView)

  fun index(item: Int, s: String) {
    Glide.with(mContext).load(item).into(iView)
    tView.text = s
    }
}
