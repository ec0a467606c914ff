/*
 * Synchronous string key-value storage with two implementations: a DataStore file and an in-memory
 * map. The container test expects the map when a DataStore cannot be made.
 */
package com.garsavan.internal.storage

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

interface LocalStorage {
    fun getString(key: String): String?
    fun putString(key: String, value: String)
}

/** Backed by a Preferences DataStore file in the app's files dir. */
class LocalStorageImpl(context: Context) : LocalStorage {
    /**
     * filesDir is read during construction, so a context without one fails here.
     */
    private val file = File(context.filesDir, "garsavan.preferences_pb")
    /**
     * A process may have only one active DataStore per file; a second one for the same file fails
     * when used.
     */
    private val dataStore = PreferenceDataStoreFactory.create { file }

    /**
     * Blocks the calling thread on the current snapshot. An absent key gives null.
     */
    override fun getString(key: String): String? = runBlocking { dataStore.data.first()[stringPreferencesKey(key)] }

    override fun putString(key: String, value: String) {
        // Blocks until the edit is written to the file.
        runBlocking { dataStore.edit { it[stringPreferencesKey(key)] = value } }
    }
}

class InMemoryLocalStorage : LocalStorage {
    /**
     * Concurrent map, so reads and writes from several threads need no locking.
     */
    private val values = ConcurrentHashMap<String, String>()

    override fun getString(key: String): String? = values[key]

    override fun putString(key: String, value: String) { values[key] = value }
}
