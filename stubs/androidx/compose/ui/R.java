// Stand-in for the R class of Compose UI (androidx.compose.ui.R), which no aapt run makes here: the view tag id the layers set.
package androidx.compose.ui;

public final class R {
    public static final class id {
        public static final int J = 0x7e000001;
    }
}
