// Stand-in for the college portal, for tests and local runs (not the real portal). It implements the API the app
// speaks on data kept in memory: it checks passwords, issues and ends tokens, stores
// uploads and updates, and serves them back. Every API reply is one JSON document with HTTP 200; file downloads are
// raw bytes, 404 when unknown; unknown paths get 404.
//
// Seed (JSON file read once at start; see stubs/seed.json). Every student takes every subject.
// { "subjects":    [{code, name}],
//   "notices":     [{noticeId, noticeDate, header, noticeBody, publisher, targetAudience}],
//   "materials":   [{subjectCode, serialNumber, title, details, materialFile, content}],
//   "assignments": [{id, subjectCode, title, details, questionFile, givenDate, deadLine, content}],
//   "students": [{ roll, password,
//       info:         {name, sex, roll, semester, category, batch, type, department, year, section, emailId,
//                      MobileNumber}  (pictureURL is set by the server to the profile picture's URL),
//       attendance:   {"<subjectCode>": [{presence, dated, material, topic, tutor, startTime, endTime}]}
//                     (the attendance overview lists only the subjects keyed here, [] = no class yet),
//       answers:      [{assignmentId, answerID, answerFile, marks, comments, content}],
//       miniProjects: [{subjectCode, id, title, details, submittedOn, givenOn, deadline, answerId, category, presentOn,
//                       difficulty, preKnowledge, literature, students, shortDesc, longDesc, marks, comments}],
//       termPapers:   [same fields as miniProjects],
//       academics:    {"X"|"XII"|"D"|"G": [{attribute, display, autoUpdate, value, radioFeatures:[{text, value}]}]},
//       documents:    [{type (100 row, 200 header), name, description, identifierMode, fileName, modificationTime,
//                       content}],
//       profile:      {address, aadharNumber, bloodGroup, DOB, emailId, fatherName, guardianNumber, mobileNumber,
//                      motherName, hobbies:[], languages:[], sports:[], profilePicture: {a document slot}} }] }
// File contents are "content" (text) or "contentBase64"; a document slot holds a file when it has one.
// Dates: yyyy-MM-dd; MiniProject.submittedOn yyyy-MM-dd HH:mm:ss. Attribute keys are unique per student over all levels.
// Files are served at <root>StudentDesk/download.php?Type=Assignment|Asgn_Answer|Material&FileNo=<n> and, for
// document slots and the profile picture, at <root>files/<roll>/<identifierMode>/<fileName>.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import portal.PortalData.Answer;
import portal.PortalData.Assignment;
import portal.PortalData.ClassRecord;
import portal.PortalData.DocSlot;
import portal.PortalData.Material;
import portal.PortalData.Profile;
import portal.PortalData.Project;
import portal.PortalData.Seed;
import portal.PortalData.Setting;
import portal.PortalData.Student;
import portal.PortalData.Subject;

