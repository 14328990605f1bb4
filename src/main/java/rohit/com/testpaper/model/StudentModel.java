/*
 * Holds a student's id, name and user id as Strings; the name has a setter but no getter.
 */
package rohit.com.testpaper.model;

public class StudentModel {
    String StdId;
    String StdName;
    String Std_userId;

    public String getStdId() {
        return StdId;
    }

    public void setStdId(String stdId) {
        StdId = stdId;
    }

    public void setStdName(String stdName) {
        StdName = stdName;
    }

    public String getStd_userId() {
        return Std_userId;
    }

    public void setStd_userId(String std_userId) {
        Std_userId = std_userId;
    }
}
