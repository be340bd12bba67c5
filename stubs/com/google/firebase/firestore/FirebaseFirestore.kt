// Stand-in for Firebase's FirebaseFirestore: firebase-firestore is served by no package registry
// this build can reach. It keeps each document as a JSON file under the app's files folder
// ("firestore/favorites/alice.json"), so the "cloud" copy stays on this machine. getInstance() and
// app are the real names; get(path) and set(path, data) are this stand-in's own, blocking calls.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import java.io.File
import java.net.URLEncoder

class FirebaseFirestore private constructor(val app: FirebaseApp) {
    private val root get() = File(app.applicationContext.filesDir, "firestore")

    /** The fields of the document at path ("favorites/alice"), or null if none was written. */
    @Suppress("UNCHECKED_CAST")
    fun get(path: String): Map<String, Any?>? = synchronized(LOCK) {
        val f = file(path)
        if (f.exists()) Gson().fromJson(f.readText(), Map::class.java) as Map<String, Any?> else null
    }

    /** Replaces the document at path with data. */
    fun set(path: String, data: Map<String, Any?>) = synchronized(LOCK) {
        val f = file(path)
        f.parentFile?.mkdirs()
        f.writeText(Gson().toJson(data))
    }

    private fun file(path: String) =
        File(root, path.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8") } + ".json")

    companion object {
        private val LOCK = Any()

        // Each call makes a new instance, unlike Firebase, which returns one per app.
        @JvmStatic
        fun getInstance(): FirebaseFirestore = FirebaseFirestore(FirebaseApp.getInstance())
    }
}
