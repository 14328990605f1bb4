/*
 * Holds a subject id, class name and subject name as strings. Constructors set nothing, only the
 * subject name, or class and subject name together; the subject id is set only through setSubId.
 */
package rohit.com.testpaper.model;

public class Subject_model {
    String SubId;

    public Subject_model(String className, String subjectName) {
        SubjectName = subjectName;
        ClassName=className;
    }

    /**
     * Reads the same ClassName field as getClassName, so getCount and setCount share storage with
     * the class name.
     */
    public String getCount() {
        return ClassName;
    }

    public void setCount(String count) {
        ClassName = count;
    }
    String ClassName;
    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public Subject_model() {
    }

    public Subject_model(String subjectName) {
        SubjectName = subjectName;
    }

    String SubjectName;

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getSubId() {
        return SubId;
    }

    public void setSubId(String subId) {
        SubId = subId;
    }
}
