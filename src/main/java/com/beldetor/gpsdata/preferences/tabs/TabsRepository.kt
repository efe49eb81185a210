/*
 * Stores the tab order as a JSON array of tab ids under "tabs_order" in the default shared
 * preferences, and reads it back. Loading falls back to 0 to 4 when the key is missing, parsing
 * throws or returns null, or fewer than five ids come back.
 */
package com.beldetor.gpsdata.preferences.tabs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

class TabsRepository @Inject constructor(moshi: Moshi) {

    private val listAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))

    fun loadOrder(context: Context): List<Int> {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return if (prefs.contains("tabs_order")) {
            try {
                // A stored "[3,0,1,2,4]" loads as that list, a stored "[0,1]" gives the default,
                // and lists longer than five pass through unchanged.
                readOrder(prefs)?.takeIf { it.size >= 5 }?.toMutableList() ?: defaultOrder
            } catch (e: Exception){
                defaultOrder
            }
        }else defaultOrder
    }

    private fun readOrder(preferences: SharedPreferences): List<Int>?{
        return preferences.getString("tabs_order", null)?.let{
            listAdapter.fromJson(it)
        }
    }

    /**
     * Writes the ids in the list's current order; the KTX edit block applies the change
     * asynchronously by default.
     */
    fun saveOrder(context: Context, tabs: MutableList<TabItem>) {
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putString("tabs_order", tabs.serialize())
        }
    }

    private fun List<TabItem>.toTypesList(): List<Int> {
        return this.map { it.position }
    }

    private fun List<TabItem>.serialize(): String {
        return this.toTypesList().let(listAdapter::toJson)
    }

    /**
     * Builds a new list on every read, so a caller that changes the returned list does not affect
     * the default seen by others.
     */
    val defaultOrder: MutableList<Int>
        get() {
            return mutableListOf(
                0, 1, 2, 3, 4
            )
        }

}
