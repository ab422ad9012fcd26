// Stand-in for the backend's support paths: problem reports (kept in memory under the data's
// "supportReports" and counted), the notifications of the data file's "notifications" and the update
// info of its "update" key; see BackendStub.kt.
package com.ralrilor.stub

import org.json.JSONArray
import org.json.JSONObject

/** Registers /api/support, /api/notifications and /api/update. */
fun BackendStub.registerSupport() {
    val reports = JSONArray()
    data.put("supportReports", reports)

    route("/api/support") { req ->
        val count = synchronized(reports) {
            reports.put(JSONObject().put("message", req.json().optString("message")))
            reports.length()
        }
        sendJson(req.exchange, 200, JSONObject().put("success", true).put("message", "Thanks! Report #$count received."))
    }

    route("/api/notifications") { req ->
        sendJson(req.exchange, 200, JSONObject().put("notifications", data.getJSONObject("notifications").getJSONArray("general")))
    }

    route("/api/update") { req ->
        sendJson(req.exchange, 200, data.getJSONObject("update"))
    }
}
