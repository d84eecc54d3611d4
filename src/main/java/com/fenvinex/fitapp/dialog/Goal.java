/*
 * Plain holder for one weight-loss goal option: a name, a goal value and its unit, all kept as
 * strings with no checks.
 */
package com.fenvinex.fitapp.dialog;

/**
 * 减重目标
 */
public class Goal {

    private String name;
    private String goals;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
