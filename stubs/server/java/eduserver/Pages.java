// Stand-in for the app server's answer pages: the HTML of question sets, results, drills and wrong questions,
// with the page side of the web bridge in the message format of stubs/java/com/github/lzyzsd/jsbridge/BridgeWebView:
// a call {"handlerName","data","callbackId"}, a reply {"responseId","responseData"}; native -> page through
// window.bridgeReceive(message), page -> native through JsBridge.send(JSON.stringify(message)).
package eduserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

class Pages {

    /** The page side of the bridge, and the helpers the pages share (no '#' or '%': WebView.loadData would cut there). */
    static final String BRIDGE = "<script>\n"
            + "var bridge = {handlers: {}, callbacks: {}, seq: 0};\n"
            + "window.bridgeReceive = function (m) {\n"
            + "  if (m.responseId !== undefined) {\n"
            + "    var cb = bridge.callbacks[m.responseId]; delete bridge.callbacks[m.responseId];\n"
            + "    if (cb) cb(m.responseData);\n"
            + "    return;\n"
            + "  }\n"
            + "  var reply = function (r) {\n"
            + "    if (m.callbackId !== undefined) JsBridge.send(JSON.stringify({responseId: m.callbackId, responseData: r}));\n"
            + "  };\n"
            + "  var h = bridge.handlers[m.handlerName];\n"
            + "  if (h) h(m.data, reply); else reply('');\n"
            + "};\n"
            + "function registerHandler(name, fn) { bridge.handlers[name] = fn; }\n"
            + "function callHandler(name, data, cb) {\n"
            + "  var m = {handlerName: name, data: data};\n"
            + "  if (cb) { m.callbackId = 'js_' + (++bridge.seq); bridge.callbacks[m.callbackId] = cb; }\n"
            + "  JsBridge.send(JSON.stringify(m));\n"
            + "}\n"
            + "function startAnswer(id) { callHandler('androidStartAnswer', id, function () {}); }\n"
            + "function showImage(url) { callHandler('androidStartImage', url, function () {}); }\n"
            + "function choices() {\n"
            + "  var out = [], qs = document.querySelectorAll('[data-objective]');\n"
            + "  for (var i = 0; i < qs.length; i++) {\n"
            + "    var c = qs[i].querySelector('input:checked');\n"
            + "    if (c) out.push({questionId: qs[i].getAttribute('data-qid'), answer: c.value});\n"
            + "  }\n"
            + "  return out;\n"
            + "}\n"
            + "function load(url) {\n"
            + "  var x = new XMLHttpRequest();\n"
            + "  x.onload = function () { document.getElementById('content').innerHTML = x.responseText; };\n"
            + "  x.open('GET', url); x.send();\n"
            + "}\n"
            + "</script>\n";