public final class PortalServer {
    private static final String API = "/app/student/";
    private static final int MAX_UPLOAD = 3 * 1024 * 1024; // the app's own limit: 2 B ... < 3 MiB
    // causes the app reads; the 4xx/5xx ones are only "generic failure" to the app
    private static final int NO_SESSION = 3, DETAIL_NO_SESSION = 4, NO_STUDENT = 6, BAD_PASSWORD = 502,
            BAD_INPUT = 400, NOT_FOUND = 404, DEADLINE_PASSED = 409, UPLOAD_REJECTED = 413, SERVER_ERROR = 500;
    private static final Set<String> ENDPOINTS = new HashSet<String>(Arrays.asList(
            "v2/login.php", "v2/validateSession.php", "v2/logout.php", "v2/changePassword.php",
            "v3/fetchTenth.php", "v3/fetchTwelfth.php", "v3/fetchDiploma.php", "v3/fetchGraduation.php",
            "v3/updateAcademics.php", "v2/fetchSubmissionOverview.php", "v2/fetchAssignment.php",
            "v2/fetchMiniProject.php", "v2/fetchTermPaper.php", "v2/uploadAssignment.php",
            "v2/fetchAttendanceOverview.php", "v2/fetchAttendanceDetail.php", "v2/fetchClassMaterialOverview.php",
            "v2/fetchClassMaterials.php", "v3/fetchDocuments.php", "v3/uploadDocument.php", "v2/fetchNotice.php",
            "v4/fetchProfile.php", "v5/updateProfileData.php"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Seed data;
    private final Map<String, String> tokens = new HashMap<String, String>(); // token -> roll
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private int nextAnswerId = 1;

    private PortalServer(int port, Seed data) throws IOException {
        this.data = data;
        for (Student s : data.students) for (Answer a : s.answers) {
            Integer n = number(a.answerID);
            if (n != null && n >= nextAnswerId) nextAnswerId = n + 1;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) with the data of the seed file. */
    public static PortalServer start(int port, File seed) {
        try (Reader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            Seed s = new Gson().fromJson(in, Seed.class);
            if (s == null) s = new Seed();
            if (s.subjects == null) s.subjects = new ArrayList<Subject>();
            if (s.notices == null) s.notices = new ArrayList<PortalData.Notice>();
            if (s.materials == null) s.materials = new ArrayList<Material>();
            if (s.assignments == null) s.assignments = new ArrayList<Assignment>();
            if (s.students == null) s.students = new ArrayList<Student>();
            for (Material m : s.materials) m.load();
            for (Assignment a : s.assignments) a.load();
            for (Student st : s.students) st.load();
            return new PortalServer(port, s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String root() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** For tests: publishes one more notice, given in the seed's "notices" form. */
    public synchronized void addNotice(String json) {
        data.notices.add(gson.fromJson(json, PortalData.Notice.class));
    }

    /** For tests: withdraws every notice. */
    public synchronized void clearNotices() {
        data.notices.clear();
    }

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: PortalServer <port> <seed.json>");
            System.exit(2);
        }
        PortalServer p = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Portal stand-in at " + p.root());
    }

    // ---------------------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            JsonObject reply = null;
            byte[] file = null;
            synchronized (this) {
                try {
                    if (method.equals("GET")) file = download(path, ex.getRequestURI().getRawQuery());
                    else if (method.equals("POST") && path.startsWith(API))
                        reply = api(path.substring(API.length()), ex.getRequestHeaders().getFirst("Content-Type"), body);
                } catch (JsonParseException e) {
                    reply = fail(BAD_INPUT);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = fail(SERVER_ERROR);
                }
            }
            if (reply != null) send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            else if (file != null) send(ex, 200, "application/octet-stream", file);
            else send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------------------- API

    /** The JSON reply of an API call, or null (404) for an unknown endpoint. */
    private JsonObject api(String name, String contentType, byte[] body) {
        if (!ENDPOINTS.contains(name)) return null;
        if (name.equals("v2/uploadAssignment.php") || name.equals("v3/uploadDocument.php")) {
            Map<String, Multipart.Part> parts = Multipart.parse(contentType, body);
            if (parts == null) return fail(BAD_INPUT);
            Student s = session(text(parts, "userId"), text(parts, "token"));
            if (s == null) return fail(NO_SESSION);
            Multipart.Part file = parts.get("file");
            if (file == null || file.filename == null) return fail(BAD_INPUT);
            if (file.body.length < 2 || file.body.length >= MAX_UPLOAD) return fail(UPLOAD_REJECTED);
            return name.startsWith("v2/") ? uploadAssignment(s, text(parts, "assignmentId"), file)
                    : uploadDocument(s, text(parts, "mode"), file);
        }
        JsonObject req = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        if (req == null) req = new JsonObject();
        if (name.equals("v2/login.php")) return login(req);
        String token = str(req, "token");
        Student s = session(str(req, "userId"), token);
        if (s == null) {
            JsonObject r = fail(name.equals("v2/fetchAttendanceDetail.php") ? DETAIL_NO_SESSION : NO_SESSION);
            return r;
        }
        switch (name) {
            case "v2/validateSession.php": return ok(); // mode (always 3) carries no known meaning
            case "v2/logout.php": return logout(s, token, integer(req, "mode"));
            case "v2/changePassword.php": return changePassword(s, token, req);
            case "v3/fetchTenth.php": return academics(s, "X");
            case "v3/fetchTwelfth.php": return academics(s, "XII");
            case "v3/fetchDiploma.php": return academics(s, "D");
            case "v3/fetchGraduation.php": return academics(s, "G");
            case "v3/updateAcademics.php": return updateAcademics(s, req.get("updateBody"));
            case "v2/fetchSubmissionOverview.php": return submissionOverview(s);
            case "v2/fetchAssignment.php": return assignments(s, str(req, "subjectCode"));
            case "v2/fetchMiniProject.php": return projects(s.miniProjects, "miniProject", str(req, "subjectCode"));
            case "v2/fetchTermPaper.php": return projects(s.termPapers, "termPaper", str(req, "subjectCode"));
            case "v2/fetchAttendanceOverview.php": return attendanceOverview(s);
            case "v2/fetchAttendanceDetail.php": return attendanceDetail(s, str(req, "subjectCode"));
            case "v2/fetchClassMaterialOverview.php": return materialOverview();
            case "v2/fetchClassMaterials.php": return materials(str(req, "subjectCode"));
            case "v3/fetchDocuments.php": return documents(s);
            case "v2/fetchNotice.php": return ok("notices", gson.toJsonTree(data.notices));
            case "v4/fetchProfile.php": return profile(s);
            case "v5/updateProfileData.php": return updateProfile(s, req.get("updateBody"));
            default: return null;
        }
    }

    private JsonObject login(JsonObject req) {
        Student s = student(str(req, "userId")); // the roll exactly as typed
        if (s == null) return fail(NO_STUDENT);
        if (!s.password.equals(str(req, "password"))) return fail(BAD_PASSWORD);
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b & 0xff));
        tokens.put(token.toString(), s.roll);
        s.info.pictureURL = fileUrl(s, s.profile.profilePicture);
        JsonObject r = ok();
        r.addProperty("token", token.toString());
        r.add("info", gson.toJsonTree(s.info));
        return r;
    }

    /** mode 1 = end this token, 2 = end the user's other tokens, 3 = end all the user's tokens. */
    private JsonObject logout(Student s, String token, int mode) {
        if (mode < 1 || mode > 3) return fail(BAD_INPUT);
        endTokens(s, token, mode != 2, mode != 1);
        return ok();
    }

    private JsonObject changePassword(Student s, String token, JsonObject req) {
        if (!s.password.equals(str(req, "currentPassword"))) return fail(BAD_PASSWORD);
        String newPassword = str(req, "newPassword");
        if (newPassword == null || newPassword.isEmpty()) return fail(BAD_INPUT);
        s.password = newPassword;
        if (integer(req, "logoutElseWhere") == 1) endTokens(s, token, false, true); // the current token stays
        return ok();
    }

    private void endTokens(Student s, String token, boolean thisOne, boolean others) {
        for (Iterator<Map.Entry<String, String>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (!e.getValue().equals(s.roll)) continue;
            if (e.getKey().equals(token) ? thisOne : others) it.remove();
        }
    }

    private JsonObject academics(Student s, String level) {
        List<Setting> items = s.academics.get(level);
        return ok("dataItems", gson.toJsonTree(items == null ? new ArrayList<Setting>() : items));
    }

    /** Stores each value by its attribute key (unique over the levels); nothing is stored if a key is unknown. */
    private JsonObject updateAcademics(Student s, JsonElement body) {
        if (body == null || !body.isJsonArray()) return withQuery(fail(BAD_INPUT), "updateBody missing");
        List<Setting> targets = new ArrayList<Setting>();
        List<String> values = new ArrayList<String>();
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) return withQuery(fail(BAD_INPUT), "item is not an object");
            String attribute = str(e.getAsJsonObject(), "attribute");
            Setting target = null;
            for (List<Setting> level : s.academics.values())
                for (Setting item : level) if (item.attribute != null && item.attribute.equals(attribute)) target = item;
            if (target == null) return withQuery(fail(NOT_FOUND), "unknown attribute " + attribute);
            targets.add(target);
            values.add(str(e.getAsJsonObject(), "value"));
        }
        for (int i = 0; i < targets.size(); i++) targets.get(i).value = values.get(i);
        return withQuery(ok(), "updated " + targets.size() + " item(s)");
    }

