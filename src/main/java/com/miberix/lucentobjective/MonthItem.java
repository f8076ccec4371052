package com.miberix.lucentobjective;

/**
 * A month of the current-affairs list, as the server sends it (get_months.php):
 * {@code {"id": 3, "name": "March"}}. Gson fills the fields by name.
 */
public class MonthItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
