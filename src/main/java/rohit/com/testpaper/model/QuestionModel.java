/*
 * Holds one question as eight Strings: serial number, question number, text, four option texts and
 * an answer. Values are set only through the full constructor, and the no-argument one leaves them
 * all null. Answer has no getter, so only code in this package can read it, through the field.
 */
package rohit.com.testpaper.model;

public class QuestionModel {
    String Sno;
    String QuestionNumber;
    String Question;
    String Option1;
    String Option2;
    String Option3;
    String Option4;
    String Answer;

    public QuestionModel() {
    }

    public QuestionModel(String sno, String questionNumber, String question, String option1, String option2, String option3, String option4, String answer) {
        Sno = sno;
        QuestionNumber = questionNumber;
        Question = question;
        Option1 = option1;
        Option2 = option2;
        Option3 = option3;
        Option4 = option4;
        Answer = answer;
    }

    public String getSno() {
        return Sno;
    }

    public String getQuestionNumber() {
        return QuestionNumber;
    }

    public String getQuestion() {
        return Question;
    }

    public String getOption1() {
        return Option1;
    }

    public String getOption2() {
        return Option2;
    }

    public String getOption3() {
        return Option3;
    }

    public String getOption4() {
        return Option4;
    }
}