    private JsonObject submissionOverview(Student s) {
        JsonArray list = new JsonArray();
        for (Subject sub : data.subjects) {
            int assignments = 0;
            for (Assignment a : data.assignments) if (sub.code.equals(a.subjectCode)) assignments++;
            JsonObject c = new JsonObject();
            c.addProperty("code", sub.code);
            c.addProperty("name", sub.name);
            c.addProperty("assignments", String.valueOf(assignments));
            c.addProperty("miniProjects", String.valueOf(ofSubject(s.miniProjects, sub.code).size()));
            c.addProperty("termPapers", String.valueOf(ofSubject(s.termPapers, sub.code).size()));
            list.add(c);
        }
        return ok("subjects", list);
    }

    private JsonObject assignments(Student s, String subjectCode) {
        if (subject(subjectCode) == null) return fail(NOT_FOUND);
        JsonArray list = new JsonArray();
        for (Assignment a : data.assignments) {
            if (!subjectCode.equals(a.subjectCode)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("title", a.title);
            o.addProperty("details", a.details);
            o.addProperty("questionFile", a.questionFile);
            o.addProperty("givenDate", a.givenDate);
            o.addProperty("deadLine", a.deadLine);
            Answer ans = answer(s, a.id);
            if (ans != null) {
                o.addProperty("answerID", ans.answerID);
                o.addProperty("answerFile", ans.answerFile);
                o.addProperty("marks", ans.marks);
                o.addProperty("comments", ans.comments);
            }
            list.add(o);
        }
        return ok("assignments", list);
    }

    private JsonObject projects(List<Project> all, String key, String subjectCode) {
        if (subject(subjectCode) == null) return fail(NOT_FOUND);
        JsonArray list = new JsonArray();
        for (Project p : ofSubject(all, subjectCode)) {
            JsonObject o = gson.toJsonTree(p).getAsJsonObject();
            o.remove("subjectCode");
            list.add(o);
        }
        return ok(key, list);
    }

    private JsonObject uploadAssignment(Student s, String assignmentId, Multipart.Part file) {
        Integer id = number(assignmentId);
        Assignment a = null;
        for (Assignment x : data.assignments) if (id != null && x.id == id) a = x;
        if (a == null) return fail(NOT_FOUND);
        if (LocalDate.now().isAfter(LocalDate.parse(a.deadLine))) return fail(DEADLINE_PASSED); // deadline day inclusive
        Answer ans = answer(s, a.id);
        if (ans == null) {
            ans = new Answer();
            ans.assignmentId = a.id;
            ans.answerID = String.valueOf(nextAnswerId++);
            s.answers.add(ans);
        }
        ans.answerFile = safeName(file.filename);
        ans.data = file.body;
        ans.marks = null; // a new submission is not evaluated yet
        ans.comments = null;
        JsonObject r = ok();
        r.addProperty("URL", root() + "StudentDesk/download.php?Type=Asgn_Answer&FileNo=" + ans.answerID);
        return r;
    }

    /**
     * Per subject, from its class records: total = classes listed, suspended = presence "-" (no class held),
     * attended = any other presence except "A" (absent), e.g. "P". percentage = attended*100/(total-suspended),
     * 0 when no class was held; warn = some subject with classes held is under 75%. Only the subjects the
     * student's attendance map names are listed.
     */
    private JsonObject attendanceOverview(Student s) {
        JsonArray list = new JsonArray();
        boolean warn = false;
        for (Subject sub : data.subjects) {
            int total = 0, suspended = 0, attended = 0;
            List<ClassRecord> records = s.attendance.get(sub.code);
            if (records == null) continue;
            for (ClassRecord c : records) {
                total++;
                if ("-".equals(c.presence)) suspended++;
                else if (!"A".equals(c.presence)) attended++;
            }
            int held = total - suspended;
            float percentage = held > 0 ? attended * 100f / held : 0f;
            if (held > 0 && percentage < 75f) warn = true;
            JsonObject o = new JsonObject();
            o.addProperty("name", sub.name);
            o.addProperty("code", sub.code);
            o.addProperty("total", total);
            o.addProperty("suspended", suspended);
            o.addProperty("attended", attended);
            o.addProperty("percentage", percentage);
            list.add(o);
        }
        JsonObject r = ok("attendance", list);
        r.addProperty("warn", warn);
        return r;
    }

    private JsonObject attendanceDetail(Student s, String subjectCode) {
        if (subject(subjectCode) == null) return fail(NOT_FOUND);
        List<ClassRecord> records = s.attendance.get(subjectCode);
        return ok("details", gson.toJsonTree(records == null ? new ArrayList<ClassRecord>() : records));
    }

    private JsonObject materialOverview() {
        JsonArray list = new JsonArray();
        for (Subject sub : data.subjects) {
            int count = 0;
            for (Material m : data.materials) if (sub.code.equals(m.subjectCode)) count++;
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(count));
            o.addProperty("subjectCode", sub.code);
            o.addProperty("subjectName", sub.name);
            list.add(o);
        }
        return ok("overview", list);
    }

