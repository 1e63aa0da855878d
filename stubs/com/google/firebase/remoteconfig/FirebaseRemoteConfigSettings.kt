// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder (the stand-in fetches whenever asked).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = this

        fun build() = FirebaseRemoteConfigSettings()
    }
}
