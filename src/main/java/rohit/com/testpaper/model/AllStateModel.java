/*
 * Holds a state name and state id as strings; the only constructor sets the id, so the name stays
 * null until setStateName is called.
 */
package rohit.com.testpaper.model;

public class AllStateModel {
    String StateName;

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getStateId() {
        return StateId;
    }

    public AllStateModel(String stateId) {
        StateId = stateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    String StateId;
}
