/*
 * Holds one report row made of Percent, Lo_Code, Learning_Outcome, Corrctans, Attempted and
 * ClassName values, all strings. The only constructor takes all six at once, so there is no empty
 * form, though each field has its own setter.
 */
package rohit.com.testpaper.model;

public class View_Report_Models {
    /**
     * Kept as text, so any arithmetic on it needs the caller to parse it first.
     */
    String Percent;
    String Lo_Code;
    String Learning_Outcome;
    String Corrctans;
    String Attempted;
    String ClassName;

    public String getPercent() {
        return Percent;
    }

    public String getClassName() {
        return ClassName;
    }

    /**
     * Parameter order is percent, loCode, learningOutcome, corrctans, attempted, className; being
     * all strings, a swap compiles but fills the wrong field.
     */
    public View_Report_Models(String percent, String loCode, String learningOutcome, String corrctans, String attempted, String className) {
        Percent = percent;
        Lo_Code = loCode;
        Learning_Outcome = learningOutcome;
        Corrctans = corrctans;
        Attempted = attempted;
        ClassName = className;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public void setPercent(String percent) {
        Percent = percent;
    }

    public String getLo_Code() {
        return Lo_Code;
    }

    public void setLo_Code(String lo_Code) {
        Lo_Code = lo_Code;
    }

    public String getLearning_Outcome() {
        return Learning_Outcome;
    }

    public void setLearning_Outcome(String learning_Outcome) {
        Learning_Outcome = learning_Outcome;
    }

    public String getCorrctans() {
        return Corrctans;
    }

    public void setCorrctans(String corrctans) {
        Corrctans = corrctans;
    }

    public String getAttempted() {
        return Attempted;
    }

    public void setAttempted(String attempted) {
        Attempted = attempted;
    }
}
