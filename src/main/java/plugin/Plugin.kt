/*
 * Bundles the Android application Context with PluginOptions; the class itself has no behavior.
 */
package plugin

import android.content.Context
import config.PluginOptions

class Plugin(val applicationContext: Context, val options: PluginOptions)
