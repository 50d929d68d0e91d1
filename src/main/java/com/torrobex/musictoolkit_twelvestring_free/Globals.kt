/*
 * Keeps app-wide mutable state in singleton objects: the selected instrument and tuning numbers,
 * twelve note strings, preset and per-instrument custom tuning names and notes, a change counter
 * and preference flags. Any class can read or write these values, and they live only in memory.
 * The lateinit fields must be assigned before their first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.torrobex.musictoolkit_twelvestring_free

class Globals {
    //INSTRUMENTOBJECT
    companion object instrumentObject {

        var instrumentNo = 0

        fun returnInstrumentNo(): Int {
            return instrumentNo
        }
    }
    //TUNEROBJECT
    object tuningObject {

        var tuningNo = 0

        fun returnTuningNo(): Int {
            return tuningNo
        }
    }
    object notesObject {

        lateinit var note1: String

        lateinit var note2: String

        lateinit var note3: String

        lateinit var note4: String

        lateinit var note5: String

        lateinit var note6: String

        lateinit var note7: String

        lateinit var note8: String

        lateinit var note9: String

        lateinit var note10: String

        lateinit var note11: String

        lateinit var note12: String
    }
    object tuningNamesObject {
        /**
         * Must be assigned before any of the return...CustomNames functions runs, because each of
         * them reads it.
         */
        lateinit var presetTuningNames: Array<String>
        var isCustom = false
        lateinit var totalTuningNames: Array<String>
        var guitarCustomNames: ArrayList<String> = ArrayList()

        fun returnGuitarCustomNames(): Array<String>{
            // Builds a new array with the presets first and the custom names after them, so 3
            // presets plus 2 custom names give 5 entries, with the custom names at indices 3 and
            // 4. It also stores the result in totalTuningNames, so that field holds whichever
            // instrument was requested last.
            totalTuningNames = presetTuningNames + guitarCustomNames
            return totalTuningNames
        }
        var bassCustomNames: ArrayList<String> = ArrayList()

        fun returnBassCustomNames(): Array<String>{
            totalTuningNames = presetTuningNames + bassCustomNames
            return totalTuningNames
        }

        var ukuleleCustomNames: ArrayList<String> = ArrayList()

        fun returnUkuleleCustomNames(): Array<String>{
            totalTuningNames = presetTuningNames + ukuleleCustomNames
            return totalTuningNames
        }

        var banjoCustomNames: ArrayList<String> = ArrayList()

        fun returnBanjoCustomNames(): Array<String>{
            totalTuningNames = presetTuningNames + banjoCustomNames
            return totalTuningNames
        }

        var twelveStringCustomNames: ArrayList<String> = ArrayList()

        fun returnTwelveStringCustomNames(): Array<String>{
            totalTuningNames = presetTuningNames + twelveStringCustomNames
            return totalTuningNames
        }

        var guitarCustomNotes: ArrayList<String> = ArrayList()
        var bassCustomNotes: ArrayList<String> = ArrayList()
        var ukuleleCustomNotes: ArrayList<String> = ArrayList()
        var banjoCustomNotes: ArrayList<String> = ArrayList()
        var twelveStringCustomNotes: ArrayList<String> = ArrayList()

    }

    object changeObject {
        var change = 0
    }

    object prefs {
        var loopOnOff = 0
        var adClickNo = 0
        /**
         * Defaults to 1. HelpActivity treats the value 0 as the app-store link case and any other
         * value as the web link case.
         */
        var packageinstaller = 1
        fun returnPackageInstaller(): Int {
            return packageinstaller
        }
    }
}
