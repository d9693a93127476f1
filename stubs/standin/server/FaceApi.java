// Stand-in for the business API server (not rebuilt): the face library of a camera (face recognition, DMApiV3): the faces
// the camera registered (StandInServer.recordFace), listed to the users the camera is bound to, and the faces the
// camera deleted (faceNoList) taken out of it.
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
    }
}
