/*
 * One subject entry with an int id, a name, an image path and a count. The class is read-only.
 */
package com.valrira.psmt.bean;

public class MyQuestionSubjectData {
    /** Module id. */
    private int id;
    private String name;
    private String img2x;
    private int counts;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg2x() {
        return img2x;
    }

    public int getCounts() {
        return counts;
    }
}
