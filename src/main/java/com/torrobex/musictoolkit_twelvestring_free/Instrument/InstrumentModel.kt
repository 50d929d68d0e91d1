/*
 * Carries one instrument's list position, image resource id and name.
 */
package com.torrobex.musictoolkit_twelvestring_free.Instrument

class InstrumentModel(val index : Int, val picInstrument : Int, val nameInstrument : String)
