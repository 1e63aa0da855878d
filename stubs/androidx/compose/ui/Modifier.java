// Stand-in for Compose's Modifier (androidx.compose.ui): an ordered list of the elements chained onto it.
package androidx.compose.ui;

import java.util.ArrayList;
import java.util.List;

public interface Modifier {
    Modifier Companion = new Chain(List.of());

    List<Object> elements();

    /**
     * Compose's then takes a Modifier, while this appends any object.
     */
    default Modifier then(Object element) {
        List<Object> chained = new ArrayList<>(elements());
        chained.add(element);
        return new Chain(chained);
    }

    record Chain(List<Object> elements) implements Modifier {
    }

    abstract class Node {
    }
}
