package com.draririo.puncher.ui.free;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableListSerializer {
    public ParcelableListSerializer() {
    }

    // Wraps the list in a Bundle under key "c" and returns the marshalled parcel bytes.
    public byte[] marshallList(List list) {
        ArrayList arrayList = new ArrayList(list);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
