/*
 * Pairs a city name with a city id, both plain strings; the no-argument constructor leaves both
 * null until the setters fill them, and no value is checked.
 */
package rohit.com.testpaper.model;

public class CityMode {
    String cityNam;
    String cityIds;

    public String getCityNam() {
        return cityNam;
    }

    public CityMode(String cityNam, String cityIds) {
        this.cityNam = cityNam;
        this.cityIds = cityIds;
    }

    public CityMode() {
    }

    public void setCityNam(String cityNam) {
        this.cityNam = cityNam;
    }

    public String getCityIds() {
        return cityIds;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }
}
