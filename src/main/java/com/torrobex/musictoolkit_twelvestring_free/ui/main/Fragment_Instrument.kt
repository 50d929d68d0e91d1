/*
 * Shows the instruments as a vertical RecyclerView list of picture-and-name rows and reports a
 * tapped row to the hosting activity. onAttach checks that the activity implements
 * OnInstrumentSelected, then loads the names and a same-length array of image resource ids from
 * resources. onCreateView hands both arrays and the activity context to InstrumentAdapter, which
 * builds an InstrumentModel for each bound row and passes it to the listener on click. onAttach
 * must run before onCreateView, because it fills the lateinit arrays the adapter reads.
 */
package com.torrobex.musictoolkit_twelvestring_free.ui.main

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrobex.musictoolkit_twelvestring_free.Instrument.InstrumentHolder
import com.torrobex.musictoolkit_twelvestring_free.Instrument.InstrumentModel
import com.torrobex.musictoolkit_twelvestring_free.R

class Fragment_Instrument : Fragment() {

    private lateinit var linearLayoutManager : LinearLayoutManager
    private lateinit var listener : OnInstrumentSelected
    private lateinit var imageResIds : IntArray
    private lateinit var instrumentNames : Array<String>

    /**
     * The empty default body lets an activity implement the interface without overriding the
     * method.
     */
    interface OnInstrumentSelected{
        fun onInstrumentSelected(instrumentModel:InstrumentModel){

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here stops attachment unless the listener can be set, so row click handlers
        // always have one.
        if (context is OnInstrumentSelected){
            listener = context
        } else {
            throw ClassCastException(context.toString() + " must implement OnInstrumentSelected.")
        }

        instrumentNames = activity!!.resources.getStringArray(R.array.Instruments)
        val ta : TypedArray = resources.obtainTypedArray(R.array.images)
        //length is defined by instruments names array size.
        val l : Int = instrumentNames.size
        imageResIds = IntArray(l)
        // If the images array is shorter than the names array, getResourceId returns the default 0
        // for the missing indexes.
        for (i in 0 until l){
          imageResIds[i] = ta.getResourceId(i,0)
        }
        // The TypedArray must be recycled once all ids are copied out.
        ta.recycle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        //Inflate the view
        val rootView=inflater.inflate(R.layout.fragment_fragment__instrument, container, false)
        val context: Context = activity as Context

        //PASS THE CONTEXT INTO THE ADAPTER THEN INTO THE HOLDER FOR THE PICTURE TO LOAD INTO THE IMAGE VIEW
        val recyclerView=rootView.findViewById<RecyclerView>(R.id.recyclerViewInstruments)
        linearLayoutManager= LinearLayoutManager(context)

        recyclerView.layoutManager=linearLayoutManager
        //PASS THE CONTEXT HERE
        val adapter=InstrumentAdapter(imageResIds,instrumentNames, context)
        recyclerView.adapter=adapter

        return rootView
    }

    inner class InstrumentAdapter(private val picInstrument:IntArray, private val nameInstrument:Array<String>, private val mContext: Context) : RecyclerView.Adapter<InstrumentHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentHolder {
            val view=LayoutInflater.from(parent.context).inflate(R.layout.instruments_recyclerview_item_row,parent,false)
            //PASS THE CONTEXT HERE
            return InstrumentHolder(view, mContext)
        }

        override fun getItemCount(): Int {
            // The image array length equals the names array length, as built in onAttach.
            return picInstrument.size
        }

        override fun onBindViewHolder(holder: InstrumentHolder, position: Int) {
            // The model reads the fragment's own arrays, the same ones passed into this adapter.
            val instrumentModel =InstrumentModel(position, imageResIds[position], instrumentNames[position])
            holder.index(picInstrument[position], nameInstrument[position])

            // Each bind replaces the row's click listener, so a recycled row reports the model for
            // its current position.
            holder.itemView.setOnClickListener {
                listener.onInstrumentSelected(instrumentModel)
            }
        }
    }
}
