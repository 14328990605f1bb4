/*
 * Holds a school's id, name, district name, district id and a UDICE code, all as private strings
 * with a getter and setter each. The four-argument constructor leaves the UDICE code null.
 */
package rohit.com.testpaper.model;

public class SchoolModel {
    private String  schoolId;

    public String getUDICECODE() {
        return UDICECODE;
    }

    public void setUDICECODE(String UDICECODE) {
        this.UDICECODE = UDICECODE;
    }

    private String UDICECODE;
    private  String schoolName;
    private  String distname;
    private  String distId;
    public SchoolModel() {
    }


    /**
     * Takes values in the order id, school name, district name, district id; all are strings, so a
     * swapped argument compiles but lands in the wrong field, and the UDICE code must be set
     * afterwards.
     */
    public SchoolModel(String schoolId, String schoolName, String distname, String distId) {

        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.distname = distname;
        this.distId = distId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDistname() {
        return distname;
    }

    public void setDistname(String distname) {
        this.distname = distname;
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }



}
