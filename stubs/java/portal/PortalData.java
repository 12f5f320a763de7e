// Stand-in for the college portal, for tests and local runs (not the real portal).
// The data the stand-in keeps in memory, read from the seed JSON by Gson; field names are the JSON keys.
package portal;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PortalData {
    private PortalData() {}

    static final class Seed {
        List<Subject> subjects;
        List<Notice> notices;
        List<Material> materials;
        List<Assignment> assignments;
        List<Student> students;
    }

    static final class Subject { String code, name; }

    static final class Notice { long noticeId; String noticeDate, header, noticeBody, publisher, targetAudience; }

    /** A file held by the stand-in; seed gives "content" (text) or "contentBase64"; moved into data at load. */
    abstract static class FileHolder {
        String content, contentBase64;
        transient byte[] data;

        void load() {
            if (contentBase64 != null) data = java.util.Base64.getDecoder().decode(contentBase64);
            else if (content != null) data = content.getBytes(StandardCharsets.UTF_8);
            content = null;
            contentBase64 = null;
        }
    }

    static final class Material extends FileHolder { String subjectCode, serialNumber, title, details, materialFile; }

    static final class Assignment extends FileHolder {
        int id;
        String subjectCode, title, details, questionFile, givenDate, deadLine;
    }

    /** A student's answer to an assignment (answerID is global across students, used as FileNo). */
    static final class Answer extends FileHolder { int assignmentId; String answerID, answerFile, marks, comments; }

    /** One class of a subject (ClassSchedule). */
    static final class ClassRecord { String presence, dated, material, topic, tutor, startTime, endTime; }

    /** A mini project or a term paper (both have the same fields), per student, tied to a subject. */
    static final class Project {
        int id;
        String subjectCode, title, details, submittedOn, givenOn, deadline, answerId, category, presentOn, difficulty,
                preKnowledge, literature, students, shortDesc, longDesc, marks, comments;
    }

    static final class Radio { String text, value; }

    static final class Setting {
        String attribute, display;
        boolean autoUpdate;
        String value;
        List<Radio> radioFeatures;
    }

    /** A document slot: type 100 = document row, 200 = section header. fileName/modificationTime set once uploaded. */
    static final class DocSlot extends FileHolder {
        int type;
        String name, description;
        int identifierMode;
        String fileName, modificationTime;
    }

    static final class Profile {
        String address, aadharNumber, bloodGroup, DOB, emailId, fatherName, guardianNumber, mobileNumber, motherName;
        List<String> hobbies, languages, sports;
        DocSlot profilePicture;
    }

    static final class Info {
        String name, sex, roll, semester, category, batch, type, department, year, section, emailId, MobileNumber,
                pictureURL;
    }

    static final class Student {
        String roll, password;
        Info info;
        Map<String, List<ClassRecord>> attendance;
        List<Answer> answers;
        List<Project> miniProjects, termPapers;
        Map<String, List<Setting>> academics;
        List<DocSlot> documents;
        Profile profile;

        /** Fills absent lists, moves seed file contents into bytes. */
        void load() {
            if (info == null) info = new Info();
            if (attendance == null) attendance = new LinkedHashMap<String, List<ClassRecord>>();
            if (answers == null) answers = new ArrayList<Answer>();
            if (miniProjects == null) miniProjects = new ArrayList<Project>();
            if (termPapers == null) termPapers = new ArrayList<Project>();
            if (academics == null) academics = new LinkedHashMap<String, List<Setting>>();
            if (documents == null) documents = new ArrayList<DocSlot>();
            if (profile == null) profile = new Profile();
            fillLists(profile);
            if (profile.profilePicture == null) {
                profile.profilePicture = new DocSlot();
                profile.profilePicture.identifierMode = 999;
            }
            profile.profilePicture.type = 100;
            for (Answer a : answers) a.load();
            for (DocSlot d : documents) d.load();
            profile.profilePicture.load();
        }
    }

    static void fillLists(Profile p) {
        if (p.hobbies == null) p.hobbies = new ArrayList<String>();
        if (p.languages == null) p.languages = new ArrayList<String>();
        if (p.sports == null) p.sports = new ArrayList<String>();
    }
}
