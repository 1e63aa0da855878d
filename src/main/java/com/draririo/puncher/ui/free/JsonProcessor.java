package com.draririo.puncher.ui.free;

import org.json.JSONObject;

public final class JsonProcessor implements JsonTransformer {

    // Triggers a reload and always returns null.
    @Override
    public JSONObject process(JSONObject json) {
        AdSlotManager.INSTANCE.reloadListAd();
        return null;
    }

    public JsonProcessor() {
    }
}
