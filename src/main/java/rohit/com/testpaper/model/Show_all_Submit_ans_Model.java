/*
 * Holds a stdid value, a student name and a roll number as private strings; with only the implicit
 * empty constructor, each starts null until its setter runs.
 */
package rohit.com.testpaper.model;

public class Show_all_Submit_ans_Model {
    private  String stdid;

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

    private String Student_name;

    public String getRoll_No() {
        return Roll_No;
    }

    public void setRoll_No(String roll_No) {
        Roll_No = roll_No;
    }

    private String Roll_No;
}
