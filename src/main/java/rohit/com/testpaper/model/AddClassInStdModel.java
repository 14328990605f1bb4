/*
 * Holds a class name paired with a standard number as two plain strings, set together by the
 * two-argument constructor or one at a time through setters, with no checks.
 */
package rohit.com.testpaper.model;

public class AddClassInStdModel {
    String ClassName;

    public String getClassName() {
        return ClassName;
    }

    public AddClassInStdModel() {
    }

    public AddClassInStdModel(String className, String stdNo) {
        ClassName = className;
        StdNo = stdNo;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    String StdNo;
    public String getStdNo() {
        return StdNo;
    }
    public void setStdNo(String stdNo) {
        StdNo = stdNo;
    }
}
