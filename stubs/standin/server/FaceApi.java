// Stand-in for the business API server (not rebuilt): the face library of a camera (face recognition, DMApiV3 and, for
// new-cloud cameras, DMApiV4): the faces the camera registered (StandInServer.recordFace), listed to the users the camera
// is bound to, renamed by them (v4), and the faces the camera (v3, faceNoList) or the user (v4, faceIdList) deleted taken out.
package standin.server;

import com.google.gson.JsonObject;

import java.util.List;

final class FaceApi {
    private FaceApi() {
    }

    static void register(StandInServer s) {
        s.route(c -> {
            String id = DeviceApi.visible(s.devices, c.user(), c.deviceId()).id;
            JsonObject o = Call.ok();
            o.add("faceFeatureInfoDTOList", Call.array(s.faces.getOrDefault(id, List.of())));
            return o;
        }, "/v3/dm/get_face_list");
        s.route(c -> {
            String id = DeviceApi.visible(s.devices, c.user(), c.deviceId()).id;
            List<String> nos = new java.util.ArrayList<>();
            c.body.getAsJsonArray("faceNoList").forEach(n -> nos.add(n.getAsString()));
            s.faces.getOrDefault(id, new java.util.ArrayList<>()).removeIf(f -> nos.contains(f.get("faceNo").getAsString()));
            return Call.ok();
        }, "/v3/dm/delete_face_feature_info");
        s.route(c -> {
            String id = DeviceApi.visible(s.devices, c.user(), c.deviceId()).id;
            // faceType 1: the known faces (the library); 0: strangers the camera captured, of which the stand-in keeps none
            List<com.google.gson.JsonElement> known = new java.util.ArrayList<>(s.faces.getOrDefault(id, List.of()));
            return MessageApi.page(c, c.integer("faceType", 1) == 1 ? known : List.of(), "faceFeatureInfoDTOList");
        }, "/v4/dm/get_face_list");
        s.route(c -> {
            String id = DeviceApi.visible(s.devices, c.user(), c.deviceId()).id;
            String face = c.need("updateId");
            String name = c.need("faceName");
            s.faces.getOrDefault(id, List.of()).stream().filter(f -> f.get("id").getAsString().equals(face)).forEach(f -> f.addProperty("faceName", name));
            return Call.ok();
        }, "/v4/dm/update_face_name");
        s.route(c -> {
            String id = DeviceApi.visible(s.devices, c.user(), c.deviceId()).id;
            List<String> ids = new java.util.ArrayList<>();
            c.body.getAsJsonArray("faceIdList").forEach(n -> ids.add(n.getAsString()));
            s.faces.getOrDefault(id, new java.util.ArrayList<>()).removeIf(f -> ids.contains(f.get("id").getAsString()));
            return Call.ok();
        }, "/v4/dm/delete_face");
    }
}
