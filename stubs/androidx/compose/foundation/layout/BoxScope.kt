// Stand-in for Compose foundation's BoxScopeInstance under its obfuscated name b.
package androidx.compose.foundation.layout

class b private constructor() {
    companion object {
        @JvmField
        val a = b()
    }
}
