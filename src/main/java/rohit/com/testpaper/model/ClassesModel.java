/*
 * Stores a class name with its class id as two strings, given together in the constructor or one
 * at a time through setters; after the empty constructor both are null.
 */
package rohit.com.testpaper.model;

public class ClassesModel {
    String ClassName;
    String ClassId;

    public ClassesModel() {
    }

    public ClassesModel(String className, String classId) {
        ClassName = className;
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }
}
