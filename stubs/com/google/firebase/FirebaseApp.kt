// Stand-in for Firebase's FirebaseApp: firebase-common is served by no package registry this build
// can reach. Only what this app calls is here. The real one starts itself through the library's
// init provider; this one needs initializeApp(context) once, at app start or in a test.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        private var default: FirebaseApp? = null

        /** Makes the default app for this context (replacing any earlier one). */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext).also { default = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            default ?: throw IllegalStateException("Default FirebaseApp is not initialized")
    }
}
