package com.miberix.lucentobjective;

/**
 * A year of the current-affairs list, as the server sends it (get_years.php):
 * {@code {"id": 1, "name": "2024"}}. The id goes to the month list as maincat_id and the name
 * as the year. Gson fills the fields by name.
 */
public class YearItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
