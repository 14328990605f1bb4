/*
 * Holds one class name and its id as strings, built empty or with both values at once; the getters
 * return exactly what was last stored, with no checks.
 */
package rohit.com.testpaper.model;

public class ClassModel {
    String ClassName;

    public String getClassName() {
        return ClassName;
    }

    public ClassModel() {
    }

    public ClassModel(String className, String classId) {
        ClassName = className;
        ClassId = classId;
    }

    public void setClassName(String className) {
        ClassName = className;
    }
    String ClassId;
    public String getClassId() {
        return ClassId;
    }
    public void setClassId(String classId) {
        ClassId = classId;
    }

}
