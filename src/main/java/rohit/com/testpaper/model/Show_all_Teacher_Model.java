/*
 * Holds one teacher's id, name and qualification as Strings; Show_Teacher_List fills them from a
 * reply's "Id", "Name" and "Qualification" fields.
 */
package rohit.com.testpaper.model;

public class Show_all_Teacher_Model {
    private String Tech_id;
    private String Tech_name;
    private String Tech_qualification;

    public String getTech_id() {
        return Tech_id;
    }

    public void setTech_id(String tech_id) {
        Tech_id = tech_id;
    }

    public String getTech_name() {
        return Tech_name;
    }

    public void setTech_name(String tech_name) {
        Tech_name = tech_name;
    }

    public String getTech_qualification() {
        return Tech_qualification;
    }

    public void setTech_qualification(String tech_qualification) {
        Tech_qualification = tech_qualification;
    }
}
