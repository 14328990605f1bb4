/*
 * Holds one checked question as seven String values: a number, an id, four option texts and an
 * answer option, each with a plain getter and setter and no validation.
 */
package rohit.com.testpaper.model;

public class Check_ans_Model {
    /**
     * Fields are package-private, so classes in the model package can read and write them without
     * the accessors.
     */
    String QusNo;
    String QusId;
    String Option1;
    String Option2;
    String Option3;
    String Option4;
    String AnsOption;

    public String getQusNo() {
        return QusNo;
    }

    public void setQusNo(String qusNo) {
        QusNo = qusNo;
    }

    public String getQusId() {
        return QusId;
    }

    public void setQusId(String qusId) {
        QusId = qusId;
    }

    public String getOption1() {
        return Option1;
    }

    public void setOption1(String option1) {
        Option1 = option1;
    }

    public String getOption2() {
        return Option2;
    }

    public void setOption2(String option2) {
        Option2 = option2;
    }

    public String getOption3() {
        return Option3;
    }

    public void setOption3(String option3) {
        Option3 = option3;
    }

    public String getOption4() {
        return Option4;
    }

    public void setOption4(String option4) {
        Option4 = option4;
    }

    public String getAnsOption() {
        return AnsOption;
    }

    public void setAnsOption(String ansOption) {
        AnsOption = ansOption;
    }
}
