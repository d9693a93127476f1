package com.raldatro.lib_mqtt.command.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ChangePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeleteMultiplePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a device's answer (the JSON text of an MQTT-protocol response) into the response event of
 * its command code, which the caller then posts on the EventBus. A code with no type of its own
 * becomes a {@link FirstCommandResponseEvent} (cmd and status only).
 */
public class ResponseDispatcher {

    private static final ResponseDispatcher INSTANCE = new ResponseDispatcher();

    private final Map<Integer, Class<? extends ResponseEvent>> types = new HashMap<>();
    private final Gson gson = new Gson();

    private ResponseDispatcher() {
        // commands that set one int value (CommandFactory)
        int[] fifth = {66338, 66352, 66374, 66390, 66402, 66436, 66437, 66479, 66482, 66483, 66484};
        for (int cmd : fifth) {
            types.put(cmd, FifthCommandResponseEvents.class);
        }
        types.put(66554, ScreenFilppingEvent.class);
        types.put(66458, PrivacyMaskSetResponseEvent.class);
        types.put(66418, SdCapacityResponseEvent.class);
        types.put(66485, AddPresetPositionResponseEvent.class);
        types.put(66486, GetPresetPositionResponseEvent.class);
        types.put(66489, ModifyPresetPositonNameResponseEvent.class);
        types.put(66549, ModifyPresetPositonNameResponseEvent.class);
        types.put(66490, DeletePresetPositionResponseEvent.class);
        types.put(66548, DeleteMultiplePresetPositionResponseEvent.class);
        types.put(66491, ChangePresetPositionResponseEvent.class);
        types.put(66550, ChangePresetPositionResponseEvent.class);
    }

    public static ResponseDispatcher getInstance() {
        return INSTANCE;
    }

    /** The event for the answer, or null when the text is not a JSON object with a cmd. */
    public ResponseEvent dispatch(String result) {
        JsonObject json;
        try {
            JsonElement element = JsonParser.parseString(result);
            if (!element.isJsonObject()) {
                return null;
            }
            json = element.getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return null;
        }
        JsonElement cmd = json.get("cmd");
        if (cmd == null || !cmd.isJsonPrimitive()) {
            return null;
        }
        Class<? extends ResponseEvent> type = types.get(cmd.getAsInt());
        return gson.fromJson(json, type == null ? FirstCommandResponseEvent.class : type);
    }
}
