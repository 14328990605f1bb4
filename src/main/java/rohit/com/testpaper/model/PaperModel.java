/*
 * Describes one test paper with six string fields: id, name, duration, expiry date, question count
 * and year. The six-argument constructor fills all of them at once, while the empty constructor
 * leaves every field null for the setters to fill. Values are kept as text, so a caller needing a
 * number or a date must parse them itself.
 */
package rohit.com.testpaper.model;

public class PaperModel {
    String paperid;

    public PaperModel() {
    }

    /**
     * Argument order is id, name, duration, expiry date, question count, year; all six are
     * strings, so swapping two would compile but store values in the wrong fields.
     */
    public PaperModel(String paperid, String papername, String paerduration, String paperexpirydate, String noofques, String paeryear) {
        this.paperid = paperid;
        this.papername = papername;
        this.paerduration = paerduration;
        this.paperexpirydate = paperexpirydate;
        this.noofques = noofques;
        this.paeryear = paeryear;
    }

    public String getPaperid() {
        return paperid;
    }

    public void setPaperid(String paperid) {
        this.paperid = paperid;
    }

    public String getPapername() {
        return papername;
    }

    public void setPapername(String papername) {
        this.papername = papername;
    }

    public String getPaerduration() {
        return paerduration;
    }

    public void setPaerduration(String paerduration) {
        this.paerduration = paerduration;
    }

    public String getPaperexpirydate() {
        return paperexpirydate;
    }

    public void setPaperexpirydate(String paperexpirydate) {
        this.paperexpirydate = paperexpirydate;
    }

    String papername;
    String paerduration;
    String paperexpirydate;
    String noofques;
    String paeryear;

    public String getNoofques() {
        return noofques;
    }

    public void setNoofques(String noofques) {
        this.noofques = noofques;
    }

    public String getPaeryear() {
        return paeryear;
    }

    public void setPaeryear(String paeryear) {
        this.paeryear = paeryear;
    }
}