    static String page(String title, String body, String script) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>.q{margin:12px 0;padding:8px;border-bottom:1px solid silver}.undone{border:2px solid red}"
                + ".right{color:green}.wrong{color:red}img{margin:4px}</style></head><body>\n"
                + BRIDGE + "<h3>" + esc(title) + "</h3>\n<div id=\"content\">" + body + "</div>\n"
                + "<script>\n" + script + "</script>\n</body></html>\n";
    }

    /** A shell page on the HTML port: its questions come through setUp from the host it is given. */
    static String shell(String title, String contentPath, String idKey, String extraHandlers) {
        return page(title, "",
                "var setup = {};\n"
                        + "registerHandler('setUp', function (data, reply) {\n"
                        + "  setup = JSON.parse(data);\n"
                        + "  load(setup.host + '" + contentPath + "?" + idKey + "=' + encodeURIComponent(setup." + idKey + ")"
                        + " + '&userId=' + encodeURIComponent(setup.userId) + '&token=' + encodeURIComponent(setup.token));\n"
                        + "  reply('ok');\n"
                        + "});\n" + extraHandlers);
    }

    /** The questions to answer: choices as radio buttons, the others with a button that starts the pen/photo answer. */
    static String questions(State st, List<String> questionIds) {
        StringBuilder s = new StringBuilder();
        int no = 1;
        for (String id : questionIds) {
            JSONObject q = st.question(id);
            JSONArray options = q.getJSONArray("options");
            boolean objective = options != null && !options.isEmpty();
            s.append("<div class=\"q\" id=\"q_").append(id).append("\" data-qid=\"").append(id).append("\"")
                    .append(objective ? " data-objective=\"1\"" : "").append(">")
                    .append(head(st, no++, q));
            if (objective) {
                for (int i = 0; i < options.size(); i++) {
                    String opt = options.getString(i);
                    s.append("<label><input type=\"radio\" name=\"q_").append(id).append("\" value=\"")
                            .append(esc(opt.substring(0, 1))).append("\">").append(esc(opt)).append("</label><br>");
                }
            } else {
                s.append("<button onclick=\"startAnswer('").append(id).append("')\">作答</button>");
            }
            s.append("</div>\n");
        }
        return s.toString();
    }

    /**
     * The stored answers of a set, question by question, with their pictures (tap: the image viewer) and marks.
     * With selfMark, each answer that is not a choice gets right/wrong buttons for the student's own marking.
     */
    static String results(State st, List<String> questionIds, List<JSONObject> answers, boolean showMarks, boolean selfMark) {
        StringBuilder s = new StringBuilder();
        int no = 1;
        for (String id : questionIds) {
            JSONObject q = st.question(id);
            JSONObject a = null;
            for (JSONObject x : answers) {
                if (x.getString("questionId").equals(id)) {
                    a = x;
                }
            }
            s.append("<div class=\"q\" data-qid=\"").append(id).append("\">").append(head(st, no++, q));
            if (q.getJSONArray("options") != null) {
                for (int i = 0; i < q.getJSONArray("options").size(); i++) {
                    s.append(esc(q.getJSONArray("options").getString(i))).append("<br>");
                }
            }
            if (a == null) {
                s.append("<p>未作答</p>");
            } else {
                s.append("<p>我的答案：").append(esc(a.getString("answer"))).append("</p>");
                JSONArray images = a.getJSONArray("images");
                for (int i = 0; i < images.size(); i++) {
                    String url = images.getString(i);
                    s.append("<img src=\"").append(url).append("\" width=\"120\" onclick=\"showImage('").append(url).append("')\">");
                }
                String mark = a.getString("isRight");
                if (selfMark && q.getJSONArray("options") == null) {
                    s.append("<p data-aid=\"").append(a.getString("answerId")).append("\">自评：")
                            .append("<label><input type=\"radio\" name=\"m_").append(a.getString("answerId")).append("\" value=\"1\"")
                            .append(mark.equals("1") ? " checked" : "").append(">对</label> ")
                            .append("<label><input type=\"radio\" name=\"m_").append(a.getString("answerId")).append("\" value=\"0\"")
                            .append(mark.equals("0") ? " checked" : "").append(">错</label></p>");
                } else if (showMarks) {
                    s.append(mark.equals("1") ? "<p class=\"right\">正确</p>" : mark.equals("0") ? "<p class=\"wrong\">错误</p>" : "<p>未批改</p>");
                }
            }
            if (showMarks || selfMark) {
                s.append("<p>参考答案：").append(esc(q.getString("answer"))).append("</p><p>解析：")
                        .append(esc(q.getString("analysis"))).append("</p>");
            }
            s.append("</div>\n");
        }
        return s.toString();
    }

    static String head(State st, int no, JSONObject q) {
        JSONObject type = st.find("questionTypes", "qtId", q.getString("qtId"));
        return "<p>" + no + ". [" + esc(type == null ? "" : type.getString("qtName")) + "] " + esc(q.getString("stem")) + "</p>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Script: submit answers with the chosen options as {"data":[{questionId, answer}], ...extra}. */
    static String submitChoices(String extra) {
        return "registerHandler('submit', function (data, reply) {\n"
                + "  var o = {data: choices()};" + extra + "\n"
                + "  reply(JSON.stringify(o));\n"
                + "});\n";
    }

    /** Script: submitCheck says whether every self-mark is chosen; submit gives [{answerId, isRight}]. */
    static final String SELF_MARK = "function marks() {\n"
            + "  var out = [], ps = document.querySelectorAll('[data-aid]');\n"
            + "  for (var i = 0; i < ps.length; i++) {\n"
            + "    var c = ps[i].querySelector('input:checked');\n"
            + "    out.push({answerId: ps[i].getAttribute('data-aid'), isRight: c ? c.value : ''});\n"
            + "  }\n"
            + "  return out;\n"
            + "}\n"
            + "registerHandler('submitCheck', function (data, reply) {\n"
            + "  var m = marks();\n"
            + "  for (var i = 0; i < m.length; i++) if (m[i].isRight === '') { reply('false'); return; }\n"
            + "  reply('true');\n"
            + "});\n"
            + "registerHandler('submit', function (data, reply) { reply(JSON.stringify(marks())); });\n";
}
