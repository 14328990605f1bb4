/*
 * Holds one student's user id, stdid value, name and roll number as private strings. With only the
 * implicit no-argument constructor, every field starts null until its setter runs.
 */
package rohit.com.testpaper.model;

public class Show_all_Student_Model {
    private  String Student_userId;



    private  String stdid;

    public String getStudent_userId() {
        return Student_userId;
    }

    public void setStudent_userId(String student_userId) {
        Student_userId = student_userId;
    }

    public String getStdid() {
        return stdid;
    }

    public void setStdid(String stdid) {
        this.stdid = stdid;
    }

    public String getStudent_name() {
        return Student_name;
    }

    public void setStudent_name(String student_name) {
        Student_name = student_name;
    }

    private  String Student_name;

    public String getStudent_rollNo() {
        return Student_rollNo;
    }

    public void setStudent_rollNo(String student_rollNo) {
        Student_rollNo = student_rollNo;
    }

    /**
     * Stored as text rather than a number, so any leading zeros are kept exactly as given.
     */
    private String Student_rollNo;
}
