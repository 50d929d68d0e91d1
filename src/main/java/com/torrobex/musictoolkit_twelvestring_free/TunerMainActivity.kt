package com.torrobex.musictoolkit_twelvestring_free

import android.media.MediaPlayer
import com.torrobex.musictoolkit_twelvestring_free.Tunings.TuningListAdapter
import com.google.android.gms.ads.InterstitialAd

//general variables needed by all instances
private val chosenInstrument = Globals.instrumentObject
private val chosenTuning = Globals.tuningObject
private val chosenTuningName = Globals.tuningNamesObject
private var listAdapter = TuningListAdapter.Adapter
private var prefs = Globals.prefs
/**
 * Shared player kept at file level so that every screen in the package uses one instance.
 */
var mp = MediaPlayer()
//Interstitial ads
lateinit var mInterstitialCustom: InterstitialAd
/**
 * Both interstitial ads must be assigned before first use, or the access throws
 * UninitializedPropertyAccessException.
 */
lateinit var mInterstitialNormal: InterstitialAd
