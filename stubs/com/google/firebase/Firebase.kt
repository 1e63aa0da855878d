// Stand-in for Firebase's Kotlin entry object com.google.firebase.Firebase (receiver of Firebase.analytics, Firebase.remoteConfig).
package com.google.firebase

object Firebase