    private JsonObject materials(String subjectCode) {
        if (subject(subjectCode) == null) return fail(NOT_FOUND);
        JsonArray list = new JsonArray();
        for (Material m : data.materials) {
            if (!subjectCode.equals(m.subjectCode)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("serialNumber", m.serialNumber);
            o.addProperty("title", m.title);
            o.addProperty("details", m.details);
            o.addProperty("materialFile", m.materialFile);
            list.add(o);
        }
        return ok("materials", list);
    }

    private JsonObject documents(Student s) {
        JsonArray list = new JsonArray();
        for (DocSlot d : s.documents) list.add(document(s, d));
        return ok("documents", list);
    }

    /** Stores the file in the slot whose identifierMode is mode (a document slot or the profile picture). */
    private JsonObject uploadDocument(Student s, String mode, Multipart.Part file) {
        DocSlot slot = slot(s, number(mode));
        if (slot == null) return fail(NOT_FOUND);
        slot.fileName = safeName(file.filename);
        slot.data = file.body;
        slot.modificationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject r = ok();
        r.addProperty("newFilename", slot.fileName);
        return r;
    }

    private JsonObject profile(Student s) {
        JsonObject p = gson.toJsonTree(s.profile).getAsJsonObject();
        p.add("profilePicture", document(s, s.profile.profilePicture));
        return ok("profile", p);
    }

    /** Replaces the stored profile by the one sent; the stored profile picture slot stays. */
    private JsonObject updateProfile(Student s, JsonElement body) {
        if (body == null || !body.isJsonObject()) return fail(BAD_INPUT);
        Profile p = gson.fromJson(body, Profile.class);
        p.profilePicture = s.profile.profilePicture;
        PortalData.fillLists(p);
        s.profile = p;
        return ok();
    }

    // ---------------------------------------------------------------------------------------------- files

    /** The bytes behind a download URL, or null (404). */
    private byte[] download(String rawPath, String rawQuery) {
        if (rawPath.equals("/StudentDesk/download.php")) {
            Map<String, String> q = new HashMap<String, String>();
            if (rawQuery != null) for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
            String type = q.get("Type"), fileNo = q.get("FileNo");
            if (fileNo == null) return null;
            if ("Assignment".equals(type)) {
                for (Assignment a : data.assignments) if (fileNo.equals(String.valueOf(a.id))) return a.data;
            } else if ("Asgn_Answer".equals(type)) {
                for (Student s : data.students) for (Answer a : s.answers) if (fileNo.equals(a.answerID)) return a.data;
            } else if ("Material".equals(type)) {
                for (Material m : data.materials) if (fileNo.equals(m.serialNumber)) return m.data;
            }
            return null;
        }
        String[] seg = rawPath.split("/"); // "", "files", roll, mode, name
        if (seg.length != 5 || !seg[1].equals("files")) return null;
        Student s = student(decode(seg[2]));
        DocSlot slot = s == null ? null : slot(s, number(decode(seg[3])));
        if (slot == null || slot.data == null || !decode(seg[4]).equals(slot.fileName)) return null;
        return slot.data;
    }

    private JsonObject document(Student s, DocSlot d) {
        JsonObject o = new JsonObject();
        o.addProperty("type", d.type);
        o.addProperty("name", d.name);
        o.addProperty("description", d.description);
        o.addProperty("identifierMode", d.identifierMode);
        if (d.type == 100) {
            o.addProperty("existence", d.data != null);
            o.addProperty("fileSize", d.data == null ? 0L : (long) d.data.length);
            o.addProperty("URL", fileUrl(s, d));
            if (d.data != null) {
                o.addProperty("fileName", d.fileName);
                o.addProperty("modificationTime", d.modificationTime);
            }
        }
        return o;
    }

    /** Where a slot's file is served; answers 404 while the slot is empty. */
    private String fileUrl(Student s, DocSlot d) {
        return root() + "files/" + encode(s.roll) + "/" + d.identifierMode + "/"
                + encode(d.data == null || d.fileName == null ? "none" : d.fileName);
    }

    // ---------------------------------------------------------------------------------------------- helpers

    private Student session(String userId, String token) {
        if (userId == null || token == null || !userId.equals(tokens.get(token))) return null;
        return student(userId);
    }

    private Student student(String roll) {
        for (Student s : data.students) if (s.roll.equals(roll)) return s;
        return null;
    }

    private Subject subject(String code) {
        for (Subject s : data.subjects) if (s.code.equals(code)) return s;
        return null;
    }

    private static Answer answer(Student s, int assignmentId) {
        for (Answer a : s.answers) if (a.assignmentId == assignmentId) return a;
        return null;
    }

    private static List<Project> ofSubject(List<Project> all, String code) {
        List<Project> out = new ArrayList<Project>();
        for (Project p : all) if (code.equals(p.subjectCode)) out.add(p);
        return out;
    }

    private static DocSlot slot(Student s, Integer mode) {
        if (mode == null) return null;
        if (s.profile.profilePicture.identifierMode == mode) return s.profile.profilePicture;
        for (DocSlot d : s.documents) if (d.type == 100 && d.identifierMode == mode) return d;
        return null;
    }

    /** The last path segment of an uploaded file's name (the app uses it as a path segment). */
    private static String safeName(String filename) {
        String name = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1).trim();
        return name.isEmpty() ? "upload" : name;
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("statusCode", 1);
        return r;
    }

    private static JsonObject ok(String key, JsonElement list) {
        JsonObject r = ok();
        r.add(key, list);
        return r;
    }

    private static JsonObject fail(int cause) {
        JsonObject r = new JsonObject();
        r.addProperty("statusCode", 0);
        r.addProperty("cause", cause);
        return r;
    }

    private static JsonObject withQuery(JsonObject r, String query) {
        r.addProperty("query", query);
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String key) {
        Integer n = number(str(o, key));
        return n == null ? 0 : n;
    }

    private static String text(Map<String, Multipart.Part> parts, String name) {
        Multipart.Part p = parts.get(name);
        return p == null ? null : p.text();
    }

    private static Integer number(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
