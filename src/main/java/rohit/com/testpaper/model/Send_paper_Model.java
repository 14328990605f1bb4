/*
 * Holds one recipient's name, user id and mobile number as strings, built empty or with all three
 * at once; getters return what was stored without checks.
 */
package rohit.com.testpaper.model;

public class Send_paper_Model {
    String Name;

    public String getName() {
        return Name;
    }

    public Send_paper_Model() {
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserid() {
        return Userid;
    }

    /**
     * Argument order is name, user id, mobile number.
     */
    public Send_paper_Model(String name, String userid, String mobileNo) {
        Name = name;
        Userid = userid;
        MobileNo = mobileNo;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    String Userid;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    String MobileNo;
}
