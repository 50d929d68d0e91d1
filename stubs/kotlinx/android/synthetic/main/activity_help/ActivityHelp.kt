// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_help: that compiler
// plugin cannot run in kotlin-maven-plugin, so each view HelpActivity uses is found by its id here.
package kotlinx.android.synthetic.main.activity_help

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.torrobex.musictoolkit_twelvestring_free.R

val Activity.tuneA: TextView get() = findViewById(R.id.tuneA)
val Activity.customA: TextView get() = findViewById(R.id.customA)
val Activity.octaveA: LinearLayout get() = findViewById(R.id.octaveA)
val Activity.twelveStringA: TextView get() = findViewById(R.id.twelveStringA)
val Activity.moreHelpA: TextView get() = findViewById(R.id.moreHelpA)
